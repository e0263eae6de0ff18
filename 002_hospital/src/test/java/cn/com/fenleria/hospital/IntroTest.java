/*
 * Plays the tutorial order with a paid licence stored: the director (dialog 1) turns the newcomer
 * away, the nurse (dialog 0) completes the intro, then the director's briefing runs 17 presses,
 * clears the newcomer flag and leaves play running.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroTest {
	@Test
	public void nurseThenDirector() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence();
		// the director only rebuffs a doctor who has not seen the nurse
		emu.moveTo(-80, -20);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 1);
		emu.key(Emulator.FIRE);
		assertEquals("TALKING", emu.mode());
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().newcomer);

		// the nurse's desk, facing up
		emu.moveTo(32, 160);
		emu.hold(Emulator.UP, 2);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 0);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertTrue(emu.doctor().introDone);

		emu.moveTo(-80, -20);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 1);
		emu.key(Emulator.FIRE);
		int lines = 0;
		// The cap of 30 presses makes a talk that never ends fail the count assertion instead of
		// looping.
		while (!emu.mode().equals("NORMAL") && lines++ < 30)
			emu.key(Emulator.FIRE);
		assertEquals(17, lines);
		assertFalse(emu.doctor().newcomer);
		assertEquals("a paid licence lets play go on", "MAIN_GAME", emu.game().state);
	}
}
