/*
 * Forms the base for every screen: holds the GameStateManager used to switch screens and declares
 * the input, update, render and dispose steps that each screen supplies.
 */
package com.zalteza.color.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {
	
	protected GameStateManager gsm;
	protected Levels levels;
	
	public State(GameStateManager gsm){
		this.gsm = gsm;
	}

	public enum Levels {
		l1, l2, l3, l4, l5, l6
	}
	
	public abstract void handleInput();
	public abstract void update(float dt);
	public abstract void render(SpriteBatch sb);
	public abstract void dispose();
}
