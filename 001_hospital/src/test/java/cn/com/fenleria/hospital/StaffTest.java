package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StaffTest {
	@Test
	public void chatsAndPraiseOrCriticism() {
		Emulator emu = Emulator.newGame();
		// before the tutorial the surgeon only points to the nurse
		emu.moveTo(48, 66);
		emu.waitFor(() -> emu.doctor().paused && emu.doctor().direction == 4);
		emu.key(Emulator.FIRE);
		emu.key(Emulator.FIRE);
		assertEquals("NORMAL", emu.mode());

		emu.tutorialDone();
		int health = emu.doctor().health, phase = emu.doctor().phase;
		emu.waitFor(() -> emu.doctor().paused && emu.doctor().direction == 4);
		emu.keys(Emulator.FIRE, Emulator.FIRE);
		assertEquals("JUDGEING", emu.mode());
		emu.keys(Emulator.FIRE);
		assertEquals(health + 10, emu.doctor().health);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		emu.waitFor(() -> emu.doctor().paused && emu.doctor().direction == 4);
		emu.keys(Emulator.FIRE, Emulator.FIRE, Emulator.LEFT, Emulator.FIRE);
		assertEquals(health + 10 - 5, emu.doctor().health);
		assertEquals(phase + 5, emu.doctor().phase);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));

		// the lobby staff only chat
		emu.moveTo(-72, 24);
		emu.waitFor(() -> emu.doctor().paused && emu.doctor().direction == 8);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		assertEquals(health + 5, emu.doctor().health);
	}
}
