/*
 * Robolectric tests for the sound, music and vibration singletons: each test writes a setting
 * through GamePreferences, triggers output, checks the matching shadow, then flips the setting and
 * checks again. The flags are set only after init, so the output code must read them each time it
 * plays or vibrates.
 */
package com.obbevel.common.sound;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.obbevel.common.TestHosts;
import com.obbevel.common.feedback.VibrationManager;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.hexabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setting that the settings dialog writes silences its own output.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	final Context context = RuntimeEnvironment.getApplication();
	final GamePreferences settings = new GamePreferences(context, "hexabox");

	@Test
	public void soundSettingSilencesEffects() {
		SoundEffects effects = SoundEffects.getInstance();
		// The test host answers getSoundResId with fall_down, the resource the shadow sound pool
		// is then asked about.
		effects.init(TestHosts.host(context, R.raw.fall_down, new ArrayList<>()));
		settings.setCanSound(false);
		effects.playSound(1);
		assertFalse(shadowOf(effects.soundPool).wasResourcePlayed(R.raw.fall_down));
		settings.setCanSound(true);
		effects.playSound(1);
		assertTrue(shadowOf(effects.soundPool).wasResourcePlayed(R.raw.fall_down));
	}

	@Test
	public void musicSettingKeepsMusicOff() {
		// Every source reports a 1000 ms duration with no preparation delay, so the shadow player
		// can prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Records each MediaPlayer created; none may be created while music is off.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		MusicPlayer music = MusicPlayer.getInstance();
		music.init(context, R.raw.music);
		settings.setCanPlayMusic(false);
		music.setTrack(R.raw.music);
		assertTrue(players.isEmpty());
		settings.setCanPlayMusic(true);
		music.play();
		assertTrue(players.get(0).isPlaying());
		// Releases the singleton's player so it does not stay held after this test.
		music.release();
	}

	@Test
	public void vibrationSettingStopsVibration() {
		VibrationManager vibration = VibrationManager.getInstance();
		vibration.init(context);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		settings.setCanVibrate(false);
		vibration.vibrateBriefly();
		assertFalse(shadowOf(vibrator).isVibrating());
		settings.setCanVibrate(true);
		vibration.vibrateBriefly();
		assertTrue(shadowOf(vibrator).isVibrating());
	}
}
