/*
 * Runs the chapter-four level picker. Each update calls handleInput, which on a fresh touch maps
 * the pointer into world space and hit-tests it against the button rectangles held as statics in
 * Crash. render draws the menu background, a star on the chapter-four button and a cross over each
 * locked level. Progress lives in Crash.prefs as integer keys, and only level41 to level46 decide
 * which of the six level buttons open a Chapter4 state. Every screen change goes through gsm.set
 * with a newly built state, including the reset that clears saved progress.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter4;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter4Menu extends State {

    public Chapter4Menu(GameStateManager gsm) {
        super(gsm);
    }

    @Override
    public void handleInput() {

        // justTouched holds only on the frame a touch begins, so keeping a finger down does not
        // fire the buttons again on later frames.
        if(Gdx.input.justTouched()) {

            Crash.mouse.x = Gdx.input.getX();
            Crash.mouse.y = Gdx.input.getY();
            // Crash.mouse is a shared vector; unproject rewrites it in place from screen pixels,
            // where y grows downward, into the camera's world space, where the button rectangles
            // live.
            Crash.cam.unproject(Crash.mouse);

            if(Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new LogoState(gsm));
            }

            if(Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
                // Removes 42 progress keys, level1 to level6 plus level21 to level76, so each of
                // them reads back as the default 0, which both handleInput and render treat as
                // locked.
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
                // Preferences changes reach storage only on flush, so without it the reset could
                // be lost if the app closed first.
                Crash.prefs.flush();
                gsm.set(new Chapter4Menu(gsm));
            }

            if(Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new How(gsm));
            }


            // open levels
            if(Crash.level1.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level41", 0) == 1) {
                // A level opens only when its key holds exactly 1; with level43 unset, getInteger
                // returns 0, so tapping level3 does nothing and render crosses it out. The else-if
                // chain opens at most one Chapter4 per tap.
                gsm.set(new Chapter4(gsm, Levels.l1));
            }
            else if(Crash.level2.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level42", 0) == 1) {
                gsm.set(new Chapter4(gsm, Levels.l2));
            }
            else if(Crash.level3.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level43", 0) == 1) {
                gsm.set(new Chapter4(gsm, Levels.l3));
            }

            else if(Crash.level4.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level44", 0) == 1) {
                gsm.set(new Chapter4(gsm, Levels.l4));
            }
            else if(Crash.level5.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level45", 0) == 1) {
                gsm.set(new Chapter4(gsm, Levels.l5));
            }
            else if(Crash.level6.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level46", 0) == 1) {
                gsm.set(new Chapter4(gsm, Levels.l6));
            }


            // Tapping chapter4 while already on this screen swaps in a fresh Chapter4Menu instance.
            if (Crash.chapter1.contains(Crash.mouse.x, Crash.mouse.y)) {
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
        // dt is ignored; the menu has nothing timed, so each frame only polls input.
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        // Draws with the same camera whose unproject feeds the hit tests, so the drawn buttons and
        // their touch areas line up.
        sb.setProjectionMatrix(Crash.cam.combined);
        sb.begin();
        sb.draw(Crash.menustate, 0, 0, 160, 100);
        sb.draw(Crash.star1, Crash.chapter4.getX(), Crash.chapter4.getY(), 15, 15);
        // Any key still at 0, absent keys included, gets a 15 by 15 cross over its button; a
        // stored value other than 0 or 1 would show no cross yet stay closed.
        if(Crash.prefs.getInteger("level41", 0) == 0)
            sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
        if(Crash.prefs.getInteger("level42", 0) == 0)
            sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
        if(Crash.prefs.getInteger("level43", 0) == 0)
            sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
        if(Crash.prefs.getInteger("level44", 0) == 0)
            sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
        if(Crash.prefs.getInteger("level45", 0) == 0)
            sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
        if(Crash.prefs.getInteger("level46", 0) == 0)
            sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);

        sb.end();
    }

    /**
     * Releases nothing, since every texture drawn here is a static in Crash rather than owned by
     * this state.
     */
    @Override
    public void dispose() {

    }
}
