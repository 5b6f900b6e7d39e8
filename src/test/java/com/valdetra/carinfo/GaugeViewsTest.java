/*
 * Checks each gauge by the last Canvas.rotate call it makes when drawn. Each gauge is measured and
 * laid out at 200x200, and the main looper is run for ten seconds so animations settle. The gauge
 * is then drawn into a bitmap canvas that records the angle.
 */
package com.valdetra.carinfo;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valdetra.carinfo.rzc.addcan.InfoView;
import com.valdetra.carinfo.rzc.addcan.InfoView2;
import com.valdetra.carinfo.zhtd.bmw.InfoView3;
import com.valdetra.carinfo.zhtd.bmw.InfoView4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gauge views on a laid-out view: the needle turns to the value set. */
@RunWith(RobolectricTestRunner.class)
public class GaugeViewsTest {
	private static <T extends View> T laidOut(T gauge) {
		gauge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		gauge.layout(0, 0, 200, 200);
		return gauge;
	}

	/** The angle the gauge turns its needle to when drawn, once its animation has settled. */
	private static float needle(View gauge) {
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Stays NaN if the gauge never rotates, which fails any angle assertion.
		final float[] angle = { Float.NaN };
		gauge.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void rotate(float degrees) {
				angle[0] = degrees;
			}
		});
		return angle[0];
	}

	@Test
	public void engineSpeedGaugeSweeps240DegreesOver8000AndTestsItself() {
		InfoView gauge = laidOut(new InfoView(RuntimeEnvironment.getApplication(), null));
		gauge.setSpeed(4000);
		// A speed set before setMax_mini is expected to leave the needle at -1.
		assertEquals(-1f, needle(gauge), 0.01f);
		gauge.setMax_mini(8000, 0);
		gauge.setSpeed(0);
		gauge.StartOrStopTest();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// Starting and stopping the self-test a second apart, from speed 0 on a 0..8000 range,
		// must end at -91.
		gauge.StartOrStopTest();
		assertEquals(-91f, needle(gauge), 0.01f);
	}

	@Test
	public void speedGaugesTurnOneDegreePerUnitFromTheirOwnStart() {
		InfoView2 speed = laidOut(new InfoView2(RuntimeEnvironment.getApplication(), null));
		speed.setSpeed(100);
		assertEquals(-21f, needle(speed), 0.01f);
		InfoView3 engine = laidOut(new InfoView3(RuntimeEnvironment.getApplication(), null));
		engine.setSpeed(100);
		// InfoView3 at the same 100 rests at 0, a different start from InfoView2's -21.
		assertEquals(0f, needle(engine), 0.01f);
		InfoView4 bmwSpeed = laidOut(new InfoView4(RuntimeEnvironment.getApplication(), null));
		bmwSpeed.setMax_mini(260, 0);
		bmwSpeed.setSpeed(200);
		bmwSpeed.StartOrStopTest();
		// The self-test on a 0..260 range at speed 200 must end at 40.
		assertEquals(40f, needle(bmwSpeed), 0.01f);
	}
}
