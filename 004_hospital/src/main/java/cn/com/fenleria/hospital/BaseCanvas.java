/*
 * Full-screen canvas base that records the screen width and height once when built and starts with
 * an empty state string.
 */
package cn.com.fenleria.hospital;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class BaseCanvas extends FullCanvas {
  public int width;
  public int height;
  public String state;

  public BaseCanvas() {
    width = this.getWidth();
    height = this.getHeight();
    Font.getFont(0x20, 0, 8);
    state = "";
  }
  /**
   * Draws nothing, so a subclass that shows anything must override it.
   */
  protected void paint(Graphics g) {
  }
}
