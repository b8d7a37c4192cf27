/*
 * Shows the wallpaper_settings preference screen and stores its values in the shared preferences
 * file that the wallpaper service also reads.
 */
package com.telbeza.livewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The wallpaper's settings, kept where the running service hears each change. */
public class planetscape_dSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, which binds each preference to the
		// file named here.
		getPreferenceManager().setSharedPreferencesName(planetscape_d.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
