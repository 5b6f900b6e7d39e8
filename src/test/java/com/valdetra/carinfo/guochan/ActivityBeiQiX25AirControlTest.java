/*
 * Checks the X25 climate screen. Fed values set the temperature text, fan art and AC art, and
 * every button sends command 0 as a press-then-release pair. The mode button's code depends on the
 * value under 1000 and the fan mode under 69.
 */
package com.valdetra.carinfo.guochan;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class ActivityBeiQiX25AirControlTest extends ScreenTest {
	@Test
	public void showsTheClimateAndSendsPressAndRelease() {
		ActivityBeiQiX25AirControl act = open(ActivityBeiQiX25AirControl.class);
		// 225 reads "22.5 ℃", in tenths and with a space before the sign; 39 at 3 picks fan art 3.
		send(40, 225, 39, 3, 27, 1);
		assertEquals("22.5 ℃", text(act, R.id.klc_air_contorl_temp_tv));
		assertEquals("ic_bz408_air_wind_level_3", art(act, R.id.klc_air_contorl_window_tv));
		assertEquals("ic_beiqi_ac_p", art(act, R.id.klc_air_control_ac_btn));
		// -3 reads HIGHT. Fan 9 leaves the level-3 art as it was.
		send(40, -3, 39, 9);
		assertEquals("HIGHT", text(act, R.id.klc_air_contorl_temp_tv));
		assertEquals("ic_bz408_air_wind_level_3", art(act, R.id.klc_air_contorl_window_tv));
		tap(act, R.id.klc_air_control_rear_defrost);
		assertEquals("[cmd 0 [6, 1], cmd 0 [6, 0]]", sent());
	}

	@Test
	public void theModeCommandFollowsTheCarAndItsFanMode() {
		// With this value under 1000 and 69 at 12, the mode tap sends 29. After 1000 changes to 5,
		// the same tap sends 21.
		send(1000, 1311115, 69, 12);
		ActivityBeiQiX25AirControl act = open(ActivityBeiQiX25AirControl.class);
		tap(act, R.id.klc_air_control_mode_btn);
		send(1000, 5);
		tap(act, R.id.klc_air_control_mode_btn);
		assertEquals("[cmd 0 [29, 1], cmd 0 [29, 0], cmd 0 [21, 1], cmd 0 [21, 0]]", sent());
	}
}
