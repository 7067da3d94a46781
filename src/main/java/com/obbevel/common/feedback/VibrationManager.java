package com.obbevel.common.feedback;

import android.content.Context;
import android.os.Vibrator;

import com.obbevel.common.storage.GamePreferences;

/**
 * Short vibrations, given only while the vibration setting (canVibrate) is on and the device can
 * vibrate.
 */
public class VibrationManager {

	/**
	 * Length of a brief vibration in milliseconds.
	 */
	static final long BRIEF = 40;

	private static VibrationManager instance;

	private Vibrator vibrator;
	private GamePreferences settings;

	public static synchronized VibrationManager getInstance() {
		if (instance == null) {
			instance = new VibrationManager();
		}
		return instance;
	}

	public void init(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// The vibration key is shared by all games, so no game id is needed.
		settings = new GamePreferences(context, null, false);
	}

	/**
	 * True when the vibration setting is on.
	 */
	public boolean isEnabled() {
		return settings != null && settings.canVibrate();
	}

	/**
	 * True when the device has a vibrator.
	 */
	public boolean isSupported() {
		return vibrator != null && vibrator.hasVibrator();
	}

	public void vibrateBriefly() {
		if (isEnabled() && isSupported()) {
			vibrator.vibrate(BRIEF);
		}
	}
}
