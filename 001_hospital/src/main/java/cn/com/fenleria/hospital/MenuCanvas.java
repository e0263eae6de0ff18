/*
 * Draws and drives the title menu and the sound-settings box on a full-screen canvas, with the
 * string field state choosing what keyPressed accepts and what paint draws. paint runs a scrolling
 * three-figure animation timed by the midlet's shared frameCount and keeps the background sound
 * playing. keyPressed moves selected and either writes the next state or toggles midlet.soundOn.
 * For the other states set here, paint draws only the header background.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *游戏菜单显示类 
 *
 */
public class MenuCanvas extends FullCanvas {
	/**
	 * In MENU selected is 0–4 for the five entries; in SET it is 0 for on and 1 for off.
	 */
	public int selected = 0,//游戏菜单的选择项 
	            scrollX,//滚动人物的横坐标
	            transitionTimer,//滚动停顿计时
	            frameIndex;//人物动画帧序号
	//游戏屏幕大小变量
	private int canvasWidth,
	            canvasHeight; 
	
	public String state = "";//游戏状态
	/**
	 * Stays false until the first paint finishes, and keyPressed drops every key until then.
	 */
	private boolean initialized;
	private String strText = "";
	private Image[] images = new Image[7];//7幅图片
	public Font font;//字体
	public HospitalMidlet midlet;
	
	public MenuCanvas( HospitalMidlet midlet ) {
		initialized = false;
		this.midlet = midlet;
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		font = Font.getFont( Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL );
		loadImages();
		state = "MENU";//默认菜单状态
		selected = 0;//游戏菜单的选择项
		scrollX = 120;//滚动起始位置
		transitionTimer = 0;
		frameIndex = 0;//动画帧序号
	}

	/**
	 * Pairs with paint, which restarts the sound whenever soundOn is set and playback is stopped,
	 * so music resumes on the next repaint after the canvas is shown again.
	 */
	protected void hideNotify() {//游戏窗口隐藏通知
		if( midlet.soundOn )//背景音乐开启
			//stop停止播放。
			midlet.sound.stop();//背景音乐停止
	}

	protected void keyPressed( int keyCode ) {
		if( !initialized )//游戏未初始化
			return;
		if( state.equals( "MENU" ) )//游戏为菜单状态
		{//实现游戏菜单的选择功能 
			// Up (-1 or 2) and down (-2 or 8) wrap around: up from 0 gives 4, and down from 4
			// gives 0.
			if( keyCode == -1 || keyCode == Canvas.KEY_NUM2 ){
				if( selected == 0 )
					selected = 4;
				else 
					selected--;
			}else if(keyCode == -2 || keyCode == Canvas.KEY_NUM8 ){
				if( selected == 4 )
					selected = 0;
				else
					selected++;
			}else if( keyCode == -10 || keyCode == Canvas.KEY_NUM5 || keyCode == -6 ){
				switch( selected ) {
				case 0: //开始游戏
					state = "GOTO_GAME";
					selected = 0;
					break;
				case 1: //载入游戏
					// Load is refused while saveData[4] is "0", and paint greys the label in the
					// same case.
					if( midlet.saveData[4].equals( "0" ) );
					else {
						state = "LOAD_GAME";
						selected = 0;
					}
					break;
				case 2: //声音设置
					state = "SET";
					// Preselects the current setting: 0 when sound is on, 1 when it is off.
					if( midlet.soundOn )
						selected = 0;
					else
						selected = 1;
					break;
				case 3: //游戏帮助
					state = "HELP_GAME";
					break;
				case 4: //退出游戏
					midlet.exitGame();
					break;
				}
			}
		}else if( state.equals( "SET" ) )//声音设置画面
		{
			// Up turns sound on and down turns it off, starting or stopping playback only when the
			// flag actually changes. Confirm or -7 returns to the menu with the settings entry
			// selected.
			if( keyCode == -1 || keyCode == Canvas.KEY_NUM2 ){
				selected = 0;
				if( !midlet.soundOn )
					midlet.sound.play( 0 );
				midlet.soundOn = true;//如果背景音乐被关闭，则打开
			}else if( keyCode == -2 || keyCode == Canvas.KEY_NUM8 ){
				selected = 1;
				if( midlet.soundOn )
					midlet.sound.stop();
				midlet.soundOn = false;//如果背景音乐被打开，则关闭
			}else if( keyCode == -10 || keyCode == Canvas.KEY_NUM5 || keyCode == -6 || keyCode == -7 ){ 
				showMenu();
				selected = 2;//返回菜单，选中游戏设置项
			}
		}
	}

	public void loadImages( ) {    
		//载入游戏开始前用到的图片
		for( int i = 0; i <= 3; i++ )//0-3
			images[ i ] = HospitalMidlet.loadImage( "menu/menu" + i + ".png" );
		//人物图片
		images[ 4 ] = HospitalMidlet.loadImage( "men5.png");
		images[ 5 ] = HospitalMidlet.loadImage( "doctor.png" );//医生
		images[ 6 ] = HospitalMidlet.loadImage( "men3.png" );
	}

	protected void paint( Graphics g ){ 
		if( midlet.soundOn ){
			// This local int holds the sound state and hides the string field state only inside
			// this block.
			int state = midlet.sound.getState();//背景音乐状态
			if( state == Sound.SOUND_STOPPED )
				midlet.sound.play( 0 );
		}
		DirectGraphics dg = DirectUtils.getDirectGraphics( g );//更快速的显示图像
		g.setFont( font );
		
		// Requests garbage collection once per 40 frames, on frames 39, 79 and so on.
		if( midlet.frameCount % 40 == 39 )
			System.gc();
		//进入游戏前的界面设置
		if( state.equals( "MENU" ) ){ 
			// scrollX moves 2 px left on one frame in three. From 120 it reaches 18 after 51
			// steps, which starts a 50-frame pause and sets scrollX to 17. The next pass then runs
			// through odd values down to -71, wraps to 128 and, being even again, stops at 18 once
			// more.
			if( transitionTimer == 0 && midlet.frameCount % 3 == 2 ){
				scrollX -= 2;
				if( scrollX <= -70 )
					scrollX = 128;
				frameIndex++;
				if( frameIndex > 3 )
					frameIndex = 0;
			}
			if( transitionTimer > 0 ){
				transitionTimer--;
				// During the pause frameIndex is held at -8, which points the sprite window at the
				// first column of each strip.
				frameIndex = -8;
				if( transitionTimer == 0 )
					frameIndex = 0;
			}
			if( scrollX == 18 ){
				transitionTimer = 50;
				scrollX = 17;
			}
			//游戏选项提示
			if( selected == 0 )
				strText = "开始游戏";
			else if( selected == 1 )
				strText = "载入游戏";
			else if( selected == 2 )
				strText = "游戏设置 ";
			else if( selected == 3 )
				strText = "游戏帮助";
			else if( selected == 4 )
				strText = "退出游戏";
		}
		
		//绘制顶部背景
		for( short j = 0; j <= 15; j++ )
			g.drawImage( images[ 0 ], j * 8, 0, Graphics.TOP | Graphics.LEFT );
		g.drawImage( images[ 1 ], 4, 12, Graphics.TOP | Graphics.LEFT );
		
		//设置背景等。。。
		if( state.equals( "MENU" ) ){ 
			g.drawImage( images[ 2 ], 29, 102, Graphics.TOP | Graphics.LEFT );
			//两侧图片交替摆动，右侧为水平翻转
			if( midlet.frameCount % 6 < 3 ){
				g.drawImage( images[ 3 ], 13, 104, Graphics.TOP | Graphics.LEFT );
				dg.drawImage( images[ 3 ], 104, 104, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL );
			} else {
				g.drawImage( images[ 3 ], 15, 104, Graphics.TOP | Graphics.LEFT );
				dg.drawImage( images[ 3 ], 102, 104, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL );
			}
			//滚动人物图片
			g.setClip( scrollX+60, 82, 14, 20 );
			g.drawImage( images[ 6 ], scrollX - frameIndex * 14 - 112 + 60, 82, Graphics.TOP | Graphics.LEFT );
			g.setClip( scrollX+40, 82, 14, 20 );
			g.drawImage( images[ 5 ], scrollX - frameIndex * 14 - 112 + 40, 82, Graphics.TOP | Graphics.LEFT );
			g.setClip( scrollX+20, 82, 14, 20 );
			g.drawImage( images[ 4 ], scrollX - frameIndex * 14 - 112 + 20, 82, Graphics.TOP | Graphics.LEFT );
			g.setClip( 0, 0, canvasWidth, canvasHeight );
			
			//文字提示
			if( selected != 1 ){
				g.setColor( 0, 0, 0 );
				g.drawString( strText, 40, 104, Graphics.TOP | Graphics.LEFT );
			} else if( selected == 1 ){
				if( midlet.saveData[ 4 ].equals( "0" ) )
					g.setColor( 99, 103, 103 );
				else
					g.setColor( 0, 0, 0 );
				g.drawString( strText, 40, 104, Graphics.TOP | Graphics.LEFT );
			}
		}
	
		// 绘制音乐设置窗口
		
		if( state.equals( "SET" ) ){
			g.setColor( 224 , 224, 240 );//白色
			g.fillRect( 25, 55, 77, 75 );
			g.setColor( 0 , 0 , 0 );//黑色
			g.drawString( "声音设置", canvasWidth / 2, canvasHeight / 2 + 5, Graphics.BOTTOM | Graphics.HCENTER );//水平居中，底部对齐
			if( selected == 0 )
				g.setColor( 255, 0, 0 );
			else
				g.setColor( 0 , 0 , 0 );
			//开-关
			g.drawString( "开", canvasWidth / 2, canvasHeight / 2 + 5 + 20, Graphics.BOTTOM | Graphics.HCENTER );//开
			g.setColor( 0, 0, 0 );
			g.drawLine( ( canvasWidth / 2 ) - 20, ( canvasHeight / 2 + 15 + 20 ), ( canvasWidth / 2 ) + 20, ( canvasHeight / 2 + 15 + 20 ) );
			if( selected == 1 )
				g.setColor( 255, 0, 0 );
			else
				g.setColor( 0 , 0 , 0 );
			g.drawString( "关", canvasWidth / 2, canvasHeight / 2 + 35 + 20, Graphics.BOTTOM | Graphics.HCENTER );//关
		}

		if( !initialized )//第一次绘制图形
			initialized = true;

	}
    
	public void showMenu() {//返回菜单状态
		state = "MENU";
	}
	
}
