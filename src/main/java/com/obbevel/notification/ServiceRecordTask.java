/*
 * Network check for NotificationService. When online it starts a ScoreFetchThread whose reply goes
 * to ServiceCountHandler; when offline it sets recordCount to -1 and shows the plain push right
 * away.
 */
package com.obbevel.notification;

import android.content.Context;

import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.highscore.ScoreFetchThread;
import com.obbevel.common.util.NetworkCheckTask;

class ServiceRecordTask extends NetworkCheckTask {

	final NotificationService service;
	final OnlineRecord request;
	
	ServiceRecordTask(NotificationService service, Context context, OnlineRecord request) {
		super(context);
		this.service=service;
		this.request=request;
	}
	
	@Override
    public void onResult(boolean result) {
		// An IllegalStateException is swallowed, and then this method does not call
		// showRecordPush.
		try {
			if (result) {		
				ScoreFetchThread countThread= new ScoreFetchThread(new ServiceCountHandler(ServiceRecordTask.this), request);
				countThread.start();
				
			} else { 
				NotificationService.recordCount = -1;
				service.showRecordPush();
			}
		} catch (IllegalStateException e) {}
	}
	
}
