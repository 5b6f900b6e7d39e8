/*
 * Checks three settings screens: drive mode, screen settings and Civic air. Each turns raw values
 * into labels and sends command 105 or 106, whose value is derived from the current state.
 */
package com.valdetra.carinfo.honda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class HondaScreensTest extends ScreenTest {
	@Test
	public void driveModeShowsEachModeAndCyclesItsChoices() {
		Acrivity_RZC_DriveMode_Settings act = open(Acrivity_RZC_DriveMode_Settings.class);
		// Each row reads its own value: 3 is Economy, 2 is Normal and 7 is Sport.
		send(414, 3, 415, 2, 416, 7);
		assertEquals("Economy", text(act, R.id.tv_text1));
		assertEquals("Normal", text(act, R.id.tv_text2));
		assertEquals("Sport", text(act, R.id.tv_text3));
		// Plus on rows 1 and 2 sends the row code with 1. With 416 at 1, minus on row 3 sends 2.
		tap(act, R.id.btn_plus1);
		tap(act, R.id.btn_plus2);
		send(416, 1);
		tap(act, R.id.btn_minus3);
		assertEquals("[cmd 105 [94, 1], cmd 105 [95, 1], cmd 105 [102, 2]]", sent());
	}

	@Test
	public void screenSettingsShowSignedLevelsAndWrapTheAmbientLight() {
		Acrivity_RZC_YageScreen_Settings act = open(Acrivity_RZC_YageScreen_Settings.class);
		// The signed rows are centred on 5: 8 reads +3 and 5 reads 0. 419 at 4 reads Violet.
		send(421, 8, 422, 5, 418, 9, 419, 4);
		assertEquals("+3", text(act, R.id.tv_text3));
		assertEquals("0", text(act, R.id.tv_text4));
		assertEquals("All off", text(act, R.id.tv_text5));
		assertEquals("Violet", text(act, R.id.tv_text1));
		// The ambient light wraps: plus from 4 sends 0, and minus from 0 sends 4.
		tap(act, R.id.btn_plus1);
		send(419, 0);
		tap(act, R.id.btn_minus1);
		assertEquals("[cmd 105 [65, 0], cmd 105 [65, 4]]", sent());
	}

	@Test
	public void civicAirShowsTheAirQualityBandAndTogglesItsSettings() {
		Wc_16Civic_AirSetActi act = open(Wc_16Civic_AirSetActi.class);
		// 120 reads "Unhealthy: 120". 65535 reads ----- in white.
		send(245, 120);
		assertEquals("Unhealthy: 120", text(act, R.id.tv_text2));
		send(245, 65535);
		assertEquals("-----", text(act, R.id.tv_text2));
		assertEquals(Color.WHITE, ((TextView) act.findViewById(R.id.tv_text2)).getCurrentTextColor());
		// 246 at 0 reads Off, and 222 at 1 checks box 11, whose tap sends 36, 0.
		send(246, 0, 222, 1);
		assertEquals("Off", text(act, R.id.tv_text1));
		assertTrue(checked(act, R.id.ctv_checkedtext11));
		tap(act, R.id.ctv_checkedtext11);
		// With 246 at 3, plus sends 42, 0.
		send(246, 3);
		tap(act, R.id.btn_plus1);
		assertEquals("[cmd 106 [36, 0], cmd 106 [42, 0]]", sent());
	}
}
