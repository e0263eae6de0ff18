/*
 * Starts a game from the menu and checks that WELCOME comes first, that the tick holds at -1 until
 * play begins, and the starting position and newcomer flag.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void welcomeTextThenPlay() {
		Emulator emu = Emulator.toMenu();
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalCanvas);
		assertEquals("WELCOME", emu.midlet.game.screen);
		int day = emu.doctor().tick;
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screen));
		assertEquals("the calendar waits for the welcome", -1, day);
		assertEquals(-24, emu.doctor().playerX);
		assertEquals(180, emu.doctor().playerY);
		assertTrue(emu.doctor().newcomer);
		// Nothing may have been printed as an exception during start-up.
		assertEquals("", emu.exceptions());
	}
}
