package cn.com.fenleria.hospital;

final class Mover {
  public int direction;
  public int x;
  public int y;
  public int lastX;
  public int lastY;
  public boolean active;
  public int state;
  public int timer;
  public boolean hit;
  public boolean moving;

  public Mover() {
    state = 0;
    direction = 0;
    y = 0;
    x = 0;
    active = false;
    hit = false;
    moving = false;
    timer = 0;
  }

  /**
   * Inclusive box: within 16 pixels horizontally and 12 vertically.
   */
  public final boolean isNear(int targetX, int targetY) {
    return (Math.abs(targetX - x) <= 16) && (Math.abs(y - targetY) <= 12);
  }

  // Moves horizontally first, then vertically; state becomes 2 on arrival
  public final void moveToward(int targetX, int targetY) {
    // Steps are 2 pixels, so each axis gap must be even; an odd gap makes x swing past the target
    // and state never becomes 2.
    if (x < targetX) {
      // Direction codes: 0 up, 1 down, 2 left, 3 right.
      direction = 3;
      x += 2;
    } else if (x > targetX) {
      direction = 2;
      x -= 2;
    } else if (x == targetX) {
      if (y > targetY) {
        direction = 0;
        y -= 2;
      } else if (y < targetY) {
        direction = 1;
        y += 2;
      }
    }

    if ((x == targetX) && (y == targetY))
      state = 2;
  }

  // Moves vertically first, then horizontally
  public final void stepTowardTarget(int targetY, int targetX) {
    if (y > targetY) {
      direction = 0;
      y -= 2;
    } else if (y < targetY) {
      direction = 1;
      y += 2;
    } else if (y == targetY) {
      if (x > targetX) {
        direction = 2;
        x -= 2;
      } else if (x < targetX) {
        direction = 3;
        x += 2;
      }
    }
  }
}
