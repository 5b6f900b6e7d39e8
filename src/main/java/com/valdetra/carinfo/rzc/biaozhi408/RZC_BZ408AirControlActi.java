/*
 * An Android climate-control screen that sends commands to the car through DataCanbus.PROXY.cmd
 * and shows the state that comes back in DataCanbus.DATA. Most buttons read the current value of a
 * DATA slot and send the opposite, 1 for 0 and 0 for anything else. The display is redrawn by
 * mNotifyCanbus, which is registered on the NOTIFY_EVENTS slots in onResume and removed in
 * onPause. Each notification code routes to an updater that reads the DATA slot with the same
 * index. init looks up views by id, so it only works after setContentView in onCreate.
 */
package com.valdetra.carinfo.rzc.biaozhi408;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class RZC_BZ408AirControlActi extends BaseActivity {

	/**
	 * Static, so every instance shares it; it is true only between onResume and onPause.
	 */
	public static boolean mIsFront = false;
	/**
	 * Nine wind-level backgrounds at index 0 to 8, chosen by mUpdaterAirWindLevelLeft after it
	 * clamps its index into that range.
	 */
	public int[] mDrawableId = new int[] { R.drawable.ic_bz408_air_wind_level_0,
			R.drawable.ic_bz408_air_wind_level_1, R.drawable.ic_bz408_air_wind_level_2,
			R.drawable.ic_bz408_air_wind_level_3, R.drawable.ic_bz408_air_wind_level_4,
			R.drawable.ic_bz408_air_wind_level_5, R.drawable.ic_bz408_air_wind_level_6,
			R.drawable.ic_bz408_air_wind_level_7, R.drawable.ic_bz408_air_wind_level_8 };

	private TextView mTvTempLeft;
	private Button mBtnTempLeftMinus;
	private Button mBtnTempLeftPlus;
	private TextView mTvWindLevel;
	private Button mBtnWindLevelMinus;
	private Button mBtnWindLevelPlus;
	private Button mBtnBlowUp;
	private Button mBtnBlowBody;
	private Button mBtnBlowFoot;
	private TextView mTvTempRight;
	private Button mBtnTempRightMinus;
	private Button mBtnTempRightPlus;
	private Button mBtnAuto;
	private Button mBtnAC;
	private Button mBtnCycle;
	private Button mBtnAcMax;
	private Button mBtnMono;
	private Button mBtnWindStrong;
	private TextView mTvAutoWind;

	@Override
	public void init() {
		mTvTempLeft = (TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp);
		mBtnTempLeftMinus = (Button) findViewById(R.id.rzc_bz408_air_btn_left_temp_minus);
		mBtnTempLeftMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Temperature and fan buttons send fixed arguments without reading any state:
				// minus sends 1 and plus sends 0, on command 40 here, 41 for the right side and 39
				// for the fan level.
				DataCanbus.PROXY.cmd(40, new int[] { 1 }, null, null);
			}
		});
		mBtnTempLeftPlus = (Button) findViewById(R.id.rzc_bz408_air_btn_left_temp_plus);
		mBtnTempLeftPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCanbus.PROXY.cmd(40, new int[] { 0 }, null, null);
			}
		});

		mTvWindLevel = (TextView) findViewById(R.id.rzc_bz408_air_tv_wind_level);
		mBtnWindLevelMinus = (Button) findViewById(R.id.rzc_bz408_air_btn_wind_level_minus);
		mBtnWindLevelMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCanbus.PROXY.cmd(39, new int[] { 1 }, null, null);
			}
		});
		mBtnWindLevelPlus = (Button) findViewById(R.id.rzc_bz408_air_btn_wind_level_plus);
		mBtnWindLevelPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCanbus.PROXY.cmd(39, new int[] { 0 }, null, null);
			}
		});
		mBtnBlowUp = (Button) findViewById(R.id.rzc_bz408_air_btn_wind_up);
		mBtnBlowUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles from slot 91, the same slot mUpdaterBlowUpLeftOn paints from; a value of
				// 0 sends 1, and any other value, such as 2, sends 0.
				int value = DataCanbus.DATA[91];
				DataCanbus.PROXY.cmd(36, new int[] { value == 0 ? 1 : 0 }, null, null);
			}
		});
		mBtnBlowBody = (Button) findViewById(R.id.rzc_bz408_air_btn_wind_body);
		mBtnBlowBody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = DataCanbus.DATA[89];
				DataCanbus.PROXY.cmd(37, new int[] { value == 0 ? 1 : 0 }, null, null);
			}
		});
		mBtnBlowFoot = (Button) findViewById(R.id.rzc_bz408_air_btn_wind_foot);
		mBtnBlowFoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = DataCanbus.DATA[90];
				DataCanbus.PROXY.cmd(38, new int[] { value == 0 ? 1 : 0 }, null, null);
			}
		});

		mTvTempRight = (TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp);
		mBtnTempRightMinus = (Button) findViewById(R.id.rzc_bz408_air_btn_right_temp_minus);
		mBtnTempRightMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCanbus.PROXY.cmd(41, new int[] { 1 }, null, null);
			}
		});
		mBtnTempRightPlus = (Button) findViewById(R.id.rzc_bz408_air_btn_right_temp_plus);
		mBtnTempRightPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DataCanbus.PROXY.cmd(41, new int[] { 0 }, null, null);
			}
		});

		mBtnAuto = (Button) findViewById(R.id.rzc_bz408_air_btn_auto);
		mBtnAuto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = DataCanbus.DATA[83];
				DataCanbus.PROXY.cmd(32, new int[] { value == 0 ? 1 : 0 }, null, null);
			}
		});

		// The power button keeps no field; it is found by id here and again in mUpdaterAirPowerOn.
		findViewById(R.id.rzc_bz408_air_btn_power).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a value of exactly 1 sends command 81; any other value sends
						// command 32 with 1, the same command the AUTO button uses.
						int value = DataCanbus.DATA[95];
						if (value == 1) {
							DataCanbus.PROXY.cmd(81, new int[] { 1 }, null, null);
						} else {
							DataCanbus.PROXY.cmd(32, new int[] { 1 }, null, null);
						}
					}
				});

		mBtnAC = (Button) findViewById(R.id.rzc_bz408_air_btn_ac);
		mBtnAC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = DataCanbus.DATA[102];
				DataCanbus.PROXY.cmd(30, new int[] { value == 0 ? 1 : 0 }, null, null);
			}
		});
		mBtnCycle = (Button) findViewById(R.id.rzc_bz408_air_btn_cycle);
		mBtnCycle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always sends 1 and never reads slot 84, so the button look changes only when
				// slot 84 is notified back.
				DataCanbus.PROXY.cmd(86, new int[] { 1 }, null, null);
			}
		});
		mBtnAcMax = (Button) findViewById(R.id.rzc_bz408_air_btn_acmax);
		mBtnAcMax.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int value = DataCanbus.DATA[100];
				DataCanbus.PROXY.cmd(31, new int[] { value == 0 ? 1 : 0 }, null,
						null);
			}
		});
		mBtnMono = (Button) findViewById(R.id.rzc_bz408_air_btn_mono);
		mBtnMono.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// these car ids report the dual-zone state in slot 93, the others in slot 101
				if (DataCanbus.DATA[1000] == 118
						|| DataCanbus.DATA[1000] == 185
						|| DataCanbus.DATA[1000] == 65699
						|| DataCanbus.DATA[1000] == 163
						|| DataCanbus.DATA[1000] == 131235
						|| DataCanbus.DATA[1000] == 196771) {
					// Both branches send command 43 with the toggled value and differ only in the
					// slot they read, matching mUpdaterAirDual and mUpdaterAirMono, which both
					// paint this button.
					int value = DataCanbus.DATA[93];
					DataCanbus.PROXY.cmd(43, new int[] { value == 0 ? 1 : 0 },
							null, null);
				} else {
					int value = DataCanbus.DATA[101];
					DataCanbus.PROXY.cmd(43, new int[] { value == 0 ? 1 : 0 },
							null, null);
				}
			}
		});

		mBtnWindStrong = (Button) findViewById(R.id.rzc_bz408_air_btn_update);
		mBtnWindStrong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps through 0, 1, 2 and back: 2 sends 0, 1 sends 2, and 0 or any other value
				// sends 1.
				int value = DataCanbus.DATA[96];
				if (value == 2) {
					DataCanbus.PROXY.cmd(42, new int[] { 0 }, null, null);
				} else if (value == 1) {
					DataCanbus.PROXY.cmd(42, new int[] { 2 }, null, null);
				} else {
					DataCanbus.PROXY.cmd(42, new int[] { 1 }, null, null);
				}
			}
		});
		// Has no listener; only mUpdaterAirWindLevelLeft writes it.
		mTvAutoWind = (TextView) findViewById(R.id.rzc_bz408_air_tv_wind_auto);
	}

	/**
	 * Shows slot 88, with slot 97 selecting the unit; -1, -2 and -3 are shown as NO, LOW and HI,
	 * and other negative values fall through to the number. With unit 0 a value of 45 shows
	 * 22.5°C; with a nonzero unit a value of 72 shows 72°F.
	 */
	private void mUpdaterAirTempLeft() {
		int unit = DataCanbus.DATA[97];
		int value = DataCanbus.DATA[88];
		// The view can be null before init has run.
		if (mTvTempLeft != null) {
			if (value == -1) {
				mTvTempLeft.setText("NO");
			} else if (value == -2) {
				mTvTempLeft.setText("LOW");
			} else if (value == -3) {
				mTvTempLeft.setText("HI");
			} else {
				// The Celsius branch multiplies by 1.0f first so a half degree is kept.
				if (unit != 0)
					mTvTempLeft.setText(value + "\u00B0F");
				else
					mTvTempLeft.setText(1.0f * value / 2 + "\u00B0C");
			}
		}

	}

	/**
	 * Same rules as the left side, but reads slot 94; the unit in slot 97 is shared by both sides.
	 */
	private void mUpdaterAirTempRight() {
		int unit = DataCanbus.DATA[97];
		int value = DataCanbus.DATA[94];
		if (mTvTempRight != null) {
			if (value == -1) {
				mTvTempRight.setText("NO");
			} else if (value == -2) {
				mTvTempRight.setText("LOW");
			} else if (value == -3) {
				mTvTempRight.setText("HI");
			} else {
				if (unit != 0)
					mTvTempRight.setText(value + "\u00B0F");
				else
					mTvTempRight.setText(1.0f * value / 2 + "\u00B0C");
			}
		}
	}

	private void mUpdaterAirWindLevelLeft() {
		// The raw value is shifted down by one and clamped to 0..8: raw 0 or 1 gives index 0, raw
		// 5 gives 4 and raw 12 gives 8. Only mTvWindLevel is null-checked, not mTvAutoWind.
		int value = DataCanbus.DATA[92] - 1;
		if (mTvWindLevel != null) {
			if (value < 0) {
				value = 0;
			} else if (value > 8) {
				value = 8;
			}
			// Index 0 shows the AUTO label; every other level clears it.
			if (value == 0) {
				mTvAutoWind.setText("AUTO");
			} else {
				mTvAutoWind.setText("");
			}
			// The level is shown as a background drawable, not as text.
			mTvWindLevel.setBackgroundResource(mDrawableId[value]);
		}
	}

	/**
	 * The blow-mode updaters read the slot their button toggles: 0 selects the _n drawable and any
	 * other value the _p drawable.
	 */
	private void mUpdaterBlowUpLeftOn() {
		int value = DataCanbus.DATA[91];
		if (mBtnBlowUp != null)
			mBtnBlowUp
					.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_wind_up_n
							: R.drawable.ic_bz408_air_wind_up_p);
	}

	private void mUpdaterBlowBodyLeftOn() {
		int value = DataCanbus.DATA[89];
		if (mBtnBlowBody != null)
			mBtnBlowBody
					.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_wind_body_n
							: R.drawable.ic_bz408_air_wind_body_p);
	}

	private void mUpdaterBlowFootLeftOn() {
		int value = DataCanbus.DATA[90];
		if (mBtnBlowFoot != null)
			mBtnBlowFoot
					.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_wind_foot_n
							: R.drawable.ic_bz408_air_wind_foot_p);
	}

	/**
	 * Looks the power button up by id because no field holds it; it uses the ic_psa power
	 * drawables, with 0 as off.
	 */
	private void mUpdaterAirPowerOn() {
		int value = DataCanbus.DATA[95];
		Button mBtnPower = (Button) findViewById(R.id.rzc_bz408_air_btn_power);
		if (mBtnPower != null)
			findViewById(R.id.rzc_bz408_air_btn_power).setBackgroundResource(value == 0 ? R.drawable.ic_psa_all_air_power_n
							: R.drawable.ic_psa_all_air_power_p);
	}

	private void mUpdaterAirAutoOn() {
		int value = DataCanbus.DATA[83];
		if (mBtnAuto != null)
			mBtnAuto.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_auto_n
					: R.drawable.ic_bz408_air_auto_p);
	}

	private void mUpdaterAirHybridAc() {
		int value = DataCanbus.DATA[102];
		if (mBtnAC != null)
			mBtnAC.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_ac_n
					: R.drawable.ic_bz408_air_ac_p);
	}

	private void mUpdaterAirAcMax() {
		int value = DataCanbus.DATA[100];
		if (mBtnAcMax != null)
			mBtnAcMax.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_acmax_n
					: R.drawable.ic_bz408_air_acmax_p);
	}

	/**
	 * Slot 93 and slot 101 both paint mBtnMono, so whichever of the two is notified last decides
	 * its look.
	 */
	private void mUpdaterAirDual() {
		int value = DataCanbus.DATA[93];
		if (mBtnMono != null)
			mBtnMono.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_dual_n
					: R.drawable.ic_bz408_air_dual_p);
	}

	private void mUpdaterAirMono() {
		int value = DataCanbus.DATA[101];
		if (mBtnMono != null)
			mBtnMono.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_dual_n
					: R.drawable.ic_bz408_air_dual_p);
	}

	private void mUpdaterAirCycle() {
		int value = DataCanbus.DATA[84];
		if (mBtnCycle != null)
			mBtnCycle.setBackgroundResource(value == 0 ? R.drawable.ic_bz408_air_cycle_n
					: R.drawable.ic_bz408_air_cycle_p);
	}

	/**
	 * Value 1 shows level 2, value 2 shows level 3, and 0 or any other value shows level 1.
	 */
	private void mUpdaterAirWindStrong() {
		int value = DataCanbus.DATA[96];
		if (mBtnWindStrong != null) {
			if (value == 1) {
				mBtnWindStrong.setBackgroundResource(R.drawable.ic_bz408_air_strong_level_2);
			} else if (value == 2) {
				mBtnWindStrong.setBackgroundResource(R.drawable.ic_bz408_air_strong_level_3);
			} else {
				mBtnWindStrong.setBackgroundResource(R.drawable.ic_bz408_air_strong_level_1);
			}
		}
	}

	/**
	 * Ignores intValues, floatValues and strValues; each updater reads DataCanbus.DATA at the
	 * index equal to the update code. Codes with no case are ignored.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] intValues, float[] floatValues,
				String[] strValues) {
			switch (updateCode) {
			case 88: {
				mUpdaterAirTempLeft();
				break;
			}
			case 94: {
				mUpdaterAirTempRight();
				break;
			}
			case 92:
				mUpdaterAirWindLevelLeft();
				break;
			case 91:
				mUpdaterBlowUpLeftOn();
				break;
			case 89:
				mUpdaterBlowBodyLeftOn();
				break;
			case 90:
				mUpdaterBlowFootLeftOn();
				break;
			case 83:
				mUpdaterAirAutoOn();
				break;
			case 102:
				mUpdaterAirHybridAc();
				break;
			case 100:
				mUpdaterAirAcMax();
				break;
			case 93:
				mUpdaterAirDual();
				break;
			case 101:
				mUpdaterAirMono();
				break;
			case 96:
				mUpdaterAirWindStrong();
				break;
			case 84:
				mUpdaterAirCycle();
				break;
			case 95:
				mUpdaterAirPowerOn();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_rzc_biaozhi408_air_control);
		AirHelper.disableAirWindowLocal(true);
		init();
	}

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[88].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[92].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[91].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[89].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[90].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[94].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[83].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[100].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[93].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[96].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[84].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[95].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[88].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[92].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[91].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[89].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[90].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[94].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[83].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[102].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[93].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[96].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[84].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[95].removeNotify(mNotifyCanbus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		AirHelper.disableAirWindowLocal(true);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		removeNotify();
	}
}
