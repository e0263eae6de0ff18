/*
 * Holds a patient's position, facing, state and flags, a hit test and two walking routines that
 * move 2 pixels per call. walkTo moves along x first and sets state 2 on arrival; walkAway moves
 * along y first and leaves state alone.
 */
package cn.com.fenleria.hospital;

final class Patient {
  public int direction;
  public int x;
  public int y;
  public int disease;
  public int imageIndex;
  public boolean done;
  public int state;
  public int frame;
  public boolean cured;
  public boolean blocked;

  public Patient() {
    state = 0;
    direction = 0;
    y = 0;
    x = 0;
    done = false;
    cured = false;
    blocked = false;
    frame = 0;
  }

  /**
   * The box is inclusive: ±16 across and ±12 down, so a patient at (100,50) contains (116,62).
   */
  public final boolean contains(int targetX, int targetY) {
    return (Math.abs(targetX - x) <= 16) && (Math.abs(y - targetY) <= 12);
  }

  // Moves horizontally first, then vertically; state becomes 2 on arrival
  public final void walkTo(int targetX, int targetY) {
    // Steps are 2, so the distance to the target must be even; from x=5 toward 8 the value goes 7,
    // 9, 7 and never stops.
    if (x < targetX) {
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

    // The test runs after the step, so the call that lands on the target sets state 2.
    if ((x == targetX) && (y == targetY))
      state = 2;
  }

  // Moves vertically first, then horizontally
  public final void walkAway(int targetY, int targetX) {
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
