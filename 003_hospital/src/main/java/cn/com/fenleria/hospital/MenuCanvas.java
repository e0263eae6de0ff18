package cn.com.fenleria.hospital;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu and sound settings, chosen by screen. Other screen values only signal the next screen
 * and draw just the background.
 */
public class MenuCanvas
			extends FullCanvas {

	public HospitalMidlet midlet;

	private Image[] menuImages = new Image[5];

	private Image[] soundImages = new Image[2];

	private int width, height;

	public String screen = "";

	public int selection = 0;

	public Font font;

	/**
	 * Keys are ignored until the first paint so nothing acts on an undrawn menu.
	 */
	private boolean started = false;

	private int drawIndex;

	public MenuCanvas(HospitalMidlet cool) { // 构造方法

		midlet = cool;
		width = 176; // 宽
		height = 208; // 高

		// init font : Small Plain Mono

		font = Font.getFont(
			Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN,
			Font.SIZE_SMALL); // 字体样式设定
		loadImages();

		// display menu
		screen = "MENU"; // 屏幕
		selection = 0; // 选择
		drawIndex = 0; // 画索引
	}

	public void loadImages() { //加载menu里的图像

		for(int i=0;i<=4;i++)
		{
			menuImages[i] =
						HospitalMidlet.loadImage("menu/menu"+i+".png");
		}

		soundImages[0] = midlet.loadImage("sound0.png");
		soundImages[1] = midlet.loadImage("sound1.png");
	}

	/**
	 * paint uses these arrays, so this is called only when leaving the menu for a game.
	 */
	private void releaseImages() { // 释放图像
		for(int i=0;i<=4;i++){
			menuImages[i] = null;
		}
		menuImages = null;
		soundImages[0] = null;
		soundImages[1] = null;
		soundImages = null;
	}

	protected void hideNotify() { // 在画布被隐藏时调用
		if(midlet.soundOn) midlet.stopSound(); // 如果音乐没有结束，stop
	}

	protected void keyPressed(int keyCode) { // 当用户按键时调用
		if(started){ // 画面已绘制过才响应按键
			if(screen.equals("MENU"))
			{ // 如果当前画面是菜单画面
				switch(keyCode)
				{
					case KEY_NUM8:

					case KEY_DOWN_ARROW: // 如果按键是KEY_NUM8或者是键位的下

						// Six items, 0 to 5, wrapping at both ends.
						if(selection==5) selection = 0; // 如果当前选择项
						else selection++; // 选择项下移1
						break;
					case KEY_NUM2:
					case KEY_UP_ARROW:
						if(selection==0) selection = 5; // 如果当前选择项
						else selection--;
						break;

					case KEY_NUM5:

					case KEY_SOFTKEY1:
					case KEY_SOFTKEY3:
						switch(selection)
						{
							case 0:
								// start new game
								releaseImages();
								screen = "GOTO_GAME";

								selection = 0;

								break;
							case 1:
								// load game from save
								if(midlet.saveData[4].equals("0")) break;
								// disable when no save exists
								releaseImages();
								screen = "LOAD_GAME";

								selection = 0;
								break;
							case 2:
								// settings
								screen = "SET";
								// In SET, selection mirrors sound: 0 on, 1 off. It also indexes
								// soundImages.
								if(midlet.soundOn) selection = 0;
								else selection = 1;
								break;
							case 3:
								screen = "HELP_GAME";
								break;
							case 4:
								screen = "GAME_ABOUT";
								break;
							case 5:
								midlet.exitGame();

								break;
						} // switch
						break;
				} // switch
			} // if
			else if(screen.equals("SET")) { // 如果是设置画面
				switch(keyCode)
				{
					case KEY_NUM8:

					case KEY_DOWN_ARROW:
						// Down always turns sound off; up turns it on and loops bg.mid (-1) only
						// if it was off.
						selection = 1; // switch the sound off
						if(midlet.soundOn) midlet.stopSound(); // 结束声音
						midlet.soundOn = false;
						break;
					case KEY_NUM2:
					case KEY_UP_ARROW:
						selection = 0; // switch the sound on
						if(!midlet.soundOn) { // 播放声音

							midlet.soundOn = true;
							midlet
								.playSound("/res/sound/bg.mid", -1);
						}
						break;

					case KEY_NUM5:

					case KEY_SOFTKEY3:
					case KEY_SOFTKEY1:
					case KEY_SOFTKEY2:
						// return to menu
						showMenu();
						// Returning highlights the settings item.
						selection = 2;
						break;
				} // switch
			} // if
		} // if started
	}

	protected void paint(Graphics g) { // 画图形对象g

		if(midlet.soundOn){
			// 300 is Player.PREFETCHED, the state a player falls back to when it stops or ends, so
			// the music is restarted here.
			if(midlet.player.getState() == 300){ // 如果背景音乐已停止

				midlet.playSound("/res/sound/bg.mid", -1); // 播放声音
			}
		}

		g.setFont(font); // 设置字体

		// Forces a collection once every 40 frames.
		if((midlet.frameCount%40)==39){ // 运行垃圾收集周期
			System.gc();

		}

		if(screen.equals("MENU")){
			// selection of menu
			drawIndex = selection; // 画选择项
			// Strip 6 of the label image stands for Load when saves[4] is "0", i.e. no save
			// exists.
			if(selection==1&&midlet.saveData[4].equals("0"))
			{
				drawIndex = 6;
			}
		}
		// draw main menu background
		g.drawImage(menuImages[0], 0, 0,
			Graphics.TOP|Graphics.LEFT);
		g.drawImage(menuImages[3], 6, 160, Graphics.TOP|Graphics.LEFT);
		if(screen.equals("MENU")){

			// draw arrow selecting options
			if(midlet.frameCount%6<3) // from 0 to 2 : true
			{
				g.drawImage(
					menuImages[1],
					25,
					176,
					Graphics.TOP|Graphics.LEFT);
				g.drawImage(
					menuImages[2],
					136,
					176,
					Graphics.TOP|Graphics.LEFT);
			} // if
			else { // 3至5为假
				// a little bit of animation here
				g.drawImage(
					menuImages[1],
					27,
					176,
					Graphics.TOP|Graphics.LEFT);
				g.drawImage(
					menuImages[2],
					134,
					176,
					Graphics.TOP|Graphics.LEFT);
			} // else

			// draw selection string
			g.setClip(45, 173, 85, 19); // 部分画面显示
			// menuImages[4] stacks 19-pixel labels. The clip shows one row and the image is
			// shifted up by drawIndex*19; e.g. drawIndex 2 draws at y 135, so the third label
			// lands at 173.
			g.drawImage(
				menuImages[4],
				45,
				173-(drawIndex*19),
				Graphics.TOP|Graphics.LEFT);
			g.setClip(0, 0, width, height); // 恢复裁剪区
		} // if MENU

		if(screen.equals("SET")){
			g.drawImage(
				soundImages[selection],
				width/2,
				height/2,
				Graphics.VCENTER|Graphics.HCENTER);
		}

		if(!started) started = true;

	} // 画画面

	public void showMenu() { // 显示菜单
		screen = "MENU";
	}

}
