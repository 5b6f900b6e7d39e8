/*
 * Runs a climate control screen that shows air conditioning state from the CAN bus data array and
 * sends control commands when buttons are pressed. From onResume to onPause it registers one
 * listener on ten notify events. Each event code matches a DataCanbus.DATA index; the listener
 * routes it to an updater that reads that slot and refreshes a text view or a button background.
 * Clicks call KlcFunc.C_AIR_CONTROL_CMD with a command byte and a value, and toggle buttons derive
 * their value from the current DATA slot. The three airflow fields are shared by their updaters
 * and a delayed runnable that redraws five mode buttons together.
 */
package com.valdetra.carinfo.klc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class KlcAirControlAct extends Activity implements View.OnClickListener {
	/**
	 * Static flag that is true only between onResume and onPause, so other code can check whether
	 * this screen is in front.
	 */
	public static boolean mIsFront = false;
	/**
	 * body, foot and window keep the last values read from DATA[79], DATA[80] and DATA[78];
	 * updateBtnSource treats only the value 1 as active.
	 */
	int body = 0;
	int foot = 0;
	int window = 0;

	/**
	 * The ints, flts and strs arguments are ignored, because each updater reads its own DATA slot;
	 * codes without a case do nothing.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			switch (updateCode) {
			case 80:
				mUpdaterBlowFootLeftOn();
				break;
			case 78:
				mUpdaterBlowWindow();
				break;
			case 79:
				mUpdaterBlowBodyLeftOn();
				break;
			case 72:
				mUpdateAcOn();
				break;
			case 83:
				mUpdateAirTempLeft();
				break;
			case 84:
				mUpdateAirTempRight();
				break;
			case 110:
				mUpdateSyncOn();
				break;
			case 76:
				mUpdateAirAutoOn();
				break;
			case 75:
				mUpdateCycle();
				break;
			case 82:
				mUpdaterAirWindLevelLeft();
				break;
			}
		}
	};
	/**
	 * Bound to the application's main looper, so the delayed airflow redraw runs on the UI thread.
	 */
	private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_klc_control_set);
		init();
	}

	private void init() {
		findViewById(R.id.klc_air_control_temp_plus_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_temp_munits_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_ac_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_auto_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_cycle_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_window_munits_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_window_plus_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_body_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_body_foot_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_foot_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_foot_window_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_blow_front_defost_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_righttemp_plus_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_righttemp_munits_btn).setOnClickListener(this);
		findViewById(R.id.klc_air_control_sync_btn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called with true here and with false in onPause, so the two calls are paired over the
		// time the screen is in front.
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
		// Listeners are attached only while the screen is visible, so notifications never update
		// views of a paused activity.
		addUpdater();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AirHelper.disableAirWindowLocal(false);
		mIsFront = false;
		removeUpdater();
	}

	@Override
	protected void finalize() throws Throwable {
		// Removes the listener again when the object is collected, as a fallback if onPause never
		// ran.
		removeUpdater();
	}

	@Override
	public void onClick(View v) {
		// For commands 0x0B, 0x0C and 0x0D, plus buttons send 1 and minus buttons send 2, while
		// the airflow mode buttons send 0xff as their value.
		switch(v.getId()){
		case R.id.klc_air_control_window_munits_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0B, 0x02);
			break;
		case R.id.klc_air_control_window_plus_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0B, 0x01);
			break;
		case R.id.klc_air_control_temp_plus_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0C, 0x01);
			break;
		case R.id.klc_air_control_temp_munits_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0C, 0x02);
			break;
		case R.id.klc_air_control_body_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x09, 0xff);
			break;
		case R.id.klc_air_control_ac_btn:
			// Sends 1 when DATA[72] is 0 and sends 0 for any other value, so any nonzero state is
			// treated as on and turned off.
			int acon = DataCanbus.DATA[72];
			KlcFunc.C_AIR_CONTROL_CMD(0x02, acon==0?1:0);
			break;
		case R.id.klc_air_control_auto_btn:
			// Same toggle rule as the AC button, based on DATA[76].
			KlcFunc.C_AIR_CONTROL_CMD(0x04, DataCanbus.DATA[76]==0?1:0);
			break;
		case R.id.klc_air_control_cycle_btn:
			int cycle = DataCanbus.DATA[75];
			// Only 0 and 1 send a command, the opposite state; any other value sends nothing.
			if(cycle == 1){
				KlcFunc.C_AIR_CONTROL_CMD(0x07, 0x00);
			}else if(cycle == 0){
				KlcFunc.C_AIR_CONTROL_CMD(0x07, 0x01);
			}
			break;
		case R.id.klc_air_control_body_foot_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x21, 0xff);
			break;
		case R.id.klc_air_control_foot_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0A, 0xff);
			break;
		case R.id.klc_air_control_foot_window_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x22, 0xff);
			break;
		case R.id.klc_air_control_blow_front_defost_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x05, 0xff);
			break;
		case R.id.klc_air_control_sync_btn:
			// Same toggle rule, based on DATA[110].
			KlcFunc.C_AIR_CONTROL_CMD(0x0F, DataCanbus.DATA[110]==0?1:0);
			break;
		case R.id.klc_air_control_righttemp_plus_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0D, 0x01);
			break;
		case R.id.klc_air_control_righttemp_munits_btn:
			KlcFunc.C_AIR_CONTROL_CMD(0x0D, 0x02);
			break;
		default:
			break;
		}
	}

	/**
	 * The ten indexes here must match the cases in onNotify and the indexes in removeUpdater, or
	 * an event is either never handled or never unregistered.
	 */
	private void addUpdater() {
		DataCanbus.NOTIFY_EVENTS[83]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[84]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[72]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[76]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[75]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[82]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[79]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[80]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[78]
				.addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[110]
				.addNotify(mNotifyCanbus, 1);
	}

	/**
	 * Mirrors addUpdater index for index, so the same listener is detached from every event it
	 * joined.
	 */
	private void removeUpdater() {
		DataCanbus.NOTIFY_EVENTS[83]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[84]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[72]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[76]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[75]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[82]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[79]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[80]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[78]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[110]
				.removeNotify(mNotifyCanbus);
	}

	/**
	 * Right temperature decoding works as follows: 254 shows LOW, 255 shows HI, and any other raw
	 * value counts half degrees. For example, 45 becomes 225 and is shown as 22.5°C. If the view
	 * is missing, nothing is set.
	 */
	private void mUpdateAirTempRight() {
		int temp = DataCanbus.DATA[84];
		TextView mTemp = (TextView) findViewById(R.id.klc_air_contorl_righttemp_tv);
		if(mTemp==null){
		}else{
			if(temp == 254){
				((TextView) findViewById(R.id.klc_air_contorl_righttemp_tv)).setText("LOW");
			}else if(temp == 255){
				((TextView) findViewById(R.id.klc_air_contorl_righttemp_tv)).setText("HI");
			}else{
				temp *= 5;
				((TextView) findViewById(R.id.klc_air_contorl_righttemp_tv)).setText(temp/10.0f+"°C");
			}
		}
		
	}

	/**
	 * Same decoding as the right side, using DATA[83] and the left temperature view.
	 */
	private void mUpdateAirTempLeft() {
		int temp = DataCanbus.DATA[83];
		TextView mTemp = (TextView) findViewById(R.id.klc_air_contorl_temp_tv);
		if(mTemp==null){
		}else{
			if(temp == 254){
				((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText("LOW");
			}else if(temp == 255){
				((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText("HI");
			}else{
				temp *= 5;
				((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText(temp/10.0f+"°C");
			}
		}
		
		
	}

	private void mUpdateSyncOn() {
		int acon = DataCanbus.DATA[110];
		// Any nonzero sync value shows the pressed drawable.
		findViewById(R.id.klc_air_control_sync_btn).setBackgroundResource(
				acon == 0 ? R.drawable.ic_bz408_air_dual_n
						: R.drawable.ic_bz408_air_dual_p);
	}

	private void mUpdateAcOn() {
		int acon = DataCanbus.DATA[72];
		findViewById(R.id.klc_air_control_ac_btn).setBackgroundResource(
				acon == 0 ? R.drawable.ic_klc_ac_n
						: R.drawable.ic_klc_ac_p);
	}

	private void mUpdateAirAutoOn() {
		// Only exactly 1 shows the pressed auto drawable; every other value shows the normal one.
		if(DataCanbus.DATA[76]==1){
			findViewById(R.id.klc_air_control_auto_btn).setBackgroundResource(R.drawable.ic_klc_auto_p);
		}else{
			findViewById(R.id.klc_air_control_auto_btn).setBackgroundResource(R.drawable.ic_klc_auto_n);
		}
	}

	private void mUpdateCycle() {
		int cycle = DataCanbus.DATA[75];
		// Values other than 0 and 1 leave the current background unchanged.
		if(cycle == 1){
			findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
		}else if(cycle == 0){
			findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
		}
	}

	/**
	 * Wind level mapping: 0 shows OFF, 1 to 18 show the level number, and anything above 18 shows
	 * AUTO. For example, 5 becomes "LEVEL 5" and 19 becomes "AUTO". A negative value falls through
	 * every branch and leaves the text empty.
	 */
	private void mUpdaterAirWindLevelLeft() {
		int mTemp = DataCanbus.DATA[82];
		String mWind = "";
		if (mTemp == 0) {
			mWind = "OFF";
		} else if (mTemp > 0 && mTemp < 19) {
			mWind = "LEVEL " + mTemp;
		} else if (mTemp > 18) {
			mWind = "AUTO";
		}
		((TextView) findViewById(R.id.klc_air_contorl_window_tv)).setText(mWind);
	}

	
	private void mUpdaterBlowBodyLeftOn() {
		// Each airflow update stores its value and pushes the pending redraw back by 50 ms. A
		// burst of events 79, 80 and 78 therefore ends in a single redraw that sees all three
		// values.
		body = DataCanbus.DATA[79];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	
	private void mUpdaterBlowFootLeftOn() {
		foot = DataCanbus.DATA[80];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}

	
	private void mUpdaterBlowWindow() {
		window = DataCanbus.DATA[78];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
		
	}

	private Runnable mrun = new Runnable() {
		@Override
		public void run() {
			updateBtnSource();
		}
	};

	/**
	 * Five buttons are lit from the three flags. For body=1, foot=1, window=0, only body_foot is
	 * pressed: body is off because foot is 1, and foot is off because body is 1. For window=1,
	 * foot=1, only foot_window is pressed. For body=1, foot=0, window=1, both body and front
	 * defrost are pressed.
	 */
	private void updateBtnSource(){
		if(body==1&&foot!=1){
			findViewById(R.id.klc_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_p);
		}else{
			findViewById(R.id.klc_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_n);
		}
		
		if(body==1&&foot==1){
			findViewById(R.id.klc_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_p);
		}else{
			findViewById(R.id.klc_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_n);
		}
		
		if(foot==1&&body!=1&&window!=1){
			findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_p);
		}else{
			findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_n);
		}
		
		if(window==1&&foot==1){
			findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_p);
		}else{
			findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_n);
		}
		
		if(window==1&&foot!=1){
			findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_p);
		}else{
			findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_n);
		}
	}


}
