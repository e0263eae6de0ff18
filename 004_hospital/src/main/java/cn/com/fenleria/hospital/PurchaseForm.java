package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class PurchaseForm extends Form
  implements CommandListener
{
  public HospitalMidlet midlet;

  public int mode = 0;

  public boolean sendSms;

  public Command buyCommand;

  public Command exitCommand;

  /**
   * Licence-expired screen for mode 0. Command type 4 is Command.OK (buy) and 2 is Command.BACK
   * (exit).
   */
  public PurchaseForm(HospitalMidlet midlet, int mode)
  {
    super("许可到期");
    this.midlet = midlet;
    this.mode = mode;
    String str1 = "内科，外科，妇产科，精彩无限，请选择购买继续游戏。购买将发送1条短信，每条1.5元。发送不成功不收取任何费用。\n";
    append(str1);
    String str2 = "购买";
    String str3 = "退出";
    this.buyCommand = new Command(str2, 4, 0);
    this.exitCommand = new Command(str3, 2, 1);
    addCommand(this.buyCommand);
    addCommand(this.exitCommand);
    setCommandListener(this);
  }

  /**
   * Purchase result screen; sendSms selects the success or failure message and decides what OK
   * does.
   */
  public PurchaseForm(HospitalMidlet midlet, int mode, boolean sendSms)
  {
    super("购买游戏");
    this.midlet = midlet;
    this.mode = mode;
    this.sendSms = sendSms;
    String str1;
    if (sendSms)
      str1 = "感谢你购买游戏！您将受到1条短信回复。";
    else
      str1 = "购买没有成功，请重试！";
    append(str1);
    String str2 = "确定";
    this.buyCommand = new Command(str2, 4, 0);
    addCommand(this.buyCommand);
    setCommandListener(this);
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    int commandType = command.getCommandType();
    if (this.mode == 0)
    {
      if (commandType == 4) {
        // Both commands are removed before sending, so this form cannot start a second send; the
        // null checks keep removal to once.
        if (this.buyCommand != null) {
          removeCommand(this.buyCommand);
          this.buyCommand = null;
        }
        if (this.exitCommand != null) {
          removeCommand(this.exitCommand);
          this.exitCommand = null;
        }
        deleteAll();
        append("短信发送中，请稍候！");
        this.midlet.sendPurchaseSms();
        return;
      }
      if (commandType != 2) {
        return;
      }

    }
    else {
      // Mode 1 reacts only to OK: on success it stores the licence at the current player level and
      // resumes, otherwise it falls through to exit.
      if (this.mode != 1 || commandType != 4)
        return;
      if (this.sendSms) {
        HospitalMidlet.saveLicense(this.midlet.gameCanvas.player.level);
        this.midlet.showGame();
        return;
      }

    }

    this.midlet.exitGame();
  }
}
