/*
 * Checks two climate screens whose commands depend on the value under 1000. One sends a single
 * command 0 code. The other sends a seven-byte command 1 frame followed by an all-zero release.
 */
package com.valdetra.carinfo.oudi;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class OudiScreensTest extends ScreenTest {
	@Test
	public void fengguangTogglesTheAcByPairOrByPulseForTwoCars() {
		// With 5 under 1000, 22 reads 22.0°C and 11 at 1 lights the AC, whose tap sends 164, 0.
		send(1000, 5, 19, 22, 11, 1);
		OuDiFengguangAirControlAct act = open(OuDiFengguangAirControlAct.class);
		assertEquals("22.0°C", text(act, R.id.saio3_air_contorl_temp_tv));
		assertEquals("ic_klc_ac_p", art(act, R.id.saio3_air_control_ac_btn));
		tap(act, R.id.saio3_air_control_ac_btn);
		assertEquals("[cmd 0 [164, 0]]", sent());
		// After the value under 1000 changes while the screen is open, the same tap sends a
		// command 1 pulse with byte 0 at 2.
		send(1000, 393530);
		tap(act, R.id.saio3_air_control_ac_btn);
		assertEquals("[cmd 1 [2, 0, 0, 0, 0, 0, 0], cmd 1 [0, 0, 0, 0, 0, 0, 0]]", sent());
	}

	@Test
	public void yizhiEv3ShowsOffsetHalfDegreesForOneCar() {
		send(1000, 0x08013A);
		RZCYizhiEV3AirControlAct act = open(RZCYizhiEV3AirControlAct.class);
		// For this value under 1000, raw 132 reads 20.0°C, and plus pulses byte 3 with 2.
		send(0x13, 132);
		assertEquals("20.0°C", text(act, R.id.saio3_air_contorl_temp_tv));
		tap(act, R.id.saio3_air_control_temp_plus_btn);
		assertEquals("[cmd 1 [0, 0, 0, 2, 0, 0, 0], cmd 1 [0, 0, 0, 0, 0, 0, 0]]", sent());
		// Back at 5, raw 21 reads 21.0°C and plus sends 161, 1. With 0x0C at 1, cycle sends 165,
		// 0.
		send(1000, 5, 0x13, 21);
		assertEquals("21.0°C", text(act, R.id.saio3_air_contorl_temp_tv));
		tap(act, R.id.saio3_air_control_temp_plus_btn);
		assertEquals("[cmd 0 [161, 1]]", sent());
		send(0x0C, 1);
		tap(act, R.id.saio3_air_control_cycle_btn);
		assertEquals("[cmd 0 [165, 0]]", sent());
	}
}
