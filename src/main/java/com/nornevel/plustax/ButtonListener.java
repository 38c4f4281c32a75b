/*
 * Click listener that forwards each pressed key to MiddleMan.ProcessKey.
 */
package com.nornevel.plustax;

import android.view.View;

public class ButtonListener implements View.OnClickListener{
	public void onClick(View v) {	
		MiddleMan.ProcessKey(v);
	}
}
