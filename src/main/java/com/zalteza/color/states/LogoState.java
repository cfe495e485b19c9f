/*
 * Serves as the main menu: draws the logo image and routes taps, in camera units, to endless mode,
 * the chapter 1 menu or the instructions screen. Before starting endless mode it clears the saved
 * score keys and resets shared game fields on Crash.
 */
package com.zalteza.color.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Endless;
import com.zalteza.color.menu.Chapter1Menu;

public class LogoState extends State {

	
	public LogoState(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void handleInput() {
		if(Gdx.input.justTouched()) {
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			
			Crash.adsController.adLoaded();
			
			if(Crash.endless.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.adsController.adLoaded();
				// The keys are written and then removed, so after the flush "score", "hscore" and
				// "what" are all absent, and getInteger calls with a default will return that
				// default.
				Crash.prefs.putInteger("score", 0); 
				Crash.prefs.putInteger("what", 0);
				Crash.prefs.remove("what");
				Crash.prefs.remove("hscore");
				Crash.prefs.remove("score");
				Crash.prefs.flush();
				Crash.isFinished = "no";
				Crash.status = "paused";
				// The static velocities, positions and speed on Crash keep their values from any
				// earlier run, so they are reset here to a starting layout before Endless is
				// created.
				Crash.velocity1.set(0, 0);
				Crash.velocity2.set(0, 0);
				Crash.velocity3.set(0, 0);
				Crash.velocity4.set(0, 0);
				Crash.velocity5.set(0, 0);
				Crash.velocity6.set(0, 0);
				Crash.sp1.set(8, 5);
				Crash.sp2.set(38, 5);
				Crash.sp3.set(8, 5);
				Crash.sp4.set(8, 5);
				Crash.speed = 0.1f;
				gsm.set(new Endless(gsm));
			}
			if(Crash.career.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter1Menu(gsm));
			if(Crash.how.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new How(gsm));
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(Crash.cam.combined);	
		sb.begin();
		sb.draw(Crash.logo, 0, 0, 160, 100);
		sb.end();
	}

	@Override
	public void dispose() {
	}
}
