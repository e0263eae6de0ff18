/*
 * Launching shows the logo canvas for more than 40 ticks, then the menu in its MENU state, whose
 * walking figures use the game canvas's frame images, loaded within 30 frames.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void logosThenMenuWithItsWalkers() {
		Emulator emu = new Emulator();
		emu.waitFor(() -> emu.current() instanceof LogoCanvas);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertTrue(emu.midlet.logoTicks > 40);
		MenuCanvas menu = (MenuCanvas) emu.current();
		assertEquals("MENU", menu.state);
		// the walkers are the game's own sprite sheets
		emu.frames(30);
		assertTrue(emu.midlet.gameCanvas.frameImages[1] != null);
	}
}
