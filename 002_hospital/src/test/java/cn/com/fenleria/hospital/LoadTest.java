/*
 * Checks loading: with no save the load item does nothing; a game saved from the computer, then
 * rewritten as rank 1 and loaded, restores level, stats, money, position and tutorial flags.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadTest {
	@Test
	public void loadIsRefusedWithoutASaveAndRestoresTheSavedGame() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		// Down from item 0 selects load; with no save the same canvas stays in MENU.
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.frames(3);
		assertEquals("MENU", menu.state);
		assertEquals(menu, emu.current());

		emu.keys(Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		emu.tutorialDone();
		emu.doctor().experience = 250;
		emu.doctor().money = 4321;
		// the director's computer, facing left: item 2 saves, even before any fame is won
		emu.moveTo(-38, -50);
		emu.hold(Emulator.LEFT, 1);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(2);
		assertEquals("SAVE_GAME", emu.game().state);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		// data[4] stays 0 since no fame was won; data[5] carries experience, as the 300 read back
		// below shows.
		assertEquals("0", emu.midlet.data[4]);

		// The in-game menu wraps up from item 0 to item 3, which quits to the main menu.
		emu.keys(Emulator.LSK, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		// the same save made as attending doctor (rank 1): loading it is no promotion
		String[] data = emu.midlet.data.clone();
		data[4] = "100";
		data[5] = "300";
		data[6] = "100";
		HospitalMidlet.saveData(data);
		emu.keys(Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		emu.frames(10);
		assertEquals("MAIN_GAME", emu.game().state);
		assertEquals(emu.game(), emu.current());
		assertEquals(1, emu.doctor().level);
		assertEquals(300, emu.doctor().experience);
		assertEquals(4321, emu.doctor().money);
		assertEquals(-40, emu.doctor().playerX);
		assertEquals(-50, emu.doctor().playerY);
		assertEquals(true, emu.doctor().introDone);
		assertEquals(false, emu.doctor().newcomer);
	}
}
