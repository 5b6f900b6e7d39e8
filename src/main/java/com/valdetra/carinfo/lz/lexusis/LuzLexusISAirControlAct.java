/*
 * Runs a climate control screen: touching a button sends a command code through DataCanbus.PROXY
 * with state 1 on press and 0 on release, while incoming CAN updates repaint the buttons and
 * labels. Between onResume and onPause one listener is registered for event codes 1 to 12 and 14,
 * and onNotify sends each code to a refresh method that reads DataCanbus.DATA at the matching
 * index. The body, foot and window mode flags are cached in fields and repainted together by a
 * Runnable posted 50 ms later on the main looper. onResume and onPause also toggle
 * AirHelper.disableAirWindowLocal and the static mIsFront flag.
 */
package com.valdetra.carinfo.lz.lexusis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class LuzLexusISAirControlAct extends Activity implements View.OnTouchListener {
	/**
	 * True only between onResume and onPause; being static, it can be read without a reference to
	 * the activity.
	 */
	public static boolean mIsFront = false;
	/**
	 * Last reported body, foot and window mode flags, kept so that updateBtnSource can repaint all
	 * three together whichever one changed.
	 */
	int body;
	int foot;
	int window;

	/**
	 * Each update code names the DATA slot the refresh reads, for example code 11 leads to
	 * mUpdateAirTempLeft, which reads DATA[11]; codes not listed are ignored.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			switch (updateCode) {
			case 1:
				mUpdateBlowAutoOn();
				break;
			case 2:
				mUpdateAcOn();
				break;
			case 3:
				mUpdateCycle();
				break;
			case 4:
				mUpdateAutoOn();
				break;
			case 5:
				mUpdateDualOn();
				break;
			case 6:
				mUpdateFrontDefrost();
				break;
			case 7:
				// Code 7 stores the window mode flag and also repaints the front defrost button
				// from DATA[6].
				mUpdaterBlowWindow();
				mUpdateFrontDefrost();
				break;
			case 8:
				mUpdaterBlowBodyLeftOn();
				break;
			case 9:
				mUpdaterBlowFootLeftOn();
				break;
			case 10:
				mUpdaterAirWindLevelLeft();
				break;
			case 11:
				mUpdateAirTempLeft();
				break;
			case 12:
				mUpdateAirTempRight();
				break;
			case 14:
				mUpdateRearDefrost();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The first argument to cmd is always 0 here; the payload is the pair [command code, 1 for
	 * press or 0 for release].
	 */
	private void sendCmd(int data0, int data1) {
		DataCanbus.PROXY.cmd(0, new int[] { data0, data1 }, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0439_od_lexus_air_control);
		init();
	}

	private void init() {
		findViewById(R.id.dj_lexus_air_control_temp_plus_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_air_control_temp_munits_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_air_control_temp2_plus_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_air_control_temp2_munits_btn).setOnTouchListener(this);

		findViewById(R.id.dj_lexus_air_control_ac_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_air_control_power_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexua_air_control_cycle_btn).setOnTouchListener(this);

		findViewById(R.id.dj_lexus_air_control_window_munits_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_air_control_window_plus_btn).setOnTouchListener(this);

		findViewById(R.id.dj_lexus_mode_munits_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_mode_foot_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_mode_body_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_mode_win_btn).setOnTouchListener(this);
		findViewById(R.id.dj_lexus_mode_plus_btn).setOnTouchListener(this);

		findViewById(R.id.air_lexus_front_defost).setOnTouchListener(this);
		findViewById(R.id.air_lexus_rear_defost).setOnTouchListener(this);
		findViewById(R.id.air_lexus_dual).setOnTouchListener(this);
		findViewById(R.id.air_lexus_auto).setOnTouchListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Views with no case below, which include the foot, body and window mode buttons, keep
		// data0 at 0 and still send it on press and release.
		int id = v.getId();
		int data0 = 0;
		switch (id) {
		case R.id.air_lexus_front_defost:
			data0 = 18;
			break;
		case R.id.air_lexus_rear_defost:
			data0 = 20;
			break;
		case R.id.air_lexus_dual:
			data0 = 16;
			break;
		case R.id.air_lexus_auto:
			data0 = 21;
			break;
		case R.id.dj_lexus_air_control_temp_plus_btn:
			data0 = 3;
			break;
		case R.id.dj_lexus_air_control_temp_munits_btn:
			data0 = 2;
			break;
		case R.id.dj_lexus_air_control_ac_btn:
			data0 = 23;
			break;
		case R.id.dj_lexus_air_control_power_btn:
			// When DATA[1] reports 1 the power button sends code 1; otherwise it sends 10, the
			// same code as the window plus button.
			if (DataCanbus.DATA[1] == 1) {
				data0 = 1;
			} else {
				data0 = 10;
			}
			break;
		case R.id.dj_lexua_air_control_cycle_btn:
			data0 = 25;
			break;
		case R.id.dj_lexus_air_control_window_munits_btn:
			data0 = 9;
			break;
		case R.id.dj_lexus_air_control_window_plus_btn:
			data0 = 10;
			break;
		case R.id.dj_lexus_air_control_temp2_plus_btn:
			data0 = 5;
			break;
		case R.id.dj_lexus_air_control_temp2_munits_btn:
			data0 = 4;
			break;
		case R.id.dj_lexus_mode_munits_btn:
		// Mode minus and mode plus share code 36, so both send the same command.
		case R.id.dj_lexus_mode_plus_btn:
			data0 = 36;
			break;
		default:
			break;
		}

		// press sends 1, release sends 0
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			sendCmd(data0, 1);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			sendCmd(data0, 0);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the command is sent.
		return false;
	}

	private void addUpdater() {
		// The second argument is 1 for every registration; the codes here must match the cases in
		// onNotify and the list in removeUpdater.
		DataCanbus.NOTIFY_EVENTS[1].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[2].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[3].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[4].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[5].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[6].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[8].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[9].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[7].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
	}

	private void removeUpdater() {
		// Must remove every code that addUpdater registered, or the listener would keep repainting
		// this activity after it is paused.
		DataCanbus.NOTIFY_EVENTS[1].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[2].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[3].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[4].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[5].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[6].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
	}

	// raw value + 35 gives the temperature in 0.5 degree Celsius steps
	private void mUpdateAirTempLeft() {
		// The values -2 and -3 are checked before the +35 offset and are shown as LOW and HI.
		int temp = DataCanbus.DATA[11];
		// A property value of 1 selects Fahrenheit; any other value, including the default 0,
		// selects Celsius.
		int temp_unit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (this.findViewById(R.id.dj_lexus_air_contorl_templ_tv) != null) {

			if (temp == -2) {
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_templ_tv)).setText("LOW");
			} else if (temp == -3) {
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_templ_tv)).setText("HI");
			} else if (temp_unit == 1) {
				temp = temp + 35;
				// Integer steps: raw 9 becomes 44, 44*5/10 = 22 °C, 22*9/5 = 39, plus 32 gives 71
				// °F. The true value is 71.6, and odd half steps lose their 0.5 °C before
				// conversion.
				temp = (temp * 5 / 10 * 9 / 5) + 32;
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_templ_tv)).setText(temp + "\u2109");
			} else {
				// Example: raw 9 becomes 44, and 44 * 0.5f prints as "22.0℃".
				temp = temp + 35;
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_templ_tv)).setText(temp * 0.5f + "\u2103");
			}
		}
	}

	private void mUpdateAirTempRight() {
		// Same conversion as the left side, fed from DATA[12]; the Celsius suffix is written as
		// the two characters "°C" rather than the single ℃ character.
		int temp = DataCanbus.DATA[12];
		int temp_unit = SystemProperties.getInt("persist.fyt.temperature", 0);
		if (this.findViewById(R.id.dj_lexus_air_contorl_tempr_tv) != null) {

			if (temp == -2) {
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_tempr_tv)).setText("LOW");
			} else if (temp == -3) {
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_tempr_tv)).setText("HI");
			} else if (temp_unit == 1) {
				temp = temp + 35;
				temp = (temp * 5 / 10 * 9 / 5) + 32;
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_tempr_tv)).setText(temp + "\u2109");
			} else {
				temp = temp + 35;
				((TextView) this.findViewById(R.id.dj_lexus_air_contorl_tempr_tv)).setText(temp * 0.5f + "°C");
			}
		}
	}

	private void mUpdateAutoOn() {
		// DATA[4] equal to 0 shows the normal drawable, and any nonzero value shows the pressed
		// one; the next four methods follow the same rule for their own slots.
		int acOn = DataCanbus.DATA[4];
		this.findViewById(R.id.air_lexus_auto)
				.setBackgroundResource(acOn == 0 ? R.drawable.ic_dj_lexus_auto_n : R.drawable.ic_dj_lexus_auto_p);
	}

	private void mUpdateDualOn() {
		int acOn = DataCanbus.DATA[5];
		this.findViewById(R.id.air_lexus_dual)
				.setBackgroundResource(acOn == 0 ? R.drawable.ic_dj_lexus_dual_n : R.drawable.ic_dj_lexus_dual_p);
	}

	private void mUpdateAcOn() {
		int acOn = DataCanbus.DATA[2];
		this.findViewById(R.id.dj_lexus_air_control_ac_btn)
				.setBackgroundResource(acOn == 0 ? R.drawable.ic_lexus_ac_n : R.drawable.ic_lexus_ac_p);
	}

	private void mUpdateBlowAutoOn() {
		int power = DataCanbus.DATA[1];
		this.findViewById(R.id.dj_lexus_air_control_power_btn)
				.setBackgroundResource(power == 0 ? R.drawable.ic_lexus_power_n : R.drawable.ic_lexus_power_p);
	}

	private void mUpdateCycle() {
		int cycle = DataCanbus.DATA[3];
		// Only 0 and 1 change the drawable; any other value leaves the current background in
		// place.
		if (cycle == 0) {
			this.findViewById(R.id.dj_lexua_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_lexus_cycle_out);
		} else if (cycle == 1) {
			this.findViewById(R.id.dj_lexua_air_control_cycle_btn)
					.setBackgroundResource(R.drawable.ic_lexus_cycle_inter);
		}
	}

	private void mUpdateFrontDefrost() {
		int front = DataCanbus.DATA[6];
		this.findViewById(R.id.air_lexus_front_defost)
				.setBackgroundResource(front == 0 ? R.drawable.ic_dj_lexus_front_n : R.drawable.ic_dj_lexus_front_p);
	}

	private void mUpdateRearDefrost() {
		int rear = DataCanbus.DATA[14];
		this.findViewById(R.id.air_lexus_rear_defost)
				.setBackgroundResource(rear == 0 ? R.drawable.ic_dj_lexus_rear_n : R.drawable.ic_dj_lexus_rear_p);
	}

	private void mUpdaterAirWindLevelLeft() {
		int level = DataCanbus.DATA[10];
		String str = "";
		// 0 shows "----", 1 to 7 shows "LEAVE n", and any other value, negative or 8 and above,
		// clears the label because str stays empty.
		if (level == 0) {
			str = "----";
		} else if (level > 0 && level < 8) {
			str = "LEAVE " + level;
		}
		((TextView) this.findViewById(R.id.dj_lexus_air_contorl_window_tv)).setText(str);
	}

	private void mUpdaterBlowBodyLeftOn() {
		// Removing the pending callback before posting makes several mode updates arriving within
		// 50 ms collapse into one repaint that uses all three latest values.
		body = DataCanbus.DATA[8];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	private void mUpdaterBlowFootLeftOn() {
		foot = DataCanbus.DATA[9];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	private void mUpdaterBlowWindow() {
		window = DataCanbus.DATA[7];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	/**
	 * Bound to the application's main looper, so mrun touches views on the UI thread.
	 */
	private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
	private Runnable mrun = new Runnable() {
		@Override
		public void run() {
			updateBtnSource();
		}
	};

	private void updateBtnSource() {

		// Only a value of exactly 1 lights a mode button; 0 or any other value shows the normal
		// drawable.
		if (foot == 1) {
			this.findViewById(R.id.dj_lexus_mode_foot_btn).setBackgroundResource(R.drawable.ic_lexus_foot_p);
		} else {
			this.findViewById(R.id.dj_lexus_mode_foot_btn).setBackgroundResource(R.drawable.ic_lexus_foot_n);
		}
		if (body == 1) {
			this.findViewById(R.id.dj_lexus_mode_body_btn).setBackgroundResource(R.drawable.ic_lexus_body_p);
		} else {
			this.findViewById(R.id.dj_lexus_mode_body_btn).setBackgroundResource(R.drawable.ic_lexus_body_n);
		}
		if (window == 1) {
			this.findViewById(R.id.dj_lexus_mode_win_btn).setBackgroundResource(R.drawable.ic_lexus_win_p);
		} else {
			this.findViewById(R.id.dj_lexus_mode_win_btn).setBackgroundResource(R.drawable.ic_lexus_win_n);
		}

	}

}
