/*
 * Exercises the in-game menu opened by the left soft key: while it is open the calendar tick does
 * not move, the right soft key resumes with the doctor's state kept, the sound item switches the
 * MIDlet's player between STARTED and PREFETCHED, and the last item ends the MIDlet.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class InGameMenuTest {
	@Test
	public void continueSoundAndExit() {
		Emulator emu = Emulator.newGame();
		// An arbitrary state that must survive the menu round trip.
		emu.doctor().state = "NOMONEY";
		emu.key(Emulator.LSK);
		assertEquals("MENU", emu.midlet.game.screen);
		int tick = emu.doctor().tick;
		emu.frames(3);
		assertEquals("the calendar stops in the menu", tick, emu.doctor().tick);
		emu.key(Emulator.RSK);
		assertEquals("MAIN_GAME", emu.midlet.game.screen);
		assertEquals("NOMONEY", emu.mode());

		// item 1: sound; down switches it off, select goes back to the game
		emu.keys(Emulator.LSK, Emulator.DOWN, Emulator.FIRE);
		assertEquals("SET_GAME", emu.midlet.game.screen);
		emu.key(Emulator.DOWN);
		assertFalse(emu.midlet.soundOn);
		assertEquals(Player.PREFETCHED, emu.midlet.player.getState());
		emu.key(Emulator.UP);
		assertTrue(emu.midlet.soundOn);
		assertEquals(Player.STARTED, emu.midlet.player.getState());
		emu.key(Emulator.FIRE);
		assertEquals("MAIN_GAME", emu.midlet.game.screen);

		// item 3 leaves the game
		emu.keys(Emulator.LSK, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> MIDletBridge.getCurrentMIDlet() != emu.midlet);
	}
}
