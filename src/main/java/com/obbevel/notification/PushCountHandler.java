/*
 * Handler that turns the fetch thread's reply into MyJobIntentService.recordCount and then asks
 * the service to show the push.
 */
package com.obbevel.notification;

import android.os.Handler;

class PushCountHandler extends Handler {
	final ClassicRecordTask classicRecordTask;

	PushCountHandler(ClassicRecordTask classicRecordTask) {
		super();
		this.classicRecordTask = classicRecordTask;
	}

    @Override
    public void handleMessage(android.os.Message msg) {
		if (msg.obj != null) {
			try {
				// The reply is parsed from its string form. Non-negative values are raised by one,
				// so 4 becomes 5, and unparsable text gives -1.
				MyJobIntentService.recordCount = Integer.parseInt(msg.obj + "");
				if (MyJobIntentService.recordCount >= 0) {
					MyJobIntentService.recordCount++;
				}
			} catch (Exception e) {
				MyJobIntentService.recordCount = -1;
			}
		} else {
			MyJobIntentService.recordCount = -1;
		}

		// Called on every path, which is what counts down the service's latch.
		classicRecordTask.service.showRecordPush();
	}
}
