/*
 * Builds read-only text screens on an LCDUI Form, and the constructor chosen decides the content:
 * game help, promotion requirements, a snapshot of the player's stats, or one department's case
 * notes. Each adds a single BACK command, and commandAction reads source, plus subIndex when
 * source is 2, to send control back to the midlet's menu or game.
 */
package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class InfoForm extends Form implements CommandListener {

	public int value = 0;
	public HospitalMidlet midlet;
	public int source;
	/**
	 * Read only when source is 2: 0 returns to the menu and 1 to the game. Constructors that don't
	 * set it leave it at 0.
	 */
	public int subIndex;
	public int category;
	
	//游戏帮助页面
	public InfoForm( HospitalMidlet midlet, int from, int item, int extra ) {
		// The help page takes subIndex from item, so when from is 2 it can return either to the
		// menu (item 0) or to the game (item 1).
		super( "游戏帮助" );
		this.midlet = midlet;
		source = from;
		subIndex = item;
		String line1 = "";
		String line2 = "";

		this.append( "游戏说明：\n这是一款休闲游戏。游戏开始时需向护士咨询。游戏模拟医生为病人治病的详细过程。若玩家碰到无法确诊的病例可去图书馆查阅相关医学资料。玩家还可以在院长的电脑里查看到个人相关的信息或者存储游戏的进度。随着玩家经验值、知名度和人缘值的增加，玩家也会升职加薪。如果玩家的经验值降为0，则游戏失败，如果玩家的人缘值降为0，则将不能为病人整治。最终将成为名声显赫、造福造民的院长。一路的艰辛历程尽在游戏里展现。\n游戏操作：\n方向上键/数字键2：上移\n方向下键/数字键8：下移\n方向左键/数字键4：左移\n方向右键/数字键6：右移\n通话键/数字键5：确认，交谈\n\n客服电话：\n(010)55501234\nEmail：\nService@hotline.example" );

		this.addCommand( new Command( "返回", Command.BACK, 1 ) );
		// Registering itself as listener is what routes the BACK command to commandAction.
		this.setCommandListener( this );
	}

	//升职标准页面
	public InfoForm( HospitalMidlet midlet, int from ) {
		super( "升职标准" );
		this.midlet = midlet;
		source = from;
		String line1 = "";
		String line2 = "";
		this.append( "职位：实习医生\n"+"人缘：50\n"+"知名度：0\n"+"经验值：100\n"+"月薪：1500\n"+"医疗水准：内科\n" );
		this.append( "\n职位：主治医生\n"+"人缘：100\n"+"知名度：100\n"+"经验值：300\n"+"月薪：2000\n"+"医疗水准：内科，外科\n" );
		this.append( "\n职位：医疗主任\n"+"人缘：150\n"+"知名度：300\n"+"经验值：500\n"+"月薪：2500\n"+"医疗水准：内科，外科，妇产科\n" );
		this.append( "\n职位：院长\n"+"人缘：200\n"+"知名度：500\n"+"经验值：800\n"+"月薪：3000\n"+"医疗水准：掌管整个医院" );

		this.addCommand( new Command( "返回", Command.BACK, 1 ) );
		this.setCommandListener( this );
	}

	//个人得信息页面；包括姓名，人缘，知名度，经验；
	public InfoForm( HospitalMidlet midlet, int from, int item1, int item2, int item3 ) {
		super( "个人信息" );
		value = item1;
		this.midlet = midlet;
		source = from;
		String line1 = "";
		String line2 = "";
		//Personal information
		
		this.append( "姓名：索特\n" );
		// Stats are read from midlet.game.gameState once, so the form is a snapshot that must be
		// rebuilt after changes, and midlet.game must already exist.
		this.append( "人缘："+midlet.game.gameState.popularity+"\n" );
		this.append( "月薪："+midlet.game.gameState.salary+"\n" );
		this.append( "经验值："+midlet.game.gameState.experience+"\n" );
		this.append( "知名度："+midlet.game.gameState.fame+"\n" );
		this.append( "个人资产："+ midlet.game.gameState.assets +"\n" );
		this.append( "职称："+midlet.game.gameState.title+"\n" );
		this.append( ""+midlet.game.gameState.year+"年 "+midlet.game.gameState.month+"月 "+midlet.game.gameState.day+"日" );

		this.addCommand( new Command( "返回", Command.BACK, 1 ) );
		this.setCommandListener( this );
	}
	//各种病患的信息页面；
	public InfoForm( HospitalMidlet midlet, int from, int disease ) {
		super( "病历资料" );
		source = from;
		this.category = disease;
		this.midlet = midlet;
		subIndex = 0;
		String line1 = "";
		String line2 = "";

		//Different depts
		if( category == 0 ) {
			// Counts are fixed per department, so the midlet's arrays need at least 8 internal, 6
			// surgery or 4 gynecology entries; any other category appends nothing.
			for(short dis = 0; dis <= 7; dis++){
				this.append( "病名："+midlet.internalNames[dis] );
				this.append( "\n症状："+midlet.internalSymptoms[dis] );
				this.append( "\n检查内容："+midlet.internalExams[dis] );
				this.append( "\n治疗方法："+midlet.internalTreatments[dis]+"\n" );
			}
		} else if( category == 1 ) {
			for(short dis = 0; dis <= 5; dis++){
				this.append( "病名："+midlet.surgeryNames[dis] );
				this.append( "\n症状："+midlet.surgerySymptoms[dis] );
				this.append( "\n检查内容："+midlet.surgeryExams[dis] );
				this.append( "\n治疗方法："+midlet.surgeryTreatments[dis]+"\n" );
			}
		} else if( category == 2 ) {
			for(short dis = 0; dis <= 3; dis++){
				this.append( "病名："+midlet.gynecologyNames[dis] );
				this.append( "\n症状："+midlet.gynecologySymptoms[dis] );
				this.append( "\n检查内容："+midlet.gynecologyExams[dis] );
				this.append( "\n治疗方法："+midlet.gynecologyTreatments[dis]+"\n" );
			}
		}
	

		this.addCommand( new Command( "返回", Command.BACK, 1 ) );
		this.setCommandListener( this );
	}

	public void commandAction( Command command, Displayable displayable ) {
		// Sources 1, 3 and 4 go straight back to the game. Any other source, or source 2 with
		// subIndex outside 0–1, leaves this form on screen.
		if( command.getCommandType() == Command.BACK ) {
			if( source == 1 || source == 3 || source == 4 )
				midlet.returnToGame();
			else if( source == 2 ) {
				if( subIndex == 0 )
					midlet.returnToMenu();
				else if( subIndex == 1 )
					midlet.returnToGame();
			}
		}
	}
}
