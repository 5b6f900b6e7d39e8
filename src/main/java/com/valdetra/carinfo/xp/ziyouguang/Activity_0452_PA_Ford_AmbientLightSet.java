/*
 * The class only sets its layout on create: it keeps no state, adds no CAN bus listener and sends
 * no command of its own.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.app.Activity;
import android.os.Bundle;

import com.valdetra.canbus.R;

/** The ambient light screen that the Chevrolet settings open: its title only. */
public class Activity_0452_PA_Ford_AmbientLightSet extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0452_pa_ford_ambient_light_set);
	}
}
