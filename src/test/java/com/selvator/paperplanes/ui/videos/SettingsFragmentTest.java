/*
 * Opens settings from the drawer and clicks two preferences directly through
 * onPreferenceTreeClick. About must start AboutActivity. Contact must start a chooser wrapping a
 * mailto SENDTO intent, with its fixed address and subject.
 */
package com.selvator.paperplanes.ui.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import com.selvator.paperplanes.AppTestSupport;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.ui.activities.AboutActivity;
import com.selvator.paperplanes.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void aboutOpensTheAboutScreenAndContactAFeedbackMail() throws Exception {
        // Offline keeps the video grid behind the drawer from loading.
        AppTestSupport.setOnline(false);
        HomeActivity home = AppTestSupport.startHome().get();
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, 2, 2);
        // Waits until the platform manager has committed the settings fragment.
        AppTestSupport.waitUntil(() -> home.getFragmentManager().findFragmentById(R.id.content_frame) != null);
        SettingsFragment settings = (SettingsFragment) home.getFragmentManager().findFragmentById(R.id.content_frame);

        // Preferences are found by keys held as string resources.
        Preference about = settings.findPreference(home.getString(R.string.pref_about));
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), about);
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Preference contact = settings.findPreference(home.getString(R.string.pref_contact));
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), contact);
        // Each click's started intent is taken in turn, so this is the contact one.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The address is carried as the mailto's scheme-specific part.
        assertEquals("support@mailhost.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Paper Planes Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
