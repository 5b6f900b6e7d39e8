/*
 * Sets its layout on create and nothing more: no state, no CAN bus listener and no command of its
 * own.
 */
package com.valdetra.carinfo.rzc.nissa_tuda;

import android.app.Activity;
import android.os.Bundle;

import com.valdetra.canbus.R;

/** The tyre screen that the index opens: its title only. */
public class RzcNissanTudaInTireAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rzc_nissan_tuda_intire);
	}
}
