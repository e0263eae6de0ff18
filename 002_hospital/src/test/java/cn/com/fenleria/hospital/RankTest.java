/*
 * With a licence stored, 100 popularity, 100 fame and 300 experience promote to level 1 with
 * salary 2000; dropping experience to 299 demotes to level 0 with salary 1500, each change passing
 * through UPORDOWN.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankTest {
	@Test
	public void levelUpThenDown() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence();
		emu.doctor().popularity = 100;
		emu.doctor().fame = 100;
		emu.doctor().experience = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		assertEquals(1, emu.game().level);
		assertEquals(2000, emu.doctor().salary);

		emu.doctor().experience = 299;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		assertEquals(0, emu.game().level);
		assertEquals(1500, emu.doctor().salary);
	}
}
