/*
 * Chapter three's level select screen, run as a State inside the GameStateManager. Each frame, a
 * tap is turned into camera coordinates and checked against the shared Crash rectangles. A hit on
 * back, help, restart, a chapter tab or an unlocked level hands a new screen to gsm.set. Unlocking
 * reads the saved keys levels 31 to 36, and render draws a cross on the same levels that
 * handleInput refuses to open.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter3;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter3Menu extends State {
	
	public Chapter3Menu(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void handleInput() {
		if (Gdx.input.justTouched()) {
			// Crash.mouse is a shared vector overwritten on every tap. After unproject it holds
			// world coordinates, with y measured upward, matching the rectangles.
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			
			// The checks are not chained, so a tap inside overlapping rectangles triggers each
			// matching gsm.set call in turn.
			if (Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new LogoState(gsm));
			}
			if (Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
				// Restarting from any chapter menu clears all seven chapters' keys, 42 in total,
				// not just chapter three's level31 to level36.
				Crash.prefs.remove("level1");
				Crash.prefs.remove("level2");
				Crash.prefs.remove("level3");
				Crash.prefs.remove("level4");
				Crash.prefs.remove("level5");
				Crash.prefs.remove("level6");
				
				Crash.prefs.remove("level21");
				Crash.prefs.remove("level22");
				Crash.prefs.remove("level23");
				Crash.prefs.remove("level24");
				Crash.prefs.remove("level25");
				Crash.prefs.remove("level26");
				
				Crash.prefs.remove("level31");
				Crash.prefs.remove("level32");
				Crash.prefs.remove("level33");
				Crash.prefs.remove("level34");
				Crash.prefs.remove("level35");
				Crash.prefs.remove("level36");
				
				Crash.prefs.remove("level41");
				Crash.prefs.remove("level42");
				Crash.prefs.remove("level43");
				Crash.prefs.remove("level44");
				Crash.prefs.remove("level45");
				Crash.prefs.remove("level46");
				
				Crash.prefs.remove("level51");
				Crash.prefs.remove("level52");
				Crash.prefs.remove("level53");
				Crash.prefs.remove("level54");
				Crash.prefs.remove("level55");
				Crash.prefs.remove("level56");
				
				Crash.prefs.remove("level61");
				Crash.prefs.remove("level62");
				Crash.prefs.remove("level63");
				Crash.prefs.remove("level64");
				Crash.prefs.remove("level65");
				Crash.prefs.remove("level66");
				
				Crash.prefs.remove("level71");
				Crash.prefs.remove("level72");
				Crash.prefs.remove("level73");
				Crash.prefs.remove("level74");
				Crash.prefs.remove("level75");
				Crash.prefs.remove("level76");
				// flush saves the removals, and the rebuilt Chapter3Menu then shows all six of its
				// levels crossed out.
				Crash.prefs.flush();
				
				gsm.set(new Chapter3Menu(gsm));
							
			}
			if (Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new How(gsm));
			}
			
			// Every level of chapter three needs its key equal to 1. For example, a tap on level
			// four opens it only if level34 is 1; a missing key gives the default 0 and the tap is
			// ignored. The else chain stops after the first rectangle hit.
			if (Crash.level1.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level31", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l1));
			
			else if (Crash.level2.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level32", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l2));
			
			else if (Crash.level3.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level33", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l3));
			
			else if (Crash.level4.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level34", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l4));
			
			else if (Crash.level5.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level35", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l5));
			
			else if (Crash.level6.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level36", 0) == 1)
				gsm.set(new Chapter3(gsm, Levels.l6));
			
			// Chapter tabs work the same on every menu; chapter three's own tab just recreates
			// this menu.
			if (Crash.chapter1.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter1Menu(gsm));
			
			if (Crash.chapter2.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter2Menu(gsm));
			
			if (Crash.chapter3.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter3Menu(gsm));
			
			if (Crash.chapter4.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter4Menu(gsm));
			
			if (Crash.chapter5.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter5Menu(gsm));
			
			if (Crash.chapter6.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter6Menu(gsm));
			
			if (Crash.chapter7.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter7Menu(gsm));
		}
	}

	@Override
	public void update(float dt) {
		// update ignores dt and only checks for taps.
		handleInput();

	}

	@Override
	public void render(SpriteBatch sb) {
		// Taps are unprojected through this same camera, so drawing here keeps images and hit
		// areas in one coordinate space. The background covers 160 by 100 world units.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.menustate, 0, 0, 160, 100);
		// The star highlights the chapter three tab.
		sb.draw(Crash.star1, Crash.chapter3.getX(), Crash.chapter3.getY(), 15, 15);
		
		// A cross marks each level whose key is not yet 1. This mirrors the gate in handleInput,
		// so every button that ignores taps is visibly crossed.
		if (Crash.prefs.getInteger("level31", 0) == 0)
			sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level32", 0) == 0)
			sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level33", 0) == 0)
			sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level34", 0) == 0)
			sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level35", 0) == 0)
			sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level36", 0) == 0)
			sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);
		
		sb.end();

	}

	/**
	 * Empty because this screen allocates nothing; the images it draws live on Crash.
	 */
	@Override
	public void dispose() {

	}

}
