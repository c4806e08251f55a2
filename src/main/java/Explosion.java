// Класс анимации
public final class Explosion extends ContextHolder {
  public boolean active = false;
  public int x;
  public int y;
  public int timer;
  public int frame;
  public final void spawn(int x, int y) {
    this.x = x;
    this.y = y;

    // Lasts ten update calls: update decrements the timer and clears active when it reaches zero.
    timer = 10;
    frame = game.random.nextInt(0, 4);

    active = true;
  }
  public final void update() {
    timer--;
    if (timer == 0) {
      active = false;
    }
  }
}
