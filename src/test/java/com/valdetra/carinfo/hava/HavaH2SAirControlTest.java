/*
 * Checks two H2S climate screens. The plain one shows LOW and picks cycle and blow-mode art from
 * separate flags. The RZC one either converts the temperature and shows two zones, or, for some
 * values under 1000, shows the raw number with one zone.
 */
package com.valdetra.carinfo.hava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class HavaH2SAirControlTest extends ScreenTest {
	@Test
	public void h2sShowsTheClimateAndLightsTheBlowModeOfAllThreeFlags() {
		ActivityHavaH2SAirControl act = open(ActivityHavaH2SAirControl.class);
		// Flags 7, 8 and 9 together pick the blow mode: 1, 1, 0 lights body-foot and leaves body
		// off.
		send(6, -2, 2, 1, 7, 1, 8, 1, 9, 0);
		// Idles the main looper for 50 ms, so that work posted to it has run before the views are
		// read.
		ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals("LOW", text(act, R.id.klc_air_contorl_temp_tv));
		assertEquals("ic_klc_cycle_inner", art(act, R.id.klc_air_control_cycle_btn));
		assertEquals("ic_klc_body_foot_p", art(act, R.id.klc_air_control_body_foot_btn));
		assertEquals("ic_klc_body_n", art(act, R.id.klc_air_control_body_btn));
		// Cycle value 5 leaves the inner-cycle art in place.
		send(2, 5);
		assertEquals("ic_klc_cycle_inner", art(act, R.id.klc_air_control_cycle_btn));
		tap(act, R.id.klc_air_control_foot_window_btn);
		assertEquals("[cmd 0 [28, 1], cmd 0 [28, 0]]", sent());
	}

	@Test
	public void rzcH2sConvertsTheTemperatureForMostCars() {
		send(1000, 5);
		ActivityHavaRZCH2SAirControl act = open(ActivityHavaRZCH2SAirControl.class);
		// Raw 113 reads 16.5℃ on the left, while 150 on the right reads No.
		send(18, 113, 19, 150);
		assertEquals("16.5℃", text(act, R.id.klc_air_contorl_temp_tv));
		assertEquals("No", text(act, R.id.klc_air_contorl_temp_tv_right));
		// Right plus sends command 1 with 32, 1 and then 32, 0.
		tap(act, R.id.klc_air_control_temp_plus_btn_right);
		assertEquals("[cmd 1 [32, 1], cmd 1 [32, 0]]", sent());
	}

	@Test
	public void rzcH2sShowsTheRawTemperatureAndOneZoneForTwoCars() {
		// With this value under 1000, the same 113 is shown unchanged, and the right-zone plus
		// button is absent from the layout.
		send(1000, 721140);
		ActivityHavaRZCH2SAirControl act = open(ActivityHavaRZCH2SAirControl.class);
		send(18, 113);
		assertEquals("113", text(act, R.id.klc_air_contorl_temp_tv));
		assertNull(act.findViewById(R.id.klc_air_control_temp_plus_btn_right));
	}
}
