package cn.com.fenleria.hospital;

final class PatrolMover {
  public int direction;
  public int x;
  public int y;
  public boolean active;
  public int rangeX;
  public int rangeY;
  public int minX;
  public int minY;
  public int delay;
  public int tickCount = 0;

  public PatrolMover() {
    direction = 0;
    rangeX = 0;
    rangeY = 0;
    active = true;
  }

  /**
   * Inclusive square: within 14 pixels on both axes.
   */
  public final boolean isNear(int targetX, int targetY) {
    return (Math.abs(targetX - x) <= 14) && (Math.abs(y - targetY) <= 14);
  }

  // Walks back and forth over the horizontal range, or else the vertical one
  public final void patrol() {
    // A nonzero rangeX wins; rangeY is used only when rangeX is 0, and both 0 means no movement.
    // Between the bounds the current direction is kept, so it must already be 2 or 3 (0 or 1
    // vertically) for the mover to advance.
    if (this.rangeX != 0) {
      if (this.x <= this.minX)
        this.direction = 3;
      else if (this.x >= this.minX + this.rangeX) {
        this.direction = 2;
      }
      if (this.direction == 3)
        this.x += 2;
      else if (this.direction == 2) {
        this.x -= 2;
      }
      return;
    }
    if (this.rangeY != 0) {
      if (this.y <= this.minY)
        this.direction = 1;
      else if (this.y >= this.minY + this.rangeY) {
        this.direction = 0;
      }
      if (this.direction == 1)
        this.y += 2;
      else if (this.direction == 0)
        this.y -= 2;
    }
  }
}
