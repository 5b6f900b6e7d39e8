/*
 * Sets its layout on create and nothing more: no state, no CAN bus listener and no command of its
 * own.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;

import com.valdetra.canbus.R;

/** The clear-air screen that the climate screen opens: its title only. */
public class AirControl_TuAng_ClearAir extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tuang_clear_air);
	}
}
