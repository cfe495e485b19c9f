/*
 * Runs one level of a touch game as a libGDX State, keeping all of its play data in static fields
 * on Crash, which the constructor resets for each attempt. Six sprites bounce inside a box while
 * three lanes slide back and forth at y 5. Touching a lane's click zone while a sprite crosses it
 * bounces that sprite back. Each frame, update calls handleInput, placeStars and isCompleted,
 * then, while the level is unfinished, spriteMotion, saveLevelBest and getScores. Holding a touch
 * while a sprite overlaps a good box adds points, and a sprite on a lane rectangle costs points.
 * Reaching 1000 completes the level, falling 200 below the attempt's best or to -1000 fails it,
 * and render draws whichever screen the two finish flags select.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter6Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Every game value it reads or writes, except the start-delay timer, is a static field on Crash.
 * Those values therefore carry over between states unless the constructor resets them.
 */
public class Chapter6 extends State {
	
	/**
	 * Seconds since this state was created; getScores ignores all scoring until it passes 3.
	 * Because it is an instance field, a restart starts the delay over.
	 */
	private float timer = 0;
	
	/**
	 * Resets the shared Crash fields for a fresh attempt at the given level, leaving the sprites
	 * frozen and the status paused until the start button is touched.
	 */
	public Chapter6(GameStateManager gsm, Levels levels) {
		super(gsm);
		
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();
		Crash.score = 0;
		// The level must be stored before placeStars runs, because placeStars picks its lane widths
		// from it.
		this.setLevels(levels);
		this.placeStars();
		Crash.adsController.adLoaded();
		
		Crash.prefs.putInteger("score", 0);
		Crash.prefs.putInteger("what", 0);
		Crash.prefs.remove("what");
		// Removing hscore makes saveLevelBest and the failure check in update read the default 0,
		// so each attempt's best starts from zero.
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		// Both flags are compared against the strings yes and no throughout update and render.
		Crash.isFinished = "no";
		Crash.isComplete = "no";
		Crash.status = "paused";
		
		// Zero velocities keep the six sprites still until handleInput sees the start button.
		Crash.velocity1.set(0, 0);
		Crash.velocity2.set(0, 0);
		Crash.velocity3.set(0, 0);
		Crash.velocity4.set(0, 0);
		Crash.velocity5.set(0, 0);
		Crash.velocity6.set(0, 0);
		
		// Lanes start at a random x, all at y 5: sp1 in 15 to 34, sp2 in 50 to 79 and sp3 in 15 to
		// 64.
		Crash.sp1.set(Crash.random.nextInt(20) + 15, 5);
		Crash.sp2.set(Crash.random.nextInt(30) + 50, 5);
		Crash.sp3.set(Crash.random.nextInt(50) + 15, 5);

		// Per-frame steps in world units are 0.2 for sp1 and sp3 and 0.25 for sp2. addend is 1 and
		// subtraend is 5, and getScores divides both by 3, so a good frame adds about 0.333 and a
		// bad frame takes about 1.667.
		Crash.speed = 8 * 0.025f;
		Crash.highspeed = 10 * 0.025f;
		Crash.addend = 40 * 0.025f;
		Crash.subtraend = 200 * 0.025f;

		// Sprite starts have x in 10 to 109 and y in 20 to 67, inside the x 8 to 117, y 18 to 70
		// bounce box of spriteMotion.
		Crash.pos1.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos2.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos3.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos4.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos5.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos6.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
	}

	/**
	 * Called every frame from update. For the current level, a score of 1000 or more writes that
	 * level's flag key as 1, flushes it, and marks the attempt both finished and complete, which
	 * stops motion and scoring and switches render to the completed screen. l1 to l5 write level62
	 * to level66, and l6 writes level71.
	 */
	public void isCompleted() {
		
		if (levels.equals(Levels.l1)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level62", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		} else if (levels.equals(Levels.l2)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level63", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		} else if (levels.equals(Levels.l3)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level64", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		} else if (levels.equals(Levels.l4)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level65", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		} else if (levels.equals(Levels.l5)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level66", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		} else if (levels.equals(Levels.l6)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level71", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
				
			}
		}
	}

	/**
	 * levels is inherited from State; placeStars, isCompleted, update and render all branch on it.
	 */
	public void setLevels(Levels levels) {
		this.levels = levels;
	}

	/**
	 * Moves the three lanes one step per call and rebuilds their rectangles. sta1 to sta3 are the
	 * 15-high areas tested by badCollision, and click1 to click3 are 22-high touch zones over the
	 * same x range, tested by handleInput and render. Lane widths grow with the level, from 15 on
	 * l1 up to 30.
	 */
	public void placeStars() {
	if (levels == Levels.l1) {
	
		
		// sp1 and sp3 share speed, so one test turns both: the sign flips when sp3 would pass 122
		// minus the lane width or sp1 would drop below 8. On l1 with speed 0.2, an sp3.x above 122
		// - 0.2 - 15 = 106.8 reverses both lanes.
		if(Crash.sp3.x > (122-Crash.speed)-15 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		// sp2 turns on its own with highspeed, between the same limits.
		if (Crash.sp2.x > (122-Crash.highspeed)-15 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		Crash.sp3.x += Crash.speed;

		
		// The rectangles are rebuilt after the move, so this frame's collision and touch tests see
		// the new x.
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 15, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 15, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 15, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 15, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 15, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 15, 22);
	} else if (levels == Levels.l2) {
	
		
		// Each level subtracts the same width it gives the rectangles below, so every lane's right
		// edge turns near x 122.
		if(Crash.sp3.x > (122-Crash.speed)-20 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		if (Crash.sp2.x > (122-Crash.highspeed)-20 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		Crash.sp3.x += Crash.speed;

		
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
	} else if (levels == Levels.l3) {
	
		
		if(Crash.sp3.x > (122-Crash.speed)-20 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		if (Crash.sp2.x > (122-Crash.highspeed)-20 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		Crash.sp3.x += Crash.speed;

		
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
	} else if (levels == Levels.l4) {
	
		
		// l4 widens only sp2 to 30, l5 widens sp1 and sp3 to 30, and l6 widens all three.
		if(Crash.sp3.x > (122-Crash.speed)-20 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		if (Crash.sp2.x > (122-Crash.highspeed)-30 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		Crash.sp3.x += Crash.speed;

		
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
	} else if (levels == Levels.l5) {
	
		
		if(Crash.sp3.x > (122-Crash.speed)-30 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		if (Crash.sp2.x > (122-Crash.highspeed)-20 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		Crash.sp3.x += Crash.speed;

		
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);
	} else if (levels == Levels.l6) {
	
		
		if(Crash.sp3.x > (122-Crash.speed)-30 || (Crash.sp1.x+Crash.speed) < 8) {
			Crash.speed = -Crash.speed;
		}
		if (Crash.sp2.x > (122-Crash.highspeed)-30 || (Crash.sp2.x+Crash.highspeed) < 8) {
			Crash.highspeed = -Crash.highspeed;
		}
		
		
		Crash.sp1.x += Crash.speed;
		Crash.sp3.x += Crash.speed;
		Crash.sp2.x += Crash.highspeed;
		
		
		Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
		Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
		Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);
		
	Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
	Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
	Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);
	}
	}

	/**
	 * True when the rectangle overlaps any of Crash.box1 to box4. getScores passes each of s1 to
	 * s6 in turn.
	 */
	public boolean goodCollision(Rectangle player) {
		return Crash.box1.overlaps(player) || Crash.box2.overlaps(player) || Crash.box3.overlaps(player) || Crash.box4.overlaps(player);
	}

	/**
	 * True when the rectangle overlaps any of the three lane rectangles that placeStars sets.
	 */
	public boolean badCollision(Rectangle player) {
		return Crash.sta1.overlaps(player) || Crash.sta2.overlaps(player) || Crash.sta3.overlaps(player);
	}

	/**
	 * Keeps hscore as the highest score reached in this attempt, truncated to int, so a score of
	 * 250.9 is stored as 250. update calls it before getScores, so it sees the previous frame's
	 * score.
	 */
	public void saveLevelBest() {
		if (Crash.score >= Crash.prefs.getInteger("hscore")) {
			Crash.prefs.putInteger("hscore", (int) Crash.score);
			Crash.prefs.flush();
		}
	}

	public void getScores(float dt) {
		timer += dt;
		if (timer > 3) {
			// Scoring needs status play, which only the start button sets.
			if (Crash.status.equals("play")) {
				if (Gdx.input.isTouched()) {
					// The else-if chain rewards at most one sprite per frame: the first of s1 to
					// s6 that overlaps a good box. About 0.333 is therefore the most one frame can
					// add, and score1 moves in step with score.
					if ( this.goodCollision(Crash.s1)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					} else if ( this.goodCollision(Crash.s2)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					} else if ( this.goodCollision(Crash.s3)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					} else if ( this.goodCollision(Crash.s4)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					} else if ( this.goodCollision(Crash.s5)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					} else if ( this.goodCollision(Crash.s6)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}
					
					// This compares the live score, so a penalty never lowers "highScore".
					if (Crash.score >= Crash.prefs.getInteger("highScore", 0)) {
						Crash.prefs.putInteger("highScore", (int) Crash.score);
						Crash.prefs.flush();
					}
				}
				// The stored score is written before this frame's penalty, and render shows this
				// stored value. The shown number therefore lags a penalty by one frame and drops
				// the fraction, so 12.67 shows as 12 and -1.67 as -1.
				Crash.prefs.putInteger("score", (int) Crash.score);
				Crash.prefs.flush();
				System.out.println(Crash.score);
				// Penalties apply whether or not the screen is touched, again at most once per
				// frame for the first sprite found on a lane rectangle. At about 1.667 each, one
				// bad frame undoes five good ones.
				if (this.badCollision(Crash.s1)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				} else if (this.badCollision(Crash.s2)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				} else if (this.badCollision(Crash.s3)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				} else if (this.badCollision(Crash.s4)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				} else if (this.badCollision(Crash.s5)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				} else if (this.badCollision(Crash.s6)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}
			}
		}
	}

		/**
		 * Bounces each of the six sprites inside x 8 to 117 and y 18 to 70, then rebuilds s1 to s6
		 * as size-by-size squares at the new positions for the collision tests.
		 */
		public void spriteMotion() {
			// The test looks one step ahead. With pos1.x 116.9 and velocity 0.5, 116.9 > 117 - 0.5
			// flips the velocity, and x becomes 116.4; with zero velocity nothing moves.
			if (Crash.pos1.x > (117-Crash.velocity1.x) || (Crash.pos1.x+Crash.velocity1.x) < 8.0f) {
			       Crash.velocity1.x = -Crash.velocity1.x;
			}
			Crash.pos1.x += Crash.velocity1.x;

			if (Crash.pos1.y > (70-Crash.velocity1.y) || (Crash.pos1.y+Crash.velocity1.y) < 18.0f) {
			       Crash.velocity1.y = -Crash.velocity1.y;
			}
			Crash.pos1.y += Crash.velocity1.y;
			if (Crash.pos2.x > (117-Crash.velocity2.x) || (Crash.pos2.x+Crash.velocity2.x) < 8.0f) {
			       Crash.velocity2.x = -Crash.velocity2.x;
			}
			Crash.pos2.x += Crash.velocity2.x;

			if (Crash.pos2.y > (70-Crash.velocity2.y) || (Crash.pos2.y+Crash.velocity2.y) < 18.0f) {
			       Crash.velocity2.y = -Crash.velocity2.y;
			}
			Crash.pos2.y += Crash.velocity2.y;

			if (Crash.pos3.x > (117-Crash.velocity3.x) || (Crash.pos3.x+Crash.velocity3.x) < 8.0f) {
			       Crash.velocity3.x = -Crash.velocity3.x;
			}
			Crash.pos3.x += Crash.velocity3.x;

			if (Crash.pos3.y > (70-Crash.velocity3.y) || (Crash.pos3.y+Crash.velocity3.y) < 18.0f) {
			       Crash.velocity3.y = -Crash.velocity3.y;
			}
			Crash.pos3.y += Crash.velocity3.y;

			if (Crash.pos4.x > (117-Crash.velocity4.x) || (Crash.pos4.x+Crash.velocity4.x) < 8.0f) {
			       Crash.velocity4.x = -Crash.velocity4.x;
			}
			Crash.pos4.x += Crash.velocity4.x;

			if (Crash.pos4.y > (70-Crash.velocity4.y) || (Crash.pos4.y+Crash.velocity4.y) < 18.0f) {
			       Crash.velocity4.y = -Crash.velocity4.y;
			}
			Crash.pos4.y += Crash.velocity4.y;

			if (Crash.pos5.x > (117-Crash.velocity5.x) || (Crash.pos5.x+Crash.velocity5.x) < 8.0f) {
			       Crash.velocity5.x = -Crash.velocity5.x;
			}
			Crash.pos5.x += Crash.velocity5.x;

			if (Crash.pos5.y > (70-Crash.velocity5.y) || (Crash.pos5.y+Crash.velocity5.y) < 18.0f) {
			       Crash.velocity5.y = -Crash.velocity5.y;
			}
			Crash.pos5.y += Crash.velocity5.y;

			if (Crash.pos6.x > (117-Crash.velocity6.x) || (Crash.pos6.x+Crash.velocity6.x) < 8.0f) {
			       Crash.velocity6.x = -Crash.velocity6.x;
			}
			Crash.pos6.x += Crash.velocity6.x;

			if (Crash.pos6.y > (70-Crash.velocity6.y) || (Crash.pos6.y+Crash.velocity6.y) < 18.0f) {
			       Crash.velocity6.y = -Crash.velocity6.y;
			}
			Crash.pos6.y += Crash.velocity6.y;
		      
		      // render draws ss1 to ss6 with the same size and positions, so what is drawn matches
		      // what is tested.
		      Crash.s1.set(Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
		      Crash.s2.set(Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
		      Crash.s3.set(Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
		      Crash.s4.set(Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
		      Crash.s5.set(Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
		      Crash.s6.set(Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);
		}

	/**
	 * Acts only while the screen is touched, after converting the touch into world coordinates in
	 * Crash.mouse. update and render later read that same point, so between touches it keeps the
	 * last touched position.
	 */
	@Override
	public void handleInput() {
		
		if (Gdx.input.isTouched()) {
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			Crash.adsController.adLoaded();
			// Switching state does not return early; the rest of this method still runs on this
			// frame.
			if (Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
			gsm.set(new Chapter6Menu(gsm));
			}
			// justTouched keeps a held finger from building a new state every frame. The stored
			// score is cleared first so the display reads 0.
			if (Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.putInteger("score", 0);
				Crash.score = 0;
				Crash.prefs.flush();
				gsm.set(new Chapter6(gsm, levels));
			}
			// start is checked with isTouched, so every frame the button stays held picks fresh
			// random velocities, each axis taking one of the first 21 entries of Crash.vec.
			if (Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "play";	
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);	
			}
			// Pausing zeroes every velocity and leaves play, which also stops getScores from
			// scoring or penalising.
			if (Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "paused";
				Crash.velocity1.set(0, 0);
				Crash.velocity2.set(0, 0);
				Crash.velocity3.set(0, 0);
				Crash.velocity4.set(0, 0);
				Crash.velocity5.set(0, 0);
				Crash.velocity6.set(0, 0);
			}
			// Touching a click zone while a sprite overlaps it flips the sprite's y velocity and
			// sets y to 27.1, just above the 5 + 22 = 27 top of every click zone. It then adds the
			// new velocity once and plays the sound at volume 0.25. The same block repeats for all
			// six sprites against click1, click2 and click3.
			if (Crash.s1.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click1)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
				}
			}
			if (Crash.s2.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click1)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
				}
			}
			if (Crash.s3.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click1)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
				}
			}
			if (Crash.s4.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click1)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
				}
			}
			if (Crash.s5.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click1)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
				}
			}
			if (Crash.s6.overlaps(Crash.click1)) {
				if (Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click1)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
				}
			}

			if (Crash.s1.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click2)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
				}
			}
			if (Crash.s2.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click2)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
				}
			}
			if (Crash.s3.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click2)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
				}
			}
			if (Crash.s4.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click2)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
				}
			}
			if (Crash.s5.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click2)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
				}
			}
			if (Crash.s6.overlaps(Crash.click2)) {
				if (Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click2)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
				}
			}

			if (Crash.s1.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click3)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
				}
			}
			if (Crash.s2.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click3)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
				}
			}
			if (Crash.s3.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click3)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
				}
			}
			if (Crash.s4.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click3)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
				}
			}
			if (Crash.s5.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click3)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
				}
			}
			if (Crash.s6.overlaps(Crash.click3)) {
				if (Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click3)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
				}
			}
			
		}
	}

	/**
	 * handleInput and placeStars run before isCompleted. On the frame that reaches 1000, motion and
	 * scoring are already skipped.
	 */
	@Override
	public void update(float dt) {
		handleInput();
		placeStars();
		isCompleted();
		// Motion, the best-score save and scoring stop once isFinished is yes, whether from
		// completion or failure.
		if (Crash.isFinished.equals("no")) {
			this.spriteMotion();
			this.saveLevelBest();
			this.getScores(dt);
			Crash.adsController.adLoaded();
		}
		
		// The attempt fails once the score drops 200 below the best in this attempt. For example,
		// with an hscore of 300 and a score of 100, 300 - 100 = 200, so the attempt ends. A
		// negative score ends it only at -1000.
		if (Crash.prefs.getInteger("hscore")-Crash.score >= 200 && (Crash.score >= 0) || Crash.score <= -1000) {
			Crash.isFinished = "yes";
		}

		// After a failure, a tap on the player rectangle restarts the same level. adshowed is
		// removed first so the next failure can show an ad again.
		if (levels.equals(Levels.l1) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l1));
			}
		} else if (levels.equals(Levels.l2) && Crash.isFinished.equals("yes")  && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l2));
			}
		} else if (levels.equals(Levels.l3) && Crash.isFinished.equals("yes")  && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l3));
			}
		} else if (levels.equals(Levels.l4) && Crash.isFinished.equals("yes")  && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l4));
			}
		} else if (levels.equals(Levels.l5) && Crash.isFinished.equals("yes")  && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l5));
			}
		} else if (levels.equals(Levels.l6) && Crash.isFinished.equals("yes")  && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter6(gsm, Levels.l6));
			}
		} if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			Crash.adTimer += dt;
			if (Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			} 
		} if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			Crash.adTimer += dt;
			if (Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			} 
		}
	}

	/**
	 * Draws in the 160 by 100 world of Crash.cam: the background, then the playing, failed or
	 * completed screen, picked by the two finish flags.
	 */
	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.levelPic, 0, 0, 160, 100);
		if (Crash.isFinished.equals("no")) {
			sb.draw(Crash.ss1, Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
			sb.draw(Crash.ss2, Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
			sb.draw(Crash.ss3, Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
			sb.draw(Crash.ss4, Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
			sb.draw(Crash.ss5, Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
			sb.draw(Crash.ss6, Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);
			// Each lane is drawn at the width its level gives it in placeStars. While the touch is
			// inside its click zone, the lane is drawn one unit wider and taller and shifted half
			// a unit, so it looks pressed in place.
			if (levels.equals(Levels.l1)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 16, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 15, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 16, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 15, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 16, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 15, 15.2f);
			}
		} else if (levels.equals(Levels.l2)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
			}
		} else if (levels.equals(Levels.l3)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
			}
		} else if (levels.equals(Levels.l4)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
			}
		} else if (levels.equals(Levels.l5)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 21, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
			}
		} else if (levels.equals(Levels.l6)) {
			if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
			}
			if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 31, 16.2f);
			} else {
				sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
			}
		}
			// The number shown is the int stored by getScores, not Crash.score itself; 1000 is the
			// target that isCompleted checks.
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 127.5f, 60);
			Crash.fontRender(sb, "1000", 127.5f, 41);
			// back and restart shrink by one unit while pressed, and start and pause grow by one
			// unit.
			if (Gdx.input.isTouched() && Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 128.5f, 6.5f, 25, 7);
			} else {
				sb.draw(Crash.star1, 128, 6, 26, 8);
			}
			if (Gdx.input.isTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 128.5f, 20.5f, 25, 7);
			} else {
				sb.draw(Crash.star1, 128, 20, 26, 8);
			}
			if (Gdx.input.isTouched() && Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 4.5f, 77.7f, 21, 6);
			} else {
				sb.draw(Crash.star1, 5, 78.2f, 20, 5);
			}
			if (Gdx.input.isTouched() && Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 104.5f, 77.7f, 21, 6);
			} else {
				sb.draw(Crash.star1, 105, 78.2f, 20, 5);
			}
			
		} else if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			// The failed screen shows the last stored score beside the target.
			sb.draw(Crash.failed, 0, 0, 160, 100);
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 53.0f, 47);
			Crash.fontRender(sb, "1000", 120.0f, 47);
		} else if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			sb.draw(Crash.finished, 0, 0, 160, 100);
			// A completed attempt shows 1000 in both slots, whatever the final score was.
			Crash.fontRender(sb, "1000", 53.0f, 47);
			Crash.fontRender(sb, "1000", 120.0f, 47);
			// On the completed screen, touching the player area returns to the Chapter6Menu.
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new Chapter6Menu(gsm));
			}
		}
		sb.end();
	}

	/**
	 * Holds no resources of its own; every texture, sound and rectangle it uses is reached through
	 * Crash.
	 */
	@Override
	public void dispose() {
		
	}

}
