package com.zalteza.color;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zalteza.color.states.ActionResolverDesktop;

/**
 * Desktop start: the game in an 800x500 window, the 160:100 shape of its world.
 */
public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Color");
		config.setWindowedMode(800, 500);
		// 800x500 is five times 160x100, so one world unit covers five window pixels at start.
		new Lwjgl3Application(new Crash(new ActionResolverDesktop()), config);
	}
}
