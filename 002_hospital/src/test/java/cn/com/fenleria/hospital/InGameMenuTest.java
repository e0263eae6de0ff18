package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InGameMenuTest {
	@Test
	public void resumeSoundAndQuitToTheMenu() {
		Emulator emu = Emulator.newGame();
		emu.doctor().mode = "NOMONEY";
		emu.key(Emulator.LSK);
		assertEquals("MENU", emu.game().state);
		int dayTicks = emu.doctor().dayTicks;
		emu.frames(3);
		assertEquals("the calendar stops in the menu", dayTicks, emu.doctor().dayTicks);
		emu.key(Emulator.RSK);
		assertEquals("MAIN_GAME", emu.game().state);
		assertEquals("NOMONEY", emu.mode());

		// item 1: sound; down switches it off, up on, select goes back to the menu
		emu.keys(Emulator.LSK, Emulator.DOWN, Emulator.FIRE);
		assertEquals("SET_GAME", emu.game().state);
		emu.key(Emulator.DOWN);
		assertFalse(emu.midlet.soundOn);
		assertFalse(emu.midlet.sound.isPlaying());
		emu.key(Emulator.UP);
		assertTrue(emu.midlet.soundOn);
		assertTrue(emu.midlet.sound.isPlaying());
		emu.key(Emulator.FIRE);
		assertEquals("MENU", emu.game().state);
		// a phone without MMAPI gets the tone player, which must let go of a tune when switched off
		emu.midlet.sound = new NokiaSound();
		emu.keys(Emulator.FIRE, Emulator.DOWN, Emulator.UP, Emulator.DOWN);
		assertFalse(emu.midlet.sound.isPlaying());
		emu.key(Emulator.FIRE);

		// item 3 ends the game and a new one starts afresh
		emu.doctor().money = 5;
		emu.keys(Emulator.UP, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertEquals(1000, emu.doctor().money);
		emu.key(Emulator.FIRE);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
	}
}
