/*
 * Checks the Boyue settings screen. It requests the settings on open, shows them as Chinese
 * labels, a check and a number, and each tap sends command 0 with the next value, wrapping at the
 * ends.
 */
package com.valdetra.carinfo.jili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;

public class ODJiliBoyueCarSettingsActTest extends ScreenTest {
	@Test
	public void asksForTheSettingsShowsThemAndWrapsEachChoice() {
		ODJiliBoyueCarSettingsAct act = open(ODJiliBoyueCarSettingsAct.class);
		// Opening alone sends 80, 0 on command 2, before any value arrives.
		assertEquals("[cmd 2 [80, 0]]", sent());
		send(0x140, 1, 0x141, 1, 0x143, 1, 0x146, 10);
		assertEquals("运动", text(act, R.id.tv_text1));
		assertEquals("灯关与声音", text(act, R.id.tv_text2));
		assertTrue(checked(act, R.id.ctv_checkedtext2));
		assertEquals("10", text(act, R.id.tv_text3));
		tap(act, R.id.ctv_checkedtext2);
		// Plus on row 1 from 1 sends 0, and the checked box sends 3, 0.
		tap(act, R.id.btn_plus1);
		tap(act, R.id.btn_plus3);
		// Row 3 plus from 10 sends 1, and minus from 1 sends 10, so it wraps both ways.
		send(0x146, 1);
		tap(act, R.id.btn_minus3);
		assertEquals("[cmd 0 [3, 0], cmd 0 [0, 0], cmd 0 [6, 1], cmd 0 [6, 10]]", sent());
	}
}
