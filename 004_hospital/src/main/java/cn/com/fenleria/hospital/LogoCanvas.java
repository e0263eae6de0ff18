package cn.com.fenleria.hospital;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LogoCanvas extends BaseCanvas
{
  public HospitalMidlet midlet;
  public Image[] images = new Image[2];

  public LogoCanvas(HospitalMidlet midlet)
  {
    this.midlet = midlet;
    this.images[0] = HospitalMidlet.loadImage("logo/logo0.png");
    this.images[1] = HospitalMidlet.loadImage("logo/logo1.png");
  }

  protected final void paint(Graphics g)
  {
    // Ticks up to 20 show the first logo on white, up to 40 the second on black; past 40 nothing
    // is drawn and state becomes GOTO_MENU until reset() clears it.
    if (this.midlet.logoTicks <= 20)
    {
      g.setColor(255, 255, 255);
      g.fillRect(0, 0, this.width, this.height);
      // Anchor 3 is HCENTER|VCENTER, centring the image on screen.
      g.drawImage(this.images[0], this.width / 2, this.height / 2, 3);
    }
    else if (this.midlet.logoTicks <= 40)
    {
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, this.width, this.height);
      g.drawImage(this.images[1], this.width / 2, this.height / 2, 3);
    }
    else if (this.midlet.logoTicks >= 40)
    {
      this.state = "GOTO_MENU";
    }
  }

  public final void reset()
  {
    this.state = "";
  }
}
