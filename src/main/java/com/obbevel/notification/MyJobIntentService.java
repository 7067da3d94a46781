/*
 * JobIntentService that reads a game name and a target activity class from each work intent, then
 * posts one notification on API 26 and up if the game's push setting is on. A gamename of the form
 * name=text posts that text; a bare name first fetches the online rank of the saved total score
 * through ClassicRecordTask and PushCountHandler, which set the static recordCount and call
 * showRecordPush. onHandleWork blocks on pushShown until showRecordPush counts it down, then calls
 * AlarmReceiverO.setAlarm and stops itself.
 */
package com.obbevel.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.obbevel.common.DrawableIds;
import com.obbevel.common.ResourceIds;
import com.obbevel.common.highscore.OnlineRecord;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.PushTracking;
import com.obbevel.common.tracking.Tracker;

import java.util.concurrent.CountDownLatch;

public class MyJobIntentService extends JobIntentService {
	/**
	 * Set by onHandleWork and read by the show methods; if a work intent has no extras, the values
	 * from earlier work stay.
	 */
	String gameName = null;
	Class targetClass = null;
	String pushType = null;
	/**
	 * Counted down by showRecordPush, so that the work waits until the lookup's push is shown.
	 */
	CountDownLatch pushShown = new CountDownLatch(1);

	/**
	 * Starts an online lookup of the total score's position in the "total" records, the ones that
	 * the score column stores. When the lookup ends, the task calls back into showRecordPush.
	 */
	public void checkClassicRecord() {
		// A fresh latch for each lookup, so a countdown left over from earlier work cannot release
		// this wait.
		pushShown = new CountDownLatch(1);
		GamePreferences preferences= new GamePreferences(this, gameName);
		OnlineRecord request=new OnlineRecord(preferences.getTotalSavedScore(), gameName, "total");
		ClassicRecordTask recordTask= new ClassicRecordTask(this, getBaseContext(), request);
		// Returns at once; the waiting happens in onHandleWork.
		recordTask.execute("");
	}
	
    public static void enqueue(Context context, Intent work) {
       // All work for this service is queued under job id 1000.
       enqueueWork(context, MyJobIntentService.class, 1000, work);
    }
	
    @Override
    protected void onHandleWork(Intent intent) {
		Bundle extras = intent.getExtras();
		// Cleared so that a text push from earlier work does not carry over.
		pushType = null;
		try {
			if (extras != null) {
				String pref = (String) extras.get("gamename");
				// Splitting "game=Play now" gives gameName "game" and pushType "Play now". "game="
				// splits into one element, so pushType stays null and the rank lookup runs, and
				// "a=b=c" keeps only "b".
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
				// A name that matches no class throws ClassNotFoundException, which the catch
				// below handles; the alarm is still set again.
				targetClass = Class.forName(targetName);
			}
			
			GamePreferences preferences= new GamePreferences(this, gameName);
			// If any condition fails, no push is shown, but the code after the catch still runs.
			if (gameName != null && targetClass != null && preferences.isPushNotif() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				if (pushType == null) {
					checkClassicRecord();
					// Blocks this worker thread until showRecordPush runs from the fetch callback.
					pushShown.await();
				} else {
					showRecordPush();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs after success and after a caught exception alike.
		AlarmReceiverO.setAlarm(false, intent, getApplicationContext());
		stopSelf();
    }
        
    /**
     * Shared by all instances and written by PushCountHandler and ClassicRecordTask; -1 means no
     * rank is known.
     */
    static int recordCount = -1;
    
    public void showRecordPush() {
		GamePreferences preferences= new GamePreferences(this, gameName);
		// The rank that the previous push stored; zero or less means none has been saved yet.
		int userPosition = preferences.getSavedPosition();
		
		if (pushType != null) {
			showNotification(pushType, false);
		} else if (recordCount > 0) {
			String gainPositions = "";
			// A rank number larger than the saved one gets " (-n)" appended, so saved 12 and new
			// 15 give "15 (-3)".
			if (recordCount > userPosition) {
				gainPositions = " (-" + (recordCount - userPosition) + ")";
			}
			
			// Stored before the text is chosen, so the next push compares against this rank.
			preferences.setSavedPosition(recordCount);
					
			// recordCount is already known to be positive here, so only the saved position chooses
			// between the record text and the plain text.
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
		// Reached after every branch above, which releases onHandleWork.
		pushShown.countDown();
	}
	
	private void showNotification(String info, boolean isRecord) {
		// The clock value cast to int serves as the PendingIntent request code, so separate pushes
		// get separate PendingIntents.
		final int notificationId = (int) System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent notificationIntent = new Intent(getApplicationContext(), targetClass);
		if (isRecord) {
			notificationIntent.putExtra("PushRecord", true);
		} else {
			notificationIntent.putExtra("PushSimple", true);
		}
		// Reuses an open instance of the target activity at the top of the task instead of
		// stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			  Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent intent = PendingIntent.getActivity(this, notificationId,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification=null;
		
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// The channel id is built from the game name, so every push of one game uses the same
			// channel.
			final String CHANNEL_ID = gameName + "_channel_01";

	        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, gameName, NotificationManager.IMPORTANCE_HIGH);
	        channel.setLightColor(Color.BLUE);
	        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(true);
            
		    if (notificationManager != null) {
		        notificationManager.createNotificationChannel(channel);
		    } else {
		        stopForeground(true);
		        stopSelf();
		    }
		    
		    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
			notificationBuilder.setSmallIcon(DrawableIds.push_icon);
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
			notificationBuilder.setOngoing(false);
			notificationBuilder.setCategory(NotificationCompat.CATEGORY_REMINDER);
			notificationBuilder.setContentTitle(getApplicationContext().getResources().getString(ResourceIds.app_name));
		
			NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
		    s.bigText(info);

		    notificationBuilder.setStyle(s);
		    notificationBuilder.setContentText(info);
		    notificationBuilder.setAutoCancel(true);
		    notificationBuilder.setContentIntent(intent);

		    notification = notificationBuilder.build();
			
		    // The id is the game name's hash, so a new push replaces that game's previous one
		    // instead of adding another.
		    notificationManager.notify(gameName.hashCode(), notification);

			// record or info
            Tracker.init(this);
            // Logged as a record push or as an info push, matching the extra put on the intent.
            PushTracking.logPush(isRecord ? Tracker.TrackerResult.RECORD : Tracker.TrackerResult.INFO);

	    }
	}
	
}
