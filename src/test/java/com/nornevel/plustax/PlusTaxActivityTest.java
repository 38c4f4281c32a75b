/*
 * Exercises the calculator screen end to end. Each test stores a rate of "625", launches the
 * activity and accepts the licence. It then presses buttons by view id and reads the amount, tax
 * and total fields. Rate changes go through the screen the main activity starts for a result,
 * which the helpers build and answer by hand. The last test toggles haptic feedback through the
 * settings screen.
 */
package com.nornevel.plustax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J1 to J4 and J6, each through the main screen, started behind the licence dialog. */
@RunWith(RobolectricTestRunner.class)
public class PlusTaxActivityTest {
	/**
	 * Kept so a test can drive the first instance through pause, stop and destroy.
	 */
	private ActivityController<PlusTaxActivity> controller;
	private PlusTaxActivity main;

	@Before
	public void startBehindLicence() {
		// Written before launch so the screen starts at 6.25%; the rate is stored as digits with
		// no decimal point.
		RuntimeEnvironment.getApplication().getSharedPreferences(MiddleMan.PREFS_NAME, Context.MODE_PRIVATE)
			.edit().putString("strTaxRate", "625").commit();
		controller = Robolectric.buildActivity(PlusTaxActivity.class).setup();
		main = controller.get();
		// Accepting dismisses the licence so the buttons can be pressed; idling lets the accept
		// handler run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Clicks each id in order, so 1, 9, 9, 5 types an amount digit by digit; an id not in the
	 * layout makes findViewById return null and the click throws.
	 */
	private static void press(Activity screen, int... ids) {
		for(int id : ids){
			screen.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The tests read -1 as no haptic feedback performed on that view.
	 */
	private int haptic(int id) {
		return shadowOf((View) main.findViewById(id)).lastHapticFeedbackPerformed();
	}

	private void assertScreen(String amount, String tax, String total) {
		assertEquals(amount, text(R.id.txtAmount));
		assertEquals(tax, text(R.id.txtTax));
		assertEquals(total, text(R.id.txtTotal));
	}

	@Test
	public void amountEntry() {
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		press(main, R.id.Button01, R.id.Button09, R.id.Button09, R.id.Button05);
		// Digits fill from the right as cents: 1995 reads 19.95, 6.25% of it is 1.246875, shown as
		// 1.25, and the total is 21.20.
		assertScreen("19.95", "1.25", "21.20");
		press(main, R.id.ButtonBack);
		// Back drops the last digit, turning 1995 into 199, shown as 1.99.
		assertEquals("1.99", text(R.id.txtAmount));
		press(main, R.id.ButtonClear);
		// With the amount cleared, the tax field shows the rate instead, in grey.
		assertScreen("0.00", "6.25%", "0.00");
		assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.txtTax)).getCurrentTextColor());
	}

	@Test
	public void savedStateComesBack() {
		press(main, R.id.Button01, R.id.Button09, R.id.Button09, R.id.Button05);
		// The amount must reappear in a newly built instance, although no saved-instance bundle is
		// passed to it.
		controller.pause().stop().destroy();
		main = Robolectric.buildActivity(PlusTaxActivity.class).setup().get();
		assertScreen("19.95", "1.25", "21.20");
		assertEquals("Plus Tax       6.25%", main.getTitle().toString());
	}

	private ActivityTaxRate openTaxRate() {
		press(main, R.id.ButtonPercent);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// The rate screen must be started for a result with request code 2.
		assertEquals(2, started.requestCode);
		assertEquals(ActivityTaxRate.class.getName(), started.intent.getComponent().getClassName());
		// Built from the captured intent so the rate screen gets the same intent the main screen
		// sent.
		return Robolectric.buildActivity(ActivityTaxRate.class, started.intent).setup().get();
	}

	/**
	 * The result arrives as RESULT_CANCELED with no data, so the updated title can only come from
	 * state the rate screen left behind.
	 */
	private void closeTaxRate(ActivityTaxRate taxRate) {
		assertTrue(taxRate.isFinishing());
		shadowOf(main).receiveResult(new Intent(main, ActivityTaxRate.class), Activity.RESULT_CANCELED, null);
	}

	@Test
	public void typedRateIsApplied() {
		press(main, R.id.Button01, R.id.Button09, R.id.Button09, R.id.Button05);
		ActivityTaxRate taxRate = openTaxRate();
		int width = taxRate.getWindowManager().getDefaultDisplay().getWidth();
		// The rate screen's window is 90% of the display width, truncated to int.
		assertEquals((int) (width * .90), taxRate.getWindow().getAttributes().width);
		press(taxRate, R.id.Button07, R.id.Button05, R.id.Button00);
		// Rate digits also fill from the right, in hundredths of a percent: 7, 5, 0 give 7.50%.
		assertEquals("7.50%", ((TextView) taxRate.findViewById(R.id.txtTaxRate)).getText().toString());
		press(taxRate, R.id.ButtonEnter);
		closeTaxRate(taxRate);
		assertEquals("Plus Tax       7.50%", main.getTitle().toString());
		// 7.50% of 19.95 is 1.49625, shown as 1.50; the total is 21.45.
		assertScreen("19.95", "1.50", "21.45");
	}

	@Test
	public void backClearAndEmptyEnterKeepTheRate() {
		ActivityTaxRate taxRate = openTaxRate();
		TextView shown = (TextView) taxRate.findViewById(R.id.txtTaxRate);
		press(taxRate, R.id.Button07, R.id.Button05, R.id.ButtonBack);
		// 7, 5, then Back leaves 7, read as 0.07%.
		assertEquals("0.07%", shown.getText().toString());
		press(taxRate, R.id.ButtonClear);
		// Clear shows the current rate again in grey, as a hint rather than an entry.
		assertEquals("6.25%", shown.getText().toString());
		assertEquals(Color.GRAY, shown.getCurrentTextColor());
		// Enter with nothing typed keeps 6.25%.
		press(taxRate, R.id.ButtonEnter);
		closeTaxRate(taxRate);
		assertEquals("Plus Tax       6.25%", main.getTitle().toString());
	}

	@Test
	public void settingsTurnHapticFeedbackOff() {
		// A RoboMenu lets the test call the menu callbacks directly, without opening an options
		// menu.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		MenuItem settings = menu.getItem(0);
		assertEquals("Settings", settings.getTitle().toString());
		main.onOptionsItemSelected(settings);
		Intent started = shadowOf(main).getNextStartedActivity();
		ActivityPreferencesFromXML preferences
			= Robolectric.buildActivity(ActivityPreferencesFromXML.class, started).setup().get();
		CheckBoxPreference haptic = (CheckBoxPreference) preferences.findPreference("hapticfeedbackkey");
		assertTrue(haptic.isChecked());

		press(main, R.id.Button01);
		assertEquals(HapticFeedbackConstants.LONG_PRESS, haptic(R.id.Button01));

		ListView list = preferences.getListView();
		// Clicking row 0 toggles the first preference, which here must be the haptic checkbox.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		press(main, R.id.Button02);
		// After the toggle, no haptic feedback is recorded for Button02.
		assertEquals(-1, haptic(R.id.Button02));
	}
}
