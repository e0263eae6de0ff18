/*
 * Starting a game from the menu first shows the WELCOME banner, then play begins on day 1 with the
 * doctor marked as newcomer at (-24, 180).
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void welcomeBannerThenPlay() {
		Emulator emu = Emulator.toMenu();
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalCanvas);
		assertEquals("WELCOME", emu.game().state);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		assertEquals(-24, emu.doctor().playerX);
		assertEquals(180, emu.doctor().playerY);
		assertTrue(emu.doctor().newcomer);
		assertEquals(1, emu.doctor().day);
	}
}
