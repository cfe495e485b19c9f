/*
 * Runs one playable level of chapter five, chosen by a Levels value, with nearly all run state
 * held in static Crash fields that the constructor resets. Each update reads touches and moves the
 * bottom stars. While the run is live it also moves six bouncing sprites, rewards touches made
 * while a sprite overlaps a box rect, and takes points while a sprite overlaps a star. A tap on a
 * star's click rect bounces an overlapping sprite upward. getScores writes the score to
 * preferences each frame and render reads it back; at 1000 points or on failure the screen
 * changes, and a player-rect touch restarts or leaves.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter5Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Has one instance field of its own, timer; levels is inherited from State and set through
 * setLevels, and every other piece of run state is a static field of Crash shared with other
 * states.
 */
public class Chapter5 extends State {

    /**
     * Seconds accumulated by getScores since this instance was built; scoring stays off until it
     * passes 3. Each restart builds a new Chapter5, so every run gets that grace afresh, and the
     * timer stops once the run ends because getScores is then no longer called.
     */
    private float timer;

    /**
     * Puts the shared Crash fields into the start-of-run state: paused, sprites still at random
     * spots, stars along the bottom and scores at zero. These fields are static, so anything not
     * reset here carries over from whatever state ran before.
     */
    public Chapter5(GameStateManager gsm, Levels levels) {
        super(gsm);

        Crash.adsController.adLoaded();

        // Shows an interstitial on every construction, which includes each restart from the
        // restart button or from the failure screen.
        Crash.adsController.showInterstitialAd();

        // Crash.score is shared between states, so without this a new run would start from the
        // previous total and could meet the 1000 target at once.
        Crash.score = 0;
        // The level must be assigned before placeStars, which branches on it to size sta1 to sta3
        // and click1 to click3 before the first update.
        setLevels ( levels );
        placeStars();

        Crash.adsController.adLoaded();

        // Net result of these writes and removals: score, what and hscore are absent from
        // preferences, so getInteger reads each as 0. Clearing hscore makes saveLevelBest and the
        // end-of-run check in update measure only this run's scores.
        Crash.prefs.putInteger("score" , 0);
        Crash.prefs.putInteger("what" , 0);
        Crash.prefs.remove("what");
        Crash.prefs.remove("hscore");
        Crash.prefs.remove("score");
        Crash.prefs.flush();

        // Both flags start at no so update takes the live branch and render draws the play screen;
        // paused status keeps getScores inactive until the start rect is touched.
        Crash.isFinished = "no";
        Crash.isComplete = "no";
        Crash.status = "paused";

        // Zero velocities hold the six sprites still until a touch on the start rect assigns
        // random ones in handleInput.
        Crash.velocity1.set ( 0 , 0 );
        Crash.velocity2.set ( 0 , 0 );
        Crash.velocity3.set ( 0 , 0 );
        Crash.velocity4.set ( 0 , 0 );
        Crash.velocity5.set ( 0 , 0 );
        Crash.velocity6.set ( 0 , 0 );

        // Star x starts are 15 to 34, 50 to 79 and 15 to 64 (nextInt(n) gives 0 to n-1), all at y
        // 5 along the bottom. Only sp1 and sp2 move in placeStars; sp3 keeps this x for the whole
        // run.
        Crash.sp1.set(Crash.random.nextInt( 20 ) + 15, 5);
        Crash.sp2.set(Crash.random.nextInt( 30 ) + 50, 5);
        Crash.sp3.set(Crash.random.nextInt( 50 ) + 15, 5);

        // Per-frame horizontal steps of sp1 and sp2 in world units; placeStars flips their signs
        // at the edges, so each value carries direction as well as speed from frame to frame.
        Crash.speed = 0.2f;
        Crash.highspeed = 0.25f;
        // getScores adds addend / 3 for a rewarded frame and takes subtraend / 3 for a penalised
        // one.
        Crash.addend = 1;
        Crash.subtraend = 5;


        // Sprite starts fall in x 10 to 109 and y 20 to 67, inside the area spriteMotion bounces
        // them in (x from 8 to 117, y from 18 to 70) and above the stars at y 5.
        Crash.pos1.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
        Crash.pos2.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
        Crash.pos3.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
        Crash.pos4.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
        Crash.pos5.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
        Crash.pos6.set ( Crash.random.nextInt ( 100 ) + 10 , Crash.random.nextInt ( 48 ) + 20 );
    }

    /**
     * Checks whether the score reached the 1000 target (1e3f); if so it stores an unlock flag
     * under a key chosen by the current level, flushes, and marks the run both finished and
     * complete. The branches differ only in that key. update calls this before its live branch, so
     * a score reached in one frame's getScores is seen on the next frame, and from then on motion
     * and scoring stop.
     */
    public void isCompleted() {

        if (levels.equals(Levels.l1)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level52" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        } else if (levels.equals(Levels.l2)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level53" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        } else if (levels.equals(Levels.l3)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level54" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        } else if (levels.equals(Levels.l4)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level55" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        } else if (levels.equals(Levels.l5)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level56" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        } else if (levels.equals(Levels.l6)) {

            if (Crash.score >= 1e3f) {

                Crash.prefs.putInteger( "level61" , 1 );
                Crash.prefs.flush();
                Crash.isFinished = "yes";
                Crash.isComplete = "yes";

            }

        }
    }

    /**
     * Stores the level that placeStars, isCompleted, render and the restart branches in update all
     * branch on.
     */
    public void setLevels(Levels levels) {

        this.levels = levels;

    }

    /**
     * Advances the two moving stars one step and rebuilds the star hit rects sta1 to sta3 and the
     * touch rects click1 to click3 from their positions. Widths depend on the level: 15 for l1, 20
     * for l2 and l3, a 20/30 mix for l4 and l5, 30 for l6. Hit rects are 15 high and click rects
     * 22, so a sprite can be tapped while up to 7 units above a star's hit rect. update calls this
     * every frame, paused or finished.
     */
    public void placeStars() {


        if(levels == Levels.l1) {


            // Reverses before stepping when the next step would push the star's right edge past
            // 122 or its left edge below 8. Example on l1 with speed 0.2: at x 107, 107 > 122 -
            // 0.2 - 15 = 106.8, so speed becomes -0.2 and x moves to 106.8.
            if(Crash.sp1.x > 122 - Crash.speed - 15 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 15 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            // sta3 is rebuilt each frame as well, although its x never changes, so its width still
            // follows the level.
            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 15, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 15, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 15, 15);

            // Same origin as the hit rect but 22 high instead of 15; handleInput and render test
            // touches against these.
            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 15, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 15, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 15, 22);


        } else if (levels == Levels.l2) {


            // Same bounce as l1 with the 20-unit width subtracted, so the right edge still turns
            // near 122.
            if(Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);

        } else if (levels == Levels.l3) {


            if(Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);


        } else if (levels == Levels.l4) {

            // Here the moving stars differ in width, so each bound subtracts its own star's width:
            // 20 for sp1, 30 for sp2.
            if(Crash.sp1.x > 122 - Crash.speed - 20 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 30 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 20, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 20, 15);

            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 20, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 20, 22);


        } else if (levels == Levels.l5) {


            // Widths swap relative to l4: sp1 and sp3 are 30 wide and sp2 is 20.
            if(Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 20 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 20, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);

            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 20, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);


        } else if (levels == Levels.l6) {


            // All three stars are 30 wide, the widest setting, leaving the moving stars the least
            // room; with speed 0.2, sp1 turns once x passes 91.8.
            if(Crash.sp1.x > 122 - Crash.speed - 30 || Crash.sp1.x + Crash.speed < 8) Crash.speed = -Crash.speed;
            if(Crash.sp2.x > 122 - Crash.highspeed - 30 || Crash.sp2.x + Crash.highspeed < 8) Crash.highspeed = -Crash.highspeed;

            Crash.sp1.x = Crash.sp1.x + Crash.speed;
            Crash.sp2.x = Crash.sp2.x + Crash.highspeed;

            Crash.sta1.set(Crash.sp1.x, Crash.sp1.y, 30, 15);
            Crash.sta2.set(Crash.sp2.x, Crash.sp2.y, 30, 15);
            Crash.sta3.set(Crash.sp3.x, Crash.sp3.y, 30, 15);

            Crash.click1.set(Crash.sp1.x, Crash.sp1.y, 30, 22);
            Crash.click2.set(Crash.sp2.x, Crash.sp2.y, 30, 22);
            Crash.click3.set(Crash.sp3.x, Crash.sp3.y, 30, 22);


        }

    }

    /**
     * True when the given rect overlaps any of box1 to box4; getScores calls it for each sprite
     * rect to decide a reward.
     */
    public boolean goodCollision(Rectangle player) {

        return Crash.box1.overlaps ( player ) ||

                Crash.box2.overlaps ( player ) ||

                Crash.box3.overlaps ( player ) ||

                Crash.box4.overlaps ( player );

    }

    /**
     * True when the given rect overlaps any of the three star hit rects that placeStars rebuilds
     * each frame; getScores uses it for the penalty.
     */
    public boolean badCollision(Rectangle player) {

        return Crash.sta1.overlaps ( player ) ||

                Crash.sta2.overlaps ( player ) ||

                Crash.sta3.overlaps ( player );

    }

    /**
     * Keeps hscore at the highest score seen in this run; the constructor removes the key, so the
     * first call reads 0 and any non-negative score replaces it. update ends a run whose score
     * falls 200 below this value.
     */
    public void saveLevelBest() {

        if( Crash.score >= Crash.prefs.getInteger ( "hscore" ) ) {

            Crash.prefs.putInteger("hscore" , (int) Crash.score);
            Crash.prefs.flush();

        }

    }

    /**
     * Applies one frame's score changes, but only after the three-second grace and while status is
     * play. A touch rewards at most one sprite per frame, the first of s1 to s6 in that order to
     * overlap a box, and score1 moves in step with score. The penalty needs no touch: it is taken
     * every frame that a sprite overlaps a star, again for only the first such sprite, so a sprite
     * resting on a star keeps losing points.
     */
    public void getScores(float dt) {

        // Runs even while paused, so the grace period counts time since construction, not time
        // spent in play.
        timer += dt;

        if(timer > 3f && Crash.status.equals ( "play" )) {

            // isTouched stays true for every frame a finger is down, so a held touch is rewarded
            // each frame, not once per tap.
            if ( Gdx.input.isTouched ( ) ) {

                if(goodCollision(Crash.s1)) {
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

                // This compares the live score, so a penalty never lowers "highScore".
                if(Crash.score >= Crash.prefs.getInteger("highScore", 0 ) ) {

                    Crash.prefs.putInteger("highScore" , (int) Crash.score);
                    Crash.prefs.flush();

                }


            }

            // Written every active frame, touched or not; render shows this key rather than
            // Crash.score, so the penalty taken below appears on screen only after the next
            // frame's write.
            Crash.prefs.putInteger("score" , (int) Crash.score);
            Crash.prefs.flush();


            System.out.println(Crash.score);


            // Checked after the save and outside the touch block; every branch subtracts the same
            // amount, so the else-if chain only limits the penalty to one sprite per frame.
            if ( badCollision ( Crash.s1 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            } else if ( badCollision ( Crash.s2 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            } else if ( badCollision ( Crash.s3 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            } else if ( badCollision ( Crash.s4 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            } else if ( badCollision ( Crash.s5 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            } else if ( badCollision ( Crash.s6 ) ) {
                    Crash.score -= Crash.subtraend / 3;
                    Crash.score1 -= Crash.subtraend / 3;
            }


        }


    }

    /**
     * Moves all six sprites one step by their velocities and rebuilds their rects s1 to s6 at
     * Crash.size. Each axis reverses before stepping if the step would cross x 8 to 117 or y 18 to
     * 70. Example: pos1.x 116.5 with velocity 1 gives 116.5 > 116, so velocity becomes -1 and x
     * moves to 115.5. With zero velocities, as while paused, the positions stay fixed but the
     * rects are still rebuilt.
     */
    public void spriteMotion() {

        if(Crash.pos1.x > 117 - Crash.velocity1.x || Crash.pos1.x + Crash.velocity1.x < 8) Crash.velocity1.x = -Crash.velocity1.x;
        Crash.pos1.x = Crash.pos1.x + Crash.velocity1.x;

        if(Crash.pos1.y > 70 - Crash.velocity1.y || Crash.pos1.y + Crash.velocity1.y < 18) Crash.velocity1.y = -Crash.velocity1.y;
        Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;

        if(Crash.pos2.x > 117 - Crash.velocity2.x || Crash.pos2.x + Crash.velocity2.x < 8) Crash.velocity2.x = -Crash.velocity2.x;
        Crash.pos2.x = Crash.pos2.x + Crash.velocity2.x;

        if(Crash.pos2.y > 70 - Crash.velocity2.y || Crash.pos2.y + Crash.velocity2.y < 18) Crash.velocity2.y = -Crash.velocity2.y;
        Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;

        if(Crash.pos3.x > 117 - Crash.velocity3.x || Crash.pos3.x + Crash.velocity3.x < 8) Crash.velocity3.x = -Crash.velocity3.x;
        Crash.pos3.x = Crash.pos3.x + Crash.velocity3.x;

        if(Crash.pos3.y > 70 - Crash.velocity3.y || Crash.pos3.y + Crash.velocity3.y < 18) Crash.velocity3.y = -Crash.velocity3.y;
        Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;

        if(Crash.pos4.x > 117 - Crash.velocity4.x || Crash.pos4.x + Crash.velocity4.x < 8) Crash.velocity4.x = -Crash.velocity4.x;
        Crash.pos4.x = Crash.pos4.x + Crash.velocity4.x;

        if(Crash.pos4.y > 70 - Crash.velocity4.y || Crash.pos4.y + Crash.velocity4.y < 18) Crash.velocity4.y = -Crash.velocity4.y;
        Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;

        if(Crash.pos5.x > 117 - Crash.velocity5.x || Crash.pos5.x + Crash.velocity5.x < 8) Crash.velocity5.x = -Crash.velocity5.x;
        Crash.pos5.x = Crash.pos5.x + Crash.velocity5.x;

        if(Crash.pos5.y > 70 - Crash.velocity5.y || Crash.pos5.y + Crash.velocity5.y < 18) Crash.velocity5.y = -Crash.velocity5.y;
        Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;

        if(Crash.pos6.x > 117 - Crash.velocity6.x || Crash.pos6.x + Crash.velocity6.x < 8) Crash.velocity6.x = -Crash.velocity6.x;
        Crash.pos6.x = Crash.pos6.x + Crash.velocity6.x;

        if(Crash.pos6.y > 70 - Crash.velocity6.y || Crash.pos6.y + Crash.velocity6.y < 18) Crash.velocity6.y = -Crash.velocity6.y;
        Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;


        // Rects are rebuilt after the moves, so getScores later in the same update tests this
        // frame's positions, while handleInput, which runs first, sees the previous frame's rects.
        Crash.s1.set(Crash.pos1.x, Crash.pos1.y, Crash.size , Crash.size );
        Crash.s2.set(Crash.pos2.x, Crash.pos2.y, Crash.size , Crash.size );
        Crash.s3.set(Crash.pos3.x, Crash.pos3.y, Crash.size , Crash.size );
        Crash.s4.set(Crash.pos4.x, Crash.pos4.y, Crash.size , Crash.size );
        Crash.s5.set(Crash.pos5.x, Crash.pos5.y, Crash.size , Crash.size );
        Crash.s6.set(Crash.pos6.x, Crash.pos6.y, Crash.size , Crash.size );


    }

    /**
     * Acts only while a finger is down: converts the touch to world coordinates, then tests it
     * against the on-screen controls and the three star click rects. Several tests can fire in one
     * call. Back, start and pause act on every frame of a hold, while restart needs a new touch so
     * a held press does not rebuild the state over and over.
     */
    @Override
    public void handleInput() {

        if( Gdx.input.isTouched()) {


            // Crash.mouse holds raw screen pixels until unproject maps it through the camera into
            // world units, the units render draws in; every containment test below relies on that
            // conversion.
            Crash.mouse.x = Gdx.input.getX();
            Crash.mouse.y = Gdx.input.getY();

            Crash.cam.unproject ( Crash.mouse );

            Crash.adsController.adLoaded();

            // The method carries on after gsm.set returns, so the checks below still run against
            // the same touch.
            if( Crash.back.contains ( Crash.mouse.x , Crash.mouse.y ) ) gsm.set(new Chapter5Menu ( gsm ));

            if( Gdx.input.justTouched() && Crash.restart.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                Crash.prefs.putInteger("score" , 0);
                Crash.score = 0;
                Crash.prefs.flush();
                // Rebuilding with the current level reuses the constructor's full reset instead of
                // clearing fields here.
                gsm.set(new Chapter5(gsm,levels));

            }

            // Start sets play and draws each velocity component from Crash.vec at a random index 0
            // to 20, so vec needs at least 21 entries. Holding a touch on the start rect
            // re-randomises every velocity each frame.
            if(Crash.start.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.status = "play";

                Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
                Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
                Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
                Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
                Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
                Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);

            }

            // Pause zeroes velocities, so spriteMotion leaves the sprites in place, and ends play
            // status, which stops getScores.
            if(Crash.pause.contains(Crash.mouse.x, Crash.mouse.y)) {


                Crash.status = "paused";

                Crash.velocity1.set(0,0);
                Crash.velocity2.set(0,0);
                Crash.velocity3.set(0,0);
                Crash.velocity4.set(0,0);
                Crash.velocity5.set(0,0);
                Crash.velocity6.set(0,0);

            }

            // A touch inside a star's click rect bounces any sprite overlapping that rect, even if
            // the touch is not on the sprite. The vertical velocity flips, y is set to 27.1, just
            // above the click rect's top at 5 + 22 = 27, and a sound plays at 0.25 volume. The
            // step after it then moves the sprite on: a velocity of -0.5 becomes 0.5 and y ends at
            // 27.6. The same pattern repeats for every sprite against click1, click2 and click3.
            if(Crash.s1.overlaps(Crash.click1) && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ){

                if(Crash.s1.overlaps(Crash.click1)) {
                    Crash.velocity1.y = -Crash.velocity1.y;
                    Crash.pos1.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
            }

            if(Crash.s2.overlaps(Crash.click1) && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s2.overlaps(Crash.click1)) {
                    Crash.velocity2.y = -Crash.velocity2.y;
                    Crash.pos2.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
            }

            if(Crash.s3.overlaps(Crash.click1) && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s3.overlaps(Crash.click1)) {
                    Crash.velocity3.y = -Crash.velocity3.y;
                    Crash.pos3.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
            }

            if(Crash.s4.overlaps(Crash.click1)&& Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s4.overlaps(Crash.click1)) {
                    Crash.velocity4.y = -Crash.velocity4.y;
                    Crash.pos4.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
            }

            if(Crash.s5.overlaps(Crash.click1)&& Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s5.overlaps(Crash.click1)) {
                    Crash.velocity5.y = -Crash.velocity5.y;
                    Crash.pos5.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
            }

            if(Crash.s6.overlaps(Crash.click1)&& Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s6.overlaps(Crash.click1)) {
                    Crash.velocity6.y = -Crash.velocity6.y;
                    Crash.pos6.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
            }


            // Same bounce against the second star's click rect.
            if(Crash.s1.overlaps(Crash.click2) && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s1.overlaps(Crash.click2)) {
                    Crash.velocity1.y = -Crash.velocity1.y;
                    Crash.pos1.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
            }

            if(Crash.s2.overlaps(Crash.click2) && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s2.overlaps(Crash.click2)) {
                    Crash.velocity2.y = -Crash.velocity2.y;
                    Crash.pos2.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
            }

            if(Crash.s3.overlaps(Crash.click2) && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s3.overlaps(Crash.click2)) {
                    Crash.velocity3.y = -Crash.velocity3.y;
                    Crash.pos3.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
            }

            if(Crash.s4.overlaps(Crash.click2)&& Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s4.overlaps(Crash.click2)) {
                    Crash.velocity4.y = -Crash.velocity4.y;
                    Crash.pos4.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
            }

            if(Crash.s5.overlaps(Crash.click2)&& Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s5.overlaps(Crash.click2)) {
                    Crash.velocity5.y = -Crash.velocity5.y;
                    Crash.pos5.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
            }

            if(Crash.s6.overlaps(Crash.click2)&& Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s6.overlaps(Crash.click2)) {
                    Crash.velocity6.y = -Crash.velocity6.y;
                    Crash.pos6.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
            }


            // Same bounce against the third star, whose click rect holds its x because sp3 never
            // moves.
            if(Crash.s1.overlaps(Crash.click3) && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s1.overlaps(Crash.click3)) {
                    Crash.velocity1.y = -Crash.velocity1.y;
                    Crash.pos1.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos1.y = Crash.pos1.y + Crash.velocity1.y;
            }

            if(Crash.s2.overlaps(Crash.click3) && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s2.overlaps(Crash.click3)) {
                    Crash.velocity2.y = -Crash.velocity2.y;
                    Crash.pos2.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos2.y = Crash.pos2.y + Crash.velocity2.y;
            }

            if(Crash.s3.overlaps(Crash.click3) && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s3.overlaps(Crash.click3)) {
                    Crash.velocity3.y = -Crash.velocity3.y;
                    Crash.pos3.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos3.y = Crash.pos3.y + Crash.velocity3.y;
            }

            if(Crash.s4.overlaps(Crash.click3)&& Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s4.overlaps(Crash.click3)) {
                    Crash.velocity4.y = -Crash.velocity4.y;
                    Crash.pos4.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos4.y = Crash.pos4.y + Crash.velocity4.y;
            }

            if(Crash.s5.overlaps(Crash.click3)&& Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s5.overlaps(Crash.click3)) {
                    Crash.velocity5.y = -Crash.velocity5.y;
                    Crash.pos5.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos5.y = Crash.pos5.y + Crash.velocity5.y;
            }

            if(Crash.s6.overlaps(Crash.click3)&& Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y )) {

                if(Crash.s6.overlaps(Crash.click3)) {
                    Crash.velocity6.y = -Crash.velocity6.y;
                    Crash.pos6.y = 27.1f;

                    Crash.sound.play ( 0.25f );
                }
                Crash.pos6.y = Crash.pos6.y + Crash.velocity6.y;
            }


        }

    }

    /**
     * Runs one frame in a fixed order: input, star movement and the completion check always run,
     * while sprite motion, best-score tracking and scoring run only while the run is unfinished.
     * It then ends failing runs, waits for the restart touch on a failed run, and counts down to
     * the delayed interstitial on either ending.
     */
    @Override
    public void update(float dt) {

        handleInput();

        // Stars keep moving after the run ends, because this call sits outside the isFinished
        // check.
        placeStars();

        // Checked before the live branch, so reaching 1000 stops movement and scoring from the
        // next frame on.
        isCompleted();

        if(Crash.isFinished.equals ( "no" )) {

            spriteMotion();
            // saveLevelBest runs before getScores, so hscore holds the best up to the previous
            // frame when the end check below compares it.
            saveLevelBest();
            getScores ( dt );

            Crash.adsController.adLoaded();

        }

        // The run ends once the score has fallen 200 or more below the stored best while it is not
        // negative, or at -1000. For example, hscore 500 and score 300 ends it, while a score of
        // -10 does not.
        if( Crash.prefs.getInteger ( "hscore" ) - Crash.score >= 200 && Crash.score >= 0 || Crash.score <= -1000 ) {
            // A failed run sets only isFinished; isComplete stays no, which is how the branches
            // below and render tell failure from completion.
            Crash.isFinished = "yes";
        }



        // On a failed run, touching the player rect rebuilds this state with the same level.
        // Only a new touch counts, so a point from before the failure left in Crash.mouse does
        // not match.
        if(levels.equals(Levels.l1) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" ) ) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                // Clearing adshowed lets the failure-block interstitial show again when the
                // restarted run ends.
                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l1));

            }


        }
        else if(levels.equals(Levels.l2) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" )) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l2));

            }

        } else if(levels.equals(Levels.l3) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" )) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l3));

            }


        }
        else if (levels.equals(Levels.l4) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" )) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l4));

            }

        } else if (levels.equals(Levels.l5) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" )) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l5));

            }

        } else if (levels.equals(Levels.l6) && Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" )) {

            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) {

                Crash.prefs.remove("adshowed");
                gsm.set(new Chapter5(gsm, Levels.l6));

            }

        }

        // On failure, adTimer accumulates every frame; once past 2 seconds, and while adshowed
        // reads 0 (its default when absent), one interstitial is shown and the flag is stored so
        // later frames skip it. adTimer is reset only after showing, so time left from an earlier
        // ending carries into the next one.
        if ( Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" ) ) {

            Crash.adTimer += dt;

            if ( Crash.prefs.getInteger ( "adshowed" , 0 ) == 0 ) {

                if ( Crash.adTimer > 2f) {

                    Crash.adsController.showInterstitialAd();
                    Crash.prefs.putInteger ( "adshowed" , 1 );
                    Crash.prefs.flush ();

                    Crash.adTimer = 0f;

                }

            }

        }

        // Completion uses the same delay and the same adshowed flag, so failure and completion
        // share one guard.
        if ( Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "yes" ) ) {

            Crash.adTimer += dt;

            if ( Crash.prefs.getInteger ( "adshowed" , 0 ) == 0 ) {

                if ( Crash.adTimer > 2f) {

                    Crash.adsController.showInterstitialAd();
                    Crash.prefs.putInteger ( "adshowed" , 1 );
                    Crash.prefs.flush ();

                    Crash.adTimer = 0f;

                }

            }

        }

    }


    /**
     * Draws in camera world units: the background fills 160 by 100, then the two flags pick the
     * live play screen, the failure screen or the completion screen. Touch feedback tests
     * Crash.mouse together with isTouched, so it appears only while a finger is down.
     */
    @Override
    public void render(SpriteBatch sb) {

        sb.setProjectionMatrix(Crash.cam.combined);
        sb.begin();

        sb.draw( Crash.levelPic , 0 , 0 , 160 , 100 );

        if (Crash.isFinished.equals ( "no" )) {

            // Sprites are drawn at the same positions and Crash.size used for their rects s1 to
            // s6, so what is seen matches what collides.
            sb.draw(Crash.ss1, Crash.pos1.x, Crash.pos1.y, Crash.size, Crash.size);
            sb.draw(Crash.ss2, Crash.pos2.x, Crash.pos2.y, Crash.size, Crash.size);
            sb.draw(Crash.ss3, Crash.pos3.x, Crash.pos3.y, Crash.size, Crash.size);
            sb.draw(Crash.ss4, Crash.pos4.x, Crash.pos4.y, Crash.size, Crash.size);
            sb.draw(Crash.ss5, Crash.pos5.x, Crash.pos5.y, Crash.size, Crash.size);
            sb.draw(Crash.ss6, Crash.pos6.x, Crash.pos6.y, Crash.size, Crash.size);


            // Star widths per level match the hit widths set in placeStars; while its click rect
            // is pressed a star grows by 1 and shifts 0.5 down and left, from 15 by 15.2 to 16 by
            // 16.2 on l1.
            if (levels.equals ( Levels.l1 ) ) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 16 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 15 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 16 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 15 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 16 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 15 , 15.2f );


            } else if (levels.equals ( Levels.l2 )) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 20 , 15.2f );


            } else if (levels.equals ( Levels.l3 ) ) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 20 , 15.2f );


            } else if (levels.equals ( Levels.l4 ) ) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 30 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 20 , 15.2f );


            } else if (levels.equals ( Levels.l5 ) ) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 30 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 21 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 20 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 30 , 15.2f );


            }else if (levels.equals ( Levels.l6 )) {
                if (Gdx.input.isTouched () && Crash.click1.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp1.x - .5f , Crash.sp1.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp1.x , Crash.sp1.y , 30 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click2.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp2.x - .5f , Crash.sp2.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp2.x , Crash.sp2.y , 30 , 15.2f );

                if (Gdx.input.isTouched () && Crash.click3.contains ( Crash.mouse.x , Crash.mouse.y ) ) {

                    sb.draw ( Crash.star1 , Crash.sp3.x - .5f , Crash.sp3.y - .5f , 31 , 16.2f );

                } else sb.draw ( Crash.star1 , Crash.sp3.x , Crash.sp3.y , 30 , 15.2f );


            }





            // Shows the score saved to preferences in getScores, not Crash.score, next to the
            // fixed target that isCompleted checks.
            Crash.fontRender ( sb , Integer.toString ( Crash.prefs.getInteger ( "score" ) ) , 127.5f , 60 );

            Crash.fontRender(sb, "1000", 127.5f, 41);


            // Back and restart shrink by 1 while pressed and keep their centre: back spans x 128
            // to 154 normally and 128.5 to 153.5 when pressed, both centred on 141.
            if ( Gdx.input.isTouched () && Crash.back.contains ( Crash.mouse.x , Crash.mouse.y ) )
                sb.draw ( Crash.star1 , 128.5f , 6.5f , 25 , 7 );
            else
                sb.draw ( Crash.star1 , 128 , 6 , 26 , 8 );

            if ( Gdx.input.isTouched () && Crash.restart.contains ( Crash.mouse.x , Crash.mouse.y ) )
                sb.draw ( Crash.star1 , 128.5f , 20.5f , 25 , 7 );
            else
                sb.draw ( Crash.star1 , 128 , 20 , 26 , 8 );

            // Start and pause grow by 1 while pressed instead, also about the same centre: start
            // spans x 5 to 25 normally and 4.5 to 25.5 when pressed.
            if ( Gdx.input.isTouched () && Crash.start.contains ( Crash.mouse.x , Crash.mouse.y ) )
                sb.draw ( Crash.star1 , 4.5f , 77.7f , 21 , 6 );
            else
                sb.draw ( Crash.star1 , 5 , 78.2f , 20 , 5 );

            if ( Gdx.input.isTouched () && Crash.pause.contains ( Crash.mouse.x , Crash.mouse.y ) )
                sb.draw ( Crash.star1 , 104.5f , 77.7f , 21 , 6 );
            else
                sb.draw ( Crash.star1 , 105 , 78.2f , 20 , 5 );


        } else if ( Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "no" ) ) {

            // The failure screen shows the last score saved in preferences beside the 1000 target.
            sb.draw ( Crash.failed , 0 , 0 , 160 , 100 );
            Crash.fontRender ( sb , Integer.toString ( Crash.prefs.getInteger ( "score" ) ) , 53 , 47 );

            Crash.fontRender(sb, "1000", 120f, 47);

        } else if ( Crash.isFinished.equals ( "yes" ) && Crash.isComplete.equals ( "yes" ) ) {

            // The completion screen prints 1000 in the score position rather than the saved score.
            sb.draw ( Crash.finished , 0 , 0 , 160 , 100 );
            Crash.fontRender ( sb , "1000" , 53 , 47 );

            Crash.fontRender(sb, "1000", 120f, 47);

            // On completion, navigation happens inside render, on a new touch.
            if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x, Crash.mouse.y)) gsm.set(new Chapter5Menu ( gsm ));

        }


        sb.end();

    }

    /**
     * Releases nothing: this state creates no disposable resources of its own and draws only
     * assets reached through Crash.
     */
    @Override
    public void dispose() {

    }
}
