/*
 * Checks the temperature-unit screen. Value 113 sets the unit label, and the plus and minus
 * buttons send command 82 with 1 and 0. The screen takes updates only while resumed and catches up
 * when it comes back to the front.
 */
package com.valdetra.carinfo.daojun.ats;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ActXtsTempUnit_SetTest extends ScreenTest {
	@Test
	public void showsTheUnitAndSendsTheChosenOne() {
		ActXtsTempUnit_Set act = Robolectric.setupActivity(ActXtsTempUnit_Set.class);
		TextView unit = act.findViewById(R.id.xtstemp_unit_text);
		// 1 shows ℉ and 2 shows ℃. With the label at ℃, plus then sends 1 and minus sends 0.
		service.send(113, 1);
		assertEquals("℉", unit.getText().toString());
		service.send(113, 2);
		assertEquals("℃", unit.getText().toString());
		act.findViewById(R.id.xtstemp_unit_p).performClick();
		act.findViewById(R.id.xtstemp_unit_m).performClick();
		assertEquals("[cmd 82 [1], cmd 82 [0]]", service.commands.toString());
	}

	@Test
	public void listensOnlyWhileInFront() {
		service.send(113, 0);
		ActivityController<ActXtsTempUnit_Set> controller = Robolectric.buildActivity(ActXtsTempUnit_Set.class).setup();
		TextView unit = controller.get().findViewById(R.id.xtstemp_unit_text);
		// While paused, the label keeps ℃ even though 1 arrives. On resume it picks up the stored
		// value and shows ℉.
		controller.pause();
		service.send(113, 1);
		assertEquals("℃", unit.getText().toString());
		controller.resume();
		assertEquals("℉", unit.getText().toString());
	}
}
