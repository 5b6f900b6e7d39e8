/*
 * Shows a read-only screen of vehicle values held in DataCanbus.DATA slots 0x62 to 0x6c. Each slot
 * fills its own label as a raw number with a unit, or as a fixed string chosen by the value. On
 * each resume it sends two command-0 requests and then registers mNotifyCanbus on all eleven
 * slots; onPause removes it again. There are no controls, so init and onClick do nothing.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class DaojunVinFastCarInfo extends BaseActivity implements
		View.OnClickListener {

	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			// The value comes from DataCanbus.DATA at the slot that changed. Numbers are shown as
			// stored and only get a suffix such as "%" or "km", with no scaling; for example, a
			// stored 57 at 0x62 shows as "57%".
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 0x62:
				((TextView) findViewById(R.id.tv_text1)).setText(value + "%");
				break;
			// Only 0 and 1 have labels; any other value leaves the previous text.
			case 0x63:
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text2)).setText("ECO");
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text2)).setText(R.string.normal); 
					break;
				}
				break;
			// Slots 0x64 and 0x65 use the same off and on strings, each in its own label.
			case 0x64:
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text3)).setText(R.string.klc_Parking_with_trailer_Off);
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text3)).setText(R.string.klc_Parking_with_trailer_ON);
					break;
				}
				break;
			case 0x65:
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text4)).setText(R.string.klc_Parking_with_trailer_Off);
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text4)).setText(R.string.klc_Parking_with_trailer_ON);
					break;
				}
				break;
			case 0x66:
				((TextView) findViewById(R.id.tv_text5)).setText(value + "%");
				break;
			case 0x67:
				((TextView) findViewById(R.id.tv_text6)).setText(value + "km");
				break;
			case 0x68:
				((TextView) findViewById(R.id.tv_text7)).setText(value + "km");
				break;
			case 0x69:
				((TextView) findViewById(R.id.tv_text8)).setText(value + "%");
				break;
			case 0x6a:
				((TextView) findViewById(R.id.tv_text9)).setText(value + "km");
				break;
			// Slot 0x6b gets the "km/h" suffix on its raw value.
			case 0x6b:
				((TextView) findViewById(R.id.tv_text10)).setText(value
						+ "km/h");
				break;
			// Gear codes 1 to 6 map to P, R, N, D, M and L. Any other value, including 0, shows
			// "--".
			case 0x6c:
				switch (value) {
				case 1:
					((TextView) findViewById(R.id.tv_text11)).setText("P");
					break;
				case 2:
					((TextView) findViewById(R.id.tv_text11)).setText("R");
					break;
				case 3:
					((TextView) findViewById(R.id.tv_text11)).setText("N");
					break;
				case 4:
					((TextView) findViewById(R.id.tv_text11)).setText("D");
					break;
				case 5:
					((TextView) findViewById(R.id.tv_text11)).setText("M");
					break;
				case 6:
					((TextView) findViewById(R.id.tv_text11)).setText("L");
					break;
				default:
					((TextView) findViewById(R.id.tv_text11)).setText("--");
					break;
				}
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_daojun_vinfast_carinfo);
		init();
	}

	@Override
	public void init() {

	}

	@Override
	public void onClick(View v) {
		// The switch has no cases, so a click does nothing.
		switch (v.getId()) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests go out on every resume, before the listener is registered.
		DataCanbus.PROXY.cmd(0, new int[] { 0x31 }, null, null);
		DataCanbus.PROXY.cmd(0, new int[] { 0x32 }, null, null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		// Registers for the eleven slots in a row, 0x62 through 0x6c. This list must match
		// removeNotify, so a slot added to one list also needs adding to the other.
		DataCanbus.NOTIFY_EVENTS[0x62].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x63].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x64].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x65].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x66].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x67].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x68].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x69].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x6a].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x6b].addNotify(this.mNotifyCanbus,1);
		DataCanbus.NOTIFY_EVENTS[0x6c].addNotify(this.mNotifyCanbus,1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x62].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x63].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x64].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x65].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x66].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x67].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x68].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x69].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x6a].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x6b].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x6c].removeNotify(this.mNotifyCanbus);
	}

}
