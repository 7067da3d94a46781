package com.obbevel.common.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.obbevel.common.storage.GamePreferences;

/**
 * The background music: one looping track, played only while the music setting (canPlayMusic) is
 * on.
 */
public class MusicPlayer {

	private static MusicPlayer instance;

	private Context context;
	private GamePreferences settings;
	private int track;
	private MediaPlayer player;

	public static synchronized MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}

	public void init(Context context, int track) {
		this.context = context.getApplicationContext();
		// The music key is shared by all games, so no game id is needed.
		settings = new GamePreferences(context, null, false);
		this.track = track;
	}

	/**
	 * True once a track is set.
	 */
	public boolean isAvailable() {
		return context != null && track != 0;
	}

	/**
	 * Plays this track; a different track playing is stopped first.
	 */
	public void setTrack(int track) {
		if (this.track != track) {
			release();
			this.track = track;
		}
		play();
	}

	/**
	 * Starts the track unless music is off or it is already playing.
	 */
	public void play() {
		if (!isAvailable() || player != null || !settings.canPlayMusic()) {
			return;
		}
		player = MediaPlayer.create(context, track);
		if (player == null) {
			return;
		}
		player.setLooping(true);
		player.start();
	}

	/**
	 * Stops the music and frees the player; play starts it again.
	 */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
