/*
 * Chapter two's level select screen, driven by the GameStateManager like the other chapter menus.
 * A tap is unprojected into world space and hit-tested against shared rectangles on Crash. A hit
 * on back, help, restart, a chapter tab or an unlocked level switches screens through gsm.set. The
 * saved preferences levels 21 to 26 decide both which level buttons respond and which get a cross
 * in render, so input and drawing stay in step.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter2;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter2Menu extends State {
	
	public Chapter2Menu(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void handleInput() {
		if (Gdx.input.justTouched()) {
			// The tap position is written into the shared Crash.mouse and converted from screen
			// pixels to camera coordinates, so it can be compared with the rectangles.
			Crash.mouse.x = Gdx.input.getX();
			Crash.mouse.y = Gdx.input.getY();
			Crash.cam.unproject(Crash.mouse);
			
			// Each button check is a separate if, so when rectangles overlap a single tap can
			// reach several gsm.set calls.
			if (Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new LogoState(gsm));
			}
			if (Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
				// The reset removes all 42 progress keys across the seven chapters. Chapter one's
				// keys are level1 to level6; every later chapter uses a chapter digit followed by
				// a level digit.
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
				// Persisting before rebuilding means the new Chapter2Menu reads the cleared values
				// and redraws every chapter-two level as locked.
				Crash.prefs.flush();
				
				gsm.set(new Chapter2Menu(gsm));
							
			}
			if (Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
				gsm.set(new How(gsm));
			}
			
			// Unlike chapter one, level one here is gated too: it needs level21 to equal 1. Absent
			// keys default to 0, so on a fresh save nothing in this chapter opens. With the else
			// chain, at most one level is launched per tap.
			if (Crash.level1.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level21", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l1));
			
			else if (Crash.level2.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level22", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l2));
			
			else if (Crash.level3.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level23", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l3));
			
			else if (Crash.level4.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level24", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l4));
			
			else if (Crash.level5.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level25", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l5));
			
			else if (Crash.level6.contains(Crash.mouse.x, Crash.mouse.y)
					&& Crash.prefs.getInteger("level26", 0) == 1)
				gsm.set(new Chapter2(gsm, Levels.l6));
			
			// Tab navigation is shared by all chapter menus; choosing chapter two here builds a
			// fresh Chapter2Menu.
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
		// Only input polling happens per frame; the frame time is ignored.
		handleInput();

	}

	@Override
	public void render(SpriteBatch sb) {
		// The projection comes from the camera used to unproject taps, which keeps the drawn
		// buttons aligned with their hit areas. The background spans 160 by 100 world units.
		sb.setProjectionMatrix(Crash.cam.combined);
		sb.begin();
		sb.draw(Crash.menustate, 0, 0, 160, 100);
		// The star sits on the chapter two tab to show which chapter is open.
		sb.draw(Crash.star1, Crash.chapter2.getX(), Crash.chapter2.getY(), 15, 15);
		
		// Each level, including level one, gets a cross while its key is 0 or missing. For
		// example, with only level21 set to 1, crosses are drawn on levels two to six.
		if (Crash.prefs.getInteger("level21", 0) == 0)
			sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level22", 0) == 0)
			sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level23", 0) == 0)
			sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level24", 0) == 0)
			sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level25", 0) == 0)
			sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
		
		if (Crash.prefs.getInteger("level26", 0) == 0)
			sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);
		
		sb.end();

	}

	/**
	 * No resources to free, since everything drawn belongs to static fields on Crash.
	 */
	@Override
	public void dispose() {

	}

}
