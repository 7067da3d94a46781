package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelUploadThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	String userName;
	String description;
	int level;
	int place;

	public LevelUploadThread(Handler handler, String gameName, String userId,
			String userName, int level, String description, int place) {
		super();
		this.handler = handler;
		this.gameName = gameName;
		this.userId = userId;
		this.userName = userName;
		this.description = description;
		this.level = level;
		this.place = place;

	}

	@Override
	public void run() {
		Message message = handler.obtainMessage();
		try {
			// description and userName are handed on unchanged. On any exception obj stays null
			// and arg1 stays 0.
			message.obj = LevelServer.uploadLevel(gameName, userId, userName, level, description, place);
		} catch (Exception e) {
			message.arg1 = 0;
		}
		handler.sendMessage(message);
	}
}
