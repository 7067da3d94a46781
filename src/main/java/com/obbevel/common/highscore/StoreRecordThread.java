/*
 * Runs OnlineRecord.storeRecord off the calling thread and reports the result to the handler's
 * thread in arg1: 1 for stored, 0 for failed.
 */
package com.obbevel.common.highscore;

import android.os.Handler;
import android.os.Message;

public class StoreRecordThread extends Thread {
	Handler handler;
	OnlineRecord record;
	
	public StoreRecordThread(Handler handler,OnlineRecord record) {
		super();
		this.handler = handler;
		this.record=record;
	}
	
	@Override
	public void run(){
		Message message=handler.obtainMessage();
		message.arg1=record.storeRecord()?1:0;
		handler.sendMessage(message);
	}
}
