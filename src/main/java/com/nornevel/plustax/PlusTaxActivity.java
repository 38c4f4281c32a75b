/*
 * Runs the main calculator screen. MiddleMan.Init binds the amount, tax and total views, restores
 * the saved amount and rate, and sets the title, and each key then goes through
 * MiddleMan.ProcessKey. The percent key opens the tax-rate screen, and its return triggers a
 * redraw. Pausing saves state for the next Init.
 */
package com.nornevel.plustax;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlusTaxActivity extends ActivityMenu {
                        
	Activity me; //handed to MiddleMan
	SharedPreferences mSharedPreference;
	
	/**
	 * One listener serves every key, because MiddleMan identifies the key from the button's label
	 * text, not its id.
	 */
	View.OnClickListener btnListener =  new View.OnClickListener(){
		public void onClick(View v) {	
			MiddleMan.ProcessKey(v);
		}
	};
		
			
	//called when the activity is first created. This is where you should do all of your normal static set up: create views, bind data to lists, and so on.
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.newmain);
	        me = this;
	        	        
	        // Must follow setContentView, because Init looks up the amount, tax and total views by
	        // id in this layout.
	        MiddleMan.Init(me);
	        
	        //ads
	     	AdView mAdView = findViewById(R.id.adView);
	     	AdRequest adRequest = new AdRequest.Builder().build();
	     	mAdView.loadAd(adRequest);
	        
	        ButtonListener buttonListener=new ButtonListener(); 
	        
	        // The percent key does not change the amount: ProcessKey starts the tax-rate activity
	        // with request code 2 and returns before redrawing.
	        Button butt=findViewById(R.id.ButtonPercent);
			butt.setOnClickListener(btnListener);
	        
	        Button butt1=findViewById(R.id.Button00);
	      	butt1.setOnClickListener(btnListener);
	      	
	      	Button butt2=findViewById(R.id.Button01);
	      	butt2.setOnClickListener(btnListener);
	   			
	   		Button butt3=findViewById(R.id.Button02);
	   		butt3.setOnClickListener(btnListener);
	   		
	   		Button butt4=findViewById(R.id.Button03);
	   		butt4.setOnClickListener(btnListener);
	   		 
	   		Button butt5=findViewById(R.id.Button04);		
	   		butt5.setOnClickListener(btnListener);	
	   		
	   	    Button butt6=findViewById(R.id.Button05);
	   		butt6.setOnClickListener(btnListener);

	   		Button butt7=findViewById(R.id.Button06);	
	   		butt7.setOnClickListener(btnListener);
	   		
	   		Button butt8=findViewById(R.id.Button07);		
	   		butt8.setOnClickListener(btnListener);
	   		
	   		Button butt9=findViewById(R.id.Button08);
	   		butt9.setOnClickListener(btnListener);
	   		
	   		Button butt10=findViewById(R.id.Button09);		
	   		butt10.setOnClickListener(btnListener);
	   		
	   		Button butt11=findViewById(R.id.ButtonBack);		
	   		butt11.setOnClickListener(btnListener);
	   		
	   		Button butt12=findViewById(R.id.ButtonClear);		
	   		butt12.setOnClickListener(btnListener);
	   		          
   		
	} 
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Redraws tax, total and amount only if Enter on the tax screen set the apply flag.
		// Request and result codes are ignored, and any exception is swallowed.
		MiddleMan.updateResults();
	}


	@Override
	protected void onPause() {	   	
    	super.onPause();
    	// Stores the raw digit strings, e.g. amount 1995 rather than 19.95, which Init reads back
    	// on the next launch.
    	MiddleMan.setSharePreferences();
    }
	
}
