/*
 * Gives each subclass an options menu with one Settings item; choosing it starts the preferences
 * screen, and any other item falls through to the Activity default.
 */
package com.nornevel.plustax;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Superclass of both screens: its options menu opens the settings screen.
 */
public class ActivityMenu extends Activity {
	private static final int SETTINGS = 1;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, SETTINGS, Menu.NONE, R.string.settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the item added with this id is handled here; returning true marks it consumed.
		if(item.getItemId()==SETTINGS){
			startActivity(new Intent(this, ActivityPreferencesFromXML.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
