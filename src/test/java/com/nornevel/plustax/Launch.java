/*
 * Starts the activity the package manager names as the launch target for the app's package, and
 * lets queued main-thread work finish. It then prints the window title, every shown text view in
 * the screen and, if a dialog is up, the texts inside it. It asserts nothing; it only shows the
 * screen's text on the console.
 */
package com.nornevel.plustax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the launcher activity as Android's launcher would (created, started, resumed)
 * and prints what its screen shows. Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.nornevel.plustax");
		// The launch intent names the class only as a string, so the class is loaded by name and
		// checked to be an Activity; a class that is not an Activity throws ClassCastException
		// here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(screen.getMainLooper()).idle();
		System.out.println("Window title: " + screen.getTitle());
		print(screen.getWindow().getDecorView());
		// The latest dialog may be null when none was built, or a dismissed one, hence both
		// checks.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if(dialog != null && dialog.isShowing()){
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Depth-first walk in child order, so texts print in layout order; a text view prints only
	 * when it and its ancestors are visible.
	 */
	private static void print(View view) {
		if(view instanceof TextView && view.isShown()){
			System.out.println("  " + ((TextView) view).getText());
		}
		if(view instanceof ViewGroup){
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++){
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
