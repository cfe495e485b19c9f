/*
 * Runs one level of a tap game in a 160 by 100 world: six sprites bounce around a box, three bars
 * slide along the bottom, and the player gains points while sprites touch the boxes and loses them
 * while sprites sit on a bar. Each frame, update calls handleInput, then placeStars, then
 * isCompleted, and while the run is unfinished also spriteMotion, saveLevelBest and getScores;
 * render then reads the same state. Nearly all state is shared through static Crash fields and the
 * Crash.prefs keys "score", "hscore", "highScore" and "adshowed", plus the level unlock keys. The
 * constructor must reset that shared state on each entry, because a new instance inherits whatever
 * the previous run left behind.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter7Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Holds only a timer of its own. Positions, velocities, rectangles, flags and scores all live in
 * Crash, so a restart works by constructing a new Chapter7 and letting the constructor reset them.
 */
public class Chapter7 extends State {

	/**
	 * Adds up dt inside getScores, which runs only while the run is unfinished. Scoring stays off
	 * until it passes 3 seconds. It starts at 0 for each new instance, so every restart or retry
	 * brings the delay back.
	 */
	private float timer = 0;

	/**
	 * Prepares a fresh run of the given level. It asks for an interstitial ad, clears the scores
	 * and stored keys, marks the run unfinished and paused, and scatters the sprites and bars at
	 * random.
	 */
	public Chapter7(GameStateManager gsm, Levels levels) {
		super(gsm);
		Crash.adsController.adLoaded();
		// An interstitial is requested on every construction, so restarts and retries also ask for
		// one.
		Crash.adsController.showInterstitialAd();
		// Both the in-memory score and the stored "score" key are zeroed, since render shows the
		// stored key rather than Crash.score.
		Crash.score = 0;
		// The level must be stored before placeStars runs, since placeStars branches on it.
		setLevels(levels);
		placeStars();
		Crash.adsController.adLoaded();
		// The keys are written as 0, then removed, then flushed once. A removed key reads back as
		// 0 through getInteger, so the reads in this class see 0 either way.
		Crash.prefs.putInteger("score", 0);
		Crash.prefs.putInteger("what", 0);
		// "hscore" is removed on every entry, so the peak score used by the fail check in update
		// starts fresh each run. saveLevelBest() then seeds it again from the current score.
		Crash.prefs.remove("what");
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		// isFinished and isComplete are compared as the strings "yes" and "no" everywhere. Status
		// "paused" keeps getScores from scoring until the start button sets "play".
		Crash.isFinished = "no";
		Crash.isComplete = "no";
		Crash.status = "paused";
		// Zero velocities hold all six sprites still until the start button picks new ones in
		// handleInput.
		Crash.velocity1.set(0, 0);
		Crash.velocity2.set(0, 0);
		Crash.velocity3.set(0, 0);
		Crash.velocity4.set(0, 0);
		Crash.velocity5.set(0, 0);
		Crash.velocity6.set(0, 0);
		// Bars start on the bottom row at y=5, at x from 15 to 34, 50 to 79 and 15 to 64. All of
		// these fall inside the band that placeStars bounces them in.
		Crash.sp1.set(Crash.random.nextInt(20) + 15, 5);
		Crash.sp2.set(Crash.random.nextInt(30) + 50, 5);
		Crash.sp3.set(Crash.random.nextInt(50) + 15, 5);
		// Positive starting speeds send the first two bars right. addend and subtraend set the
		// per-frame gain and loss in getScores, 1/3 and 5/3 of a point.
		Crash.speed = .2f;
		Crash.highspeed = .25f;
		Crash.addend = 1f;
		Crash.subtraend = 5f;
		// Sprites start at x 10 to 109 and y 20 to 67, inside the x 8 to 117 and y 18 to 70 limits
		// that spriteMotion keeps.
		Crash.pos1.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos2.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos3.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos4.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos5.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
		Crash.pos6.set(Crash.random.nextInt(100) + 10, Crash.random.nextInt(48) + 20);
	}

	/**
	 * Called every frame from update. Once the score reaches 1000, it stores a 1 under the key of
	 * the following level: level72 for l1, up to level76 for l5, and no key for l6. It also sets
	 * both flags to "yes", which stops motion and scoring in update and makes render draw the
	 * finished screen.
	 */
	public void isCompleted () {
		if (levels.equals(Levels.l1)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level72", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l2)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level73", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l3)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level74", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l4)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level75", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l5)) {
			if (Crash.score >= 1000) {
				Crash.prefs.putInteger("level76", 1);
				Crash.prefs.flush();
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		} else if (levels.equals(Levels.l6)) {
			if (Crash.score >= 1000) {
				Crash.isFinished = "yes";
				Crash.isComplete = "yes";
			}
		}
	}

	/**
	 * Moves the three bars one step sideways and rebuilds their rectangles. Bar widths depend on
	 * the level: 15 on l1, 20 on l2 and l3, 20/30/20 on l4, 30/20/30 on l5 and 30 on l6. The right
	 * limit is 122 minus that width. For example, on l1 with speed 0.2, sp1 at 106.9 is above
	 * 106.8, so it turns back. It runs every frame, whether paused or finished.
	 */
	public void placeStars () {
		if (levels == Levels.l1) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 15 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			if (Crash.sp2.x > 122 - Crash.highspeed - 15 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			// slowspeed is not set in this class; the third bar moves by whatever value Crash
			// holds.
			if (Crash.sp3.x > 122 - Crash.slowspeed - 15 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			// The direction is settled before the step, so each step stays inside the band instead
			// of crossing a limit.
			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			// The sta rectangles are the 15-high hit areas that badCollision tests the sprites
			// against.
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 15, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 15, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 15, 15);

			// The click rectangles share the bar's x and width but are 22 high, so from y=5 they
			// reach y=27. handleInput and render test touches against them.
			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 15, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 15, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 15, 22);
		} else if (levels == Levels.l2) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			if (Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			if (Crash.sp3.x > 122 - Crash.slowspeed - 20 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
		} else if (levels == Levels.l3) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			if (Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			if (Crash.sp3.x > 122 - Crash.slowspeed - 20 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
		} else if (levels == Levels.l4) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			// On l4 only the middle bar is 30 wide, so it turns at x 92 while the other two turn
			// at 102.
			if (Crash.sp2.x > 122 - Crash.highspeed - 30 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			if (Crash.sp3.x > 122 - Crash.slowspeed - 20 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);
		} else if (levels == Levels.l5) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			// On l5 the outer bars are 30 wide and turn at 92; the middle bar is 20 wide and turns
			// at 102.
			if (Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			if (Crash.sp3.x > 122 - Crash.slowspeed - 30 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);

			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);
		} else if (levels == Levels.l6) {
			// checks if the collectables go offscreen
			if (Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8)
				Crash.speed = -Crash.speed;

			// On l6 all three bars are 30 wide, so each turns back above x 92.
			if (Crash.sp2.x > 122 - Crash.highspeed - 30 || Crash.sp2.x + Crash.highspeed < 8)
				Crash.highspeed = -Crash.highspeed;

			if (Crash.sp3.x > 122 - Crash.slowspeed - 30 || Crash.sp3.x + Crash.slowspeed < 8)
				Crash.slowspeed = -Crash.slowspeed;

			Crash.sp1.x += Crash.speed;
			Crash.sp2.x += Crash.highspeed;
			Crash.sp3.x += Crash.slowspeed;
			Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
			Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
			Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);

			Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
			Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
			Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);
			Crash.prefs.flush();
		}
	}

	/**
	 * Stores the level that placeStars, isCompleted, update and render branch on.
	 */
	public void setLevels(Levels levels) {
		this.levels = levels;
	}

	/**
	 * True when the given sprite rectangle overlaps any of the four boxes. getScores awards points
	 * on this.
	 */
	public boolean goodCollision(Rectangle player) {
		return Crash.box1.overlaps(player) || Crash.box2.overlaps(player) || Crash.box3.overlaps(player)
				|| Crash.box4.overlaps(player);
	}

	/**
	 * True when the given sprite rectangle overlaps any of the three bar hit areas. getScores
	 * takes points away on this.
	 */
	public boolean badCollision(Rectangle player) {
		return Crash.sta1.overlaps(player) || Crash.sta2.overlaps(player) || Crash.sta3.overlaps(player);
	}

	/**
	 * Keeps "hscore" at the run's peak score, cut to an int. The constructor removes the key, and
	 * a missing key reads as 0, so the first call stores the current score if it is 0 or more. For
	 * example, a score of 12.7 stores 12, and a later drop to 9 leaves 12.
	 */
	public void saveLevelBest() {
		if (Crash.score >= Crash.prefs.getInteger("hscore")) {
			Crash.prefs.putInteger("hscore", (int) Crash.score);
			Crash.prefs.flush();
		}
	}

	/**
	 * Works only after the timer passes 3 seconds and while status is "play". Everything below,
	 * including the penalty, is skipped while paused.
	 */
	public void getScores(float dt) {
		timer += dt;
		if (timer > 3 && Crash.status.equals("play")) {
			// A touch anywhere on screen is enough. The first sprite from s1 to s6 that overlaps a
			// box earns addend/3 this frame, so at most one award is given per frame. With addend
			// 1, holding for 60 frames gives 20 points.
			if (Gdx.input.isTouched()) {
				if (goodCollision(Crash.s1)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				} else if (goodCollision(Crash.s2)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				} else if (goodCollision(Crash.s3)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				} else if (goodCollision(Crash.s4)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				} else if (goodCollision(Crash.s5)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				} else if (goodCollision(Crash.s6)) {
					Crash.score += Crash.addend / 3;
					Crash.score1 += Crash.addend / 3;
				}

				// This compares the live score against "highScore", so a penalty never lowers it.
				if (Crash.score >= Crash.prefs.getInteger("highScore", 0)) {
					Crash.prefs.putInteger("highScore", (int) Crash.score);
					Crash.prefs.flush();
				}
			}
			// The stored "score" is written before this frame's penalty, so the number that render
			// shows trails the penalty by one frame.
			Crash.prefs.putInteger("score", (int) Crash.score);
			Crash.prefs.flush();
			System.out.println(Crash.score);
			// Penalties need no touch. The first sprite overlapping any bar loses subtraend/3,
			// which is 5/3 per frame with subtraend 5. A sprite held on a bar for 120 frames costs
			// 200 points, enough to trip the fail check in update.
			if (badCollision(Crash.s1)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			} else if (badCollision(Crash.s2)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			} else if (badCollision(Crash.s3)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			} else if (badCollision(Crash.s4)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			} else if (badCollision(Crash.s5)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			} else if (badCollision(Crash.s6)) {
				Crash.score -= Crash.subtraend / 3;
				Crash.score1 -= Crash.subtraend / 3;
			}
		}
	}

	/**
	 * Bounces each of the six sprites inside x 8 to 117 and y 18 to 70. An axis's velocity flips
	 * when the next step would leave its range. For example, pos1.x at 116.5 with velocity 1 is
	 * above 116, so the velocity becomes -1 and x moves to 115.5.
	 */
	public void spriteMotion() {
		if (Crash.pos1.x > 117 - Crash.velocity1.x || Crash.pos1.x + Crash.velocity1.x < 8)
			Crash.velocity1.x = -Crash.velocity1.x;
		Crash.pos1.x += Crash.velocity1.x;

		if (Crash.pos1.y > 70 - Crash.velocity1.y || Crash.pos1.y + Crash.velocity1.y < 18)
			Crash.velocity1.y = -Crash.velocity1.y;
		Crash.pos1.y += Crash.velocity1.y;

		if (Crash.pos2.x > 117 - Crash.velocity2.x || Crash.pos2.x + Crash.velocity2.x < 8)
			Crash.velocity2.x = -Crash.velocity2.x;
		Crash.pos2.x += Crash.velocity2.x;

		if (Crash.pos2.y > 70 - Crash.velocity2.y || Crash.pos2.y + Crash.velocity2.y < 18)
			Crash.velocity2.y = -Crash.velocity2.y;
		Crash.pos2.y += Crash.velocity2.y;

		if (Crash.pos3.x > 117 - Crash.velocity3.x || Crash.pos3.x + Crash.velocity3.x < 8)
			Crash.velocity3.x = -Crash.velocity3.x;
		Crash.pos3.x += Crash.velocity3.x;

		if (Crash.pos3.y > 70 - Crash.velocity3.y || Crash.pos3.y + Crash.velocity3.y < 18)
			Crash.velocity3.y = -Crash.velocity3.y;
		Crash.pos3.y += Crash.velocity3.y;

		if (Crash.pos4.x > 117 - Crash.velocity4.x || Crash.pos4.x + Crash.velocity4.x < 8)
			Crash.velocity4.x = -Crash.velocity4.x;
		Crash.pos4.x += Crash.velocity4.x;

		if (Crash.pos4.y > 70 - Crash.velocity4.y || Crash.pos4.y + Crash.velocity4.y < 18)
			Crash.velocity4.y = -Crash.velocity4.y;
		Crash.pos4.y += Crash.velocity4.y;

		if (Crash.pos5.x > 117 - Crash.velocity5.x || Crash.pos5.x + Crash.velocity5.x < 8)
			Crash.velocity5.x = -Crash.velocity5.x;
		Crash.pos5.x += Crash.velocity5.x;

		if (Crash.pos5.y > 70 - Crash.velocity5.y || Crash.pos5.y + Crash.velocity5.y < 18)
			Crash.velocity5.y = -Crash.velocity5.y;
		Crash.pos5.y += Crash.velocity5.y;

		if (Crash.pos6.x > 117 - Crash.velocity6.x || Crash.pos6.x + Crash.velocity6.x < 8)
			Crash.velocity6.x = -Crash.velocity6.x;
		Crash.pos6.x += Crash.velocity6.x;

		if (Crash.pos6.y > 70 - Crash.velocity6.y || Crash.pos6.y + Crash.velocity6.y < 18)
			Crash.velocity6.y = -Crash.velocity6.y;
		Crash.pos6.y += Crash.velocity6.y;

		// s1 to s6 use Crash.size for both sides. They are the rectangles read by both collision
		// checks, and the next frame's handleInput sees them before this method runs again.
		Crash.s1.set(Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
		Crash.s2.set(Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
		Crash.s3.set(Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
		Crash.s4.set(Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
		Crash.s5.set(Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
		Crash.s6.set(Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);

	}

	/**
	 * Acts only while the screen is touched. The touch point is unprojected into world coordinates
	 * in Crash.mouse, which update and render also test against buttons, bars and the player area.
	 */
	@Override
	public void handleInput() {
		if (Gdx.input.isTouched()) {
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			Crash.adsController.adLoaded();
			// Back switches screens on any held touch, not only on the first frame of it.
			if (Crash.back.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new Chapter7Menu(gsm));
			}
			// Restart needs a fresh touch. It builds a new Chapter7 for the same level, whose
			// constructor repeats the full reset.
			if (Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.putInteger("score", 0);
				Crash.score = 0;
				Crash.prefs.flush();
				gsm.set(new Chapter7(gsm, levels));
			}
			// Start draws each velocity component from Crash.vec at an index from 0 to 20, so vec
			// needs at least 21 entries. Holding the button draws new values every frame.
			if (Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "play";
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)], Crash.vec[Crash.random.nextInt(21)]);
			}
			// Pause zeroes the velocities, and status "paused" stops getScores from scoring or
			// taking points away.
			if (Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.status = "paused";
				Crash.velocity1.set(0, 0);
				Crash.velocity2.set(0, 0);
				Crash.velocity3.set(0, 0);
				Crash.velocity4.set(0, 0);
				Crash.velocity5.set(0, 0);
				Crash.velocity6.set(0, 0);
			}
			// Tapping a bar while a sprite overlaps its click area knocks that sprite off. Its
			// vertical velocity flips, its y is set to 27.1, just above the click area's top at
			// 5+22=27, and a sound plays at quarter volume before one more vertical step. The same
			// test repeats for every sprite against each of the three bars.
			if (Crash.s1.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click1)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if (Crash.s2.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click1)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click1)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click1)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click1)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click1) && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click1)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			if (Crash.s1.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click2)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if (Crash.s2.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click2)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click2)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click2)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click2)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click2) && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click2)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}
			if (Crash.s1.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s1.overlaps(Crash.click3)) {
					Crash.velocity1.y = -Crash.velocity1.y;
					Crash.pos1.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos1.y += Crash.velocity1.y;
			}
			if (Crash.s2.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s2.overlaps(Crash.click3)) {
					Crash.velocity2.y = -Crash.velocity2.y;
					Crash.pos2.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos2.y += Crash.velocity2.y;
			}
			if (Crash.s3.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s3.overlaps(Crash.click3)) {
					Crash.velocity3.y = -Crash.velocity3.y;
					Crash.pos3.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos3.y += Crash.velocity3.y;
			}
			if (Crash.s4.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s4.overlaps(Crash.click3)) {
					Crash.velocity4.y = -Crash.velocity4.y;
					Crash.pos4.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos4.y += Crash.velocity4.y;
			}
			if (Crash.s5.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s5.overlaps(Crash.click3)) {
					Crash.velocity5.y = -Crash.velocity5.y;
					Crash.pos5.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos5.y += Crash.velocity5.y;
			}
			if (Crash.s6.overlaps(Crash.click3) && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
				if (Crash.s6.overlaps(Crash.click3)) {
					Crash.velocity6.y = -Crash.velocity6.y;
					Crash.pos6.y = 27.1f;
					Crash.sound.play(.25f);
				}
				Crash.pos6.y += Crash.velocity6.y;
			}

		}
	}

	/**
	 * Input runs first, so start, pause and taps act in this same frame. Because saveLevelBest
	 * runs before getScores, the peak read by the fail check below does not yet include this
	 * frame's score change.
	 */
	@Override
	public void update(float dt) {
		handleInput();
		placeStars();
		isCompleted();
		// After a win or a failure, the sprites freeze and the score stops changing, but the bars
		// still move.
		if (Crash.isFinished.equals("no")) {
			spriteMotion();
			saveLevelBest();
			getScores(dt);
			Crash.adsController.adLoaded();
		}
		// The run fails once the score falls 200 or more below this run's peak while still at or
		// above 0, or at -1000. For example, a peak of 350 and a score of 150 ends the run.
		if (Crash.prefs.getInteger("hscore") - Crash.score >= 200 && Crash.score >= 0 || Crash.score <= -1000) {
			Crash.isFinished = "yes";
		}

		// On the failed screen, a fresh touch on the player area retries the same level. Removing
		// "adshowed" lets the next end screen show an ad again. Each branch below does the same
		// for its own level.
		if (levels.equals(Levels.l1) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l1));
			}
		} else if (levels.equals(Levels.l2) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l2));
			}
		} else if (levels.equals(Levels.l3) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l3));
			}
		} else if (levels.equals(Levels.l4) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l4));
			}
		} else if (levels.equals(Levels.l5) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l5));
			}
		} else if (levels.equals(Levels.l6) && Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter7(gsm, Levels.l6));
			}
		}

		// After a failure, adTimer grows with dt. Once it passes 2 seconds, one interstitial is
		// shown and "adshowed" is set to 1, so no further ad is shown while that key stays set.
		if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("no")) {
			Crash.adTimer += dt;
			if (Crash.prefs.getInteger("adshowed", 0) == 0 && Crash.adTimer > 2) {
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed", 1);
				Crash.prefs.flush();
				Crash.adTimer = 0;
			}
		}
		// The finished screen follows the same rule: one ad after 2 seconds, guarded by
		// "adshowed".
		if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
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
	 * Draws with the camera's matrix over a 160 by 100 background. While unfinished, it draws the
	 * sprites, bars, score, target and four buttons. Otherwise it draws the failed or finished
	 * screen.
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
			// A bar under a touch is drawn 0.5 further left and down and one unit larger each way,
			// so it grows about the same centre. Its widths match those set in placeStars.
			if (levels.equals(Levels.l1)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 15, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 15, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 16, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 15, 15.2f);
				}
			} else if (levels.equals(Levels.l2)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l3)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l4)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 20, 15.2f);
				}
			} else if (levels.equals(Levels.l5)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 21, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 20, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}
			} else if (levels.equals(Levels.l6)) {
				if (Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp1.x - .5f, Crash.sp1.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp2.x - .5f, Crash.sp2.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp2.x, Crash.sp2.y, 30, 15.2f);
				}
				if (Gdx.input.isTouched() && Crash.click3.contains(Crash.mouse.x, Crash.mouse.y)) {
					sb.draw(Crash.star1, Crash.sp3.x - .5f, Crash.sp3.y - .5f, 31, 16.2f);
				} else {
					sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30, 15.2f);
				}
			}

			// The score shown is the int stored by getScores, not Crash.score itself.
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 127.5f, 60);
			Crash.fontRender(sb, "1000", 127.5f, 41);

			// Back and restart shrink by one unit about their centre while touched. Start and
			// pause, below, grow by one unit instead.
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
			// The failed screen shows the last stored score beside the 1000 target.
			sb.draw(Crash.failed, 0, 0, 160, 100);
			Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 53, 47);
			Crash.fontRender(sb, "1000", 120, 47);
		} else if (Crash.isFinished.equals("yes") && Crash.isComplete.equals("yes")) {
			// The finished screen shows 1000 in both places rather than the exact final score.
			sb.draw(Crash.finished, 0, 0, 160, 100);
			Crash.fontRender(sb, "1000", 53, 47);
			Crash.fontRender(sb, "1000", 120, 47);
			// On the completed screen, a touch on the player area returns to the Chapter7Menu. This
			// happens from inside render.
			if (Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new Chapter7Menu(gsm));
			}
		}
		sb.end();
	}

	/**
	 * Releases nothing here. Every texture, sound and font used in this class is reached through
	 * Crash.
	 */
	@Override
	public void dispose() {

	}
}
