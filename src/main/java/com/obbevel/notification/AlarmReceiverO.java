package com.obbevel.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Arms the reminder alarm that AlarmReceiver answers. From API 23 on the alarm fires once, also
 * in idle mode, and is armed again after each reminder; before, it repeats every day.
 */
public class AlarmReceiverO {

    /**
     * intent carries the gamename and classname extras that AlarmReceiver hands on. The first
     * alarm, armed at the program's start, fires after half a day; later ones a day apart.
     */
    public static void setAlarm(boolean first, Intent intent, Context context) {
        Intent alarm = new Intent(context, AlarmReceiver.class);
        alarm.putExtra("gamename", intent.getStringExtra("gamename"));
        alarm.putExtra("classname", intent.getStringExtra("classname"));
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time = System.currentTimeMillis() + (first ? AlarmManager.INTERVAL_HALF_DAY : AlarmManager.INTERVAL_DAY);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pending);
        }
    }
}
