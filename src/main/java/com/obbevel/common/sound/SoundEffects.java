package com.obbevel.common.sound;

import android.media.SoundPool;

/**
 * Short sound effects. Only the part that the settings dialog reads; the board step writes the
 * rest (init, playSound).
 */
public class SoundEffects {

	private static SoundEffects instance;

	SoundPool soundPool;

	public static synchronized SoundEffects getInstance() {
		if (instance == null) {
			instance = new SoundEffects();
		}
		return instance;
	}

	/**
	 * True once the sounds are loaded.
	 */
	public boolean isAvailable() {
		return soundPool != null;
	}
}
