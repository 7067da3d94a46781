/*
 * Handler that stores the fetch thread's reply in NotificationService.recordCount and then has the
 * service show its push.
 */
package com.obbevel.notification;

import android.os.Handler;

class ServiceCountHandler extends Handler {
	final ServiceRecordTask recordTask;

	ServiceCountHandler(ServiceRecordTask recordTask) {
		super();
		this.recordTask = recordTask;
	}

    @Override
    public void handleMessage(android.os.Message msg) {
		if (msg.obj != null) {
			try {
				// Goes through the message object's string form; 0 becomes 1, negatives stay as
				// they are, and a parse failure sets -1.
				NotificationService.recordCount = Integer.parseInt(msg.obj + "");
				if (NotificationService.recordCount >= 0) {
					NotificationService.recordCount++;
				}
			} catch (Exception e) {
				NotificationService.recordCount = -1;
			}
		} else {
			NotificationService.recordCount = -1;
		}

		// Reached whatever the reply was, so the waiting service is always released from here.
		recordTask.service.showRecordPush();
	}
}
