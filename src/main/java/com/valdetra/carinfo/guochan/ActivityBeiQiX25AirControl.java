/*
 * Shows and drives a car climate control panel: touches on its buttons become commands sent
 * through DataCanbus.PROXY, and state pushed over the bus repaints the buttons and readouts. While
 * the screen is in the foreground, between onResume and onPause, one listener is registered on a
 * set of NOTIFY_EVENTS slots. Each notification reads the current value from DataCanbus.DATA at
 * the same index and picks a drawable, a text or a fan-level image. Touch handling maps the
 * touched view to a command code and sends it with 1 on press and 0 on release, so the bus side
 * receives both edges of each touch.
 */
package com.valdetra.carinfo.guochan;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class ActivityBeiQiX25AirControl extends Activity implements
		View.OnTouchListener {

	/**
	 * Static and public, so other classes can read it; it is set true in onResume and false in
	 * onPause.
	 */
	public static boolean mIsFront = false; /** 当前界面是否在前台显示 */

	IUiNotify mCanbusNotify = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] intValues,
				float[] floatValues, String[] strValues) {
			// The value is taken from DataCanbus.DATA indexed by the update code itself; the array
			// arguments of the callback are not used.
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			// The on/off cases share one rule: a value of 0 selects the _n drawable, and any
			// non-zero value selects the _p drawable.
			case 27:
				if (value == 0) {
					findViewById(R.id.klc_air_control_ac_btn).setBackgroundResource(R.drawable.ic_beiqi_ac_n);
				} else {
					findViewById(R.id.klc_air_control_ac_btn).setBackgroundResource(R.drawable.ic_beiqi_ac_p);
				}

				break;
			case 23:
				if (value == 0) {
					findViewById(R.id.klc_air_control_power_btn).setBackgroundResource(R.drawable.ic_beiqi_power_n);
				} else {
					findViewById(R.id.klc_air_control_power_btn).setBackgroundResource(R.drawable.ic_beiqi_power_p);
				}

				break;
			case 28:
				if (value == 0) {
					findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_beiqi_cycle_n);
				} else {
					findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_beiqi_cycle_p);
				}
				break;
			case 30:
				// 窗前挡风
				if (value == 0) {
					findViewById(R.id.klc_air_control_front_defrost).setBackgroundResource(R.drawable.ic_beiqi_front_n);
				} else {
					findViewById(R.id.klc_air_control_front_defrost).setBackgroundResource(R.drawable.ic_beiqi_front_p);
				}
				break;
			case 29:
				// 窗后除霜
				if (value == 0) {
					findViewById(R.id.klc_air_control_rear_defrost).setBackgroundResource(R.drawable.ic_beiqi_rear_n);
				} else {
					findViewById(R.id.klc_air_control_rear_defrost).setBackgroundResource(R.drawable.ic_beiqi_rear_p);
				}
				break;
			case 37:
				// 吹头
				if (findViewById(R.id.mdo_btn_puff_head) != null) {
					findViewById(R.id.mdo_btn_puff_head).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_blow_win_n
									: R.drawable.ic_beiqi_blow_win_p);
				}
				break;
			case 36:
				// 吹腰
				if (findViewById(R.id.mdo_btn_puff_body) != null) {
					findViewById(R.id.mdo_btn_puff_body).setBackgroundResource(value == 0 ? R.drawable.mdo_puff_body
									: R.drawable.mdo_puff_body_p);
				}
				break;
			case 35:
				// 吹脚
				if (findViewById(R.id.mdo_btn_puff_foot) != null) {
					findViewById(R.id.mdo_btn_puff_foot).setBackgroundResource(value == 0 ? R.drawable.mdo_puff_foot
									: R.drawable.mdo_puff_foot_p);
				}
				break;
			case 33:
				// The text reads auto only when the value is exactly 1; any other value clears it.
				if (findViewById(R.id.mdo_tv_win_auto) != null) {
					((TextView) findViewById(R.id.mdo_tv_win_auto))
							.setText(value == 1 ? "auto" : "");
				}
				break;
			case 39:
				// The helper reads DATA[39] again rather than using value, giving the same result.
				mUpdaterAirWindLevelLeft();
				break;
			case 40:
				// The values -1, -2 and -3 are mapped to fixed texts; any other value is taken as
				// tenths of a degree, so 225 is shown as 22.5 ℃.
				if (value == -2) {
					((TextView) findViewById(R.id.klc_air_contorl_temp_tv))
							.setText("LOW");
				} else if (value == -3) {
					((TextView) findViewById(R.id.klc_air_contorl_temp_tv))
							.setText("HIGHT");
				} else if (value == -1) {
					((TextView) findViewById(R.id.klc_air_contorl_temp_tv))
							.setText("NONE");
				} else {
					((TextView) findViewById(R.id.klc_air_contorl_temp_tv))
							.setText((value / 10.0f) + " ℃");
				}
				break;
			}

		}
	};

	/**
	 * 风速图案
	 */
	public int[] mDrawableId = new int[] { R.drawable.ic_bz408_air_wind_level_0, R.drawable.ic_bz408_air_wind_level_1,
			R.drawable.ic_bz408_air_wind_level_2, R.drawable.ic_bz408_air_wind_level_3, R.drawable.ic_bz408_air_wind_level_4,
			R.drawable.ic_bz408_air_wind_level_5, R.drawable.ic_bz408_air_wind_level_6, R.drawable.ic_bz408_air_wind_level_7,
			R.drawable.ic_bz408_air_wind_level_8 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_395_beiqix25);
		// Listeners are attached only after setContentView, because findViewById returns views
		// only from the inflated layout.
		initListener();
	}

	/**
	 * 初始化气候监听器
	 */
	private void initListener() {
		findViewById(R.id.klc_air_control_temp_munits_btn).setOnTouchListener(this); // 温度减
		findViewById(R.id.klc_air_control_temp_plus_btn).setOnTouchListener(this);
		findViewById(R.id.klc_air_control_window_munits_btn).setOnTouchListener(this); // 风速减
		findViewById(R.id.klc_air_control_window_plus_btn).setOnTouchListener(this);
		findViewById(R.id.klc_air_control_power_btn).setOnTouchListener(this); // 电源
		findViewById(R.id.klc_air_control_ac_btn).setOnTouchListener(this); // AC
		findViewById(R.id.klc_air_control_cycle_btn).setOnTouchListener(this); // 内循环
		findViewById(R.id.klc_air_control_front_defrost).setOnTouchListener(this); // 前除雾
		findViewById(R.id.klc_air_control_rear_defrost).setOnTouchListener(this); // 后除雾
		findViewById(R.id.klc_air_control_mode_btn).setOnTouchListener(this); // 模式
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// This is called with true here and with false in onPause, so the two calls bracket the
		// time this screen is visible.
		AirHelper.disableAirWindowLocal(true);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AirHelper.disableAirWindowLocal(false);
		removeNotify();
		mIsFront = false;
	}

	private void setAirControl(int cmd, int value) {
		// The first argument is fixed at 0; cmd and value are passed through unchanged.
		DataCanbus.PROXY.cmd(0, cmd, value);
	}

	// CAN推送事件监听
	private void addNotify() {
		// This list must match the one in removeNotify, otherwise the listener stays registered
		// after the screen is paused. Slot 69 has no case in onNotify, so its notifications change
		// nothing on screen; its value is read from DATA in onTouch instead.
		DataCanbus.NOTIFY_EVENTS[23].addNotify(mCanbusNotify, 1); // 电源
		DataCanbus.NOTIFY_EVENTS[27].addNotify(mCanbusNotify, 1); // ac
		DataCanbus.NOTIFY_EVENTS[28].addNotify(mCanbusNotify, 1); // 内外循环
		DataCanbus.NOTIFY_EVENTS[40].addNotify(mCanbusNotify, 1); // 温度显示
		DataCanbus.NOTIFY_EVENTS[39].addNotify(mCanbusNotify, 1); // 风速显示
		DataCanbus.NOTIFY_EVENTS[33].addNotify(mCanbusNotify, 1); // 吹窗模式auto和吹风模式
		DataCanbus.NOTIFY_EVENTS[37].addNotify(mCanbusNotify, 1); // 吹头
		DataCanbus.NOTIFY_EVENTS[36].addNotify(mCanbusNotify, 1); // 吹腰
		DataCanbus.NOTIFY_EVENTS[35].addNotify(mCanbusNotify, 1); // 吹脚
		DataCanbus.NOTIFY_EVENTS[30].addNotify(mCanbusNotify, 1); // 窗前挡风
		DataCanbus.NOTIFY_EVENTS[29].addNotify(mCanbusNotify, 1); // 窗后除霜
		DataCanbus.NOTIFY_EVENTS[69].addNotify(mCanbusNotify, 1); // 风扇模式
	}

	// CAN推送事件监听
	private void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(mCanbusNotify); // 电源
		DataCanbus.NOTIFY_EVENTS[27].removeNotify(mCanbusNotify); // ac
		DataCanbus.NOTIFY_EVENTS[28].removeNotify(mCanbusNotify); // 内外循环
		DataCanbus.NOTIFY_EVENTS[40].removeNotify(mCanbusNotify); // 温度显示
		DataCanbus.NOTIFY_EVENTS[39].removeNotify(mCanbusNotify); // 风速显示
		DataCanbus.NOTIFY_EVENTS[33].removeNotify(mCanbusNotify); // 吹窗模式auto和吹风模式
		DataCanbus.NOTIFY_EVENTS[37].removeNotify(mCanbusNotify); // 吹头
		DataCanbus.NOTIFY_EVENTS[36].removeNotify(mCanbusNotify); // 吹腰
		DataCanbus.NOTIFY_EVENTS[35].removeNotify(mCanbusNotify); // 吹脚
		DataCanbus.NOTIFY_EVENTS[29].removeNotify(mCanbusNotify); // 窗后除霜
		DataCanbus.NOTIFY_EVENTS[30].removeNotify(mCanbusNotify); // 窗前挡风
		DataCanbus.NOTIFY_EVENTS[69].removeNotify(mCanbusNotify); // 风扇模式
	}

	/**
	 * 风速
	 */

	void mUpdaterAirWindLevelLeft() {
		// Levels 0 to 8 index the nine entries of mDrawableId, so level 3 shows wind_level_3. A
		// value outside that range leaves the previous image in place.
		int level = DataCanbus.DATA[39];
		if (
				findViewById(R.id.klc_air_contorl_window_tv) != null
				&&
				level > -1 && level < 9) {
			findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[level]);
		}
	}

	/**
	 * Both fields are overwritten by each touch. cmd is not reset, so it keeps the last code that
	 * was set.
	 */
	int touchState = -1;
	int cmd = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any action other than DOWN or UP, such as ACTION_MOVE, keeps -1, and that -1 is still
		// sent as the value.
		touchState = -1;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchState = 1;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchState = 0;
		}

		switch (v.getId()) {
		case R.id.klc_air_control_temp_plus_btn:
			cmd = 13; // 温度加
			break;
		case R.id.klc_air_control_temp_munits_btn:
			cmd = 14; // 温度减
			break;
		case R.id.klc_air_control_window_plus_btn:
			cmd = 11; // 风速加
			break;
		case R.id.klc_air_control_window_munits_btn:
			cmd = 12; // 风速减
			break;
		case R.id.klc_air_control_power_btn:
			cmd = 1; // 电源
			break;
		case R.id.klc_air_control_ac_btn:
			cmd = 2; // ac
			break;
		case R.id.klc_air_control_cycle_btn:
			cmd = 7; // 内循环
			break;
		case R.id.klc_air_control_front_defrost:
			cmd = 5; // 前除霜
			break;
		case R.id.klc_air_control_rear_defrost:
			cmd = 6; // 后除霜
			break;
		case R.id.klc_air_control_mode_btn:
			// The mode command depends on DATA[1000]. When it equals one of the two listed values,
			// DATA[69] selects the code: 6 gives 27, 5 gives 28, 12 gives 29, and anything else
			// gives 26. Every other DATA[1000] value sends 21.
			if (DataCanbus.DATA[1000] == 1311115 || DataCanbus.DATA[1000] == 2032011) {
				if (DataCanbus.DATA[69] == 6)
					cmd = 27; // switch puff mode
				else if (DataCanbus.DATA[69] == 5)
					cmd = 28; // switch puff mode
				else if (DataCanbus.DATA[69] == 12)
					cmd = 29; // switch puff mode
				else
					cmd = 26; // switch puff mode
			} else {
				cmd = 21; // switch puff mode
			}
			break;
		default:
			break;
		}
		setAirControl(cmd, touchState);
		// Returning true consumes the event, so the view keeps receiving the UP that follows a
		// DOWN.
		return true;
	}

}
