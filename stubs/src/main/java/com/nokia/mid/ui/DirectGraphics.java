// Stand-in for the Nokia UI API's DirectGraphics (no registry serves that API): image drawing
// with a manipulation, of which the game uses none and FLIP_HORIZONTAL.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	int FLIP_HORIZONTAL = 8192;

	void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
