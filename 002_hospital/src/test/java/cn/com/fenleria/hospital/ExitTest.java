/*
 * Picks the menu's exit item by wrapping up from the first entry, then checks that the MIDlet is
 * replaced and its frame counter stops advancing.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void exitEndsTheMidlet() {
		Emulator emu = Emulator.toMenu();
		emu.keys(Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> MIDletBridge.getCurrentMIDlet() != emu.midlet);
		int frame = emu.midlet.frameCount;
		Emulator.sleep(500);
		assertFalse("the frame loop stopped", emu.midlet.frameCount > frame + 1);
	}
}
