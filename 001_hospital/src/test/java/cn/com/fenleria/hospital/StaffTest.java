/*
 * Checks talking to colleagues. During the tutorial, partner 4 only points to the nurse.
 * Afterwards, the default judging choice adds 10 popularity, while Left then Fire costs 5
 * popularity and adds 5 fame. The lobby staff member, partner 8, only chats.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StaffTest {
	@Test
	public void chatsAndPraiseOrCriticism() {
		Emulator emu = Emulator.newGame();
		// before the tutorial the surgeon only points to the nurse
		emu.moveTo(48, 66);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 4);
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());

		emu.tutorialDone();
		int popularity = emu.doctor().popularity, fame = emu.doctor().fame;
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 4);
		// Two presses of Fire reach the judging choice, and the third press takes the default
		// entry.
		emu.keys(Emulator.FIRE, Emulator.FIRE);
		assertEquals("JUDGEING", emu.mode());
		emu.keys(Emulator.FIRE);
		assertEquals(popularity + 10, emu.doctor().popularity);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 4);
		emu.keys(Emulator.FIRE, Emulator.FIRE, Emulator.LEFT, Emulator.FIRE);
		assertEquals(popularity + 10 - 5, emu.doctor().popularity);
		assertEquals(fame + 5, emu.doctor().fame);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		// the lobby staff only chat
		emu.moveTo(-72, 24);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().partner == 8);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		// The expected value is the net +5 left after the praise and the criticism, so the chat
		// itself changes popularity by 0.
		assertEquals(popularity + 5, emu.doctor().popularity);
	}
}
