/*
 * Checks that menu selection wraps at both ends and that the settings screen switches sound off
 * with Down and on with Up, returning to the menu on the same item.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
	@Test
	public void navigationWrapsAndSoundSwitches() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		emu.key(Emulator.UP);
		// Up from item 0 wraps to 4, so the menu has five items; three Downs then go 4, 0, 1, 2.
		assertEquals(4, Emulator.field(menu, "selected"));
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN);
		assertEquals(2, Emulator.field(menu, "selected"));

		emu.key(Emulator.FIRE);
		assertEquals("SET", menu.state);
		emu.key(Emulator.DOWN);
		assertFalse(emu.midlet.soundOn);
		assertFalse(emu.midlet.sound.isPlaying());
		emu.key(Emulator.UP);
		assertTrue(emu.midlet.soundOn);
		assertTrue(emu.midlet.sound.isPlaying());
		emu.key(Emulator.FIRE);
		assertEquals("MENU", menu.state);
		assertEquals(2, Emulator.field(menu, "selected"));
	}
}
