/*
 * Hosts the rear climate fragment in a plain activity and checks that fed values reach its
 * temperature, fan and blow-mode views, and that a button tap sends a press followed by a release.
 */
package com.valdetra.carinfo.byd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.byd.hcy.fragment.Fragment_Surui_RearAir;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Fragment_Surui_RearAirTest extends ScreenTest {
	@Test
	public void rearAirShowsItsValuesAndSendsPressThenRelease() {
		Activity host = Robolectric.setupActivity(Activity.class);
		host.getFragmentManager().beginTransaction()
				.add(android.R.id.content, new Fragment_Surui_RearAir()).commitNow();
		// commitNow attaches the fragment synchronously, so its front flag is already set by the
		// time it is checked here.
		assertTrue(Fragment_Surui_RearAir.mIsFront);
		// 225 on 42 reads 22.5℃, so the value is in tenths; 223 below reads 22.3 and -2 reads LO.
		send(42, 225, 47, 3);
		assertEquals("22.5℃", text(host, R.id.klc_air_contorl_temp_tv));
		assertEquals("ic_bz408_air_wind_level_3", art(host, R.id.klc_air_contorl_window_tv));
		send(42, 223);
		assertEquals("22.3℃", text(host, R.id.klc_air_contorl_temp_tv));
		send(42, -2);
		assertEquals("LO", text(host, R.id.klc_air_contorl_temp_tv));
		send(44, 1);
		assertEquals("ic_jeep_blowbody_p", art(host, R.id.klc_air_control_body_btn));
		// Once 45 is set after 44, the body button shows the body-and-foot art, so both flags
		// decide that one button's image.
		send(45, 1);
		assertEquals("ic_jeep_blowbodyfoot_p", art(host, R.id.klc_air_control_body_btn));
		tap(host, R.id.klc_air_control_power_btn);
		assertEquals("[cmd 0 [44, 1], cmd 0 [44, 0]]", sent());
	}
}
