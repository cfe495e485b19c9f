/*
 * Runs one level of the chapter as a game state: touches bounce six moving sprites off three star
 * pads, and the score climbs or falls each frame with what those sprites overlap. All game data
 * lives in static Crash fields and in Crash.prefs, so the constructor must reset what an earlier
 * session left behind. Each frame, update runs handleInput, placeStars and isCompleted, then
 * spriteMotion, saveLevelBest, placeStars again and getScores while the level is unfinished. After
 * that it handles the fail and ad timing. render reads the same shared fields and draws the
 * playing, failed or completed screen from isFinished and isComplete.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter1Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

public class Chapter1 extends State {
	/**
	 * Seconds accumulated by getScores; scoring waits until this passes 3. It counts while paused
	 * too, and a restart builds a new instance, so it starts again at 0.
	 */
	private float timer = 0f;

	/**
	 * setLevels must run before placeStars, because placeStars reads levels. A level outside
	 * l1..l6 keeps the previous addend and leaves the star rectangles as they were. An
	 * interstitial ad is requested on every construction, including restarts.
	 */
	@SuppressWarnings("static-access")
	public Chapter1(GameStateManager gsm,Levels levels) {
		super(gsm);
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();
		setLevels(levels);
		placeStars();
		Crash.score = 0;
		// Clearing "adshowed" lets update show one ad again when this session finishes.
		Crash.prefs.remove("adshowed");
		Crash.adsController.adLoaded();
		Crash.prefs.putInteger("score", 0);
		// "what" is written and then removed, so after the flush the key is simply absent.
		Crash.prefs.putInteger("what", 0);
		Crash.prefs.remove("what");
		// Removing "hscore" makes saveLevelBest and the 200-point drop check in update start from
		// the getInteger default of 0. The best score is therefore per session, not kept between
		// runs.
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		Crash.isFinished = "no";
		Crash.isComplete = "no";
		// Paused with zero velocities, the sprites stay still until the start button sets status
		// to "play" and picks velocities.
		Crash.status = "paused";
		Crash.velocity1.set(0f, 0f);
		Crash.velocity2.set(0f, 0f);		
		Crash.velocity3.set(0f, 0f);
		Crash.velocity4.set(0f, 0f);		
		Crash.velocity5.set(0f, 0f);
		Crash.velocity6.set(0f, 0f);				
		Crash.sp1.set(8, 5);
		// nextInt(45) gives 0..44, so the middle star's x falls in 30..74, between the fixed left
		// (8) and right (90) stars. All three sit at y 5.
		Crash.sp2.set(Crash.random.nextInt(45)+30, 5);
		Crash.sp3.set(90, 5);
	    Crash.speed = .15f;
		// The level sets the points per touched frame that getScores adds as addend/3: 3 for l1, 2
		// for l2, and 1 for l3 to l6.
		if (levels.equals(Levels.l1)) {
			Crash.addend = 3;
		}
		if (levels.equals(Levels.l2)) {
			Crash.addend = 2;
		}
		if (levels.equals(Levels.l3)) {
			Crash.addend = 1;
		}
		if (levels.equals(Levels.l4)) {
			Crash.addend = 1;
		}
		if (levels.equals(Levels.l5)) {
			Crash.addend = 1;
		}
		if (levels.equals(Levels.l6)) {
			Crash.addend = 1;
		}
		Crash.subtraend = 5;
		// Each start x is 10..109 (nextInt(100)+10) and each y is 20..67 (nextInt(48)+20). That is
		// roughly inside the x 8..117 and y 18..70 box that spriteMotion bounces within.
		Crash.pos1.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
		Crash.pos2.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
		Crash.pos3.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
		Crash.pos4.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
		Crash.pos5.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
		Crash.pos6.set(Crash.random.nextInt(100) + 10,Crash.random.nextInt(48)+ 20);
	}

	/**
	 * Checked every update, before scoring. Falling to -1000 or below sets only isFinished, so
	 * render shows the failed screen. Reaching 1000 sets both flags and unlocks the next level
	 * key; l6 writes "level21". Once finished, scoring stops, so the unlock write and flush repeat
	 * every frame while the score stays at or above 1000.
	 */
	@SuppressWarnings("static-access")
	public void isCompleted() {
		if (Crash.score<=-1000) {
			Crash.isFinished = "yes";
		}
		if (levels.equals(Levels.l1)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level2", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l2)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level3", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l3)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level4", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l4)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level5", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l5)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level6", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l6)) {
			if (Crash.score >= 1000) {
			Crash.prefs.putInteger("level21", 1);
			Crash.prefs.flush();
			Crash.isFinished = "yes";
			Crash.isComplete = "yes";
			}
		}
	}

	/**
	 * Stores into the levels field inherited from State. placeStars, isCompleted, update and
	 * render all branch on it.
	 */
	public void setLevels(Levels levels) {
		this.levels = levels;
	}

	/**
	 * Builds each star's collision rectangle (height 15) and touch rectangle (height 22) from the
	 * same origin, so a touch pad reaches 7 units above the star. With sp.y at 5, every pad's top
	 * edge is y 27. l4 widens only the middle star to 30, l5 widens the outer two, and l6 widens
	 * all three. The result depends only on levels and sp1..sp3, so calling it several times per
	 * frame gives the same rectangles.
	 */
	public void placeStars() {
		if (levels == Levels.l1) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 15, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 15, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 15, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 15, 22); // left bottom
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 15, 22); // middle bottom
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 15, 22); // right bottom
		} else if (levels == Levels.l2) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
		} else if (levels == Levels.l3) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22); // left
																		// bottom
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22); // middle
																		// bottom
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22); // right
																		// bottom
		} else if (levels == Levels.l4) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22); // left bottom
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22); // middle bottom
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22); // right bottom
		} else if (levels == Levels.l5) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22); // left bottom
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22); // right bottom
		} else if (levels == Levels.l6) {
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22); // left bottom
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22); // right bottom
		}
	}


	/**
	 * True when the given rectangle overlaps any of box1 to box4. getScores uses this as the
	 * condition for gaining points.
	 */
	public boolean goodCollision(Rectangle player) {
		return (Crash.box1.overlaps(player) || Crash.box2.overlaps(player) || Crash.box3.overlaps(player) || Crash.box4.overlaps(player));
	}
	/**
	 * True when the rectangle overlaps any star collision rectangle. getScores uses this as the
	 * condition for losing points.
	 */
	public boolean badCollision(Rectangle player) {
		return (Crash.sta1.overlaps(player) || Crash.sta2.overlaps(player) || Crash.sta3.overlaps(player));
	}
	/**
	 * Uses >=, so an equal score rewrites the key. The (int) cast truncates toward zero: 12.67 is
	 * stored as 12. A negative score never passes the check, because the constructor's removal
	 * leaves the default of 0.
	 */
	public void saveLevelBest() {
		if (Crash.score>=Crash.prefs.getInteger("hscore")) {
			Crash.prefs.putInteger("hscore", (int)Crash.score);
			Crash.prefs.flush();
		}
	}
	/**
	 * Scoring is active only after 3 seconds of accumulated time and while status is "play".
	 * update calls spriteMotion first, so s1 to s6 hold this frame's positions here.
	 */
	public void getScores(float dt) {
		timer += dt;
		if (timer > 3 && Crash.status.equals("play")) {
			if (Gdx.input.isTouched()) {
				// The else-if chain awards at most one increment per frame, even when several
				// sprites overlap boxes at once.
				if (goodCollision(Crash.s1)) {
					// addend is a float, so addend/3 keeps its fraction: level l1 (addend 3) gives
					// 1 per touched frame, l2 gives 2/3 and l3..l6 give 1/3.
					Crash.score += Crash.addend/3;			
					Crash.score1 += Crash.addend/3;								
				} else if (goodCollision(Crash.s2)) {
					Crash.score += Crash.addend/3;		
					Crash.score1 += Crash.addend/3;
				} else if (goodCollision(Crash.s3)) {
					Crash.score += Crash.addend/3;			
					Crash.score1 += Crash.addend/3;
				} else if (goodCollision(Crash.s4)) {
					Crash.score += Crash.addend/3;
					Crash.score1 += Crash.addend/3;
				} else if (goodCollision(Crash.s5)) {
					Crash.score += Crash.addend/3;
					Crash.score1 += Crash.addend/3;
				} else if (goodCollision(Crash.s6)) {
					Crash.score += Crash.addend/3;
					Crash.score1 += Crash.addend/3;
				}
				// This compares the live Crash.score, so a penalty never lowers highScore.
				if (Crash.score >= Crash.prefs.getInteger("highScore", 0)) {
					Crash.prefs.putInteger("highScore",(int)Crash.score);
					Crash.prefs.flush();
				}
			}
			// The stored score is truncated to an int, and render shows this stored value, not
			// Crash.score. A live 2.67 displays as 2, and -1.67 displays as -1.
			Crash.prefs.putInteger("score", (int)Crash.score);
			Crash.prefs.flush();
			System.out.println(Crash.score);
			// Like the gain chain, only the first overlapping sprite counts, so a frame loses at
			// most one subtraend/3 however many sprites touch stars.
			if (badCollision(Crash.s1)) {
				// subtraend is 5, so 5/3 is lost per frame. The loss is applied every frame a
				// sprite overlaps a star, whether or not the screen is touched.
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			} else if (badCollision(Crash.s2)) {
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			} else if (badCollision(Crash.s3)) {
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			} else if (badCollision(Crash.s4)) {
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			} else if (badCollision(Crash.s5)) {
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			} else if (badCollision(Crash.s6)) {
				Crash.score -= Crash.subtraend/3;
				Crash.score1 -= Crash.subtraend/3;
			}
		}
	}
	/**
	 * For each sprite and each axis, the velocity is reversed when the next step would leave the
	 * range (x 8..117, y 18..70), and then the step is applied. Example: x 115 with vx 3 fails 115
	 * > 114, so vx becomes -3 and x becomes 112. The rectangles s1 to s6 are then rebuilt at the
	 * new positions with side Crash.size, so later overlap tests see the moved sprites.
	 */
	public void spriteMotion() {
		if ((Crash.pos1.x > 117-Crash.velocity1.x)|| (Crash.pos1.x+Crash.velocity1.x  < 8)) {
			Crash.velocity1.x = -Crash.velocity1.x;
		}
		Crash.pos1.x = Crash.pos1.x+Crash.velocity1.x;
		if ((Crash.pos1.y > 70-Crash.velocity1.y)|| (Crash.pos1.y+Crash.velocity1.y  < 18)) {
			Crash.velocity1.y = -Crash.velocity1.y;
		}
		Crash.pos1.y = Crash.pos1.y+Crash.velocity1.y;
		if ((Crash.pos2.x > 117-Crash.velocity2.x)|| (Crash.pos2.x+Crash.velocity2.x  < 8)) {
			Crash.velocity2.x = -Crash.velocity2.x;
		}
		Crash.pos2.x = Crash.pos2.x+Crash.velocity2.x;
		if ((Crash.pos2.y > 70-Crash.velocity2.y)|| (Crash.pos2.y+Crash.velocity2.y  < 18)) {
			Crash.velocity2.y = -Crash.velocity2.y;
		}
		Crash.pos2.y = Crash.pos2.y+Crash.velocity2.y;
		if ((Crash.pos3.x > 117-Crash.velocity3.x)|| (Crash.pos3.x+Crash.velocity3.x  < 8)) {
			Crash.velocity3.x = -Crash.velocity3.x;
		}
		Crash.pos3.x = Crash.pos3.x+Crash.velocity3.x;
		if ((Crash.pos3.y > 70-Crash.velocity3.y)|| (Crash.pos3.y+Crash.velocity3.y  < 18)) {
			Crash.velocity3.y = -Crash.velocity3.y;
		}
		Crash.pos3.y = Crash.pos3.y+Crash.velocity3.y;
		if ((Crash.pos4.x > 117-Crash.velocity4.x)|| (Crash.pos4.x+Crash.velocity4.x  < 8)) {
			Crash.velocity4.x = -Crash.velocity4.x;
		}
		Crash.pos4.x = Crash.pos4.x+Crash.velocity4.x;
		if ((Crash.pos4.y > 70-Crash.velocity4.y)|| (Crash.pos4.y+Crash.velocity4.y  < 18)) {
			Crash.velocity4.y = -Crash.velocity4.y;
		}
		Crash.pos4.y = Crash.pos4.y+Crash.velocity4.y;
		if ((Crash.pos5.x > 117-Crash.velocity5.x)|| (Crash.pos5.x+Crash.velocity5.x  < 8)) {
			Crash.velocity5.x = -Crash.velocity5.x;
		}
		Crash.pos5.x = Crash.pos5.x+Crash.velocity5.x;
		if ((Crash.pos5.y > 70-Crash.velocity5.y)|| (Crash.pos5.y+Crash.velocity5.y  < 18)) {
			Crash.velocity5.y = -Crash.velocity5.y;
		}
		Crash.pos5.y = Crash.pos5.y+Crash.velocity5.y;
		if ((Crash.pos6.x > 117-Crash.velocity6.x)|| (Crash.pos6.x+Crash.velocity6.x  < 8)) {
			Crash.velocity6.x = -Crash.velocity6.x;
		}
		Crash.pos6.x = Crash.pos6.x+Crash.velocity6.x;
		if ((Crash.pos6.y > 70-Crash.velocity6.y)|| (Crash.pos6.y+Crash.velocity6.y  < 18)) {
			Crash.velocity6.y = -Crash.velocity6.y;
		}
		Crash.pos6.y = Crash.pos6.y+Crash.velocity6.y;
		Crash.s1.set(Crash.pos1.x,Crash.pos1.y, Crash.size, Crash.size);
		Crash.s2.set(Crash.pos2.x,Crash.pos2.y, Crash.size, Crash.size);
		Crash.s3.set(Crash.pos3.x,Crash.pos3.y, Crash.size, Crash.size);
		Crash.s4.set(Crash.pos4.x,Crash.pos4.y, Crash.size, Crash.size);
		Crash.s5.set(Crash.pos5.x,Crash.pos5.y, Crash.size, Crash.size);
		Crash.s6.set(Crash.pos6.x,Crash.pos6.y, Crash.size, Crash.size);

	}
	/**
	 * Reacts only while the screen is touched. The touch point is unprojected through the camera
	 * into the same world coordinates the rectangles use, and render reads the stored Crash.mouse
	 * later. gsm.set does not return from this method, so the checks after a back or restart tap
	 * still run in the same frame.
	 */
	@Override
	public void handleInput() {
		if (Gdx.input.isTouched()) {
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			Crash.adsController.adLoaded();
			// Back needs no fresh touch, so holding inside it keeps calling gsm.set with a new
			// menu each frame.
			if (Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new Chapter1Menu(gsm));
			}
			// justTouched means a held finger restarts only once, not on every frame.
			if (Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.putInteger("score", 0);
				Crash.score = 0;
				Crash.prefs.flush();
				// Restart starts the same level of this chapter again, after zeroing score both in
				// memory and in prefs.
				gsm.set(new Chapter1(gsm,levels));
			}
			// Indices come from nextInt(21), which is 0..20, so Crash.vec needs at least 21
			// entries. Holding the finger on start picks new velocities every frame.
			if (Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "play";
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
			}
			// Zeroing velocities makes spriteMotion leave positions unchanged. getScores also
			// skips scoring while status is "paused".
			if (Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "paused";
				Crash.velocity1.set(0, 0);
				Crash.velocity2.set(0, 0);
				Crash.velocity3.set(0, 0);	
				Crash.velocity4.set(0, 0);
				Crash.velocity5.set(0, 0);
				Crash.velocity6.set(0, 0);			
			}
			// A sprite bounces only when it overlaps a touch pad and the touch lies inside that
			// same pad. Example with vy -2: vy becomes 2 and y snaps to 27.1, just above the pad
			// top at 27. The step here gives 29.1, and spriteMotion then adds 2 more in the same
			// update, giving 31.1.
			if (Crash.s1.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click1)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
			}
			// The same bounce check as above repeats for every sprite against each of the three
			// pads, so a sprite can be handled by more than one block in a frame.
			if (Crash.s2.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click1)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click1)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click1)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click1)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click1)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
			}
			if (Crash.s1.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click2)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
			}
			if (Crash.s2.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click2)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click2)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click2)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click2)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click2)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
			}
			if (Crash.s1.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click3)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
			}
			if (Crash.s2.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click3)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click3)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click3)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click3)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click3)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
			}
		}
	}

	/**
	 * handleInput runs first, so Crash.mouse is current for the retry check below. isCompleted
	 * runs before scoring, so the frame that crosses ±1000 is detected on the next update.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void update(float dt) {
		handleInput();
		placeStars();
		isCompleted();
		if (Crash.isFinished.equals("no")) {
			spriteMotion();

			saveLevelBest();
			placeStars();
			getScores(dt);
			Crash.adsController.adLoaded();

		}
		// Finishes the level as failed once the score drops 200 or more below the session best
		// while still non-negative. Example: hscore 500 and score 300 gives a difference of 200,
		// so the level ends.
		if (Crash.prefs.getInteger("hscore")-Crash.score>=200) {
			if (Crash.score>=0) {
				Crash.isFinished = "yes";
				
			}
		}
		// On the failed screen, a fresh touch inside Crash.player rebuilds this same level and
		// clears the ad flag.
		if (levels.equals(Levels.l1)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l1));
				}
			}
		} else if (levels.equals(Levels.l2)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l2));
				}
			}
		} else if (levels.equals(Levels.l3)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l3));
				}
			}
		} else if (levels.equals(Levels.l4)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l4));
				}
			}
		} else if (levels.equals(Levels.l5)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l5));
				}
			}
		} else if (levels.equals(Levels.l6)) {
			if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
				if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
					Crash.prefs.remove("adshowed");
					gsm.set(new Chapter1(gsm,Levels.l6));
				}
			}
		}
		// adTimer is static, and the constructor does not reset it; only showing an ad sets it
		// back to 0. After more than 2 seconds on a finished screen, one ad is shown and
		// "adshowed" blocks repeats until render, retry or the constructor clears it.
		if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			Crash.adTimer+=dt;
			if (Crash.prefs.getInteger("adshowed", 0)==0) {
				if (Crash.adTimer>2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
				}
			}
		}
		// The completed screen uses the same one-ad rule as the failed screen, sharing the same
		// timer and flag.
		if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			Crash.adTimer+=dt;
			if (Crash.prefs.getInteger("adshowed", 0)==0) {
				if (Crash.adTimer>2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
				}
			}
		}
	}
	@SuppressWarnings("static-access")
	@Override
	public void render(SpriteBatch sb) {
		// camera
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		// The background fills 160 by 100 world units, the same space the button and star
		// positions use.
		sb.draw(Crash.levelPic, 0, 0, 160, 100);
		if (Crash.isFinished.equals("no")) {
			// The ad flag is cleared on every playing frame, so the next finish can show an ad
			// again.
			Crash.prefs.remove("adshowed");
			sb.draw(Crash.ss1,Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
			sb.draw(Crash.ss2,Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
			sb.draw(Crash.ss3,Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
			sb.draw(Crash.ss4,Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
			sb.draw(Crash.ss5,Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
			sb.draw(Crash.ss6,Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);
			// Shows the integer score stored by getScores next to the fixed 1000 target.
			Crash.fontRender(sb,Integer.toString(Crash.prefs.getInteger("score")),127.5f,60);
			Crash.fontRender(sb,"1000",127.5f,41);
			
			// While a star's touch pad is pressed, the star is drawn half a unit lower-left and
			// one unit larger, so it appears pressed. Widths follow the same per-level sizes as
			// placeStars.
			if (levels.equals(Levels.l1)) {				
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 15, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 15, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 15, 15.2f);
				}
			} else if (levels.equals(Levels.l2)) {
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l3)) {
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l4)) {
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l5)) {
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}
			} else if (levels.equals(Levels.l6)) {
				if (Gdx.input.isTouched()&&Crash.click1.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp1.x-.5f, Crash.sp1.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click2.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp2.x-.5f, Crash.sp2.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x, Crash.mouse.y) ) {
					sb.draw(Crash.star1, Crash.sp3.x-.5f, Crash.sp3.y-.5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}
			}
			// The back, restart, start and pause buttons also shift by half a unit and change size
			// while pressed. Their positions have to match the rectangles handleInput tests.
			if (Gdx.input.isTouched()&&Crash.back.contains(Crash.mouse.x, Crash.mouse.y) ) {
				sb.draw(Crash.star1, 128.5f, 6.5f, 25,7);
			} else {
				sb.draw(Crash.star1, 128, 6, 26, 8);
			}
			if (Gdx.input.isTouched()&&Crash.restart.contains(Crash.mouse.x, Crash.mouse.y) ) {
				sb.draw(Crash.star1, 128.5f, 20.5f, 25,7);
			} else {
				sb.draw(Crash.star1, 128, 20, 26, 8);
			}
			if (Gdx.input.isTouched()&&Crash.start.contains(Crash.mouse.x, Crash.mouse.y) ) {
				sb.draw(Crash.star1, 4.5f, 77.7f, 21,6);
			} else {
				sb.draw(Crash.star1, 5, 78.2f, 20,5);
			}
			if (Gdx.input.isTouched()&&Crash.pause.contains(Crash.mouse.x, Crash.mouse.y) ) {
				sb.draw(Crash.star1, 104.5f, 77.7f, 21,6);
			} else {
				sb.draw(Crash.star1, 105, 78.2f, 20,5);
			}
		}  else if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			sb.draw(Crash.failed, 0,0,160,100);
			Crash.fontRender(sb,Integer.toString(Crash.prefs.getInteger("score")),53,47);
			Crash.fontRender(sb,"1000",120,47);
		} else if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			// The completed screen prints 1000 in both slots, whatever the actual score passed.
			sb.draw(Crash.finished, 0,0,160,100);
			Crash.fontRender(sb,"1000",53,47);
			Crash.fontRender(sb,"1000",120,47);
			// On the completed screen, a new touch inside the player area returns to the menu.
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)) {
				gsm.set(new Chapter1Menu(gsm));
			}
		}
		// end
		sb.end();
	}
	/**
	 * Releases nothing; the textures and sound drawn here are static Crash fields this class does
	 * not create.
	 */
	@Override
	public void dispose() {
		
	}
}
