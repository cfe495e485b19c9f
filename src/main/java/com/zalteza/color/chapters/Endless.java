/*
 * Runs the endless game mode on static state shared through Crash: six squares (pos, velocity and
 * hit box s for each) and three paddles (sp, with draw box sta and touch box click). The
 * constructor shows an interstitial ad, clears stored score keys and resets squares, paddles and
 * speeds, so play begins paused until the start area is touched. Each update runs handleInput,
 * rebuilds all nine rectangles from current positions, moves the paddles through infinite, calls
 * Crash.getScores and Crash.spriteMotion, and keeps the stored high score. render draws either the
 * playfield with its buttons or, once isFinished is "yes", the game-over screen.
 */
package com.zalteza.color.chapters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Endless extends State {

	
/**
 * Seconds accumulated by infinite to pick the paddle phase; it belongs to this instance, so each
 * new Endless from restart or replay starts again at phase zero.
 */
private float timer=0f;
	
	public Endless(GameStateManager gsm) {
		super(gsm);
		
	
		Crash.adsController.adLoaded();
		Crash.adsController.showInterstitialAd();
		Crash.score=0f;
		Crash.adsController.adLoaded();
		// Removing "hscore" means each new Endless, restart and replay included, starts the high
		// score from the Preferences default of 0.
		Crash.prefs.putInteger("score", 0);
		Crash.prefs.putInteger("what", 0);
		Crash.prefs.remove("what");
		Crash.prefs.remove("hscore");
		Crash.prefs.remove("score");
		Crash.prefs.flush();
		Crash.isFinished="no";
	 // Zero velocities keep the squares still until the start area sets them.
	 Crash.status="paused";
	 Crash.velocity1.set(0,0);
		Crash.velocity2.set(0,0);
		Crash.velocity3.set(0,0);
		Crash.velocity4.set(0,0);
		Crash.velocity5.set(0,0);
		Crash.velocity6.set(0,0);
		// Paddles are 30 wide, so x 8, 38 and 68 place them edge to edge: 8+30=38 and 38+30=68.
		Crash.sp1.set(8f,5f);
		Crash.sp2.set(38f,5f);
		Crash.sp3.set(68f,5f);
		
		// These speeds are added once per infinite call without dt; infinite flips their signs at
		// the edges, so resetting them here also restores a positive direction.
		Crash.slowspeed=0.15f;
		Crash.speed=0.2f;
		Crash.highspeed=0.25f;
		Crash.addend=1f;
		Crash.subtraend=5f;
		// nextInt(100)+10 gives x from 10 to 109 and nextInt(48)+20 gives y from 20 to 67.
		Crash.pos1.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
		Crash.pos2.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
		Crash.pos3.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
		Crash.pos4.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
		Crash.pos5.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
		Crash.pos6.set((Crash.random.nextInt(100)+10),
				(Crash.random.nextInt(48)+20));
	
	}
	@Override
	public void handleInput() {
		
		
		 // Every check below repeats on each frame a touch is held, except restart, which also
		 // needs justTouched.
		 if(Gdx.input.isTouched())
	        
		 {
			 
			 Crash.mouse.x=Gdx.input.getX();
		     Crash.mouse.y=Gdx.input.getY();
		     // Turns the screen point into world coordinates so it can be compared with the
		     // rectangles.
		     Crash.cam.unproject(Crash.mouse);
		     Crash.adsController.adLoaded();
		     if(Crash.back.contains(Crash.mouse.x, Crash.mouse.y))
		     {
		    	
		    	// There is no return after gsm.set, so the remaining checks still run in this
		    	// call.
		    	gsm.set(new LogoState(gsm));
		    	
		    	
		     }
		     
			 if(Gdx.input.justTouched() && Crash.restart.contains(Crash.mouse.x, Crash.mouse.y))
		     {
		    	
		    	// The new Endless constructor clears the stored keys again, including "hscore".
		    	Crash.prefs.putInteger("score", 0);
				Crash.score=0;
				Crash.prefs.flush();
		    	gsm.set(new Endless(gsm));
		    	
		    	
		     }
		     
			 if(Crash.start.contains(Crash.mouse.x, Crash.mouse.y))
		      {
		    	  Crash.status="play";
		    	  // Indices run 0 to 20, so Crash.vec needs at least 21 entries; holding a touch
		    	  // on start draws new velocities on every frame.
		    	  Crash.velocity1.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
			      Crash.velocity2.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				  Crash.velocity3.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				  Crash.velocity4.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
			      Crash.velocity5.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
				  Crash.velocity6.set(Crash.vec[Crash.random.nextInt(21)],Crash.vec[Crash.random.nextInt(21)]);
		      }
			 if(Crash.pause.contains(Crash.mouse.x, Crash.mouse.y))
		      {Crash.status="paused";
		      Crash.velocity1.set(0,0);
		      Crash.velocity2.set(0,0);
		      Crash.velocity3.set(0,0);
		      Crash.velocity4.set(0,0);
		      Crash.velocity5.set(0,0);
		      Crash.velocity6.set(0,0);}
			 // A square bounces only when it overlaps paddle 1's touch box and the touch is inside
			 // that box. Its vertical velocity flips, y is set to 27.1, just above the box top at
			 // 5+22=27, and it steps once; the inner test repeats the outer one, so it always
			 // holds here.
			 if(Crash.s1.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s1.overlaps(Crash.click1))
		    		  {Crash.velocity1.y=-Crash.velocity1.y;
		    		  Crash.pos1.y=27.1f;
		    		  Crash.sound.play(0.25f);
		    		  }
		    		  Crash.pos1.y=Crash.pos1.y+Crash.velocity1.y;
		    		   
		    	  }
		    }
           
			 // The same bounce for square 2 on paddle 1; squares 3 to 6 follow.
			 if(Crash.s2.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s2.overlaps(Crash.click1))
		    		  {Crash.velocity2.y=-Crash.velocity2.y;
		    		  Crash.pos2.y=27.1f;
		    		  Crash.sound.play(0.25f);
		    		  }
		    		  Crash.pos2.y=Crash.pos2.y+Crash.velocity2.y;
		    	  }
		    	
		    }
		    
		    if(Crash.s3.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s3.overlaps(Crash.click1))
		    		  {Crash.velocity3.y=-Crash.velocity3.y;
		    		  Crash.pos3.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos3.y=Crash.pos3.y+Crash.velocity3.y;
		    	  }
		    	
		    }
		    if(Crash.s4.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s4.overlaps(Crash.click1))
		    		  {Crash.velocity4.y=-Crash.velocity4.y;
		    		  Crash.pos4.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos4.y=Crash.pos4.y+Crash.velocity4.y;
		    	  }
		    	
		    	
		    }
		    if(Crash.s5.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s5.overlaps(Crash.click1))
		    		  {Crash.velocity5.y=-Crash.velocity5.y;
		    		  Crash.pos5.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos5.y=Crash.pos5.y+Crash.velocity5.y;
		    	  }
		    	
		    	
		      }
		    
		    if(Crash.s6.overlaps(Crash.click1)&&Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s6.overlaps(Crash.click1))
		    		  {Crash.velocity6.y=-Crash.velocity6.y;
		    		  Crash.pos6.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos6.y=Crash.pos6.y+Crash.velocity6.y;
		    	  }
		    	
		    	
		    }
		    // Paddle 2 repeats the six bounce checks with click2, and paddle 3 with click3 further
		    // down.
		    if(Crash.s1.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s1.overlaps(Crash.click2))
		    		  {Crash.velocity1.y=-Crash.velocity1.y;
		    		  Crash.pos1.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos1.y=Crash.pos1.y+Crash.velocity1.y;
		    	  }
		    	
		    	
		      }
           
		    if(Crash.s2.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s2.overlaps(Crash.click2))
		    		  {Crash.velocity2.y=-Crash.velocity2.y;
		    		   Crash.pos2.y=27.1f;
		    		   Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos2.y=Crash.pos2.y+Crash.velocity2.y;
		    	  }
		    	
		    	
		      }
		    
		    if(Crash.s3.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s3.overlaps(Crash.click2))
		    		  {Crash.velocity3.y=-Crash.velocity3.y;
		    		  Crash.pos3.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos3.y=Crash.pos3.y+Crash.velocity3.y;
		    	  }
		    	
		    }
		    if(Crash.s4.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s4.overlaps(Crash.click2))
		    		  {Crash.velocity4.y=-Crash.velocity4.y;
		    		  Crash.pos4.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos4.y=Crash.pos4.y+Crash.velocity4.y;
		    	  }
		    	
		    	
		    }
		    if(Crash.s5.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s5.overlaps(Crash.click2))
		    		  {Crash.velocity5.y=-Crash.velocity5.y;
		    		  Crash.pos5.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos5.y=Crash.pos5.y+Crash.velocity5.y;
		    	  }
		    	
		    	
		      }
		    
		    if(Crash.s6.overlaps(Crash.click2)&&Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s6.overlaps(Crash.click2))
		    		  {Crash.velocity6.y=-Crash.velocity6.y;
		    		  Crash.pos6.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos6.y=Crash.pos6.y+Crash.velocity6.y;
		    	  }
		    	
		    	
		    }
		    // Paddle 3's bounce checks, identical apart from click3.
		    if(Crash.s1.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s1.overlaps(Crash.click3))
		    		  {Crash.velocity1.y=-Crash.velocity1.y;
		    		  Crash.pos1.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos1.y=Crash.pos1.y+Crash.velocity1.y;
		    	  }
		    	
		    	
		      }
           
		    if(Crash.s2.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s2.overlaps(Crash.click3))
		    		  {Crash.velocity2.y=-Crash.velocity2.y;
		    		   Crash.pos2.y=27.1f;
		    		   Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos2.y=Crash.pos2.y+Crash.velocity2.y;
		    	  }
		    	
		    	
		      }
		    
		    if(Crash.s3.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s3.overlaps(Crash.click3))
		    		  {Crash.velocity3.y=-Crash.velocity3.y;
		    		  Crash.pos3.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos3.y=Crash.pos3.y+Crash.velocity3.y;
		    	  }
		    	
		    }
		    if(Crash.s4.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s4.overlaps(Crash.click3))
		    		  {Crash.velocity4.y=-Crash.velocity4.y;
		    		  Crash.pos4.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos4.y=Crash.pos4.y+Crash.velocity4.y;
		    	  }
		    	
		    	
		    }
		    if(Crash.s5.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s5.overlaps(Crash.click3))
		    		  {Crash.velocity5.y=-Crash.velocity5.y;
		    		  Crash.pos5.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos5.y=Crash.pos5.y+Crash.velocity5.y;
		    	  }
		    	
		    	
		      }
		    
		    if(Crash.s6.overlaps(Crash.click3)&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
		      {
		    	  {  
		    		  if(Crash.s6.overlaps(Crash.click3))
		    		  {Crash.velocity6.y=-Crash.velocity6.y;
		    		  Crash.pos6.y=27.1f;
		    		  Crash.sound.play(0.25f);

		    		  }
		    		  Crash.pos6.y=Crash.pos6.y+Crash.velocity6.y;
		    	  }
		    	
		    	
		    }
		        
		 }
	}
	// Moves the three paddles in timed phases; the cycle restarts every 300 seconds.
	public void infinite(float dt)
	{timer+=1*dt;
		
	// For the first 3 seconds nothing moves. Until 60 s the paddles move as one block: it turns
	// when sp3 would pass 122-30=92 or sp1 would drop below 8. Starting from sp3.x 68 at speed
	// 0.2, it turns once sp3.x passes 91.8.
	if(timer>=3.0f&&timer<60.0f)
	{
		if(Crash.sp3.x>122f-Crash.speed-30f|| Crash.sp1.x+Crash.speed<8f)
		{
			Crash.speed=-Crash.speed;
		}
		Crash.sp1.x=Crash.sp1.x+Crash.speed;
		Crash.sp2.x=Crash.sp2.x+Crash.speed;
		Crash.sp3.x=Crash.sp3.x+Crash.speed;
	}
	
	// From 60 s the middle paddle bounces on its own at highspeed between 8 and 92, so it can pass
	// over the outer two, which keep moving together.
	if(timer>=60.0f&&timer<120.0f)
	{
		if(Crash.sp3.x>122f-Crash.speed-30f|| Crash.sp1.x+Crash.speed<8f)
		{
			Crash.speed=-Crash.speed;
		}
		if(Crash.sp2.x>122f-Crash.highspeed-30f|| Crash.sp2.x+Crash.highspeed<8f)
		{
			Crash.highspeed=-Crash.highspeed;
		}
		Crash.sp1.x=Crash.sp1.x+Crash.speed;
		Crash.sp2.x=Crash.sp2.x+Crash.highspeed;
		Crash.sp3.x=Crash.sp3.x+Crash.speed;
	}
	
	if(timer>=120.0f&&timer<180.0f)
	{
		// From 120 s each paddle checks only its own edges, with speed, highspeed and slowspeed.
		if(Crash.sp1.x>122f-Crash.speed-30f|| Crash.sp1.x+Crash.speed<8f)
		{
			Crash.speed=-Crash.speed;
		}
		if(Crash.sp2.x>122f-Crash.highspeed-30f|| Crash.sp2.x+Crash.highspeed<8f)
		{
			Crash.highspeed=-Crash.highspeed;
		}
		if(Crash.sp3.x>122f-Crash.slowspeed-30f|| Crash.sp3.x+Crash.slowspeed<8f)
		{
			Crash.slowspeed=-Crash.slowspeed;
		}
		Crash.sp1.x=Crash.sp1.x+Crash.speed;
		Crash.sp2.x=Crash.sp2.x+Crash.highspeed;
		Crash.sp3.x=Crash.sp3.x+Crash.slowspeed;
	}
	if(timer>=180.0f&&timer<240.0f)
	{
		
		// Set on each call, so the paddles stay in the starting layout for the whole phase.
		Crash.sp1.set(8f,5f);
		Crash.sp2.set(38f,5f);
		Crash.sp3.set(68f,5f);
		
		
	}
	
	if(timer>=240.0f&&timer<300.0f)
	{
		
		
		// A spread layout with gaps of 12 (38 to 50) and 10 (80 to 90).
		Crash.sp1.set(8f,5f);
		Crash.sp2.set(50f,5f);
		Crash.sp3.set(90f,5f);
		
		
	}
	
	if(timer>=300.0f)
	{
		// Speeds keep whatever sign they had, so the next cycle may start moving left.
		timer=0.0f;
	}
	
		
		
		
	}
	
	@Override
	public void update(float dt) {
		// Input is read even after the game has ended, since this call comes before the isFinished
		// test.
		handleInput();
		
		if(Crash.isFinished.equals("no"))
		{
		Crash.adsController.adLoaded();
		
		// The draw boxes are 15.2 tall; the touch boxes are 22 tall, reaching 6.8 above each drawn
		// paddle.
		Crash.sta1.set(Crash.sp1.x,Crash.sp1.y,30f,15.2f);
		Crash.sta2.set(Crash.sp2.x,Crash.sp2.y,30f,15.2f);
		Crash.sta3.set(Crash.sp3.x,Crash.sp3.y,30f,15.2f);
		Crash.click1.set(Crash.sp1.x,Crash.sp1.y,30f,22f);
		Crash.click2.set(Crash.sp2.x,Crash.sp2.y,30f,22f);
		Crash.click3.set(Crash.sp3.x,Crash.sp3.y,30f,22f);
		// These boxes come from positions before this frame's motion, and the next frame's
		// handleInput tests against them.
		Crash.s1.set(Crash.pos1.x,Crash.pos1.y,Crash.size,Crash.size);
	    Crash.s2.set(Crash.pos2.x,Crash.pos2.y,Crash.size,Crash.size);
	    Crash.s3.set(Crash.pos3.x,Crash.pos3.y,Crash.size,Crash.size);
	    Crash.s4.set(Crash.pos4.x,Crash.pos4.y,Crash.size,Crash.size);
	    Crash.s5.set(Crash.pos5.x,Crash.pos5.y,Crash.size,Crash.size);
	    Crash.s6.set(Crash.pos6.x,Crash.pos6.y,Crash.size,Crash.size);
	    infinite(dt);
	    Crash.getScores();
	    Crash.spriteMotion();
		// The int cast drops the fraction, so a score of 57.9 is stored as 57; an equal score also
		// writes and flushes.
		if(Crash.score>=Crash.prefs.getInteger("hscore"))
		{
			Crash.prefs.putInteger("hscore", (int) Crash.score);
			Crash.prefs.flush();
		}
		}
		
		// The game ends once the score falls 200 or more below the high score while the score is
		// still non-negative, or at -1000. With hscore 250, a score of 50 ends it.
		if(Crash.prefs.getInteger("hscore")-Crash.score>=200f&&Crash.score>=0f||Crash.score<=-1000f)
		{
			// Nothing in this class sets isFinished back to "no" except the constructor, so the
			// game step stays skipped until a new Endless is made.
			Crash.isFinished="yes";
		
		if(Crash.isFinished.equals("yes"))
		{
			
			// adTimer is shared through Crash and the constructor does not reset it.
			Crash.adTimer+=dt;
			
				// After more than 2 seconds on the end screen the ad shows once; "adshowed" reads
				// 0 while missing and is then stored as 1, and this class never clears it.
				if(Crash.prefs.getInteger("adshowed",0)==0&&Crash.adTimer>2f)
				{
			Crash.adsController.showInterstitialAd();
			Crash.prefs.putInteger("adshowed", 1);
			Crash.prefs.flush();
			Crash.adTimer=0f;
				}}
		}
			
		
		
		
		}
		

	@Override
	public void render(SpriteBatch sb) {
		// Everything below is drawn in world units on a 160 by 100 field.
		sb.setProjectionMatrix(Crash.cam.combined);
        sb.begin();
         
		sb.draw(Crash.endPic, 0, 0, 160, 100);
		
		
		
         if(Crash.isFinished.equals("no"))
         {
        sb.draw(Crash.ss1,Crash.pos1.x,Crash.pos1.y,Crash.size,Crash.size);
        sb.draw(Crash.ss2,Crash.pos2.x,Crash.pos2.y,Crash.size,Crash.size);
        sb.draw(Crash.ss3,Crash.pos3.x,Crash.pos3.y,Crash.size,Crash.size);
        sb.draw(Crash.ss4,Crash.pos4.x,Crash.pos4.y,Crash.size,Crash.size);
        sb.draw(Crash.ss5,Crash.pos5.x,Crash.pos5.y,Crash.size,Crash.size);
        sb.draw(Crash.ss6,Crash.pos6.x,Crash.pos6.y,Crash.size,Crash.size);
        		// While pressed, a paddle is drawn 0.5 lower and further left and 1 larger each
        		// way, so it grows by 0.5 on every side.
        		if(Gdx.input.isTouched() && Crash.click1.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, Crash.sp1.x-0.5f, Crash.sp1.y-0.5f, 31f, 16.2f);
        			
        		}
        		else
        		{
        			sb.draw(Crash.star1, Crash.sp1.x, Crash.sp1.y, 30f, 15.2f);
        		}
        		if(Gdx.input.isTouched() && Crash.click2.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1,Crash.sp2.x-0.5f, Crash.sp2.y-0.5f, 31f, 16.2f);
        		}
        		else
        		{
        			sb.draw(Crash.star1,Crash.sp2.x, Crash.sp2.y, 30f, 15.2f);
        		}
        		
        		if(Gdx.input.isTouched()&&Crash.click3.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, Crash.sp3.x-0.5f, Crash.sp3.y-0.5f, 31f, 16.2f);
        		}
        		else
        		{
        			sb.draw(Crash.star1, Crash.sp3.x, Crash.sp3.y, 30f, 15.2f);
        		}
        		
        		// Back and restart shrink by 0.5 on each side while pressed (26 by 8 to 25 by 7);
        		// start and pause grow instead.
        		if(Gdx.input.isTouched()&&Crash.back.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, 128.5f, 6.5f, 25f, 7f);
        		}
        		else
        		{
        			sb.draw(Crash.star1, 128f, 6f, 26f, 8f);
        		}
         		if(Gdx.input.isTouched()&&Crash.restart.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, 128.5f, 20.5f, 25f, 7f);
        		}
        		else
        		{
        			sb.draw(Crash.star1, 128f, 20f, 26f, 8f);
        		}
         		if(Gdx.input.isTouched()&&Crash.start.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, 4.5f, 77.7f, 21f, 6f);
        		}
        		else
        		{
        			sb.draw(Crash.star1, 5f, 78.2f, 20f, 5f);
        		}
         		if(Gdx.input.isTouched()&&Crash.pause.contains(Crash.mouse.x,Crash.mouse.y))
        		{
        			sb.draw(Crash.star1, 104.5f, 77.7f, 21f, 6f);
        			
        			
        		}
        		else
        		{
        			sb.draw(Crash.star1,  105f, 78.2f, 20f, 5f);
        		}
         		
         		
         		

        // Both numbers are read from the preferences store, not from Crash.score.
        Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 127.5f, 60f);
			
        
		Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("highScore")), 127.5f, 41f);
         
			
			
         }
         else if(Crash.isFinished.equals("yes"))
         {
        	 // The game-over image covers the whole field, so no squares or paddles are drawn.
        	 sb.draw(Crash.failed, 0, 0, 160, 100);
        	 
        
	          	
	          	 // On the game-over screen, replay is checked during drawing against a new touch.
	          	 if(Gdx.input.justTouched() && Crash.player.contains(Crash.mouse.x,Crash.mouse.y))
	               {
	             	 gsm.set(new Endless(gsm));
	               }
	              
	          	
	     	
	     		// Score and high score sit side by side at x 53 and 117.
	     		Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("score")), 53f, 45f);
	     		    		
	     		Crash.fontRender(sb, Integer.toString(Crash.prefs.getInteger("hscore")), 117f, 45f);
	        	 
	         
	         
	     
      
         }
         
         // Ends the batch opened above; both branches pass through here.
         sb.end();
		
	}

	
	
	
	/**
	 * The textures, sound and rectangles used here are Crash fields, so this state has nothing of
	 * its own to release.
	 */
	@Override
	public void dispose() {
		
		
	}

}
