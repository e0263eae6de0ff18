/*
 * Opens the help form from the main menu and from the in-game menu, and checks that Back returns
 * to the main menu in its MENU state or to play in MAIN_GAME.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {
	@Test
	public void helpFromTheMenuAndFromTheGame() {
		Emulator emu = Emulator.toMenu();
		// Up twice from item 0 wraps round to item 3, the help entry.
		emu.keys(Emulator.UP, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		assertEquals("游戏帮助", ((InfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertEquals("MENU", ((MenuCanvas) emu.current()).state);

		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> "MAIN_GAME".equals(emu.game().state));
		// in-game menu item 2 opens the rules; back resumes play
		emu.keys(Emulator.LSK, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.game());
		assertEquals("MAIN_GAME", emu.game().state);
	}
}
