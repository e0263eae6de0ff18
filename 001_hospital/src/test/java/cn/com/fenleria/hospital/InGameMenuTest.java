/*
 * Checks the in-game menu opened by the left soft key. While it is open, dayTicks does not
 * advance. The right soft key resumes with the doctor's mode unchanged, and Up then Fire chooses
 * quit, which drops the game canvas and returns to the main menu.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InGameMenuTest {
	@Test
	public void resumeKeepsTheModeAndQuitReturnsToTheMainMenu() {
		Emulator emu = Emulator.newGame();
		emu.doctor().mode = "NOMONEY";
		emu.key(Emulator.LSK);
		assertEquals("MENU", emu.midlet.game.screenName);
		int dayTicks = emu.doctor().dayTicks;
		emu.frames(3);
		assertEquals("the clock stops in the menu", dayTicks, emu.doctor().dayTicks);
		emu.key(Emulator.RSK);
		assertEquals("MAIN_GAME", emu.midlet.game.screenName);
		assertEquals("NOMONEY", emu.mode());

		emu.keys(Emulator.LSK, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertNull(emu.midlet.game);
		// a new game starts on a fresh collision map
		HospitalMidlet.collisionMap[15][5] = 1;
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null);
		assertEquals(0, HospitalMidlet.collisionMap[15][5]);
	}
}
