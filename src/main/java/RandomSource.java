import java.util.Random;

// Генератор случайных чисел
public final class RandomSource {
  private Random random = new Random();

  // случайное число от min до max, обе границы включены
  public final int nextInt(int min, int max) {
    return min + random.nextInt(max - min + 1);
  }
}
