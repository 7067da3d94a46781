/*
 * Sends one level vote off the main thread. run calls LevelServer.voteLevel with the fields the
 * constructor stores and hands the reply, the level's like count, to the handler as the message's
 * obj.
 */
package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelVoteThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	String level;
	String levelId;
	int pieces;
	int vote;

	public LevelVoteThread(Handler handler, String gameName, String userId,
			String level, int pieces, String levelId, int vote) {
		super();
		this.handler = handler;
		this.gameName = gameName;
		this.userId = userId;
		this.level = level;
		this.levelId = levelId;
		this.pieces = pieces;
		this.vote = vote;

	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		try {
			// levelId and level are handed on unchanged. On any exception obj stays null
			// and arg1 stays 0.
			message.obj = LevelServer.voteLevel(gameName, userId, level, pieces, levelId, vote);
		} catch (Exception e) {
			message.arg1 = 0;
		}
		// This is sent after a failed request too, so the handler hears back either way.
		handler.sendMessage(message);
	}
}
