/*
 * Checks the director's computer. With the tutorial skipped, the doctor walks up beside the desk
 * and left into it, and Fire opens the LOOKINFO choice. Item 0 shows personal information with
 * starting popularity 50 and the intern title. After Back, the mode is still LOOKINFO, so item 1
 * can show the promotion standard, and item 3 then leaves to NORMAL.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ComputerTest {
	@Test
	public void personalInfoAndPromotionTable() {
		Emulator emu = Emulator.newGame();
		emu.tutorialDone();
		// walking up beside the director's desk, then holding Left, stops at the computer
		emu.moveTo(-38, -56);
		emu.hold(Emulator.UP, 30);
		emu.hold(Emulator.LEFT, 6);
		emu.key(Emulator.FIRE);
		assertEquals("LOOKINFO", emu.mode());
		emu.choose(0);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		InfoForm form = (InfoForm) emu.current();
		assertEquals("个人信息", form.getTitle());
		// Form items are read by position: item 1 is popularity and item 6 is the title.
		assertEquals("人缘：50\n", ((StringItem) form.get(1)).getText());
		assertEquals("职称：实习医生\n", ((StringItem) form.get(6)).getText());
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		assertEquals("LOOKINFO", emu.mode());

		emu.choose(1);
		emu.waitFor(() -> emu.current() instanceof InfoForm);
		assertEquals("升职标准", ((InfoForm) emu.current()).getTitle());
		emu.back();
		emu.waitFor(() -> emu.current() == emu.midlet.game);
		emu.choose(3);
		assertEquals("NORMAL", emu.mode());
	}
}
