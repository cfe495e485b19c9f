package com.zalteza.color;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Random;
import java.util.Stack;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.zalteza.color.states.ActionResolverDesktop;
import com.zalteza.color.states.GameStateManager;
import com.zalteza.color.states.State;

/**
 * Runs the game as the desktop start joins it, without a display: an 800x500 screen (5 px per
 * world unit), a GL that draws nothing, preferences under target/, and touches given in world units.
 */
public abstract class GameTest {
	static final String PREFS = "target/prefs/color";
	static boolean touched, justTouched;
	static int touchX, touchY;
	static int textures;
	Crash game;

	@BeforeClass
	public static void headless() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend's own loop from rendering, so the game advances only
		// through frames().
		config.updatesPerSecond = -1;
		// The backend gets an empty listener; the tests create and render the game themselves.
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public Preferences getPreferences(String name) {
				return new HeadlessPreferences(Gdx.files.local("target/prefs/" + name));
			}
		};
		// Shaders and programs get handle 1 and report compiled and linked, so SpriteBatch can be
		// built; each texture gets a new handle.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glCreateShader":
					case "glCreateProgram":
						return 1;
					case "glGenTexture":
						return ++textures;
					case "glGetShaderiv":
					case "glGetProgramiv":
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					Class<?> type = method.getReturnType();
					// Every other call, void ones included, yields zero, false, an empty string or
					// null.
					return type == int.class ? 0 : type == boolean.class ? false : type == String.class ? "" : null;
				});
		// 800x500 over a 160x100 world gives 5 px per unit.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 500;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public boolean isTouched() {
				return touched;
			}

			@Override
			public boolean justTouched() {
				return justTouched;
			}

			@Override
			public int getX() {
				return touchX;
			}

			@Override
			public int getY() {
				return touchY;
			}
		};
	}

	/** A new game on its splash screen, with empty preferences and the statics that create() keeps. */
	@Before
	public void startGame() {
		Gdx.files.local(PREFS).delete();
		touched = justTouched = false;
		// A fixed seed makes every test draw the same random numbers.
		Crash.random = new Random(7);
		Crash.status = "play";
		Crash.isFinished = "no";
		Crash.isComplete = null;
		Crash.score = Crash.score1 = Crash.adTimer = 0;
		game = new Crash(new ActionResolverDesktop());
		game.create();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			// Clear justTouched after each frame, so a touch counts as new only on its first
			// frame.
			justTouched = false;
		}
	}

	/** Touches world point (wx, wy) for one frame, then lets go. */
	void tap(float wx, float wy) {
		hold(wx, wy, 1);
		touched = false;
	}

	/** Holds a touch at world point (wx, wy) for n frames; the touch stays down afterwards. */
	void hold(float wx, float wy, int n) {
		touchX = Math.round(wx * 5);
		// Screen y runs down from the top: world y 10 becomes touchY 450.
		touchY = Math.round((100 - wy) * 5);
		touched = justTouched = true;
		frames(n);
	}

	GameStateManager gsm() {
		return (GameStateManager) field(game, Crash.class, "gsm");
	}

	/** The screen on top of the game's stack. */
	State screen() {
		return (State) ((Stack<?>) field(gsm(), GameStateManager.class, "states")).peek();
	}

	/** Level 1 of a chapter, built as its menu builds it. */
	State chapter(Class<?> type) throws ReflectiveOperationException {
		return (State) type.getConstructor(GameStateManager.class, State.Levels.class).newInstance(gsm(), State.Levels.l1);
	}

	static State.Levels level(State state) {
		return (State.Levels) field(state, State.class, "levels");
	}

	/** The preferences as a new start of the game would read them from storage. */
	static Preferences stored() {
		return new HeadlessPreferences(Gdx.files.local(PREFS));
	}

	private static Object field(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
