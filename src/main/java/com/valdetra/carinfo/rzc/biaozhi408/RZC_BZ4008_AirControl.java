/*
 * Runs a climate-control screen that sends button presses to the vehicle bus and redraws its
 * controls from bus state. Each click handler calls DataCanbus.PROXY.cmd with a command code and a
 * one-element int argument. On/off buttons first read their current state from a DataCanbus.DATA
 * slot and send the opposite value. Incoming changes arrive at mNotifyCanbus, which rereads the
 * matching DATA slot through one updater method per control. The listener is registered only
 * between onResume and onPause, so the screen gets no updates while it is not in front.
 */
package com.valdetra.carinfo.rzc.biaozhi408;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;
import com.valdetra.util.HandlerUI;

public class RZC_BZ4008_AirControl extends BaseActivity {

	/**
	 * Public and static, so it can be read outside this class; it is true only between onResume
	 * and onPause.
	 */
	public static boolean mIsFront = false;

	/**
	 * Nine wind-level backgrounds indexed 0 to 8 by the fan level; mUpdaterAirWindLevelLeft clamps
	 * the level into that range before indexing, so a bad value cannot overrun the array.
	 */
	public int[] mDrawableId = { R.drawable.ic_bz408_air_wind_level_0,
			R.drawable.ic_bz408_air_wind_level_1,
			R.drawable.ic_bz408_air_wind_level_2,
			R.drawable.ic_bz408_air_wind_level_3,
			R.drawable.ic_bz408_air_wind_level_4,
			R.drawable.ic_bz408_air_wind_level_5,
			R.drawable.ic_bz408_air_wind_level_6,
			R.drawable.ic_bz408_air_wind_level_7,
			R.drawable.ic_bz408_air_wind_level_8 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rzc_biaozhi4008_air_control);
		// Called with true here and in onResume and with false in onPause, so the setting holds
		// only while this screen is showing.
		AirHelper.disableAirWindowLocal(true);
		init();
	}

	@Override
	public void init() {
		// For the temperature and fan buttons the argument gives the direction: 1 for minus and 0
		// for plus, on code 40 (left temperature), 39 (fan level) and 41 (right temperature).
		findViewById(R.id.rzc_bz408_air_btn_left_temp_minus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(40, new int[] { 1 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_left_temp_plus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(40, new int[] { 0 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_wind_level_minus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(39, new int[] { 1 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_wind_level_plus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(39, new int[] { 0 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_wind_up).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggle pattern used by most buttons below: read the slot the matching
						// updater draws from and send 0 if it is nonzero, else 1. For example,
						// DATA[91] = 3 sends 0 and DATA[91] = 0 sends 1.
						int state = DataCanbus.DATA[91];
						DataCanbus.PROXY
								.cmd(36, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_wind_body).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int state = DataCanbus.DATA[89];
						DataCanbus.PROXY
								.cmd(37, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_wind_foot).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int state = DataCanbus.DATA[90];
						DataCanbus.PROXY
								.cmd(38, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_right_temp_minus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(41, new int[] { 1 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_right_temp_plus).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DataCanbus.PROXY.cmd(41, new int[] { 0 }, null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_auto).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int state = DataCanbus.DATA[83];
						DataCanbus.PROXY
								.cmd(32, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_ac).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int state = DataCanbus.DATA[102];
						DataCanbus.PROXY
								.cmd(30, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});

		findViewById(R.id.rzc_bz408_air_btn_acmax).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						int state = DataCanbus.DATA[100];
						DataCanbus.PROXY
								.cmd(31, new int[] { ((state != 0) ? 0 : 1) },
										null, null);
					}
				});
		// The dual, AQS and power buttons may be missing from the layout, so their handlers are
		// attached only when the view exists; the updaters make the same null check before
		// drawing.
		if (findViewById(R.id.rzc_bz408_air_btn_dual) != null) {
			findViewById(R.id.rzc_bz408_air_btn_dual).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int state = DataCanbus.DATA[93];
							DataCanbus.PROXY
									.cmd(43, new int[] { ((state != 0) ? 0 : 1) },
											null, null);
						}
					});
		}

		if (findViewById(R.id.rzc_bz408_air_btn_aqs) != null) {
			findViewById(R.id.rzc_bz408_air_btn_aqs).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int state = DataCanbus.DATA[111];
							DataCanbus.PROXY
									.cmd(80, new int[] { ((state != 0) ? 0 : 1) },
											null, null);
						}
					});
		}

		if (findViewById(R.id.rzc_bz408_air_btn_power) != null) {
			findViewById(R.id.rzc_bz408_air_btn_power).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Sends 1 now and 0 about 100 ms later on the HandlerUI handler, so a
							// click acts as press then release, whatever the current power state.
							// Each click schedules its own release.
							DataCanbus.PROXY.cmd(81, new int[] { 1 }, null,
									null);
							HandlerUI.getInstance().postDelayed(new Runnable() {

								@Override
								public void run() {
									DataCanbus.PROXY.cmd(81, new int[] { 0 },
											null, null);
								}
							}, 100);

						}
					});
		}

		findViewById(R.id.rzc_bz408_air_btn_update).setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Steps through three values: 0 or any unknown value sends 1, 1 sends 2,
						// and 2 sends 0. For example, DATA[96] = 7 sends 1, and
						// mUpdaterAirWindStrong then draws the matching level.
						int intId = DataCanbus.DATA[96];
						if (intId == 2) {
							DataCanbus.PROXY.cmd(42, new int[] { 0 }, null,
									null);
						} else if (intId == 1) {
							DataCanbus.PROXY.cmd(42, new int[] { 2 }, null,
									null);
						} else {
							DataCanbus.PROXY.cmd(42, new int[] { 1 }, null,
									null);
						}
					}
				});
	}

	/**
	 * Dispatches on updateCode, which here is the same number as the DATA index the updater reads;
	 * the ints, flts and strs arguments are ignored and every updater rereads DataCanbus.DATA.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			switch (updateCode) {
			case 88:
				mUpdaterAirTempLeft();
				break;
			case 92:
				mUpdaterAirWindLevelLeft();// 风量等级
				break;
			case 91:
				mUpdaterBlowUpLeftOn();// 吹脸
				break;
			case 89:
				mUpdaterBlowBodyLeftOn();// 吹身
				break;
			case 90:
				mUpdaterBlowFootLeftOn();// 吹脚
				break;
			case 94:
				mUpdaterAirTempRight();// 右空调温度
				break;
			case 83:
				mUpdaterAirAutoOn();// AUTO开关
				break;
			case 102:
				mUpdaterAirHybridAc();
				break;
			case 100:
				mUpdaterAirAcMax();// AC MAX 开关
				break;
			case 96:
				mUpdaterAirWindStrong();// 强风
				break;
			case 93:
				mUpdaterAirDual();// DUAL
				break;
			case 111:
				mUpdaterAirAQS();// AQS
				break;

			case 95:
				mUpdaterAirPower();// POWER
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The values -1, -2 and -3 are shown as NO, LOW and HI. Otherwise DATA[97] picks the unit: if
	 * it is nonzero the raw value is shown as whole degrees Fahrenheit, else the value is halved.
	 * For example, 45 gives "22.5°C" and 44 gives "22.0°C".
	 */
	private void mUpdaterAirTempLeft() {
		int isFahrenheit = DataCanbus.DATA[97];
		int airTemp_Left = DataCanbus.DATA[88];
		if (findViewById(R.id.rzc_bz408_air_tv_left_temp) != null) {
			if (airTemp_Left == -1) {
				((TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp))
						.setText("NO");
			} else if (airTemp_Left == -2) {
				((TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp))
						.setText("LOW");
			} else if (airTemp_Left == -3) {
				((TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp))
						.setText("HI");
			} else {
				if (isFahrenheit != 0) {// 华氏
					((TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp))
							.setText(airTemp_Left / 1 + "°F");
				} else {// 摄氏
					((TextView) findViewById(R.id.rzc_bz408_air_tv_left_temp))
							.setText(airTemp_Left / 2f + "°C");
				}
			}
		}
	}

	private void mUpdaterAirWindLevelLeft() {
		int airWindLevel_Left = DataCanbus.DATA[92];
		if (findViewById(R.id.rzc_bz408_air_tv_wind_level) != null) {
			// Clamps to 0..8 so the value can index mDrawableId; for example, 12 becomes 8 and -4
			// becomes 0.
			if (airWindLevel_Left < 0) {
				airWindLevel_Left = 0;
			} else if (airWindLevel_Left > 8) {
				airWindLevel_Left = 8;
			}
			// Level 0 is labelled AUTO over the level-0 image; for levels 1 to 8 the text is
			// cleared and only the background shows the level.
			if (airWindLevel_Left == 0) {
				((TextView) findViewById(R.id.rzc_bz408_air_tv_wind_level))
						.setText("AUTO");
			} else {
				((TextView) findViewById(R.id.rzc_bz408_air_tv_wind_level))
						.setText("");
			}
			findViewById(R.id.rzc_bz408_air_tv_wind_level).setBackgroundResource(mDrawableId[airWindLevel_Left]);
		}
	}

	/**
	 * This and the other on/off updaters share one rule: a slot value of 0 selects the _n
	 * drawable, and any nonzero value selects the _p drawable.
	 */
	private void mUpdaterBlowUpLeftOn() {
		int data = DataCanbus.DATA[91];
		if (findViewById(R.id.rzc_bz408_air_btn_wind_up) != null) {
			findViewById(R.id.rzc_bz408_air_btn_wind_up).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_wind_up_n
							: R.drawable.ic_bz408_air_wind_up_p));
		}
	}

	private void mUpdaterBlowBodyLeftOn() {
		int data = DataCanbus.DATA[89];
		if (findViewById(R.id.rzc_bz408_air_btn_wind_body) != null) {
			findViewById(R.id.rzc_bz408_air_btn_wind_body).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_wind_body_n
							: R.drawable.ic_bz408_air_wind_body_p));
		}
	}

	private void mUpdaterBlowFootLeftOn() {
		int data = DataCanbus.DATA[90];
		if (findViewById(R.id.rzc_bz408_air_btn_wind_foot) != null) {
			findViewById(R.id.rzc_bz408_air_btn_wind_foot).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_wind_foot_n
							: R.drawable.ic_bz408_air_wind_foot_p));
		}
	}

	/**
	 * Same as the left temperature but reads DATA[94]. Both sides use the unit flag in DATA[97],
	 * so a unit change redraws a side only when that side's own temperature event arrives.
	 */
	private void mUpdaterAirTempRight() {
		int isFahrenheit = DataCanbus.DATA[97];
		int airTemp_Right = DataCanbus.DATA[94];
		if (findViewById(R.id.rzc_bz408_air_tv_right_temp) != null) {
			if (airTemp_Right == -1) {// NO
				((TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp))
						.setText("NO");
			} else if (airTemp_Right == -2) {// LOW
				((TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp))
						.setText("LOW");
			} else if (airTemp_Right == -3) {// HI
				((TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp))
						.setText("HI");
			} else {
				if (isFahrenheit != 0) {// 华氏
					((TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp))
							.setText(airTemp_Right / 1 + "°F");
				} else {// 摄氏
					((TextView) findViewById(R.id.rzc_bz408_air_tv_right_temp))
							.setText(airTemp_Right / 2f + "°C");
				}
			}
		}
	}

	private void mUpdaterAirAutoOn() {
		int data = DataCanbus.DATA[83];
		if (findViewById(R.id.rzc_bz408_air_btn_auto) != null) {
			findViewById(R.id.rzc_bz408_air_btn_auto).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_auto_n
							: R.drawable.ic_bz408_air_auto_p));
		}
	}

	private void mUpdaterAirHybridAc() {
		int data = DataCanbus.DATA[102];
		if (findViewById(R.id.rzc_bz408_air_btn_ac) != null) {
			findViewById(R.id.rzc_bz408_air_btn_ac).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_ac_n
							: R.drawable.ic_bz408_air_ac_p));
		}
	}

	private void mUpdaterAirAcMax() {
		int data = DataCanbus.DATA[100];
		if (findViewById(R.id.rzc_bz408_air_btn_acmax) != null) {
			findViewById(R.id.rzc_bz408_air_btn_acmax).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_acmax_n
							: R.drawable.ic_bz408_air_acmax_p));
		}
	}

	private void mUpdaterAirDual() {
		int data = DataCanbus.DATA[93];
		if (findViewById(R.id.rzc_bz408_air_btn_dual) != null) {
			findViewById(R.id.rzc_bz408_air_btn_dual).setBackgroundResource(((data == 0) ? R.drawable.ic_air_dual_163
							: R.drawable.ic_air_dual_163_p));
		}
	}

	/**
	 * Shows power from DATA[95], while the power button sends code 81 without reading this slot,
	 * so the icon follows the vehicle's reply and not the click.
	 */
	private void mUpdaterAirPower() {
		int power = DataCanbus.DATA[95];
		if (findViewById(R.id.rzc_bz408_air_btn_power) != null) {
			findViewById(R.id.rzc_bz408_air_btn_power).setBackgroundResource((power == 0 )? R.drawable.ic_beiqi_power_n
							: R.drawable.ic_beiqi_power_p);
		}
	}

	private void mUpdaterAirAQS() {
		int data = DataCanbus.DATA[111];
		if (findViewById(R.id.rzc_bz408_air_btn_aqs) != null) {
			findViewById(R.id.rzc_bz408_air_btn_aqs).setBackgroundResource(((data == 0) ? R.drawable.ic_bz408_air_aqs_n
							: R.drawable.ic_bz408_air_aqs_p));
		}
	}

	/**
	 * Draws the three values the update button cycles through: 1 gives level_2, 2 gives level_3,
	 * and 0 or any other value gives level_1.
	 */
	private void mUpdaterAirWindStrong() {
		int windStrongData = DataCanbus.DATA[96];
		if (findViewById(R.id.rzc_bz408_air_btn_update) != null) {
			if (windStrongData == 1) {
				findViewById(R.id.rzc_bz408_air_btn_update).setBackgroundResource(R.drawable.ic_bz408_air_strong_level_2);
			} else if (windStrongData == 2) {
				findViewById(R.id.rzc_bz408_air_btn_update).setBackgroundResource(R.drawable.ic_bz408_air_strong_level_3);
			} else {
				findViewById(R.id.rzc_bz408_air_btn_update).setBackgroundResource(R.drawable.ic_bz408_air_strong_level_1);
			}
		}
	}

	/**
	 * Each index registered here needs a matching removeNotify call below; otherwise mNotifyCanbus
	 * stays registered after the screen pauses.
	 */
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
		DataCanbus.NOTIFY_EVENTS[111].addNotify(mNotifyCanbus, 1);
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
		DataCanbus.NOTIFY_EVENTS[111].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[95].removeNotify(mNotifyCanbus);

	}

	/**
	 * Sets the front flag, repeats the setting from onCreate and registers the listener; onPause
	 * undoes all three in the same order.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		AirHelper.disableAirWindowLocal(true);
		addNotify();
	};

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		removeNotify();
	};
}
