package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class InfoForm extends Form implements CommandListener {
  public HospitalMidlet midlet;
  public int kind;
  public int state;

    /**
     * Help screen. kind and state are kept only to pick the Back target in commandAction.
     */
    public InfoForm(HospitalMidlet midlet, int kind, int state,int score) {
      super("游戏帮助");
      this.midlet=midlet;
      this.kind=kind;
      this.state=state;
      String info="游戏说明：\n" +
            "这是一款休闲游戏。游戏开始时需向护士咨询。游戏模拟医生为病人治病的详细过程。" +
            "若玩家碰到无法确诊的病例可去图书馆查阅相关医学资料。" +
            "玩家还可以在院长的电脑里查看到个人相关的信息或者存储游戏的进度。" +
            "随着玩家经验值、知名度和人缘值的增加，玩家也会升职加薪。" +
            "如果玩家的经验值降为0，则游戏失败，如果玩家的人缘值降为0，则将不能为病人整治。" +
            "最终将成为名声显赫、造福造民的院长。一路的艰辛历程尽在游戏里展现。\n" +
            "游戏操作：\n" +
            "方向上键/数字键2：上移\n" +
            "方向下键/数字键8：下移\n" +
            "方向左键/数字键4：左移\n" +
            "方向右键/数字键6：右移\n" +
            "导航键的确定键/数字键5：确认，交谈\n"+
            "\n发行公司：\n示例游戏发行商\n" +
            "客服电话：\n000-00000000\nEmail：\nsupport@publisher.example";
      append(info);
      String str1 = "存盘";
      String str2 = "返回";
      this.addCommand(new Command(str1, Command.OK, 0));
      this.addCommand(new Command(str2, Command.BACK, 1));
      this.setCommandListener(this);
    }
    /**
     * Case-record screen. The state argument picks the disease set: 0 lists eight entries, 1 six,
     * 2 four; any other value leaves only the commands. The state field is set to 0 whatever the
     * argument, so Back with kind 2 always goes to the menu.
     */
    public InfoForm(HospitalMidlet midlet, int kind,int state) {
      super("病历资料");
      this.kind=kind;
      this.midlet=midlet;
      this.state=0;
      String format="";
      if(state==0){
        // The bound is inclusive, indices 0 to 7, so each first-set array needs at least eight
        // entries.
        for(short i=0;i<=7;i++){
          format="病名：" + midlet.firstDiseaseNames[i] ;
          this.append(format);
          format="\n症状：" + midlet.firstSymptoms[i] ;
          this.append(format);
          format="\n检查内容：" + midlet.firstChecks[i] ;
          this.append(format);
          format="\n治疗方法：" + midlet.firstTreatments[i] + "\n";
          this.append(format);
        }
      }
      else if(state==1){
        for (short i = 0; i <= 5; i++) {
          format="病名：" + midlet.secondDiseaseNames[i] ;
          this.append(format);
          format="\n症状：" + midlet.secondSymptoms[i] ;
          this.append(format);
          format="\n检查内容：" + midlet.secondChecks[i] ;
          this.append(format);
          format="\n治疗方法：" + midlet.secondTreatments[i] + "\n";
          this.append(format);
        }
      }
      else if(state==2){
        for(short i=0;i<=3;i++){
          format="病名：" + midlet.thirdDiseaseNames[i] ;
          this.append(format);
          format="\n症状：" + midlet.thirdSymptoms[i] ;
          this.append(format);
          format="\n检查内容：" + midlet.thirdChecks[i] ;
          this.append(format);
          format="\n治疗方法：" + midlet.thirdTreatments[i] + "\n";
          this.append(format);
        }
      }
      String str1 = "存盘";
      String str2 = "返回";
      this.addCommand(new Command(str1, Command.OK, 0));
      this.addCommand(new Command(str2, Command.BACK, 1));
      this.setCommandListener(this);
    }
    /**
     * Back with a kind other than 1 or 2 does nothing; OK saves from either screen.
     */
    public void commandAction(Command command, Displayable displayable) {
        int kind = command.getCommandType();
        switch (kind) {
            case Command.BACK:
              if(this.kind==1){
                midlet.showGame();
              }
              else if(this.kind==2){
                if(state==0)
                  midlet.showMenu();
                else if(state==1)
                  midlet.showGame();
              }
              break;
            case Command.OK:
              midlet.gameCanvas.saveGame();
              break;
        }
    }
}
