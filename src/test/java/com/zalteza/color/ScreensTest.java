/*
 * Drives the game from the splash screen with world-unit taps and checks which screen ends on top
 * of the stack. Preferences and statics are set directly to unlock levels or to force a win or a
 * loss. stored() reads a fresh preferences object, so it sees only what was flushed.
 */
package com.zalteza.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zalteza.color.chapters.Chapter1;
import com.zalteza.color.chapters.Endless;
import com.zalteza.color.menu.Chapter1Menu;
import com.zalteza.color.menu.Chapter4Menu;
import com.zalteza.color.menu.Chapter7Menu;
import com.zalteza.color.states.How;
import com.zalteza.color.states.Logo;
import com.zalteza.color.states.LogoState;
import com.zalteza.color.states.State;
import com.zalteza.color.states.State.Levels;

/** Each screen driven through touches, as a player reaches it from the splash. */
public class ScreensTest extends GameTest {

	@Test
	public void splashTouchOpensMainMenu() {
		// Frames with no touch keep the splash up.
		frames(3);
		assertTrue(screen() instanceof Logo);
		tap(80, 50);
		assertTrue(screen() instanceof LogoState);
	}

	@Test
	public void mainMenuOpensCareerHelpAndEndless() {
		tap(80, 50);
		// Main-menu taps: (120,50) career, (140,70) back, (70,10) help, (145,19) back from help,
		// (35,50) Endless.
		tap(120, 50);
		assertTrue(screen() instanceof Chapter1Menu);
		tap(140, 70);
		assertTrue(screen() instanceof LogoState);
		tap(70, 10);
		assertTrue(screen() instanceof How);
		tap(145, 19);
		assertTrue(screen() instanceof LogoState);
		tap(35, 50);
		assertTrue(screen() instanceof Endless);
	}

	@Test
	public void chapterMenuOpensUnlockedLevelsTabsAndResets() {
		tap(80, 50);
		tap(120, 50);
		// Level 2's button does nothing until its unlock key is set.
		tap(64, 73);
		assertTrue("level 2 is locked", screen() instanceof Chapter1Menu);
		tap(15, 73);
		assertEquals(Levels.l1, level(screen()));
		tap(141, 10);
		// Sets level2 to 1 and flushes it, and level 2's button then opens the level.
		Crash.prefs.putInteger("level2", 1);
		Crash.prefs.flush();
		tap(64, 73);
		assertTrue(screen() instanceof Chapter1);
		assertEquals(Levels.l2, level(screen()));
		tap(141, 10);
		assertTrue(screen() instanceof Chapter1Menu);

		// The tab row sits at y 11: x 63 opens the Chapter 4 menu and x 12 returns to Chapter 1.
		tap(63, 11);
		assertTrue(screen() instanceof Chapter4Menu);
		tap(12, 11);
		assertTrue(screen() instanceof Chapter1Menu);

		// The reset button at (140,30) removes the unlock from storage, and level 2 is locked
		// again.
		tap(140, 30);
		assertFalse(stored().contains("level2"));
		tap(64, 73);
		assertTrue(screen() instanceof Chapter1Menu);
		tap(140, 50);
		assertTrue(screen() instanceof How);
		tap(145, 19);
		tap(120, 50);
		tap(140, 70);
		assertTrue(screen() instanceof LogoState);
	}

	@Test
	public void restartInChaptersFourToSevenIsStored() {
		tap(80, 50);
		tap(120, 50);
		// The tabs from x 63 to 114 open Chapters 4 to 7; each menu's reset clears level41, which
		// is stored again before every pass.
		for (float tab : new float[] {63, 80, 97, 114}) {
			Crash.prefs.putInteger("level41", 1);
			Crash.prefs.flush();
			tap(tab, 11);
			tap(140, 30);
			assertFalse("menu at tab " + tab, stored().contains("level41"));
		}
		assertTrue(screen() instanceof Chapter7Menu);
	}

	@Test
	public void chapterLevelPlaysCompletesFailsAndRestarts() {
		Crash.prefs.putInteger("level6", 1);
		tap(80, 50);
		tap(120, 50);
		tap(64, 31);
		assertEquals(Levels.l6, level(screen()));

		// A tap at (15,80) starts play, and the sprites then move each frame.
		tap(15, 80);
		assertEquals("play", Crash.status);
		Vector2 start = Crash.pos2.cpy();
		frames(5);
		assertNotEquals(start, Crash.pos2);

		// pos1 falls toward the first pad; the tap at (20,10) sends it back up at 0.3, ending
		// above y 27.
		Crash.pos1.set(12, 20);
		Crash.velocity1.set(0, -0.3f);
		frames(1);
		tap(20, 10);
		assertEquals(0.3f, Crash.velocity1.y, 0);
		assertTrue(Crash.pos1.y > 27);

		// A score of 1000 completes the level and stores level21 as 1; the tap at (60,40) then
		// returns to the chapter menu.
		Crash.score = 1000;
		frames(1);
		assertEquals("yes", Crash.isComplete);
		assertEquals(1, stored().getInteger("level21"));
		tap(60, 40);
		assertTrue(screen() instanceof Chapter1Menu);

		tap(64, 31);
		tap(15, 80);
		State failing = screen();
		// With hscore at 500, a score of 250 fails the level instead; the same tap rebuilds level
		// 6 and sets isFinished back to no.
		Crash.prefs.putInteger("hscore", 500);
		Crash.score = 250;
		frames(1);
		assertEquals("yes", Crash.isFinished);
		assertEquals("no", Crash.isComplete);
		tap(60, 40);
		assertNotSame(failing, screen());
		assertEquals(Levels.l6, level(screen()));
		assertEquals("no", Crash.isFinished);

		State playing = screen();
		// The button at (141,24) restarts the level with a new screen; (141,10) returns to the
		// menu.
		tap(141, 24);
		assertTrue(screen() instanceof Chapter1);
		assertNotSame(playing, screen());
		assertEquals(Levels.l6, level(screen()));
		tap(141, 10);
		assertTrue(screen() instanceof Chapter1Menu);
	}

	@Test
	public void endlessScoresKeepsBestEndsAndReplays() {
		tap(80, 50);
		tap(35, 50);
		tap(15, 80);
		assertEquals("play", Crash.status);
		// Zeroed velocities and sprites parked mid-field leave only pos1, on the left border, to
		// score.
		for (Vector2 v : new Vector2[] {Crash.velocity1, Crash.velocity2, Crash.velocity3, Crash.velocity4,
				Crash.velocity5, Crash.velocity6})
			v.set(0, 0);
		for (Vector2 p : new Vector2[] {Crash.pos2, Crash.pos3, Crash.pos4, Crash.pos5, Crash.pos6})
			p.set(60, 45);
		Crash.pos1.set(8.2f, 45);
		// 30 held frames raise the score to 10; the stored best is an integer, so the test asserts
		// only that it is at least 9.
		hold(140, 50, 30);
		touched = false;
		assertEquals(10, Crash.score, 0.01f);
		int best = Crash.prefs.getInteger("highScore");
		assertTrue(best >= 9);

		// With hscore at 250, a score of 40 ends the run; replay builds a new Endless at score 0
		// and keeps the stored best.
		Crash.prefs.putInteger("hscore", 250);
		Crash.score = 40;
		frames(1);
		assertEquals("yes", Crash.isFinished);
		State over = screen();
		tap(60, 40);
		assertNotSame(over, screen());
		assertTrue(screen() instanceof Endless);
		assertEquals("no", Crash.isFinished);
		assertEquals(0, Crash.score, 0);
		assertEquals(best, Crash.prefs.getInteger("highScore"));

		tap(141, 10);
		assertTrue(screen() instanceof LogoState);
	}

	@Test
	public void fontRenderDrawsDigitsAndMinusFromTheSheet() {
		final List<TextureRegion> glyphs = new ArrayList<TextureRegion>();
		final List<Float> xs = new ArrayList<Float>();
		// Records each region and its x instead of drawing.
		SpriteBatch sb = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				glyphs.add(region);
				xs.add(x);
			}
		};
		// "-17" draws three glyphs, each 3.3 units right of the one before, starting at x 10.
		Crash.fontRender(sb, "-17", 10, 20);
		assertEquals(3, glyphs.size());
		// The expected sheet cells for '-', '1' and '7', in that order.
		int[][] cells = {{400, 400}, {200, 0}, {600, 200}};
		for (int i = 0; i < 3; i++) {
			assertEquals(cells[i][0], glyphs.get(i).getRegionX());
			assertEquals(cells[i][1], glyphs.get(i).getRegionY());
			assertEquals(10 + i * 3.3f, xs.get(i), 0.001f);
		}
		assertSame(Crash.font, glyphs.get(0).getTexture());
	}
}
