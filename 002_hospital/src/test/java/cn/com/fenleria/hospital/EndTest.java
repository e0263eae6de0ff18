/*
 * Checks both endings in one run: zero experience fails the game and returns to the menu, then a
 * second game with popularity 200, fame 500 and experience 800 wins and returns there too.
 */
package cn.com.fenleria.hospital;

import org.junit.Test;

public class EndTest {
	@Test
	public void noExperienceEndsTheGameAndTheDeansPostWinsIt() {
		Emulator emu = Emulator.newGame();
		emu.doctor().experience = 0;
		emu.waitFor(() -> "GAMEFAILED".equals(emu.game().state));
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);

		emu.key(Emulator.FIRE);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		emu.doctor().popularity = 200;
		emu.doctor().fame = 500;
		emu.doctor().experience = 800;
		emu.waitFor(() -> "GAMESUCCESS".equals(emu.game().state));
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
	}
}
