/*
 * Checks menu wrapping and the sound setting. Up from 0 wraps to 4, and three presses of Down go 4
 * to 0 to 1 to 2. Fire on item 2 opens SET with its cursor at 0. There, Down turns sound off and
 * stops the tone, Up turns it on and plays it, and Fire returns to item 2.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class MenuTest {
	@Test
	public void navigationWrapsAndSoundSwitches() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		emu.key(Emulator.UP);
		assertEquals(4, menu.selected);
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN);
		assertEquals(2, menu.selected);

		// sound settings: down switches off, up switches on, fire returns to the menu on item 2
		emu.key(Emulator.FIRE);
		assertEquals("SET", menu.state);
		assertEquals(0, menu.selected);
		emu.key(Emulator.DOWN);
		assertFalse(emu.midlet.soundOn);
		assertEquals(Sound.SOUND_STOPPED, emu.midlet.sound.getState());
		emu.key(Emulator.UP);
		assertTrue(emu.midlet.soundOn);
		assertEquals(Sound.SOUND_PLAYING, emu.midlet.sound.getState());
		emu.key(Emulator.DOWN);
		emu.key(Emulator.FIRE);
		assertEquals("MENU", menu.state);
		assertEquals(2, menu.selected);
		// The extra frames check that the frame loop does not start the music again while sound is
		// off.
		emu.frames(3);
		assertEquals("music stays off", Sound.SOUND_STOPPED, emu.midlet.sound.getState());
	}
}
