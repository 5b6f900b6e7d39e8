/*
 * Checks a climate screen: the request it sends when it opens, how it shows temperatures and seat
 * heat, and the command each button sends.
 */
package com.valdetra.carinfo.wc;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.wc.ruijie15.RJAirControlAct;

import org.junit.Test;

public class RJAirControlActTest extends ScreenTest {
	@Test
	public void asksForTheStateAndStepsTheTemperatureInItsUnit() {
		RJAirControlAct act = open(RJAirControlAct.class);
		assertEquals("[cmd 144 [41, 0]]", sent());
		// Code 28 selects the unit. With 0, the value 220 shows as 22.0℃, in tenths of a degree.
		send(28, 0, 24, 220);
		assertEquals("22.0℃", text(act, R.id.air_control_front_left_temp_tv));
		tap(act, R.id.air_control_front_left_temp_munits_btn);
		tap(act, R.id.air_control_front_left_temp_plus_btn);
		send(24, -2);
		assertEquals("LOW", text(act, R.id.air_control_front_left_temp_tv));
		send(25, -1);
		assertEquals("", text(act, R.id.air_control_front_right_temp_tv));
		tap(act, R.id.air_control_front_left_temp_plus_btn);
		// With code 28 at 1, the same buttons send other command bytes, as the last two entries
		// show.
		send(28, 1, 24, 70);
		tap(act, R.id.air_control_front_left_temp_munits_btn);
		assertEquals("[cmd 170 [43], cmd 170 [45], cmd 170 [31], cmd 170 [34]]", sent());
	}

	@Test
	public void seatHeatCyclesThroughItsLevels() {
		RJAirControlAct act = open(RJAirControlAct.class);
		sent();
		send(57, 2);
		tap(act, R.id.ruijie_left_seat_heat_15_btn);
		send(58, 1);
		tap(act, R.id.ruijie_right_seat_heat_15_btn);
		assertEquals("[cmd 175 [0], cmd 176 [2]]", sent());
	}
}
