package com.obbevel.common.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.obbevel.common.GameHost;
import com.obbevel.common.storage.GamePreferences;

/**
 * Short sound effects, loaded once from the resources the game names for each SoundId. They play
 * only while the sound setting (canSound) is on.
 */
public class SoundEffects {

	private static SoundEffects instance;

	SoundPool soundPool;
	private final int[] sounds = new int[SoundId.values().length];
	private GamePreferences settings;

	public static synchronized SoundEffects getInstance() {
		if (instance == null) {
			instance = new SoundEffects();
		}
		return instance;
	}

	/**
	 * Loads every sound whose resource the host gives (0 means none).
	 */
	public void init(GameHost host) {
		// The sound key is shared by all games, so no game id is needed.
		settings = new GamePreferences(host.getContext(), null, false);
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool.Builder().setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME)
						.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
				.build();
		for (SoundId id : SoundId.values()) {
			int resId = host.getSoundResId(id);
			sounds[id.ordinal()] = resId == 0 ? 0 : soundPool.load(host.getContext(), resId, 1);
		}
	}

	/**
	 * True once the sounds are loaded.
	 */
	public boolean isAvailable() {
		return soundPool != null;
	}

	/**
	 * Plays the sound at this position of SoundId, unless sound is off.
	 */
	public void playSound(int sound) {
		if (soundPool == null || !settings.canSound() || sounds[sound] == 0) {
			return;
		}
		soundPool.play(sounds[sound], 1f, 1f, 1, 0, 1f);
	}
}
