package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The logo appears first and gives way to the menu in MENU state after at least 50 frames, about 4
 * seconds at 80 ms per frame.
 */
public class StartTest {
	@Test
	public void logoThenMenu() {
		Emulator emu = new Emulator();
		emu.waitFor(() -> emu.current() instanceof LogoCanvas);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertTrue(emu.midlet.frameCount >= 50);
		assertEquals("MENU", ((MenuCanvas) emu.current()).state);
	}
}
