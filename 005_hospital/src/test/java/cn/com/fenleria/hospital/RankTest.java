/*
 * With popularity 100 and fame 100, experience 300 raises the doctor to level 1 and 299 drops him
 * back to 0; each change passes through UPORDOWN and sets previousLevel and salary to 1 and 2000,
 * then 0 and 1500.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankTest {
	@Test
	public void levelUpThenDown() {
		Emulator emu = Emulator.newGame();
		emu.doctor().popularity = 100;
		emu.doctor().fame = 100;
		emu.doctor().experience = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screen));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screen));
		assertEquals(1, emu.midlet.game.previousLevel);
		assertEquals(2000, emu.doctor().salary);

		emu.doctor().experience = 299;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screen));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screen));
		assertEquals(0, emu.midlet.game.previousLevel);
		assertEquals(1500, emu.doctor().salary);
	}
}
