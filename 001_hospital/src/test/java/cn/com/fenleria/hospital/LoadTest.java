/*
 * Checks loading. With no save, the load item leaves the menu as it was. After experience 250 and
 * assets 4321 are saved from the director's computer, quitting and loading restores those values,
 * the doctor's x and y position, and the finished tutorial.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadTest {
	@Test
	public void loadIsRefusedWithoutASaveAndRestoresTheSavedGame() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		// Down moves from item 0 to the load item.
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.frames(3);
		assertEquals("MENU", menu.state);
		assertEquals(menu, emu.current());

		// Up returns from the load item to item 0, which starts a new game.
		emu.keys(Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screenName));
		emu.tutorialDone();
		emu.doctor().experience = 250;
		emu.doctor().assets = 4321;
		// the director's computer, facing left: item 2 saves
		emu.moveTo(-38, -88);
		emu.hold(Emulator.LEFT, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		// Item 2 on the computer saves the game; the mode then returns to MAIN_GAME, and the
		// position is taken as the saved reference.
		emu.choose(2);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		int x = emu.doctor().posX;

		// Quitting through the in-game menu and loading from the main menu replaces the whole game
		// canvas, so the assertions below can only pass from the save.
		emu.keys(Emulator.LSK, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(250, emu.doctor().experience);
		assertEquals(4321, emu.doctor().assets);
		assertEquals(x, emu.doctor().posX);
		assertEquals(-88, emu.doctor().posY);
		assertEquals(false, emu.doctor().inTutorial);
	}
}
