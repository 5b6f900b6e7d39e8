/*
 * Checks two H9 info screens that turn raw values into signed, scaled readings with units. They
 * show direction words for slope and tilt and a text for the trailer state.
 */
package com.valdetra.carinfo.havah6;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class HavalH9CarinfoTest extends ScreenTest {
	@Test
	public void showsTheCarInfoWithItsSigns() {
		WC_0329_HavalH9CarinfoAct act = open(WC_0329_HavalH9CarinfoAct.class);
		// 52 at 130 reads 90℃, an offset of 40, and 53 at 50 reads 12.5V, a quarter volt per step.
		// 55 at 0x85 reads 下:5°, from its low bits 5. The high bit of 0x8010 makes 16 read -16m.
		send(51, 60, 52, 130, 53, 50, 54, 100, 55, 0x85, 57, 0x03, 58, 0x80, 59, 0x8010);
		assertEquals("-3.0℃", text(act, R.id.od_havalh9_condensate_value));
		assertEquals("90℃", text(act, R.id.od_havalh9_oiltemp_value));
		assertEquals("12.5V", text(act, R.id.od_havalh9_voltage_value));
		assertEquals("59.0Kpa", text(act, R.id.od_havalh9_pressure_value));
		assertEquals("下:5°", text(act, R.id.od_havalh9_slope_value));
		assertEquals("左:3°", text(act, R.id.od_havalh9_inclination_value));
		assertEquals("Trailer attached", text(act, R.id.od_havalh9_trailer_value));
		assertEquals("-16m", text(act, R.id.od_havalh9_altitude_value));
	}

	@Test
	public void theHpScreenShowsTheSameInfo() {
		WC_0320_HavalH9CarinfoAct_HP act = open(WC_0320_HavalH9CarinfoAct_HP.class);
		// The same offset holds here: 30 on 52 reads -10℃, and 56 at 45 reads 45%.
		send(52, 30, 56, 45);
		assertEquals("-10℃", text(act, R.id.od_havalh9_oiltemp_value));
		assertEquals("45%", text(act, R.id.od_havalh9_torque_value));
	}
}
