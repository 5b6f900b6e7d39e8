/*
 * Checks six RZC climate screens. Each shows the temperature in its own scale and unit, with HI at
 * the top. Each key sends its code, some as a single command, some as a press-and-release pair,
 * and one by encoding the next temperature.
 */
package com.valdetra.carinfo.rzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.rzc.biaozhi408.RZC_BZ4008_AirControl;
import com.valdetra.carinfo.rzc.biaozhi408.RZC_BZ408AirControlActi;
import com.valdetra.carinfo.rzc.hantengx5.RZC_0255_HanTengX5_AirControlAct;
import com.valdetra.carinfo.rzc.lufengxiaoyao.RZCLufengXiaoyaoAirControlAct;
import com.valdetra.carinfo.rzc.qirui.ActivityRzcRuiHu7;
import com.valdetra.carinfo.rzc.ziyouguang.Rzc_ZiYouGuangAirControlAct;

import org.junit.Test;

public class RzcAirScreensTest extends ScreenTest {
	@Test
	public void bz408ShowsItsUnitAndStepsTheTemperature() {
		RZC_BZ408AirControlActi act = open(RZC_BZ408AirControlActi.class);
		// With unit 0, 45 reads 22.5°C in half degrees. With unit 1, 72 reads 72°F as it is.
		send(97, 0, 88, 45);
		assertEquals("22.5°C", text(act, R.id.rzc_bz408_air_tv_left_temp));
		send(97, 1, 88, 72);
		assertEquals("72°F", text(act, R.id.rzc_bz408_air_tv_left_temp));
		// Clears the commands queued so far, so the assertion sees only the tap.
		sent();
		tap(act, R.id.rzc_bz408_air_btn_left_temp_minus);
		assertEquals("[cmd 40 [1]]", sent());
	}

	@Test
	public void bz4008ShowsItsUnitAndStepsTheTemperature() {
		RZC_BZ4008_AirControl act = open(RZC_BZ4008_AirControl.class);
		send(97, 0, 88, 45);
		assertEquals("22.5°C", text(act, R.id.rzc_bz408_air_tv_left_temp));
		// -3 reads HI; plus sends 0, while minus on the other screen sends 1.
		send(88, -3);
		assertEquals("HI", text(act, R.id.rzc_bz408_air_tv_left_temp));
		sent();
		tap(act, R.id.rzc_bz408_air_btn_left_temp_plus);
		assertEquals("[cmd 40 [0]]", sent());
	}

	@Test
	public void hanTengX5ShowsTenthsAndPulsesEachKey() {
		RZC_0255_HanTengX5_AirControlAct act = open(RZC_0255_HanTengX5_AirControlAct.class);
		// 185 reads 18.5°C in tenths, while 30 reads HI.
		send(23, 185);
		assertEquals("18.5°C", text(act, R.id.xp_yl_air_contorl_temp_tv));
		send(23, 30);
		assertEquals("HI", text(act, R.id.xp_yl_air_contorl_temp_tv));
		sent();
		// Plus pulses byte 3 with 2, then sends an all-zero frame.
		tap(act, R.id.xp_yl_air_control_temp_plus_btn);
		assertEquals("[cmd 2 [0, 0, 0, 2], cmd 2 [0, 0, 0, 0]]", sent());
	}

	@Test
	public void lufengShowsHalfDegreeStepsAndEncodesTheNextOne() {
		RZCLufengXiaoyaoAirControlAct act = open(RZCLufengXiaoyaoAirControlAct.class);
		// 3 reads 18.5℃, which is 17.0 plus three half steps.
		send(20, 3);
		assertEquals("18.5℃", text(act, R.id.xp_yl_air_contorl_temp_tv));
		sent();
		// Plus at 0 puts 76 in byte 3, and plus at -2 puts 80, each followed by a zero frame.
		send(20, 0);
		tap(act, R.id.xp_yl_air_control_temp_plus_btn);
		send(20, -2);
		tap(act, R.id.xp_yl_air_control_temp_plus_btn);
		assertEquals("[cmd 1 [0, 0, 0, 76, 0], cmd 1 [0, 0, 0, 0, 0], cmd 1 [0, 0, 0, 80, 0], cmd 1 [0, 0, 0, 0, 0]]", sent());
	}

	@Test
	public void ruiHu7PicksItsLayoutByCarAndSendsPressAndRelease() {
		// This value under 1000 gives a layout without the inner-cycle button. 21 at 235 reads
		// "23.5 ℃".
		send(1000, 262548, 12, 1, 21, 235);
		ActivityRzcRuiHu7 gx = open(ActivityRzcRuiHu7.class);
		assertNull(gx.findViewById(R.id.btn_air_cycle_inter));
		assertEquals("23.5 ℃", text(gx, R.id.text_air_temp_left));
		sent();
		tap(gx, R.id.btn_air_cycle_all);
		assertEquals("[cmd 1 [5, 1], cmd 1 [5, 0]]", sent());
		// A second screen opened after the value under 1000 changes gets the front-max button,
		// which sends 18.
		send(1000, 1048980);
		ActivityRzcRuiHu7 ruihu720 = open(ActivityRzcRuiHu7.class);
		tap(ruihu720, R.id.btn_air_front_max);
		assertEquals("[cmd 1 [18, 1], cmd 1 [18, 0]]", sent());
	}

	@Test
	public void ziYouGuangShowsTheRawTemperatureInItsUnit() {
		Rzc_ZiYouGuangAirControlAct act = open(Rzc_ZiYouGuangAirControlAct.class);
		// Unit 0 shows ℉ and unit 1 shows °C, each with the raw number unscaled.
		send(57, 0, 47, 72);
		assertEquals("72℉", text(act, R.id.jeep_air_templeft_tv));
		send(57, 1, 47, 22);
		assertEquals("22°C", text(act, R.id.jeep_air_templeft_tv));
		sent();
		tap(act, R.id.jeep_air_blowfront);
		assertEquals("[cmd 0 [21, 1], cmd 0 [21, 0]]", sent());
	}
}
