/*
 * Drives the chapter-six level menu from shared statics in Crash: the camera, the touch vector,
 * the button rectangles, the textures and the preferences store. handleInput acts on a new touch:
 * back goes to LogoState, reset wipes every chapter's progress keys and reopens this menu, help
 * opens How, an unlocked level starts Chapter6, and any chapter button opens that chapter's menu.
 * Unlocking depends only on level61 to level66 holding 1, and render crosses out buttons whose key
 * is 0. Each transition hands a new state to gsm.set.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter6;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter6Menu extends State {

    public Chapter6Menu(GameStateManager gsm) {
        super(gsm);
    }

    @Override
    public void handleInput() {

        // Acts only on the frame a touch starts, so a held touch does not repeat a transition.
        if(Gdx.input.justTouched()) {

            Crash.mouse.x = Gdx.input.getX();
            Crash.mouse.y = Gdx.input.getY();
            // After unproject, Crash.mouse holds world coordinates, so the contains checks below
            // compare like with like; without it, raw pixel positions would miss the rectangles.
            Crash.cam.unproject(Crash.mouse);

            if(Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new LogoState(gsm));
            }

            if(Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
                // Clears 42 keys, level1 to level6 and level21 to level76, across every chapter,
                // so each level button on every chapter menu reads 0 and is locked.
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
                // Persists the removals; until flush, Preferences holds the changes only in
                // memory.
                Crash.prefs.flush();
                // Builds a fresh Chapter6Menu so that render shows the reset state.
                gsm.set(new Chapter6Menu(gsm));
            }

            if(Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new How(gsm));
            }


            // open levels
            if(Crash.level1.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level61", 0) == 1) {
                // Reached only if the level1 rectangle holds the point and level61 equals 1; with
                // level61 at 0 the chain moves on to level2, and at most one level opens per tap.
                gsm.set(new Chapter6(gsm, Levels.l1));
            }
            else if(Crash.level2.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level62", 0) == 1) {
                gsm.set(new Chapter6(gsm, Levels.l2));
            }
            else if(Crash.level3.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level63", 0) == 1) {
                gsm.set(new Chapter6(gsm, Levels.l3));
            }

            else if(Crash.level4.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level64", 0) == 1) {
                gsm.set(new Chapter6(gsm, Levels.l4));
            }
            else if(Crash.level5.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level65", 0) == 1) {
                gsm.set(new Chapter6(gsm, Levels.l5));
            }
            else if(Crash.level6.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level66", 0) == 1) {
                gsm.set(new Chapter6(gsm, Levels.l6));
            }


            // Tapping chapter6 from here swaps in a new Chapter6Menu instance.
            if (Crash.chapter1.contains(Crash.mouse.x, Crash.mouse.y)) {
                // The seven chapter tests are separate ifs run after the level chain, each handing
                // gsm.set a new menu for that chapter.
                gsm.set(new Chapter1Menu(gsm));
            }
            if (Crash.chapter2.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter2Menu(gsm));
            }
            if (Crash.chapter3.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter3Menu(gsm));
            }
            if (Crash.chapter4.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter4Menu(gsm));
            }
            if (Crash.chapter5.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter5Menu(gsm));
            }
            if (Crash.chapter6.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter6Menu(gsm));
            }
            if (Crash.chapter7.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new Chapter7Menu(gsm));
            }

        }
    }

    @Override
    public void update(float dt) {
        // update ignores dt and only polls input, since this menu animates nothing.
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        // Uses the camera whose unproject drives the hit tests, so touch areas and drawn buttons
        // match.
        sb.setProjectionMatrix(Crash.cam.combined);
        sb.begin();
        // The 160 by 100 background is drawn first so the star and crosses land on top of it.
        sb.draw(Crash.menustate, 0, 0, 160, 100);
        sb.draw(Crash.star1, Crash.chapter6.getX(), Crash.chapter6.getY(), 15, 15);
        // Levels whose key is 0 or missing get a 15 by 15 cross at the button's position, the same
        // ones handleInput refuses to open.
        if(Crash.prefs.getInteger("level61", 0) == 0)
            sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
        if(Crash.prefs.getInteger("level62", 0) == 0)
            sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
        if(Crash.prefs.getInteger("level63", 0) == 0)
            sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
        if(Crash.prefs.getInteger("level64", 0) == 0)
            sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
        if(Crash.prefs.getInteger("level65", 0) == 0)
            sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
        if(Crash.prefs.getInteger("level66", 0) == 0)
            sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);

        sb.end();
    }

    /**
     * Owns no resources; the textures it draws are statics in Crash.
     */
    @Override
    public void dispose() {

    }
}
