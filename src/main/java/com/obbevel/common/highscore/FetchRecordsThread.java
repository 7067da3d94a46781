/*
 * Runs fetchRecords off the calling thread and sends the result through the handler; on any
 * exception obj stays null, which ScoreLoadHandler treats as an error.
 */
package com.obbevel.common.highscore;

import android.os.Handler;
import android.os.Message;

public class FetchRecordsThread extends Thread {
	
	Handler handler;
	OnlineRecord record;
	
	public FetchRecordsThread(Handler handler, OnlineRecord record) {
		this.handler = handler;
		this.record = record;
	}
	
	@Override
	public void run() {
	
		Message message = handler.obtainMessage();
		
		try {
			message.obj = record.fetchRecords();
		} catch (Exception e) {
			//could not retrieve data from services
			message.arg1 = 0;
		}
		
		handler.sendMessage(message);
	}
}
