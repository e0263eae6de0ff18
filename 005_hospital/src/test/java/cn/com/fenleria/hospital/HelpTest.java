/*
 * Opens the help form from the main menu and from the in-game menu, checking that Back returns to
 * the menu's MENU screen in one case and resumes MAIN_GAME play in the other.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {
	@Test
	public void helpFromTheMenuAndFromTheGame() {
		Emulator emu = Emulator.toMenu();
		// Three downs from item 0 reach item 3, the help entry.
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		assertEquals("Help", ((HospitalInfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertEquals("MENU", ((MenuCanvas) emu.current()).screen);

		// Three ups bring the cursor back to item 0, which starts a game.
		emu.keys(Emulator.UP, Emulator.UP, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screen));
		// in-game menu item 2 opens the help; back resumes play
		emu.keys(Emulator.LSK, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof HospitalInfoForm);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		assertEquals("MAIN_GAME", emu.midlet.game.screen);
	}
}
