/*
 * Fetches one level from LevelServer off the calling thread and posts the result to the handler in
 * message.obj.
 */
package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelFetchThread extends Thread {
	Handler handler;
	String gameName;
	String levelId;
	String userId;

	public LevelFetchThread(Handler handler, String gameName, String userId,
			String levelId) {
		super();
		this.handler = handler;
		this.gameName = gameName;
		this.levelId = levelId;
		this.userId = userId;

	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		try {
			// If fetchLevel throws, obj stays null, which LevelLoadHandler reads as a failed load.
			message.obj = LevelServer.fetchLevel(gameName,levelId);
		} catch (Exception e) {
			message.arg1 = 0;
		}
		handler.sendMessage(message);
	}
}
