package com.obbevel.notification;

import android.content.Context;
import android.content.Intent;

/**
 * Schedules the reminder job, MyJobIntentService, for the game; the job shows the reminder (API
 * 26+) and arms the next alarm.
 */
public class RecordPush {

    public static void schedule(String gameName, String className, Context context) {
        Intent work = new Intent();
        work.putExtra("gamename", gameName);
        work.putExtra("classname", className);
        MyJobIntentService.enqueue(context, work);
    }
}
