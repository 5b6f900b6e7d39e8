/*
 * Runs a climate-control screen: pressing a registered button sends a two-value command to the CAN
 * bus proxy, and change events from the proxy redraw buttons and labels from DataCanbus.DATA.
 * Touches go from onTouch to sendCmd. Vehicle state comes in through the NOTIFY_EVENTS listeners
 * into mNotifyCanbus, which calls the redraw method that reads the DATA index equal to the event
 * code. Listeners are added in onResume and removed in onPause, so redraws only arrive while the
 * screen is in front. The three air-outlet flags are kept in shared fields and redrawn together
 * after a short delay.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class Activity_374_AirCtrl extends Activity implements View.OnTouchListener {

	/**
	 * Static, so every instance shares it; it is true only between onResume and onPause, which
	 * lets other code ask whether this screen is showing.
	 */
	public static boolean mIsFront = false;

	/**
	 * One listener object is registered for every event code in addUpdater. The same reference
	 * must be passed to removeNotify, or it stays registered.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			// Each case calls the method that reads DataCanbus.DATA at the same index as the code;
			// for example, code 153 leads to mUpdaterHotSteer reading DATA[153]. The ints, flts
			// and strs arguments are not used, and codes not listed are ignored.
			switch (updateCode) {
			case 20:
				mUpdateAcMaxOn();
				break;
			case 11:
				mUpdateAutoOn();
				break;
			case 28:
				mUpdateSyncOn();
				break;
			case 12:
				mUpdateCycle();
				break;
			case 25:
				mUpdatePowerOn();
				break;
			case 13:
				mUpdateFrontDefrost();
				break;
			case 14:
				mUpdateRearDefrost();
				break;
			case 21:
				mUpdaterAirWindLevelLeft();
				break;
			case 16:
				mUpdateAirTempLeft();
				break;
			case 24:
				mUpdateAirTempRight();
				break;
			case 17:
				mUpdaterBlowBodyLeftOn();
				break;
			case 18:
				mUpdaterBlowFootLeftOn();
				break;
			case 19:
				mUpdaterBlowWindow();
				break;
			case 22:
				mUpdaterSeatHeatLeft();
				break;
			case 23:
				mUpdaterSeatHeatRight();
				break;
			case 153:
				mUpdaterHotSteer();
				break;
			case 151:
				mUpdaterSeatBlowLeft();
				break;
			case 152:
				mUpdaterSeatBlowRight();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Packs the pair into an int array and sends it as command 6 through the proxy, with no float
	 * or string payload.
	 */
	private void sendCmd(int data0, int data1) {
		DataCanbus.PROXY.cmd(6, new int[]{data0, data1}, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run after this line, because findViewById only finds views of the layout that
		// has been set.
		setContentView(R.layout.layout_0374_xp_daqienuoji_air_control);
		init();
	}

	/**
	 * Attaches this activity as the touch listener of 22 buttons. Each id here needs a matching
	 * case in onTouch; an id without one would reach the default branch and send the pair 0, 0.
	 */
	private void init() {
		findViewById(R.id.air_cycle).setOnTouchListener(this);
		findViewById(R.id.air_front_defog).setOnTouchListener(this);
		findViewById(R.id.air_rear_defog).setOnTouchListener(this);
		findViewById(R.id.air_ac_max).setOnTouchListener(this);
		findViewById(R.id.air_sync).setOnTouchListener(this);
		findViewById(R.id.air_auto).setOnTouchListener(this);
		findViewById(R.id.air_body).setOnTouchListener(this);
		findViewById(R.id.air_body_foot).setOnTouchListener(this);
		findViewById(R.id.air_foot).setOnTouchListener(this);
		findViewById(R.id.air_win_foot).setOnTouchListener(this);
		findViewById(R.id.air_temp_left_plus_btn).setOnTouchListener(this);
		findViewById(R.id.air_temp_left_munits_btn).setOnTouchListener(this);
		findViewById(R.id.air_power).setOnTouchListener(this);
		findViewById(R.id.air_win_minuts_btn).setOnTouchListener(this);
		findViewById(R.id.air_win_plus_btn).setOnTouchListener(this);
		findViewById(R.id.air_temp_right_plus_btn).setOnTouchListener(this);
		findViewById(R.id.air_temp_right_munits_btn).setOnTouchListener(this);
		findViewById(R.id.air_hot_seat_left).setOnTouchListener(this);
		findViewById(R.id.air_blow_seat_left).setOnTouchListener(this);
		findViewById(R.id.air_hot_steer).setOnTouchListener(this);
		findViewById(R.id.air_blow_seat_right).setOnTouchListener(this);
		findViewById(R.id.air_hot_seat_right).setOnTouchListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// Listeners are added each time the screen comes to the front, and onPause removes the
		// same set, keeping add and remove calls paired across repeated pause and resume.
		addUpdater();
		// Passed true while this screen is in front and false again in onPause.
		AirHelper.disableAirWindowLocal(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		// After this call no notifications reach the listener, though a blower redraw already
		// posted to mHandler may still run.
		removeUpdater();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// The view id selects the second command value; every listed button uses 1 as the first
		// value. For example, a press on air_win_plus_btn sends {1, 6}, and air_win_minuts_btn
		// sends {1, 7}.
		int type = v.getId();
		
		int data0 = 0;
		int data1 = 0;
		switch (type) {
		case R.id.air_ac_max:
			data0 = 1;
			data1 = 15;
			break;
		case R.id.air_cycle:
			data0 = 1;
			data1 = 3;
			break;
		case R.id.air_front_defog:
			data0 = 1;
			data1 = 12;
			break;
		case R.id.air_rear_defog:
			data0 = 1;
			data1 = 14;
			break;
		case R.id.air_sync:
			data0 = 1;
			data1 = 13;
			break;
		case R.id.air_auto:
			data0 = 1;
			data1 = 2;
			break;
		case R.id.air_body:
			data0 = 1;
			data1 = 8;
			break;
		case R.id.air_body_foot:
			data0 = 1;
			data1 = 9;
			break;
		case R.id.air_foot:
			data0 = 1;
			data1 = 10;
			break;
		case R.id.air_win_foot:
			data0 = 1;
			data1 = 11;
			break;
		case R.id.air_temp_left_plus_btn:
			data0 = 1;
			data1 = 4;
			break;
		case R.id.air_temp_left_munits_btn:
			data0 = 1;
			data1 = 5;
			break;
		case R.id.air_power:
			data0 = 1;
			data1 = 16;
			break;
		case R.id.air_win_minuts_btn:
			data0 = 1;
			data1 = 7;
			break;
		case R.id.air_win_plus_btn:
			data0 = 1;
			data1 = 6;
			break;
		case R.id.air_temp_right_plus_btn:
			data0 = 1;
			data1 = 20;
			break;
		case R.id.air_temp_right_munits_btn:
			data0 = 1;
			data1 = 21;
			break;
		case R.id.air_hot_seat_left:
			data0 = 1;
			data1 = 17;
			break;
		case R.id.air_blow_seat_left:
			data0 = 1;
			data1 = 22;
			break;
		case R.id.air_hot_steer:
			data0 = 1;
			data1 = 24;
			break;
		case R.id.air_blow_seat_right:
			data0 = 1;
			data1 = 23;
			break;
		case R.id.air_hot_seat_right:
			data0 = 1;
			data1 = 18;
			break;
		default:
			break;
		}

		// Only ACTION_DOWN sends, so a tap sends one command even though later events of the same
		// gesture can also pass through here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			sendCmd(data0, data1);
		}
		
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after this listener.
		return false;
	}

	private void addUpdater() {

		// The second argument is 1 for every code. The codes registered here must match the cases
		// in onNotify and the list in removeUpdater, so a new code has to be added in all three
		// places.
		DataCanbus.NOTIFY_EVENTS[25].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[28].addNotify(mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[17].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[18].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[22].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[23].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[151].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[152].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[153].addNotify(mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[21].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[16].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[24].addNotify(mNotifyCanbus, 1);

	}

	private void removeUpdater() {

		// Removes the same 18 codes that addUpdater registers.
		DataCanbus.NOTIFY_EVENTS[25].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[28].removeNotify(mNotifyCanbus);

		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);

		DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(mNotifyCanbus);

		DataCanbus.NOTIFY_EVENTS[22].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[151].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[152].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[153].removeNotify(mNotifyCanbus);

		DataCanbus.NOTIFY_EVENTS[21].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[16].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[24].removeNotify(mNotifyCanbus);
	}

	private void mUpdaterHotSteer() {
		// A value of 0 shows the normal drawable, and any other value shows the pressed one.
		final int on = DataCanbus.DATA[153];
		findViewById(R.id.air_hot_steer).setBackgroundResource(on == 0 ? R.drawable.ic_hot_steer_all_n : R.drawable.ic_hot_steer_all_p);
	}

	private void mUpdaterSeatBlowRight() {
		// Levels 0 to 2 each pick a drawable. Any other value leaves the current background as it
		// is; the three seat methods below work the same way.
		final int blowlevel = DataCanbus.DATA[152];
		switch (blowlevel) {
		case 0:
			findViewById(R.id.air_blow_seat_right).setBackgroundResource(R.drawable.ic_blow_seat_right_all_lev0);
			break;
		case 1:
			findViewById(R.id.air_blow_seat_right).setBackgroundResource(R.drawable.ic_blow_seat_right_all_lev1);
			break;
		case 2:
			findViewById(R.id.air_blow_seat_right).setBackgroundResource(R.drawable.ic_blow_seat_right_all_lev2);
			break;
		default:
			break;
		}
	}

	private void mUpdaterSeatBlowLeft() {
		final int blowlevel = DataCanbus.DATA[151];
		switch (blowlevel) {
		case 0:
			findViewById(R.id.air_blow_seat_left).setBackgroundResource(R.drawable.ic_blow_seat_left_all_lev0);
			break;
		case 1:
			findViewById(R.id.air_blow_seat_left).setBackgroundResource(R.drawable.ic_blow_seat_left_all_lev1);
			break;
		case 2:
			findViewById(R.id.air_blow_seat_left).setBackgroundResource(R.drawable.ic_blow_seat_left_all_lev2);
			break;
		default:
			break;
		}
	}

	private void mUpdaterSeatHeatRight() {
		final int heatlevel = DataCanbus.DATA[23];
		switch (heatlevel) {
		case 0:
			findViewById(R.id.air_hot_seat_right).setBackgroundResource(R.drawable.ic_hot_seat_right_all_lev0);
			break;
		case 1:
			findViewById(R.id.air_hot_seat_right).setBackgroundResource(R.drawable.ic_hot_seat_right_all_lev1);
			break;
		case 2:
			findViewById(R.id.air_hot_seat_right).setBackgroundResource(R.drawable.ic_hot_seat_right_all_lev2);
			break;
		default:
			break;
		}
	}

	private void mUpdaterSeatHeatLeft() {
		final int heatlevel = DataCanbus.DATA[22];
		switch (heatlevel) {
		case 0:
			findViewById(R.id.air_hot_seat_left).setBackgroundResource(R.drawable.ic_hot_seat_left_all_lev0);
			break;
		case 1:
			findViewById(R.id.air_hot_seat_left).setBackgroundResource(R.drawable.ic_hot_seat_left_all_lev1);
			break;
		case 2:
			findViewById(R.id.air_hot_seat_left).setBackgroundResource(R.drawable.ic_hot_seat_left_all_lev2);
			break;
		default:
			break;
		}
	}

	/** 温度 */
	private void mUpdateAirTempLeft() {
		// DATA[16] holds half-degree steps, with -2 and -3 as LOW and HI markers. For example, 44
		// gives 44 * 0.5f = 22.0 and the text "22.0°C". The label is only updated if the layout
		// contains the view.
		final int temp = DataCanbus.DATA[16];
		if (findViewById(R.id.tx_air_temp_left) != null) {
			if (temp == -2) {
				((TextView) findViewById(R.id.tx_air_temp_left)).setText("LOW");
			} else if (temp == -3) {
				((TextView) findViewById(R.id.tx_air_temp_left)).setText("HI");
			} else {
				((TextView) findViewById(R.id.tx_air_temp_left)).setText(temp * 0.5f + "°C");
			}
		}
	}

	/** 温度 */
	private void mUpdateAirTempRight() {
		// Same mapping as the left side, read from DATA[24]; for example, -3 shows "HI".
		final int temp = DataCanbus.DATA[24];
		if (findViewById(R.id.tx_air_temp_right) != null) {
			if (temp == -2) {
				((TextView) findViewById(R.id.tx_air_temp_right)).setText("LOW");
			} else if (temp == -3) {
				((TextView) findViewById(R.id.tx_air_temp_right)).setText("HI");
			} else {
				((TextView) findViewById(R.id.tx_air_temp_right)).setText(temp * 0.5f + "°C");
			}
		}
	}

	/** sync开关 */
	private void mUpdateSyncOn() {
		final int acOn = DataCanbus.DATA[28];
		// As with the other switches below, 0 selects the normal drawable and any nonzero value
		// selects the pressed one.
		findViewById(R.id.air_sync).setBackgroundResource(acOn == 0 ? R.drawable.ic_sync_all_n : R.drawable.ic_sync_all_p);
	}

	/** auto开关 */
	private void mUpdateAutoOn() {
		final int acOn = DataCanbus.DATA[11];
		findViewById(R.id.air_auto).setBackgroundResource(acOn == 0 ? R.drawable.ic_auto_all_n : R.drawable.ic_auto_all_p);
		
	}

	/** 蒸发器开关 */
	private void mUpdateAcMaxOn() {
		final int acOn = DataCanbus.DATA[20];
		findViewById(R.id.air_ac_max).setBackgroundResource(acOn == 0 ? R.drawable.ic_ac_max_all_n : R.drawable.ic_ac_max_all_p);
	}

	/** 电源 */
	private void mUpdatePowerOn() {
		final int power = DataCanbus.DATA[25];
		findViewById(R.id.air_power).setBackgroundResource(power == 0 ? R.drawable.ic_power_all_n : R.drawable.ic_power_all_p);
	}

	/** 外循环开关 */
	private void mUpdateCycle() {
		final int cycle = DataCanbus.DATA[12];
		findViewById(R.id.air_cycle).setBackgroundResource(cycle == 0 ? R.drawable.ic_cycle_all_n : R.drawable.ic_cycle_all_p);
	}

	/** 前除霜开关 */
	private void mUpdateFrontDefrost() {
		final int front = DataCanbus.DATA[13];
		findViewById(R.id.air_front_defog).setBackgroundResource(front == 0 ? R.drawable.ic_front_defog_all_n : R.drawable.ic_front_defog_all_p);
	}

	/** 后除霜开关 */
	private void mUpdateRearDefrost() {
		final int rear = DataCanbus.DATA[14];
		findViewById(R.id.air_rear_defog).setBackgroundResource(rear == 0 ? R.drawable.ic_rear_defog_all_n : R.drawable.ic_rear_defog_all_p);
	}

	/** 风量 */
	private void mUpdaterAirWindLevelLeft() {
		int level = DataCanbus.DATA[21];
		// The value is clamped to 0..7 before display, so 9 shows " 7 " and -1 shows " 0 ". The
		// spaces pad the number on both sides.
		if (level < 0) {
			level = 0;
		}
		if (level > 7) {
			level = 7;
		}
		final String str = " " + level + " ";
		((TextView) findViewById(R.id.air_winlevel)).setText(str);
	}

	/**
	 * These hold the latest outlet flags from DATA[17], DATA[18] and DATA[19]. They persist
	 * between notifications so updateBtnSource can combine all three, and each is 0 until its
	 * first event arrives.
	 */
	int body = 0;
	int foot = 0;
	int window = 0;
	/** 出风模式.吹身体 */
	private void mUpdaterBlowBodyLeftOn() {
		body = DataCanbus.DATA[17];
		// Each outlet change cancels any pending redraw and schedules a new one 50 ms later. A
		// burst of the three related events therefore produces one redraw with all flags current,
		// instead of briefly showing a mixed state.
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	/** 出风模式.吹脚 */
	private void mUpdaterBlowFootLeftOn() {
		foot = DataCanbus.DATA[18];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	/** 出风模式.吹窗 */
	private void mUpdaterBlowWindow() {
		window = DataCanbus.DATA[19];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	/**
	 * Created on the app's main looper, so mrun runs on the UI thread, where the views may be
	 * changed.
	 */
	private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
	private Runnable mrun = new Runnable() {

		@Override
		public void run() {
			updateBtnSource();
		}
	};
	
	/**
	 * Maps the flag triple to one lit button: body only lights air_body, foot only lights
	 * air_foot, body with foot lights air_body_foot, and foot with window lights air_win_foot. Any
	 * other combination, such as window alone or all three set, leaves all four backgrounds
	 * unchanged.
	 */
	private void updateBtnSource() {
		
		// The branches test exact values 0 and 1, so a flag holding any other number matches none
		// of them.
		if (foot == 0 && body == 1 && window == 0) {// 吹身体
			findViewById(R.id.air_body).setBackgroundResource(R.drawable.ic_body_all_p);
			findViewById(R.id.air_body_foot).setBackgroundResource(R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(R.drawable.ic_win_foot_all_n);
		} else if (foot == 1 && body == 0 && window == 0) {// 吹脚
			findViewById(R.id.air_body).setBackgroundResource(R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(R.drawable.ic_foot_all_p);
			findViewById(R.id.air_win_foot).setBackgroundResource(R.drawable.ic_win_foot_all_n);
		}else if (foot == 1 && body == 1 && window == 0) {// 吹身体和脚
			findViewById(R.id.air_body).setBackgroundResource(R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(R.drawable.ic_body_foot_all_p);
			findViewById(R.id.air_foot).setBackgroundResource(R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(R.drawable.ic_win_foot_all_n);
		}else if (foot == 1 && body == 0 && window == 1) {// 吹脚窗
			findViewById(R.id.air_body).setBackgroundResource(R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(R.drawable.ic_win_foot_all_p);
		}
	}
	
}
