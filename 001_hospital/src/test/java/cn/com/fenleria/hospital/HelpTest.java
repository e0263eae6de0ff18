/*
 * Opens help from the main menu and from the game, and checks that Back returns to the screen it
 * came from. Returning leaves the menu in MENU state and the game in MAIN_GAME.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HelpTest {
	@Test
	public void helpFromTheMenuAndFromTheGame() {
		Emulator emu = Emulator.toMenu();
		// MenuTest shows that Up from item 0 wraps to 4, so two presses of Up land on item 3, the
		// help entry.
		emu.keys(Emulator.UP, Emulator.UP, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		assertEquals("游戏帮助", ((InfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() instanceof MenuCanvas);
		assertEquals("MENU", ((MenuCanvas) emu.current()).state);

		// From item 3, two presses of Down wrap through 4 to 0, which starts a new game.
		emu.keys(Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.midlet.game != null && "MAIN_GAME".equals(emu.midlet.game.screenName));
		// in-game menu item 1 opens the rules; Back resumes play
		emu.keys(Emulator.LSK, Emulator.DOWN, Emulator.FIRE);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		assertEquals("MAIN_GAME", emu.midlet.game.screenName);
		assertSame(emu.midlet.game, emu.current());
	}
}
