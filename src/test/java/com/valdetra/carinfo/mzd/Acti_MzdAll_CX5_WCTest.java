/*
 * Checks the CX-5 settings screen. Each value's high byte says whether the row is offered and its
 * low byte holds the setting. Rows therefore hide, or show labels, checks or ---, and taps send
 * command 6.
 */
package com.valdetra.carinfo.mzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class Acti_MzdAll_CX5_WCTest extends ScreenTest {
	@Test
	public void showsOnlyEnabledRowsAndWrapsEachChoice() {
		Acti_MzdAll_CX5_WC act = open(Acti_MzdAll_CX5_WC.class);
		// 0x0102 shows 30s and 0x0101 checks the wipers. 0x0000 on 39 hides the auto-lock row.
		send(48, 0x0102, 47, 0x0101, 39, 0x0000);
		assertEquals("30s", text(act, R.id.wc_421_lights_overtime_show));
		assertTrue(checked(act, R.id.wc_421_induction_wipers));
		assertEquals(View.GONE, act.findViewById(R.id.xbs_autolock_set_view).getVisibility());
		assertFalse(act.findViewById(R.id.xbs_autolock_set_show).isShown());
		// Low byte 9 reads ---.
		send(48, 0x0109);
		assertEquals("---", text(act, R.id.wc_421_lights_overtime_show));
		send(48, 0x0103, 39, 0x0100);
		assertTrue(act.findViewById(R.id.xbs_autolock_set_minus).isShown());
		// Overtime plus from 3 sends 10, 0, and the checked wipers send 9, 0. Auto-lock minus from
		// 0 sends 1, 4, wrapping to the end.
		tap(act, R.id.wc_421_lights_overtime_plus);
		tap(act, R.id.wc_421_induction_wipers);
		tap(act, R.id.xbs_autolock_set_minus);
		assertEquals("[cmd 6 [10, 0], cmd 6 [9, 0], cmd 6 [1, 4]]", sent());
		// 0x0101 checks leave-lock, and its tap sends the other state, 0.
		send(41, 0x0101);
		assertTrue(checked(act, R.id.xbs_leave_lock));
		tap(act, R.id.xbs_leave_lock);
		assertEquals("[cmd 6 [3, 0]]", sent());
	}
}
