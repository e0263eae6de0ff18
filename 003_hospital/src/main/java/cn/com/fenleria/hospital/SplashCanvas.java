/*
 * Shows the startup splash: two logos in turn, then the menu background, timed by the midlet's
 * frameCount. A key press is reported through nextScreen.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends FullCanvas {

	private int width, height;

	private boolean ready;

	private Image[] logos = new Image[3];

	public HospitalMidlet midlet;

	public String nextScreen = "";

	public SplashCanvas(HospitalMidlet cool) {

		ready = false;
		midlet = cool;

		width = 176;
		height = 208;

		// init logo images

		for(int i=0;i <= 1;i++)
		{
			logos[i] =
					HospitalMidlet.loadImage("logo/logo"+i+".png");
		}
		// load menu image
		logos[2] = HospitalMidlet.loadImage("menu/menu0.png");

	}

	/**
	 * paint indexes logos, so call this only once the canvas is no longer painted.
	 */
	public void releaseImages()
	{
		for(int i=0;i<=2;i++)
		{
			logos[i] = null;
		}
		logos = null;
	}

	protected void keyPressed(int keyCode) {
		// 任意键进入菜单
		if(ready) nextScreen = "GOTO_MENU";

	}

	/**
	 * Frames 0–24 show the first logo, 25–49 the second, and 50 onward the menu background.
	 */
	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);

		if(midlet.frameCount<25)
		{
			g.drawImage(logos[0], width/2, height/2, Graphics.VCENTER
			    |Graphics.HCENTER);
		} else if((midlet.frameCount>=25)&&(midlet.frameCount<50)){
			g.drawImage(logos[1], width/2, height/2, Graphics.VCENTER
			    |Graphics.HCENTER);
		} else if(midlet.frameCount>=50){
			// show menu background
			g.drawImage(logos[2], 0, 0, Graphics.TOP|Graphics.LEFT);
			
			// Set only after the background is drawn, so keys pressed before frame 50 are ignored.
			ready = true;

		}

	}

}
