/*
 * Shows and changes five display settings for the car over the CAN bus. While the activity is in
 * the foreground, one listener watches data codes 418 to 422. It reads each new value from the
 * shared DataCanbus.DATA table and writes it into a text view. Each plus or minus button reads the
 * current value from the same table, works out the next value and sends it with
 * DataCanbus.PROXY.cmd(105, {sub-id, value}). The click handlers never touch the views, so the
 * screen changes only when the new value comes back as a notify.
 */
package com.valdetra.carinfo.honda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class Acrivity_RZC_YageScreen_Settings extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One listener serves all five codes. It is subscribed in addNotify and unsubscribed in
	 * removeNotify.
	 */
	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strings) {
			// The value is read from the shared DATA table by update code rather than from the
			// ints argument, so it shows whatever is stored now.
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 418:// 主题模式
				// The null check leaves the screen as it is if the current layout has no such
				// view.
				if (findViewById(R.id.tv_text5) != null) {
					// Only 1 and 2 have their own strings; any other value, including 0, gets the
					// default text.
					switch (value) {
					case 1:
						((TextView) findViewById(R.id.tv_text5)).setText(
								R.string.str_day1);
						break;
					case 2:
						((TextView) findViewById(R.id.tv_text5)).setText(
								R.string.str_night);
						break;
					default:
						((TextView) findViewById(R.id.tv_text5)).setText(
								R.string.xp_accord9_car_screen_display_quanmie);
						break;
					}
				}
				break;
			case 419:// 环视氛围灯
				if (findViewById(R.id.tv_text1) != null) {
					// Values 1 to 4 each have a string, and anything else, including 0, falls
					// through to the default.
					switch (value) {
					case 1:
						((TextView) findViewById(R.id.tv_text1)).setText(
								R.string.str_background_amber);
						break;
					case 2:
						((TextView) findViewById(R.id.tv_text1)).setText(
								R.string.str_403_ambient_3);
						break;
					case 3:
						((TextView) findViewById(R.id.tv_text1)).setText(
								R.string.str_403_ambient_4);
						break;
					case 4:
						((TextView) findViewById(R.id.tv_text1)).setText(
								R.string.str_background_violet);
						break;
					default:
						((TextView) findViewById(R.id.tv_text1)).setText(
								R.string.str_403_ambient_5);
						break;
					}
				}
				break;

			case 420:// ARV影像亮度

				// The stored value runs from 0 to 10 and is shown as a signed offset from its
				// midpoint 5. For example, 7 shows "+2", 3 shows "-2" and 5 shows "0".
				if (value > 5) {
					value = value - 5;
					((TextView) findViewById(R.id.tv_text2)).setText("+"
							+ value);
				} else if (value < 5) {
					value = 5 - value;
					((TextView) findViewById(R.id.tv_text2)).setText("-"
							+ value);
				} else {
					((TextView) findViewById(R.id.tv_text2)).setText("0");
				}
				break;
			case 421:// ARV影像对比度
				// Uses the same offset-from-5 display as the case above, so 10 shows "+5" and 0
				// shows "-5".
				if (value > 5) {
					value = value - 5;
					((TextView) findViewById(R.id.tv_text3)).setText("+"
							+ value);
				} else if (value < 5) {
					value = 5 - value;
					((TextView) findViewById(R.id.tv_text3)).setText("-"
							+ value);
				} else {
					((TextView) findViewById(R.id.tv_text3)).setText("0");
				}
				break;
			case 422:// ARV影像饱和度
				// Uses the same offset-from-5 display as the two cases above.
				if (value > 5) {
					value = value - 5;
					((TextView) findViewById(R.id.tv_text4)).setText("+"
							+ value);
				} else if (value < 5) {
					value = 5 - value;
					((TextView) findViewById(R.id.tv_text4)).setText("-"
							+ value);
				} else {
					((TextView) findViewById(R.id.tv_text4)).setText("0");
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
		setContentView(R.layout.layout_0298_rzc_yagescreen_settings);
		setListener();
	}

	/**
	 * Sends all ten minus and plus buttons to this activity's onClick.
	 */
	private void setListener() {

		setSelfClick(findViewById(R.id.btn_minus1), this);
		setSelfClick(findViewById(R.id.btn_plus1), this);

		setSelfClick(findViewById(R.id.btn_minus2), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);

		setSelfClick(findViewById(R.id.btn_minus3), this);
		setSelfClick(findViewById(R.id.btn_plus3), this);

		setSelfClick(findViewById(R.id.btn_minus4), this);
		setSelfClick(findViewById(R.id.btn_plus4), this);

		setSelfClick(findViewById(R.id.btn_minus5), this);
		setSelfClick(findViewById(R.id.btn_plus5), this);
	}

	@Override
	public void onClick(View v) {
		// length is the number of choices for the setting being changed, and every case sets its
		// own value.
		int length = 5;
		switch (v.getId()) {
		case R.id.btn_minus1:// 环视氛围灯
			length = 5;
			// Minus wraps around: 0 becomes length - 1 = 4, so the values cycle through 0 to 4.
			int value1 = DataCanbus.DATA[419];
			value1--;
			if (value1 < 0) {
				value1 = length - 1;
			}
			// The new value is only sent, not stored here. The label changes when code 419 is
			// notified back.
			DataCanbus.PROXY.cmd(105,
					new int[] { 65, value1 }, null, null);
			break;
		case R.id.btn_plus1:
			length = 5;
			// Plus wraps around too: 4 becomes 0.
			int value2 = DataCanbus.DATA[419];
			value2++;
			if (value2 > length - 1) {
				value2 = 0;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 65, value2 }, null, null);
			break;

		// ARV影像亮度
		case R.id.btn_minus2:
			length = 10;

			// The value is clamped, not wrapped. At 0 it stays at 0, and the same value is sent
			// again.
			int value3 = DataCanbus.DATA[420];
			if (value3 > 0) {
				value3--;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 67, value3 }, null, null);
			break;
		case R.id.btn_plus2:
			length = 10;
			int value4 = DataCanbus.DATA[420];
			// The upper clamp is length = 10, so the range 0 to 10 matches the ±5 offset display.
			if (value4 < length) {
				value4++;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 67, value4 }, null, null);
			break;

		// ARV影像对比度
		case R.id.btn_minus3:
			length = 10;
			// The same 0 to 10 clamp applies, sent with sub-id 68.
			int value5 = DataCanbus.DATA[421];
			if (value5 > 0) {
				value5--;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 68, value5 }, null, null);
			break;
		case R.id.btn_plus3:
			length = 10;
			int value6 = DataCanbus.DATA[421];
			if (value6 < length) {
				value6++;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 68, value6 }, null, null);
			break;

			// ARV影像饱和度
		case R.id.btn_plus4:
			// The same 0 to 10 clamp applies with sub-id 69. The minus button for this setting is
			// handled further down, after the code 418 plus case.
			length = 10;
			int value8 = DataCanbus.DATA[422];
			if (value8 < length) {
				value8++;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 69, value8 }, null, null);
			break;
		case R.id.btn_plus5:// 主题模式
			// Code 418 cycles through three values, 0 to 2, so plus on 2 goes to 0.
			length = 3;
			int value9 = DataCanbus.DATA[418];
			value9++;
			if (value9 > length - 1) {
				value9 = 0;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 66, value9 }, null, null);
			break;
		case R.id.btn_minus4:
			length = 10;
			int value7 = DataCanbus.DATA[422];
			if (value7 > 0) {
				value7--;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 69, value7 }, null, null);
			break;
		case R.id.btn_minus5:
			// Minus wraps 0 around to 2.
			length = 3;
			int value10 = DataCanbus.DATA[418];
			value10--;
			if (value10 < 0) {
				value10 = length - 1;
			}
			DataCanbus.PROXY.cmd(105,
					new int[] { 66, value10 }, null, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subscribing in onResume and unsubscribing in onPause means the views are updated only
		// while the activity is in the foreground.
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		// These codes must be the same ones the listener's switch handles.
		DataCanbus.NOTIFY_EVENTS[418].addNotify(mNotifyCanbus, 1);// 主题模式
		DataCanbus.NOTIFY_EVENTS[419].addNotify(mNotifyCanbus, 1);// 氛围灯
		DataCanbus.NOTIFY_EVENTS[420].addNotify(mNotifyCanbus, 1);// ARV影像亮度
		DataCanbus.NOTIFY_EVENTS[421].addNotify(mNotifyCanbus, 1);// ARV影像对比度
		DataCanbus.NOTIFY_EVENTS[422].addNotify(mNotifyCanbus, 1);// ARV影像饱和度
	}

	@Override
	public void removeNotify() {
		// This must remove every code that addNotify registered, or the listener keeps getting
		// calls after pause.
		DataCanbus.NOTIFY_EVENTS[418].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[419].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[420].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[421].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[422].removeNotify(mNotifyCanbus);
	}

}
