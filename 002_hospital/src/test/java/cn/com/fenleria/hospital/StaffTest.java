/*
 * Talks to the surgeon (dialog 4) and to another staff member (dialog 8): before the tutorial the
 * surgeon only redirects, afterwards judging gives praise (+10 popularity) or, with Right,
 * criticism (-5 popularity, +5 fame), and the chat changes nothing.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StaffTest {
	@Test
	public void talksAndPraiseOrCriticism() {
		Emulator emu = Emulator.newGame();
		// before the report the surgeon only sends the doctor to the nurse
		emu.moveTo(100, 140);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 4);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.tutorialDone();
		int popularity = emu.doctor().popularity, fame = emu.doctor().fame;
		// No move is needed here: the doctor still stands at the surgeon, so canTalk with dialog 4
		// returns once the last talk closed.
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 4);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("JUDGEING"));
		emu.key(Emulator.FIRE);
		assertEquals(popularity + 10, emu.doctor().popularity);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 4);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("JUDGEING"));
		emu.keys(Emulator.RIGHT, Emulator.FIRE);
		assertEquals(popularity + 10 - 5, emu.doctor().popularity);
		assertEquals(fame + 5, emu.doctor().fame);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		// the other staff only chat
		emu.moveTo(-80, 76);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 8);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertEquals(popularity + 5, emu.doctor().popularity);
	}
}
