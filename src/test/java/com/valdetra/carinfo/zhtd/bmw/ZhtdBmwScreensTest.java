/*
 * Checks the AUX, RGB light and logistics dashboard screens. This includes the RGB screen's random
 * mode, which sends commands on a timer that stops while the screen is paused and starts again on
 * resume.
 */
package com.valdetra.carinfo.zhtd.bmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class ZhtdBmwScreensTest extends ScreenTest {
	@Test
	public void auxOpensAPageAndTogglesItsPowerUnlessBusy() {
		DaiSGolfAUXControlAct act = open(DaiSGolfAUXControlAct.class);
		sent();
		// Opening a page hides the main row and shows AUX2 as its title. btn_plus7 stays hidden
		// until the state values arrive.
		tap(act, R.id.layout_text_view2);
		assertEquals(View.GONE, act.findViewById(R.id.layout_view1).getVisibility());
		assertFalse(act.findViewById(R.id.btn_plus1).isShown());
		assertFalse(act.findViewById(R.id.btn_plus7).isShown());
		assertEquals("AUX2", text(act, R.id.tv_text1));
		send(19, 0, 41, 1);
		assertEquals("ic_ds_golf_on", art(act, R.id.btn_plus6));
		assertTrue(act.findViewById(R.id.btn_plus7).isShown());
		tap(act, R.id.btn_plus6);
		// 2 << 2 is 8, which changes the power icon. The tap after it sends nothing, so only the
		// first tap's command is listed.
		send(19, 2 << 2);
		assertEquals("ic_ds_golf_onoff", art(act, R.id.btn_plus6));
		tap(act, R.id.btn_plus6);
		assertEquals("[cmd 100 [2, 0]]", sent());
		tap(act, R.id.btn_plus5);
		assertTrue(act.findViewById(R.id.btn_plus1).isShown());
		assertFalse(act.findViewById(R.id.btn_plus6).isShown());
	}

	@Test
	public void rgbSendsAPresetOnlyWhileRandomModeIsOff() {
		DaiSRGBControlAct act = open(DaiSRGBControlAct.class);
		send(22, 200);
		assertEquals(200, ((ProgressBar) act.findViewById(R.id.layout_view2)).getProgress());
		send(45, 0);
		sent();
		tap(act, R.id.btn_plus5);
		// With code 45 at 0, one preset tap sends three commands. Once code 45 is 1, the two taps
		// below send no colour command.
		assertEquals("[cmd 102 [0], cmd 1 [0, 255, 192, 203, 1, 0], cmd 101 [5]]", sent());
		send(45, 1);
		tap(act, R.id.btn_plus2);
		tap(act, R.id.btn_plus9);
		assertEquals("[cmd 102 [0], cmd 101 [0]]", sent());
	}

	@Test
	public void rgbRandomModeStopsWhileTheScreenIsAwayAndGoesOnWhenItReturns() {
		ActivityController<DaiSRGBControlAct> screen = Robolectric.buildActivity(DaiSRGBControlAct.class).setup();
		send(45, 1);
		screen.pause();
		sent();
		// Four seconds idle while paused must produce no command. After resume, the same wait must
		// produce at least one cmd 101.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals("[]", sent());
		screen.resume();
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(sent().contains("cmd 101"));
	}

	@Test
	public void logisticsDashboardShowsReadyGearAndLights() {
		ZH2LogisticsCarinfoAct act = open(ZH2LogisticsCarinfoAct.class);
		send(8, 1, 9, 3, 10, 0x01);
		assertEquals("Ready", text(act, R.id.tv_text4));
		assertEquals("ic_pilotcar_gear_d", art(act, R.id.layout_view8));
		assertEquals("ic_pilotcar_leftlight", art(act, R.id.layout_view1));
		assertEquals("ic_dashboard_car_null", art(act, R.id.layout_view2));
		send(16, 60);
		// The value 60 on code 16 gives progress 48, so the bar does not take the raw value as it
		// is.
		assertEquals(48, ((ProgressBar) act.findViewById(R.id.layout_view14)).getProgress());
	}
}
