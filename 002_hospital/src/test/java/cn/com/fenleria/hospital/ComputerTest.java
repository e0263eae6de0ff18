/*
 * Walks a new game, tutorial marked done, to the computer and checks that its menu items 0 and 1
 * open the personal-info and standard screens, that each returns to the computer menu, and that
 * item 3 closes it.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ComputerTest {
	@Test
	public void personalInfoAndPromotionTable() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		// walking up beside the dean's desk, then holding Left, stops at the computer
		emu.moveTo(-38, -20);
		emu.hold(Emulator.UP, 10);
		emu.hold(Emulator.LEFT, 6);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(0);
		assertEquals("PERSONINOF", emu.mode());
		emu.frames(3);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(1);
		assertEquals("STANDARD", emu.mode());
		emu.keys(Emulator.DOWN, Emulator.DOWN);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(3);
		assertEquals("NORMAL", emu.mode());
	}
}
