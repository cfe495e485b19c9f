/*
 * Draws a splash image whose size and position change by speed each frame, and moves to LogoState
 * on any tap.
 */
package com.zalteza.color.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;

public class Logo extends State {

	float width, height, speed;
	float x, y;
	
	public Logo(GameStateManager gsm) {
		super(gsm);
		
		width = 160;
		height = 100;
		x = 0;
		y = 0;
		// The step is applied once per frame and is not scaled by dt, so the animation rate
		// depends on the frame rate.
		speed = 0.08f;
	}

	@Override
	public void handleInput() {
		if(Gdx.input.justTouched()) {
			Crash.adsController.adLoaded();
			gsm.set(new LogoState(gsm));
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
		
		if(width > 165-speed || width+speed < 160)
			speed = -speed;
		if(height > 105-speed || height+speed < 100)
			speed = -speed;
		
		// Width and height grow by the same step while x and y move back by half of it, so the
		// image spreads evenly on both sides of its starting centre.
		height += speed;
		width += speed;
		y -= speed/2;
		x -= speed/2;
	}

	@Override
	public void render(SpriteBatch sb) {
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.splash, x, y, width, height);
		sb.end();
	}

	@Override
	public void dispose() {
	}
}
