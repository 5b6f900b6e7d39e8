/*
 * Declares only a constructor, so all drawing and setSpeed behaviour comes from InfoView2, with
 * attrs passed through for inflation.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.content.Context;
import android.util.AttributeSet;

import com.valdetra.carinfo.rzc.addcan.InfoView2;

/** The roll gauge: a gauge view whose needle turns one degree per unit of setSpeed. */
public class PaJeepRollView extends InfoView2 {
	public PaJeepRollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
