/*
 * Checks climate and off-road screens. Each test feeds values and compares the texts, images or
 * bars shown; for the climate screens it also checks the commands a button sends.
 */
package com.valdetra.carinfo.xp;

import static org.junit.Assert.assertEquals;

import android.widget.ProgressBar;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.xp.yinglang.YLAirControlAct;
import com.valdetra.carinfo.xp.ziyouguang.Activity_374_AirCtrl;
import com.valdetra.carinfo.xp.ziyouguang.RZCJeepAccessoryGaugesAct;
import com.valdetra.carinfo.xp.ziyouguang.RZCJeepPitchAndRollAct;
import com.valdetra.carinfo.xp.ziyouguang.RZCJeepVehicleDynamicsAct;

import org.junit.Test;

public class XpScreensTest extends ScreenTest {
	@Test
	public void yinglangShowsTheTemperatureAndSendsEachKeyThenItsRelease() {
		YLAirControlAct act = open(YLAirControlAct.class);
		// Tenths of a degree: 225 shows 22.5°C, while 30 is taken as the top setting and shows HI.
		send(97, 225);
		assertEquals("22.5°C", text(act, R.id.xp_yl_air_contorl_temp_tv));
		send(97, 30);
		assertEquals("HI", text(act, R.id.xp_yl_air_contorl_temp_tv));
		tap(act, R.id.xp_yl_air_control_temp_plus_btn);
		// A tap sends key code 4 and then 0 for the release.
		assertEquals("[cmd 7 [4], cmd 7 [0]]", sent());
	}

	@Test
	public void air374ShowsHalfDegreesAndSendsOnPressOnly() {
		Activity_374_AirCtrl act = open(Activity_374_AirCtrl.class);
		// This screen counts half degrees: 45 halves are 22.5°C, and -2 shows LOW.
		send(16, 45);
		assertEquals("22.5°C", text(act, R.id.tx_air_temp_left));
		send(16, -2);
		assertEquals("LOW", text(act, R.id.tx_air_temp_left));
		tap(act, R.id.air_hot_steer);
		// Only the press is sent here, unlike on the screen above.
		assertEquals("[cmd 6 [1, 24]]", sent());
	}

	@Test
	public void jeepGaugesAskForTheirValuesAndShowTheUnits() {
		RZCJeepAccessoryGaugesAct act = open(RZCJeepAccessoryGaugesAct.class);
		assertEquals("[cmd 9 [52]]", sent());
		// Codes 153 and 152 set the units before the values that depend on them arrive. With 152
		// at 0, the value 60 on code 0x109 shows 2.4bar; with 152 at 1, the same 60 shows 240Kpa.
		send(153, 0, 0x105, 65, 152, 0, 0x109, 60);
		assertEquals("25℃", text(act, R.id.tv_text1));
		assertEquals("2.4bar", text(act, R.id.tv_text4));
		send(153, 1, 0x106, 50);
		assertEquals("50℉", text(act, R.id.tv_text2));
		send(152, 1, 0x109, 60);
		assertEquals("240Kpa", text(act, R.id.tv_text4));
		send(0x107, 125);
		assertEquals(125, ((ProgressBar) act.findViewById(R.id.pa_jeep_seekbar5)).getProgress());
	}

	@Test
	public void jeepDynamicsShowsTransferCaseLockersAndSuspension() {
		RZCJeepVehicleDynamicsAct act = open(RZCJeepVehicleDynamicsAct.class);
		send(256, 2, 257, 1, 258, 1, 260, 0x85);
		assertEquals("4H", text(act, R.id.tv_text2));
		assertEquals("Connected", text(act, R.id.tv_text3));
		assertEquals("Locked", text(act, R.id.tv_text4));
		assertEquals("R:5°", text(act, R.id.tv_text1));
		assertEquals("ic_pa_jeep_front_locker", art(act, R.id.id_image1));
		// The value 7 also reads Connected, so more than the exact value 1 maps to that text.
		send(257, 7);
		assertEquals("Connected", text(act, R.id.tv_text3));
	}

	@Test
	public void jeepPitchAndRollShowSignedAngles() {
		RZCJeepPitchAndRollAct act = open(RZCJeepPitchAndRollAct.class);
		send(0x10a, 100, 0x10b, 80);
		assertEquals("10°", text(act, R.id.tv_text5));
		assertEquals("-10°", text(act, R.id.tv_text4));
	}
}
