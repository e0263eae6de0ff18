/*
 * Checks that the splash ignores Fire until the frame counter passes 52 and that Fire then brings
 * up the menu on its MENU screen.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashWaitsForAKeyThenMenu() {
		Emulator emu = new Emulator();
		emu.waitFor(() -> emu.current() instanceof SplashCanvas);
		emu.key(Emulator.FIRE);
		assertTrue("keys before the menu background are ignored", emu.current() instanceof SplashCanvas);
		// Frame 53 is also where toMenu presses its first key.
		emu.waitFor(() -> emu.midlet.frameCount > 52);
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertEquals("MENU", ((MenuCanvas) emu.current()).screen);
	}
}
