/*
 * Climate-control screen that shows values from the shared DataCanbus.DATA array and turns button
 * presses into two-int commands sent through DataCanbus.PROXY.cmd. onCreate loads the layout,
 * routes every listed button to onClick and stores the instance in a static field. onResume
 * subscribes one IUiNotify object to thirteen DATA slots, and onPause removes those subscriptions
 * and sends one more command. Each notification goes to a per-widget update method that swaps a
 * background drawable or rewrites a temperature label. Toggle and step buttons work out their next
 * value from the current DATA slot, not from state kept in the activity.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class AirControlXPMaiTeng17 extends Activity implements View.OnClickListener {

	/**
	 * Set to the most recently created instance in onCreate; public and static so it can be read
	 * without holding a reference.
	 */
	public static AirControlXPMaiTeng17 mInstance;
	/**
	 * True between onResume and onPause, false otherwise.
	 */
	public static boolean mIsFront = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0040_maiteng_air_control);
		setListener();
		mInstance = this;

	}

	private void setListener() {
		findViewById(R.id.btn_air_power).setOnClickListener(this);
		findViewById(R.id.btn_air_templeft_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_templeft_plus).setOnClickListener(this);
		findViewById(R.id.btn_air_cycle).setOnClickListener(this);
		findViewById(R.id.btn_air_tempright_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_tempright_plus).setOnClickListener(this);
		findViewById(R.id.btn_air_sync).setOnClickListener(this);
		findViewById(R.id.btn_air_rear_lock).setOnClickListener(this);
		findViewById(R.id.btn_air_tempback_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_tempback_plus).setOnClickListener(this);
		findViewById(R.id.btn_air_wind_mode).setOnClickListener(this);
		findViewById(R.id.btn_air_mode_win).setOnClickListener(this);
		findViewById(R.id.btn_air_mode_body).setOnClickListener(this);
		findViewById(R.id.btn_air_mode_foot).setOnClickListener(this);
		findViewById(R.id.klc_air_control_window_munits_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_window_plus_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Sentinels: a click whose id matches no case leaves value at -1, so the check after the
		// switch sends nothing.
		int code = Integer.MAX_VALUE;
		int value = -1;
		switch(v.getId()) {
		// The three temperature pairs send 0 for minus and 1 for plus, each zone under its own
		// code; the new temperature comes back later through a notification.
		case R.id.btn_air_templeft_munits:
			code = 0xb8;
			value = 0;
			break;
		case R.id.btn_air_templeft_plus:
			code = 0xb8;
			value = 1;
			break;
		case R.id.btn_air_tempright_munits:
			code = 0xb9;
			value = 0;
			break;
		case R.id.btn_air_tempright_plus:
			code = 0xb9;
			value = 1;
			break;
		case R.id.btn_air_tempback_munits:
			code = 0xba;
			value = 0;
			break;
		case R.id.btn_air_tempback_plus:
			code = 0xba;
			value = 1;
			break;
		case R.id.klc_air_control_window_munits_btn:
			code = 0xb7;
			// Fan level steps from the current DATA[97] and is clamped to 0..7, e.g. 0 minus gives
			// -1, sent as 0, and 7 plus gives 8, sent as 7.
			value = DataCanbus.DATA[97] - 1;
			if (value <= 0) 
				value = 0;
			break;
		case R.id.klc_air_control_window_plus_btn:
			code = 0xb7;
			value =DataCanbus.DATA[97] + 1;
			if (value >= 7) 
				value = 7;
			break;
		case R.id.btn_air_mode_win:
			code = 0xb6;
			// Toggle rule used by this and the cases below: send 1 when the slot reads 0,
			// otherwise send 0, so any nonzero state counts as on.
			if (DataCanbus.DATA[94] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_mode_body:
			code = 0xb4;
			if (DataCanbus.DATA[95] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_mode_foot:
			code = 0xb5;
			if (DataCanbus.DATA[96] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_cycle:
			code = 0xb0;
			if (DataCanbus.DATA[102] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_power:
			code = 0xb2;
			if (DataCanbus.DATA[87] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_wind_mode:
			code = 0xb1;
			// Cycles through three modes, e.g. 0→1, 1→2, 2→(3 % 3)=0.
			value = (DataCanbus.DATA[155] + 1) % 3;
			break;
		case R.id.btn_air_rear_lock:
			code = 0xbc;
			if (DataCanbus.DATA[151] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		case R.id.btn_air_sync:
			code = 0xb3;
			if (DataCanbus.DATA[100] == 0) {
				value = 1;
			} else {
				value = 0;
			}
			break;
		}
		// Sends only when a case set a non-negative value.
		if(value >= 0 && code > 0)
			setAirCmd(code, value);
	}

	@Override
	protected void onResume() {
		super.onResume();
		addNotify();
		// Passes true while this screen is in front and false again in onPause.
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
		AirHelper.disableAirWindowLocal(false);
		// Sent after the subscriptions are removed, so the car's reply no longer reaches this
		// screen's listener.
		setAirCmd(0xf0, 0);
		mIsFront = false;

	}

	/**
	 * Every command from this screen uses proxy command 107 with the payload [code, value].
	 */
	private void setAirCmd(int code, int value) {
		DataCanbus.PROXY.cmd(107, new int[] {code, value}, null, null);
	}

	/**
	 * One listener serves all subscribed slots; it reads the slot for updateCode into value and
	 * dispatches on updateCode. Slot 103 carries no widget of its own: its change redraws all
	 * three temperature labels from slots 98, 99 and 154.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		int value = 0;
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 103:
				updateTempLeft(DataCanbus.DATA[98]);
				updateTempRight(DataCanbus.DATA[99]);
				updateTempBack(DataCanbus.DATA[154]);
				break;
			case 151:
				updateRearLock(value);
				break;
			case 87:
				updatePower(value);
				break;
			case 98:
				updateTempLeft(value);
				break;
			case 99:
				updateTempRight(value);
				break;
			case 154:
				updateTempBack(value);
				break;
			case 94:
				updateBlowWin(value);
				break;
			case 95:
				updateBlowBody(value);
				break;
			case 96:
				updateBlowFoot(value);
				break;
			case 102:
				updateCycle(value);
				break;
			case 100:
				updateSync(value);
				break;
			case 155:
				// Keeps the low 8 bits; updateWindMode only reacts to 0, 1 and 2, so other values
				// leave the icon as it was.
				value &= 0xff;
				updateWindMode(value);
				break;
			case 97:
				mUpdaterAirWindLevelLeft(value);
				break;
			}

		}
	};
	/**
	 * Nine fan-level icons, indexed 0..8 by DATA[97] in mUpdaterAirWindLevelLeft.
	 */
	public int[] mDrawableId = new int[] { R.drawable.ic_bz408_air_wind_level_0,
	R.drawable.ic_bz408_air_wind_level_1, R.drawable.ic_bz408_air_wind_level_2,
	R.drawable.ic_bz408_air_wind_level_3, R.drawable.ic_bz408_air_wind_level_4,
	R.drawable.ic_bz408_air_wind_level_5, R.drawable.ic_bz408_air_wind_level_6,
	R.drawable.ic_bz408_air_wind_level_7, R.drawable.ic_bz408_air_wind_level_8 };
	private void addNotify() {
		// DATA[103] selects °C or °F in the temperature text; its change redraws all three.
		DataCanbus.NOTIFY_EVENTS[103].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[87].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[98].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[99].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[100].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[151].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[154].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[94].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[95].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[96].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[155].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[97].addNotify(mCanbusNotify,
				1);
	}

	/**
	 * Must unsubscribe the same slots addNotify registered, so the listener gets no updates while
	 * paused.
	 */
	private void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[103].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[87]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[98]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[99]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[100]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[151]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[154]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[94]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[95]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[96]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[155]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[102]
				.removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[97]
				.removeNotify(mCanbusNotify);
	}

	/**
	 * Decodes a raw temperature step: 0 shows "LOW", 0x1f shows "HIGHT", and other values are
	 * converted using the unit in DATA[103]. In Celsius the label is (155 + 5v)/10 with one
	 * decimal, e.g. v=1 gives 16.0℃ and v=20 gives 25.5℃. In Fahrenheit it is 59 + v, e.g. v=10
	 * gives 69℉.
	 */
	private void updateTempLeft(int value) {
		if (findViewById(R.id.tv_air_templeft) != null) {
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_templeft))
						.setText("LOW");
				break;
			case 0x1f:
				((TextView) findViewById(R.id.tv_air_templeft))
						.setText("HIGHT");
				break;
			default:
				// DATA[103] == 0 selects Celsius and any other value selects Fahrenheit.
				if (DataCanbus.DATA[103] == 0) {
					((TextView) findViewById(R.id.tv_air_templeft))
							.setText((155 + value * 5)/10f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_templeft))
							.setText((59 + value) + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Same decoding as updateTempLeft, applied to the right-zone label.
	 */
	private void updateTempRight(int value) {
		if (findViewById(R.id.tv_air_tempright) != null) {
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_tempright))
						.setText("LOW");
				break;
			case 0x1f:
				((TextView) findViewById(R.id.tv_air_tempright))
						.setText("HIGHT");
				break;
			default:
				if (DataCanbus.DATA[103] == 0) {
					((TextView) findViewById(R.id.tv_air_tempright))
							.setText((155 + value * 5)/10f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_tempright))
							.setText((59 + value) + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Same decoding as updateTempLeft, applied to the rear label.
	 */
	private void updateTempBack(int value) {
		if (findViewById(R.id.tv_air_tempback) != null) {
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_tempback))
						.setText("LOW");
				break;
			case 0x1f:
				((TextView) findViewById(R.id.tv_air_tempback))
						.setText("HIGHT");
				break;
			default:
				if (DataCanbus.DATA[103] == 0) {
					((TextView) findViewById(R.id.tv_air_tempback))
							.setText((155 + value * 5)/10f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_tempback))
							.setText((59 + value) + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Zero shows the _n drawable and any nonzero value shows the _p drawable; the cycle,
	 * rear-lock, blow and sync methods below follow the same rule.
	 */
	private void updatePower(int value) {
		if (findViewById(R.id.btn_air_power) != null) {
			findViewById(R.id.btn_air_power).setBackgroundResource((value == 0) ? R.drawable.ic_beiqi_power_n
							: R.drawable.ic_beiqi_power_p);
		}
	}

	private void updateCycle(int value) {
		if (findViewById(R.id.btn_air_cycle) != null) {
			findViewById(R.id.btn_air_cycle).setBackgroundResource((value == 0) ? R.drawable.ic_beiqi_cycle_n
							: R.drawable.ic_beiqi_cycle_p);
		}
	}

	/**
	 * Maps modes 0, 1 and 2, the same range onClick cycles through, to low, mid and high icons.
	 */
	private void updateWindMode(int value) {
		if (findViewById(R.id.btn_air_wind_mode) != null) {
			switch (value) {
			case 0:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_low_p);
				break;
			case 1:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_mid_p);
				break;
			case 2:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_hight_p);
				break;
			}
		}
	}

	private void updateRearLock(int value) {
		if (findViewById(R.id.btn_air_rear_lock) != null) {
			findViewById(R.id.btn_air_rear_lock).setBackgroundResource((value == 0) ? R.drawable.ic_air_rear_lock_n
							: R.drawable.ic_air_rear_lock_p);
		}
	}

	private void updateBlowWin(int value) {
		if (findViewById(R.id.btn_air_mode_win) != null) {
			findViewById(R.id.btn_air_mode_win).setBackgroundResource((value == 0) ? R.drawable.ic_271_up_n
							: R.drawable.ic_271_win_p);
		}
	}

	private void updateBlowBody(int value) {
		if (findViewById(R.id.btn_air_mode_body) != null) {
			findViewById(R.id.btn_air_mode_body).setBackgroundResource((value == 0) ? R.drawable.ic_jeep_blowbody_n
							: R.drawable.ic_jeep_blowbody_p);
		}
	}

	private void updateBlowFoot(int value) {
		if (findViewById(R.id.btn_air_mode_foot) != null) {
			findViewById(R.id.btn_air_mode_foot).setBackgroundResource((value == 0) ? R.drawable.ic_jeep_blowfoot_n
							: R.drawable.ic_jeep_blowfoot_p);
		}
	}

	private void updateSync(int value) {
		if (findViewById(R.id.btn_air_sync) != null) {
			findViewById(R.id.btn_air_sync).setBackgroundResource((value == 0) ? R.drawable.ic_jeep_sync_n
							: R.drawable.ic_jeep_sync_p);
		}
	}
	/**
	 * Accepts only 0..8 so the index stays inside the nine-entry mDrawableId; e.g. 9 or -1 leaves
	 * the icon unchanged. Level 8 can be shown when the car reports it, even though onClick never
	 * sends more than 7.
	 */
	void mUpdaterAirWindLevelLeft(int value) {
		if (findViewById(R.id.klc_air_contorl_window_tv) != null) {
			if (value > -1 && value < 9) {
				findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[value]);
			}
		}
	}
}
