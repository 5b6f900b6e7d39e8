/*
 * Checks the IS climate screen. It shows half degrees above an offset, HI, fan-level text and
 * defrost art, and the dual key sends 16 as a press then a release.
 */
package com.valdetra.carinfo.lz;

import static org.junit.Assert.assertEquals;

import com.valdetra.ScreenTest;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.lz.lexusis.LuzLexusISAirControlAct;

import org.junit.Test;

public class LuzLexusISAirControlActTest extends ScreenTest {
	@Test
	public void showsHalfDegreesFromItsOffsetAndSendsPressAndRelease() {
		LuzLexusISAirControlAct act = open(LuzLexusISAirControlAct.class);
		// 10 reads 22.5℃, which is 17.5 plus ten half degrees. -3 reads HI, and fan 3 reads LEAVE
		// 3.
		send(11, 10, 12, -3, 10, 3);
		assertEquals("22.5℃", text(act, R.id.dj_lexus_air_contorl_templ_tv));
		assertEquals("HI", text(act, R.id.dj_lexus_air_contorl_tempr_tv));
		assertEquals("LEAVE 3", text(act, R.id.dj_lexus_air_contorl_window_tv));
		// Fan 9 gives empty text.
		send(10, 9);
		assertEquals("", text(act, R.id.dj_lexus_air_contorl_window_tv));
		send(7, 1, 6, 0);
		assertEquals("ic_dj_lexus_front_n", art(act, R.id.air_lexus_front_defost));
		tap(act, R.id.air_lexus_dual);
		assertEquals("[cmd 0 [16, 1], cmd 0 [16, 0]]", sent());
	}
}
