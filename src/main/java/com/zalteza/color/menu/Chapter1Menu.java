/*
 * Chapter one's level select screen, run as a State by the GameStateManager. Each update polls for
 * a tap, converts it to camera coordinates and hit-tests it against shared button rectangles held
 * on Crash, then swaps in the chosen screen through gsm.set. render reads the same saved
 * Preferences that gate the levels, so every locked level gets a cross drawn over it. The camera,
 * the rectangles, the textures and the preferences are all static fields on Crash, shared with the
 * other chapter menus.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter1;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter1Menu extends State {
	
	public Chapter1Menu(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void handleInput() {
		if (Gdx.input.justTouched()) {
			// Screen pixels are copied into the shared Crash.mouse vector and unprojected through
			// the camera, so the hit tests below compare world coordinates with the rectangles.
			// Without unproject, a tap would be tested in raw pixels, with y counted from the top.
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			
			// These checks are plain ifs, not an else chain, so one tap inside overlapping
			// rectangles reaches more than one gsm.set call.
			if (Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new LogoState(gsm));
			}
			if (Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
				// Restart clears progress for every chapter, not only this one. It removes 42
				// keys, six per chapter. Chapter one uses level1 to level6, and chapter N uses
				// levelN1 to levelN6; for example, level23 is chapter two, level three.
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
				// flush writes the removals to storage. The menu is then rebuilt so its crosses
				// are drawn from the now-empty preferences.
				Crash.prefs.flush();
				
				gsm.set(new Chapter1Menu(gsm));
							
			}
			if (Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new How(gsm));
			}
			
			// Level one has no unlock check and is always playable. Levels two to six open only
			// when their saved key equals 1, and a missing key reads as 0, which means locked.
			// Because of the else chain, a tap starts at most one level.
			if (Crash.level1.contains(Crash.mouse.x, Crash.mouse.y))
				gsm.set(new Chapter1(gsm, Levels.l1));
			
			else if (Crash.level2.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level2", 0) == 1)
				gsm.set(new Chapter1(gsm, Levels.l2));
			
			else if (Crash.level3.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level3", 0) == 1)
				gsm.set(new Chapter1(gsm, Levels.l3));
			
			else if (Crash.level4.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level4", 0) == 1)
				gsm.set(new Chapter1(gsm, Levels.l4));
			
			else if (Crash.level5.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level5", 0) == 1)
				gsm.set(new Chapter1(gsm, Levels.l5));
			
			else if (Crash.level6.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level6", 0) == 1)
				gsm.set(new Chapter1(gsm, Levels.l6));
			
			// The chapter tabs switch between menus; tapping this chapter's own tab rebuilds the
			// same menu.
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
		// dt is unused because this screen has no timed behaviour; each frame only polls input.
		handleInput();

	}

	@Override
	public void render(SpriteBatch sb) {
		// Drawing uses the same camera as the hit tests, so images land where their rectangles are
		// tested. The background fills a 160 by 100 world area.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.menustate, 0, 0, 160, 100);
		// star1 marks the tab of the chapter on show.
		sb.draw(Crash.star1, Crash.chapter1.getX(), Crash.chapter1.getY(), 15, 15);
		
		// A 15 by 15 cross covers each locked level, mirroring the unlock test in handleInput.
		// Level one gets no cross because it is always open.
		if (Crash.prefs.getInteger("level2", 0) == 0)
			sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level3", 0) == 0)
			sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level4", 0) == 0)
			sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level5", 0) == 0)
			sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level6", 0) == 0)
			sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);
		
		sb.end();

	}

	/**
	 * Nothing to release here: the screen creates no resources of its own and only draws static
	 * fields on Crash.
	 */
	@Override
	public void dispose() {

	}

}
