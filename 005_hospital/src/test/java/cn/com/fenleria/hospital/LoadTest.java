package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadTest {
	@Test
	public void loadIsRefusedWithoutASaveAndRestoresTheSavedGame() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.frames(3);
		assertEquals("MENU", menu.screen);
		assertEquals(menu, emu.current());

		emu.keys(Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screen));
		emu.tutorialDone();
		emu.doctor().experience = 250;
		emu.doctor().money = 4321;
		// the dean's computer, facing left: item 2 saves
		emu.moveTo(-38, -50);
		emu.hold(Emulator.LEFT, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(2);
		assertEquals("SAVE_GAME", emu.midlet.game.screen);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screen));
		emu.choose(1);
		assertEquals("NORMAL", emu.mode());

		// game over takes the doctor back to the menu, where Load now works
		emu.doctor().experience = 0;
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screen));
		assertEquals(250, emu.doctor().experience);
		assertEquals(4321, emu.doctor().money);
		assertEquals(-40, emu.doctor().playerX);
		assertEquals(-50, emu.doctor().playerY);
		assertEquals(false, emu.doctor().newcomer);
		// the map picture is drawn for the loaded place: right after a refresh it sits at -32, -32
		int scrollY = (Integer) Emulator.field(emu.midlet.game, "scrollY");
		assertEquals(48 - scrollY, Emulator.field(emu.midlet.game, "bufferOffsetY"));
	}
}
