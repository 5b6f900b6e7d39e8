/*
 * Shows climate-control state from the CAN bus data store and sends button presses back as
 * five-byte commands. On resume one listener is registered for event codes 11 to 20, and it is
 * removed on pause. Each notification reads the matching DataCanbus.DATA slot and updates a label
 * or a button background. A click builds one command in which a single byte carries a flag or an
 * encoded value, sends it, and sends an all-zero command 100 ms later. The body, foot and window
 * airflow states share fields and a 50 ms debounce, so their combined button highlight is drawn
 * once.
 */
package com.valdetra.carinfo.rzc.lufengxiaoyao;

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
import com.valdetra.util.HandlerUI;

public class RZCLufengXiaoyaoAirControlAct extends Activity implements View.OnClickListener {

	/**
	 * Set true in onResume and false in onPause, so it reflects whether this screen is in the
	 * foreground.
	 */
	public static boolean mIsFront = false;
	
	/**
	 * Power, auto, front defrost and AC masks go into byte1, while the wind-mode and cycle masks
	 * go into byte3. c_front_defrost and c_wind_mode_foot_wind are both 1 << 4, but they land in
	 * different bytes.
	 */
	int c_power = 1 << 7;	
	int c_auto = 1 << 5;	
	int c_front_defrost = 1 << 4;	
	int c_ac = 1 << 1;	
	int c_wind_mode_foot_wind = 1 << 4;	
	int c_wind_mode_foot = 1 << 3;	
	int c_wind_mode_body_foot = 1 << 2;
	int c_wind_mode_body = 1 << 1;
	int c_cycle = 1;
	
	TextView tvTemp;
	TextView tvWindowLevel;
	
	// Sends the key state, then releases it after 100 ms
	private void sendCmd(int byte1, int byte2, int byte3, int byte4, int byte5) {
		DataCanbus.PROXY.cmd(1, new int[] { byte1, byte2, byte3, byte4, byte5 }, null, null);
		HandlerUI.getInstance().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each click therefore produces two frames. A second click within 100 ms sends its
				// own frame before the first click's zero frame goes out.
				DataCanbus.PROXY.cmd(1, new int[] { 0, 0, 0, 0, 0 }, null, null);
			}
		}, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0439_rzc_lufengxiaoyao_air_control);
		init();
	}

	private void init() {
		tvTemp = (TextView)findViewById(R.id.xp_yl_air_contorl_temp_tv);
		tvWindowLevel = (TextView) findViewById(R.id.xp_yl_air_contorl_window_tv);
		findViewById(R.id.xp_yl_air_control_temp_plus_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_temp_munits_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_ac_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_power_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_cycle_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_window_munits_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_window_plus_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_body_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_body_foot_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_foot_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_foot_window_btn).setOnClickListener(this);
		findViewById(R.id.xp_yl_air_control_blow_front_defost_btn).setOnClickListener(this);
		findViewById(R.id.air_control_auto).setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		addUpdater();
		// Paired with the false call in onPause, so the setting only holds while this screen is in
		// front.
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
	public void onClick(View v) {
		int byte1 = 0;
		int byte2 = 0;
		int byte3 = 0;
		int byte4 = 0;
		int byte5 = 0;
		int temp;
		switch (v.getId()) {
		case R.id.xp_yl_air_control_temp_plus_btn:
			// DATA[20] is a temperature step where -3 shows as HI and -2 as LOW. Pressing plus at
			// HI leaves byte4 at 0, and pressing it at LOW sends 80. Otherwise the next step is
			// encoded as (step + 18) << 2, keeping the top six bits. For example, step 4 becomes
			// 5, which gives 23 << 2 = 92.
			temp = DataCanbus.DATA[20];
			if(temp == -3 || temp == -2){
				if(temp == -2){
					byte4 = 80;
				}
			}else{
				temp = temp + 1;
				byte4 = ((temp + 18) <<2) & 0xFC;
			}
			break;
		case R.id.xp_yl_air_control_temp_munits_btn:
			// Mirror of plus. At LOW byte4 stays 0, and at HI it is 0xC0. For example, step 4
			// becomes 3, which gives 21 << 2 = 84.
			temp = DataCanbus.DATA[20];
			if(temp == -3 || temp == -2){
				if(temp == -3){
					byte4 = 0x3 << 6;
				}
			}else{
				temp = temp - 1;
				byte4 = ((temp + 18) << 2) & 0xFC;
			}
			
			break;
			
		case R.id.xp_yl_air_control_ac_btn:
			byte1 = c_ac;
			break;
		case R.id.xp_yl_air_control_power_btn:
			byte1 = c_power;
			break;
		case R.id.xp_yl_air_control_cycle_btn:
			byte3 = c_cycle;
			break;
		case R.id.xp_yl_air_control_window_munits_btn:
			// The fan level only steps down while above 1 and only steps up while below 7. At a
			// limit the same level is resent. The level goes in the upper nibble of byte2, so
			// level 3 plus becomes 4, which is 0x40.
			temp = DataCanbus.DATA[19];
			if(temp>1){
				temp--;
			}
			byte2 = (temp << 4) & 0xF0;
			break;
		case R.id.xp_yl_air_control_window_plus_btn:
			temp = DataCanbus.DATA[19];
			if(temp<7){
				temp++;
			}
			byte2 = (temp << 4) & 0xF0;
			break;
		case R.id.xp_yl_air_control_body_btn:
			byte3 = c_wind_mode_body;
			break;
		case R.id.xp_yl_air_control_body_foot_btn:
			byte3 = c_wind_mode_body_foot;
			break;
		case R.id.xp_yl_air_control_foot_btn:
			byte3 = c_wind_mode_foot;
			break;
		case R.id.xp_yl_air_control_foot_window_btn:
			byte3 = c_wind_mode_foot_wind;
			break;
		case R.id.xp_yl_air_control_blow_front_defost_btn:
			byte1 = c_front_defrost;
			break;
		case R.id.air_control_auto:
			byte1 = c_auto;
			break;
		// An unmatched id still reaches sendCmd with all five bytes zero.
		default:
			break;
		}
		sendCmd(byte1, byte2, byte3, byte4, byte5);
	}

	private void addUpdater() {
		// One shared listener covers codes 11 to 20. removeUpdater must drop the same set, or the
		// listener stays attached after pause.
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[15].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[18].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[17].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[16].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(mNotifyCanbus, 1);
	}
	
	private void removeUpdater() {
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[16].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(mNotifyCanbus);
	}
	
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			// Each update code reads DATA at the same index. Code 11 drives the power button
			// image.
			switch (updateCode) {
			
			case 20:
				mUpdateAirTempLeft();
				break;
				
			case 11:
				mUpdateBlowAutoOn();
				break;
			case 12:
				mUpdateAcOn();
				break;
			case 13:
				mUpdateCycle();
				break;
			case 14:
				mUpdateAuto();
				break;
			case 15:
				mUpdateFrontDefrost();
				break;
			case 16:
				mUpdaterBlowWindow();
				break;
			case 17:
				mUpdaterBlowBodyLeftOn();
				break;
			case 18:
				mUpdaterBlowFootLeftOn();
				break;
			case 19:
				mUpdaterAirWindLevelLeft();
				break;
			default:
				break;
			}
		}
	};
	
	private void mUpdateAirTempLeft() {
		int temp = DataCanbus.DATA[20];
		if (tvTemp != null) {
			if (temp == -2) {
				tvTemp.setText("LOW");
			} else if (temp == -3) {
				tvTemp.setText("HI");
			} else {
				// Shown in tenths of a degree as 170 + 5 * step. Step 4 gives 190, shown as
				// "19.0℃", and step 5 gives 195, shown as "19.5℃".
				temp = 170 + 5 * temp;
				tvTemp.setText(String.valueOf(temp / 10) + "." + temp % 10 + "℃");
			}
		}
	}
	
	private void mUpdateAcOn() {
		int acOn = DataCanbus.DATA[12];
		// Zero selects the normal image, and any other value selects the pressed one.
		findViewById(R.id.xp_yl_air_control_ac_btn).setBackgroundResource(acOn == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p);
	}

	private void mUpdateBlowAutoOn() {
		int power = DataCanbus.DATA[11];
		findViewById(R.id.xp_yl_air_control_power_btn).setBackgroundResource(power == 0 ? R.drawable.ic_271_power_n : R.drawable.ic_271_power_p);
	}
	
	private void mUpdateCycle() {	
		int cycle = DataCanbus.DATA[13];
		// Values other than 0 or 1 leave the background as it was. The same holds in mUpdateAuto
		// and mUpdateFrontDefrost.
		if (cycle == 0) {
			findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
		} else if (cycle == 1) {
			findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
		}
	}
	
	private void mUpdateAuto() {	
		int auto = DataCanbus.DATA[14];
		if (auto == 0) {
			findViewById(R.id.air_control_auto).setBackgroundResource(R.drawable.ic_fordlieying_auto_n);	
		} else if (auto == 1) {
			findViewById(R.id.air_control_auto).setBackgroundResource(R.drawable.ic_fordlieying_auto_p);
		}
	}
	
	private void mUpdateFrontDefrost() {	
		int auto = DataCanbus.DATA[15];
		if (auto == 0) {
			findViewById(R.id.xp_yl_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_n);	
		} else if (auto == 1) {
			findViewById(R.id.xp_yl_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_p);
		}
	}
	
	private void mUpdaterAirWindLevelLeft() {	
		int level = DataCanbus.DATA[19];
		// Shows the raw DATA[19] level with no scaling.
		String str = "LEAVE " + level;
		tvWindowLevel.setText(str);
	}
	
	/**
	 * Latest airflow flags from DATA[17], DATA[18] and DATA[16]. They stay 0 until their first
	 * notification, and updateBtnSource reads them together.
	 */
	int body;
	int foot;
	int window;
	private void mUpdaterBlowBodyLeftOn() {	
		body = DataCanbus.DATA[17];
		// Removing the pending run before posting restarts the 50 ms timer. Body, foot and window
		// updates that arrive close together then produce one redraw with all three values
		// current.
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}
	private void mUpdaterBlowFootLeftOn() {	
		foot = DataCanbus.DATA[18];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}
	
	private void mUpdaterBlowWindow() {	
		window = DataCanbus.DATA[16];
		mHandler.removeCallbacks(mrun);
		mHandler.postDelayed(mrun, 50);
	}
	
	/**
	 * Bound to the main looper, so updateBtnSource touches views on the UI thread.
	 */
	private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
	private Runnable mrun = new Runnable() {

		@Override
		public void run() {
			updateBtnSource();
		}
	};
	/**
	 * Highlights at most one of the four mode buttons. Body alone lights body, body plus foot
	 * lights body_foot, foot without body or window lights foot, and window plus foot lights
	 * foot_window. For example, body=1, foot=1, window=0 lights only body_foot, and window alone
	 * lights none.
	 */
	private void updateBtnSource() {
		if(body == 1 && foot != 1){
			findViewById(R.id.xp_yl_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_p);
		}else{
			findViewById(R.id.xp_yl_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_n);
		}
		if(body == 1 && foot == 1){
			findViewById(R.id.xp_yl_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_p);
		}else{
			findViewById(R.id.xp_yl_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_n);
		}
		if(foot == 1 && body != 1&&window != 1){
			findViewById(R.id.xp_yl_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_p);
		}else{
			findViewById(R.id.xp_yl_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_n);
		}
		if(window == 1 && foot == 1){
			findViewById(R.id.xp_yl_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_p);
		}else{
			findViewById(R.id.xp_yl_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_n);
		}
	}
}
