/*
 * Wraps a new, empty Android Configuration in a package-visible final field.
 */
package com.selvator.paperplanes.ui.loader;

import android.content.res.Configuration;

public class ConfigurationHolder {
    final Configuration configuration;

    public ConfigurationHolder() {
        this.configuration = new Configuration();
    }

}
