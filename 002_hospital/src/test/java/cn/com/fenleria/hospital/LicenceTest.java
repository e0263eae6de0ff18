/*
 * With no licence stored, finishing the director's briefing after the intro opens the licence
 * purchase form; a failed purchase leaves the paid level at -1, and confirming the failure ends
 * the MIDlet.
 */
package cn.com.fenleria.hospital;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LicenceTest {
	@Test
	public void theBriefingAsksForALicenceAndAFailedPurchaseExits() {
		Emulator emu = Emulator.newGame();
		emu.doctor().introDone = true;
		emu.moveTo(-80, -20);
		emu.waitFor(() -> emu.doctor().canTalk && emu.doctor().dialogId == 1);
		emu.key(Emulator.FIRE);
		emu.fireUntil(() -> emu.mode().equals("NORMAL"));
		emu.waitFor(() -> emu.current() instanceof PurchaseForm);
		assertEquals("许可到期", ((PurchaseForm) emu.current()).getTitle());

		// buy: MicroEmulator has no sms: connection, so the purchase fails and OK exits
		emu.command(Command.OK);
		// Mode 1 is the form's result page, whose success flag must be false here.
		emu.waitFor(() -> emu.current() instanceof PurchaseForm && ((PurchaseForm) emu.current()).mode == 1);
		assertEquals(false, ((PurchaseForm) emu.current()).success);
		assertEquals(-1, emu.midlet.getPaidLevel());
		emu.command(Command.OK);
		emu.waitFor(() -> MIDletBridge.getCurrentMIDlet() != emu.midlet);
	}
}
