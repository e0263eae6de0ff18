/*
 * Shows two licence screens, chosen by constructor. Mode 0 offers buy or exit, and mode 1 reports
 * whether a purchase succeeded. On buy, commandAction strips the commands, shows a waiting message
 * and asks the midlet to send the purchase message. The result form either saves the licence for
 * the current world level and resumes the game, or exits.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Form shown when the licence expires and after a purchase attempt
 *
 */
public final class PurchaseForm extends Form implements CommandListener{
	public HospitalMidlet midlet;
	public int mode = 0;
	public boolean success;
	public Command primaryCommand;
	public Command exitCommand;

	public PurchaseForm(HospitalMidlet midlet, int mode) {
		super("许可到期");
		this.midlet = midlet;
		this.mode = mode;
		
		String infoString = "内科，外科，妇产科，精彩无限，请选择购买继续游戏。购买将发送1条短信，每条 2 元。" +
		"发送不成功不收取任何费用。\n";
		append(infoString);

	    primaryCommand=new Command("购买", Command.OK, 0);
	    exitCommand = new Command("退出", Command.BACK, 1);
	    addCommand(primaryCommand);
	    addCommand(exitCommand);
	    setCommandListener(this);
	}
	
	public PurchaseForm(HospitalMidlet midlet, int mode, boolean success) {
		super("购买游戏");
		this.midlet = midlet;
		this.mode = mode;
		this.success = success;
		
	    String infoString = "";
	    if (success)
	    	infoString = "感谢你购买游戏！您将收到1条短信回复。";
	    else
	    	infoString = "购买没有成功，请重试！";	    		
		append(infoString);
		primaryCommand = new Command("确定", Command.OK, 0);
		addCommand(primaryCommand);
		setCommandListener(this);
	}
	
	public final void commandAction(Command c, Displayable s) {
	    int keycode = c.getCommandType();
	    
	    if (mode == 0) {
		    if (keycode == Command.OK) {
		    	// Both commands are removed and nulled before sending, so neither buy nor exit can
		    	// be chosen while the form waits. The null checks stop a repeat from removing them
		    	// twice.
		    	if (primaryCommand != null) {
		    		removeCommand(primaryCommand);
		    		primaryCommand = null;
		    	}
		    	if (exitCommand != null) {
		    		removeCommand(exitCommand);
		    		exitCommand = null;
		    	}
		    	deleteAll();
		    	append("短信发送中，请稍候！");
		    	midlet.sendPurchaseSms();
		    	return;
		    }
		    if (keycode == Command.BACK) { 
		    	midlet.exitGame();
		    	return;
		    }
	    } else if ((mode == 1) && (keycode == Command.OK)) {
	    	if (success) {
	    		HospitalMidlet.saveLicense(midlet.gameCanvas.world.level);
	    		midlet.showGame();
	    	} else {
	    		midlet.exitGame();
	    	}
	    }
	}

}
