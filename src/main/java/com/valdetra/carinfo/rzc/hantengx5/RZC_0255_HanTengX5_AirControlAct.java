/*
 * Runs an air-conditioning control screen that sends button presses as four-byte commands through
 * DataCanbus.PROXY and mirrors the reported climate state back onto the buttons and text views.
 * Each click sets one byte of a command, sends it with code 0x02, and then sends an all-zero
 * command 100 ms later. Between onResume and onPause one listener is attached to twelve DataCanbus
 * notify events. Each event reads its value from DataCanbus.DATA and redraws one button background
 * or text view.
 */
package com.valdetra.carinfo.rzc.hantengx5;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;
import com.valdetra.util.HandlerUI;

public class RZC_0255_HanTengX5_AirControlAct extends Activity implements View.OnClickListener {
	
	/**
	 * Public static, set true in onResume and false in onPause, so other code can tell whether
	 * this screen is in the foreground.
	 */
	public static boolean mIsFront = false;
	
/**
 * Both views are assigned in init during onCreate. The listener is attached later, in onResume, so
 * the update methods can use them without a null check on tvWindowLevel.
 */
TextView tvWindowLevel,tvTemp;
	
	/**
	 * Dispatches on the event code only and ignores the ints, flts and strs arguments, because
	 * each update method reads its own slot of DataCanbus.DATA. Unknown codes do nothing. Codes 27
	 * and 12 both call mUpdateAcOn, which reads slot 12.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			switch ( updateCode ) {
			case 27:
				mUpdateAcOn();
				break;
			case 11:
				mUpdatePowerOn();
				break;
			case 12:
				mUpdateAcOn();
				break;
			case 13:
				mUpdateCycle();
				break;
			case 18:
				mUpdateFrontDefrost();
				break;
			case 17:
				mUpdateRearDefrost();
				break;
			case 22:
				mUpdaterAirWindLevelLeft();
				break;
			case 23:
				mUpdateAirTempLeft();
				break;
			case 21:
				mUpdaterBlowFootLeftOn();
				break;
			case 20:
				mUpdaterBlowBodyLeftOn();
				break;
			case 19:
				mUpdaterBlowWindow();
				break;
			case 15:
				mUpdaterAirAuto();
				break;
			}
			
		}
	};
	
	/**
	 * 发送空调控制数据
	 */
	private void sendCmd(final int data0, final int data1, final int data2,
			final int data3) {
		// Sends the press bytes, then posts a second command of four zeros on HandlerUI after 100
		// ms. Every click schedules its own zero command, and it runs even if the activity has
		// paused by then.
		DataCanbus.PROXY.cmd(0x02, new int[] { data0, data1, data2, data3 },
				null, null);
		HandlerUI.getInstance().postDelayed(new Runnable() {

			@Override
			public void run() {
				DataCanbus.PROXY.cmd(0x02, new int[] { 0, 0, 0, 0 }, null,
						null);
			}
		}, 100);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0255_rzc_hantengx5_air_control);
		init();
	}
	
	/**
	 * Binds the click listener and caches the temperature and fan-level text views that the update
	 * methods write to.
	 */
	private void init(){
		findViewById(R.id.air_hantengx5_front_defost).setOnClickListener(this);
		findViewById(R.id.air_hantengx5_rear_defost).setOnClickListener(this);
		findViewById(R.id.air_hantengx5_acmax).setOnClickListener(this);
		
		//温度
		findViewById(R.id.xp_yl_air_control_temp_plus_btn).setOnClickListener(this);
		tvTemp = (TextView) findViewById(R.id.xp_yl_air_contorl_temp_tv);
		findViewById(R.id.xp_yl_air_control_temp_munits_btn).setOnClickListener(this);
		//ac
		findViewById(R.id.xp_yl_air_control_ac_btn).setOnClickListener(this);
		//开关
		findViewById(R.id.xp_yl_air_control_power_btn).setOnClickListener(this);
		//进气方式
		findViewById(R.id.xp_yl_air_control_cycle_btn).setOnClickListener(this);
		//风量
		findViewById(R.id.xp_yl_air_control_window_munits_btn).setOnClickListener(this);
		tvWindowLevel = (TextView) findViewById(R.id.xp_yl_air_contorl_window_tv);
		findViewById(R.id.xp_yl_air_control_window_plus_btn).setOnClickListener(this);
		
		findViewById(R.id.rzc_hantengx5_air_foot_btn).setOnClickListener(this);
		findViewById(R.id.rzc_hantengx5_air_body_btn).setOnClickListener(this);
		findViewById(R.id.rzc_hantengx5_air_win_btn).setOnClickListener(this);
		findViewById(R.id.rzc_hantengx5_air_mode_btn).setOnClickListener(this);
		findViewById(R.id.rzc_hantengx5_air_auto_btn).setOnClickListener(this);
	}
	
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// Attaching here and detaching in onPause keeps DATA-driven redraws limited to the time
		// the views are on screen.
		addUpdater();
		// Passes true while in front and false in onPause, so the setting never outlives the
		// visible period.
		AirHelper.disableAirWindowLocal(true);
	}

	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		removeUpdater();
	}

	/**
	 * Detaches the listener again when the object is collected. It does not call super.finalize.
	 */
	protected void finalize() throws Throwable {
		removeUpdater();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// All bytes start at zero, and each case sets a single byte. For example, temperature plus
		// sends {0,0,0,0x02} and then {0,0,0,0}. An id with no case sends four zeros.
		int data0 = 0;
		int data1 = 0;
		int data2 = 0;
		int data3 = 0;
		switch (id) {
		case R.id.xp_yl_air_control_temp_plus_btn:
			data3 = 0x02;
			break;
		case R.id.xp_yl_air_control_temp_munits_btn:
			data3 = 1;
			break;
		case R.id.xp_yl_air_control_ac_btn:
			data0 = 0x02;
			break;
		case R.id.xp_yl_air_control_power_btn:
			data0 = 0x80;
			break;
		case R.id.xp_yl_air_control_cycle_btn:
			data2 = 0x01;
			break;
		case R.id.xp_yl_air_control_window_munits_btn:
			data1 = 0x01;
			break;
		case R.id.xp_yl_air_control_window_plus_btn:
			data1 = 0x02;
			break;
		case R.id.air_hantengx5_front_defost:
			//前除霜
			data0 = 0x010;
			break;
		case R.id.air_hantengx5_rear_defost:
			//后除霜
			data1 = 0x04;
			break;
		case R.id.air_hantengx5_acmax:
			data0 = 0x1;
			break;
		case R.id.rzc_hantengx5_air_mode_btn:
			data2 = 0x40;
			break;
		case R.id.rzc_hantengx5_air_auto_btn:
			data0 = 0x20;
			break;
		default:
			break;
		}
		sendCmd(data0, data1, data2, data3);
	}
	
	/**
	 * Registers the same listener on each index handled in onNotify. removeUpdater must list the
	 * same indices, or the listener would stay attached after onPause.
	 */
	private void addUpdater() {
		DataCanbus.NOTIFY_EVENTS[11].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(this.mNotifyCanbus, // 风窗开关
				1);
		DataCanbus.NOTIFY_EVENTS[21].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[15].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[18].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[27].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[17].addNotify(this.mNotifyCanbus,
				1);
		DataCanbus.NOTIFY_EVENTS[22].addNotify(this.mNotifyCanbus,// 风量等级
				1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(this.mNotifyCanbus, // 循环模式
				1);
		DataCanbus.NOTIFY_EVENTS[23].addNotify(this.mNotifyCanbus,
				1);
	}

	private void removeUpdater() {
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[27].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[17].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[22].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(this.mNotifyCanbus);
	}
	
	
	private void mUpdateAirTempLeft() {
		// The raw value is checked before scaling: 0 shows "LOW" and 30 shows "HI". Any other
		// value is tenths of a degree, so 225 shows "22.5°C".
		int temp = DataCanbus.DATA[23];
		if (tvTemp != null) {
			if (temp == 0)
				tvTemp.setText("LOW");
			else if (temp == 30)
				tvTemp.setText("HI");
			else
				tvTemp.setText("" + temp / 10.0f + "°C");
		}
	}
	
	
	
	
	private void mUpdatePowerOn() {
		int acOn = DataCanbus.DATA[11];
		// 0 selects the normal drawable, and any other value selects the pressed one. The defrost,
		// AC and blow-mode methods below follow the same rule.
		findViewById(R.id.xp_yl_air_control_power_btn).setBackgroundResource(acOn == 0 ? R.drawable.ic_271_power_n : R.drawable.ic_271_power_p);
	}
	
	private void mUpdateAcOn() {
		int acOn = DataCanbus.DATA[12];
		findViewById(R.id.xp_yl_air_control_ac_btn).setBackgroundResource(acOn == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p);
	}
	
	private void mUpdateCycle() {
		int cycle = DataCanbus.DATA[13];
		// Values other than 0 and 1 leave the background as it was.
		if (cycle == 0) {
			findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
		} else if (cycle == 1) {
			findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
		}
	}
	private void mUpdateFrontDefrost() {
		int front = DataCanbus.DATA[18];
		findViewById(R.id.air_hantengx5_front_defost).setBackgroundResource(front == 0 ? R.drawable.ic_rzc_hanteengx5_front_n : R.drawable.ic_rzc_hanteengx5_front_p);
	}
	private void mUpdateRearDefrost() {
		int rear = DataCanbus.DATA[17];
		findViewById(R.id.air_hantengx5_rear_defost).setBackgroundResource(rear == 0 ? R.drawable.ic_rzc_hanteengx5_rear_n : R.drawable.ic_rzc_hanteengx5_rear_p);
	}
	
	private void mUpdaterAirWindLevelLeft() {
		int level = DataCanbus.DATA[22];
		String str = "";
		// 0 and negative values give an empty string, 1 to 8 give "LEAVE n", and anything above 8
		// gives "AUTO". For example, 5 shows "LEAVE 5" and 9 shows "AUTO".
		if (level == 0) {
			str = "";
		} else if (level > 0 && level < 9) {
			str = "LEAVE " + level;
		} else if (level > 8) {
			str = "AUTO";
		}
		tvWindowLevel.setText(str);
	}
	
	private void mUpdaterBlowFootLeftOn() {
		// Slot 21 drives the foot button. A zero shows the normal image, and any other value shows
		// the pressed image.
		final int value = DataCanbus.DATA[21];
		final View rlBlowFootLeft = this.findViewById(R.id.rzc_hantengx5_air_foot_btn);
		rlBlowFootLeft.setBackgroundResource(value == 0 ? R.drawable.ic_hantengx5_foot_n:R.drawable.ic_hantengx5_foot_p);
	}
	
	private void mUpdaterBlowBodyLeftOn() {
		final int value = DataCanbus.DATA[20];
		final View rlBlowBodyLeft = this.findViewById(R.id.rzc_hantengx5_air_body_btn);
		rlBlowBodyLeft.setBackgroundResource(value == 0 ? R.drawable.ic_hantengx5_body_n:R.drawable.ic_hantengx5_body_p);
	}
	
	private void mUpdaterBlowWindow() {
		// Slot 19 is registered in addUpdater next to the window-switch comment and drives the
		// window button's image.
		final int value = DataCanbus.DATA[19];
		final View rlWin = this.findViewById(R.id.rzc_hantengx5_air_win_btn);
		rlWin.setBackgroundResource(value == 0 ? R.drawable.ic_hantengx5_win_n:R.drawable.ic_hantengx5_win_p);
	}
	
	private void mUpdaterAirAuto() {
		// Slot 15 drives the auto button, which sends 0x20 in byte 0 when clicked.
		final int value = DataCanbus.DATA[15];
		final View rlAir = this.findViewById(R.id.rzc_hantengx5_air_auto_btn);
		rlAir.setBackgroundResource(value == 0 ? R.drawable.ic_hantengx5_auto_n:R.drawable.ic_hantengx5_auto_p);
	}
}
