package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankTest {
	@Test
	public void promotionThenDemotion() {
		Emulator emu = Emulator.newGame();
		emu.doctor().health = 100;
		emu.doctor().phase = 100;
		emu.doctor().homeY = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(1, emu.midlet.game.shownRank);
		assertEquals(2000, emu.doctor().steps);

		emu.doctor().homeY = 299;
		emu.waitFor(() -> "UPORDOWN".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.midlet.game.screenName));
		assertEquals(0, emu.midlet.game.shownRank);
		assertEquals(1500, emu.doctor().steps);
	}
}
