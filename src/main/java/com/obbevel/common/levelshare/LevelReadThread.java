/*
 * Reads a level for a game and user from LevelServer on a background thread; the handler gets the
 * result in obj, or a null obj if the read throws.
 */
package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelReadThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	
	public LevelReadThread(Handler handler,String gameName,String userId) {
		super();
		this.handler = handler;
		this.gameName=gameName;
		this.userId=userId;
		
	}
	
	@Override
	public void run(){
		Message message=handler.obtainMessage();
		try {
			message.obj=LevelServer.readLevel(gameName,userId);
		} catch (Exception e) {
			message.arg1=0;
		}
		handler.sendMessage(message);
	}
}
