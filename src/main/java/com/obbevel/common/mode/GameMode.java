package com.obbevel.common.mode;

/**
 * The current mode of the game.
 */
public enum GameMode {
	CLASSIC,
	DUEL,
	WATCH_OPPONENT_DUEL
}
