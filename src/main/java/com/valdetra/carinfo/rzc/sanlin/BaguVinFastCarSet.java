/*
 * Shows a settings screen backed by DataCanbus.DATA slots 99, 100 and 101. Every change goes out
 * as one command 2 that carries all three values. Only the value being changed is altered, and the
 * other two are resent as they now stand. The views update only through mNotifyCanbus, which is
 * registered in onResume and removed in onPause. One section of the layout is shown only when slot
 * 1000 holds one particular value.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class BaguVinFastCarSet extends BaseActivity implements View.OnClickListener {

	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 99:
				// Each label is checked for null before it is used. A value other than 0 or 1
				// leaves the text as it was.
				if(findViewById(R.id.tv_text1) != null){
					switch (value) {
					case 0:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.str_ba_vinfast4);
						break;
					case 1:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.str_ba_vinfast5);
						break;
					}
				}
				break;
			case 100:
				// Checked only when the value is exactly 1.
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext1), value==1);
				break;
			case 101:
				if(findViewById(R.id.tv_text2) != null){
					switch (value) {
					case 0:
						((TextView) findViewById(R.id.tv_text2)).setText("110km");
						break;
					case 1:
						((TextView) findViewById(R.id.tv_text2)).setText("220km");
						break;
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_bagu_vinfast_carset);
		init();
	}

	@Override
	public void init() {
		setSelfClick(findViewById(R.id.ctv_checkedtext1), this);
		setSelfClick(findViewById(R.id.btn_minus1), this);
		setSelfClick(findViewById(R.id.btn_plus1), this);
		setSelfClick(findViewById(R.id.btn_minus2), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);
		// Slot 1000 is read only once, in init, so a later change to it does not show or hide the
		// section while this screen exists.
		switch (DataCanbus.DATA[1000]) {
		case 0xbe01c8:
			findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			break;
		default:
			findViewById(R.id.layout_view1).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int value1;
		int value2;
		int value3;
		// Every branch reads all three slots fresh and sends them together, so the command always
		// carries the full state. For example, pressing plus1 with 0, 1, 0 stored sends 1, 1, 0.
		switch (v.getId()) {
		case R.id.ctv_checkedtext1:
			value1 = DataCanbus.DATA[99];
			value2 = DataCanbus.DATA[100];
			value3 = DataCanbus.DATA[101];
			// Swaps 0 and 1. Any other value is sent unchanged; for example, a stored 2 stays 2.
			value2 = value2==0?1:value2==1?0:value2;
			DataCanbus.PROXY.cmd(2, new int[]{value1, value2, value3}, null, null);
			break;
		case R.id.btn_minus1:
			value1 = DataCanbus.DATA[99];
			value2 = DataCanbus.DATA[100];
			value3 = DataCanbus.DATA[101];
			value1 = value1-1;
			// Wraps within 0 to 1: a stored 0 gives -1, which becomes 1.
			value1 = value1 < 0?1:value1;
			DataCanbus.PROXY.cmd(2, new int[]{value1, value2, value3}, null, null);
			break;
		case R.id.btn_plus1:
			value1 = DataCanbus.DATA[99];
			value2 = DataCanbus.DATA[100];
			value3 = DataCanbus.DATA[101];
			value1 = value1+1;
			// A stored 1 gives 2, which becomes 0.
			value1 = value1 > 1?0:value1;
			DataCanbus.PROXY.cmd(2, new int[]{value1, value2, value3}, null, null);
			break;
		case R.id.btn_minus2:
			value1 = DataCanbus.DATA[99];
			value2 = DataCanbus.DATA[100];
			value3 = DataCanbus.DATA[101];
			value3 = value3-1;
			// Same wrap as slot 99, applied to slot 101: a stored 0 becomes 1.
			value3 = value3 < 0?1:value3;
			DataCanbus.PROXY.cmd(2, new int[]{value1, value2, value3}, null, null);
			break;
		case R.id.btn_plus2:
			value1 = DataCanbus.DATA[99];
			value2 = DataCanbus.DATA[100];
			value3 = DataCanbus.DATA[101];
			value3 = value3+1;
			// A stored 1 becomes 0.
			value3 = value3 > 1?0:value3;
			DataCanbus.PROXY.cmd(2, new int[]{value1, value2, value3}, null, null);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No request is sent here, so the views show nothing until one of the three slots reports
		// a change.
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[99].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[100].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(this.mNotifyCanbus,1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[99].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(this.mNotifyCanbus);
	}
}
