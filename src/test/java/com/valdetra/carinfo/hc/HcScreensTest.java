/*
 * Checks two screens. The Ruijie EQ screen shows or hides its rows by the value under 1000 and
 * shows levels around a centre. The Rongwei 950 climate screen shows its values and sends command
 * 0 as a press and a release, including when a touch is cancelled.
 */
package com.valdetra.carinfo.hc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.hc.rongwei950.HC_Rongwei950_AirControlActi;
import com.valdetra.carinfo.hc.ruijie.HCFordRuijieEQAct;

import org.junit.Test;

public class HcScreensTest extends ScreenTest {
	@Test
	public void ruijieEqShowsCentredLevelsAndStopsAtItsEnds() {
		// The value under 1000 is set before open, so the row visibility is decided while the
		// screen builds.
		send(1000, 0x6901B7);
		HCFordRuijieEQAct act = open(HCFordRuijieEQAct.class);
		assertEquals(View.VISIBLE, act.findViewById(R.id.layoutId2).getVisibility());
		// Levels are centred on 7: 10 on 35 reads 3, and 3 on 36 reads -4. 28 at 1 picks ℉.
		send(35, 10, 36, 3, 28, 1, 33, 14);
		assertEquals("3", text(act, R.id.tv_wc2_09huangguan_btn_bass_value));
		assertEquals("-4", text(act, R.id.tv_wc2_09huangguan_btn_mid_value));
		assertEquals("℉", text(act, R.id.tv_btn_temp_unit_value));
		// Balance plus from 14 sends 14 again, so it holds at the top. Bass minus from 10 sends 9,
		// and the unit button at ℉ sends command 1 with 0.
		tap(act, R.id.wc2_09huangguan_btn_bal_plus);
		tap(act, R.id.wc2_09huangguan_btn_bass_minus);
		tap(act, R.id.btn_temp_unit_plus);
		assertEquals("[cmd 2 [1, 14], cmd 2 [3, 9], cmd 1 [0]]", sent());
	}

	@Test
	public void ruijieEqHidesTheRowsOfOtherCars() {
		// This other value under 1000 hides row 8 and the treble buttons but keeps the unit row
		// visible.
		send(1000, 0x6801B7);
		HCFordRuijieEQAct act = open(HCFordRuijieEQAct.class);
		assertEquals(View.GONE, act.findViewById(R.id.layoutId8).getVisibility());
		assertFalse(act.findViewById(R.id.wc2_09huangguan_btn_tre_plus).isShown());
		assertTrue(act.findViewById(R.id.btn_temp_unit_plus).isShown());
	}

	@Test
	public void rongwei950ShowsTheClimateAndSendsEachPressAndRelease() {
		HC_Rongwei950_AirControlActi act = open(HC_Rongwei950_AirControlActi.class);
		// 4 reads 18.0°C, -3 reads HI, and fan 12 reads " 8 " with spaces around it.
		send(13, 4, 14, -3, 5, 12, 2, 1);
		assertEquals("18.0°C", text(act, R.id.dj_xts_air_temp_left));
		assertEquals("HI", text(act, R.id.dj_xts_air_temp_right));
		assertEquals(" 8 ", text(act, R.id.dj_xts_air_winlevel));
		assertEquals("ic_xts_ac_p", art(act, R.id.air_xts_ac));
		// Each tap sends its code followed by 0: right plus sends 20, and foot sends 10.
		tap(act, R.id.dj_xts_air_temp_right_plus_btn);
		tap(act, R.id.air_win_foot);
		assertEquals("[cmd 0 [7, 20], cmd 0 [7, 0], cmd 0 [7, 10], cmd 0 [7, 0]]", sent());
		View button = act.findViewById(R.id.air_xts_ac);
		// A cancelled touch still ends with the 0 release after the AC press of 1.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		assertEquals("[cmd 0 [7, 1], cmd 0 [7, 0]]", sent());
	}
}
