/*
 * Shows a climate-control panel for a vehicle CAN bus: it sends button presses and displays the
 * state that comes back. Touches on the panel's controls go out through DataCanbus.PROXY as a
 * press (7, n) and then the release (7, 0). Incoming state arrives as notifications, and each
 * update code is also the DataCanbus.DATA index that its updater reads. Listeners are attached in
 * onResume and detached in onPause, so notifications are received only while the screen is
 * resumed. Changes to the airflow mode are stored in three fields and redrawn once on the main
 * thread, 50 ms after the last of them.
 */
package com.valdetra.carinfo.hc.rongwei950;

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

public class HC_Rongwei950_AirControlActi extends Activity implements
		View.OnTouchListener {
	/**
	 * Set true in onResume and false in onPause. Because the field is static, it holds whatever
	 * the last instance to resume or pause wrote.
	 */
	public static boolean mIsFront = false;

	/**
	 * Dispatches by update code, and every handled code equals the DATA slot its updater reads.
	 * For example, code 13 leads to mUpdateAirTempLeft reading DATA[13]. The ints, flts and strs
	 * arguments are never read. Codes without a case, such as 4 and 12 registered in addUpdater,
	 * fall to default and change nothing.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			switch (updateCode) {
			// 更新电源开关
			case 1:
				mUpdatePowerOn();
				break;
			// 更新 空调开关
			case 2:
				mUpdateACOn();
				break;
			// 更新 循环状态
			case 3:
				mUpdateCycle();
				break;

			// 更新 风量级别（左侧）
			case 5:
				mUpdaterAirWindLevelLeft();
				break;

			// 更新 后除霜
			case 6:
				mUpdateRearDefrost();
				break;

			// 更新AUTO
			case 7:
				mUpdateAutoOn();
				break;

			// 更新SYNC
			case 8:
				mUpdateSyncOn();
				break;

			// 更新 吹吹窗指示
			case 9:
				mUpdaterBlowWindow();
				break;

			case 10:
				mUpdaterBlowBodyLeftOn();
				break;

			case 11:
				mUpdaterBlowFootLeftOn();
				break;

			// 更新 空调温度（左侧）
			case 13:
				mUpdateAirTempLeft();
				break;
			// 更新 空调温度（右侧）
			case 14:
				mUpdateAirTempRight();
				break;
			// 更新 空调信息 - 座椅加热
			case 15:
				mUpdaterSeatHeatLeft();
				break;

			case 16:
				mUpdaterSeatHeatRight();
				break;

			// 更新前除霜
			case 17:
				mUpdateFrontDefrost();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Always passes 0 as the first argument and null for the last two. Every caller in this class
	 * passes key 7, so only value tells the buttons apart, and value 0 is the release that onTouch
	 * sends.
	 */
	private void sendCmd(int key, int value) {
		DataCanbus.PROXY.cmd(0, new int[] { key, value }, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up each control by id and would
		// call setOnTouchListener on null without it.
		setContentView(R.layout.layout_0439_hc_rong950_air_control);
		this.init();
	}

	/**
	 * 初始化控件点击事件
	 */
	private void init() {

		// All these controls share this activity as their listener, and onTouch tells them apart
		// by view id.
		findViewById(R.id.air_sync).setOnTouchListener(this);
		findViewById(R.id.air_body).setOnTouchListener(this);
		findViewById(R.id.air_body_foot).setOnTouchListener(this);
		findViewById(R.id.air_foot).setOnTouchListener(this);
		findViewById(R.id.air_win_foot).setOnTouchListener(this);
		findViewById(R.id.air_xts_seathot_left).setOnTouchListener(this);
		findViewById(R.id.air_xts_auto).setOnTouchListener(this);
		findViewById(R.id.air_xts_cycle).setOnTouchListener(this);
		findViewById(R.id.air_xts_ac).setOnTouchListener(this);
		findViewById(R.id.air_xts_seathot_right).setOnTouchListener(this);

		findViewById(R.id.dj_xts_air_temp_left_plus_btn).setOnTouchListener(
				this);
		findViewById(R.id.dj_xts_air_temp_left_munits_btn).setOnTouchListener(
				this);
		findViewById(R.id.dj_xts_air_front).setOnTouchListener(this);
		findViewById(R.id.dj_xts_air_power).setOnTouchListener(this);
		findViewById(R.id.dj_xts_air_win_minuts_btn)
				.setOnTouchListener(this);
		findViewById(R.id.dj_xts_air_win_plus_btn).setOnTouchListener(this);
		findViewById(R.id.dj_xts_air_temp_right_plus_btn).setOnTouchListener(
				this);
		findViewById(R.id.dj_xts_air_temp_right_munits_btn)
				.setOnTouchListener(this);
		findViewById(R.id.dj_xts_air_rear).setOnTouchListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;

		// Each attach here is matched by removeUpdater in onPause, so no new notifications reach
		// this activity while it is paused.
		this.addUpdater();
		// Passed true here and false in onPause, so the two calls bracket the resumed period.
		AirHelper.disableAirWindowLocal(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		this.removeUpdater();
	}

	/**
	 * Every listed control sends one key on ACTION_DOWN and the shared release (7, 0) on
	 * ACTION_UP or ACTION_CANCEL, so a press and its release always go out as a pair. Other
	 * actions such as ACTION_MOVE send nothing.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// key and value stay 0 when the touched view has no case below.
		int key = 0, value = 0;
		int id = v.getId();
		switch (id) {
		case R.id.dj_xts_air_temp_left_plus_btn: {
			key = 7;
			value = 4;
		}
			break;
		case R.id.dj_xts_air_temp_left_munits_btn: {
			key = 7;
			value = 5;
		}
			break;
		case R.id.dj_xts_air_win_minuts_btn: {
			key = 7;
			value = 7;
		}
			break;
		case R.id.dj_xts_air_win_plus_btn: {
			key = 7;
			value = 6;
		}
			break;
		case R.id.dj_xts_air_temp_right_plus_btn: {
			key = 7;
			value = 20;
		}
			break;
		case R.id.dj_xts_air_temp_right_munits_btn: {
			key = 7;
			value = 21;
		}
			break;
		case R.id.air_xts_cycle: {
			key = 7;
			value = 3;
		}
			break;
		case R.id.air_xts_ac: {
			key = 7;
			value = 1;
		}
			break;
		case R.id.air_xts_auto: {
			key = 7;
			value = 2;
		}
			break;
		case R.id.dj_xts_air_front:{
			key = 7;
			value = 12;
		}
			break;
		case R.id.air_sync:{
			key = 7;
			value = 13;
		}
			break;
		case R.id.air_body:{
			key = 7;
			value = 8;
		}
			break;
		case R.id.air_body_foot:{
			key = 7;
			value = 9;
		}
			break;
		case R.id.air_foot:{
			key = 7;
			value = 11;
		}
			break;
		case R.id.air_win_foot:{
			key = 7;
			value = 10;
		}
			break;
		// Registered views without a case, such as the seat-heat, power and rear buttons set up in
		// init, keep key 0 and value 0. ACTION_DOWN still sends that pair, followed by the usual
		// release.
		default:
			break;
		}

		// The release is sent on ACTION_UP, or ACTION_CANCEL, for any touched view, whatever key it
		// pressed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.sendCmd(key, value);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 松开按键时发送释放命令
			this.sendCmd(7, 0);
		}

		// Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
		// Later events of the same gesture reach this listener only if that handling takes
		// ACTION_DOWN.
		return false;
	}

	/**
	 * 添加回调监听
	 */
	private void addUpdater() {
		// Every index subscribed here has a matching removeNotify in removeUpdater. A new index
		// needs both lines, or the listener stays registered after onPause.
		DataCanbus.NOTIFY_EVENTS[1].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[2].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[3].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[14]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[5]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[6]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[7].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[8].addNotify(
				mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[10]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[9]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[17]
					.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[15]
					.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[16]
					.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[4]
						.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12]
						.addNotify(mNotifyCanbus, 1);
	}

	/**
	 * 移除回调监听
	 */
	private void removeUpdater() {
		DataCanbus.NOTIFY_EVENTS[1].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[2].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[3].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[5].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[6].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[16].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[4].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
	}

	/**
	 * 空调回调监听区
	 */

	// 电源开关
	private void mUpdatePowerOn() {
		// Only 0 selects the _n drawable, and any nonzero value counts as on and selects _p. The
		// other on/off updaters below follow the same rule.
		int power = DataCanbus.DATA[1];
		findViewById(R.id.dj_xts_air_power).setBackgroundResource(
				power == 0 ? R.drawable.ic_xts_power_n
						: R.drawable.ic_xts_power_p);
	}

	// 空调开关
	private void mUpdateACOn() {
		int power = DataCanbus.DATA[2];
		findViewById(R.id.air_xts_ac).setBackgroundResource(
				power == 0 ? R.drawable.ic_xts_ac_n : R.drawable.ic_xts_ac_p);
	}

	// 循环
	private void mUpdateCycle() {
		int cycle = DataCanbus.DATA[3];
		findViewById(R.id.air_xts_cycle).setBackgroundResource(
				cycle == 0 ? R.drawable.ic_xts_cycle_n
						: R.drawable.ic_xts_cycle_p);
	}

	// 风量级别（左侧）
	private void mUpdaterAirWindLevelLeft() {
		// The value is clamped to 0..8 before display, so a raw 12 shows as " 8 " and a raw -1 as
		// " 0 ".
		int level = DataCanbus.DATA[5];
		if (level < 0) {
			level = 0;
		}
		if (level > 8) {
			level = 8;
		}
		String str = " " + level + " ";
		((TextView) findViewById(R.id.dj_xts_air_winlevel)).setText(str);
	}

	// 后除霜
	private void mUpdateRearDefrost() {
		int rear = DataCanbus.DATA[6];
		findViewById(R.id.dj_xts_air_rear).setBackgroundResource(
				rear == 0 ? R.drawable.ic_xts_rear_n : R.drawable.ic_xts_rear_p);
	}

	// AUTO
	private void mUpdateAutoOn() {
		int acOn = DataCanbus.DATA[7];
		findViewById(R.id.air_xts_auto).setBackgroundResource(
				acOn == 0 ? R.drawable.ic_xts_auto_n : R.drawable.ic_xts_auto_p);
	}

	// SYNC
	private void mUpdateSyncOn() {
		int acOn = DataCanbus.DATA[8];
		findViewById(R.id.air_sync).setBackgroundResource(
				acOn == 0 ? R.drawable.ic_sync_all_n : R.drawable.ic_sync_all_p);
	}

	//前除霜
	private void mUpdateFrontDefrost() {
		int front = DataCanbus.DATA[17];
		findViewById(R.id.dj_xts_air_front).setBackgroundResource(
				front == 0 ? R.drawable.ic_xts_front_n : R.drawable.ic_xts_front_p);
	}

	// 座椅加热（右侧）
	private void mUpdaterSeatHeatRight() {
		int heatlevel = DataCanbus.DATA[16];

		// Only levels 0 to 3 have a drawable. Any other value leaves the previous background in
		// place.
		switch (heatlevel) {
		case 0:
			findViewById(R.id.air_xts_seathot_right).setBackgroundResource(
					R.drawable.ic_xts_seatwin_right_level0);
			break;
		case 1:
			findViewById(R.id.air_xts_seathot_right).setBackgroundResource(
					R.drawable.ic_xts_seatwin_right_level1);
			break;
		case 2:
			findViewById(R.id.air_xts_seathot_right).setBackgroundResource(
					R.drawable.ic_xts_seatwin_right_level2);
			break;
		case 3:
			findViewById(R.id.air_xts_seathot_right).setBackgroundResource(
					R.drawable.ic_xts_seatwin_right_level3);
			break;
		default:
			;
			break;
		}
	}

	// 座椅加热（左侧）
	private void mUpdaterSeatHeatLeft() {
		int heatlevel = DataCanbus.DATA[15];
		// Same mapping as the right seat: values outside 0 to 3 leave the background unchanged.
		switch (heatlevel) {
		case 0:
			findViewById(R.id.air_xts_seathot_left).setBackgroundResource(
					R.drawable.ic_xts_seathot_left_level0);
			break;
		case 1:
			findViewById(R.id.air_xts_seathot_left).setBackgroundResource(
					R.drawable.ic_xts_seathot_left_level1);
			break;
		case 2:
			findViewById(R.id.air_xts_seathot_left).setBackgroundResource(
					R.drawable.ic_xts_seathot_left_level2);
			break;
		case 3:
			findViewById(R.id.air_xts_seathot_left).setBackgroundResource(
					R.drawable.ic_xts_seathot_left_level3);
			break;
		default:
			;
			break;
		}
	}

	// 空调温度（左侧）
	private void mUpdateAirTempLeft() {
		int temp = DataCanbus.DATA[13];
		String str = "";
		// If the layout lacks this TextView, the whole update is skipped rather than throwing.
		if (findViewById(R.id.dj_xts_air_temp_left) != null) {

			// -2 and -3 are checked before the conversion because the formula would otherwise turn
			// them into 15.0 and 14.5 °C.
			if (temp == -2) {
				((TextView) findViewById(R.id.dj_xts_air_temp_left))
						.setText("LOW");
			} else if (temp == -3) {
				((TextView) findViewById(R.id.dj_xts_air_temp_left))
						.setText("HI");
			} else {
				// 每级0.5°C，从16°C起
				temp = (temp * 5) + 160;
				// The value is in tenths of a degree. For example, raw 5 gives 5*5+160 = 185, and
				// 185*0.1f prints as 18.5°C. Raw 0 gives 16.0°C.
				float degree = temp * 0.1f;
				str += degree + "°C";
				((TextView) findViewById(R.id.dj_xts_air_temp_left))
						.setText(str);
			}
		}

	}

	// 空调温度（右侧）
	private void mUpdateAirTempRight() {
		int temp = DataCanbus.DATA[14];
		String str = "";
		if (findViewById(R.id.dj_xts_air_temp_right) != null) {

			if (temp == -2) {
				((TextView) findViewById(R.id.dj_xts_air_temp_right))
						.setText("LOW");
			} else if (temp == -3) {
				((TextView) findViewById(R.id.dj_xts_air_temp_right))
						.setText("HI");
			} else {
				// Same conversion as the left side: raw 4 gives 180 tenths, shown as 18.0°C.
				temp = temp * 5 + 160;
				float degree = temp * 0.1f;
				str = "" + degree;
				str += "°C";
				((TextView) findViewById(R.id.dj_xts_air_temp_right))
						.setText(str);
			}
		}

	}

	// 吹体（左侧）
	private void mUpdaterBlowBodyLeftOn() {
		// Stores the flag and reschedules the redraw. Removing the pending callback first means a
		// burst of body, foot and window notifications within 50 ms produces one updateBtnSource
		// that sees all three new values.
		body = DataCanbus.DATA[10];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	// 吹脚（左侧）
	private void mUpdaterBlowFootLeftOn() {
		// Same store-and-reschedule as the body update, so foot changes join the same pending
		// redraw.
		foot = DataCanbus.DATA[11];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}
	//  吹吹窗
	private void mUpdaterBlowWindow(){
		// Same store-and-reschedule, for the window flag.
		window = DataCanbus.DATA[9];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}
	/**
	 * These hold the last airflow flags from DATA[10], DATA[11] and DATA[9]. The three updaters
	 * write them and updateBtnSource reads them, and each starts at 0.
	 */
	int body = 0;
	int foot = 0;
	int window = 0;
	/**
	 * Bound to the application's main looper, so mrun, and the view changes it makes, run on the
	 * UI thread whichever thread posted it.
	 */
	private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
	private void updateBtnSource() {
		// Four flag combinations each highlight one mode button and reset the other three: body
		// only, foot only, body and foot, and foot and window. Any other combination, such as all
		// zero or window alone, matches no branch and leaves the current backgrounds as they are.
		if (foot == 0 && body == 1 && window == 0) {
			findViewById(R.id.air_body).setBackgroundResource(
					R.drawable.ic_body_all_p);
			findViewById(R.id.air_body_foot).setBackgroundResource(
					R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(
					R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(
					R.drawable.ic_win_foot_all_n);
		} else if (foot == 1 && body == 0 && window == 0) {
			findViewById(R.id.air_body).setBackgroundResource(
					R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(
					R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(
					R.drawable.ic_foot_all_p);
			findViewById(R.id.air_win_foot).setBackgroundResource(
					R.drawable.ic_win_foot_all_n);
		} else if (foot == 1 && body == 1 && window == 0) {
			findViewById(R.id.air_body).setBackgroundResource(
					R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(
					R.drawable.ic_body_foot_all_p);
			findViewById(R.id.air_foot).setBackgroundResource(
					R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(
					R.drawable.ic_win_foot_all_n);
		} else if (foot == 1 && body == 0 && window == 1) {
			findViewById(R.id.air_body).setBackgroundResource(
					R.drawable.ic_body_all_n);
			findViewById(R.id.air_body_foot).setBackgroundResource(
					R.drawable.ic_body_foot_all_n);
			findViewById(R.id.air_foot).setBackgroundResource(
					R.drawable.ic_foot_all_n);
			findViewById(R.id.air_win_foot).setBackgroundResource(
					R.drawable.ic_win_foot_all_p);
		}
	}

	/**
	 * A single shared instance, so removeCallbacks in the airflow updaters can cancel a redraw
	 * that is already pending before posting the next one.
	 */
	private Runnable mrun = new Runnable() {
		public void run() {
			updateBtnSource();
		}
	};
}
