/*
 * Checks the daily reminder that HomeActivity schedules and the notification it posts. Starting
 * home twice must still leave one alarm, because the same PendingIntent replaces the earlier one.
 * Firing the alarm by hand must post notification 1, whose title, text and tap target are checked.
 */
package com.selvator.paperplanes.recievers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void dailyAlarmPostsTheReminderThatOpensHome() throws Exception {
        // Offline, so the video grid makes no network call while home starts.
        AppTestSupport.setOnline(false);
        HomeActivity home = AppTestSupport.startHome().get();
        // The second start shows that rescheduling does not add a second alarm.
        AppTestSupport.startHome();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The repeat interval is exactly one day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sends the alarm's broadcast directly instead of waiting a day for it.
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted through the main looper, so the test waits on it rather than
        // asserting at once.
        AppTestSupport.waitUntil(() -> shadowOf(notifications).size() == 1);
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("Time to fold a plane", shadowOf(reminder).getContentTitle().toString());
        assertEquals("New paper plane tutorials are waiting for you.", shadowOf(reminder).getContentText().toString());
        // Tapping the reminder opens HomeActivity.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
