/*
 * Drives the licence dialog through real launches of the main activity. Each test presses one
 * dialog button and idles the main looper, then launches a second instance to see whether the
 * prompt returns. The preferences written by the first launch carry over to the second within one
 * test.
 */
package com.nornevel.plustax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J5: the licence agreement on the first start. */
@RunWith(RobolectricTestRunner.class)
public class EulaTest {
	@Test
	public void acceptIsRemembered() {
		Robolectric.buildActivity(PlusTaxActivity.class).setup();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals("Accept", eula.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's listener runs through a handler message, so without idling,
		// acceptance would not yet be stored when the next instance starts.
		ShadowLooper.idleMainLooper();

		Robolectric.buildActivity(PlusTaxActivity.class).setup();
		// With acceptance stored, no new dialog is built, so the latest dialog is the dismissed
		// one from the first launch.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void refuseClosesTheApp() {
		PlusTaxActivity main = Robolectric.buildActivity(PlusTaxActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());

		// Refusing stores nothing, so a fresh launch prompts again.
		Robolectric.buildActivity(PlusTaxActivity.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
