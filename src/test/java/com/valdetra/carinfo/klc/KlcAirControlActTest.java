/*
 * Checks the KLC climate screen: raw values in half degrees with 254 as LOW, and single key
 * commands on command 0.
 */
package com.valdetra.carinfo.klc;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class KlcAirControlActTest extends ScreenTest {
	@Test
	public void showsHalfDegreesAndSendsItsKeys() {
		KlcAirControlAct act = open(KlcAirControlAct.class);
		// 44 reads 22.0°C, which is half of 44.
		send(83, 44);
		assertEquals("22.0°C", text(act, R.id.klc_air_contorl_temp_tv));
		send(83, 254);
		assertEquals("LOW", text(act, R.id.klc_air_contorl_temp_tv));
		tap(act, R.id.klc_air_control_window_munits_btn);
		assertEquals("[cmd 0 [11, 2]]", sent());
		// With 75 at 1, the cycle tap sends 7, 0.
		send(75, 1);
		tap(act, R.id.klc_air_control_cycle_btn);
		assertEquals("[cmd 0 [7, 0]]", sent());
	}
}
