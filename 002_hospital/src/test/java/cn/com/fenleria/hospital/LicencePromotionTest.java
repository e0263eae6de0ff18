/*
 * Stores a paid licence for rank 0 only, then sets the rank-1 thresholds (100 popularity, 100
 * fame, 300 experience); the promotion shows the purchase form again, and Back on it ends the
 * MIDlet.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LicencePromotionTest {
	@Test
	public void aPromotionPastThePaidRankAsksAgainAndExitLeaves() throws Exception {
		Emulator emu = Emulator.newGame();
		Emulator.storePaidLicence(0);
		emu.tutorialDone();
		emu.doctor().popularity = 100;
		emu.doctor().fame = 100;
		emu.doctor().experience = 300;
		emu.waitFor(() -> "UPORDOWN".equals(emu.game().state));
		emu.waitFor(() -> emu.current() instanceof PurchaseForm);
		emu.command(Command.BACK);
		emu.waitFor(() -> MIDletBridge.getCurrentMIDlet() != emu.midlet);
	}
}
