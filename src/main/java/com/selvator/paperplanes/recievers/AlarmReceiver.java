/*
 * Turns a broadcast into a status-bar notification that opens HomeActivity when tapped. onReceive
 * logs the time and reads the app name, title and message strings into fields. It then starts a
 * new thread running NotificationTask, which calls showNotification on this same receiver. The
 * fields must be set before that thread starts, because showNotification reads the title and
 * message from them.
 */
package com.selvator.paperplanes.recievers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.selvator.paperplanes.R;
import com.selvator.paperplanes.ui.activities.HomeActivity;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {

    String appName;
    String notificationTitle;
    String notificationMessage;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(AlarmReceiver.class.getSimpleName(), "Got Broadcast message " + new Date());
        appName = context.getResources().getString(R.string.app_name);
        notificationTitle = context.getResources().getString(R.string.not_title);
        notificationMessage = context.getResources().getString(R.string.not_msg);
        NotificationTask notificationTask = new NotificationTask(this, context);
        new Thread(notificationTask).start();
    }

    final void showNotification(Context context) {

        Intent gotoApp = new Intent(context, HomeActivity.class);

        // Request code 0 and flags 0 give a plain launch intent that carries no extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, gotoApp, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage);

        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        NotificationManager notifyManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        notifyManager.notify(1, builder.getNotification());

    }
}
