/*
 * Lets the user cycle three drive-mode settings held in DataCanbus.DATA slots 414, 415 and 416,
 * and shows each as a string resource. Plus and minus buttons read the slot, step it with
 * wraparound and send the result through DataCanbus.PROXY.cmd with code 0x69 and a per-setting
 * first element. The labels are refreshed by mNotifyCanbus when the slot's notify event fires. The
 * activity itself is the click listener, and notify registration runs between onResume and
 * onPause.
 */
package com.valdetra.carinfo.honda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class Acrivity_RZC_DriveMode_Settings extends BaseActivity implements View.OnClickListener {

	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray, String[] strArray) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 414:
				// The TextView is checked for null before any write, so a layout without tv_text1
				// simply skips the update.
				if (null != (TextView) findViewById(R.id.tv_text1))
					switch (value) {
					case 1:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.driver_system_sports);
						break;
					case 2:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.str_oil_signal_normal);
						break;
					case 3:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.driver_system_economics);
						break;
					default:
						((TextView) findViewById(R.id.tv_text1)).setText(R.string.driver_system_sports);
						break;
					}
				break;
			case 415:
				if (null != (TextView) findViewById(R.id.tv_text2))
					switch (value) {
					case 1:
						((TextView) findViewById(R.id.tv_text2)).setText(R.string.driver_system_sports);
						break;
					case 2:
						((TextView) findViewById(R.id.tv_text2)).setText(R.string.str_oil_signal_normal);
						break;
					default:
						((TextView) findViewById(R.id.tv_text2)).setText(R.string.driver_system_sports);
						break;
					}
				break;
			case 416:
				if (null != (TextView) findViewById(R.id.tv_text3))
					switch (value) {
					case 1:
						((TextView) findViewById(R.id.tv_text3)).setText(R.string.driver_system_sports);
						break;
					case 2:
						((TextView) findViewById(R.id.tv_text3)).setText(R.string.str_oil_signal_normal);
						break;
					default:
						((TextView) findViewById(R.id.tv_text3)).setText(R.string.driver_system_sports);
						break;
					}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0298_rzc_drivemode_settings);
		setListener();
	}
	
	private void setListener() {
		setSelfClick(findViewById(R.id.btn_minus1), this);
		setSelfClick(findViewById(R.id.btn_plus1), this);
		setSelfClick(findViewById(R.id.btn_minus2), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);
		setSelfClick(findViewById(R.id.btn_minus3), this);
		setSelfClick(findViewById(R.id.btn_plus3), this);
	}

	@Override
	public void onClick(View view) {
		int value;
		switch (view.getId()) {
		case R.id.btn_minus1:
			value = DataCanbus.DATA[414];
			value--;
			// The step wraps instead of clamping. From 1, minus gives 0, which becomes 3; from 3,
			// plus gives 4, which becomes 1. A DATA value of 0 goes to 3 on minus and to 1 on
			// plus.
			if (value < 1) {
				value = 3;
			}
			// The payload is {first element, new value}: 0x5E is sent for slot 414, 0x5F for 415
			// and 0x66 for 416.
			DataCanbus.PROXY.cmd(0x69, new int[]{0x5E, value}, null, null);
			break;
		case R.id.btn_plus1:
			value = DataCanbus.DATA[414];
			value++;
			if (value > 3) {
				value = 1;
			}
			DataCanbus.PROXY.cmd(0x69, new int[]{0x5E, value}, null, null);
			break;
		case R.id.btn_minus2:
			value = DataCanbus.DATA[415];
			value--;
			// Slots 415 and 416 cycle between 1 and 2, so either button toggles: from 1, minus
			// wraps to 2, and from 2, plus wraps to 1.
			if (value < 1) {
				value = 2;
			}
			DataCanbus.PROXY.cmd(0x69, new int[]{0x5F, value}, null, null);
			break;
		case R.id.btn_plus2:
			value = DataCanbus.DATA[415];
			value++;
			if (value > 2) {
				value = 1;
			}
			DataCanbus.PROXY.cmd(0x69, new int[]{0x5F, value}, null, null);
			break;
		case R.id.btn_minus3:
			value = DataCanbus.DATA[416];
			value--;
			if (value < 1) {
				value = 2;
			}
			DataCanbus.PROXY.cmd(0x69, new int[]{0x66, value}, null, null);
			break;
		case R.id.btn_plus3:
			value = DataCanbus.DATA[416];
			value++;
			if (value > 2) {
				value = 1;
			}
			DataCanbus.PROXY.cmd(0x69, new int[]{0x66, value}, null, null);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}


	@Override
	public void addNotify() {
		// The same listener instance is registered for each code here, and removeNotify must pass
		// that instance back to undo the registration.
		DataCanbus.NOTIFY_EVENTS[414].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[415].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[416].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[417].addNotify(mNotifyCanbus, 1);
	};

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[414].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[415].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[416].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[417].removeNotify(mNotifyCanbus);
	}
}
