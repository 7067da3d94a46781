/*
 * Asks LevelServer.takeLevel for a level by game, user, piece count and after value on a
 * background thread, and posts the result to the handler in obj.
 */
package com.obbevel.common.levelshare;

import android.os.Handler;
import android.os.Message;

public class LevelTakeThread extends Thread {
	Handler handler;
	String gameName;
	String userId;
	int after;
	int pieces;
	
	/**
	 * pieces comes before after, in the same order takeLevel takes them.
	 */
	public LevelTakeThread(Handler handler,String gameName,String userId,int pieces,int after) {
		super();
		this.handler = handler;
		this.gameName=gameName;
		this.userId=userId;
		this.after=after;
		this.pieces=pieces;
		
	}
	
	@Override
	public void run(){
		Message message=handler.obtainMessage();
		try {
			// A throw leaves obj null for the handler to treat as no level.
			message.obj=LevelServer.takeLevel(gameName, userId,pieces,this.after);
		} catch (Exception e) {
			message.arg1=0;
		}
		handler.sendMessage(message);
	}
}
