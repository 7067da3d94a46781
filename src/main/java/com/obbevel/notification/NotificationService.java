/*
 * IntentService that parses gamename and classname extras and posts either the text after "=" or a
 * rank push, with no API-level check and no alarm reset. For a rank push it waits on pushShown
 * while ServiceRecordTask and ServiceCountHandler fetch the rank into the static recordCount, and
 * showRecordPush builds the text and counts the latch down.
 */
package com.obbevel.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.obbevel.common.DrawableIds;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.PushTracking;
import com.obbevel.common.tracking.Tracker;

import java.util.concurrent.CountDownLatch;

public class NotificationService extends IntentService {
	public NotificationService() {
		super("NotificationService");
	}

	/**
	 * Set for each intent in onHandleIntent; the values stay from an earlier intent when the
	 * extras are missing.
	 */
	String gameName = null;
	Class targetClass = null;
	String pushType = null;
	/**
	 * Counted down by showRecordPush, so that the work waits until the lookup's push is shown.
	 */
	CountDownLatch pushShown = new CountDownLatch(1);

	/**
	 * Looks up the total score's position in the "total" records, the ones that the score column
	 * stores. ServiceRecordTask later calls showRecordPush.
	 */
	public void checkClassicRecord() {
		// A new latch for each lookup, so only this lookup's showRecordPush ends the wait.
		pushShown = new CountDownLatch(1);
		GamePreferences preferences= new GamePreferences(this, gameName);
		OnlineRecord request=new OnlineRecord(preferences.getTotalSavedScore(), gameName, "total");
		ServiceRecordTask recordTask= new ServiceRecordTask(this, getBaseContext(), request);
		recordTask.execute("");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// Cleared so that each intent decides on its own between a text push and a rank push.
		pushType = null;
		try {
			if (extras != null) {
				String pref = (String) extras.get("gamename");
				// "game=Hi" gives pushType "Hi", while "game=" leaves it null because split drops
				// the trailing empty element.
				if (pref.contains("=")) {
					String []prefDivided = pref.split("=");
					gameName = prefDivided[0];
					if (prefDivided.length > 1) {
						pushType = prefDivided[1];
					}
				} else {
					gameName = pref;
				}
				String targetName = (String) extras.get("classname");
				// An unknown class name throws, and the catch below only prints the trace.
				targetClass = Class.forName(targetName);
			}
			
			GamePreferences preferences= new GamePreferences(this, gameName);
			if (gameName != null && targetClass != null && preferences.isPushNotif()) {
				if (pushType == null) {
					checkClassicRecord();
					// Keeps the handler thread here until the callback has shown the push.
					pushShown.await();
				} else {
					showRecordPush();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Written by ServiceCountHandler and ServiceRecordTask, and shared by every instance; -1
     * stands for no known rank.
     */
    static int recordCount = -1;
    
    public void showRecordPush() {
		GamePreferences preferences= new GamePreferences(this, gameName);
		int userPosition = preferences.getSavedPosition();
		
		if (pushType != null) {
			showNotification(pushType, false);
		} else if (recordCount > 0) {
			String gainPositions = "";
			// With a saved rank of 7 and a new rank of 9, the text becomes "9 (-2)".
			if (recordCount > userPosition) {
				gainPositions = " (-" + (recordCount - userPosition) + ")";
			}
			
			// Saved before the text is chosen, so the next rank push compares against it.
			preferences.setSavedPosition(recordCount);
					
			// Only a previously saved position above zero leads to the record text.
			if (userPosition > 0 && recordCount > 0) {
				String positionsString = recordCount + gainPositions;
				String pushText = String.format(getResources().getString(ResourceIds.push_record_text), positionsString);
				showNotification(pushText, true);
			} else { // no earlier position saved
				showNotification(getResources().getString(ResourceIds.push_text), false);
			}
		} else {
			showNotification(getResources().getString(ResourceIds.push_text), false);
		}
		// Releases the wait in onHandleIntent after any of the branches above.
		pushShown.countDown();
	}
	
	private void showNotification(String info, boolean isRecord) {
		// Used as the request code, which keeps one push's PendingIntent from overwriting
		// another's extras.
		final int notificationId = (int) System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

	    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
		builder.setSmallIcon(DrawableIds.push_icon);
		builder.setPriority(NotificationCompat.PRIORITY_HIGH);
		builder.setOngoing(false);
		builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
		builder.setContentTitle(getApplicationContext().getResources().getString(ResourceIds.app_name));
		NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
	    s.bigText(info);
	    builder.setStyle(s);
	    builder.setContentText(info);
		builder.setAutoCancel(true);

	    Intent notificationIntent = new Intent(getApplicationContext(), targetClass);
		if (isRecord) {
			notificationIntent.putExtra("PushRecord", true);
		} else {
			notificationIntent.putExtra("PushSimple", true);
		}
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			  Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent intent = PendingIntent.getActivity(this, notificationId,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	    
	    builder.setContentIntent(intent);

		Notification notification = builder.build();
		// Keyed by the game name's hash, so a game shows at most one of these at a time.
		notificationManager.notify(gameName.hashCode(), notification);
		
		// record or info
        Tracker.init(this);
        PushTracking.logPush(isRecord ? Tracker.TrackerResult.RECORD : Tracker.TrackerResult.INFO);
	}
	
}
