/*
 * Checks the RX5 settings screen. A value's high byte decides whether a row is offered, its low
 * byte drives the check and label, and taps send the opposite state. Restoring factory settings
 * sends only after the dialog's positive button.
 */
package com.valdetra.carinfo.rongwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class ActivityRongWeiRX5Test extends ScreenTest {
	@Test
	public void showsOnlyOfferedRowsAndSendsTheOtherState() {
		ActivityRongWeiRX5 act = open(ActivityRongWeiRX5.class);
		// 0x0101 shows the remote-unlock row checked with "All doors". 0x0000 hides the
		// smart-unlock row.
		send(51, 0x0101, 52, 0x0000);
		assertEquals(View.VISIBLE, act.findViewById(R.id.layout_remote_unlock).getVisibility());
		assertTrue(checked(act, R.id.ctv_remote_unlock));
		assertEquals("All doors", text(act, R.id.tv_remote_unlock));
		assertEquals(View.GONE, act.findViewById(R.id.layout_smart_unlock).getVisibility());
		assertFalse(act.findViewById(R.id.ctv_smart_unlock).isShown());
		assertTrue(act.findViewById(R.id.ctv_remote_unlock).isShown());
		// The checked row sends 18, 0.
		tap(act, R.id.ctv_remote_unlock);
		assertEquals("[cmd 1 [18, 0]]", sent());
	}

	@Test
	public void restoresTheFactorySettingsOnlyOnConfirm() throws Exception {
		ActivityRongWeiRX5 act = open(ActivityRongWeiRX5.class);
		tap(act, R.id.ctv_restore_factory);
		// Cancelling the first dialog sends nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		tap(act, R.id.ctv_restore_factory);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// After idling the looper, the loop polls the commands for up to about a second, so a
		// command that is not recorded at once is still caught.
		for (int i = 0; i < 100 && service.commands.isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals("[cmd 1 [170, 1]]", sent());
	}
}
