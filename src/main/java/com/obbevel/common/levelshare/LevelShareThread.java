package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelShareThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	String level;

	public LevelShareThread(Handler handler, String gameName, String userId,
			String level) {
		super();
		this.handler = handler;
		this.gameName = gameName;
		this.userId = userId;
		this.level = level;

	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		try {
			// obj holds the share code, or stays null on any exception. ShareResultHandler treats
			// null as a failed share.
			message.obj = LevelServer.shareLevel(gameName, userId, level);
		} catch (Exception e) {
			message.arg1 = 0;
		}
		handler.sendMessage(message);
	}
}
