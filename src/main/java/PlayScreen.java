import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Gameplay screen. When game.battleMode is false, progress is driven by distance. Otherwise enemies
 * spawn on a timer and the HUD shows the score.
 */
public final class PlayScreen extends Screen {       

	private Image[] shipFrames;

	private static final int MAX_SHOTS = 50;
	private Chaser[] enemies;
	private MovingSprite[] shots;
	private static final int MAX_EXPLOSIONS = 20;
	private Explosion[] explosions;

	private int hudX;
	private int hudY;

	// изображение
	private Image upIcon;
	private Image hqImage;
	private Image floorImage;
	private Image immuneImage;
	private Image scoreIcon;
	private Image shieldImage;
	private Image[] digitImages; 
	private Image[] bonusImages;
	private Image[] floorImages;

	// местоположение игрока
	private int playerX;
	private int playerY;

	private int moveDx;
	private int moveDy;
	// куда смотрит игрок
	private int lastDx;
	private int lastDy;

	// поворот спрайта
	private int flipPhase;
	
	public int score;
	public int respawnTimer;
	public String passCode;
	// стоят на паузе
	public boolean paused;
	// дистанция от базы
	public int distance;
	// жизни игрока
	public int lives;

	// обратный отсчет.. и анимация
	public int invulnTimer;

	// взрыв ... 
	public int flashTimer;
	public int flashX;
	public int flashY;

/**
 * Array sizes must match the literal loop bounds used throughout: 9 ship frames, 10 digits, 3
 * bonus icons, 50 slots in the enemy and shot pools, 20 explosions and 5 floor tiles.
 */
public PlayScreen() {
	shipFrames = new Image[9];
	digitImages = new Image[10]; 
	bonusImages = new Image[3];
	enemies = new Chaser[50];
	shots = new MovingSprite[50];
	explosions = new Explosion[20];
	floorImages = new Image[5];

	upIcon = game.resources.getImage("up");
	hqImage = game.resources.getImage("hq");
	floorImage = game.resources.getImage("flr");
	immuneImage = game.resources.getImage("imm");
	scoreIcon = game.resources.getImage("sct");
	game.resources.getImage("blt");
	shieldImage = game.resources.getImage("shld"); 

	flipPhase = 0;
	score = 0;
	respawnTimer = 0;
	passCode = "";
	paused = false;
	distance = 0;
	// число жизней
	lives = 4;
	invulnTimer = 0;
	flashTimer = 0;

	// загрузить фоновые изображения
	for(int i = 0; i < 5; i ++) {
		floorImages[i] = game.resources.getImage("flr" + i);
	}

		// загрузить картинки
		for(int i = 0; i < 9; i ++) {
			shipFrames[i] = game.resources.getImage("h" + i);
		}
		
		// 10 цифр
		for(int i = 0; i < 10; i ++) {
			digitImages[i] = game.resources.getImage("d" + i);
		}
		// бонусы
		for(int i = 0; i < 3; i ++) {
			bonusImages[i] = game.resources.getImage("bns" + i);
		}


		for(int i = 0; i < 50; i ++) {
			enemies[i] = new Chaser();
		}

		for(int i = 0; i < 50; i ++) {
			shots[i] = new MovingSprite();
		}

		for(int i = 0; i < 20; i ++) {
			explosions[i] = new Explosion();
		}
}

public final void reset() {
	super.reset();

	// your position

	hudX = 0;
	hudY = 10;

	// The player starts centred. In scrolling mode it starts three quarters down, which leaves
	// room to push upward.
	playerX = this.width / 2;
	playerY = this.height / 2;
	if (!game.battleMode) {
		playerY = this.height * 3 / 4;
	}
	
	lastDx = 0;
	// Facing up selects ship frame 0+1+0*3 = 1 until the player moves.
	lastDy = -1;
	
	moveDx = 0;
	moveDy = 0;

	score = 0;
	respawnTimer = 0;

	distance = 0;
	lives = 3;
	// The player starts with 50 ticks of invulnerability.
	invulnTimer = 50;
	flashTimer = 0;

	for(int i = 0; i < 50; i ++) {
		enemies[i].active = false;
		enemies[i].caught = false;
	}

	for(int i = 0; i < 50; i ++) {
		shots[i].active = false;
	}

	for(int i = 0; i < 20; i ++) {
		explosions[i].active = false;
	}
}

/**
 * Draws exactly minDigits digits, right-aligned with leading zeros, each 6 px wide. Higher digits
 * are dropped and negatives draw nothing. For example, 42 with 6 digits draws 000042, with the 2
 * at xPos+30.
 */
private void drawNumber(Graphics g, int xPos, int yPos, int num, int minDigits) {

	int zeroImgWidth = 6;

	int i, rem, digit;

	if(num < 0) 
		return;

	rem = num;
	for( i = 0; i < minDigits; i ++){
		digit = rem % 10;
		rem /= 10;

		g.drawImage(digitImages[digit], xPos + minDigits * zeroImgWidth - (i + 1) * zeroImgWidth, yPos, Graphics.LEFT | Graphics.TOP);
	}
}


// отображение на бегущей строке очков
private void drawHud(Graphics g) {
	
	hudX = 3;
	hudY = height - scoreIcon.getHeight() - 3;
	g.drawImage(scoreIcon, hudX, hudY, Graphics.LEFT | Graphics.TOP);
	// вывести очки
	int z;
    z = distance;
    // The HUD shows the score in timed mode and the distance in scrolling mode.
    if (game.battleMode) {
		z = score;
	}
	// отобразить числа
	drawNumber(g, hudX + 4 + 3, hudY + 3, z, 6);
}

private void drawStatusIcons(Graphics g) {
	int iconWidth  = bonusImages[0].getWidth();
	int iconHeight = bonusImages[0].getHeight();
	int screenX    = game.screenWidth;
	int screenY    = game.screenHeight;
	int bonusCount = 0;
	int i;

	// These thresholds match the score perks in tick: above 100 auto-fire, above 500 a ring every
	// 100 frames, above 1000 faster fire.
	if (score > 100) bonusCount++;
	if (score > 500) bonusCount++;
	if (score > 1000) bonusCount++;
	if (bonusCount > 3) bonusCount = 3;

	for (i = 0; i < bonusCount; i++) {
		g.drawImage(bonusImages[i],
			screenX - iconWidth - 2 - (iconWidth + 4) * i,
			screenY - iconHeight - 2,
			Graphics.LEFT | Graphics.TOP);
	}

	// щиты
	iconWidth  = shieldImage.getWidth();
	int shieldCount = lives;
	if (invulnTimer > 0) shieldCount++;
	// The loop starts at 1, so the current life gets no icon. With 3 lives it draws 2 shields,
	// plus one more while invulnerable.
	for (i = 1; i < shieldCount; i++) {
		g.drawImage(shieldImage,
			screenX - (iconWidth + 2) * i,
			2,
			Graphics.LEFT | Graphics.TOP);
	}
}

// рисовать фон и зад
private void drawBackground(Graphics g) {
	Image tileImage = this.floorImage;
	// game.planet must be 0..4 to index floorImages.
	if (game.battleMode == false) tileImage = floorImages[game.planet];   	
	
	int tileWidth = tileImage.getWidth();
	int tileHeight = tileImage.getHeight();
	int screenX = game.screenWidth;
	int screenY = game.screenHeight;
	// The offset grows with distance, so tiles move down one pixel per scroll step. The two extra
	// columns, three extra rows and the -8 / -tileHeight shift cover gaps at the edges.
	int startY = distance % tileHeight;
	int row;
	int col;
	int rows;
	int cols;

	cols = screenX / tileWidth + 2;
	rows = screenY / tileHeight + 3;

	// перебор
	for (col = 0; col < cols; col++) {
		for (row = 0; row < rows; row++) {
			g.drawImage(tileImage, col * tileWidth - 8, row * tileHeight - 8 - tileHeight + startY, Graphics.LEFT | Graphics.TOP);
		}
	}
	// изображение
	int hqHeight = hqImage.getHeight();
	int hqWidth = hqImage.getWidth();
    int hqX = (width - hqWidth) / 2;
	// Headquarters sits 1000 - distance px above the centre line and reaches the centre exactly at
	// distance 1000. For example, with height 160 and an image 40 high, hqY = 60 - (1000 -
	// distance).
	int hqY = (height / 2 - (hqHeight / 2)) - (1000 - distance);
	
	// рисуем как только виден на экране
	if (hqY > -hqHeight) {
	    g.drawImage(hqImage, hqX, hqY, Graphics.LEFT | Graphics.TOP);
	}
}


public final void paint(Graphics g) {
	int i;
	Image shipImage;

	// Draw order sets the layering: floor, flash, caught slots, enemies, player, shots,
	// explosions, then the HUD on top.
	drawBackground(g);

	if (flashTimer > 0) {
		g.setColor(0xffffff);
		game.sprites.drawCircle(g, flashX, flashY, flashTimer);
	}

	for(i = 0; i < 50; i ++){
		if (enemies[i].caught) {
			// Caught slots draw frame 4 of their mode until tick clears caught below height+12.
			Image img = game.sprites.redImages[enemies[i].mode][4]; 
			g.drawImage(img,
				enemies[i].posX - (img.getWidth() / 2),
				enemies[i].posY - (img.getHeight() / 2),
	Graphics.LEFT | Graphics.TOP);						
		}
	}

	for(i = 0; i < 50; i ++){
		if (enemies[i].active) {
			Image img = game.sprites.redImages[enemies[i].mode][enemies[i].facing]; 
			g.drawImage(img,
				enemies[i].posX - (img.getWidth() / 2),
				enemies[i].posY - (img.getHeight() / 2),
	Graphics.LEFT | Graphics.TOP);						
		}
	}
	
	
	// если жив
	if (respawnTimer == 0) {
		if (invulnTimer > 0) {
			// The shield overlay is solid while more than 25 ticks remain, then blinks on odd
			// ticks.
			if (invulnTimer > 25 || invulnTimer % 2 == 1) {
				shipImage = immuneImage;
				g.drawImage(shipImage,
					playerX - (shipImage.getWidth() / 2) - 1,
					playerY - (shipImage.getHeight() / 2) - 1,
	Graphics.LEFT | Graphics.TOP);
			}
		}

		// кадр по направлению взгляда
		shipImage = shipFrames[lastDx + 1 + (lastDy + 1) * 3];
	
		// The index lastDx+1+(lastDy+1)*3 needs both values in -1..1. For example, facing
		// right-down (1,1) uses frame 8.
		g.drawImage(shipImage,
			playerX - (shipImage.getWidth() / 2),
			playerY - (shipImage.getHeight() / 2),
	Graphics.LEFT | Graphics.TOP);
		
	}

	for(i = 0; i < MAX_SHOTS; i++) {
		if (shots[i].active) {
			// kind picks the image. fireShot marks enemy shots with 1..4, and tick treats kind 0
			// as a player shot.
			Image img = game.sprites.bulletImages[shots[i].kind];
			g.drawImage(img,
				shots[i].x - 2,
				shots[i].y - 2,
	Graphics.LEFT | Graphics.TOP);						
		}
	}

	for (i = 0; i < MAX_EXPLOSIONS; i++) {
		if (explosions[i].active) {
			game.sprites.drawExplosion(g, explosions[i]);
		}
	}
		
	drawHud(g); 
	drawStatusIcons(g);

// мигающая стрелка вверх в начале пути
	if (game.battleMode == false) {
		if (distance < 10) {
			// Blinks three frames on and three frames off.
			if ((frameCount/3) % 2 == 0) {
				g.drawImage(upIcon, 
					(width - upIcon.getWidth()) / 2,
					10,  
					Graphics.LEFT | Graphics.TOP);
			}
		}        
	}
	
	if (paused) {
		drawOutlinedText(g, "ПАУЗА", width / 2, height / 2 - 10, 0xffff00); 
	}
}

//////////////////////////////////////////////////////////////////////////////
private Chaser allocEnemy() {
	int i;
	// Enemy type rises every 500 score points. Callers that set a mode override it.
	int type = score / 500;

	// искать свободные ячейки
	for(i = 0; i < MAX_SHOTS; i ++) {
		if (enemies[i].active == false) {
			if (enemies[i].caught == false) {
				// но если ранее кто-то ударил в их, не стоит использовать этот слот
				enemies[i].spawn(playerX, playerY, type);		
				return enemies[i];
			}
		}
	}
	// искать слот любой
	for(i = 0; i < MAX_SHOTS; i ++) {
		if (enemies[i].active == false) {
			enemies[i].spawn(playerX, playerY, type);
			return enemies[i];
		}
	}

	return null;
}

// промежуток задержки
private void fireBullet(int chaser, int xOffs, int delay) {
	Chaser enemy = allocEnemy();
	if (enemy == null) return;

    enemy.setMode(chaser);
	// The enemy starts above the top edge, and delay pushes it further up so the formation
	// arrives staggered. For example, xOffs -40 with delay 2 gives x = width/2 - 40 and y = -12.
	enemy.posY = -10 - delay;
	enemy.posX = width / 2 + xOffs;
	enemy.pauseCounter = 10;
	enemy.dx = 0;
	enemy.dy = 1;
}

// появление с боков экрана
private void spawnFromSide(int chaser, int count) {
	int i;
	for(i = 0; i < count; i ++) {
		Chaser enemy = allocEnemy();
 
		// Stops early when the pool is full. Even indices start right of the screen and odd ones
		// start left.
		if (enemy == null) return;
		enemy.setMode(chaser);

		enemy.posY = game.random.nextInt(0, this.height);
		enemy.posX = -15;
		if (i % 2 == 0) {
			enemy.posX = this.width + 15;
		}
	}	

}

// схема стрельбы ...
private void spawnFormation(int chaser, int type) {
	
	// стрельба по ширине
	if (type == 0) {
		fireBullet(chaser, -40, 0);
		fireBullet(chaser, -20, 2);
		fireBullet(chaser, 0, 4);
		
		fireBullet(chaser, 20, 2);
		fireBullet(chaser, 40, 0);
	}
	if (type == 1) {
		// вытянутый разброс
		fireBullet(chaser, -60, 0);
		fireBullet(chaser, -40, 2);
		fireBullet(chaser, -20, 4);
		fireBullet(chaser, 0, 6);
		fireBullet(chaser, 20, 4);
		fireBullet(chaser, 40, 2);
		fireBullet(chaser, 60, 0);
	}

	if (type == 2) {
		// вытянутый разброс
		fireBullet(chaser, -60, 0);
		fireBullet(chaser, -45, 6);
		fireBullet(chaser, -15, 8);
		fireBullet(chaser, 0, 0);
		fireBullet(chaser, 15, 8);
		fireBullet(chaser, 45, 6);
		fireBullet(chaser, 60, 0);

	}

	// выстроить в ряд
	if (type == 3) {
		// передняя колонка
		fireBullet(chaser, -30, 30);
		fireBullet(chaser, -15, 30);
		fireBullet(chaser, -15, 15);

		fireBullet(chaser, 0, 0);
		fireBullet(chaser, 0, 15);
		fireBullet(chaser, 0, 30);

		fireBullet(chaser, 15, 15);
		fireBullet(chaser, 15, 30);
		fireBullet(chaser, 30, 30);
	}

	// как угол
	if (type == 4) {
		// задняя широкая колонна
   		fireBullet(chaser, -45, 0);
		fireBullet(chaser, -45, 30);
		fireBullet(chaser, -45, 15);

		// средние
		fireBullet(chaser, -30, 0);
		fireBullet(chaser, -30, 15);

		// и ближе
		fireBullet(chaser, -15, 0);


		fireBullet(chaser, 45, 0);
		fireBullet(chaser, 45, 30);
		fireBullet(chaser, 45, 15);
		
		fireBullet(chaser, 30, 0);
		fireBullet(chaser, 30, 15);

		fireBullet(chaser, 15, 0);
	}


}

// выпустить снаряд
private MovingSprite allocShot(int fromX, int fromY, int dx, int dy) {
	int i;
	for(i = 0; i < 50; i ++) {
		if (shots[i].active == false) {
			shots[i].start(fromX, fromY, dx, dy);
			return shots[i];
		}
	}
	return null;	
}

// кольцо снарядов во все стороны
private void spawnRing(int fromX, int fromY) {
	allocShot(fromX, fromY, 0,  +3);
	allocShot(fromX, fromY, 0,  -3);
	allocShot(fromX, fromY, +3, 0);
	allocShot(fromX, fromY, -3, 0);
		
	allocShot(fromX, fromY, +2, -2);
	allocShot(fromX, fromY, +2, +2);
	allocShot(fromX, fromY, -2, +2);
	allocShot(fromX, fromY, -2, -2);	
}

private void setFlash(int x, int y) {
	flashX = x;
	flashY = y;
	// tick adds 7 per frame and clears the value above 40, so the flash radius runs 9, 16, 23, 30,
	// 37 and then stops.
	flashTimer = 9;	
}

/**
 * The explosion is dropped silently when all 20 slots are busy.
 */
private void spawnExplosion(int fromX, int fromY) {
	int i;
  	for(i = 0; i < MAX_EXPLOSIONS; i ++) {
		if (explosions[i].active == false) {
			explosions[i].spawn(fromX, fromY);
			return;
		}
	}
}

// код по очкам
private void buildPassCode() {
	int operand, digit;
	String[] morseCode;
	String morseSequence;

	morseCode = new String[10];
	morseCode[0] = "Z";
	morseCode[1] = "L";
	morseCode[2] = "S";
	morseCode[3] = "K";
	morseCode[4] = "D";
	morseCode[5] = "E";
	morseCode[6] = "O";
	morseCode[7] = "P";
	morseCode[8] = "B";
	morseCode[9] = "R";

	operand = score;
    operand = operand % 100 + 100 * operand;
	// фиксированное значение <- 
    operand = operand ^ 0x55aa55;
	
	morseSequence = "";
	while (operand > 0) {
		digit = operand % 10;
		operand /= 10;
		morseSequence = morseCode[digit] + morseSequence;
	}
		
	passCode = morseSequence;
}

//////////////////////////////////////////////////////////////////////////////

private void fireShot(Chaser enemy) {
	int chaserX = enemy.posX;
	int chaserY = enemy.posY;
	int dx      = enemy.dx;
	int dy      = enemy.dy;

	// The shot spawns 8 px ahead along the chaser's direction so it does not start on top of the
	// chaser.
	int xPos = chaserX + dx * 8; 
	int yPos = chaserY + dy * 8; 

	if (enemy.mode == 2) {
		dx *= 2; dy *= 2;
	}
	if (enemy.mode == 1) {
		dx *= 3; dy *= 3;
	}
	MovingSprite shot = allocShot(
		xPos, yPos,
		dx, dy);

	if (shot != null) {
		// A non-zero kind value marks an enemy shot and picks its image. Mode 1 shots are the
		// fastest, at triple speed.
		shot.kind = 1;
		if (enemy.mode == 4) shot.kind = 2;
		if (enemy.mode == 2) shot.kind = 3;
		if (enemy.mode == 1) shot.kind = 4;
	}
}

/////////////////////////////////////////////////////////////////////////////////////
public final void tick() {
	int xScale;
	int i;
	boolean anyEnemies = false;
	boolean moveScroll = false;
	// super.tick runs even while paused; everything after the pause check freezes.
	super.tick();
	
	// пауза
	if(paused) return;

	// respawnTimer is decremented before the checks, so after the last life is lost the value 1
	// occurs once. The pass code is built from the final score just before the screen is left.
	if (respawnTimer > 0) respawnTimer --;
	
	// после игры ...
	if (respawnTimer == 1) {
		buildPassCode();
		// может повторить игрушку
		if (game.battleMode) {
		   game.handleKey(25);
		}
		else {
		   game.handleKey(3);
		}
		return;
	}

	// вспышка
	if (flashTimer > 0) {
		flashTimer += 7;
		if (flashTimer > 40) {
			flashTimer = 0;
		}
	}

	if (respawnTimer == 0) {
		if (invulnTimer > 0) {
			invulnTimer --;
		}
        
        // движение вперед
		if (game.battleMode == false) {
			// 5 / 8
			if (playerY < this.height * 5 / 8) {
				// Scrolling happens only while the player is above 5/8 height. The player is
				// pushed down 2 px and everything else moves down 1 px, which keeps positions
				// relative to the floor.
				if (distance < 1000) {
					distance ++;
					moveScroll = true;
					// быстрее
					playerY += 2;
				}
			}

		}


		// move the player about
		playerX += moveDx * 2;
		// Movement is 2 px per tick on each axis. The centre is clamped to the screen edges,
		// inclusive.
		playerY += moveDy * 2;
	
		if(playerX < 0)
		playerX = 0;
		if(playerX > this.width)
		playerX = this.width;
		if(playerY < 0)
		playerY = 0;
		if(playerY > this.height)
		playerY = this.height;

		if (moveDx != 0 || moveDy != 0) {
			// Alternates between 0 and 1 on every tick with movement.
			flipPhase = 1 ^ flipPhase;
		}
		if (moveDx != 0 || moveDy != 0) {	
			// Facing keeps the last non-zero direction, so ship frame 4 is never selected.
			lastDx = moveDx;
			lastDy = moveDy;
		}
	
		for(i = 0; i < 50; i ++) {
			// expire enemies
			if (enemies[i].posY > this.height + 50) {
				enemies[i].active = false;
			}
			if (enemies[i].posY > this.height + 12) {
				enemies[i].caught = false;
			}

			if (enemies[i].active) {
				enemies[i].update(playerX, playerY);
				anyEnemies = true;
			
				if (enemies[i].mode == 0) {
					// дополнительный диапазон выстрела
					if ((i * 17 + frameCount * 3) % 140 == 3) {
						fireShot(enemies[i]);
					}	
				}

				// эта клякса не стреляет очень часто
				if (enemies[i].mode == 4) {
					if ((i * 15 + frameCount * 3) % 80 == 9) {
						fireShot(enemies[i]);
					}	
				}

				if (enemies[i].mode == 2) {
					if ((i * 19 + frameCount) % 60 == 7) {
						// стреляет быстро
						fireShot(enemies[i]);
					}	
				}

				if (enemies[i].mode == 1) {
					if ((i * 11 + frameCount) % 40 == 1) {
						// самое быстрое
						fireShot(enemies[i]);
					}	
				}				

				int xDist = enemies[i].posX - playerX;
				if (xDist < 0) xDist = -xDist;
				int yDist = enemies[i].posY - playerY;
				if (yDist < 0) yDist = -yDist;
				// столкновение
				if(xDist < 15 && yDist < 15) {

					// Contact counts within 15 px on both axes. While invulnerable it is ignored
					// and the enemy stays active. Losing the last life starts the 50-tick end
					// countdown instead of invulnerability.
					if(invulnTimer == 0) {
						spawnExplosion(playerX, playerY);
						setFlash(playerX, playerY);
						spawnRing(playerX, playerY);

						lives --;
						if (lives == 0) {
							respawnTimer = 50;
						}
						else {
							invulnTimer = 50;
						}
					}
				}

			}
			// Active and caught slots move with the scroll.
			if (moveScroll) {
				if (enemies[i].active || enemies[i].caught) {
					enemies[i].posY ++;	
				}	
			}
		}
	}

	// снаряды
	for(i = 0; i < 50; i ++) {
		if (shots[i].active) {
			if (moveScroll) shots[i].y ++;
			shots[i].update();

			// выстрел игрока
			if (shots[i].kind == 0) {
				// проверить всех врагов
				for(int j = 0; j < 50; j ++) {
					if (enemies[j].active) {
						// Only shots with kind 0 hit enemies. An enemy inside the expanding flash
						// square is destroyed too. Any enemy left inactive removes the shot and
						// scores (12 - stepDelay) * (1 + score/1000); for example, stepDelay 4 at
						// score 1500 gives 16.
						enemies[j].checkCollision(shots[i].x, shots[i].y);
					
						// проверьте также, находится ли он в поле вспышки
						if (enemies[j].posX > flashX - flashTimer && enemies[j].posX < flashX + flashTimer
							&& enemies[j].posY > flashY - flashTimer && enemies[j].posY < flashY + flashTimer) {
							enemies[j].active = false;
						}

						if(enemies[j].active == false) {
							shots[i].active = false;
							spawnExplosion(enemies[j].posX, enemies[j].posY);
							score += (12 - enemies[j].stepDelay) * (1 + score / 1000);
						}
					}
				}
			}
			else {
				// проверить на пролет
				int xDist = shots[i].x - playerX;
				if (xDist < 0) xDist = -xDist;
				int yDist = shots[i].y - playerY;
				if (yDist < 0) yDist =  -yDist;
				// Enemy shots use a tighter 7 px box than enemy bodies, and like them miss the ship
				// during the end countdown.
				if(xDist < 7 && yDist < 7) {			
					if(invulnTimer == 0 && respawnTimer == 0) {
						shots[i].active = false;
						spawnExplosion(playerX, playerY);
						setFlash(playerX, playerY); 
						// кольцо игрока
						spawnRing(playerX, playerY);
						lives --;
						if (lives == 0) {
							respawnTimer = 50;
						}
						else {
							invulnTimer = 50;
						}
					}
				}

			}
		}
	}
	
	for(i = 0; i < MAX_EXPLOSIONS; i ++) {
		if (explosions[i].active) {
			if (moveScroll) explosions[i].y ++;
			
			explosions[i].update();
			// Live explosions count as enemies, so level completion waits for them to finish.
			anyEnemies = true;
		}
	}

	// calculate the enemy spawn rate
	xScale = 30 - (score / 10);
	// This is the spawn period in frames for timed mode. It never drops below 2, so the modulo is
	// safe. For example, score 120 gives 18, and scores above 5000 give 2.
	if(xScale < 5) xScale = 5;

	if(score > 500) 
		xScale = 5;

	if(score > 1000) 
		xScale = 3;

	if(score > 5000) 
		xScale = 2;
		
   	if (game.battleMode) {
		// уменьшить число стрельбы
		if(frameCount % xScale == 0) {
			allocEnemy();
		} 
	}               
   	else {
		// формирования зависят от пройденного расстояния
		if (moveScroll) {
			// Spawns are checked only on frames that advanced distance, so each distance value
			// triggers once. For example, %300==50 fires at 50, 350, 650 and 950. game.planet
			// gates the harder formations.
			if (distance % 300 == 50) 
			    spawnFormation(3, 0);

			if (distance % 310 == 110) 
			    spawnFormation(3, 1);

			if (distance % 320 == 220) 
			    spawnFormation(3, 3);

			if (distance % 350 == 290) 
			    if (game.planet > 2) {
			    spawnFormation(3, 4);
			    }
			
                    
             
             if (distance > 200) {
                 if (distance % 330 == 80) {
                     spawnFormation(0, 0);
                 }
                 if (distance % 340 == 130) {
					 if (game.planet > 1) 
						 spawnFormation(0, 1);
                 }                 

                 if (distance % 350 == 190) {
                     spawnFormation(0, 2);
                 }                 
             
             }
             
             if (distance > 200 ) {
				 if (game.planet > 0) {
	                 if (distance % 360 == 10) {
	                     // небольшое
	                     spawnFormation(4, 0);
	                 }
	                 if (distance % 370 == 40) {
	                     spawnFormation(4, 3);
	                 }                 

	                 if (distance % 380 == 150) {
	                     spawnFormation(4, 1);
	                 }                 
             	}
             }
             
             // активное
             if (distance > 300 ) {
				 if (game.planet > 1) {
	                 if (distance % 390 == 240) {
	                     spawnFormation(2, 3);
	                 }
	                 if (distance % 400 == 260) {
	                     spawnFormation(2, 4);
	                 }                 

	                 if (distance % 410 == 280) {
	                     spawnFormation(2, 1);
	                 }                 
             	}
             }

             if (distance > 300 ) {
				 if (game.planet > 2) {
	                 if (distance % 430 == 160) {
	                     spawnFormation(1, 2);
	                 }
					 if (game.planet > 2) {
						 if (distance % 420 == 40) {
							 spawnFormation(1, 4);
						 }

						 if (distance % 440 == 280) {
							 spawnFormation(1, 1);
						 }                 
					 }
             	}
             }

           // 999 is the last scroll step before the cap of 1000, so this side wave comes only once
           // per run.
           if (distance == 999) {
               if (game.planet == 0) {
                   spawnFromSide(3, 20);
                   spawnFromSide(0, 10);
               }

                 if (game.planet == 1) {
                   spawnFromSide(0, 20);
                   spawnFromSide(4, 10);
               }

                if (game.planet == 2) {
                   spawnFromSide(4, 10);
                   spawnFromSide(2, 10);
               }

              if (game.planet == 3) {
                   spawnFromSide(2, 10);
                   spawnFromSide(1, 10);
               }

             if (game.planet == 4) {
                   spawnFromSide(4, 20);
                   spawnFromSide(1, 10);
               }
           }

     	}

    }
			
	if (score > 100) {
		// автоматическая стрельба
		if (frameCount % 8 == 0) {	
			firePlayerShot();
		} 
	}	

	if (score > 500 ) {
		// амулет для игрока
		if (frameCount % 100 == 0) {	
			spawnRing(playerX, playerY);
		} 
	}
	
	if (score > 1000 ) {
		// стрелять чаще
		if (frameCount % 4 == 0) {	
			firePlayerShot();
		} 
	}
		
	// уровень пройден
	if (anyEnemies == false && distance >= 1000) {
		game.handleKey(28);
		return;
	}	
}

// попробовать стрелять
private void firePlayerShot() {
	// Player shots leave 8 px ahead in the facing direction at speed 3. Nothing fires during the
	// end countdown.
	if (respawnTimer == 0) {
		allocShot(playerX + lastDx * 8,
						playerY + lastDy * 8,
						lastDx * 3,
						lastDy * 3);
	}
}

public final void keyPressed(int code) {
	switch(code) {
		case Canvas.RIGHT:
			moveDx = 1;
			break;
		case Canvas.LEFT:
			moveDx = -1;
			break;
		case Canvas.UP:
			moveDy = -1;
			break;
								
		case Canvas.DOWN:
			moveDy = 1;
			break;
		case Canvas.FIRE:
			firePlayerShot();
			break;										
		case Canvas.KEY_STAR:
			firePlayerShot();
			break;
		case Canvas.KEY_NUM0:
			// разбросать в плюс
			break;
		case Canvas.KEY_POUND:
			// # toggles pause. paint still draws the frozen state.
			paused = !paused;
			break;
	}
}

/**
 * Releasing either key on an axis zeroes that axis, even if the opposite key is still held.
 */
public final void keyReleased(int code) {
	
	switch(code) {
		case Canvas.RIGHT:
			moveDx = 0;
			break;
		case Canvas.LEFT:
			moveDx = 0;
			break;
		case Canvas.UP:
			moveDy = 0;
			break;
		case Canvas.DOWN:
			moveDy = 0;
			break;

		case Canvas.KEY_POUND:
							
			break;
		case Canvas.KEY_STAR:

			break;	
	}
}
}
