// Движущийся объект, выключается при выходе за пределы экрана
public final class MovingSprite extends ContextHolder {
  public boolean active = false;
  public int x;
  public int y;
  public int dx;
  public int dy;
  public int kind = 0;
  public final void update() {
    move();
  }
  private void move() {
    x += dx;
    y += dy;
    // Bounds are strict, so a sprite exactly on x = 0 or x = screenWidth (same for y) stays
    // active.
    if (x < 0) {
      active = false;
    }
    if (x > game.screenWidth) {
      active = false;
    }
    if (y < 0) {
      active = false;
    }
    if (y > game.screenHeight) {
      active = false;
    }
  }
  public final void start(int x, int y, int dx, int dy) {
    // A zero velocity would never move the sprite off the screen, so the call is ignored and the
    // sprite keeps its earlier state.
    if (dx == 0 && dy == 0) {
      return;
    }

    this.x = x;
    this.y = y;
    this.dx = dx;
    this.dy = dy;
    kind = 0;
    active = true;
  }
}
