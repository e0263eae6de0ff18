/*
 * Shows two splash images in turn, centred, driven by the midlet's shared frameCount: frames 0–24
 * draw the first, 25–49 the second, and nothing is drawn after that.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏开始前的彩色logo显示
 */

public class LogoCanvas extends FullCanvas {
	private int width,//屏幕大小
				height;
	public HospitalMidlet midlet;
	public String nextScreen = "";//下一个画面
	private Image[] logos = new Image[ 2 ];//图片

	public LogoCanvas( HospitalMidlet midlet ) {
		this.midlet = midlet;
		width = getWidth();
		height = getHeight();
		for( short id = 0; id <= 1; id++ )//0-1图片
			logos[ id ] = HospitalMidlet.loadImage( "logo/logo" + id + ".png" );
	}

	protected void paint( Graphics g ) {
		if( midlet.frameCount < 25 )//0-24
			g.drawImage( logos[ 0 ], width / 2, height / 2,  Graphics.VCENTER | Graphics.HCENTER );
		else if( midlet.frameCount >= 25 && midlet.frameCount < 50 )//25-49
			g.drawImage( logos[ 1 ], width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER );
		// The menu switch is signalled only on a paint where frameCount is exactly 50; this class
		// never advances the counter itself.
		if( midlet.frameCount == 50 ){//logo显示完毕后转到菜单
			nextScreen = "GOTO_MENU";
		}
	}
}
