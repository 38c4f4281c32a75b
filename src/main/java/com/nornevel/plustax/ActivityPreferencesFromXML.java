/*
 * Shows a settings screen whose preferences are loaded from the task_preferences XML resource.
 */
package com.nornevel.plustax;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class ActivityPreferencesFromXML extends PreferenceActivity {
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.task_preferences);
		}
}
