/*
 * Shows the instructions image and, while it is open, asks the ad controller for an interstitial
 * about every five time units. Each frame, update polls taps, calls adLoaded and adds dt to timer.
 * A tap on this screen's own back rectangle returns to LogoState.
 */
package com.zalteza.color.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.Crash;

public class How extends State {

	private float timer;
	private Rectangle back;
	
	public How(GameStateManager gsm) {
		super(gsm);
		timer = 0;
		back = new Rectangle(133, 14, 25, 10);
	}

	@Override
	public void handleInput() {
		if(Gdx.input.justTouched()) {
			Crash.adsController.adLoaded();
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);

			if(back.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new LogoState(gsm));
			}	
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
		Crash.adsController.adLoaded();
		timer += dt;
		if(timer > 5) {
			Crash.adsController.adLoaded();
			Crash.adsController.showInterstitialAd();
			// Setting timer to 0 rather than subtracting 5 drops the overshoot, so with dt 0.016
			// the next ad comes a full interval after the frame that fired this one.
			timer = 0;
		}
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		
		sb.draw(Crash.instructions, 0 , 0, 160, 100);
		
		sb.end();
	}

	@Override
	public void dispose() {
	}

}
