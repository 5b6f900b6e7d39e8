/*
 * Checks two PSA climate screens. The temperature shows in °F only for some values under 1000 and
 * otherwise in tenths of °C. The plus and minus keys send command 40 with 0 or 1.
 */
package com.valdetra.carinfo.psa;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.psa_all.PsaAir4008ControlActi;
import com.valdetra.carinfo.psa_all.PsaAirControlActi;

import org.junit.Test;

public class PsaScreensTest extends ScreenTest {
	@Test
	public void psaShowsFahrenheitOnlyForTwoCarsAndStepsTheTemperature() {
		// For this value under 1000, 93 at 1 gives °F and 362 reads 72°F; fan 5 picks the level-4
		// art.
		send(1000, 118, 93, 1, 84, 362, 89, 5);
		PsaAirControlActi act = open(PsaAirControlActi.class);
		assertEquals("72°F", text(act, R.id.psa_all_air_tv_left_temp));
		assertEquals("ic_bz408_air_wind_level_4", art(act, R.id.psa_all_air_tv_wind_level));
		// With 5 under 1000, 225 reads 22.5°C even though 93 is still 1. Minus then sends 1 and
		// plus sends 0.
		send(1000, 5, 84, 225);
		assertEquals("22.5°C", text(act, R.id.psa_all_air_tv_left_temp));
		tap(act, R.id.psa_all_air_btn_left_temp_minus);
		tap(act, R.id.psa_all_air_btn_left_temp_plus);
		assertEquals("[cmd 40 [1], cmd 40 [0]]", sent());
	}

	@Test
	public void psa4008ShowsItsTemperatureAndStepsIt() {
		send(1000, 185, 0x5D, 0, 0x54, 225);
		PsaAir4008ControlActi act = open(PsaAir4008ControlActi.class);
		assertEquals("22.5°C", text(act, R.id.psa_all_air_tv_left_temp));
		// -1 reads NO. The sent() call drops earlier commands, so only the plus tap's 0 is
		// checked.
		send(0x54, -1);
		assertEquals("NO", text(act, R.id.psa_all_air_tv_left_temp));
		sent();
		tap(act, R.id.psa_all_air_btn_left_temp_plus);
		assertEquals("[cmd 40 [0]]", sent());
	}
}
