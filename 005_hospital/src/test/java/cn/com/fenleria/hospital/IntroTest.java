/*
 * Checks the tutorial order: the dean leaves a newcomer unchanged until the nurse has been met,
 * after which his talk runs nine lines and clears newcomer.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest {
	@Test
	public void nurseThenDean() {
		Emulator emu = Emulator.newGame();
		// the dean only rebuffs a doctor who has not seen the nurse
		emu.moveTo(-80, -20);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().talkTarget == 1);
		emu.key(Emulator.FIRE);
		assertEquals("TALKING", emu.mode());
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().newcomer);

		// the nurse's desk, facing up
		emu.moveTo(32, 160);
		// Holding Up for two frames turns the doctor toward the desk, so target 0 comes in reach.
		emu.hold(Emulator.UP, 2);
		assertEquals(0, emu.doctor().talkTarget);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().metNurse);

		emu.moveTo(-80, -20);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().talkTarget == 1);
		emu.key(Emulator.FIRE);
		int lines = 0;
		// The cap of 20 makes a stuck dialogue fail the count of 9 instead of looping for ever.
		while (!emu.mode().equals("NORMAL") && lines++ < 20)
			emu.key(Emulator.FIRE);
		assertEquals(9, lines);
		assertFalse(emu.doctor().newcomer);
	}
}
