/*
 * Fetches the player's place off the calling thread and sends it through the handler; on any
 * exception the stack trace is printed and obj stays null.
 */
package com.obbevel.common.highscore;

import android.os.Handler;
import android.os.Message;

public class ScoreFetchThread extends Thread {
	
	Handler handler;
	OnlineRecord fetcher;
	
	public ScoreFetchThread(Handler handler, OnlineRecord fetch) {
		this.handler = handler;
		this.fetcher = fetch;
	}
	
	@Override
	public void run() {
	
		Message message = handler.obtainMessage();
		
		try {
			message.obj = fetcher.fetchPlace();
		} catch (Exception e) {
			e.printStackTrace();
			message.arg1 = 0;
		}
		
		handler.sendMessage(message);
	}
}
