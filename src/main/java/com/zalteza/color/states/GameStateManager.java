package com.zalteza.color.states;

import java.util.Stack;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Stack of screens. Only the top one is updated and drawn; set swaps it for the next screen.
 */
public class GameStateManager {

	private Stack<State> states;

	public GameStateManager() {
		states = new Stack<State>();
	}

	public void push(State state) {
		states.push(state);
	}

	/**
	 * Disposes the current top before pushing. On an empty stack, pop throws EmptyStackException,
	 * so a first screen must be pushed before any set.
	 */
	public void set(State state) {
		states.pop().dispose();
		states.push(state);
	}

	public void update(float dt) {
		states.peek().update(dt);
	}

	public void render(SpriteBatch sb) {
		states.peek().render(sb);
	}
}
