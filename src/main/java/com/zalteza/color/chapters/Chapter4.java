package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;
import com.zalteza.color.menu.Chapter4Menu;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**This is the Chapter 4 screen. It extends the parent class, State.
 * It accepts a gsm(GameStateManager) object and levels(An enum).
 * A level is chosen from a set of levels and the contents of these levels are studied.
 * The variable timer delays the scoring in getScores for the first seconds of a level.
 * The method isCompleted checks if some conditions are met to indicate if the Game is over.
 * The method setLevels stores the level of the chapter.
 * The method placeStars sizes and moves the stars for the selected level.
 * The method goodCollision checks if the player(Rectangle) collides with a good source.
 * The method badCollision checks if the player(Rectangle) collides with a bad source.
 * The method saveLevelBest saves the Highest Score of the level.
 * The method getScores checks if the player(Rectangle) collides with the right source and if he does, then the scores is incremented.
 * The method spriteMotion generates the Random motion of the shapes of the game.
 * The method handleInput is a method that accepts and responds to user input.
 * The method update aids in updating the contents of the Game.
 * The method render aids in rendering the contents of this screen.
 * The method dispose is a method in the parent class State that it overrides.
 * */
public class Chapter4 extends State {
	private float timer;
	
	/**
	 * The constructor resets every shared value in Crash, because the level itself keeps only the
	 * timer and the selected level. A restart or retry builds a new Chapter4 to get back to this
	 * starting state.
	 */
	public Chapter4(GameStateManager gsm,Levels levels){
		super(gsm);
		timer=0;
		// An interstitial ad is requested every time a level is opened, and that includes each
		// restart and retry.
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();
		Crash.score=0;
		// The level must be stored before placeStars runs, because placeStars chooses its bar sizes
		// from it.
		setLevels(levels);
		// This call places the sta and click rectangles once, so collisions and drawing have valid
		// bounds before the first update.
		placeStars();
		Crash.adsController.adLoaded();
		Crash.prefs.putInteger("score",0);
		Crash.prefs.putInteger("what",0);
		// Each key is written and then removed. After the flush, getInteger falls back to its
		// default, so "hscore" starts from 0 for every attempt. The fail check in update depends
		// on that.
		Crash.prefs.remove("what");
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		Crash.isFinished="no";
		Crash.isComplete="no";
		// The level opens paused with all velocities at zero. The shapes stay still until the
		// start button sets new velocities.
		Crash.status="paused";
		Crash.velocity1.set(0,0);
		Crash.velocity2.set(0,0);
		Crash.velocity3.set(0,0);
		Crash.velocity4.set(0,0);
		Crash.velocity5.set(0,0);
		Crash.velocity6.set(0,0);
		// The bars are given random x positions and all sit at y = 5. sp1.x is in 15..34, sp2.x is
		// in 50..79 and sp3.x is in 15..64.
		Crash.sp1.set(Crash.random.nextInt(20)+15,5);
		Crash.sp2.set(Crash.random.nextInt(30)+50,5);
		Crash.sp3.set(Crash.random.nextInt(50)+15,5);
		// This speed is the sideways step per frame for sp1 and sp2. placeStars flips its sign to
		// bounce them.
		Crash.speed=0.2f;
		Crash.addend=1;
		Crash.subtraend=5;
		// Each shape starts with x in 10..109 and y in 20..67. That keeps it inside the bounce
		// limits used by spriteMotion (x 8..117, y 18..70).
		Crash.pos1.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		Crash.pos2.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		Crash.pos3.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		Crash.pos4.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		Crash.pos5.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		Crash.pos6.set(Crash.random.nextInt(100)+10,Crash.random.nextInt(48)+20);
		
	}
	/**isCompleted checks if 1000 is attained in a level.If this is attained, the next level
	 * is unlocked in the preferences and the game is over. */
	public void isCompleted(){
		// Reaching 1000 unlocks the next level by writing its preference key as 1. The l6 branch
		// unlocks "level51" rather than a "level4x" key. These key names have to match the ones
		// the level menus read.
		if(levels.equals(Levels.l1)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level42",1);
				Crash.prefs.flush();
				// Setting both flags to "yes" is what update and render treat as a won level.
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
		}else if(levels.equals(Levels.l2)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level43",1);
				Crash.prefs.flush();
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
		}else if(levels.equals(Levels.l3)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level44",1);
				Crash.prefs.flush();
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
		}else if(levels.equals(Levels.l4)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level45",1);
				Crash.prefs.flush();
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
		}else if(levels.equals(Levels.l5)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level46",1);
				Crash.prefs.flush();
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
		}else if(levels.equals(Levels.l6)){
			if(Crash.score>=1000){
				Crash.prefs.putInteger("level51",1);
				Crash.prefs.flush();
				Crash.isFinished="yes";
				Crash.isComplete="yes";
			}
	
		}
	}
	/**setLevels accepts the enum(levels) and stores
	 * it in a variable in this class. 
	 * 
	 * @param level The level being passed along */
	public void setLevels(Levels level){
		// The value is stored in the inherited levels field. isCompleted, placeStars, update and
		// render all branch on it.
		levels=level;
	}
	/**placeStars sizes and moves the stars for the selected level. 
	 * E.g. if we have l1, sta1 is supposed to be 15x15 in dimensions. */
	public void placeStars(){
		// This runs every frame. sp1 and sp2 move sideways together at Crash.speed, and sp3 never
		// moves.
		if(levels==Levels.l1){//15x15
			// sp2 bounces at the right edge, 122 minus its width, and sp1 bounces at the left
			// edge, 8. For l1 with speed 0.2, the direction flips once sp2.x > 122 - 0.2 - 15 =
			// 106.8. The speed is included so that the next step stays inside the limit.
			if((Crash.sp2.x>122-Crash.speed-15)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,15,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,15,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,15,15);
			// The click rectangles are 22 tall while the drawn bars are 15. Each one reaches up to
			// bar y + 22, which is 27 when the bar sits at y = 5. Shapes are caught just above the
			// bar.
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,15,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,15,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,15,22);
		}else if((levels==Levels.l2)){//20x15
			if((Crash.sp2.x>122-Crash.speed-20)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if((levels==Levels.l3)){//20x15
			if((Crash.sp2.x>122-Crash.speed-20)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if((levels==Levels.l4)){//20x15 and 30x15
			// l4 has a 30-wide sp2, so the right limit uses 30 here.
			if((Crash.sp2.x>122-Crash.speed-30)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,20,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,30,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,20,15);
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,20,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,30,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,20,22);
		}else if((levels==Levels.l5)){//30x15 and 20x15
			// l5 has a 20-wide sp2, so the right limit uses 20 even though sp1 and sp3 are 30
			// wide.
			if((Crash.sp2.x>122-Crash.speed-20)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,30,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,20,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,30,15);
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,30,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,20,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,30,22);
		}else if((levels==Levels.l6)){//30x15
			if((Crash.sp2.x>122-Crash.speed-30)||(Crash.sp1.x+Crash.speed<8)){
				Crash.speed=-Crash.speed;
			}
			Crash.sp1.x+=Crash.speed;Crash.sp2.x+=Crash.speed;
			Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,30,15);Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,30,15);
			Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,30,15);
			Crash.click1.set(Crash.sp1.x,Crash.sp1.y,30,22);Crash.click2.set(Crash.sp2.x,Crash.sp2.y,30,22);
			Crash.click3.set(Crash.sp3.x,Crash.sp3.y,30,22);
		}
		
	}
	/**GoodCollision. The 4 box rectangles are checked if they collide with the 
	 * player-Rectangle that is accepted as an object in this method.
	 * 
	 * @param player          The Rectangle that serves as the player in the game.
	 * @return                True if any of the box rectangles overlaps the player, else false.*/
	public boolean goodCollision(Rectangle player){
		// These are the "good" targets. A shape that overlaps any of the four boxes counts as a
		// hit.
		return (Crash.box1.overlaps(player)||Crash.box2.overlaps(player)||Crash.box3.overlaps(player)||Crash.box4.overlaps(player));
	}
	/**badCollision. A Rectangle object - player- that is passed as an object 
	 * is checked if it overlaps with any of the bad Rectangles in this game.
	 * 
	 * @param player        The Rectangle that serves as the Player in the game.
	 * @return               True or false is returned based on whether collision happened or not.
	 * */
	public boolean badCollision(Rectangle player){
		// The bars (sta1..sta3) are the "bad" targets. A shape touching a bar takes points away.
		return (Crash.sta1.overlaps(player)||Crash.sta2.overlaps(player)||Crash.sta3.overlaps(player));
	}
	/**levels takes cares of the scores of that level. This method checks
	 * for any new highscore in a level and if it finds any, then it is saved in the preferences. */
	public void saveLevelBest(){
		// "hscore" is cleared when the level is built, so this records the best score of the
		// current attempt. update ends the attempt when the score falls 200 below it.
		if(Crash.score>=Crash.prefs.getInteger("hscore")){
			Crash.prefs.putInteger("hscore",(int)Crash.score);
			Crash.prefs.flush();
		}
	}
	/**getScores is the method that adds and subtracts to the overall score of the game.
	 * It uses the goodCollision() and badCollision() to know how to increase and decrease the score respectively. */
	public void getScores(float dt){
		// The timer only increases, so after the first 3 seconds of a level the grace period never
		// comes back, even while paused.
		timer+=dt;
		// No points are gained or lost until 3 seconds have passed, and none while the game is
		// paused.
		if((timer>3)&&(Crash.status.equals("play"))){
			// Points are gained only while the screen is touched. Because this is an else-if
			// chain, at most one shape scores in a frame, however many are in a box.
			if(Gdx.input.isTouched()){
				if(goodCollision(Crash.s1)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}else if(goodCollision(Crash.s2)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}else if(goodCollision(Crash.s3)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}else if(goodCollision(Crash.s4)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}else if(goodCollision(Crash.s5)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}else if(goodCollision(Crash.s6)){
					Crash.score+=Crash.addend/3;Crash.score1+=Crash.addend/3;
				}
				// This compares the live score with the stored "highScore", and then writes it.
				if(Crash.score>=Crash.prefs.getInteger("highScore",0)){
					Crash.prefs.putInteger("highScore",(int)Crash.score);
					Crash.prefs.flush();
				}
			}
			// The score is saved every frame. render shows this saved integer, not Crash.score.
			Crash.prefs.putInteger("score",(int)Crash.score);
			Crash.prefs.flush();
			System.out.println(Crash.score);
			
			// Points are lost whether or not the screen is touched. As above, at most one shape is
			// counted per frame.
			if(badCollision(Crash.s1)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}else if(badCollision(Crash.s2)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}else if(badCollision(Crash.s3)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}else if(badCollision(Crash.s4)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}else if(badCollision(Crash.s5)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}else if(badCollision(Crash.s6)){
				Crash.score-=Crash.subtraend/3;Crash.score1-=Crash.subtraend/3;
			}
		}
	}
	/**spriteMotion determines what the individual shapes do while the program runs.
	 *  The shapes move in all directions and bounce off the edges of the play area,
	 *  and their rectangles are updated to the new positions. */
	public void spriteMotion(){
		// Each axis is checked before it moves, so a shape turns back before it leaves x 8..117 or
		// y 18..70. For example, with velocity.x = 2 at x = 116, the test 116 > 115 flips it.
		if((Crash.pos1.x>117-Crash.velocity1.x)||(Crash.pos1.x+Crash.velocity1.x<8)){
			Crash.velocity1.x=-Crash.velocity1.x;
		}
		Crash.pos1.x+=Crash.velocity1.x;
		if((Crash.pos1.y>70-Crash.velocity1.y)||(Crash.pos1.y+Crash.velocity1.y<18)){
			Crash.velocity1.y=-Crash.velocity1.y;
		}
		Crash.pos1.y+=Crash.velocity1.y;
		if((Crash.pos2.x>117-Crash.velocity2.x)||(Crash.pos2.x+Crash.velocity2.x<8)){
			Crash.velocity2.x=-Crash.velocity2.x;
		}
		Crash.pos2.x+=Crash.velocity2.x;
		if((Crash.pos2.y>70-Crash.velocity2.y)||(Crash.pos2.y+Crash.velocity2.y<18)){
			Crash.velocity2.y=-Crash.velocity2.y;
		}
		Crash.pos2.y+=Crash.velocity2.y;
		if((Crash.pos3.x>117-Crash.velocity3.x)||(Crash.pos3.x+Crash.velocity3.x<8)){
			Crash.velocity3.x=-Crash.velocity3.x;
		}
		Crash.pos3.x+=Crash.velocity3.x;
		if((Crash.pos3.y>70-Crash.velocity3.y)||(Crash.pos3.y+Crash.velocity3.y<18)){
			Crash.velocity3.y=-Crash.velocity3.y;
		}
		Crash.pos3.y+=Crash.velocity3.y;
		if((Crash.pos4.x>117-Crash.velocity4.x)||(Crash.pos4.x+Crash.velocity4.x<8)){
			Crash.velocity4.x=-Crash.velocity4.x;
		}
		Crash.pos4.x+=Crash.velocity4.x;
		if((Crash.pos4.y>70-Crash.velocity4.y)||(Crash.pos4.y+Crash.velocity4.y<18)){
			Crash.velocity4.y=-Crash.velocity4.y;
		}
		Crash.pos4.y+=Crash.velocity4.y;
		if((Crash.pos5.x>117-Crash.velocity5.x)||(Crash.pos5.x+Crash.velocity5.x<8)){
			Crash.velocity5.x=-Crash.velocity5.x;
		}
		Crash.pos5.x+=Crash.velocity5.x;
		if((Crash.pos5.y>70-Crash.velocity5.y)||(Crash.pos5.y+Crash.velocity5.y<18)){
			Crash.velocity5.y=-Crash.velocity5.y;
		}
		Crash.pos5.y+=Crash.velocity5.y;
		if((Crash.pos6.x>117-Crash.velocity6.x)||(Crash.pos6.x+Crash.velocity6.x<8)){
			Crash.velocity6.x=-Crash.velocity6.x;
		}
		Crash.pos6.x+=Crash.velocity6.x;
		if((Crash.pos6.y>70-Crash.velocity6.y)||(Crash.pos6.y+Crash.velocity6.y<18)){
			Crash.velocity6.y=-Crash.velocity6.y;
		}
		Crash.pos6.y+=Crash.velocity6.y;
		// The collision rectangles only follow the new positions here. Collision checks made
		// earlier in the same frame use the positions from the last frame.
		Crash.s1.set(Crash.pos1.x,Crash.pos1.y,Crash.size,Crash.size);
		Crash.s2.set(Crash.pos2.x,Crash.pos2.y,Crash.size,Crash.size);
		Crash.s3.set(Crash.pos3.x,Crash.pos3.y,Crash.size,Crash.size);
		Crash.s4.set(Crash.pos4.x,Crash.pos4.y,Crash.size,Crash.size);
		Crash.s5.set(Crash.pos5.x,Crash.pos5.y,Crash.size,Crash.size);
		Crash.s6.set(Crash.pos6.x,Crash.pos6.y,Crash.size,Crash.size);
	}
	/**handleInput responds to the user touching the screen.
	 * Each time the user touches the screen,several conditions are executed:
	 * the buttons are checked and shapes that hit a touched bar are bounced back. */
	@Override
	public void handleInput(){
		if(Gdx.input.isTouched()){
			// Screen coordinates are converted to world units by the camera. Every button and bar
			// check below uses this unprojected point, and so does render.
			Crash.mouse.x=Gdx.input.getX();
			Crash.mouse.y=Gdx.input.getY();
			 Crash.cam.unproject(Crash.mouse);
			
			Crash.adsController.adLoaded();
			if(Crash.back.contains(Crash.mouse.x,Crash.mouse.y)){
				// Going back replaces this state with the chapter menu.
				gsm.set(new Chapter4Menu(gsm));
			}
			if(Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x,Crash.mouse.y)){
				// The saved score is reset to 0 before the level is rebuilt, so the new attempt
				// does not start from the old score.
				Crash.prefs.putInteger("score",0);
				Crash.score=0;
				Crash.prefs.flush();
				gsm.set(new Chapter4(gsm,levels));
			}
			
			
			if(Crash.start.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.status="play";
				// Each velocity component is a random entry from Crash.vec, indices 0..20, so vec
				// needs at least 21 entries. Tapping start again while playing gives new
				// velocities.
				Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
			}
			if(Crash.pause.contains(Crash.mouse.x,Crash.mouse.y)){
				// Pausing only zeroes the velocities. Pressing start again gives new random ones
				// rather than the old ones.
				Crash.status="paused";
				Crash.velocity1.set(0,0);
				Crash.velocity2.set(0,0);
				Crash.velocity3.set(0,0);
				Crash.velocity4.set(0,0);
				Crash.velocity5.set(0,0);
				Crash.velocity6.set(0,0);
			}
			// A shape bounces off a bar only when it overlaps that bar's click area and the touch
			// is inside that same area.
			if(Crash.s1.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click1)){
					// The shape is put at y = 27.1, just above the top of the click area at 27.
					// This way it no longer overlaps the same bar on the next frame and is not
					// flipped back. It then takes one more step in its new direction.
					Crash.velocity1.y=-Crash.velocity1.y;Crash.pos1.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y+=Crash.velocity1.y;
				}
			}
			if(Crash.s2.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click1)){
					Crash.velocity2.y=-Crash.velocity2.y;Crash.pos2.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y+=Crash.velocity2.y;
				}
			}
			if(Crash.s3.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click1)){
					Crash.velocity3.y=-Crash.velocity3.y;Crash.pos3.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y+=Crash.velocity3.y;
				}
			}
			if(Crash.s4.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click1)){
					Crash.velocity4.y=-Crash.velocity4.y;Crash.pos4.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y+=Crash.velocity4.y;
				}
			}
			if(Crash.s5.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click1)){
					Crash.velocity5.y=-Crash.velocity5.y;Crash.pos5.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y+=Crash.velocity5.y;
				}
			}
			if(Crash.s6.overlaps(Crash.click1)){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s6.overlaps(Crash.click1)){
					Crash.velocity6.y=-Crash.velocity6.y;Crash.pos6.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y+=Crash.velocity6.y;
				}
			}if(Crash.s1.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click2)){
					Crash.velocity1.y=-Crash.velocity1.y;Crash.pos1.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y+=Crash.velocity1.y;
				}
			}
			if(Crash.s2.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click2)){
					Crash.velocity2.y=-Crash.velocity2.y;Crash.pos2.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y+=Crash.velocity2.y;
				}
			}
			if(Crash.s3.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click2)){
					Crash.velocity3.y=-Crash.velocity3.y;Crash.pos3.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y+=Crash.velocity3.y;
				}
			}
			if(Crash.s4.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click2)){
					Crash.velocity4.y=-Crash.velocity4.y;Crash.pos4.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y+=Crash.velocity4.y;
				}
			}
			if(Crash.s5.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click2)){
					Crash.velocity5.y=-Crash.velocity5.y;Crash.pos5.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y+=Crash.velocity5.y;
				}
			}
			if(Crash.s6.overlaps(Crash.click2)){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){ 
				if(Crash.s6.overlaps(Crash.click2)){
					Crash.velocity6.y=-Crash.velocity6.y;Crash.pos6.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y+=Crash.velocity6.y;
				}
			}if(Crash.s1.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s1.overlaps(Crash.click3)){
					Crash.velocity1.y=-Crash.velocity1.y;Crash.pos1.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos1.y+=Crash.velocity1.y;
				}
			}
			if(Crash.s2.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s2.overlaps(Crash.click3)){
					Crash.velocity2.y=-Crash.velocity2.y;Crash.pos2.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos2.y+=Crash.velocity2.y;
			}
			}
			if(Crash.s3.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s3.overlaps(Crash.click3)){
					Crash.velocity3.y=-Crash.velocity3.y;Crash.pos3.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos3.y+=Crash.velocity3.y;
				}
			}
			if(Crash.s4.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s4.overlaps(Crash.click3)){
					Crash.velocity4.y=-Crash.velocity4.y;Crash.pos4.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos4.y+=Crash.velocity4.y;
				}}
			if(Crash.s5.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s5.overlaps(Crash.click3)){
					Crash.velocity5.y=-Crash.velocity5.y;Crash.pos5.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos5.y+=Crash.velocity5.y;
				}
			}
			if(Crash.s6.overlaps(Crash.click3)){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
				if(Crash.s6.overlaps(Crash.click3)){
					Crash.velocity6.y=-Crash.velocity6.y;Crash.pos6.y=27.1f;
					Crash.sound.play(0.25f);
				}
				Crash.pos6.y+=Crash.velocity6.y;
			}
			}
		}
	}
	/**the update method in this screen calls the major methods for a particular passage of time.
	 * if the String variable - isFinished is "no",then the spriteMotion,levels and getScores
	 * methods are called.
	 * This method deals with a lot of conditions and handles some of the conditions on if it the
	 * game has ended if it is completed or incompleted.  */
	@Override
	public void update(float dt) {handleInput();placeStars();isCompleted();
		if(Crash.isFinished.equals("no")){
			spriteMotion();
			saveLevelBest();
			getScores(dt);
			Crash.adsController.adLoaded();
		}
		// An attempt fails once the score falls 200 or more below its best, or a negative score
		// reaches -1000. For example, with a best of 500, a score of 300 ends the attempt.
		if((Crash.prefs.getInteger("hscore")-Crash.score>=200)&&(Crash.score>=0)||(Crash.score<=-1000)){Crash.isFinished="yes";}
		
		// After a failure, touching the player area rebuilds the same level. Clearing "adshowed"
		// lets the next result screen show an ad again.
		if(levels.equals(Levels.l1)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l1));
			}
		}else if(levels.equals(Levels.l2)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l2));
			}
		}else if(levels.equals(Levels.l3)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l3));
			}
		}else if(levels.equals(Levels.l4)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l4));
			}
		}else if(levels.equals(Levels.l5)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){
				Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l5));
			}
		}else if(levels.equals(Levels.l6)&&(Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){Crash.prefs.remove("adshowed");
				gsm.set(new Chapter4(gsm,Levels.l6));
			}
		}
		if((Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			// When a level ends, one interstitial ad is shown after about 2 seconds. The
			// "adshowed" flag stops it from repeating every frame.
			Crash.adTimer+=dt;
			if((Crash.prefs.getInteger("adshowed",0)==0)&&(Crash.adTimer>2)){
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed",1);
				Crash.prefs.flush();Crash.adTimer=0;
			}
		}
		// A completed level gets the same one-time delayed ad as a failed one.
		if((Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("yes"))){
			Crash.adTimer+=dt;
			if((Crash.prefs.getInteger("adshowed",0)==0)&&(Crash.adTimer>2)){
				Crash.adsController.showInterstitialAd();
				Crash.prefs.putInteger("adshowed",1);
				Crash.prefs.flush();
				Crash.adTimer=0;
			}
		}
	}
	/**Renders the contents of the screen.
	 * It uses the textures and fonts held by Crash in rendering the Game. */
	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		// The background fills the full 160x100 world that the camera uses.
		sb.draw(Crash.levelPic,0,0,160,100);
		if(Crash.isFinished.equals("no")){
			sb.draw(Crash.ss1,Crash.pos1.x,Crash.pos1.y,Crash.size,Crash.size);
			sb.draw(Crash.ss2,Crash.pos2.x,Crash.pos2.y,Crash.size,Crash.size);
			sb.draw(Crash.ss3,Crash.pos3.x,Crash.pos3.y,Crash.size,Crash.size);
			sb.draw(Crash.ss4,Crash.pos4.x,Crash.pos4.y,Crash.size,Crash.size);
			sb.draw(Crash.ss5,Crash.pos5.x,Crash.pos5.y,Crash.size,Crash.size);
			sb.draw(Crash.ss6,Crash.pos6.x,Crash.pos6.y,Crash.size,Crash.size);
			if(levels==Levels.l1){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					// A touched bar is drawn 1 unit larger and shifted by 0.5, which gives it a
					// pressed look around the same spot.
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,16,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,15,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,15,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,16,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,15,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,15,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,16,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,15,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,15,15.2f);
				}
			}else if(levels==Levels.l2){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels==Levels.l3){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels==Levels.l4){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,20,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,20,15.2f);
				}
			}else if(levels==Levels.l5){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,21,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,20,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
			}else if(levels==Levels.l6){
				if(Gdx.input.isTouched()){
				if(Crash.click1.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp1.x-.5f,Crash.sp1.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}}else{
					sb.draw(Crash.star1,Crash.sp1.x,Crash.sp1.y,30,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click2.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp2.x-.5f,Crash.sp2.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp2.x,Crash.sp2.y,30,15.2f);
				}
				if(Gdx.input.isTouched()){
				if(Crash.click3.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,Crash.sp3.x-.5f,Crash.sp3.y-.5f,31,16.2f);
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
				}else{
					sb.draw(Crash.star1,Crash.sp3.x,Crash.sp3.y,30,15.2f);
				}
			}
			// The score shown is the saved integer, and the goal of 1000 is drawn next to it.
			Crash.fontRender(sb,Integer.toString(Crash.prefs.getInteger("score")),127.5f,60);
			Crash.fontRender(sb,"1000",127.5f,41);
			if(Gdx.input.isTouched()){
				if(Crash.back.contains(Crash.mouse.x,Crash.mouse.y)){
					// A pressed button is drawn slightly smaller inside its normal area.
					sb.draw(Crash.star1,128.5f,6.5f,25,7);
				}else{
					sb.draw(Crash.star1,128f,6f,26,8);
				}
			}else{
				sb.draw(Crash.star1,128f,6f,26,8);
			}
			if(Gdx.input.isTouched()){
				if(Crash.restart.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,128.5f,20.5f,25,7);
				}else{
					sb.draw(Crash.star1,128f,20f,26,8);
				}
			}else{
				sb.draw(Crash.star1,128f,20f,26,8);
			}
			if(Gdx.input.isTouched()){
				if(Crash.start.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,4.5f,77.7f,21,6);
				}else{
					sb.draw(Crash.star1,5f,78.2f,20,5);
				}
			}else{
				sb.draw(Crash.star1,5f,78.2f,20,5);
			}
			if(Gdx.input.isTouched()){
				if(Crash.pause.contains(Crash.mouse.x,Crash.mouse.y)){
					sb.draw(Crash.star1,104.5f,77.7f,21,6);
				}else{
					sb.draw(Crash.star1,105f,78.2f,20,5);
				}
			}else{
				sb.draw(Crash.star1,105f,78.2f,20,5);
			}
			
		}else if((Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("no"))){
			// After a failure, the reached score is shown beside the goal of 1000.
			sb.draw(Crash.failed,0,0,160,100);
			Crash.fontRender(sb,Integer.toString(Crash.prefs.getInteger("score")),53,47);
			Crash.fontRender(sb,"1000",120,47);
		}else if((Crash.isFinished.equals("yes"))&&(Crash.isComplete.equals("yes"))){
			sb.draw(Crash.finished,0,0,160,100);
			Crash.fontRender(sb,"1000",53,47);
			Crash.fontRender(sb,"1000",120,47);
			// Once the level is finished, a new touch on the player area moves on to the chapter
			// menu.
			if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y)){//next
			gsm.set(new Chapter4Menu(gsm));
			}
		}
		sb.end();
	}
	/**This screen holds no resources of its own, so there is nothing to dispose. */
	@Override
	public void dispose() {}

	

}
