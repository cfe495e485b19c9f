/*
 * libGDX Game that owns the shared static state of the whole game: textures and atlas regions, the
 * arena walls and button hit boxes, six bouncing sprites with positions and velocities, the scores
 * and the persisted preferences. create() builds every one of these fields, so it must run before
 * any static helper is used. Each frame, render() clears the screen to red and passes the frame
 * time to the GameStateManager, which starts on a Logo state. spriteMotion, getScores,
 * saveLevelBest and fontRender keep no state of their own and act only on these fields.
 */
package com.zalteza.color;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.zalteza.color.handler.Content;
import com.zalteza.color.states.AdsController;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.Logo;

import java.util.Random;

public class Crash extends Game {	
	public static Texture font;
	public static TextureRegion font1;

	/**
	 * box1 to box4 are 1-unit-thick walls around the arena, at x=8 (left), y=18 (bottom), x=121
	 * (right) and y=69 (top).
	 */
	public static Rectangle box1;
	public static Rectangle box2;
	public static Rectangle box3;
	public static Rectangle box4;
	/**
	 * Penalty zones anchored at sp1 to sp4 and 16 tall, with widths of 25, 30, 35 and 40.
	 */
	public static Rectangle sta1;
	public static Rectangle sta2;
	public static Rectangle sta3;
	public static Rectangle sta4;
	public static Rectangle player;
	/**
	 * Hit boxes of the six moving sprites, each size by size, placed at pos1 to pos6 in create.
	 */
	public static Rectangle s1;
	public static Rectangle s2;
	public static Rectangle s3;
	public static Rectangle s4;
	public static Rectangle s5;
	public static Rectangle s6;
	public static Rectangle start;
	public static Rectangle restart;
	public static Rectangle restart1;
	public static Rectangle back;
	public static Rectangle back1;
	public static Rectangle career;
	public static Rectangle endless;
	public static Rectangle how;
	public static Rectangle how1;
	public static Rectangle pause;
	public static Rectangle level1;
	public static Rectangle level2;
	public static Rectangle level3;
	public static Rectangle level4;
	public static Rectangle level5;
	public static Rectangle level6;
	public static Rectangle chapter1;
	public static Rectangle chapter2;
	public static Rectangle chapter3;
	public static Rectangle chapter4;
	public static Rectangle chapter5;
	public static Rectangle chapter6;
	public static Rectangle chapter7;
	/**
	 * These share the sp anchors and widths of sta1 to sta4 but are 22 tall instead of 16.
	 */
	public static Rectangle click1;
	public static Rectangle click2;
	public static Rectangle click3;
	public static Rectangle click4;

	/**
	 * Side of each sprite hit box in world units; it is read only when create builds s1 to s6.
	 */
	public static int size = 5;
	public static Vector2 pos1;
	public static Vector2 sp1;
	public static Vector2 velocity1;

	public static Vector2 pos2;
	public static Vector2 sp2;
	public static Vector2 velocity2;	

	public static Vector2 pos3;
	public static Vector2 sp3;
	public static Vector2 velocity3;	

	public static Vector2 pos4;
	public static Vector2 sp4;
	public static Vector2 velocity4;	

	public static Vector2 pos5;
	public static Vector2 velocity5;

	public static Vector2 pos6;
	public static Vector2 velocity6;

	public static Texture logo;
	public static Texture splash;
	public static Texture endPic;
	public static Texture finished;
	public static Texture failed;
	public static Texture instructions;
	public static Texture levelPic;
	public static Texture menustate;
	public static TextureRegion ss1;
	public static TextureRegion ss2;
	public static TextureRegion ss3;
	public static TextureRegion ss4;
	public static TextureRegion ss5;
	public static TextureRegion ss6;
	public static TextureRegion star1;
	public static TextureRegion cross;

	public static Sound sound;
	public static Random random  = new Random();

	/**
	 * Entries 0 to 10 are negative and the rest positive. create picks each axis with nextInt(21),
	 * an index from 0 to 20, so every sprite starts in an independent random direction.
	 */
	public static final float[] vec = new float[]{-0.18f,-0.319f, -0.320f, -0.321f, -0.221f, -0.123f,
		-0.324f, -0.325f, -0.426f, -0.270f, -0.328f,
		0.3585f, 0.3195f, 0.3205f, 0.5215f, 0.3215f, 0.3235f, 0.3245f, 0.3255f, 0.3265f, 0.3750f, 0.13285f};

	SpriteBatch batch;
	private GameStateManager gsm;
	/**
	 * Backed by the "color" preferences file, which holds the keys "highScore", "score" and
	 * "hscore".
	 */
	public static Preferences prefs;
	public static Content res; 
	public static OrthographicCamera cam;
	public static String status = "play";
	public static String isFinished = "no";
	/**
	 * getScores changes score and score1 by the same amounts, but only score is written to the
	 * preferences.
	 */
	public static float score = 0;
	public static float score1 =0;
	public static float speed = 0.15f;
	public static float slowspeed = 0.10f;
	public static float highspeed = 0.2f;
	/**
	 * Both are divided by 3 on each hit, so the default of 1 gives plus or minus about 0.333 per
	 * scoring call.
	 */
	public static float addend = 1 ;
	public static float subtraend = 1;
	public static float adTimer = 0;
	public static String isComplete;

	public static Vector3 mouse;	

	public Crash (AdsController adsController) {
		// The controller is stored statically, so any code can reach the ads through
		// Crash.adsController without holding this Game.
		Crash.adsController = adsController;
	}

	public static AdsController adsController;

	@Override
	public void create() {

		sound = Gdx.audio.newSound(Gdx.files.internal("sound.mp3"));
		splash = new Texture("splash.png");
		splash.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Gdx.gl.glClearColor(1, 0, 0, 1);
		batch = new SpriteBatch();
		gsm = new GameStateManager();
		cam = new OrthographicCamera();
		// The world is 160 by 100 units with y pointing up; every rectangle below uses these
		// units.
		cam.setToOrtho(false,160,100);
		gsm.push(new Logo(gsm));	
		mouse = new Vector3();
		res = new Content();
		res.loadAtlas("pack.atlas", "pack");

		prefs = Gdx.app.getPreferences("color");

		// x falls in 10 to 109 and y in 20 to 67, so each sprite starts inside the walls.
		pos1 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		pos2 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		pos3 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		pos4 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		pos5 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		pos6 = new Vector2(random.nextInt(100) + 10, random.nextInt(48) + 20);
		// Anchors for sta1 to sta4 and click1 to click4; sp1, sp3 and sp4 all sit at (8,5).
		sp1 = new Vector2(8,5);
		sp2 = new Vector2(38,5);
		sp3 = new Vector2(8,5);
		sp4 = new Vector2(8,5);

		velocity1 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);
		velocity2 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);
		velocity3 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);
		velocity4 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);
		velocity5 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);
		velocity6 = new Vector2(vec[random.nextInt(21)], vec[random.nextInt(21)]);

		logo = new Texture("logostate.png");
		font = new Texture("font.png");
		endPic = new Texture("endless.png");
		levelPic = new Texture("career.png");
		finished = new Texture("finished.png");
		instructions = new Texture("how.png");
		failed = new Texture("failed.png");

		ss1 = res.getAtlas("pack").findRegion("blue");
		ss2 = res.getAtlas("pack").findRegion("blue2");
		ss3 = res.getAtlas("pack").findRegion("red");
		ss4 = res.getAtlas("pack").findRegion("purple");
		ss5 = res.getAtlas("pack").findRegion("yellow");
		ss6 = res.getAtlas("pack").findRegion("green");
		star1 = res.getAtlas("pack").findRegion("box");
		cross = res.getAtlas("pack").findRegion("cross");
		menustate = new Texture("menustate.png");	

		font.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		menustate.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cross.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		logo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		endPic.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		levelPic.setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		ss1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ss2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ss3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ss4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ss5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ss6.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		finished.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		instructions.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		failed.setFilter(TextureFilter.Linear, TextureFilter.Linear);		

		career = new Rectangle(100,44,40,12);
		endless = new Rectangle(15,44,40,12);
		player = new Rectangle(30,25,60,30);
		how = new Rectangle(40,4,60,12);
		s1 = new Rectangle(pos1.x, pos1.y, size, size);
		s2 = new Rectangle(pos2.x, pos2.y, size, size);
		s3 = new Rectangle(pos3.x, pos3.y, size, size);
		s4 = new Rectangle(pos4.x, pos4.y, size, size);
		s5 = new Rectangle(pos5.x, pos5.y, size, size);
		s6 = new Rectangle(pos6.x, pos6.y, size, size);
		box1 = new Rectangle(8,18,1,58);
		box2 = new Rectangle(8,18,114,1);
		box3 = new Rectangle(121,18,1,58);
		box4 = new Rectangle(8,69,114,1);
		sta1 = new Rectangle(sp1.x,sp1.y,25,16);
		sta2 = new Rectangle(sp2.x,sp2.y,30,16);
		sta3 = new Rectangle(sp3.x,sp3.y,35,16);
		sta4 = new Rectangle(sp4.x,sp4.y,40,16);	

		click1 = new Rectangle(sp1.x,sp1.y,25,22);
		click2 = new Rectangle(sp2.x,sp2.y,30,22);
		click3 = new Rectangle(sp3.x,sp3.y,35,22);
		click4 = new Rectangle(sp4.x,sp4.y,40,22);	

		restart = new Rectangle(128,20,26,8);
		start = new Rectangle(5, 78.2f, 20, 5);
		back = new Rectangle(128,6,26,8);	
		pause = new Rectangle(105, 78.2f, 20, 5);
		back1 = new Rectangle(128,65,25,10);
		restart1 = new Rectangle(128,25,25,10);
		how1 = new Rectangle(128,45,25,10);
		// The level buttons form a pyramid in three rows, at y=66, y=45 and y=24.
		level1 = new Rectangle(8,66,15,15);
		level2 = new Rectangle(57,66,15,15);
		level3 = new Rectangle(107,66,15,15);
		level4 = new Rectangle(32,45,15,15);
		level5 = new Rectangle(82,45,15,15);
		level6 = new Rectangle(57,24,15,15);		
		// Seven chapter buttons in one row at y=4, spaced 17 units apart.
		chapter1 = new Rectangle(5,4,15,15);
		chapter2 = new Rectangle(22,4,15,15);
		chapter3 = new Rectangle(39,4,15,15);
		chapter4 = new Rectangle(56,4,15,15);
		chapter5 = new Rectangle(73,4,15,15);	
		chapter6 = new Rectangle(90,4,15,15);
		chapter7 = new Rectangle(107,4,15,15);	

		font1 = new TextureRegion(Crash.font);
		// fontRender needs these 200 by 200 pixel cells, laid out row-major, so it can only run
		// after create.
		fontsheet = font1.split(200,200);
	}

	// digits map to font cells 0-9, '-' maps to cell 10
	public static void fontRender(SpriteBatch sb, String st, float x, float y) {
		for (int i = 0; i < st.length(); i++) {
			char glyph = st.charAt(i);
			if (glyph >= '0' && glyph <= '9') glyph -= '0';
			else if (glyph == '-') glyph = 10;
			// The cell index is read row by row. For example, if a row held 4 cells, '7' would
			// give row 1 and col 3.
			int row = glyph/fontsheet[0].length;
			int col = glyph % fontsheet[0].length;
			// Each glyph is 5 wide, but the next one starts only 3.3 units to the right, so
			// neighbouring cells overlap.
			sb.draw(fontsheet[row][col], x+i*3.3f, y, 5,6.5f);
		}
	}

	private static TextureRegion[][] fontsheet;

	/**
	 * True when the rectangle overlaps any of the four arena walls.
	 */
	public static boolean goodCollision(Rectangle player){
		return box1.overlaps(player) || box2.overlaps(player)
				|| box3.overlaps(player) || box4.overlaps(player);
	}

	/**
	 * Only sta1 to sta3 are tested here.
	 */
	public static boolean badCollision(Rectangle player){
		return  sta1.overlaps(player) || sta2.overlaps(player)
				|| sta3.overlaps(player);
	}

	/**
	 * Does nothing unless status is "play". While the screen is touched, the first of s1 to s6
	 * that touches a wall earns addend/3. Then the first sprite inside a penalty zone loses
	 * subtraend/3, whether or not the screen is touched.
	 */
	public static void getScores(){	
		if((status.equals("play"))) {
			if(Gdx.input.isTouched()) {
				// The else-if chain awards at most one bonus per call, even if several sprites
				// touch walls.
				if(goodCollision(s1)) {
					score += (addend/3);
					score1 += (addend/3);
				}
				else if(goodCollision(s2)){
					score += (addend/3);
					score1 += (addend/3);
				} 
				else if(goodCollision(s3)) {
					score += (addend/3); 
					score1 += (addend/3); 
				}
				else if(goodCollision(s4)) {						
					score += (addend/3);
					score1 += (addend/3);
				}
				else if(goodCollision(s5)) {
					score += (addend/3);
					score1 += (addend/3);
				}
				else if(goodCollision(s6)) {
					score += (addend/3);
					score1 += (addend/3);
				}			
				// Compares the live score with the best, then saves it truncated to int, so a
				// penalty never lowers the best.
				if(score >= prefs.getInteger("highScore",0)) {
					prefs.putInteger("highScore",(int) score);
					prefs.flush();
				}
			}
			// Written and flushed on every call while playing, truncated to int: a score of 2.9 is
			// stored as 2.
			prefs.putInteger("score",(int) score);
			prefs.flush();
			System.out.println(score);
			if(badCollision(s1)) {					
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
			else if(badCollision(s2)) { 
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
			else if(badCollision(s3)) { 
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
			else if(badCollision(s4)) { 
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
			else if(badCollision(s5)) { 
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
			else if(badCollision(s6)) { 
				score -= (subtraend/3); score1 -= (subtraend/3);
			}
		}
	}

	public static void saveLevelBest(){
		// If "hscore" is missing it reads as 0, so the first call always stores the current score.
		if(score >= prefs.getInteger("hscore")){
			prefs.putInteger("hscore",(int) score); 
			prefs.flush();
		}
	}

	// moves the six sprites and bounces them off the play-field borders
	public static void spriteMotion() {
		// Flips the direction before stepping once the next step would cross x=8 or x=117. For
		// example, pos1.x=117.1 with velocity 0.3 exceeds 116.7, so velocity becomes -0.3 and x
		// becomes 116.8.
		if(pos1.x > 117 - velocity1.x || pos1.x + velocity1.x < 8) {
			velocity1.x = -velocity1.x;
		}
		// Each step is one fixed velocity per call and is not scaled by frame time. Only the pos
		// vectors change; the s rectangles keep their own coordinates.
		pos1.x += velocity1.x;

		// The vertical bounds are 18 and 70, checked the same way as x.
		if(pos1.y > 70 - velocity1.y || pos1.y + velocity1.y < 18) { 
			velocity1.y = -velocity1.y;
		}
		pos1.y += velocity1.y;

		if(pos2.x > 117 - velocity2.x || pos2.x + velocity2.x < 8) {
			velocity2.x = -velocity2.x;
		}
		pos2.x += velocity2.x;

		if(pos2.y > 70 - velocity2.y || pos2.y + velocity2.y < 18) {
			velocity2.y = -velocity2.y;
		}
		pos2.y += velocity2.y;

		if(pos3.x > 117 - velocity3.x || pos3.x + velocity3.x < 8) {
			velocity3.x = -velocity3.x;
		}
		pos3.x += velocity3.x;

		if(pos3.y > 70 - velocity3.y || pos3.y + velocity3.y < 18) {
			velocity3.y = -velocity3.y;
		}
		pos3.y += velocity3.y;

		if(pos4.x > 117 - velocity4.x || pos4.x + velocity4.x < 8) {
			velocity4.x = -velocity4.x;
		}
		pos4.x += velocity4.x;

		if(pos4.y > 70 - velocity4.y || pos4.y + velocity4.y < 18) { 
			velocity4.y = -velocity4.y;
		}
		pos4.y += velocity4.y;

		if(pos5.x > 117 - velocity5.x || pos5.x + velocity5.x < 8) { 
			velocity5.x = -velocity5.x;
		}
		pos5.x += velocity5.x;

		if(pos5.y > 70 - velocity5.y || pos5.y + velocity5.y < 18) {
			velocity5.y = -velocity5.y;
		}
		pos5.y += velocity5.y;

		if(pos6.x > 117 - velocity6.x || pos6.x + velocity6.x < 8) {
			velocity6.x = -velocity6.x;
		}
		pos6.x += velocity6.x;

		if(pos6.y > 70 - velocity6.y || pos6.y + velocity6.y < 18) {
			velocity6.y = -velocity6.y;
		}
		pos6.y += velocity6.y;
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// All game logic and drawing goes through the active state, with the real elapsed frame
		// time.
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}

	@Override
	public void dispose(){	
		// Frees the batch, the loose textures, the textures behind the atlas regions and the font,
		// and the sound.
		batch.dispose();
		splash.dispose();
		logo.dispose();
		endPic.dispose();
		levelPic.dispose();
		menustate.dispose();
		font.dispose();
		failed.dispose();
		finished.dispose();
		instructions.dispose();
		ss1.getTexture().dispose(); 
		ss2.getTexture().dispose(); 
		ss3.getTexture().dispose(); 
		ss4.getTexture().dispose(); 
		ss5.getTexture().dispose(); 
		ss6.getTexture().dispose(); 
		star1.getTexture().dispose();
		cross.getTexture().dispose();
		font1.getTexture().dispose();
		sound.dispose();

	}
}
