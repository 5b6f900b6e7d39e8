/*
 * Runs a car air-conditioning control screen. Each of fifteen buttons sends its key code with
 * value 1 through DataCanbus.PROXY.cmd (command 2) when a finger goes down, and value 0 when it
 * lifts. While the screen is in the foreground, a single listener is registered on twelve
 * DataCanbus notify channels. Each notification rereads the matching DataCanbus.DATA slot and
 * redraws one button background or text label. onResume and onPause pair that registration with
 * its removal and with AirHelper.disableAirWindowLocal(true/false).
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class ODZhonghuaV6AirControlAct extends Activity implements View.OnTouchListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0452_od_zhonghua_v6_air_control);
		init();
	}

	/**
	 * Packs the key and its press state into a two-element array for command 2, for example {3, 1}
	 * for the driver temperature plus button going down.
	 */
	private void sendCmd(int key, int value) {
		DataCanbus.PROXY.cmd(2, new int[]{
				key, value
		}, null, null);
	}

	/**
	 * Every listener is this activity, so onTouch tells the buttons apart by view id alone; a view
	 * registered here but missing from onTouch's switch would send key 0.
	 */
	private void init() {
		findViewById(R.id.air_xts_mode_foot).setOnTouchListener(this);
		findViewById(R.id.air_xts_mode_body).setOnTouchListener(this);
		findViewById(R.id.air_xts_mode_win).setOnTouchListener(this);// 窗挡
		findViewById(R.id.dj_ats_air_temp_left_plus_btn).setOnTouchListener(this);//主驾温度+
		findViewById(R.id.dj_ats_air_temp_left_munits_btn).setOnTouchListener(this);//主驾温度-
		findViewById(R.id.dj_xts_air_front).setOnTouchListener(this);//前除霜
		findViewById(R.id.dj_xts_air_power).setOnTouchListener(this);//开关
		findViewById(R.id.dj_xts_air_win_minuts_btn).setOnTouchListener(this);//风速-
		findViewById(R.id.dj_xts_air_win_plus_btn).setOnTouchListener(this);//风速+
		findViewById(R.id.dj_ats_air_temp_right_plus_btn).setOnTouchListener(this);//副驾温度+
		findViewById(R.id.dj_ats_air_temp_right_munits_btn).setOnTouchListener(this);//副驾温度-
		findViewById(R.id.dj_xts_air_rear).setOnTouchListener(this);// 后除霜
		findViewById(R.id.air_xts_maxac).setOnTouchListener(this);
		findViewById(R.id.air_xts_cycle).setOnTouchListener(this);
		findViewById(R.id.air_xts_ac).setOnTouchListener(this);
	}

	/**
	 * Static, so it is shared by every instance of this screen; it is true only between onResume
	 * and onPause.
	 */
	public static boolean mIsFront = false;

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// Listeners are attached here and detached in onPause, so DATA changes redraw views only
		// while the screen is visible.
		addUpdater();
		AirHelper.disableAirWindowLocal(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		removeUpdater();
	}

	/**
	 * Maps the touched view to a key code and sends the press on ACTION_DOWN and the release on
	 * ACTION_UP; move and cancel events send nothing. Returning false leaves the event unconsumed,
	 * so the view's own touch handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays 0 when the view id matches no case below.
		int data = 0;
		switch (v.getId()) {
			case R.id.air_xts_mode_foot:
				data = 15;
				break;
			case R.id.air_xts_mode_body:
				data = 14;
				break;
			case R.id.air_xts_mode_win:
				data = 13;
				break;
			case R.id.dj_xts_air_power:
				data = 1;
				break;
			case R.id.dj_xts_air_win_minuts_btn:
				data = 6;
				break;
			case R.id.dj_xts_air_win_plus_btn:
				data = 7;
				break;
			case R.id.air_xts_cycle:
				data = 12;
				break;
			case R.id.air_xts_ac:
				data = 11;
				break;
			case R.id.dj_ats_air_temp_left_plus_btn:
				data = 3;
				break;
			case R.id.dj_ats_air_temp_left_munits_btn:
				data = 2;
				break;
			case R.id.dj_ats_air_temp_right_plus_btn:
				data = 5;
				break;
			case R.id.dj_ats_air_temp_right_munits_btn:
				data = 4;
				break;
			case R.id.dj_xts_air_front:
				data = 8;
				break;
			case R.id.dj_xts_air_rear:
				data = 9;
				break;
			case R.id.air_xts_maxac:
				data = 10;
				break;
		}
		// Holding a button produces exactly two commands, for example (7, 1) on touch down and (7,
		// 0) on lift for fan speed plus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			sendCmd(data, 1);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			sendCmd(data, 0);
		}
		return false;
	}

	private void addUpdater() {
		// Each channel number here is also the updateCode that onNotify switches on and the DATA
		// index its handler reads.
		DataCanbus.NOTIFY_EVENTS[7].addNotify(mNotifyCanbus, 1);//开关
		DataCanbus.NOTIFY_EVENTS[8].addNotify(mNotifyCanbus, 1);//AC
		DataCanbus.NOTIFY_EVENTS[9].addNotify(mNotifyCanbus, 1);//内外
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);//前除霜
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);//后除霜
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);//吹面
		DataCanbus.NOTIFY_EVENTS[15].addNotify(mNotifyCanbus, 1);//吹脚
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);//吹窗
		DataCanbus.NOTIFY_EVENTS[17].addNotify(mNotifyCanbus, 1);//风速
		DataCanbus.NOTIFY_EVENTS[18].addNotify(mNotifyCanbus, 1);//温度左边
		DataCanbus.NOTIFY_EVENTS[19].addNotify(mNotifyCanbus, 1);//温度右边
		DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);//MAXAC
	}

	private void removeUpdater() {
		// Must remove the same twelve channels that addUpdater added, or mNotifyCanbus would keep
		// receiving updates and touching views after the pause.
		DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
	}

	/**
	 * Ignores the arrays passed with each notification and has every handler reread
	 * DataCanbus.DATA instead; codes outside the twelve registered ones fall through to default
	 * and do nothing.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			switch (updateCode) {
				case 7:
					mUpdatePowerOn();
					break;
				case 8:
					mUpdateAcOn();
					break;
				case 9:
					mUpdateCycle();
					break;
				case 10:
					mUpdaterDual();
					break;
				case 11:
					mUpdateFrontDefrost();
					break;
				case 12:
					mUpdateRearDefrost();
					break;
				case 13:
					mUpdaterBlowWindow();
					break;
				case 14:
					mUpdaterBlowBodyLeftOn();
					break;
				case 15:
					mUpdaterBlowFootLeftOn();
					break;
				case 17:
					mUpdaterAirWindLevelLeft();
					break;
				case 18:
					mUpdateAirTempLeft();
					break;
				case 19:
					mUpdateAirTempRight();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Raw -2 shows LOW and -3 shows HI; any other value becomes tenths of a degree as 160 + 5 ×
	 * value, so each step is 0.5°C. For example, raw 0 gives 160, shown as 16°C, and raw 8 gives
	 * 200, shown as 20°C. The null check skips layouts without this label.
	 */
	private void mUpdateAirTempLeft() {
		int value = DataCanbus.DATA[18];
		if (findViewById(R.id.dj_xts_air_temp_left) != null) {
			if (value == -2) {
				((TextView) findViewById(R.id.dj_xts_air_temp_left)).setText("LOW");
			} else if (value == -3) {
				((TextView) findViewById(R.id.dj_xts_air_temp_left)).setText("HI");
			} else {
				value = 160 + 5 * value;
				((TextView) findViewById(R.id.dj_xts_air_temp_left)).setText(0.1f * value + "°C");
			}
		}
	}

	/**
	 * Same conversion as the left side, read from DATA slot 19; for example, raw 4 gives 160 + 20
	 * = 180, shown as 18°C.
	 */
	private void mUpdateAirTempRight() {
		int value = DataCanbus.DATA[19];
		if (findViewById(R.id.dj_xts_air_temp_right) != null) {
			if (value == -2) {
				((TextView) findViewById(R.id.dj_xts_air_temp_right)).setText("LOW");
			} else if (value == -3) {
				((TextView) findViewById(R.id.dj_xts_air_temp_right)).setText("HI");
			} else {
				value = 160 + 5 * value;
				((TextView) findViewById(R.id.dj_xts_air_temp_right)).setText(0.1f * value + "°C");
			}
		}
	}

	/**
	 * Zero selects the _n drawable and any nonzero value selects _p.
	 */
	private void mUpdateAcOn() {
		int value = DataCanbus.DATA[8];
		findViewById(R.id.air_xts_ac).setBackgroundResource(value == 0 ? R.drawable.ic_xts_ac_n : R.drawable.ic_xts_ac_p);
	}

	private void mUpdatePowerOn() {//开关
		int value = DataCanbus.DATA[7];
		findViewById(R.id.dj_xts_air_power).setBackgroundResource(value == 0 ? R.drawable.ic_xts_power_n : R.drawable.ic_xts_power_p);
	}

	/**
	 * Shows the MAX A/C state from slot 10, using the same zero/nonzero rule as the other toggle
	 * buttons.
	 */
	private void mUpdaterDual() {//maxac
		int value = DataCanbus.DATA[10];
		findViewById(R.id.air_xts_maxac).setBackgroundResource(value == 0 ? R.drawable.ic_xts_maxac_n : R.drawable.ic_xts_maxac_p);
	}

	/**
	 * Unlike the other toggles, only 0 and 1 change the background; any other value leaves the
	 * previous image in place.
	 */
	private void mUpdateCycle() {
		int value = DataCanbus.DATA[9];
		if (value == 0) {
			findViewById(R.id.air_xts_cycle).setBackgroundResource(R.drawable.ic_xts_cycle_n);
		} else if (value == 1) {
			findViewById(R.id.air_xts_cycle).setBackgroundResource(R.drawable.ic_xts_cycle_p);
		}

	}

	private void mUpdateFrontDefrost() {
		int value = DataCanbus.DATA[11];
		findViewById(R.id.dj_xts_air_front).setBackgroundResource(value == 0 ? R.drawable.ic_xts_front_n : R.drawable.ic_xts_front_p);
	}

	private void mUpdateRearDefrost() {
		int value = DataCanbus.DATA[12];
		findViewById(R.id.dj_xts_air_rear).setBackgroundResource(value == 0 ? R.drawable.ic_xts_rear_n : R.drawable.ic_xts_rear_p);
	}

	/**
	 * Clamps the fan level to 0..8 before display, so raw 11 shows " 8 " and -1 shows " 0 ". There
	 * is no null check on the label here, unlike the temperature handlers.
	 */
	private void mUpdaterAirWindLevelLeft() {
		int value = DataCanbus.DATA[17];
		if (value < 0) {
			value = 0;
		}
		if (value > 8) {
			value = 8;
		}
		String text = " " + value + " ";
		((TextView) findViewById(R.id.dj_xts_air_winlevel)).setText(text);
	}

	/**
	 * Slot 14 drives the face-vent mode button; zero selects the _n image and anything else the _p
	 * image.
	 */
	private void mUpdaterBlowBodyLeftOn() {
		int value = DataCanbus.DATA[14];
		findViewById(R.id.air_xts_mode_body).setBackgroundResource(value == 0 ? R.drawable.ic_xts_mode_body_n : R.drawable.ic_xts_mode_body_p);
	}

	private void mUpdaterBlowFootLeftOn() {
		int value = DataCanbus.DATA[15];
		findViewById(R.id.air_xts_mode_foot).setBackgroundResource(value == 0 ? R.drawable.ic_xts_mode_foot_n : R.drawable.ic_xts_mode_foot_p);
	}

	/**
	 * Slot 13 drives the window-vent mode button with the same zero/nonzero image rule.
	 */
	private void mUpdaterBlowWindow() {
		int value = DataCanbus.DATA[13];
		findViewById(R.id.air_xts_mode_win).setBackgroundResource(value == 0 ? R.drawable.ic_xts_mode_win_n : R.drawable.ic_xts_mode_win_p);
	}
}
