/*
 * Shows the about screen from its layout and holds no other logic or state.
 */
package com.selvator.paperplanes.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.selvator.paperplanes.R;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
