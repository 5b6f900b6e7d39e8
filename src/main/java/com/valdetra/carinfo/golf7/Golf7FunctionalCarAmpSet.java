/*
 * Lets the user step seven numeric settings, held in the shared DataCanbus.DATA slots 461 to 467,
 * up or down and shows their current values. A button press reads the slot, moves it one step
 * within that slot's range and sends the result through DataCanbus.PROXY.cmd with code 0x90. The
 * labels change only in mNotifyCanbus, which runs when the matching NOTIFY_EVENTS entry reports
 * the slot. So the screen shows what DATA holds, not what was sent. Listeners are registered in
 * onResume and removed in onPause.
 */
package com.valdetra.carinfo.golf7;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class Golf7FunctionalCarAmpSet extends BaseActivity {
	/**
	 * All fourteen buttons share this listener. Each case ties one button to one DATA slot and
	 * sends the payload {index, value}, where index is the slot number minus 461, so slot 461
	 * sends 0 and slot 467 sends 6.
	 */
	private View.OnClickListener mClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int data;
			switch(v.getId()) {
				case R.id.btn_minus1:
					data = DataCanbus.DATA[461];
					// The value is clamped, not wrapped. At 0 it is not decremented, but the
					// command is still sent, so a press at the floor resends 0.
					if (data > 0) {
						data = data - 1;
					}
					// The click code never writes DATA itself, so tv_text1 changes only when
					// onNotify is called for slot 461.
					DataCanbus.PROXY.cmd(0x90, new int[] { 0, data }, null, null);
					break;
				case R.id.btn_plus1:
					data = DataCanbus.DATA[461];
					// Slot 461 tops out at 30, a wider range than the 0 to 18 of slots 462 to 466.
					// A value already at 30 is sent unchanged.
					if (data < 30) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 0, data }, null, null);
					break;
				case R.id.btn_minus2:
					data = DataCanbus.DATA[462];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 1, data }, null, null);
					break;
				case R.id.btn_plus2:
					data = DataCanbus.DATA[462];
					// 18 is the upper end for slots 462 to 466. onNotify shows these slots centred
					// on 9, so 0 to 18 covers -9 to +9.
					if (data < 18) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 1, data }, null, null);
					break;
				case R.id.btn_minus3:
					data = DataCanbus.DATA[463];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 2, data }, null, null);
					break;
				case R.id.btn_plus3:
					data = DataCanbus.DATA[463];
					if (data < 18) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 2, data }, null, null);
					break;
				case R.id.btn_plus4:
					data = DataCanbus.DATA[464];
					if (data < 18) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 3, data }, null, null);
					break;
				case R.id.btn_plus5:
					data = DataCanbus.DATA[465];
					if (data < 18) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 4, data }, null, null);
					break;
				case R.id.btn_plus6:
					data = DataCanbus.DATA[466];
					if (data < 18) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 5, data }, null, null);
					break;	
				case R.id.btn_plus7:
					data = DataCanbus.DATA[467];
					// Slot 467 is limited to 0 to 7 and is shown as a plain number.
					if (data < 7) {
						data = data + 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 6, data }, null, null);
					break;	
				case R.id.btn_minus4:
					data = DataCanbus.DATA[464];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 3, data }, null, null);
					break;	
				case R.id.btn_minus5:
					data = DataCanbus.DATA[465];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 4, data }, null, null);
					break;
				case R.id.btn_minus6:
					data = DataCanbus.DATA[466];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 5, data }, null, null);
					break;		
				case R.id.btn_minus7:
					data = DataCanbus.DATA[467];
					if (data > 0) {
						data = data - 1;
					}
					DataCanbus.PROXY.cmd(0x90, new int[] { 6, data }, null, null);
					break;	
			}
		}
	};
	
	/**
	 * Called for each code registered in addNotify. It reads the current value from DATA by
	 * updateCode and ignores the array arguments.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray, String[] strArray) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 461:
				((TextView) findViewById(R.id.tv_text1)).setText(""+value);
				break;	
			case 462:
				// Slots 462 to 464 are shown as offsets around 9. A raw 12 shows "+3", a raw 5
				// shows "-4" and exactly 9 shows "0".
				if (value > 9) {
					value = value - 9;
					((TextView) findViewById(R.id.tv_text2)).setText("+"+value);
				} else if(value < 9) {
					value = 9 - value;
					((TextView) findViewById(R.id.tv_text2)).setText("-"+value);
				} else {
					((TextView) findViewById(R.id.tv_text2)).setText("0");
				}
				break;
			case 463:
				if (value > 9) {
					value = value - 9;
					((TextView) findViewById(R.id.tv_text3)).setText("+"+value);
				} else if(value < 9) {
					value = 9 - value;
					((TextView) findViewById(R.id.tv_text3)).setText("-"+value);
				} else {
					((TextView) findViewById(R.id.tv_text3)).setText("0");
				}
				break;
			case 464:
				if (value > 9) {
					value = value - 9;
					((TextView) findViewById(R.id.tv_text4)).setText("+"+value);
				} else if(value < 9) {
					value = 9 - value;
					((TextView) findViewById(R.id.tv_text4)).setText("-"+value);
				} else {
					((TextView) findViewById(R.id.tv_text4)).setText("0");
				}
				break;	
			// Same centring on 9, but with letters instead of signs. Above 9 shows R and below 9
			// shows F, so a raw 14 gives "R5" and a raw 6 gives "F3".
			case 465:
				if (value > 9) {
					value = value - 9;
					((TextView) findViewById(R.id.tv_text5)).setText("R"+value);
				} else if(value < 9) {
					value = 9 - value;
					((TextView) findViewById(R.id.tv_text5)).setText("F"+value);
				} else {
					((TextView) findViewById(R.id.tv_text5)).setText("0");
				}
				break;
			// Above 9 shows R and below 9 shows L, so a raw 7 gives "L2".
			case 466:
				if (value > 9) {
					value = value - 9;
					((TextView) findViewById(R.id.tv_text6)).setText("R"+value);
				} else if(value < 9) {
					value = 9 - value;
					((TextView) findViewById(R.id.tv_text6)).setText("L"+value);
				} else {
					((TextView) findViewById(R.id.tv_text6)).setText("0");
				}
				break;		
			case 467:
				((TextView) findViewById(R.id.tv_text7)).setText(""+value);
				break;
			default:
				break;	
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_golf7_functional_amp_set);
		init();
	}
	
	@Override
	public void init() {
		setOnClick(findViewById(R.id.btn_minus1));
		setOnClick(findViewById(R.id.btn_plus1));
		setOnClick(findViewById(R.id.btn_minus2));
		setOnClick(findViewById(R.id.btn_plus2));
		setOnClick(findViewById(R.id.btn_minus3));
		setOnClick(findViewById(R.id.btn_plus3));
		setOnClick(findViewById(R.id.btn_minus4));
		setOnClick(findViewById(R.id.btn_plus4));	
		setOnClick(findViewById(R.id.btn_minus5));
		setOnClick(findViewById(R.id.btn_plus5));	
		setOnClick(findViewById(R.id.btn_minus6));
		setOnClick(findViewById(R.id.btn_plus6));	
		setOnClick(findViewById(R.id.btn_minus7));
		setOnClick(findViewById(R.id.btn_plus7));
	}
	
	/**
	 * A button missing from the layout comes back null from findViewById and is skipped instead of
	 * throwing.
	 */
	private void setOnClick (View btn) {
		if(btn != null){
			btn.setOnClickListener(mClick);
		}
	}
	/**
	 * Notify registration follows the visible lifetime: it is added here and removed in onPause,
	 * so no label updates arrive while the screen is paused.
	 */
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

	/**
	 * Removes the listener again when the object is collected, in addition to the removal in
	 * onPause.
	 */
	@Override
	protected void finalize() throws Throwable {
		removeNotify();
	}

	/**
	 * One listener instance is added to seven events, so onNotify must switch on updateCode.
	 * removeNotify must pass this same instance.
	 */
	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[461].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[462].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[463].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[464].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[465].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[466].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[467].addNotify(mNotifyCanbus, 1);
	};
	
	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[461].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[462].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[463].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[464].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[465].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[466].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[467].removeNotify(mNotifyCanbus);
	};
}
