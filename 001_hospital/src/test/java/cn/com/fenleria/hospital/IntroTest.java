/*
 * Plays the tutorial in order. Talking to the director first does not end the tutorial. The
 * nurse's desk then sets metNurse, and a second visit to the director runs nine presses of Fire
 * before the mode returns to NORMAL with inTutorial false.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest {
	@Test
	public void nurseThenDirector() {
		Emulator emu = Emulator.newGame();
		// the director only scolds a doctor who has not seen the nurse
		emu.moveTo(-64, -68);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 1);
		emu.key(Emulator.FIRE);
		assertEquals("TALKING", emu.mode());
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().inTutorial);

		// walk to the nurse's desk and face her
		emu.moveTo(-32, 100);
		// From the start position, moving right 14 and up 7 faces the nurse's desk, which is
		// conversation partner 0.
		emu.hold(Emulator.RIGHT, 14);
		emu.hold(Emulator.UP, 7);
		assertEquals(0, emu.doctor().partner);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().metNurse);

		emu.moveTo(-64, -68);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 1);
		emu.key(Emulator.FIRE);
		// Counting stops at 20 presses, so dialogue that never ends fails the assertion instead of
		// looping forever.
		int lines = 0;
		while (!emu.mode().equals("NORMAL") && lines++ < 20)
			emu.key(Emulator.FIRE);
		assertEquals(9, lines);
		assertFalse(emu.doctor().inTutorial);
	}
}
