/*
 * A new game shows the BACK screen first, then MAIN_GAME, with the doctor at world position (-32,
 * 100) and still in the tutorial.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {
	@Test
	public void loadingScreenThenPlay() {
		Emulator emu = Emulator.toMenu();
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalCanvas);
		assertEquals("BACK", emu.midlet.game.screenName);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(-32, emu.doctor().posX);
		assertEquals(100, emu.doctor().posY);
		assertTrue(emu.doctor().inTutorial);
	}
}
