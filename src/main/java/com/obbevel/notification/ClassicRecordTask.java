/*
 * Network check for MyJobIntentService. When connected it starts a ScoreFetchThread, whose reply
 * PushCountHandler turns into recordCount; when not, it sets recordCount to -1 and shows the plain
 * push directly.
 */
package com.obbevel.notification;

import android.content.Context;

import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.highscore.ScoreFetchThread;
import com.obbevel.common.util.NetworkCheckTask;

class ClassicRecordTask extends NetworkCheckTask {

	final MyJobIntentService service;
	final OnlineRecord request;
	
	ClassicRecordTask(MyJobIntentService service, Context context, OnlineRecord request) {
		super(context);
		this.service=service;
		this.request=request;
	}
	
	@Override
    public void onResult(boolean result) {
		// An IllegalStateException in either branch is swallowed, and then showRecordPush is not
		// called from here.
		try {
			if (result) {		
				ScoreFetchThread countThread= new ScoreFetchThread(new PushCountHandler(ClassicRecordTask.this), request);
				countThread.start();
				
			} else { 
				MyJobIntentService.recordCount = -1;
				service.showRecordPush();
			}
		} catch (IllegalStateException e) {}
	}
	
}
