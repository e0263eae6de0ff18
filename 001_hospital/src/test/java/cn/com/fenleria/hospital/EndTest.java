/*
 * Drives both endings. Experience 0 leads to GAMEFAILED and back to the menu. A new game with
 * popularity 200, fame 500 and experience 800 then reaches GAMESUCCESS and returns to the menu as
 * well.
 */
package cn.com.fenleria.hospital;

import org.junit.Test;

public class EndTest {
	@Test
	public void noExperienceEndsTheGameAndTheDirectorsPostWinsIt() {
		Emulator emu = Emulator.newGame();
		emu.doctor().experience = 0;
		emu.waitFor(() -> "GAMEFAILED".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);

		emu.key(Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screenName));
		emu.doctor().popularity = 200;
		emu.doctor().fame = 500;
		emu.doctor().experience = 800;
		emu.waitFor(() -> "GAMESUCCESS".equals(emu.midlet.game.screenName));
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
	}
}
