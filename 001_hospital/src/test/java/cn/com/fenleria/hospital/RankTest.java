/*
 * Popularity 100, fame 100 and experience 300 bring up the UPORDOWN screen, rank 1 and salary
 * 2000. Dropping experience to 299 brings the screen up again with rank 0 and salary 1500, so with
 * those values the line between the two ranks lies between 299 and 300 experience.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankTest {
	@Test
	public void promotionThenDemotion() {
		Emulator emu = Emulator.newGame();
		emu.doctor().popularity = 100;
		emu.doctor().fame = 100;
		emu.doctor().experience = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(1, emu.midlet.game.shownRank);
		assertEquals(2000, emu.doctor().salary);

		emu.doctor().experience = 299;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(0, emu.midlet.game.shownRank);
		assertEquals(1500, emu.doctor().salary);
	}
}
