package com.valdetra.carinfo.zhtd.bmw;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class ZhtdBmwScreensTest extends ScreenTest {
	@Test
	public void auxOpensAPageAndTogglesItsPowerUnlessBusy() {
		DaiSGolfAUXControlAct act = open(DaiSGolfAUXControlAct.class);
		sent();
		tap(act, R.id.layout_text_view2);
		assertEquals(View.GONE, act.findViewById(R.id.layout_view1).getVisibility());
		assertEquals("AUX2", text(act, R.id.tv_text1));
		send(19, 0, 41, 1);
		assertEquals("ic_ds_golf_on", art(act, R.id.btn_plus6));
		tap(act, R.id.btn_plus6);
		send(19, 2 << 2);
		assertEquals("ic_ds_golf_onoff", art(act, R.id.btn_plus6));
		tap(act, R.id.btn_plus6);
		assertEquals("[cmd 100 [2, 0]]", sent());
		tap(act, R.id.btn_plus5);
		assertEquals(View.VISIBLE, act.findViewById(R.id.layout_view1).getVisibility());
	}

	@Test
	public void rgbSendsAPresetOnlyWhileRandomModeIsOff() {
		DaiSRGBControlAct act = open(DaiSRGBControlAct.class);
		send(45, 0);
		sent();
		tap(act, R.id.btn_plus5);
		assertEquals("[cmd 102 [0], cmd 1 [0, 255, 192, 203, 1, 0], cmd 101 [5]]", sent());
		send(45, 1);
		tap(act, R.id.btn_plus2);
		tap(act, R.id.btn_plus9);
		assertEquals("[cmd 102 [0], cmd 101 [0]]", sent());
	}

	@Test
	public void logisticsDashboardShowsReadyGearAndLights() {
		ZH2LogisticsCarinfoAct act = open(ZH2LogisticsCarinfoAct.class);
		send(8, 1, 9, 3, 10, 0x01);
		assertEquals("Ready", text(act, R.id.tv_text4));
		assertEquals("ic_pilotcar_gear_d", art(act, R.id.layout_view8));
		assertEquals("ic_pilotcar_leftlight", art(act, R.id.layout_view1));
		assertEquals("ic_dashboard_car_null", art(act, R.id.layout_view2));
	}
}
