/*
 * Checks the climate popup that the app shows over everything when climate values change. It
 * covers which panel class each canbus id picks, which areas that panel lights and which texts it
 * draws, when the popup hides, and that it stays hidden behind a climate screen. Drawing is
 * observed by replacing the panel's srPath and mContentCanvas with recording versions before each
 * draw, so lit and texts hold what a single draw produced.
 */
package com.valdetra.ui.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.WindowManager;

import com.valdetra.ScreenTest;
import com.valdetra.carinfo.rzc.sanlin.ODZhonghuaV6AirControlAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

public class AirHelperTest extends ScreenTest {
	/**
	 * These lists are filled by draw() and cleared at the start of every draw.
	 */
	private final List<String> lit = new ArrayList<String>();
	private final List<String> texts = new ArrayList<String>();

	/**
	 * Finds the panel among all views added to the window manager. It returns null when no panel
	 * is shown, which several tests assert.
	 */
	private AirBase popup() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (view instanceof AirBase) {
				return (AirBase) view;
			}
		}
		return null;
	}

	/** Draws the popup's panel, noting the areas it lights and the texts it writes. */
	private AirBase draw() {
		AirBase view = popup();
		draw(view, lit, texts);
		return view;
	}

	/** Draws an air panel, noting the areas it lights and the texts it writes. */
	public static void draw(AirBase view, final List<String> lit, final List<String> texts) {
		lit.clear();
		texts.clear();
		// Replaces srPath so that each rectangle added to it is recorded as left,top,right,bottom,
		// truncated to ints, which is the form the PANELS rows use. The rectangle is still added,
		// so the drawing itself is unchanged.
		view.srPath = new Path() {
			@Override
			public void addRect(float left, float top, float right, float bottom, Direction dir) {
				lit.add((int) left + "," + (int) top + "," + (int) right + "," + (int) bottom);
				super.addRect(left, top, right, bottom, dir);
			}
		};
		// Texts drawn into mContentCanvas are recorded but not painted. The canvas wraps mContent,
		// so mContent must already exist when this runs.
		view.mContentCanvas = new Canvas(view.mContent) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		};
		// A 10 by 10 target is enough, since only what gets recorded during the draw is checked,
		// not the pixels.
		view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
	}

	/** Canbus id, panel, a flag code, the area it lights, and the left temperature shown for 44. */
	private static final Object[][] PANELS = {
		{ 0x0001008F, Air_0143_XP_Nissan_TianLai.class, 10, "401,11,514,55", "22.0" },
		{ 0x000100F6, Air_0246_WC_20Baojun530.class, 14, "192,24,317,73", "22.0" },
		{ 0x000101B7, Air_0439_LZ_Nissan_GTR.class, 10, "401,11,514,55", "39.5" },
		{ 0x000101BE, Air_0446_WC2_Futon_All.class, 10, "5,12,152,82", "4.4" },
		{ 0x000101BF, Air_0447_RZC_XianDai_All.class, 11, "480,9,543,56", "39.0" },
		{ 0x000101C6, Air_0454_LZ_Ford_Screen.class, 15, "311,17,382,73", "22.0" },
		{ 0x000201C6, Air_0454_LZ_Nissan_370Z.class, 10, "864,27,1011,73", "4.4" },
		{ 0x000301C6, Air_0454_LZ_Touareg_Screen.class, 10, "401,11,514,55", "22.0" },
		{ 0x000401C6, Air_0454_OD_QichenD60EV.class, 10, "15,18,160,68", "44" },
		{ 0x000501C6, Air_0454_OD_Raeton_All.class, 10, "401,11,514,55", "39.5" },
		{ 0x000601C6, Air_0454_OD_Yiqi_JieFang_All.class, 13, "36,100,146,151", "22.0" },
		{ 0x000701C6, Air_0454_OD_YutongQingka.class, 10, "5,12,152,82", "60.0" },
		{ 0x000101C8, Air_0456_LZ_Lexus_AHD.class, 10, "401,11,514,55", "4.4" },
		{ 0x000201C8, Air_0456_OD__Xugong_HanjieQingka.class, 10, "401,11,514,55", "4.4" },
		{ 0x000301C8, Air_0456_XP_ChangCheng_All.class, 10, "401,11,514,55", "4.4" },
		{ 0x000401C8, Air_0456_lz_vw_mib2_all.class, 10, "909,12,1013,74", "4.4" },
	};

	@Test
	public void eachCarShowsItsPanelLitAndWrittenByTheValues() {
		for (Object[] row : PANELS) {
			String name = ((Class<?>) row[1]).getSimpleName();
			int flag = (Integer) row[2];
			service.send(1000, (Integer) row[0]);
			// Even a 0 must bring the popup up, because draw() fails on a null panel. With the
			// flag at 0, the row's area must not be lit.
			service.send(flag, 0);
			draw();
			assertTrue(name, !lit.contains(row[3]));
			service.send(flag, 1);
			service.send(27, 44);
			// The same 44 on code 27 is shown differently per panel, as 22.0, 39.5, 4.4, 44 or
			// 60.0, so each row carries its own expected text.
			assertEquals(row[1], draw().getClass());
			assertTrue(name + lit, lit.contains(row[3]));
			assertTrue(name + texts, texts.contains(row[4]));
			service.send(flag, 0);
			// Idling past HIDE_DELAY_MS hides the popup, so the next row starts with none shown.
			ShadowLooper.idleMainLooper(AirHelper.HIDE_DELAY_MS, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void panelsDrawTheFanLevelAndTenthsAsReported() {
		service.send(1000, 0x000100F6);
		service.send(21, 6);
		draw();
		assertTrue(lit.toString(), lit.contains("682,90,798,156"));
		ShadowLooper.idleMainLooper(AirHelper.HIDE_DELAY_MS, TimeUnit.MILLISECONDS);
		service.send(1000, 0x000201C8);
		// On this panel 223 is read as tenths, so it shows 22.3.
		service.send(27, 223);
		draw();
		assertTrue(texts.toString(), texts.contains("22.3"));
	}

	@Test
	public void aClimateScreenInFrontKeepsItHidden() {
		service.send(1000, 0x000101C6);
		service.send(27, 40);
		// While the climate screen is in front, new values keep the popup hidden. Once the screen
		// is paused, the next value shows it.
		ActivityController<ODZhonghuaV6AirControlAct> screen =
				Robolectric.buildActivity(ODZhonghuaV6AirControlAct.class).setup();
		assertNull(popup());
		service.send(27, 41);
		assertNull(popup());
		screen.pause();
		service.send(27, 42);
		assertEquals(Air_0454_LZ_Ford_Screen.class, popup().getClass());
	}

	@Test
	@Config(qualifiers = "w1024dp-h600dp-land")
	public void inLandscapeEachPanelTakesTheHeightItDraws() {
		service.send(1000, 0x000101C6);
		service.send(10, 1);
		popup().measure(0, 0);
		// The expected height on the second panel is 180/1920 of the 1024 width, which is 96 with
		// integer division.
		assertEquals(173, popup().getMeasuredHeight());
		ShadowLooper.idleMainLooper(AirHelper.HIDE_DELAY_MS, TimeUnit.MILLISECONDS);
		service.send(1000, 0x000401C8);
		service.send(10, 0);
		popup().measure(0, 0);
		assertEquals(1024 * 180 / 1920, popup().getMeasuredHeight());
	}

	@Test
	public void anUnknownCarShowsNothing() {
		// An id that maps to no panel gives no popup, even when a climate value follows.
		service.send(1000, 0x00090001);
		service.send(27, 40);
		assertNull(popup());
	}

	@Test
	public void itHidesAFewSecondsAfterTheLastChange() {
		service.send(1000, 0x0001008F);
		service.send(10, 1);
		// The second change restarts the hide timer. After 2 × (HIDE_DELAY_MS - 500) in total, the
		// popup is still up; it goes only 500 ms later, a full HIDE_DELAY_MS after the last
		// change.
		ShadowLooper.idleMainLooper(AirHelper.HIDE_DELAY_MS - 500, TimeUnit.MILLISECONDS);
		service.send(10, 0);
		ShadowLooper.idleMainLooper(AirHelper.HIDE_DELAY_MS - 500, TimeUnit.MILLISECONDS);
		assertEquals(Air_0143_XP_Nissan_TianLai.class, popup().getClass());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertNull(popup());
	}
}
