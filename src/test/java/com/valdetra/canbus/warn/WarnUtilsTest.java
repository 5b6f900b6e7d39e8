/*
 * Drives WarnUtils through CanbusService. Each test first sends the canbus id on code 1000 so that
 * the switch picks one car's handler. It then sends that car's codes and checks whether the shared
 * popup shows and what its views hold. later advances the main looper to cover timed rotation and
 * dismissal.
 */
package com.valdetra.canbus.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class WarnUtilsTest extends ScreenTest {
	private static boolean showing() {
		return WarnUtils.getWindow().isShowing();
	}

	private static String text(int id) {
		return ((TextView) WarnUtils.getWindow().getContentView().findViewById(id)).getText().toString();
	}

	private static String art(int id) {
		return art(WarnUtils.getWindow().getContentView().findViewById(id).getBackground());
	}

	private static void later(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void vinfast3ShowsItsWarningWhileSet() {
		// Value 1 on code 98 shows the warning image, and 0 dismisses it at once.
		service.send(1000, 0x000101C7);
		service.send(98, 1);
		assertTrue(showing());
		assertEquals("ic_vinfast3_warninfo1", art(R.id.iv_ax5_warn));
		service.send(98, 0);
		assertFalse(showing());
	}

	@Test
	public void nissanCimaRotatesThroughTheSetWarnings() {
		service.send(1000, 0x000801C6);
		// With 0x81 on code 126, the first image appears a moment later and another a further
		// second after.
		service.send(126, 0x81);
		later(100);
		assertEquals("ic_lz_cima_warn1", art(R.id.iv_ax5_warn));
		later(1000);
		assertEquals("ic_lz_cima_warn8", art(R.id.iv_ax5_warn));
		assertTrue(showing());
		service.send(126, 0);
		service.send(128, 9);
		later(100);
		View frontLeft = WarnUtils.getWindow().getContentView().findViewById(R.id.layout_view2);
		View rearRight = WarnUtils.getWindow().getContentView().findViewById(R.id.layout_view5);
		// Code 128 at 9 shows both views, with the front-left one above and to the left of the
		// rear-right one.
		assertTrue(frontLeft.isShown() && rearRight.isShown());
		assertTrue(frontLeft.getLeft() < rearRight.getLeft() && frontLeft.getTop() < rearRight.getTop());
		service.send(128, 0);
		assertFalse(showing());
		// Clearing 128 hides the popup and resets the image.
		assertEquals("icon_car_null", art(R.id.iv_ax5_warn));
	}

	@Test
	public void dakacheShowsTheFirstAlertAndTimesOut() {
		service.send(1000, 0x000201C7);
		service.send(158, 1);
		assertEquals("Alert Left", text(R.id.tv_ax5_text));
		service.send(157, 1);
		// With 157 and 158 both set, 157's text wins; alone, 158 at 1 gives its own text.
		assertEquals("Alert Right", text(R.id.tv_ax5_text));
		later(10000);
		assertFalse(showing());
		service.send(157, 0);
		service.send(158, 2);
		assertTrue(showing());
		// A value of 2 shows the popup with empty text.
		assertEquals("", text(R.id.tv_ax5_text));
		service.send(158, 0);
		assertFalse(showing());
	}

	@Test
	public void romeoShowsEachModeLineOnlyWhileCode147IsOne() {
		service.send(1000, 0x00010027);
		service.send(147, 0);
		service.send(145, 1);
		// A mode on 145 stays hidden while 147 is 0.
		assertFalse(showing());
		service.send(147, 1);
		assertTrue(showing());
		assertEquals("SPORT", text(R.id.tv_text5));
		service.send(147, 0);
		// 147 going back to 0 does not hide the popup; only the timeout does, within 8 s.
		assertTrue(showing());
		later(8000);
		assertFalse(showing());
	}

	@Test
	public void patriotShowsTheImageOfItsWarning() {
		service.send(1000, 0x000101C4);
		service.send(188, 2);
		assertEquals("patriot_info2", art(R.id.iv_ax5_warn));
		service.send(188, 7);
		// Value 7 keeps the previous image.
		assertEquals("patriot_info2", art(R.id.iv_ax5_warn));
		service.send(188, 0);
		assertFalse(showing());
	}

	@Test
	public void jiliDriveModeShowsItsLabelAndALaterModeKeepsItUp() {
		service.send(1000, 0x000301C7);
		service.send(150, 3);
		assertEquals("Sport", text(R.id.tv_ax5_text));
		later(4000);
		// A later mode 9 keeps the Sport label and restarts the timeout: the popup is still shown
		// at 6 s and gone by 9 s.
		service.send(150, 9);
		assertEquals("Sport", text(R.id.tv_ax5_text));
		later(2000);
		assertTrue(showing());
		later(3000);
		assertFalse(showing());
		service.send(150, 5);
		service.send(150, 0);
		assertFalse(showing());
	}

	@Test
	public void zhtdAutoCheckShowsTheScreenInfoUntilCleared() {
		service.send(1000, 0x000101C2);
		service.send(0xae, 0xb0);
		// Values alone do not open it; a non-zero 189 does.
		assertFalse(showing());
		service.send(189, 1);
		assertTrue(showing());
		assertEquals("B0:LX800*480", text(R.id.tv_text1));
		service.send(0xae, 7);
		assertEquals("----", text(R.id.tv_text1));
		service.send(0xb2, 1280);
		assertTrue(text(R.id.tv_text2).contains("Hact: 1280"));
		service.send(0xba, -1);
		// -1 prints as 32-bit hex, 0xffffffff.
		assertEquals("Sync: 0xffffffff", text(R.id.tv_text3));
		service.send(189, 0);
		assertFalse(showing());
	}

	@Test
	public void anotherCarsCodesShowNothing() {
		service.send(1000, 0x000101C4);
		// Codes of other cars do nothing under this id, because the switch reads only the current
		// car's case.
		service.send(98, 1);
		service.send(158, 1);
		assertFalse(showing());
	}
}
