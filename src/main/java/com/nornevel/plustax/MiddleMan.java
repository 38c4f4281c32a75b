package com.nornevel.plustax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nornevel.plustax.StateMachinePlusTax.Key;

/**
 * Static bridge between the two screens and StateMachinePlusTax; it holds the views of whichever
 * screen last ran Init.
 */
public class MiddleMan {
	public static final String PREFS_NAME = "MyPrefsFile"; 		
	
	private static TextView tvAmount,tvTax,tvTotal;
	private static PlusTaxActivity plusTaxActivity;
	private static TextView txtTaxRate;
	private static ActivityTaxRate activityTaxRate;	
	private static boolean hapticFeedbackEnabled=true;
	private static int phoneWidth;
	private static int phoneHeight;
	private static int buttonWidth;
	
	static void ProcessKey(View v){
		Key key = findKeyPressed(v);

		//does preference say to pulse
		SharedPreferences myPreferences
			= PreferenceManager.getDefaultSharedPreferences(plusTaxActivity);		
		// Re-read on every main-screen key. The tax-rate keypad does not read preferences, so it
		// uses whatever value was last stored here.
		hapticFeedbackEnabled= myPreferences.getBoolean("hapticfeedbackkey", true);	
		if(hapticFeedbackEnabled){
			v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
		
		//process the key		
		try{			
			// Any exception while processing the key shows the overflow message and empties the
			// amount instead of ending the app.
			StateMachinePlusTax.ProcessKey(key);						
		}
		catch(Exception e){
			tvAmount.setText("* Overflow - Clear *");
			StateMachinePlusTax.putCurrentStr("");
			return; //get out of here
		}
				
		// After clear, the tax field shows the rate in grey instead of a tax amount.
		if(key==Key.CLEAR){
			tvTax.setText(StateMachinePlusTax.getTaxRate()+"%");
			tvTax.setTextColor(Color.GRAY);
		}
		else if(key==Key.PERCENT){//tax rate key
			//open the tax rate screen
			Intent TaxRate	= new Intent(plusTaxActivity,ActivityTaxRate.class);
			// Request code 2. onActivityResult refreshes the display whatever the code or result
			// is.
			plusTaxActivity.startActivityForResult(TaxRate, 2);
			// Returning here skips the total refresh; the display is redrawn when the tax-rate
			// screen closes.
			return;
		}
		else{//if any other key
			writeTax();
		}
			//fill in the bottom fields
			writeTotalAndAmount();					
	}
	
	
	/**
	 * Shows the tax in black, then falls back to the grey rate when the total is empty or zero.
	 */
	static void writeTax() {
		//write tax portion
		String str=StateMachinePlusTax.getTax();
		tvTax.setText(str);					
		tvTax.setTextColor(Color.BLACK);//set color black to indicate real number but remove if zero
		String strTotal=StateMachinePlusTax.getTotal();
		
		
		if (strTotal=="" || strTotal=="0.00"){
			tvTax.setText(StateMachinePlusTax.getTaxRate()+"%");//get tax percentage
			tvTax.setTextColor(Color.GRAY);//set tax percentage color grey
		}
	}

	static void writeTotalAndAmount(){
		String str=StateMachinePlusTax.getTotal();
		tvTotal.setText(str);
		str=StateMachinePlusTax.getCurrentStr();
		tvAmount.setText(str);
	}
	
	//custom keypad processing for tax rate screen
	static void ProcessKeyTaxRate(View v){
		//what number key did user press?
		Key key = findKeyPressed(v);
		
		
		//does preference say to pulse
		if(hapticFeedbackEnabled){
			v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}		
		
		//don't apply the new tax rate yet
		StateMachinePlusTax.setApplyNewRate(false);			
		
		if(key==Key.CLEAR){			
			txtTaxRate.setText(StateMachinePlusTax.getTaxRate()+"%");
			txtTaxRate.setTextColor(Color.GRAY);
			// Clearing taxPercent means a following ENTER keeps the old rate, because
			// setApplyNewRate ignores an empty taxPercent.
			StateMachinePlusTax.setTaxPercent("");
		}		
		//if user pressed enter then change tax rate and finish this activity.
		else if(key==Key.ENTER){
			StateMachinePlusTax.setApplyNewRate(true);
			// setApplyNewRate(true) above has already copied taxPercent into taxRate, so the title
			// shows the new rate.
			setTitle();
			activityTaxRate.finish();
		}
		//process key typical 0-9 or backspace
		else{
			txtTaxRate.setTextColor(Color.BLACK);//set color black to indicate real number
			Boolean worked=false;
			//do the key processing
			try{	
				worked=StateMachinePlusTax.ProcessKeyTax(key);									
				txtTaxRate.setText(StateMachinePlusTax.getTaxPercent()+"%");	
			}
			catch(Exception e){				
				// If an exception occurs, the field shows the worked flag and the typed rate is
				// discarded.
				txtTaxRate.setText(String.valueOf(worked));
				StateMachinePlusTax.setTaxPercent("");
			}											
		}		
	}

	static Key findKeyPressed(View v) {
		//what number key did user press?
		Button butt = (Button) v;						
		//get keycode (button #, clear, backspace or enter)
		String str = butt.getText().toString();
		// Any value outside 0-9 works, so a non-numeric label falls through to the default branch.
		int i = 123;//doesn't matter what it's set to for this app
		try{
			i = Integer.valueOf(str);//try using value as digit
		}catch(Exception e){			
		}
		Key key=null;
		
		
		switch (i){
			//get the state machine entry
			case 0: key = Key.ZERO; break;
			case 1: key = Key.ONE; break;
			case 2: key = Key.TWO; break;
			case 3: key = Key.THREE; break;
			case 4: key = Key.FOUR; break;
			case 5: key = Key.FIVE; break;
			case 6: key = Key.SIX; break;
			case 7: key = Key.SEVEN; break;
			case 8: key = Key.EIGHT; break;
			case 9: key = Key.NINE; break;
			default://need to incase keys other than numbers are pressed			
				// Labels are uppercased before matching against the Key strings; a label that
				// matches nothing returns null.
				if (str.toUpperCase().equals(Key.CLEAR.strValue())){
					key=Key.CLEAR;							
				}
				else if (str.toUpperCase().equals(Key.BACK.strValue())){
					key=Key.BACK;					
				}				
				else if (str.toUpperCase().equals(Key.ENTER.strValue())){
					key=Key.ENTER;		
				}	
				else if (str.toUpperCase().equals(Key.PERCENT.strValue())){
					key=Key.PERCENT;		
				}				
				break;				
		}
		return key;
	}

	static void updateResults() {
		try{			
			
			// Redraws only when the tax-rate screen ended with ENTER; any exception here is
			// ignored.
			if(StateMachinePlusTax.getApplyNewRate()){				
				writeTax();
				writeTotalAndAmount();
			}			
		}
		catch(Exception e){
		}		
	}
	
	//for testing the keyboard
	static void DummyProcessKey(View v){//for testing keyboard
		Button butt=(Button)v;
		tvAmount.setText(butt.getText().toString());
	}
	
	//sets screen layout and title	 
	static void Init(Activity me) {
		// The screen is chosen by class simple name; any other activity is treated as the tax-rate
		// screen and cast to ActivityTaxRate.
		if(me.getClass().getSimpleName().equals("PlusTaxActivity")){			
			StateMachinePlusTax.initialize();
			plusTaxActivity =  (PlusTaxActivity)me;
			tvAmount=plusTaxActivity.findViewById(R.id.txtAmount);
			tvTax=plusTaxActivity.findViewById(R.id.txtTax);			
			tvTotal=plusTaxActivity.findViewById(R.id.txtTotal);
			
			//tax default
			StateMachinePlusTax.setTaxRate("625");
			//get any stored values; defaults are used when nothing is stored
			SharedPreferences settings = plusTaxActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			
			//send current string to misc global value in state machine		
			String amount=settings.getString("strAmount", "");
			
			// Restores the raw digit string saved in onPause, for example "1995" shows as 19.95.
			StateMachinePlusTax.putCurrentStr(amount);
			// If no rate is stored, "000" replaces the "625" set above, giving 0.00%.
			String taxRate=settings.getString("strTaxRate", "000");
			//FIXME:if this is currently empty then write the string 000 there
			StateMachinePlusTax.setTaxRate(taxRate);
			tvAmount.setText(StateMachinePlusTax.getCurrentStr());
			tvTotal.setText(StateMachinePlusTax.getTotal());	
			tvTax.setText(StateMachinePlusTax.getTax());	
			
			if(StateMachinePlusTax.getCurrentStr()=="0.00"){
				tvTax.setText(StateMachinePlusTax.getTaxRate()+"%");//get tax percentage
				tvTax.setTextColor(Color.GRAY);//set tax percentage color grey	
			}
			setTitle();	
			//eula agreement
			Eula.show(plusTaxActivity);
		}
		else{			
			StateMachinePlusTax.initializeTax();
			activityTaxRate = (ActivityTaxRate)me;
			txtTaxRate=activityTaxRate.findViewById(R.id.txtTaxRate);	
			txtTaxRate.setText(StateMachinePlusTax.getTaxRate()+"%");
			txtTaxRate.setTextColor(Color.GRAY);			
			// This runs only for the tax-rate screen, after its view has been found.
			setButtonWidthAndPopWindowSize();
		}		
	}
	
	private static void setButtonWidthAndPopWindowSize() {
		Display display=activityTaxRate.getWindowManager().getDefaultDisplay();
		
		phoneWidth=display.getWidth();
				
		phoneHeight=display.getHeight();
		
		WindowManager.LayoutParams lp=activityTaxRate.getWindow().getAttributes();		
		
		// The window is 90% of the display. For example, 480x800 gives 432x720 and a button width
		// of 144.
		lp.height=(int) (phoneHeight*.90);				
		
		lp.width=(int) (phoneWidth*.90);
		
		lp.y=0;
		lp.x=0;		
		
		//apply the new size
		activityTaxRate.getWindow().setAttributes(lp);	
		
		//divide into 3 columns	
		buttonWidth=lp.width/3;
	}


	static void setTitle(){
		plusTaxActivity.setTitle("Plus Tax"+"       "+StateMachinePlusTax.getTaxRate()+"%");
	}

	//called by PlusTaxActivity.onPause to save state
	static void setSharePreferences() {
		
		SharedPreferences settings = plusTaxActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Saves the raw digit strings, not the formatted text, so Init can feed them straight back
		// into the state machine.
		editor.putString("strAmount",StateMachinePlusTax.getStraightCurrentStr());
		editor.putString("strTaxRate", StateMachinePlusTax.getStraightTaxRateStr());
		// Commit the edits!
		editor.commit();
		
	}

	public static int getPhoneWidth() {
		return phoneWidth;
	}


	public static void setPhoneWidth(int phoneWidth) {
		MiddleMan.phoneWidth = phoneWidth;
	}


	public static int getPhoneHeight() {
		return phoneHeight;
	}


	public static void setPhoneHeight(int phoneHeight) {
		MiddleMan.phoneHeight = phoneHeight;
	}


	public static int getButtonWidth() {
		return buttonWidth;
	}

	
}
