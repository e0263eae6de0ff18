package cn.com.fenleria.hospital;
import com.nokia.mid.ui.DirectUtils;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HospitalCanvas extends BaseCanvas {
    /**
     * drawScene reads entries 0 through 4. The array must hold at least five non-null images
     * before it runs.
     */
    private Image[] tileImages;
    private Image overlayImage;
    public int choice;
    /**
     * Together with cameraY, this places the whole scene. Both values are read on every draw, so a
     * change shows on the next paint with no other state to update.
     */
    private int cameraX;
    private int cameraY;

    // Draws the static scene by clipping single tiles out of the tile sheets, relative to the camera position.
    private void drawScene(Graphics graphics) {
        DirectUtils.getDirectGraphics(graphics);

        // Every step below uses one pattern: set the clip to the destination rectangle, then draw
        // the whole sheet shifted up and left by the source offset, so only that region of the
        // sheet appears. The source offset equals clip position minus draw position. The scene
        // origin is (cameraX - 176, cameraY - 48). With cameraX = 176 and cameraY = 48 the scene
        // starts at (0, 0).
        for (int col = 23; col >= 0; col--) {
            for (int row = 2; row >= 0; row--) {
                // The cells are disjoint 16x16 rectangles, so the descending loop order has no
                // effect on the result. Order only matters between steps whose clips overlap,
                // where the later draw wins.
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 128 + row * 16, 16, 16);
                // Clip and draw positions match, so each cell shows sheet pixels (0, 0)-(15, 15).
                // Anchor 20 is Graphics.TOP | Graphics.LEFT (16 | 4), so positions name the
                // image's top-left corner.
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + col * 16, this.cameraY - 48 + 128 + row * 16, 20);
            }
        }

        // This covers an 11 x 7 cell block from scene (112, 176) to (288, 288), using the same
        // source cell (0, 0).
        for (int col = 10; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + (96 + 16) + col * 16, this.cameraY - 48 + (128 + 48) + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + (96 + 16) + col * 16, this.cameraY - 48 + (128 + 48) + row * 16, 20);
            }
        }

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                // The draw position is 16 left of the clip. For col = 0, the clip starts at the
                // origin and the sheet starts 16 pixels before it, so sheet columns 16-31 fill the
                // cell.
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 16 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        // The clip is only 8 tall, so only the top half of source cell (16, 0) is drawn here.
        graphics.setClip(this.cameraX - 176 + 48, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 48 - 16, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 96 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                // The draw is offset -32, so these cells take sheet columns 32-47.
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 96 - 32 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 144, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 144 - 32, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 192 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 192 - 16 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 192 + 16, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 192, this.cameraY - 48 + 128, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 6; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 288 + col * 16, this.cameraY - 48 + 16 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288 - 32 + col * 16, this.cameraY - 48 + 16 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 288 + 32, this.cameraY - 48 + 128, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288, this.cameraY - 48 + 128, 20);

        for (int col = 6; col >= 0; col--) {
            for (int row = 5; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48 + 176 + row * 16, 16, 16);
                // This block is 7 cells wide and 6 tall, starting at scene y 176, with source x
                // 32.
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 32 + col * 16, this.cameraY - 48 + 176 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 176, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 32, this.cameraY - 48 + 176, 20);

        for (int col = 5; col >= 0; col--) {
            for (int row = 5; row >= 0; row--) {
                graphics.setClip(this.cameraX - 176 + 288 + col * 16, this.cameraY - 48 + 176 + row * 16, 16, 16);
                graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 288 - 16 + col * 16, this.cameraY - 48 + 176 + row * 16, 20);
            }
        }

        graphics.setClip(this.cameraX - 176 + 320, this.cameraY - 48 + 176, 16, 8);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 320, this.cameraY - 48 + 176, 20);

        // This is the top wall strip: 24 pieces of 16 x 24 across the full 384-pixel width. Every
        // piece takes sheet 2 at source (112, 0).
        for (int col = 23; col >= 0; col--) {
            graphics.setClip(this.cameraX - 176 + col * 16, this.cameraY - 48, 16, 24);
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + col * 16 - 112, this.cameraY - 48, 20);
        }

        // In this run at scene y 112, each piece has its own source x, computed as clip x minus
        // draw x. For example, x 16 drawn at 16 - 32 takes source x 32. The x values are not
        // sorted, and no two share a column, so reordering the pairs changes nothing.
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 16 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 32 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 64, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 64 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 80, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 80 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 192, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 192 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 96 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 224 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 112 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 160 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 176, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 176 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 304 - 48, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 288 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 272, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 272 - 80, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 256, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 256 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 336, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 336 - 64, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 112, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 352 - 32, this.cameraY - 48 + 112, 20);
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + (112 + 48), 16, 24);
        // Here the clip moves 16 right but the draw position does not, so this piece takes source
        // x 128 while the piece before it takes 112.
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 48, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 48 - 144, this.cameraY - 48 + (112 + 48), 20);

        for (short row = 2; row >= 0; row = (short) (row - 1)) {
            graphics.setClip(this.cameraX - 176 + 64 + row * 16, this.cameraY - 48 + (112 + 48), 16, 24);
            // Clip x is 64 + row * 16 and draw x is row * 16 - 48. The difference is always 112,
            // so all three pieces use source x 112.
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + row * 16 - 48, this.cameraY - 48 + (112 + 48), 20);
        }

        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 352 - 112, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 336, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 336 - 144, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 304 - 128, this.cameraY - 48 + (112 + 48), 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + (112 + 48), 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 288 - 112, this.cameraY - 48 + (112 + 48), 20);

        // These strips are 6 pixels wide. The piece at scene x 378 ends exactly at the 384 right
        // edge. Source x here is clip minus draw, for example 48 for this one and 69 for x 378.
        graphics.setClip(this.cameraX - 176, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 48, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 69, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 90, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 90 - 62, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 62, this.cameraY - 48, 20);
        graphics.setClip(this.cameraX - 176 + 186, this.cameraY - 48, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 186 - 62, this.cameraY - 48, 20);

        // There are two runs of six 6x16 strips: scene y 16-111 and y 176-271. Every strip uses
        // source x 55.
        for (int row = 0; row <= 5; row++) {
            graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 90, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 90 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 186, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 186 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + 16 + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 55, this.cameraY - 48 + 16 + row * 16, 20);

            graphics.setClip(this.cameraX - 176, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 106, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 106 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 378 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);

            graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + (16 + 160) + row * 16, 6, 16);
            graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 282 - 55, this.cameraY - 48 + (16 + 160) + row * 16, 20);
        }

        // These strips fill scene y 160, the gap between the two runs above. The source x
        // alternates: 48, then 106 - 37 = 69, 282 - 234 = 48, and 378 - 309 = 69.
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 - 48, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 106, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 37, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 282, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 234, this.cameraY - 48 + 160, 20);
        graphics.setClip(this.cameraX - 176 + 378, this.cameraY - 48 + 160, 6, 16);
        graphics.drawImage(this.tileImages[0], this.cameraX - 176 + 309, this.cameraY - 48 + 160, 20);
        // This is the bottom wall row at scene y 264. Being 24 tall, it reaches y 288, the bottom
        // of the 384 x 288 scene.
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 264, 20);

        for (short row = 4; row >= 0; row = (short) (row - 1)) {
            graphics.setClip(this.cameraX - 176 + 288 + row * 16, this.cameraY - 48 + 264, 16, 24);
            // Clip x is 288 + row * 16 and draw x is 256 + row * 16, a constant source offset of
            // 32. The last loop cell, x 352, abuts the piece at x 368 drawn just above.
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + row * 16 + 256, this.cameraY - 48 + 264, 20);
        }

        graphics.setClip(this.cameraX - 176 + 272, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 272 - 96, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 256, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 256 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 264, 20);
        // This pair repeats the previous one, clip and offsets included.
        graphics.setClip(this.cameraX - 176 + 240, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 240 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 224 - 176, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 144, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 144 - 160, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 128 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 112 - 32, this.cameraY - 48 + 264, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 96 - 96, this.cameraY - 48 + 264, 20);

        for (short row = 4; row >= 0; row = (short) (row - 1)) {
            graphics.setClip(this.cameraX - 176 + 16 + row * 16, this.cameraY - 48 + 264, 16, 24);
            // The source offset is 32 for all five pieces: (16 + row * 16) minus (16 + row * 16 -
            // 32).
            graphics.drawImage(this.tileImages[2], this.cameraX - 176 + 16 + row * 16 - 32, this.cameraY - 48 + 264, 20);
        }

        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 264, 16, 24);
        graphics.drawImage(this.tileImages[2], this.cameraX - 176, this.cameraY - 48 + 264, 20);
        // Decoration from sheet 1 starts here. It is drawn after the floor and walls so that it
        // covers them wherever the clips overlap. Moving these steps earlier would let later tiles
        // paint over them.
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 16, 16, 16);
        // The clip equals the draw position, so this is sheet 1 region (0, 0) at 16x16. The next
        // three pieces take the same region.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 22, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 22, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 346, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 346, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 362, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 362, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 48, 16, 16);
        // The draw position is 16 left of the clip, so this takes sheet 1 cell (16, 0).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6 - 16, this.cameraY - 48 + 48, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 96 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 171, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 171 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176 + 304, this.cameraY - 48 + 16, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 304 - 16, this.cameraY - 48 + 16, 20);
        graphics.setClip(this.cameraX - 176, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 96, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 96 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 176, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 176 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 271, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 271 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 368, this.cameraY - 48 + 128, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 368 - 16, this.cameraY - 48 + 128, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 176, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6 - 16, this.cameraY - 48 + 176, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 176, 16, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 16, this.cameraY - 48 + 176, 20);
        graphics.setClip(this.cameraX - 176 + 66, this.cameraY - 48 + 19, 24, 31);
        // Clip y is 19 and draw y is 19 - 64, so this shows the 24x31 region at sheet 1 (0, 64).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 66, this.cameraY - 48 + 19 - 64, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 75, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 75 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 6, this.cameraY - 48 + 229, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 6, this.cameraY - 48 + 229 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 362, this.cameraY - 48 + 68, 16, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 362, this.cameraY - 48 + 68 - 40, 20);
        graphics.setClip(this.cameraX - 176 + 77, this.cameraY - 48 + 225, 24, 37);
        // Source y is 225 - (225 - 99) = 99. The 24x37 region taken is sheet 1 (0, 99)-(23, 135).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 77, this.cameraY - 48 + (225 - 99), 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 174, 14, 24);
        // These three clips sit 32 apart vertically at y 174, 206 and 238. They share source (16,
        // 16), 14x24 each.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 174 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 206, 14, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 206 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 238, 14, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 16, this.cameraY - 48 + 238 - 16, 20);
        graphics.setClip(this.cameraX - 176 + 70, this.cameraY - 48 + 208, 34, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 70 - 16, this.cameraY - 48 + 208 - 40, 20);
        graphics.setClip(this.cameraX - 176 + 122, this.cameraY - 48 + 33, 46, 21);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 122 - 24, this.cameraY - 48 + 33 - 59, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 8, 16, 24);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 40, this.cameraY - 48 + 8 - 80, 20);
        graphics.setClip(this.cameraX - 176 + 250, this.cameraY - 48 + 209, 14, 20);
        // This is the only use of sheet 3. It is drawn unshifted, so it shows that image's
        // top-left 14x20 pixels.
        graphics.drawImage(this.tileImages[3], this.cameraX - 176 + 250, this.cameraY - 48 + 209, 20);
        graphics.setClip(this.cameraX - 176 + 232, this.cameraY - 48 + 216, 48, 32);
        // At 48x32, this is the largest decoration clip. It takes sheet 1 region (24, 104).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 232 - 24, this.cameraY - 48 + 216 - 104, 20);
        graphics.setClip(this.cameraX - 176 + 24, this.cameraY - 48 + 69, 16, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 24 - 56, this.cameraY - 48 + 69, 20);
        graphics.setClip(this.cameraX - 176 + 24, this.cameraY - 48 + 224, 16, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 24 - 56, this.cameraY - 48 + 224, 20);
        graphics.setClip(this.cameraX - 176 + 344, this.cameraY - 48 + 64, 16, 32);
        // Source is (96, 64), clipped to 16x32.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 344 - 96, this.cameraY - 48 + 64 - 64, 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 70, 7, 20);
        // These pieces are 7 pixels wide, taking source x 48 on sheet 1. Their clips overlap the
        // 16-wide pieces drawn just before them at x 24 and x 344, so they paint on top of those.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 32 - 48, this.cameraY - 48 + 70, 20);
        graphics.setClip(this.cameraX - 176 + 345, this.cameraY - 48 + 65, 7, 20);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 345 - 48, this.cameraY - 48 + 65, 20);
        graphics.setClip(this.cameraX - 176 + 27, this.cameraY - 48 + 219, 12, 16);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 27 - 32, this.cameraY - 48 + (219 - 24), 20);
        graphics.setClip(this.cameraX - 176 + 128, this.cameraY - 48 + 16, 20, 17);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 128 - 56, this.cameraY - 48 + 16 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 313, this.cameraY - 48 + 209, 12, 12);
        // Here the source y is derived. Draw y is 209 + 12 - 100 = 121, so the source is 209 - 121
        // = 88. The source x is 60. The next step uses the same 12x12 region 17 pixels lower.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 313 - 60, this.cameraY - 48 + (209 + 12 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 313, this.cameraY - 48 + 226, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 313 - 60, this.cameraY - 48 + (226 + 12 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 32, this.cameraY - 48 + 184, 16, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 32 - 72, this.cameraY - 48 + 184, 20);
        graphics.setClip(this.cameraX - 176 + 320, this.cameraY - 48 + 184, 16, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 320 - 72, this.cameraY - 48 + 184, 20);
        graphics.setClip(this.cameraX - 176 + 64, this.cameraY - 48 + 228, 4, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 64 - 88, this.cameraY - 48 + 228, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 50, 12, 12);
        // Three copies of the 12x12 region at sheet 1 (84, 32) are stacked at y 50, 65 and 82.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 50 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 65, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 65 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 269, this.cameraY - 48 + 82, 12, 12);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 269 - 84, this.cameraY - 48 + 82 - 32, 20);
        graphics.setClip(this.cameraX - 176 + 359, this.cameraY - 48 + 184, 19, 39);
        // Source y is 49 and source x is 77. Both 19x39 copies use the same region.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 359 - 77, this.cameraY - 48 + (184 - 49), 20);
        graphics.setClip(this.cameraX - 176 + 359, this.cameraY - 48 + 225, 19, 39);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 359 - 77, this.cameraY - 48 + (225 - 49), 20);
        graphics.setClip(this.cameraX - 176 + 146, this.cameraY - 48 + 24, 22, 18);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 146 - 74, this.cameraY - 48 + (24 - 88), 20);
        graphics.setClip(this.cameraX - 176 + 257, this.cameraY - 48 + 213, 22, 18);
        // Draw y is 213 + 18 - 106 = 125, so the source y is 213 - 125 = 88. The source x is 74,
        // the same region as the piece at x 146 above it, which takes (74, 88).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 257 - 74, this.cameraY - 48 + (213 + 18 - 106), 20);
        graphics.setClip(this.cameraX - 176 + 49, this.cameraY - 48 + 8, 22, 29);
        // Draw y is 8 + 29 - 136 = -99, so the source is (73, 107) for a 22x29 region.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 49 - 73, this.cameraY - 48 + (8 + 29 - 136), 20);
        graphics.setClip(this.cameraX - 176 + 261, this.cameraY - 48 + 6, 15, 31);
        // Draw y is 6 + 31 - 64 = -27, so the source is (97, 33).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 261 - 97, this.cameraY - 48 + (6 + 31 - 64), 20);
        graphics.setClip(this.cameraX - 176 + 224, this.cameraY - 48 + 6, 32, 32);
        // These two 32x32 pieces sit side by side at x 192 and 224. Both show sheet 1 (96, 0).
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 224 - 96, this.cameraY - 48 + 6, 20);
        graphics.setClip(this.cameraX - 176 + 192, this.cameraY - 48 + 6, 32, 32);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 192 - 96, this.cameraY - 48 + 6, 20);
        graphics.setClip(this.cameraX - 176 + 288, this.cameraY - 48 + 206, 23, 36);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 288 - 97, this.cameraY - 48 + (206 - 100), 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 7, 12, 11);
        // Each of these 12x11 pieces takes sheet 1 (72, 11). Only the destination changes.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 160 - 72, this.cameraY - 48 + (7 - 11), 20);
        graphics.setClip(this.cameraX - 176 + 112, this.cameraY - 48 + 7, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 112 - 72, this.cameraY - 48 + (7 - 11), 20);
        graphics.setClip(this.cameraX - 176 + 16, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 16 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 248, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 248 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 117, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 352 - 72, this.cameraY - 48 + 117 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 72, this.cameraY - 48 + 167, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 72 - 72, this.cameraY - 48 + 167 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 352, this.cameraY - 48 + 167, 12, 11);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 352 - 72, this.cameraY - 48 + 167 - 11, 20);
        graphics.setClip(this.cameraX - 176 + 169, this.cameraY - 48 + 266, 16, 21);
        // These two 16x21 clips overlap at x 169-175, so the second draw covers that part of the
        // first.
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 169 - 24, this.cameraY - 48 + 266 - 80, 20);
        graphics.setClip(this.cameraX - 176 + 160, this.cameraY - 48 + 267, 16, 21);
        graphics.drawImage(this.tileImages[1], this.cameraX - 176 + 160 - 24, this.cameraY - 48 + 267 - 80, 20);
        // This resets the clip so the following draws are not cut to the last 16x21 rectangle. The
        // rectangle is not camera-relative. It covers drawing-surface pixels (0, 0)-(383, 287),
        // which is the scene size but matches the scene area only when the origin is (0, 0).
        graphics.setClip(0, 0, 384, 288);
        // Sheet 4 is drawn whole with no per-tile clip, so its full size shows, limited only by
        // the 384x288 clip. It is drawn twice, 7 pixels right and 1 down, and the second copy lies
        // on top.
        graphics.drawImage(this.tileImages[4], this.cameraX - 176 + 201, this.cameraY - 48 + 266, 20);
        graphics.drawImage(this.tileImages[4], this.cameraX - 176 + 208, this.cameraY - 48 + 267, 20);
    }
}
