/**
 * Moves a pursuer one pixel at a time toward a target point and flags when it reaches it. spawn
 * places it off a screen edge and derives its speed and steering from a level. update, called each
 * tick with the target, steps through steer once every stepDelay calls, and checkCollision ends
 * the chase. turnCountdown, dx and dy carry a chosen direction from one step to the next.
 */
public final class Chaser
  extends ContextHolder
{
  public boolean active = false;
  public boolean caught = false;
  public int posX;
  public int posY;
  public int stepDelay = 8;
  public int phase = 0;
  public int stepCounter = 0;
  public int mode;
  public int facing = 0;
  public int dx;
  public int dy;
  public int turnCountdown;
  public int turnInterval;
  public int pauseCounter;
  
  // Moves one step toward the target; while the turn countdown runs the previous direction is kept.
  private void steer(int paramInt1, int paramInt2)
  {
    int i = 0;
    int j = 0;
    // A new direction is chosen only when the countdown is zero, and reloading the countdown holds
    // that choice for turnInterval more steps.
    if (this.turnCountdown == 0)
    {
      this.turnCountdown = this.turnInterval;
      if (paramInt1 < this.posX) {
        i = -1;
      }
      if (paramInt1 > this.posX) {
        i = 1;
      }
      if (paramInt2 < this.posY) {
        j = -1;
      }
      if (paramInt2 > this.posY) {
        j = 1;
      }
      if (this.turnInterval > 0)
      {
        int k = paramInt1 - this.posX;
        if (k < 0) {
          k = -k;
        }
        int m = paramInt2 - this.posY;
        if (m < 0) {
          m = -m;
        }
        // With a turn interval only the longer gap is kept. From (10,10) toward (30,15) the gaps
        // are 20 and 5, so the step is (1,0); equal gaps stay diagonal.
        if ((k > m) && (i != 0)) {
          j = 0;
        }
        if ((k < m) && (j != 0)) {
          i = 0;
        }
      }
    }
    else
    {
      this.turnCountdown -= 1;
      i = this.dx;
      j = this.dy;
      // A held diagonal is cut to its horizontal part.
      if (i != 0) {
        j = 0;
      }
    }
    this.dx = i;
    this.dy = j;
    this.facing = 0;
    if (i > 0) {
      this.facing = 1;
    }
    if (j > 0) {
      this.facing = 2;
    }
    if (i < 0) {
      this.facing = 3;
    }
    // Even phases test in another order, so a diagonal step alternates its facing: for dx=1, dy=1,
    // phase 0 gives 1 and phase 1 gives 2.
    if (this.phase == 0)
    {
      if (i < 0) {
        this.facing = 3;
      }
      if (j > 0) {
        this.facing = 2;
      }
      if (i > 0) {
        this.facing = 1;
      }
      if (j < 0) {
        this.facing = 0;
      }
    }
    this.posX += i;
    this.posY += j;
    this.phase ^= 0x1;
  }
  
  public final void update(int paramInt1, int paramInt2)
  {
    this.stepCounter += 1;
    // With stepDelay 8, seven calls return here and the eighth moves one pixel.
    if (this.stepCounter < this.stepDelay) {
      return;
    }
    this.stepCounter = 0;
    steer(paramInt1, paramInt2);
  }
  
  public final void setMode(int paramInt)
  {
    this.mode = paramInt;
    // A smaller delay means faster movement; mode values not tested here keep the current delay.
    if (paramInt == 3) {
      this.stepDelay = this.game.random.nextInt(7, 10);
    }
    if (paramInt == 0) {
      this.stepDelay = this.game.random.nextInt(4, 7);
    }
    if (paramInt == 4) {
      this.stepDelay = this.game.random.nextInt(3, 5);
    }
    if (paramInt == 2) {
      this.stepDelay = this.game.random.nextInt(2, 4);
    }
    if (paramInt == 1) {
      this.stepDelay = this.game.random.nextInt(1, 2);
    }
    this.turnInterval = 0;
    if (this.mode == 0) {
      this.turnInterval = this.game.random.nextInt(3, 5);
    }
    if (this.mode == 1) {
      this.turnInterval = this.game.random.nextInt(4, 6);
    }
    if (this.mode == 2) {
      this.turnInterval = this.game.random.nextInt(1, 2);
    }
  }
  
  public final void spawn(int paramInt1, int paramInt2, int paramInt3)
  {
    int i = this.game.random.nextInt(0, 100);
    // Half the time it starts 8 pixels past the left or right edge, on the side opposite the first
    // argument's half; otherwise it starts past the top or bottom edge, opposite the second
    // argument's half.
    if (i > 49)
    {
      this.posX = -8;
      if (paramInt1 < this.game.screenWidth / 2) {
        this.posX = this.game.screenWidth + 8;
      }
      this.posY = this.game.random.nextInt(0, this.game.screenHeight);
    }
    else
    {
      this.posY = -8;
      if (paramInt2 < this.game.screenHeight / 2) {
        this.posY = this.game.screenHeight + 8;
      }
      this.posX = this.game.random.nextInt(0, this.game.screenWidth);
    }
    // With battleMode false the spawn is always above the top edge.
    if (!this.game.battleMode)
    {
      this.posY = -8;
      this.posX = this.game.random.nextInt(0, this.game.screenWidth);
    }
    // The third argument narrows the delay bounds; for example, 4 gives bounds 3 and 8, and each
    // bound stays at least 1.
    int j = 7 - paramInt3;
    if (j < 1) {
      j = 1;
    }
    int k = 10 - paramInt3 / 2;
    if (k < 1) {
      k = 1;
    }
    this.stepDelay = this.game.random.nextInt(j, k);
    this.mode = 3;
    // The mode follows the delay: a delay of 3 gives mode 2, and a delay of 6 gives mode 0.
    if (this.stepDelay < 7) {
      this.mode = 0;
    }
    if (this.stepDelay < 5) {
      this.mode = 4;
    }
    if (this.stepDelay < 4) {
      this.mode = 2;
    }
    if (this.stepDelay < 2) {
      this.mode = 1;
    }
    // A zero countdown makes the first steer pick a direction at once.
    this.turnCountdown = 0;
    this.turnInterval = 0;
    if (this.mode == 0) {
      this.turnInterval = this.game.random.nextInt(3, 5);
    }
    if (this.mode == 1) {
      this.turnInterval = this.game.random.nextInt(4, 6);
    }
    if (this.mode == 2) {
      this.turnInterval = this.game.random.nextInt(1, 2);
    }
    this.stepCounter = 0;
    this.active = true;
    this.caught = false;
  }
  
  public final void checkCollision(int paramInt1, int paramInt2)
  {
    int i = paramInt1 - this.posX;
    int j = paramInt2 - this.posY;
    if (i < 0) {
      i = -i;
    }
    if (j < 0) {
      j = -j;
    }
    // Both gaps must be under 10, which is a 19 by 19 square around the position.
    if ((i < 10) && (j < 10))
    {
      this.active = false;
      this.caught = true;
    }
  }
}
