package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankTest {
	@Test
	public void levelUpThenDown() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence();
		emu.doctor().energy = 100;
		emu.doctor().score = 100;
		emu.doctor().health = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		assertEquals(1, emu.game().level);
		assertEquals(2000, emu.doctor().levelTarget);

		emu.doctor().health = 299;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		assertEquals(0, emu.game().level);
		assertEquals(1500, emu.doctor().levelTarget);
	}
}
