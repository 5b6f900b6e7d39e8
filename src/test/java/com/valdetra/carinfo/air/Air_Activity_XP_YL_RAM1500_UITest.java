/*
 * Checks that one climate screen takes its layout, temperature format and command codes from the
 * value sent under 1000 before it opens, using the shared helpers to feed values, read views and
 * collect the commands it sends.
 */
package com.valdetra.carinfo.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class Air_Activity_XP_YL_RAM1500_UITest extends ScreenTest {
	@Test
	public void theXpCarsGetTheirLayoutTheirCodesAndHalfDegrees() {
		// The value under 1000 is sent before open, so it is in place when the screen builds its
		// layout. The 45 sent with 27 reads 22.5, which is half-degree steps.
		send(1000, 0x650176, 37, 0, 27, 45);
		Air_Activity_XP_YL_RAM1500_UI act = open(Air_Activity_XP_YL_RAM1500_UI.class);
		assertNull(act.findViewById(R.id.air_sp_blow_mode_plus));
		assertEquals("22.5", text(act, R.id.tv_air_temp_left));
		tap(act, R.id.air_sp_temp_left_plus);
		assertEquals("[cmd 6 [1, 4]]", sent());
	}

	@Test
	public void otherCarsGetTheLowLayoutTheirCodesAndTheirFanSteps() {
		// With this other value under 1000, 27 at 0 reads LO instead of a number, and 21 at 3
		// picks the fan art ending in 3. The same plus tap sends command 24 rather than 6.
		send(1000, 0x630176, 21, 3, 27, 0);
		Air_Activity_XP_YL_RAM1500_UI act = open(Air_Activity_XP_YL_RAM1500_UI.class);
		assertNull(act.findViewById(R.id.air_sp_steer));
		assertEquals("LO", text(act, R.id.tv_air_temp_left));
		assertEquals("ic_air_lzyl_gmscreen_4wind_3", art(act, R.id.air_sp_wind_lev));
		tap(act, R.id.air_sp_temp_left_plus);
		assertEquals("[cmd 24 [9]]", sent());
	}
}
