/*
 * Shows the chapter-five level menu, using the same shared Crash rectangles, camera and
 * preferences as the other chapter menus but reading only the keys level51 to level56. handleInput
 * turns a new touch into world coordinates, then tests it against back, reset, help, the six level
 * buttons and the seven chapter buttons, each hit replacing this state through gsm.set. render
 * reads the same keys every frame, so the crosses always match what handleInput would allow.
 * update does nothing but call handleInput.
 */
package com.zalteza.color.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalteza.color.Crash;
import com.zalteza.color.chapters.Chapter5;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.How;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;

public class Chapter5Menu extends State {

    public Chapter5Menu(GameStateManager gsm) {
        super(gsm);
    }

    @Override
    public void handleInput() {

        // Nothing is tested unless a touch started this frame, so one tap runs the checks once.
        if(Gdx.input.justTouched()) {

            Crash.mouse.x = Gdx.input.getX();
            Crash.mouse.y = Gdx.input.getY();
            // Converts the touch from screen pixels to world units in place in the shared
            // Crash.mouse, matching the coordinates the rectangles and render use.
            Crash.cam.unproject(Crash.mouse);

            if(Crash.back1.contains(Crash.mouse.x, Crash.mouse.y)) {
                // Leaves the chapter menus for LogoState; the tests after this one still run
                // against the same point.
                gsm.set(new LogoState(gsm));
            }

            if(Crash.restart1.contains(Crash.mouse.x, Crash.mouse.y)) {
                // Clears progress for all chapters, not just this one: 6 single-digit keys and 36
                // two-digit ones. Afterwards getInteger returns the default 0 for each, locking
                // all levels.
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
                // Writes the removals to storage; Preferences keeps changes in memory until flush.
                Crash.prefs.flush();
                // Rebuilding the menu keeps the player on chapter five after the reset.
                gsm.set(new Chapter5Menu(gsm));
            }

            if(Crash.how1.contains(Crash.mouse.x, Crash.mouse.y)) {
                gsm.set(new How(gsm));
            }


            // open levels
            if(Crash.level1.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level51", 0) == 1) {
                // Example: once level51 is stored as 1, tapping inside level1 starts Chapter5 with
                // Levels.l1; at 0 or absent, the tap falls through to the next else-if. Only one
                // level can open per tap.
                gsm.set(new Chapter5(gsm, Levels.l1));
            }
            else if(Crash.level2.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level52", 0) == 1) {
                gsm.set(new Chapter5(gsm, Levels.l2));
            }
            else if(Crash.level3.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level53", 0) == 1) {
                gsm.set(new Chapter5(gsm, Levels.l3));
            }

            else if(Crash.level4.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level54", 0) == 1) {
                gsm.set(new Chapter5(gsm, Levels.l4));
            }
            else if(Crash.level5.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level55", 0) == 1) {
                gsm.set(new Chapter5(gsm, Levels.l5));
            }
            else if(Crash.level6.contains(Crash.mouse.x, Crash.mouse.y) && Crash.prefs.getInteger("level56", 0) == 1) {
                gsm.set(new Chapter5(gsm, Levels.l6));
            }


            // Choosing chapter5 here replaces this screen with a new Chapter5Menu.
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
        // The frame time is not used, so update only forwards to handleInput.
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        // Sets the batch to the camera's combined matrix so drawing happens in the same world
        // units as the unprojected touch.
        sb.setProjectionMatrix(Crash.cam.combined);
        sb.begin();
        // The background goes at the origin, 160 by 100 world units, under every other sprite, so
        // it must be drawn first.
        sb.draw(Crash.menustate, 0, 0, 160, 100);
        // The star sits 15 by 15 at the chapter5 button's position to mark the current chapter.
        sb.draw(Crash.star1, Crash.chapter5.getX(), Crash.chapter5.getY(), 15, 15);
        // A cross is drawn only for a value of exactly 0, the default for a missing key, so a
        // cleared save shows all six crossed out.
        if(Crash.prefs.getInteger("level51", 0) == 0)
            sb.draw(Crash.cross, Crash.level1.getX(), Crash.level1.getY(), 15, 15);
        if(Crash.prefs.getInteger("level52", 0) == 0)
            sb.draw(Crash.cross, Crash.level2.getX(), Crash.level2.getY(), 15, 15);
        if(Crash.prefs.getInteger("level53", 0) == 0)
            sb.draw(Crash.cross, Crash.level3.getX(), Crash.level3.getY(), 15, 15);
        if(Crash.prefs.getInteger("level54", 0) == 0)
            sb.draw(Crash.cross, Crash.level4.getX(), Crash.level4.getY(), 15, 15);
        if(Crash.prefs.getInteger("level55", 0) == 0)
            sb.draw(Crash.cross, Crash.level5.getX(), Crash.level5.getY(), 15, 15);
        if(Crash.prefs.getInteger("level56", 0) == 0)
            sb.draw(Crash.cross, Crash.level6.getX(), Crash.level6.getY(), 15, 15);

        sb.end();
    }

    /**
     * Empty because the drawn textures are shared statics in Crash, not created by this menu.
     */
    @Override
    public void dispose() {

    }
}
