/*
 * Hosts the tax-rate keypad. After inflating its layout it hands itself to MiddleMan.Init, which
 * stores the activity, clears the tax-entry digits, shrinks the window to 90% of the display and
 * computes a button width. Every key then goes to MiddleMan.ProcessKeyTaxRate, where Enter applies
 * the typed rate and finishes this screen.
 */
package com.nornevel.plustax;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

//Set Tax Rate
public class ActivityTaxRate extends ActivityMenu {
	Activity me; //handed to MiddleMan

	/**
	 * One listener serves every key, because MiddleMan identifies the key from the button's label
	 * text, not its id.
	 */
	View.OnClickListener btnListener =  new View.OnClickListener(){
		public void onClick(View v) {	
			MiddleMan.ProcessKeyTaxRate(v);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.taxrate);
		me=this;
		// Must run before the buttons are wired, since the button width read below is computed
		// inside Init.
		MiddleMan.Init(me);
		
		Button butt=findViewById(R.id.Button00);
		butt.setOnClickListener(btnListener);
		// Only this button gets an explicit width: a third of the shrunk window, e.g. a 1000 px
		// display gives 900 px and so 300 px.
		butt.setWidth(MiddleMan.getButtonWidth());
		
		Button butt1=findViewById(R.id.Button01);
		butt1.setOnClickListener(btnListener);
		   
		Button butt2=findViewById(R.id.Button02);
		butt2.setOnClickListener(btnListener);
		   
		Button butt3=findViewById(R.id.Button03);
		butt3.setOnClickListener(btnListener);
		   
		Button butt4=findViewById(R.id.Button04);
		butt4.setOnClickListener(btnListener);
		 
		Button butt5=findViewById(R.id.Button05);		
		butt5.setOnClickListener(btnListener);	
			
		Button butt6=findViewById(R.id.Button06);
		butt6.setOnClickListener(btnListener);

		Button butt7=findViewById(R.id.Button07);	
		butt7.setOnClickListener(btnListener);
		
		Button butt8=findViewById(R.id.Button08);		
		butt8.setOnClickListener(btnListener);
		
		Button butt9=findViewById(R.id.Button09);
		butt9.setOnClickListener(btnListener);
		
		Button butt10=findViewById(R.id.ButtonBack);		
		butt10.setOnClickListener(btnListener);
		
		Button butt11=findViewById(R.id.ButtonClear);		
		butt11.setOnClickListener(btnListener);
		
		// Enter copies the typed percent into the rate, unless nothing was typed, then retitles
		// the main screen and closes this one.
		Button butt12=findViewById(R.id.ButtonEnter);		
		butt12.setOnClickListener(btnListener);
	}
	
}
