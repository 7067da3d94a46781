package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelStoreThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	int place;
	int level;
	
	/**
	 * level comes before place, in the same order storeLevel takes them.
	 */
	public LevelStoreThread(Handler handler,String gameName,String userId,int level,int place) {
		super();
		this.handler = handler;
		this.gameName=gameName;
		this.userId=userId;
		this.place=place;
		this.level=level;
		
	}
	
	@Override
	public void run(){
		Message message=handler.obtainMessage();
		try {
			// On any exception obj stays null, and that null is the failure signal.
			message.obj=LevelServer.storeLevel(gameName, userId,level,this.place);
		} catch (Exception e) {
			message.arg1=0;
		}
		handler.sendMessage(message);
	}
}
