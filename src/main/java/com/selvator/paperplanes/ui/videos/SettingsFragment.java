/*
 * Settings screen built from the settings_preferences XML resource. Taps on preferences are
 * matched by key. The about entry opens AboutActivity, with a scene transition when VersionUtils
 * reports support. The contact entry opens an email chooser with the app name plus "Feedback" as
 * the subject.
 */
package com.selvator.paperplanes.ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.indimakes.sdk.util.VersionUtils;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.ui.activities.AboutActivity;

public class SettingsFragment extends PreferenceFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

        super.onPreferenceTreeClick(preferenceScreen, preference);


        // Nested preference screens are left to the superclass call above; only leaf preferences
        // are matched by key.
        if (preference instanceof android.preference.PreferenceScreen) {

        }
        else {
            if(preference.getKey().contentEquals(getString(R.string.pref_about))){

                Intent intent = new Intent(getActivity(), AboutActivity.class);
                // Scene transition options are built only when supportsTransitions is true;
                // otherwise the activity starts without them.
                if (VersionUtils.supportsTransitions()) {

                    android.app.ActivityOptions options =
                            android.app.ActivityOptions.makeSceneTransitionAnimation(
                                    getActivity());
                    startActivity(intent, options.toBundle());

                } else {

                    startActivity(intent);
                }

            }else  if(preference.getKey().contentEquals(getString(R.string.pref_contact))){

                sendFeedbackEmail();

            }

        }
        // Returns false whatever was clicked, so the click is reported to the framework as
        // unhandled.
        return false;
    }

    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI targets apps that handle mailto, and the chooser lets
        // the user pick one.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@mailhost.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" Feedback");
        startActivity(Intent.createChooser(emailIntent, "Send Feeback"));
    }

}
