package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter3Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Game state for one chapter-3 level, chosen by the Levels value passed in. Nearly all state lives
 * in static fields on Crash, so each new Chapter3 must reset those fields in its constructor.
 */
public class Chapter3 extends State {

	/**
	 * Seconds since this instance was built. It is never reset, so scoring starts 3 seconds after
	 * construction and a restart gets a fresh grace period only because it builds a new instance.
	 */
	private float timer = 0; //Stores 3 second timer

	//Constructor
	public Chapter3(GameStateManager gsm, Levels levels) {
		super(gsm);

		// Ad calls happen before the state is reset, so an interstitial can show while the level
		// is still being set up.
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();

		Crash.score = 0;
		// levels must be assigned before placeStars, which picks sizes by level, and before
		// isCompleted and render use it.
		setLevels(levels);
		// One call here places the enemy and click rectangles before the first frame, so input and
		// collisions have valid boxes from frame one.
		placeStars();

		Crash.adsController.adLoaded();

		//Remove leftover keys (besides highScore)
		Crash.prefs.putInteger("score", 0);
		// After these removals, getInteger("hscore") and getInteger("score") return their default
		// of 0. The fail check in update then measures only this run's best score. "highScore" is
		// kept.
		Crash.prefs.putInteger("what", 0);
		Crash.prefs.remove("what");
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();

		// These flags are compared as the strings "yes" and "no", and status as "play" and
		// "paused". Any other value matches none of the branches in update or render.
		Crash.isFinished = "no";
		Crash.isComplete = "no";
		Crash.status = "paused";
		//Reset player moving speed
		Crash.velocity1.set(0, 0);
		// Velocities stay zero until start is pressed, so sprites do not move while paused.
		Crash.velocity2.set(0, 0);
		Crash.velocity3.set(0, 0);
		Crash.velocity4.set(0, 0);
		Crash.velocity5.set(0, 0);
		Crash.velocity6.set(0, 0);
		// sp1.x starts between 5 and 34, and sp3.x between 70 and 99. sp2 is fixed at 50. Only sp1
		// moves later, in placeStars.
		Crash.sp1.set(Crash.random.nextInt(30)+5, 5);
		Crash.sp2.set(50, 5);
		Crash.sp3.set(Crash.random.nextInt(30)+70, 5);
		// This is sp1's horizontal step per frame. placeStars flips its sign at the edges, so its
		// sign records the current direction.
		Crash.speed = 0.19f; //moving speed
		// addend and subtraend are the points gained or lost per frame, divided by 3 in getScores.
		Crash.addend = 1;
		Crash.subtraend = 5;
		//Reset player position
		Crash.pos1.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);
		Crash.pos2.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);
		Crash.pos3.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);
		Crash.pos4.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);
		Crash.pos5.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);
		Crash.pos6.set(Crash.random.nextInt(100)+10, Crash.random.nextInt(48)+20);

	}

	/**
	 * Reaching 1000 points writes the unlock key for the next level and sets both flags to "yes",
	 * which stops motion and scoring in update. Levels l1 to l5 write level32 to level36, and l6
	 * writes level41.
	 */
	public void isCompleted(){//set prefs "keys" to mark a level as finished

		if(levels.equals(Levels.l1)){//for level1
			if(Crash.score >= 1000.0f){
				Crash.prefs.putInteger("level32", 1);//key
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}else if(levels.equals(Levels.l2)){//for level2
			if(Crash.score >= 1000.0f){
				Crash.prefs.putInteger("level33", 1);//key
				Crash.prefs.flush();

				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}

		}else if(levels.equals(Levels.l3)){//for level3
			if(Crash.score >= 1000.0f){ 
				Crash.prefs.putInteger("level34", 1);//key
				Crash.prefs.flush();

				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}

		}else if(levels.equals(Levels.l4)){//for level4
			if(Crash.score >= 1000.0f){ 
				Crash.prefs.putInteger("level35", 1);//key
				Crash.prefs.flush();

				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}

		}else if(levels.equals(Levels.l5)){//for level5
			if(Crash.score >= 1000.0f){ 
				Crash.prefs.putInteger("level36", 1);//key
				Crash.prefs.flush();

				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}

		}else if(levels.equals(Levels.l6)){//for level6
			if(Crash.score >= 1000.0f){ 
				Crash.prefs.putInteger("level41", 1);//key
				Crash.prefs.flush();

				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}

	}

	//Waits for constructor value from level selections
	public void setLevels(Levels levels) {
		this.levels = levels;
	}

	//Waits for constructor value from level selections for sorting position & size
	public void placeStars() {

		//level1
		if (levels == Levels.l1) {
			// The right limit is 122 minus the box width, so the box's right edge stays near 122.
			// For l1 with a width of 15 and a speed of 0.19, sp1 turns back once x exceeds 106.81.
			// It turns at the left once x + speed drops below 8.
			if (Crash.sp1.x > 122 - Crash.speed - 15 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;
			Crash.sp1.x += Crash.speed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 15, 15);//enemy1
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 15, 15);//enemy2
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 15, 15);//enemy3
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 15, 22);//sp1 clicks
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 15, 22);//sp2 clicks
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 15, 22);//sp3 clicks		
		}else //level2
			if (levels == Levels.l2) {
				if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
					Crash.speed = -Crash.speed;
				Crash.sp1.x += Crash.speed;
				Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
				Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
				Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);//enemy3 size		
				Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);//sp1 clicks
				Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);//sp2 clicks
				Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);//sp3 clicks
			}else //level3
				if (levels == Levels.l3) {
					if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
						Crash.speed = -Crash.speed;
					Crash.sp1.x += Crash.speed;
					Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);//enemy1
					Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);//enemy2
					Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);//enemy3//size		
					Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);//sp1 clicks
					Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);//sp2 clicks
					Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);//sp3 clicks
				}else //level4
					if (levels == Levels.l4) {
						// In l4 only the middle box (sp2) is 30 wide. sp1 keeps a width of 20, so
						// its right limit still subtracts 20.
						if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
							Crash.speed = -Crash.speed;
						Crash.sp1.x += Crash.speed;
						Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);//enemy1
						Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);//enemy2//size
						Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);//enemy3//size		
						Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);//sp1 clicks
						Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);//sp2 clicks
						Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);//sp3 clicks
					}else //level5
						if (levels == Levels.l5) {
							// In l5, sp1 and sp3 are 30 wide and sp2 is 20. The bounce limit
							// subtracts 30 to match sp1's width.
							if (Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8)
								Crash.speed = -Crash.speed;
							Crash.sp1.x += Crash.speed;
							Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);//enemy1
							Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);//enemy2
							Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);//enemy3		
							Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);//sp1 clicks
							Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);//sp2 clicks
							Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);//sp3 clicks
						}else //level6
							if (levels == Levels.l6) {
								if (Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8)
									Crash.speed = -Crash.speed;
								Crash.sp1.x += Crash.speed;
								Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);//enemy1
								Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);//enemy2
								Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);//enemy3//size		
								Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);//sp1 clicks
								Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);//sp2 clicks
								Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);//sp3 clicks
							}
	}

	//Used in getScores() to add score when a sprite overlaps any score box
	public boolean goodCollision(Rectangle player) {
		// The box rectangles are not set anywhere in this class, so whatever Crash holds for them
		// defines the scoring areas.
		return Crash.box1.overlaps(player) || Crash.box2.overlaps(player) || 
	    		Crash.box3.overlaps(player) || Crash.box4.overlaps(player);
	}

	//If player hits any enemy
	public boolean badCollision(Rectangle player) {
		return Crash.sta1.overlaps(player) ||
				Crash.sta2.overlaps(player) ||
				Crash.sta3.overlaps(player);
	}

	//Store high scores for future records
	public void saveLevelBest() {//for best score in a specific level
		// Keeps the best score of this run, stored as an int. Because "hscore" is cleared in the
		// constructor, it starts at 0 for each run. The cast truncates, so 12.9 is stored as 12.
		if(Crash.score >= Crash.prefs.getInteger("hscore")){
			Crash.prefs.putInteger("hscore", (int)Crash.score);
			Crash.prefs.flush();
		}
	}

	//Add or subtract scores
	public void getScores(float dt) {
		// dt accumulates every frame whether the game is playing or paused.
		timer = timer + dt;//timer for 3 seconds
		// Points change only after the 3-second grace period and only while playing.
		if(timer > 3 && Crash.status.equals("play")){ //if 3sec has elapsed and status is "play"

			// Points are gained only while the screen is held. The else-if chain means at most one
			// sprite adds points per frame, even if several sit on boxes. With an addend of 1,
			// that is 1/3 point per frame, so 1000 points takes 3000 scoring frames.
			if (Gdx.input.isTouched()) {//If touchscreen contacted
				if (goodCollision(Crash.s1)) {//if sprite overlaps a score box
					Crash.score += Crash.addend/3.0f;//Add score 
					Crash.score1 += Crash.addend/3.0f;
				} else if (goodCollision(Crash.s2)) {
					Crash.score += Crash.addend/3.0f;
					Crash.score1 += Crash.addend/3.0f;
				} else if (goodCollision(Crash.s3)) {
					Crash.score += Crash.addend/3.0f;
					Crash.score1 += Crash.addend/3.0f;
				} else if (goodCollision(Crash.s4)) {
					Crash.score += Crash.addend/3.0f;
					Crash.score1 += Crash.addend/3.0f;
				} else if (goodCollision(Crash.s5)) {
					Crash.score += Crash.addend/3.0f;
					Crash.score1 += Crash.addend/3.0f;
				} else if (goodCollision(Crash.s6)) {
					Crash.score += Crash.addend/3.0f;
					Crash.score1 += Crash.addend/3.0f;
				}

				//If score is larger than previous high score
				if(Crash.score >= Crash.prefs.getInteger("highScore", 0)){
					Crash.prefs.putInteger("highScore", (int)Crash.score);//Store that "score" in "highScore"
					Crash.prefs.flush();
				}

			}

			// Saved every playing frame. render shows this saved int, not Crash.score, so the
			// display trails the live value by up to one frame and drops the fraction.
			Crash.prefs.putInteger("score", (int)Crash.score);//store current score
			Crash.prefs.flush();
			System.out.println(Crash.score);

			//Subtract score when a sprite hits an enemy
			if (badCollision(Crash.s1)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} else if (badCollision(Crash.s2)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} else if (badCollision(Crash.s3)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} else if (badCollision(Crash.s4)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} else if (badCollision(Crash.s5)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} else if (badCollision(Crash.s6)) {
				Crash.score -= Crash.subtraend/3.0f;
				Crash.score1 -= Crash.subtraend/3.0f;
			} 

		}
	}

	//Moving Sprites
	public void spriteMotion() {

		//For sprite1
		if (Crash.pos1.x > 117 - Crash.velocity1.x || Crash.pos1.x + Crash.velocity1.x < 8)  
			Crash.velocity1.x = -Crash.velocity1.x;
		Crash.pos1.x += Crash.velocity1.x;
		if (Crash.pos1.y > 70 - Crash.velocity1.y || Crash.pos1.y + Crash.velocity1.y < 18) 
			Crash.velocity1.y = -Crash.velocity1.y;
		Crash.pos1.y += Crash.velocity1.y;

		//For sprite2
		if (Crash.pos2.x > 117 - Crash.velocity2.x || Crash.pos2.x + Crash.velocity2.x < 8)  
			Crash.velocity2.x = -Crash.velocity2.x;
		Crash.pos2.x += Crash.velocity2.x;
		if (Crash.pos2.y > 70 - Crash.velocity2.y || Crash.pos2.y + Crash.velocity2.y < 18) 
			Crash.velocity2.y = -Crash.velocity2.y;
		Crash.pos2.y += Crash.velocity2.y;

		//For sprite3
		if (Crash.pos3.x > 117 - Crash.velocity3.x || Crash.pos3.x + Crash.velocity3.x < 8)  
			Crash.velocity3.x = -Crash.velocity3.x;
		Crash.pos3.x += Crash.velocity3.x;
		if (Crash.pos3.y > 70 - Crash.velocity3.y || Crash.pos3.y + Crash.velocity3.y < 18) 
			Crash.velocity3.y = -Crash.velocity3.y;
		Crash.pos3.y += Crash.velocity3.y;

		//For sprite4
		if (Crash.pos4.x > 117 - Crash.velocity4.x || Crash.pos4.x + Crash.velocity4.x < 8)  
			Crash.velocity4.x = -Crash.velocity4.x;//reverse sign
		Crash.pos4.x += Crash.velocity4.x;
		if (Crash.pos4.y > 70 - Crash.velocity4.y || Crash.pos4.y + Crash.velocity4.y < 18) 
			Crash.velocity4.y = -Crash.velocity4.y;
		Crash.pos4.y += Crash.velocity4.y;

		//For sprite5
		if (Crash.pos5.x > 117 - Crash.velocity5.x || Crash.pos5.x + Crash.velocity5.x < 8)  
			Crash.velocity5.x = -Crash.velocity5.x;
		Crash.pos5.x += Crash.velocity5.x;
		if (Crash.pos5.y > 70 - Crash.velocity5.y || Crash.pos5.y + Crash.velocity5.y < 18) 
			Crash.velocity5.y = -Crash.velocity5.y;
		Crash.pos5.y += Crash.velocity5.y;

		//For sprite6
		if (Crash.pos6.x > 117 - Crash.velocity6.x || Crash.pos6.x + Crash.velocity6.x < 8)  
			Crash.velocity6.x = -Crash.velocity6.x;
		Crash.pos6.x += Crash.velocity6.x;
		if (Crash.pos6.y > 70 - Crash.velocity6.y || Crash.pos6.y + Crash.velocity6.y < 18) 
			Crash.velocity6.y = -Crash.velocity6.y;
		Crash.pos6.y += Crash.velocity6.y;

		//Set sprite's size
		Crash.s1.set(Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
		Crash.s2.set(Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
		Crash.s3.set(Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
		Crash.s4.set(Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
		Crash.s5.set(Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
		Crash.s6.set(Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);
	}

	@Override
	public void handleInput() {
		if (Gdx.input.isTouched())//If touchscreen is touched
		{

			// Crash.mouse is updated only while touched. Other code reads it afterwards, so it
			// keeps the last touched point after release.
			Crash.mouse.x = Gdx.input.getX();//sets mouse.x coordinate
			Crash.mouse.y = Gdx.input.getY();//sets mouse.y coordinate

			// This converts screen pixels, which have y pointing down, into camera world units.
			// Those are the units of the 160x100 layout used by the button rectangles.
			Crash.cam.unproject(Crash.mouse);// convert to world coordinates

			Crash.adsController.adLoaded();

			// gsm.set replaces this state. The checks below still run in this frame on the old
			// instance.
			if(Crash.back.contains(Crash.mouse.x, Crash.mouse.y))//If user goes back
				gsm.set(new Chapter3Menu(gsm));
			if(Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)){//If restart
				// The saved score is cleared before the restart, so the new instance does not
				// compare or show the old value.
				Crash.prefs.putInteger("score", 0);//set score to 0 to avoid future interferance
				Crash.score = 0;
				Crash.prefs.flush();
				gsm.set(new Chapter3(gsm, levels));
			}
			if(Crash.start.contains(Crash.mouse.x, Crash.mouse.y)){//if start
				//add all random sprite DX,DY
				Crash.status = "play";
				// The index is 0..20, so Crash.vec must hold at least 21 entries. Each axis is
				// drawn on its own, so a sprite may move on only one axis if the drawn entry is
				// zero.
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]); 
			}
			// Pausing zeroes the velocities. Pressing start again draws new random ones rather
			// than restoring the old ones.
			if(Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)){
				Crash.status = "paused";
				Crash.velocity1.set(0, 0);//stop motion
				Crash.velocity2.set(0, 0);
				Crash.velocity3.set(0, 0);
				Crash.velocity4.set(0, 0);
				Crash.velocity5.set(0, 0);
				Crash.velocity6.set(0, 0); 
			}

			//When mouse  overlaps a buttonbox
			//b1
			//for sprite1
			if(Crash.s1.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s1.overlaps(Crash.click1)) {
					Crash.velocity1.y = -Crash.velocity1.y; //reverse vertical direction
					Crash.pos1.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			//for sprite2
			if(Crash.s2.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s2.overlaps(Crash.click1)) {
					Crash.velocity2.y = -Crash.velocity2.y; //reverse vertical direction
					Crash.pos2.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			//for sprite3
			if(Crash.s3.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s3.overlaps(Crash.click1)) {
					Crash.velocity3.y = -Crash.velocity3.y; //reverse vertical direction
					Crash.pos3.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			//for sprite4
			if(Crash.s4.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s4.overlaps(Crash.click1)) {
					Crash.velocity4.y = -Crash.velocity4.y; //reverse vertical direction
					Crash.pos4.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			//for sprite5
			if(Crash.s5.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s5.overlaps(Crash.click1)) {
					Crash.velocity5.y = -Crash.velocity5.y; //reverse vertical direction
					Crash.pos5.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			//for sprite6
			if(Crash.s6.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s6.overlaps(Crash.click1)) {
					Crash.velocity6.y = -Crash.velocity6.y; //reverse vertical direction
					Crash.pos6.y = 27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			//b2
			//for sprite1
			if(Crash.s1.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s1.overlaps(Crash.click2)) {
					Crash.velocity1.y = -Crash.velocity1.y; //reverse vertical direction
					Crash.pos1.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			//for sprite2
			if(Crash.s2.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s2.overlaps(Crash.click2)) {
					Crash.velocity2.y = -Crash.velocity2.y; //reverse vertical direction
					Crash.pos2.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			//for sprite3
			if(Crash.s3.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s3.overlaps(Crash.click2)) {
					Crash.velocity3.y = -Crash.velocity3.y; //reverse vertical direction
					Crash.pos3.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			//for sprite4
			if(Crash.s4.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s4.overlaps(Crash.click2)) {
					Crash.velocity4.y = -Crash.velocity4.y; //reverse vertical direction
					Crash.pos4.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			//for sprite5
			if(Crash.s5.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s5.overlaps(Crash.click2)) {
					Crash.velocity5.y = -Crash.velocity5.y; //reverse vertical direction
					Crash.pos5.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			//for sprite6
			if(Crash.s6.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s6.overlaps(Crash.click2)) {
					Crash.velocity6.y = -Crash.velocity6.y; //reverse vertical direction
					Crash.pos6.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			//b3
			//for sprite1
			if(Crash.s1.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s1.overlaps(Crash.click3)) {
					Crash.velocity1.y = -Crash.velocity1.y; //reverse vertical direction
					Crash.pos1.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			//for sprite2
			if(Crash.s2.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s2.overlaps(Crash.click3)) {
					Crash.velocity2.y = -Crash.velocity2.y; //reverse vertical direction
					Crash.pos2.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			//for sprite3
			if(Crash.s3.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s3.overlaps(Crash.click3)) {
					Crash.velocity3.y = -Crash.velocity3.y; //reverse vertical direction
					Crash.pos3.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			//for sprite4
			if(Crash.s4.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s4.overlaps(Crash.click3)) {
					Crash.velocity4.y = -Crash.velocity4.y; //reverse vertical direction
					Crash.pos4.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			//for sprite5
			if(Crash.s5.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s5.overlaps(Crash.click3)) {
					Crash.velocity5.y = -Crash.velocity5.y; //reverse vertical direction
					Crash.pos5.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			//for sprite6
			if(Crash.s6.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y))
			{
				if (Crash.s6.overlaps(Crash.click3)) {
					Crash.velocity6.y = -Crash.velocity6.y; //reverse vertical direction
					Crash.pos6.y = 27.1f;//set limit movement
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
		placeStars();
		isCompleted();

		if(Crash.isFinished.equals("no")){
			spriteMotion();
			saveLevelBest();
			getScores(dt);
			Crash.adsController.adLoaded();
		}

		// Failure happens when this run's best is at least 200 above the current score. For
		// example, a best of 450 with a score of 250 fails. A negative score fails only at
		// -1000.
		if(Crash.prefs.getInteger("hscore") - Crash.score >= 200 
				&& Crash.score >= 0 || Crash.score <= -1000){
			Crash.isFinished = "yes";
		}

		// After a failure, a touch on the player rectangle restarts the same level. "adshowed" is
		// removed first so the failure ad can show again in the new run. Only a new touch
		// counts, not the last point held in Crash.mouse.
		if(levels.equals(Levels.l1) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y) ){	
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l1));//if restart
			}
		}else if(levels.equals(Levels.l2) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y) ){		
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l2));//if restart
			}
		}else if(levels.equals(Levels.l3) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)){		
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l3));//if restart
			}
		}else if(levels.equals(Levels.l4) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y) ){	
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l4));//if restart
			}
		}else if(levels.equals(Levels.l5) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)){		
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l5));//if restart
			}
		}else if(levels.equals(Levels.l6) && Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)){			
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter3(gsm, Levels.l6));//if restart
			}
		}

		//checks if level is completed once and shows ad once only
		if(Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("no")){
			// adTimer is static on Crash and is not reset in the constructor. The ad shows once
			// per "adshowed" flag, after more than 2 seconds of accumulated time, and then the
			// timer resets.
			Crash.adTimer = Crash.adTimer + dt;//if level failed
			if(Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2){
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			}
		}
		if(Crash.isFinished.equals("yes") &&
				Crash.isComplete.equals("yes")){
			Crash.adTimer = Crash.adTimer + dt;//if level completed
			if(Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2){
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			}
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		// Everything is drawn in the camera's world units. The background fills the 160x100 world.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.levelPic,  0, 0, 160, 100);//chapter bg pic
		// Sprites, buttons and scores are drawn only while the level is running. Otherwise the
		// failed or finished screen replaces them.
		if(Crash.isFinished.equals("no")){
			sb.draw(Crash.ss1, Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
			sb.draw(Crash.ss2, Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
			sb.draw(Crash.ss3, Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
			sb.draw(Crash.ss4, Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
			sb.draw(Crash.ss5, Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
			sb.draw(Crash.ss6, Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);
			//level1
			if(levels.equals(Levels.l1)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					// While pressed, a button is drawn 0.5 units lower and to the left and 1 unit
					// larger, which makes it look pushed. The drawn widths match the click widths
					// that placeStars uses for each level.
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 16, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 15, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 16, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 15, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 16, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 15, 15.2f);
				}
				//level2
			}else if(levels.equals(Levels.l2)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}//level3
			}else if(levels.equals(Levels.l3)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}//level4
			}else if(levels.equals(Levels.l4)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}//level5
			}else if(levels.equals(Levels.l5)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 21, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}//level6
			}else if(levels.equals(Levels.l6)){
				//for sprite 1
				if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp1.x - 0.5f, Crash.sp1.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				//for sprite 2
				if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp2.x - 0.5f, Crash.sp2.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				//for sprite 3
				if(Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)){
					sb.draw(Crash.star1, Crash.sp3.x - 0.5f, Crash.sp3.y - 0.5f, 31, 16.2f);//animated click
				}else{
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}
			}
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 127.5f, 60);//current score
			// The target is drawn as fixed text. It must match the 1000.0 threshold in
			// isCompleted.
			Crash.fontRender(sb, "1000", 127.5f, 41);//win score
			if(Gdx.input.isTouched() && Crash.back.contains(Crash.mouse.x, Crash.mouse.y)){//if user goes back
				sb.draw(Crash.star1, 128.5f, 6.5f, 25, 7);//animated back button
			}else{
				sb.draw(Crash.star1, 128, 6, 26, 8);
			}
			if(Gdx.input.isTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)){//if restart
				sb.draw(Crash.star1, 128.5f, 20.5f, 25, 7);//animated restart button
			}else{
				sb.draw(Crash.star1, 128, 20, 26, 8);
			}
			if(Gdx.input.isTouched() && Crash.start.contains(Crash.mouse.x, Crash.mouse.y)){//if start
				sb.draw(Crash.star1, 4.5f, 77.7f, 21, 6);//animated play button
			}else{
				sb.draw(Crash.star1, 5, 78.2f, 20, 5);
			}
			if(Gdx.input.isTouched() && Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)){//if paused
				sb.draw(Crash.star1, 104.5f, 77.7f, 21, 6);//animated pause button
			}else{
				sb.draw(Crash.star1, 105, 78.2f, 20, 5);
			}
		}else if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")){//if not won
			sb.draw(Crash.failed, 0, 0, 160, 100);//failed screen
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 53, 47);//current score
			Crash.fontRender(sb, "1000", 120, 47);//win score
		}else if(Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")){//if won
			sb.draw(Crash.finished, 0, 0, 160, 100);//finished screen
			// On a win, the score is shown as the target instead of the saved value, which may
			// exceed 1000 by a fraction or be truncated.
			Crash.fontRender(sb, "1000", 53, 47);//current score
			Crash.fontRender(sb, "1000", 120, 47);//win score
			// The state changes from inside render, on a new touch. sb.end() still
			// runs on this instance afterwards.
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)){
				gsm.set(new Chapter3Menu(gsm));//if back to levelMenu
			}
		}
		sb.end();
	}

	@Override
	public void dispose() {
	
	}

}
