/*
 * Shows and changes air-conditioning settings over the CAN bus: two on/off toggles, a
 * colour-banded outdoor reading and a setting that cycles through four values. A listener on data
 * codes 222, 223, 245 and 246 is subscribed in onResume and removed in onPause. It reads each
 * value from DataCanbus.DATA and updates the matching view. Clicks work out a new value from the
 * same table and send it with DataCanbus.PROXY.cmd(106, {sub-id, value}). The views then change
 * only when that value is notified back.
 */
package com.valdetra.carinfo.honda;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class Wc_16Civic_AirSetActi extends BaseActivity implements
		View.OnClickListener {
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] updateValueI,
				float[] updateValueF, String[] updateValueS) {
			// The value comes from the shared DATA table, indexed by update code, not from the
			// array arguments.
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			// The box is checked only when the value is exactly 1, so any other value shows it
			// unchecked.
			case 222:
				((CheckedTextView) findViewById(R.id.ctv_checkedtext11))
						.setChecked(value == 1);
				break;
			case 223:
				((CheckedTextView) findViewById(R.id.ctv_checkedtext12))
						.setChecked(value == 1);
				break;
			case 245:
				if (findViewById(R.id.tv_text2) != null) {
					// 65535 is tested first and shows white dashes, so it never reaches the ">
					// 250" band. Other values go into inclusive bands: up to 35 is green, 36 to 75
					// yellow, 76 to 115 orange, 116 to 150 red, 151 to 250 purple and above that
					// saddlebrown. For example, 80 shows in orange with the str_265_4 label.
					if (value == 65535) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(getResources().getColor(
										R.color.white));
						((TextView) findViewById(R.id.tv_text2))
								.setText("-----");
					} else if (value <= 35) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(Color.GREEN);
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_2)
										+ ": " + value);
					} else if (value <= 75) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(Color.YELLOW);
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_3)
										+ ": " + value);
					} else if (value <= 115) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(getResources().getColor(
										R.color.orange));
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_4)
										+ ": " + value);
					} else if (value <= 150) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(getResources().getColor(
										R.color.red));
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_5)
										+ ": " + value);
					} else if (value <= 250) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(getResources().getColor(
										R.color.purple));
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_6)
										+ ": " + value);
					} else if (value > 250) {
						((TextView) findViewById(R.id.tv_text2))
								.setTextColor(getResources().getColor(
										R.color.saddlebrown));
						((TextView) findViewById(R.id.tv_text2))
								.setText(getResources().getString(
										R.string.str_265_7)
										+ ": " + value);
					}
				}
				break;
			case 246:
				if (findViewById(R.id.tv_text1) != null) {
					// 0 shows the "off" string, and any other value is shown as its plain number.
					switch (value) {
					case 0:
						((TextView) findViewById(R.id.tv_text1))
								.setText(R.string.off);
						break;
					default:
						((TextView) findViewById(R.id.tv_text1)).setText(value
								+ "");
						break;
					}
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_321_civic_air_settings);

		init();
	}

	@Override
	public void init() {
		// Sends the two toggles and the minus and plus buttons to onClick.
		setSelfClick(findViewById(R.id.ctv_checkedtext11),
				this);
		setSelfClick(findViewById(R.id.ctv_checkedtext12),
				this);
		setSelfClick(findViewById(R.id.btn_minus1), this);
		setSelfClick(findViewById(R.id.btn_plus1), this);
	}

	@Override
	public void onClick(View v) {
		int length = 4;
		switch (v.getId()) {
		case R.id.ctv_checkedtext11:// 空调 LED 自动感应
			// Only the low 8 bits are kept, and the opposite state is sent: a stored 0 sends 1,
			// and any nonzero low byte sends 0.
			int airCurrentValues = DataCanbus.DATA[222];
			airCurrentValues = airCurrentValues & 0xFF;
			DataCanbus.PROXY
					.cmd(106,
							new int[] { 36, (airCurrentValues == 0 ? 1 : 0) },
							null, null);
			break;
		case R.id.ctv_checkedtext12:// 自动化内循环系统
			// This toggles the same way as the toggle above, using sub-id 37.
			int automationCurrentValues = DataCanbus.DATA[223];
			automationCurrentValues = automationCurrentValues & 0xFF;
			DataCanbus.PROXY
					.cmd(106,
							new int[] { 37,
									(automationCurrentValues == 0 ? 1 : 0) },
							null, null);
			break;
			
		case R.id.btn_minus1:// 外循环延时时间
			length = 4;
			// Code 246 cycles through 0 to 3, so minus on 0 goes to 3.
			int value34 = DataCanbus.DATA[246];
			value34--;
			if (value34 < 0) {
				value34 = length - 1;
			}
			DataCanbus.PROXY.cmd(106,
					new int[] { 42, value34 }, null, null);
			break;
		case R.id.btn_plus1:
			length = 4;
			int value35 = DataCanbus.DATA[246];
			// Plus on 3 wraps around to 0.
			value35++;
			if (value35 > length - 1) {
				value35 = 0;
			}
			DataCanbus.PROXY.cmd(106,
					new int[] { 42, value35 }, null, null);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subscribing here and unsubscribing in onPause limits view updates to the time the
		// activity is in the foreground.
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		// Code 245 is only displayed; no click sends a command for it.
		DataCanbus.NOTIFY_EVENTS[222].addNotify(mNotifyCanbus, 1);// 空调 LED 自动感应
		DataCanbus.NOTIFY_EVENTS[223].addNotify(mNotifyCanbus, 1);// 自动化内循环系统 0-OFF 1-ON
		DataCanbus.NOTIFY_EVENTS[245].addNotify(mNotifyCanbus, 1);// 室外PM2.5数值
		DataCanbus.NOTIFY_EVENTS[246].addNotify(mNotifyCanbus, 1);

	}

	@Override
	public void removeNotify() {
		// This must remove every code registered in addNotify.
		DataCanbus.NOTIFY_EVENTS[222].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[223].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[245].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[246].removeNotify(mNotifyCanbus);
	}

}
