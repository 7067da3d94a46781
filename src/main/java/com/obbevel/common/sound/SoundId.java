package com.obbevel.common.sound;

/**
 * The game's sounds. SoundEffects.playSound takes a sound's position in this order: 1 a piece
 * appears on the board, 2 elements blow up, 3 a level is won, 4 a level is lost. The startup
 * sound is the music.
 */
public enum SoundId {
	SOUND_STARTUP, SOUND_APPEAR_NEW, SOUND_BLOW_ELEM, SOUND_WIN, SOUND_GAME_OVER
}
