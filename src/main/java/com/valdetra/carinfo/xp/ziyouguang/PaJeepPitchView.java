/*
 * Declares only a constructor, so all drawing and setSpeed behaviour comes from InfoView2, with
 * attrs passed through for inflation.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.content.Context;
import android.util.AttributeSet;

import com.valdetra.carinfo.rzc.addcan.InfoView2;

/** The pitch gauge: a gauge view whose needle turns one degree per unit of setSpeed. */
public class PaJeepPitchView extends InfoView2 {
	public PaJeepPitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
