/*
 * A libGDX screen for one of six chapter-two levels, in which six sprites bounce around a 160 by
 * 100 world and the player taps three boxes along the bottom to knock them back upward. Almost all
 * state lives in static fields of Crash and in Crash.prefs, and the constructor resets it on every
 * new run. Each frame, update calls handleInput, then placeStars and isCompleted, and then, while
 * the run is unfinished, spriteMotion, saveLevelBest and getScores. It then checks for failure and
 * handles retries and interstitial ads, and render draws either the play view or the failure or
 * success screen from the same flags.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter2Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Extends State and runs inside GameStateManager, which swaps it for a menu or for a fresh
 * Chapter2 through gsm.set. The levels field is inherited, not declared here.
 */
public class Chapter2 extends State{

	//exclusive memebers
	private float timer = 0;

	/**
	 * Resets every shared Crash field this screen reads, because Crash holds game state in statics
	 * that outlive the previous screen. Levels are stored before placeStars runs, since placeStars
	 * branches on them.
	 */
	public Chapter2(GameStateManager gsm, Levels levels) {
		super(gsm);
		// Ads are requested on every construction, and restart and retry both construct a new
		// Chapter2, so each new attempt shows an interstitial too.
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();
		Crash.score = 0;
		// Must come before placeStars, which reads the stored level; otherwise no branch matches
		// and the box rectangles keep their old values.
		setLevels(levels);
		placeStars();
		
		Crash.adsController.adLoaded();
		
		//set preferences
		Crash.prefs.putInteger("score", 0);
		Crash.prefs.putInteger("what" , 0);
		// After these removals, reads of "what", "hscore" and "score" fall back to the default 0.
		// This makes the high-score checks in saveLevelBest() and update() start from zero on every
		// new run.
		Crash.prefs.remove("what");
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		
		// isFinished and isComplete hold the strings "yes" and "no", and update and render compare
		// them with equals to pick the play, failure or success path. status stays "paused" until
		// the start button sets it to "play".
		Crash.isFinished = "no";
		Crash.isComplete = "no";
		Crash.status = "paused";
		// With all six velocities at zero, spriteMotion leaves the sprites where they are until
		// handleInput picks velocities on a start press.
		Crash.velocity1.set(0,0);Crash.velocity2.set(0,0);Crash.velocity3.set(0,0);
		Crash.velocity4.set(0,0);Crash.velocity5.set(0,0);Crash.velocity6.set(0,0);
		// Only the middle box moves from run to run: nextInt(30)+35 gives an x from 35 to 64, so a
		// draw of 12 puts sp2 at (47, 5). placeStars then builds sta2 and click2 from it.
		Crash.sp2.set(Crash.random.nextInt(30)+35, 5);
		Crash.speed = 0.17f;
		// getScores adds addend/3 and subtracts subtraend/3 per qualifying frame. With addend 1,
		// each rewarded frame adds 1/3, so reaching the 1000 target takes 3000 rewarded frames.
		Crash.addend = 1f;
	    Crash.subtraend = 5;
	    // Start positions fall in x 10 to 109 and y 20 to 67, inside the bounce limits of
	    // spriteMotion, which are 8 to 117 horizontally and 18 to 70 vertically.
	    Crash.pos1.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	    Crash.pos2.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	    Crash.pos3.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	    Crash.pos4.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	    Crash.pos5.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	    Crash.pos6.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
	}
	 
	/**
	 * Checked every frame, including after the run ends. At a score of 1000 or more it stores the
	 * unlock key for the next level, l6 unlocking "level31", and sets both flags to "yes", which
	 * moves render to the success screen and stops motion and scoring in update. A level other
	 * than the six leaves everything as is.
	 */
	public void isCompleted() {
		if(levels.equals(Levels.l1)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level22", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l2)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level23", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l3)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level24", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l4)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level25", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l5)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level26", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l6)) {
			if(Crash.score >= 1000) {
				Crash.prefs.putInteger("level31", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}
	}
	
	public void setLevels(Levels levels) {
		this.levels = levels;
	}
	
	/**
	 * Rebuilds the three hazard rectangles (sta, 15 tall) and the three tap rectangles (click, 22
	 * tall) from sp1 to sp3, with widths chosen by level. For example, l1 puts sp1 at (30, 5), so
	 * sta1 covers x 30 to 45 and y 5 to 20, and click1 covers the same x range with y 5 to 27. If
	 * no level matches, the rectangles keep whatever values they already had.
	 */
	public void placeStars() {
		if(levels == Levels.l1) {
			//get position of sp1 and sp3
			Crash.sp1.set(30,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,15,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,15,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,15,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,15,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,15,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,15,22);
		}else if(levels == Levels.l2) {
			//get position of sp1 and sp3
			Crash.sp1.set(30,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if(levels == Levels.l3) {
			//get position of sp1 and sp3
			Crash.sp1.set(15,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if(levels == Levels.l4) {
			//get position of sp1 and sp3
			Crash.sp1.set(12,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,30,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,30,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if(levels == Levels.l5) {
			//get position of sp1 and sp3
			Crash.sp1.set(12,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,30,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,30,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,30,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,30,22);
		}else if(levels == Levels.l6) {
			//get position of sp1 and sp3
			Crash.sp1.set(12,5);Crash.sp3.set(97,5);
			//black box positions
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,30,15); Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,30,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,30,15);
			//click box positions
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,30,22); Crash.click2.set(Crash.sp2.x,Crash.sp2.y,30,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,30,22);
		}
	}
	
	/**
	 * True when the rectangle overlaps any of box1 to box4. These four rectangles are not
	 * positioned anywhere in this file.
	 */
	public boolean goodCollision(Rectangle player) {
		return Crash.box1.overlaps(player) || Crash.box2.overlaps(player) || Crash.box3.overlaps(player) || Crash.box4.overlaps(player);
	}
	
	/**
	 * True when the rectangle touches any hazard box from placeStars, which costs points in
	 * getScores.
	 */
	public boolean badCollision(Rectangle player) {
		return Crash.sta1.overlaps(player) || Crash.sta2.overlaps(player) || Crash.sta3.overlaps(player);
	}
	
	public void saveLevelBest() {

		// Because the constructor removes "hscore", the first read returns 0, so this key tracks
		// the highest score of the current run. The failure test in update measures the drop from
		// that peak.
		if(Crash.score >= Crash.prefs.getInteger("hscore")) {
			Crash.prefs.putInteger("hscore",(int)Crash.score);
			Crash.prefs.flush();
		}
	}	
	
	/**
	 * Applies rewards and penalties to both Crash.score and Crash.score1 and mirrors the score
	 * into prefs. timer belongs to this instance, so each new Chapter2 starts again from zero.
	 */
	public void getScores(float dt) {
		timer += dt;
		// The grace period counts from screen creation, and paused time counts toward it, because
		// timer grows on every unfinished frame whatever the status.
		if(timer > 3) {
			if(Crash.status.equals("play")) {
				// A reward needs a finger on the screen, and the else-if chain credits only the
				// first sprite found in a good box. Three sprites in good boxes on the same frame
				// still earn a single addend/3.
				if(Gdx.input.isTouched()) {
					if(goodCollision(Crash.s1)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}else if(goodCollision(Crash.s2)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}else if(goodCollision(Crash.s3)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}else if(goodCollision(Crash.s4)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}else if(goodCollision(Crash.s5)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}else if(goodCollision(Crash.s6)) {
						Crash.score += Crash.addend/3;
						Crash.score1 += Crash.addend/3;
					}
					// Unlike "hscore" and "score", "highScore" is not removed by the constructor,
					// so it keeps the best score across runs and is only updated while touching.
					if(Crash.score >= Crash.prefs.getInteger("highScore", 0)){
						 Crash.prefs.putInteger("highScore", (int) Crash.score);
						 Crash.prefs.flush();
					  }
				}
				  // The stored score is truncated to an int, so a score of 2.67 shows as 2. render
				  // reads this key, not Crash.score.
				  Crash.prefs.putInteger("score", (int) Crash.score);
				  Crash.prefs.flush();	
				  System.out.println(Crash.score);
				// Penalties apply whether or not the screen is touched. As with rewards, at most
				// one sprite is charged per frame.
				if(badCollision(Crash.s1)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}else if(badCollision(Crash.s2)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}else if(badCollision(Crash.s3)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}else if(badCollision(Crash.s4)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}else if(badCollision(Crash.s5)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}else if(badCollision(Crash.s6)) {
					Crash.score -= Crash.subtraend/3;
					Crash.score1 -= Crash.subtraend/3;
				}
		}//end if
	}//end if timer
	}
	
	/**
	 * Each axis reverses its velocity before stepping whenever the next step would cross a limit.
	 * For example, with pos.x 116 and velocity.x 2, 116 > 117-2 holds, so velocity.x becomes -2
	 * and pos.x becomes 114. With pos.x 9 and velocity.x -2, 9-2 < 8 flips it to 2 and pos.x
	 * becomes 11.
	 */
	public void spriteMotion() {
		if( Crash.pos1.x > 117-Crash.velocity1.x || Crash.pos1.x + Crash.velocity1.x < 8) Crash.velocity1.x = -Crash.velocity1.x;
		Crash.pos1.x += Crash.velocity1.x;
		if( Crash.pos1.y > 70-Crash.velocity1.y || Crash.pos1.y + Crash.velocity1.y < 18) Crash.velocity1.y = -Crash.velocity1.y;
		Crash.pos1.y += Crash.velocity1.y;
		
	      if( Crash.pos2.x > 117-Crash.velocity2.x || Crash.pos2.x + Crash.velocity2.x < 8) Crash.velocity2.x = -Crash.velocity2.x;
	      Crash.pos2.x += Crash.velocity2.x;
		if( Crash.pos2.y > 70-Crash.velocity2.y || Crash.pos2.y + Crash.velocity2.y < 18) Crash.velocity2.y = -Crash.velocity2.y;
		Crash.pos2.y += Crash.velocity2.y;
		
		if( Crash.pos3.x > 117-Crash.velocity3.x || Crash.pos3.x + Crash.velocity3.x < 8) Crash.velocity3.x = -Crash.velocity3.x;
		Crash.pos3.x += Crash.velocity3.x;
		if( Crash.pos3.y > 70-Crash.velocity3.y || Crash.pos3.y + Crash.velocity3.y < 18) Crash.velocity3.y = -Crash.velocity3.y;
		Crash.pos3.y += Crash.velocity3.y;
		
	      if( Crash.pos4.x > 117-Crash.velocity4.x || Crash.pos4.x + Crash.velocity4.x < 8) Crash.velocity4.x = -Crash.velocity4.x;
	      Crash.pos4.x += Crash.velocity4.x;
		if( Crash.pos4.y > 70-Crash.velocity4.y || Crash.pos4.y + Crash.velocity4.y < 18) Crash.velocity4.y = -Crash.velocity4.y;
		Crash.pos4.y += Crash.velocity4.y;
		
		if( Crash.pos5.x > 117-Crash.velocity5.x || Crash.pos5.x + Crash.velocity5.x < 8) Crash.velocity5.x = -Crash.velocity5.x;
		Crash.pos5.x += Crash.velocity5.x;
		if( Crash.pos5.y > 70-Crash.velocity5.y || Crash.pos5.y + Crash.velocity5.y < 18) Crash.velocity5.y = -Crash.velocity5.y;
		Crash.pos5.y += Crash.velocity5.y;
		
	      if( Crash.pos6.x > 117-Crash.velocity6.x || Crash.pos6.x + Crash.velocity6.x < 8) Crash.velocity6.x = -Crash.velocity6.x;
	      Crash.pos6.x += Crash.velocity6.x;
		if( Crash.pos6.y > 70-Crash.velocity6.y || Crash.pos6.y + Crash.velocity6.y < 18) Crash.velocity6.y = -Crash.velocity6.y;
		Crash.pos6.y += Crash.velocity6.y;
		// The collision rectangles are refreshed from the new positions here, so getScores later
		// in the same update tests current positions. The next frame's handleInput tests these
		// same rectangles.
		Crash.s1.set(Crash.pos1.x,Crash.pos1.y,Crash.size,Crash.size);
		Crash.s2.set(Crash.pos2.x,Crash.pos2.y,Crash.size,Crash.size);
		Crash.s3.set(Crash.pos3.x,Crash.pos3.y,Crash.size,Crash.size);
		Crash.s4.set(Crash.pos4.x,Crash.pos4.y,Crash.size,Crash.size);
		Crash.s5.set(Crash.pos5.x,Crash.pos5.y,Crash.size,Crash.size);
		Crash.s6.set(Crash.pos6.x,Crash.pos6.y,Crash.size,Crash.size);
	}

	@Override
	public void handleInput() {
		if(Gdx.input.isTouched()) {
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			// unproject turns screen pixels into camera world units, the space that every
			// rectangle test in this file uses.
			Crash.cam.unproject(Crash.mouse);
			Crash.adsController.adLoaded();
				// Uses isTouched, so a finger dragged onto back also leaves for the menu.
				if(Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
					gsm.set(new Chapter2Menu(gsm));
			}
			// justTouched keeps a held finger from rebuilding the screen every frame. The new
			// instance resets score, prefs and its own grace timer.
			if(Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.putInteger("score", 0);
				Crash.score = 0;
				Crash.prefs.flush();
				gsm.set(new Chapter2(gsm, levels));
			}
			// Each velocity component is drawn from Crash.vec at an index from 0 to 20, so vec
			// needs at least 21 entries. Because this test uses isTouched, holding start picks new
			// velocities on every frame.
			if(Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "play";
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
			}
			// Zeroing the velocities freezes the sprites, and the "paused" status stops getScores
			// from scoring.
			if(Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "paused";
				Crash.velocity1.set(0,0);Crash.velocity2.set(0,0);Crash.velocity3.set(0,0);
				Crash.velocity4.set(0,0);Crash.velocity5.set(0,0);Crash.velocity6.set(0,0);
			}
			// A sprite overlapping click1 while the touch is inside click1 bounces up: its y
			// velocity flips, pos.y becomes 27.1, just above click1's top at 5+22=27, and then it
			// takes one step. For example, velocity.y -0.6 becomes 0.6 and pos.y ends at 27.7. s1
			// is not rebuilt until spriteMotion, so the later checks in this method still test the
			// old rectangle.
			if(Crash.s1.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click1)){
					Crash.velocity1.y = -Crash.velocity1.y;Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if(Crash.s2.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click1)){
					Crash.velocity2.y = -Crash.velocity2.y;Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if(Crash.s3.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click1)){
					Crash.velocity3.y = -Crash.velocity3.y;Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if(Crash.s4.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click1)){
					Crash.velocity4.y = -Crash.velocity4.y;Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if(Crash.s5.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click1)){
					Crash.velocity5.y = -Crash.velocity5.y;Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if(Crash.s6.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s6.overlaps(Crash.click1)){
					Crash.velocity6.y = -Crash.velocity6.y;Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			// The same bounce rule for the middle tap box click2, whose x position varies per run
			// through sp2.
			if(Crash.s1.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click2)){
					Crash.velocity1.y = -Crash.velocity1.y;Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if(Crash.s2.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click2)){
					Crash.velocity2.y = -Crash.velocity2.y;Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if(Crash.s3.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click2)){
					Crash.velocity3.y = -Crash.velocity3.y;Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if(Crash.s4.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click2)){
					Crash.velocity4.y = -Crash.velocity4.y;Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if(Crash.s5.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click2)){
					Crash.velocity5.y = -Crash.velocity5.y;Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if(Crash.s6.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s6.overlaps(Crash.click2)){
					Crash.velocity6.y = -Crash.velocity6.y;Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			// The same bounce rule for the right tap box click3, fixed at x 97 on every level.
			if(Crash.s1.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click3)){
					Crash.velocity1.y = -Crash.velocity1.y;Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if(Crash.s2.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click3)){
					Crash.velocity2.y = -Crash.velocity2.y;Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if(Crash.s3.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click3)){
					Crash.velocity3.y = -Crash.velocity3.y;Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if(Crash.s4.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click3)){
					Crash.velocity4.y = -Crash.velocity4.y;Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if(Crash.s5.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click3)){
					Crash.velocity5.y = -Crash.velocity5.y;Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if(Crash.s6.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
				if(Crash.s6.overlaps(Crash.click3)){
					Crash.velocity6.y = -Crash.velocity6.y;Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
		}
		
	}

	@Override
	public void update(float dt) {
		// handleInput runs first so that Crash.mouse is current for the retry checks below.
		// isCompleted runs before the unfinished block, so a score that reaches 1000 stops motion
		// and scoring on that same frame.
		handleInput();
		placeStars();
		isCompleted();
		if(Crash.isFinished.equals("no")) {
			// Motion, peak tracking and scoring happen only while the run is unfinished, so the
			// sprites freeze and the score stays fixed on the end screens.
			spriteMotion();
			saveLevelBest();
			placeStars();
			getScores(dt);
			Crash.adsController.adLoaded();
		}//end if
		// The run also ends, as a failure, once the score falls 200 or more below "hscore" while
		// still not negative, or reaches -1000. Example: hscore 350 with score 150 ends it.
		if(Crash.prefs.getInteger("hscore") - Crash.score >= 200 && Crash.score >= 0 || Crash.score <= -1000) {
			Crash.isFinished = "yes";
		}
		// On the failure screen, a new touch inside Crash.player restarts the current level.
		// Removing "adshowed" lets the next failure show an ad again. The six branches differ only
		// in the level they pass.
		if(levels.equals(Levels.l1) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l1));
			}
		}else if(levels.equals(Levels.l2) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l2));
			}
		}else if(levels.equals(Levels.l3) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l3));
			}
		}else if(levels.equals(Levels.l4) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l4));
			}
		}else if(levels.equals(Levels.l5) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l5));
			}
		}else if(levels.equals(Levels.l6) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter2(gsm, Levels.l6));
			}
		}
		
		// After a failure, adTimer builds up until it passes 2 seconds, about 121 frames at a dt
		// of 1/60. The interstitial is then shown once, recorded in "adshowed", and the timer
		// resets to zero.
		if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			Crash.adTimer += dt;
			if(Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			}
		}
		// The same delayed ad for the success screen. In this file, "adshowed" is cleared only on
		// the retry path, so a flag left at 1 suppresses this ad.
		if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			Crash.adTimer += dt;
			if(Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			}
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		// The camera's combined matrix maps the 160 by 100 world onto the screen. The background
		// fills it completely before anything else is drawn.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.levelPic,0,0,160,100);
		// The play view shows the six sprites at Crash.size, then the three boxes with their press
		// effect, then the score panel and buttons.
		if(Crash.isFinished.equals("no")) {
			sb.draw(Crash.ss1, Crash.pos1.x, Crash.pos1.y,Crash.size,Crash.size);
			sb.draw(Crash.ss2, Crash.pos2.x, Crash.pos2.y,Crash.size,Crash.size);
			sb.draw(Crash.ss3, Crash.pos3.x, Crash.pos3.y, Crash.size,Crash.size);
			sb.draw(Crash.ss4, Crash.pos4.x, Crash.pos4.y, Crash.size,Crash.size);
			sb.draw(Crash.ss5, Crash.pos5.x, Crash.pos5.y, Crash.size,Crash.size);
			sb.draw(Crash.ss6, Crash.pos6.x, Crash.pos6.y,Crash.size,Crash.size);
			if(levels.equals(Levels.l1)) {
				// A pressed box is drawn 0.5 lower and to the left and one unit wider and taller,
				// so it looks pushed. Its unpressed size matches the width that placeStars gave
				// that box.
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,16,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,15,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,16,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,15,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,16,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,15,15.2f);
				}
			}else if(levels.equals(Levels.l2)) {
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels.equals(Levels.l3)) {
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels.equals(Levels.l4)) {
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels.equals(Levels.l5)) {
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,21,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
			}else if(levels.equals(Levels.l6)) {
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp1.x-0.5f,Crash.sp1.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp2.x-0.5f,Crash.sp2.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1,Crash.sp3.x-0.5f,Crash.sp3.y-0.5f,31,16.2f);
				}else {
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
			}
			// The score shown comes from the "score" pref, which only changes once the grace
			// period in getScores has passed. Until then it shows the 0 written by the
			// constructor. "1000" is the target that isCompleted checks.
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 127.5f, 60);
			Crash.fontRender(sb, "1000", 127.5f, 41f);
			// The buttons shrink when pressed, while the boxes grow. For example, back goes from
			// 26 by 8 at (128, 6) to 25 by 7 at (128.5, 6.5), so it stays centred.
			if(Gdx.input.isTouched() && Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 128.5f, 6.5f,25,7);
			}else {
				sb.draw(Crash.star1, 128, 6,26,8);
			}
			if(Gdx.input.isTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 128.5f, 20.5f, 25, 7);
			}else {
				sb.draw(Crash.star1, 128, 20,26,8);
			}
			if(Gdx.input.isTouched() && Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 4.5f,77.7f,21,6);
			}else {
				sb.draw(Crash.star1,5,78.2f,20,5);
			}
			if(Gdx.input.isTouched() && Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				sb.draw(Crash.star1, 104.5f, 77.7f,21,6);
			}else {
				sb.draw(Crash.star1,105 , 78.2f,20,5);
			}
		}else if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			sb.draw(Crash.failed,0,0,160,100);
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 53, 47);
			Crash.fontRender(sb, "1000", 120, 47);
		}else if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			// The success screen shows 1000 in both spots instead of the stored score.
			sb.draw(Crash.finished,0,0,160,100);
			Crash.fontRender(sb, "1000", 53, 47);
			Crash.fontRender(sb, "1000", 120, 47);
			// On the success screen a touch inside Crash.player goes back to the chapter 2 menu. This
			// is checked in render, not in update.
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new Chapter2Menu(gsm));
			}
		}
		sb.end();
	}

	/**
	 * Releases nothing. The textures and the sound drawn here are Crash statics, not fields of
	 * this screen.
	 */
	@Override
	public void dispose() {		
	}

}
