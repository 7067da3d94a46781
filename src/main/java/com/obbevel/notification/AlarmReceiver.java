/*
 * Broadcast receiver that passes an alarm's gamename and classname extras on to
 * NotificationService, and on API 23 and up also hands them to RecordPush.schedule; nothing starts
 * unless both extras are present.
 */
package com.obbevel.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Intent s = new Intent(context, NotificationService.class);
        Bundle extras = intent.getExtras();
        String gameName = null;
        String className = null;
        if (extras != null) {
            // The casts assume String extras, and they sit outside the try.
            gameName = (String) extras.get("gamename");
            className = (String) extras.get("classname");
        }
        if (gameName != null && className != null) {
            Bundle b = new Bundle();
            b.putString("gamename", gameName);
            b.putString("classname", className);
            s.putExtras(b);
            try {
            	// If startService throws, the catch below also skips the scheduling call.
            	context.startService(s);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 
					RecordPush.schedule(gameName, className, context);

            } catch (Exception e) {
        	}
        }
    }


}
