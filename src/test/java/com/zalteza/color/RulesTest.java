/*
 * Checks the shared rules directly on Crash statics: scoring on pads and borders, the stored best,
 * the failure threshold, sprite bouncing and the Endless paddle phases. Each test sets the
 * rectangles, vectors and counters it needs, because every screen shares them.
 */
package com.zalteza.color;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.zalteza.color.chapters.Chapter1;
import com.zalteza.color.chapters.Chapter2;
import com.zalteza.color.chapters.Chapter3;
import com.zalteza.color.chapters.Chapter4;
import com.zalteza.color.chapters.Chapter5;
import com.zalteza.color.chapters.Chapter6;
import com.zalteza.color.chapters.Chapter7;
import com.zalteza.color.chapters.Endless;
import com.zalteza.color.states.State;

/** The rules that the play screens rest on. */
public class RulesTest extends GameTest {
	static final Class<?>[] CHAPTERS = {Chapter1.class, Chapter2.class, Chapter3.class, Chapter4.class, Chapter5.class,
			Chapter6.class, Chapter7.class};

	@Test
	public void scoringCreditsOneBorderSpriteWhileTouchedAndPenalisesPadsAlways() {
		Crash.status = "play";
		Crash.addend = 3;
		Crash.subtraend = 6;
		// Parks the other sprites mid-field, away from every pad and border, so only s1 and s2
		// count.
		for (Rectangle s : new Rectangle[] {Crash.s3, Crash.s4, Crash.s5, Crash.s6})
			s.set(60, 45, 5, 5);
		Crash.sta1.set(20, 5, 30, 15);
		Crash.sta2.set(60, 5, 30, 15);
		Crash.sta3.set(100, 5, 15, 15);
		Crash.s1.set(8.5f, 40, 5, 5);
		Crash.s2.set(60, 68.5f, 5, 5);

		// Crash.score is static and is not reset between these calls, so each assertion below
		// checks a running total.
		Crash.getScores();
		assertEquals("no touch, no gain", 0, Crash.score, 0);
		touched = true;
		Crash.getScores();
		assertEquals("two sprites on the borders count once", 1, Crash.score, 0.001f);
		assertEquals(1, Crash.prefs.getInteger("score"));

		touched = false;
		Crash.s1.set(25, 15, 5, 5);
		Crash.s2.set(65, 15, 5, 5);
		Crash.getScores();
		assertEquals("two sprites on pads cost once, untouched", -1, Crash.score, 0.001f);
		touched = true;
		Crash.s1.set(25, 8, 5, 5);
		Crash.s2.set(65, 8, 5, 5);
		Crash.getScores();
		// A penalty does not lower the stored best.
		assertEquals("a penalty after the best keeps the best", 1, Crash.prefs.getInteger("highScore"));

		Crash.status = "paused";
		Crash.getScores();
		assertEquals(-3, Crash.score, 0.001f);
	}

	@Test
	public void aPenaltyAfterTheBestKeepsTheStoredBestInEveryChapter() throws Exception {
		for (Class<?> type : CHAPTERS) {
			State level = chapter(type);
			Crash.status = "play";
			Crash.score = 5;
			Crash.subtraend = 3;
			Crash.prefs.putInteger("highScore", 5);
			// s1 sits on the first pad's corner while the rest wait mid-field, so the call applies
			// a pad penalty.
			Crash.s1.set(Crash.sta1.x, Crash.sta1.y, 1, 1);
			for (Rectangle s : new Rectangle[] {Crash.s2, Crash.s3, Crash.s4, Crash.s5, Crash.s6})
				s.set(60, 45, 1, 1);
			touched = true;
			Method getScores = type.getMethod("getScores", float.class);
			// Two calls, with 4 and then 0, take the score from 5 down to 3 while the stored best
			// of 5 is kept.
			getScores.invoke(level, 4f);
			getScores.invoke(level, 0f);
			assertEquals(type.getSimpleName(), 3, Crash.score, 0.001f);
			assertEquals(type.getSimpleName(), 5, Crash.prefs.getInteger("highScore"));
		}
	}

	@Test
	public void aRunFailsAtMinusOneThousandInEveryChapterAndEndless() throws Exception {
		// The loop runs one pass past the last chapter, and that final pass plays Endless.
		for (int i = 0; i <= CHAPTERS.length; i++) {
			State run = i < CHAPTERS.length ? chapter(CHAPTERS[i]) : new Endless(gsm());
			// -999 must not end a run but -1000 must, so the failure threshold includes -1000.
			Crash.score = -999;
			run.update(1 / 60f);
			assertEquals(run.getClass().getSimpleName(), "no", Crash.isFinished);
			Crash.score = -1000;
			run.update(1 / 60f);
			assertEquals(run.getClass().getSimpleName(), "yes", Crash.isFinished);
		}
	}

	@Test
	public void spritesBounceOffTheFieldEdges() {
		// pos1 is one step from the top-right limit and pos2 one step from the bottom-left, both
		// moving outward; pos3 is mid-field.
		Crash.pos1.set(116.9f, 69.9f);
		Crash.velocity1.set(0.3f, 0.3f);
		Crash.pos2.set(8.1f, 18.1f);
		Crash.velocity2.set(-0.3f, -0.3f);
		Crash.pos3.set(60, 40);
		Crash.velocity3.set(0.3f, -0.3f);
		Crash.spriteMotion();
		assertEquals(-0.3f, Crash.velocity1.x, 0);
		assertEquals(-0.3f, Crash.velocity1.y, 0);
		// 116.9 - 0.3 = 116.6: the flipped velocity is applied in the same step, so the sprite
		// does not pass the edge.
		assertEquals(116.6f, Crash.pos1.x, 0.001f);
		assertEquals(0.3f, Crash.velocity2.x, 0);
		assertEquals(0.3f, Crash.velocity2.y, 0);
		assertEquals(18.4f, Crash.pos2.y, 0.001f);
		assertEquals(0.3f, Crash.velocity3.x, 0);
		assertEquals(39.7f, Crash.pos3.y, 0.001f);
	}

	@Test
	public void endlessPaddlesMoveInTimedPhases() {
		// Splash, then main menu to Endless, so the paddles start where Endless places them.
		tap(80, 50);
		tap(35, 50);
		Endless endless = (Endless) screen();

		endless.infinite(3);
		assertEquals(8.2f, Crash.sp1.x, 0.001f);
		assertEquals(38.2f, Crash.sp2.x, 0.001f);
		assertEquals(68.2f, Crash.sp3.x, 0.001f);
		Crash.sp3.x = 91.9f;
		// 91.9 - 0.2 = 91.7: once sp3 is past the right limit the whole group reverses, and sp1
		// steps back from 8.2 to 8.0.
		endless.infinite(0);
		assertEquals("the group turns at the right edge", 91.7f, Crash.sp3.x, 0.001f);
		assertEquals(8.0f, Crash.sp1.x, 0.001f);

		// Argument 57 selects the phase where the middle paddle moves at its own higher speed,
		// while sp1 turns at the left edge.
		endless.infinite(57);
		assertEquals("middle paddle runs at highspeed", 38.25f, Crash.sp2.x, 0.001f);
		assertEquals("the outer pair turns at the left edge", 8.2f, Crash.sp1.x, 0.001f);

		// Arguments 120 and 60 set positions outright rather than stepping: sp2 to 38, then sp2 to
		// 50 and sp3 to 90.
		endless.infinite(120);
		assertEquals(38, Crash.sp2.x, 0);
		endless.infinite(60);
		assertEquals(50, Crash.sp2.x, 0);
		assertEquals(90, Crash.sp3.x, 0);

		// After 60, argument 1 leaves sp2 at 50, so the first phase of the cycle does not move it.
		endless.infinite(60);
		endless.infinite(1);
		assertEquals("the cycle restarts idle", 50, Crash.sp2.x, 0);
	}
}
