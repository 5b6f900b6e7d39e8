/*
 * Exercises several climate screens of this family and one amplifier screen. Each test feeds
 * values and checks the temperature text in °C or °F, with LOW or HIGHT at the ends. It also
 * checks which command 107 or 144 pairs the buttons send. Some screens take a unit flag first, one
 * picks its controls from the value under 1000, and MaiTeng sends one more command when it is
 * paused.
 */
package com.valdetra.carinfo.golf7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Golf7ScreensTest extends ScreenTest {
	@Test
	public void maiTengStepsTheTemperatureThroughLowAndSaysGoodbye() {
		// 98 at 0x20 reads 16.0℃, and 87 at 1 lights the power button.
		send(0x9c, 0, 98, 0x20, 87, 1);
		ActivityController<AirControlMaiTeng> screen = Robolectric.buildActivity(AirControlMaiTeng.class).setup();
		AirControlMaiTeng act = screen.get();
		assertEquals("16.0℃", text(act, R.id.tv_air_templeft));
		assertEquals("ic_beiqi_power_p", art(act, R.id.btn_air_power));
		// The expected list shows each minus tap sending 20, 254, whether the text is 16.0 or LOW
		// after 0xfe arrives; plus at LOW sends 20, 32.
		tap(act, R.id.btn_air_templeft_munits);
		send(98, 0xfe);
		assertEquals("LOW", text(act, R.id.tv_air_templeft));
		tap(act, R.id.btn_air_templeft_munits);
		tap(act, R.id.btn_air_templeft_plus);
		tap(act, R.id.btn_air_power);
		// Pausing the screen adds the final 240, 0 after the power tap's 2, 0.
		screen.pause();
		assertEquals("[cmd 107 [20, 254], cmd 107 [20, 254], cmd 107 [20, 32], cmd 107 [2, 0], cmd 107 [240, 0]]", sent());
	}

	@Test
	public void xpMaiTeng17ShowsHalfDegreesOrFahrenheit() {
		AirControlXPMaiTeng17 act = open(AirControlXPMaiTeng17.class);
		// 103 is the unit flag: the same raw 13 reads 22.0℃ with 0 and 72℉ with 1.
		send(103, 0, 98, 13);
		assertEquals("22.0℃", text(act, R.id.tv_air_templeft));
		send(103, 1, 98, 13);
		assertEquals("72℉", text(act, R.id.tv_air_templeft));
		// 0x1f reads HIGHT, and plus there sends 184, 1.
		send(98, 0x1f);
		assertEquals("HIGHT", text(act, R.id.tv_air_templeft));
		tap(act, R.id.btn_air_templeft_plus);
		assertEquals("[cmd 107 [184, 1]]", sent());
	}

	@Test
	public void kediyakeShowsItsUnitAndTogglesTheAc() {
		// Runs the helper once per unit: raw 45 reads 22.5 in both, and only the sign changes.
		kediyake(0, "22.5℃");
		kediyake(1, "22.5℉");
		AirControl_Kediyake act = open(AirControl_Kediyake.class);
		// At raw 172 the plus tap sends 20, 255.
		send(98, 172);
		tap(act, R.id.btn_air_templeft_plus);
		assertEquals("[cmd 107 [20, 255]]", sent());
	}

	/**
	 * Opens a fresh screen, sets the unit and the temperature, and checks the text and the AC tap.
	 * With 91 at 1, the tap sends the single command 15, 0.
	 */
	private void kediyake(int unit, String shown) {
		AirControl_Kediyake act = open(AirControl_Kediyake.class);
		send(156, unit, 98, 45, 91, 1);
		assertEquals(shown, text(act, R.id.tv_air_templeft));
		tap(act, R.id.btn_air_ac);
		assertEquals("[cmd 107 [15, 0]]", sent());
	}

	@Test
	public void tuAngShowsTheTemperatureAndOpensClearAir() {
		AirControl_TuAng_Wc act = open(AirControl_TuAng_Wc.class);
		// 0xff on 98 reads HIGHT, while 44 on 99 reads 22.0℃, which is 44 half degrees.
		send(156, 0, 98, 0xff, 99, 44);
		assertEquals("HIGHT", text(act, R.id.tv_air_templeft));
		assertEquals("22.0℃", text(act, R.id.tv_air_tempright));
		// Clear air only starts another activity and sends no command.
		tap(act, R.id.btn_air_clearair);
		assertEquals(AirControl_TuAng_ClearAir.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("[]", sent());
		assertEquals("Clear air", shown(Robolectric.setupActivity(AirControl_TuAng_ClearAir.class)));
	}

	@Test
	public void tuAngStepsToHighAtTheTopAndCyclesTheWindModeByItsLowByte() {
		AirControl_TuAng_Wc act = open(AirControl_TuAng_Wc.class);
		// 0x102 has low byte 2. With it set, the wind-mode tap sends 1, 0, and plus at raw 172
		// sends 20, 255.
		send(156, 1, 98, 172, 0x9b, 0x102);
		tap(act, R.id.btn_air_templeft_plus);
		tap(act, R.id.btn_air_wind_mode);
		assertEquals("[cmd 107 [20, 255], cmd 107 [1, 0]]", sent());
	}

	@Test
	public void tuGuanLShowsTheTemperatureAndTogglesThePower() {
		AirControl_TuGuanL act = open(AirControl_TuGuanL.class);
		// In °F, raw 144 reads 72.0℉, half of 144. With 87 at 0, the power tap sends 2, 1.
		send(156, 1, 98, 144, 87, 0);
		assertEquals("72.0℉", text(act, R.id.tv_air_templeft));
		tap(act, R.id.btn_air_power);
		assertEquals("[cmd 107 [2, 1]]", sent());
		send(98, 172);
		tap(act, R.id.btn_air_templeft_plus);
		assertEquals("[cmd 107 [20, 255]]", sent());
	}

	@Test
	public void tuGuanLRzcConvertsTheTemperatureAndPicksItsSteerButton() {
		// The value under 1000 is read on open and hides the steering-heat button.
		send(1000, 0x000B00A0);
		AirControl_TuGuanL_RZC act = open(AirControl_TuGuanL_RZC.class);
		assertEquals(View.GONE, act.findViewById(R.id.btn_air_steerheat).getVisibility());
		// This screen converts rather than halves: in °C raw 30 reads 30.5℃, and in °F raw 1 reads
		// 60℉.
		send(0x67, 0, 98, 30);
		assertEquals("30.5℃", text(act, R.id.tv_air_templeft));
		send(0x67, 1, 98, 1);
		assertEquals("60℉", text(act, R.id.tv_air_templeft));
		// With 0x5B at 0, the AC tap sends 189, 1.
		send(0x5B, 0);
		tap(act, R.id.btn_air_ac);
		assertEquals("[cmd 107 [189, 1]]", sent());
	}

	@Test
	public void ampShowsCentredLevelsAndStopsAtItsEnds() {
		Golf7FunctionalCarAmpSet act = open(Golf7FunctionalCarAmpSet.class);
		// Levels are centred on 9: 12 reads +3, 9 reads 0 and 5 reads F4 on the fader row.
		send(462, 12, 465, 5, 466, 9, 461, 30);
		assertEquals("+3", text(act, R.id.tv_text2));
		assertEquals("F4", text(act, R.id.tv_text5));
		assertEquals("0", text(act, R.id.tv_text6));
		// Plus on row 1, already at 30, sends 30 again, so it holds at the top. Minus on row 5
		// from 5 sends 4.
		tap(act, R.id.btn_plus1);
		tap(act, R.id.btn_minus5);
		assertEquals("[cmd 144 [0, 30], cmd 144 [4, 4]]", sent());
	}
}
