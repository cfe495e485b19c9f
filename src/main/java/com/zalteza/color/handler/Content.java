package com.zalteza.color.handler;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Texture atlases loaded from the internal files, kept under a key.
 */
public class Content {

	private HashMap<String, TextureAtlas> atlases;

	public Content() {
		atlases = new HashMap<String, TextureAtlas>();
	}

	/**
	 * Loading under a key already present replaces the stored atlas. getAtlas returns null for a
	 * key never loaded.
	 */
	public void loadAtlas(String path, String key) {
		atlases.put(key, new TextureAtlas(Gdx.files.internal(path)));
	}

	public TextureAtlas getAtlas(String key) {
		return atlases.get(key);
	}
}
