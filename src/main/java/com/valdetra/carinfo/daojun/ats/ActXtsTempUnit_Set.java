/*
 * Screen for choosing the temperature unit. Each of two buttons sends command 82 with 0 or 1, and
 * a listener on CAN slot 113 updates the unit label whenever that value changes. addNotify
 * attaches the listener and removeNotify detaches it.
 */
package com.valdetra.carinfo.daojun.ats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ActXtsTempUnit_Set extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dj_xtstempunit_set);
		this.init();
	}

	@Override
	public void init() {
		setClick(findViewById(R.id.xtstemp_unit_m));
		setClick(findViewById(R.id.xtstemp_unit_p));
	}

	@Override
	public void setClick(View v) {
		// The null check lets init skip a button missing from the layout instead of throwing.
		if (v != null) {
			v.setOnClickListener(mClick);
		}
	}

	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int data;
			switch (v.getId()) {
			case R.id.xtstemp_unit_m:
				data = DataCanbus.DATA[113] & 15;
				// The chosen unit travels as the single int in the array: 0 for this button, 1 for
				// the other.
				DataCanbus.PROXY.cmd(82, new int[]{0}, null, null);
				break;
			case R.id.xtstemp_unit_p:
				data =  DataCanbus.DATA[113] & 15;
				DataCanbus.PROXY.cmd(82, new int[]{1}, null, null);
				break;
			}
		}
	};

	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int fun, int[] values, float[] fvalues, String[] svalues) {
            switch (fun) {
				case 113:
					// The label is driven from the stored value in DataCanbus.DATA, not from the
					// values argument.
					uTempUnit(DataCanbus.DATA[113]);
                    break;
            }
        }
	};

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[113].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[113].removeNotify(mNotifyCanbus);
	}

	/**
	 * 温度单位 0:℃ 1:℉
	 */
	public void uTempUnit(final int value) {
		// Only 1 selects ℉; every other value, including unexpected ones, shows ℃.
		switch (value) {
		case 1:
			((TextView) findViewById(R.id.xtstemp_unit_text)).setText("℉");
			break;

		default:
			((TextView) findViewById(R.id.xtstemp_unit_text)).setText("℃");
			break;
		}
	}

}
