/*
 * Shows a settings screen whose seven values live in DataCanbus.DATA slots 0x140 to 0x146, and
 * sends the changes the user asks for. Clicks never change the views themselves: onClick works out
 * a new value from the current slot and sends it with setCarInfo, and the screen changes only when
 * the bus reports back through mNotifyCanbus. onResume sends one command and then registers the
 * listener on all seven slots; onPause removes it, so updates arrive only while the screen is in
 * the foreground.
 */
package com.valdetra.carinfo.jili;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ODJiliBoyueCarSettingsAct extends BaseActivity implements View.OnClickListener {

	/**
	 * Takes the value from DataCanbus.DATA at the slot that changed and ignores the arrays passed
	 * in. For slots 0x140 and 0x141, any value other than 0 or 1 leaves the label as it was.
	 */
	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 0x140:
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text1)).setText("舒适");
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text1)).setText("运动");
					break;
				}
				break;
			case 0x141:
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text2)).setText("灯光");
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text2)).setText("灯关与声音");
					break;
				}
				break;
			// The four switch slots are checked only when the value is exactly 1; any other value,
			// including 2, shows them unchecked.
			case 0x142:
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext1),
						value == 1);
				break;
			case 0x143:
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext2),
						value == 1);
				break;
			case 0x144:
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext3),
						value == 1);
				break;
			case 0x145:
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext4),
						value == 1);
				break;
			// Shows the raw number with no unit; the plus and minus buttons only send values
			// between 1 and 10.
			case 0x146:
				((TextView) findViewById(R.id.tv_text3)).setText(value + "");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_od_jili_boyue_settings);
		init();
	}

	@Override
	public void init() {
		setSelfClick(findViewById(R.id.ctv_checkedtext1),
				this);
		setSelfClick(findViewById(R.id.ctv_checkedtext2),
				this);
		setSelfClick(findViewById(R.id.ctv_checkedtext3),
				this);
		setSelfClick(findViewById(R.id.ctv_checkedtext4),
				this);
		setSelfClick(findViewById(R.id.btn_minus1), this);
		setSelfClick(findViewById(R.id.btn_plus1), this);
		setSelfClick(findViewById(R.id.btn_minus2), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);
		setSelfClick(findViewById(R.id.btn_minus3), this);
		setSelfClick(findViewById(R.id.btn_plus3), this);
	}

	@Override
	public void onClick(View v) {
		// A value is only sent from here; the matching view updates when the bus reports back
		// through the listener, so a command with no reply leaves the screen unchanged.
		int value = 0;
		switch (v.getId()) {
		case R.id.ctv_checkedtext1:
			// Toggles the switch: a stored 1 sends 0, and any other stored value sends 1.
			value = DataCanbus.DATA[0x142] == 1 ? 0 : 1;
			setCarInfo(2, value);
			break;
		case R.id.ctv_checkedtext2:
			value = DataCanbus.DATA[0x143] == 1 ? 0 : 1;
			setCarInfo(3, value);
			break;
		case R.id.ctv_checkedtext3:
			value = DataCanbus.DATA[0x144] == 1 ? 0 : 1;
			setCarInfo(4, value);
			break;
		case R.id.ctv_checkedtext4:
			value = DataCanbus.DATA[0x145] == 1 ? 0 : 1;
			setCarInfo(5, value);
			break;
		case R.id.btn_minus1:
			// Wraps within 0 to 1: a stored 0 gives -1, which becomes 1.
			value = DataCanbus.DATA[0x140] - 1;
			if (value < 0) {
				value = 1;
			}
			setCarInfo(0, value);
			break;
		case R.id.btn_plus1:
			// Wraps the other way: a stored 1 gives 2, which becomes 0.
			value = DataCanbus.DATA[0x140] + 1;
			if (value > 1) {
				value = 0;
			}
			setCarInfo(0, value);
			break;
		case R.id.btn_minus2:
			value = DataCanbus.DATA[0x141] - 1;
			if (value < 0) {
				value = 1;
			}
			setCarInfo(1, value);
			break;
		case R.id.btn_plus2:
			value = DataCanbus.DATA[0x141] + 1;
			if (value > 1) {
				value = 0;
			}
			setCarInfo(1, value);
			break;
		case R.id.btn_minus3:
			// Wraps within 1 to 10: a stored 1 gives 0, which becomes 10. A stored 0 gives -1 and
			// also becomes 10.
			value = DataCanbus.DATA[0x146] - 1;
			if (value < 1) {
				value = 10;
			}
			setCarInfo(6, value);
			break;
		case R.id.btn_plus3:
			// A stored 10 gives 11, which becomes 1.
			value = DataCanbus.DATA[0x146] + 1;
			if (value > 10) {
				value = 1;
			}
			setCarInfo(6, value);
			break;
		}
	}

	/**
	 * Judging by the pairs in onClick, key n stands for slot 0x140 + n, so key 0 goes with 0x140
	 * and key 6 goes with 0x146.
	 */
	public void setCarInfo(int key, int value) {
		DataCanbus.PROXY.cmd(0, new int[] { key, value }, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, before the listener is registered.
		DataCanbus.PROXY.cmd(2, new int[] { 0x50, 0 }, null, null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		// These seven slots must match the list in removeNotify; a slot added here but not there
		// keeps the listener registered after onPause.
		DataCanbus.NOTIFY_EVENTS[0x140].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x141].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x142].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x143].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x144].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x145].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x146].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x140].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x141].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x142].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x143].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x144].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x145].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x146].removeNotify(mNotifyCanbus);
	}
}
