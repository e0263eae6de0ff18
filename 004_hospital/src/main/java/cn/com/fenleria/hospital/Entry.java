package cn.com.fenleria.hospital;

final class Entry {
  public int direction;
  public int x;
  public int y;
  public boolean nearPlayer;
  public int rangeWidth;
  public int rangeHeight;
  public int startX;
  public int startY;
  public int type;
  public int frame = 0;
  public int variant;

  public Entry() {
    direction = 0;
    rangeWidth = 0;
    rangeHeight = 0;
    nearPlayer = true;
  }

  /**
   * Inclusive square: within 14 pixels on both axes.
   */
  public final boolean contains(int targetX, int targetY) {
    return (Math.abs(targetX - x) <= 14) && (Math.abs(y - targetY) <= 14);
  }

  // Walks back and forth over the horizontal range, or else the vertical one
  public final void move() {
    // Nonzero rangeWidth wins; rangeHeight counts only if rangeWidth is 0; both 0 mean no movement.
    // Between the bounds the current direction is kept, so it must already be 2 or 3 (0 or 1
    // vertically) for the mover to advance.
    if (this.rangeWidth != 0) {
      if (this.x <= this.startX)
        this.direction = 3;
      else if (this.x >= this.startX + this.rangeWidth) {
        this.direction = 2;
      }
      if (this.direction == 3)
        this.x += 2;
      else if (this.direction == 2) {
        this.x -= 2;
      }
      return;
    }
    if (this.rangeHeight != 0) {
      if (this.y <= this.startY)
        this.direction = 1;
      else if (this.y >= this.startY + this.rangeHeight) {
        this.direction = 0;
      }
      if (this.direction == 1)
        this.y += 2;
      else if (this.direction == 0)
        this.y -= 2;
    }
  }
}
