/*
 * Checks the Tuda screens. The index hides the air entry and opens the settings and tyre screens.
 * The settings screen shows toggles, cycles, delays and labels from fed values and sends command 0
 * as 131 with a setting code and a value. Reset is sent only on confirm.
 */
package com.valdetra.carinfo.rzc.nissa_tuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class RzcNissanTudaTest extends ScreenTest {
	@Test
	public void indexHidesAirAndOpensSettingsAndTyres() {
		RzcNissanTudaIndexAct act = Robolectric.setupActivity(RzcNissanTudaIndexAct.class);
		// Index clicks only start activities; the next started intent names the target class.
		assertEquals(View.GONE, act.findViewById(R.id.odchangan_car_air_view).getVisibility());
		act.findViewById(R.id.odchangan_car_settings).performClick();
		assertEquals(RzcNissanTudaCarInfo.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		act.findViewById(R.id.odchangan_car_tire).performClick();
		assertEquals(RzcNissanTudaInTireAct.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Tyres", shown(Robolectric.setupActivity(RzcNissanTudaInTireAct.class)));
	}

	@Test
	public void togglesShowStateOneAndSendTheOtherState() {
		RzcNissanTudaCarInfo act = Robolectric.setupActivity(RzcNissanTudaCarInfo.class);
		CheckedTextView mirror = act.findViewById(R.id.rzc_cs75_foldrearmirror);
		// State 1 reads checked and the tap sends 2. State 2 reads unchecked and the tap sends 1,
		// so each toggle sends the other state.
		service.send(0x26, 1);
		assertTrue(mirror.isChecked());
		mirror.performClick();
		service.send(0x26, 2);
		assertFalse(mirror.isChecked());
		mirror.performClick();
		// 0x101 checks the turn-right camera, and its tap sends command 1 with 0.
		service.send(0x25, 0x101);
		assertTrue(((CheckedTextView) act.findViewById(R.id.rzc_oushang_turn_right_enter_camera)).isChecked());
		act.findViewById(R.id.rzc_oushang_turn_right_enter_camera).performClick();
		assertEquals("[cmd 0 [131, 1, 2], cmd 0 [131, 1, 1], cmd 1 [0]]", service.commands.toString());
	}

	@Test
	public void cyclesWrapAndDelaysClamp() {
		RzcNissanTudaCarInfo act = Robolectric.setupActivity(RzcNissanTudaCarInfo.class);
		// The window delay wraps: right at 4 sends 0, and left at 0 sends 4.
		service.send(0x38, 4);
		act.findViewById(R.id.yidong_btn_windeow_delaytime_right).performClick();
		service.send(0x38, 0);
		act.findViewById(R.id.yidong_btn_window_delaytime_left).performClick();
		// Unlock response at 1, tapped left, sends 3.
		service.send(0x3c, 1);
		act.findViewById(R.id.yidong_btn_unlockrecv_left).performClick();
		// The front-light delay at 4 and one-key turn at 0 hold at their ends: right and left
		// resend 4 and 0.
		service.send(0x30, 4);
		act.findViewById(R.id.cs75_btn_light_forntdelay_right).performClick();
		service.send(0x31, 0);
		act.findViewById(R.id.cs55_btn_light_onekeyturn_left).performClick();
		assertEquals("[cmd 0 [131, 18, 0], cmd 0 [131, 18, 4], cmd 0 [131, 22, 3],"
				+ " cmd 0 [131, 10, 4], cmd 0 [131, 11, 0]]", service.commands.toString());
	}

	@Test
	public void labelsFollowTheirRanges() {
		RzcNissanTudaCarInfo act = Robolectric.setupActivity(RzcNissanTudaCarInfo.class);
		TextView delay = act.findViewById(R.id.rzc_cs55_light_forntdelay);
		TextView recv = act.findViewById(R.id.rzc_yidong_unlockrecv);
		// The front delay reads 120s at 4 and Off at 9.
		service.send(0x30, 4);
		assertEquals("120s", delay.getText().toString());
		service.send(0x30, 9);
		assertEquals("Off", delay.getText().toString());
		// The unlock label reads 灯光 after 2 and then 7.
		service.send(0x3c, 2);
		service.send(0x3c, 7);
		assertEquals("灯光", recv.getText().toString());
		// Alarm volume 2 reads 声音2.
		service.send(0x35, 2);
		assertEquals("声音2", ((TextView) act.findViewById(R.id.rzc_yidong_baojingvol)).getText().toString());
	}

	@Test
	public void resetIsSentOnlyOnConfirm() {
		RzcNissanTudaCarInfo act = Robolectric.setupActivity(RzcNissanTudaCarInfo.class);
		// The negative button sends nothing. Only the positive one sends 131, 0, 1.
		act.findViewById(R.id.rzc_cs55_restore_carset).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		act.findViewById(R.id.rzc_cs55_restore_carset).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work queued by the confirm has run before the commands are
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals("[cmd 0 [131, 0, 1]]", service.commands.toString());
	}
}
