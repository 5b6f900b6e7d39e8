/*
 * Shows four AUX channels and lets the user pick one, switch its power, and set its mode to 2 or 0
 * by sending commands through DataCanbus.PROXY. The field pagenum holds the picked channel and
 * sets which bits are read: DATA[19] holds two bits per channel, DATA[18] and DATA[20] hold one
 * bit per channel, and DATA[40] to DATA[43] hold each channel's on/off value. onResume resets the
 * page, sends a command, registers mNotifyCanbus and paints the screen from the cached DATA. Later
 * changes arrive through onNotify, which repaints the icons, and onPause unregisters the listener.
 */
package com.valdetra.carinfo.zhtd.bmw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class DaiSGolfAUXControlAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Selected AUX channel, 1 to 4, or 0 for the selection view; every shift and DATA index below
	 * is picked by it, and onResume sets it back to 0.
	 */
	int pagenum = 0;

	/**
	 * Static flag, true from onResume until onPause, so code outside this activity can read it.
	 */
	public static boolean mIsFront=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_ds_golf_auxctr);
		// Each channel has a button and a text row, and both select that channel.
		setSelfClick(findViewById(R.id.btn_plus1), this);
		setSelfClick(findViewById(R.id.layout_text_view1), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);
		setSelfClick(findViewById(R.id.layout_text_view2), this);
		setSelfClick(findViewById(R.id.btn_plus3), this);
		setSelfClick(findViewById(R.id.layout_text_view3), this);
		setSelfClick(findViewById(R.id.btn_plus4), this);
		setSelfClick(findViewById(R.id.layout_text_view4), this);

		// btn_plus5 goes back to the selection view, btn_plus6 toggles power, and btn_plus7 and
		// btn_plus8 set the mode to 2 and 0.
		setSelfClick(findViewById(R.id.btn_plus5), this);
		setSelfClick(findViewById(R.id.btn_plus6), this);
		setSelfClick(findViewById(R.id.btn_plus7), this);
		setSelfClick(findViewById(R.id.btn_plus8), this);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_plus1:
		case R.id.layout_text_view1:
			// The field must be set before updatePagenum, because updateAUXTrigger and
			// updateAUXState read pagenum itself, not the argument.
			pagenum = 1;
			updatePagenum(pagenum);
			break;

		case R.id.btn_plus2:
		case R.id.layout_text_view2:
			pagenum = 2;
			updatePagenum(pagenum);
			break;

		case R.id.btn_plus3:
		case R.id.layout_text_view3:
			pagenum = 3;
			updatePagenum(pagenum);
			break;

		case R.id.btn_plus4:
		case R.id.layout_text_view4:
			pagenum = 4;
			updatePagenum(pagenum);
			break;

		case R.id.btn_plus5:
			pagenum = 0;
			updatePagenum(pagenum);
			break;

		case R.id.btn_plus6:
			// 按钮按下
			int mode = DataCanbus.DATA[19];
			// With pagenum 0 no case matches, so the button does nothing on the selection view.
			switch (pagenum) {
			case 1:
				// Nothing is sent while the channel's mode is 2; otherwise command 100 carries the
				// channel number and the inverse of its on/off value, where any value other than 1
				// turns into 1.
				if (((mode >> 0) & 0x03) != 2) {
					int onoff = 0;
					if (DataCanbus.DATA[40] == 1) {
						onoff = 0;
					} else {
						onoff = 1;
					}
					DataCanbus.PROXY.cmd(100,
							new int[] { 1, onoff }, null, null);
				}

				break;

			case 2:
				if (((mode >> 2) & 0x03) != 2) {
					int onoff = 0;
					if (DataCanbus.DATA[41] == 1) {
						onoff = 0;
					} else {
						onoff = 1;
					}
					DataCanbus.PROXY.cmd(100,
							new int[] { 2, onoff }, null, null);
				}
				break;

			case 3:
				if (((mode >> 4) & 0x03) != 2) {
					int onoff = 0;
					if (DataCanbus.DATA[42] == 1) {
						onoff = 0;
					} else {
						onoff = 1;
					}
					DataCanbus.PROXY.cmd(100,
							new int[] { 3, onoff }, null, null);
				}
				break;

			case 4:
				if (((mode >> 6) & 0x03) != 2) {
					int onoff = 0;
					if (DataCanbus.DATA[43] == 1) {
						onoff = 0;
					} else {
						onoff = 1;
					}
					DataCanbus.PROXY.cmd(100,
							new int[] { 4, onoff }, null, null);
				}
				break;
			}
			break;

		case R.id.btn_plus7:
			// 按钮按下
			int onoff = 0, state = 0, remonoff = 0;
			switch (pagenum) {
			case 1:
				// The channel's bits from DATA[18], DATA[19] and DATA[20] are sent back with only
				// the state replaced; for page 3 this reads bit 2, bits 4 to 5 and bit 2, and
				// sends {3, onoff, 2, remonoff, 0}.
				onoff = (DataCanbus.DATA[18] >> 0) & 0x01;
				state = (DataCanbus.DATA[19] >> 0) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 0) & 0x01;
				// The command is skipped when the mode is already 2.
				if (state != 2) {
					state = 2;
					DataCanbus.PROXY.cmd(0,
							new int[] { 1, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 2:
				onoff = (DataCanbus.DATA[18] >> 1) & 0x01;
				state = (DataCanbus.DATA[19] >> 2) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 1) & 0x01;
				if (state != 2) {
					state = 2;
					DataCanbus.PROXY.cmd(0,
							new int[] { 2, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 3:
				onoff = (DataCanbus.DATA[18] >> 2) & 0x01;
				state = (DataCanbus.DATA[19] >> 4) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 2) & 0x01;
				if (state != 2) {
					state = 2;
					DataCanbus.PROXY.cmd(0,
							new int[] { 3, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 4:
				onoff = (DataCanbus.DATA[18] >> 3) & 0x01;
				state = (DataCanbus.DATA[19] >> 6) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 3) & 0x01;
				if (state != 2) {
					state = 2;
					DataCanbus.PROXY.cmd(0,
							new int[] { 4, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;
			}

			break;

		case R.id.btn_plus8:
			// 按钮按下
			onoff = 0;
			state = 0;
			remonoff = 0;
			switch (pagenum) {
			case 1:
				onoff = (DataCanbus.DATA[18] >> 0) & 0x01;
				state = (DataCanbus.DATA[19] >> 0) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 0) & 0x01;
				// This works the same way as btn_plus7 with target state 0, and sends nothing when
				// the state is already 0.
				if (state != 0) {
					state = 0;
					DataCanbus.PROXY.cmd(0,
							new int[] { 1, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 2:
				onoff = (DataCanbus.DATA[18] >> 1) & 0x01;
				state = (DataCanbus.DATA[19] >> 2) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 1) & 0x01;
				if (state != 0) {
					state = 0;
					DataCanbus.PROXY.cmd(0,
							new int[] { 2, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 3:
				onoff = (DataCanbus.DATA[18] >> 2) & 0x01;
				state = (DataCanbus.DATA[19] >> 4) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 2) & 0x01;
				if (state != 0) {
					state = 0;
					DataCanbus.PROXY.cmd(0,
							new int[] { 3, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;

			case 4:
				onoff = (DataCanbus.DATA[18] >> 3) & 0x01;
				state = (DataCanbus.DATA[19] >> 6) & 0x03;
				remonoff = (DataCanbus.DATA[20] >> 3) & 0x01;
				if (state != 0) {
					state = 0;
					DataCanbus.PROXY.cmd(0,
							new int[] { 4, onoff, state, remonoff, 0 }, null,
							null);
				}
				break;
			}
			break;
		}
	}

	/**
	 * Cases 1 to 4 show the channel detail view with its label, and any other value, such as 0,
	 * shows the selection view. Both icon painters then run for the current pagenum.
	 */
	void updatePagenum(int num) {
		switch (num) {
		case 1:
			findViewById(R.id.layout_view1).setVisibility(View.GONE);
			findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
			((TextView) (findViewById(R.id.tv_text1))).setText("AUX1");
			((TextView) (findViewById(R.id.tv_text4)))
					.setText("Press the AUX1 button to power on/off");
			break;

		case 2:
			findViewById(R.id.layout_view1).setVisibility(View.GONE);
			findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
			((TextView) (findViewById(R.id.tv_text1))).setText("AUX2");
			((TextView) (findViewById(R.id.tv_text4)))
					.setText("Press the AUX2 button to power on/off");
			break;

		case 3:
			findViewById(R.id.layout_view1).setVisibility(View.GONE);
			findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
			((TextView) (findViewById(R.id.tv_text1))).setText("AUX3");
			((TextView) (findViewById(R.id.tv_text4)))
					.setText("Press the AUX3 button to power on/off");
			break;

		case 4:
			findViewById(R.id.layout_view1).setVisibility(View.GONE);
			findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
			((TextView) (findViewById(R.id.tv_text1))).setText("AUX4");
			((TextView) (findViewById(R.id.tv_text4)))
					.setText("Press the AUX4 button to power on/off");
			break;

		default:
			findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_view2).setVisibility(View.GONE);
			break;
		}
		// Trigger and state are repainted from cached DATA, so a channel shows correct icons
		// before any notification arrives.
		updateAUXTrigger();
		updateAUXState(DataCanbus.DATA[19]);
	}

	/**
	 * For the current channel, this takes the on/off value from DATA[39+pagenum] and the two-bit
	 * mode from DATA[19]. The power icon is off when on/off is 0, onoff when the mode is 2, and on
	 * otherwise.
	 */
	void updateAUXTrigger() {
		int onoff = 0;
		int mode1 = 0;
		int mode = DataCanbus.DATA[19];
		switch (pagenum) {
		case 1:
			onoff = DataCanbus.DATA[40];
			mode1 = (mode >> 0) & 0x03;
			if (onoff == 0)
				findViewById(R.id.btn_plus6).setBackgroundResource(
						R.drawable.ic_ds_golf_off);
			else {
				if (mode1 == 2) {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_onoff);
				} else {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_on);
				}
			}
			break;

		case 2:
			onoff = DataCanbus.DATA[41];
			mode1 = (mode >> 2) & 0x03;
			if (onoff == 0)
				findViewById(R.id.btn_plus6).setBackgroundResource(
						R.drawable.ic_ds_golf_off);
			else {
				if (mode1 == 2) {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_onoff);
				} else {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_on);
				}
			}
			break;

		case 3:
			onoff = DataCanbus.DATA[42];
			mode1 = (mode >> 4) & 0x03;
			if (onoff == 0)
				findViewById(R.id.btn_plus6).setBackgroundResource(
						R.drawable.ic_ds_golf_off);
			else {
				if (mode1 == 2) {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_onoff);
				} else {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_on);
				}
			}
			break;

		case 4:
			onoff = DataCanbus.DATA[43];
			mode1 = (mode >> 6) & 0x03;
			if (onoff == 0)
				findViewById(R.id.btn_plus6).setBackgroundResource(
						R.drawable.ic_ds_golf_off);
			else {
				if (mode1 == 2) {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_onoff);
				} else {
					findViewById(R.id.btn_plus6).setBackgroundResource(
							R.drawable.ic_ds_golf_on);
				}
			}
			break;
		}

		// The detail rows are hidden only when on/off is not 1 and the mode is not 2; for example,
		// on/off 0 with mode 2 shows them. With pagenum 0 both stay 0, so the rows are hidden.
		if (onoff != 1 && mode1 != 2) {
			findViewById(R.id.layout_view3).setVisibility(View.GONE);
			findViewById(R.id.layout_view4).setVisibility(View.GONE);
			findViewById(R.id.layout_view5).setVisibility(View.GONE);
			findViewById(R.id.layout_view6).setVisibility(View.GONE);
			findViewById(R.id.layout_view7).setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_view3).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_view4).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_view5).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_view6).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_view7).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Takes the packed DATA[19] value and pulls out the current channel's field. State 0 presses
	 * btn_plus8 and state 2 presses btn_plus7, while states 1 and 3 leave both backgrounds as they
	 * were.
	 */
	public void updateAUXState(int val) {
		int state = 0;
		switch (pagenum) {
		case 1:
			state = (val >> 0) & 0x03;
			break;

		case 2:
			state = (val >> 2) & 0x03;
			break;

		case 3:
			state = (val >> 4) & 0x03;
			break;

		case 4:
			state = (val >> 6) & 0x03;
			break;

		}

		if (state == 0) {
			findViewById(R.id.btn_plus7).setBackgroundResource(
					R.drawable.ic_ds_golf_button_n);
			findViewById(R.id.btn_plus8).setBackgroundResource(
					R.drawable.ic_ds_golf_button_p);
		} else if (state == 2) {
			findViewById(R.id.btn_plus7).setBackgroundResource(
					R.drawable.ic_ds_golf_button_p);
			findViewById(R.id.btn_plus8).setBackgroundResource(
					R.drawable.ic_ds_golf_button_n);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the activity opens the selection view; command 3 with {56, 0xFF} goes out
		// before the listeners are registered.
		pagenum = 0;
		DataCanbus.PROXY.cmd(3, new int[] {
				56, 0xFF }, null, null);
		addNotify();
		// This paints from the data already cached, since notifications only report later changes.
		updatePagenum(pagenum);
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering stops onNotify from touching views while the activity is paused.
		removeNotify();
		mIsFront = false;
	}

	@Override
	public void addNotify() {
		// Registers on indices 18, 19, 20 and 40 to 43, passing 1 as the second argument each
		// time; removeNotify must list the same indices.
		DataCanbus.NOTIFY_EVENTS[18].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[40].addNotify(mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[41].addNotify(mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[42].addNotify(mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[43].addNotify(mNotifyCanbus,
				1);
	}

	@Override
	public void removeNotify() {
		// Mirrors the list in addNotify, so every registration is removed.
		DataCanbus.NOTIFY_EVENTS[18]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[40]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[41]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[42]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[43]
				.removeNotify(mNotifyCanbus);
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			// The new value is read from DATA by the update code, not from the ints argument.
			int val = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			// A mode change repaints both the state buttons and the power icon, because the icon
			// also depends on the mode.
			case 19:
				updateAUXState(val);
				updateAUXTrigger();
				break;
			case 40:
				// An on/off change is repainted only when its channel is the one shown; for
				// example, a change at 41 repaints only on page 2.
				if (pagenum == 1)
					updateAUXTrigger();
				break;
			case 41:
				if (pagenum == 2)
					updateAUXTrigger();
				break;
			case 42:
				if (pagenum == 3)
					updateAUXTrigger();
				break;
			case 43:
				if (pagenum == 4)
					updateAUXTrigger();
				break;
			}
		}
	};
}
