/*
 * Shows the chapter 7 level-select screen and turns taps into screen changes through the shared
 * GameStateManager. Each frame, update polls input, and render draws the menu background, a star
 * on the chapter 7 button and a cross over each level that is not unlocked. A tap is converted
 * into camera coordinates in the shared Crash.mouse, then tested against hit rectangles held on
 * Crash for back, reset, help, six levels and seven chapters. Level progress lives in Crash.prefs
 * under the keys "level71" to "level76", which are read here and cleared by reset.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter7;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter7Menu extends State {
	
	public Chapter7Menu(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void handleInput(){
		if(Gdx.input.justTouched()) {
			// Screen pixels go into the shared Crash.mouse, and unproject converts them in place
			// into camera world units, so each contains test below works in the same space as the
			// rectangles and the 160x100 drawing.
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			
			if(Crash.back1.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new LogoState(gsm));

			// Reset deletes the per-level keys of all seven chapters, "level1".."level6" for the
			// first and "levelNM" for chapter N, level M in the rest. The flush writes the removals
			// to storage at once.
			if(Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
				Crash.prefs.remove("level1");				Crash.prefs.remove("level2");			Crash.prefs.remove("level3");
				Crash.prefs.remove("level4");				Crash.prefs.remove("level5");			Crash.prefs.remove("level6");

				Crash.prefs.remove("level21");				Crash.prefs.remove("level22");			Crash.prefs.remove("level23");
				Crash.prefs.remove("level24");				Crash.prefs.remove("level25");			Crash.prefs.remove("level26");

				Crash.prefs.remove("level31");				Crash.prefs.remove("level32");			Crash.prefs.remove("level33");
				Crash.prefs.remove("level34");				Crash.prefs.remove("level35");			Crash.prefs.remove("level36");

				Crash.prefs.remove("level41");				Crash.prefs.remove("level42");			Crash.prefs.remove("level43");
				Crash.prefs.remove("level44");				Crash.prefs.remove("level45");			Crash.prefs.remove("level46");

				Crash.prefs.remove("level51");				Crash.prefs.remove("level52");			Crash.prefs.remove("level53");
				Crash.prefs.remove("level54");				Crash.prefs.remove("level55");			Crash.prefs.remove("level56");

				Crash.prefs.remove("level61");				Crash.prefs.remove("level62");			Crash.prefs.remove("level63");
				Crash.prefs.remove("level64");				Crash.prefs.remove("level65");			Crash.prefs.remove("level66");

				Crash.prefs.remove("level71");				Crash.prefs.remove("level72");			Crash.prefs.remove("level73");
				Crash.prefs.remove("level74");				Crash.prefs.remove("level75");			Crash.prefs.remove("level76");
				Crash.prefs.flush();
			}
			if(Crash.how1.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new How(gsm));

			// A level opens only when its key holds exactly 1, and a missing key reads as the
			// default 0. For example, tapping level3 with "level73" unset does nothing, while
			// "level73" = 1 starts Chapter7 with Levels.l3. The else-if chain starts at most one
			// level per tap.
			if(Crash.level1.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level71", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l1));
			else if(Crash.level2.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level72", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l2));
			else if(Crash.level3.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level73", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l3));
			else if(Crash.level4.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level74", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l4));
			else if(Crash.level5.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level75", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l5));
			else if(Crash.level6.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level76", 0) == 1)
				gsm.set(new Chapter7(gsm, Levels.l6));
			
			// Tapping the chapter 7 button builds a fresh Chapter7Menu, which resets this screen
			// without changing anything saved.
			if(Crash.chapter1.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter1Menu(gsm));
			if(Crash.chapter2.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter2Menu(gsm));
			if(Crash.chapter3.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter3Menu(gsm));
			if(Crash.chapter4.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter4Menu(gsm));
			if(Crash.chapter5.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter5Menu(gsm));
			if(Crash.chapter6.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter6Menu(gsm));
			if(Crash.chapter7.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter7Menu(gsm));
		}
	}

	/**
	 * Only polls input, and dt is not used, so this screen has no timed behaviour.
	 */
	@Override
	public void update(float dt) {
		handleInput();
	}
	
	@Override
	public void render(SpriteBatch sb) {
		// The camera's combined matrix makes drawing use the same world units that handleInput
		// unprojects taps into.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		
		// The background covers the whole 160x100 view from the origin, and the overlays drawn
		// after it appear on top.
		sb.draw(Crash.menustate, 0, 0, 160, 100);
		// The star sits at the chapter7 rectangle's corner and marks chapter 7 as the chapter
		// shown.
		sb.draw(Crash.star1, Crash.chapter7.getX(), Crash.chapter7.getY(), 15, 15);

		// A cross is drawn only when the value is 0, which includes a missing key. A stored value
		// such as 2 shows no cross, yet handleInput still will not open that level because it
		// requires exactly 1.
		if(Crash.prefs.getInteger("level71", 0) == 0)
			sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
		if(Crash.prefs.getInteger("level72", 0) == 0)
			sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
		if(Crash.prefs.getInteger("level73", 0) == 0)
			sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
		if(Crash.prefs.getInteger("level74", 0) == 0)
			sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
		if(Crash.prefs.getInteger("level75", 0) == 0)
			sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
		if(Crash.prefs.getInteger("level76", 0) == 0)
			sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);
		
		sb.end();
	}

	/**
	 * This screen creates no resources of its own, since everything it draws is held on Crash, so
	 * there is nothing to release.
	 */
	@Override
	public void dispose() {
	}
}
