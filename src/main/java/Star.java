// Звезда на экране планеты; color 0 означает свободную ячейку
public final class Star {
  public int radius;
  public int angle;
  public int color;
  public int speed;
}
