/*
 * Checks the main menu: Up from the first item wraps to item 5, the sound screen switches the
 * player between PREFETCHED and STARTED and returns with the selection kept, and Back from the
 * About form returns to the same MenuCanvas.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class MenuTest {
	@Test
	public void navigationWrapsSoundSwitchesAndAboutReturns() {
		Emulator emu = Emulator.toMenu();
		MenuCanvas menu = (MenuCanvas) emu.current();
		emu.key(Emulator.UP);
		assertEquals(5, menu.selection);
		// Three downs from 5 wrap round to 2: 5, 0, 1, 2.
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN);
		assertEquals(2, menu.selection);

		// sound settings: down switches off, up switches on, select returns on item 2
		emu.key(Emulator.FIRE);
		assertEquals("SET", menu.screen);
		emu.key(Emulator.DOWN);
		assertFalse(emu.midlet.soundOn);
		assertEquals(Player.PREFETCHED, emu.midlet.player.getState());
		emu.key(Emulator.UP);
		assertTrue(emu.midlet.soundOn);
		assertEquals(Player.STARTED, emu.midlet.player.getState());
		emu.key(Emulator.FIRE);
		assertEquals("MENU", menu.screen);
		assertEquals(2, menu.selection);

		// Two downs from item 2 reach item 4, About.
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		assertEquals("About", ((HospitalInfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() == menu);
		assertEquals("MENU", menu.screen);
	}
}
