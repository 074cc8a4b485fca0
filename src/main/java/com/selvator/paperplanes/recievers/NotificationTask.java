/*
 * A Runnable that calls showNotification on the given receiver with the captured context, on
 * whichever thread runs it.
 */
package com.selvator.paperplanes.recievers;

import android.content.Context;

class NotificationTask implements Runnable {

    final AlarmReceiver receiver;
    final Context context;

    NotificationTask(AlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        receiver.showNotification(context);
    }
}
