/*
 * Runs a climate-control screen that sends touch commands over the canbus proxy and redraws its
 * buttons from values held in DataCanbus.DATA. The layout, the command bytes and some image
 * choices depend on IsXPAir, which compares DATA[1000] with five fixed values. onTouch maps a
 * pressed view to one command byte and sends it on ACTION_DOWN. While the activity is resumed,
 * mNotifyCanbus is registered on twenty NOTIFY_EVENTS slots, and each update code calls the
 * mUpdate method that reads the DATA slot with the same number. onResume and onPause must stay
 * paired so that the registration and the local air-window disable are both undone; the static
 * mInstance and mIsFront let other code see this activity.
 */
package com.valdetra.carinfo.air;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemProperties;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

/**
 * The activity is its own touch listener, so every control button goes through onTouch.
 */
public class Air_Activity_XP_YL_RAM1500_UI extends Activity  implements View.OnTouchListener
{

	/**
	 * Holds the last created instance. It is set at the end of onCreate, after the views are
	 * wired, and onPause does not reset it.
	 */
	public static Air_Activity_XP_YL_RAM1500_UI mInstance;
	/**
	 * True only between onResume and onPause.
	 */
	public static boolean mIsFront;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Chooses one of two layouts. init and several updaters check some ids for null, so either
		// layout can leave those buttons out.
		if (IsXPAir()) {
			setContentView(R.layout.layout_0455_air_xp_yl_ram1500_ui);
		} else {
			setContentView(R.layout.layout_0455_air_xp_yl_ram1500_ui_low);
		}

		init();
		mInstance = this;
	}
	/**
	 * Evaluated again on every call, so each touch and each redraw follows the current DATA[1000].
	 * It is true only when that value equals one of the five listed constants, and false for
	 * anything else, including zero.
	 */
	private boolean IsXPAir() {
		return ((DataCanbus.DATA[1000] == 0x650176) || (DataCanbus.DATA[1000] == 0x680176) || (DataCanbus.DATA[1000] == 0x6e0176) || (DataCanbus.DATA[1000] == 0x6b0176)|| (DataCanbus.DATA[1000] == 0x6f0176)
				
				);
	}
	/**
	 * Sets this activity as the touch listener. Ids wrapped in null checks are optional in the
	 * layout; the other ids are looked up without a check, so both layouts must contain them.
	 */
	private void init(){
		findViewById(R.id.air_sp_temp_left_plus).setOnTouchListener(this);
		findViewById(R.id.air_sp_temp_left_munits).setOnTouchListener(this);
		
		if (findViewById(R.id.air_sp_blow_mode_plus) != null)
			findViewById(R.id.air_sp_blow_mode_plus).setOnTouchListener(this); 

		if (findViewById(R.id.air_sp_blow_body_foot) != null)
			findViewById(R.id.air_sp_blow_body_foot).setOnTouchListener(this); 
		if (findViewById(R.id.air_sp_blow_foot) != null)
			findViewById(R.id.air_sp_blow_foot).setOnTouchListener(this); 
		if (findViewById(R.id.air_sp_blow_body) != null)
			findViewById(R.id.air_sp_blow_body).setOnTouchListener(this); 
		if (findViewById(R.id.air_sp_blow_foot_win) != null)
			findViewById(R.id.air_sp_blow_foot_win).setOnTouchListener(this);
		
		findViewById(R.id.air_sp_temp_right_plus).setOnTouchListener(this);
		findViewById(R.id.air_sp_temp_right_munits).setOnTouchListener(this);
		findViewById(R.id.air_sp_wind_minuts).setOnTouchListener(this);
		findViewById(R.id.air_sp_wind_plus).setOnTouchListener(this);
		findViewById(R.id.air_sp_seatwind_left).setOnTouchListener(this);
		findViewById(R.id.air_sp_seatheat_left).setOnTouchListener(this);
		findViewById(R.id.air_sp_power).setOnTouchListener(this);
		findViewById(R.id.air_sp_seatheat_right).setOnTouchListener(this);
		findViewById(R.id.air_sp_seatwind_right).setOnTouchListener(this);
		findViewById(R.id.air_sp_sync).setOnTouchListener(this);
		findViewById(R.id.air_sp_front).setOnTouchListener(this);
		findViewById(R.id.air_sp_auto).setOnTouchListener(this);
		findViewById(R.id.air_sp_ac).setOnTouchListener(this);
		findViewById(R.id.air_sp_rear).setOnTouchListener(this);
		findViewById(R.id.air_sp_cycle).setOnTouchListener(this);
		if (findViewById(R.id.air_sp_acmax) != null)
			findViewById(R.id.air_sp_acmax).setOnTouchListener(this);
		if (findViewById(R.id.air_sp_steer) != null)
			findViewById(R.id.air_sp_steer).setOnTouchListener(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		// Paired with removeUpdater in onPause, so canbus updates reach this activity only while
		// it is resumed.
		addUpdater();
		
		// Turns off the local air window while this screen is shown; onPause passes false to turn
		// it back on.
		AirHelper.disableAirWindowLocal(true);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		
		AirHelper.disableAirWindowLocal(false);
		removeUpdater();
		// Clears the ConstAllAirData.JumpNewAir flag when the screen is left.
		ConstAllAirData.JumpNewAir = false;
	}
	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
	
		int id = v.getId();
		// 0xff means no command. It is the default for ids that no case matches, and also the
		// value some cases choose for the model that has no such button.
		int cmd = 0xff;
		switch (id) {
		case R.id.air_sp_temp_left_plus:
			// Each case gives one byte for the XP set and another for other models. For example,
			// left temperature plus sends 0x04 on XP and 0x09 otherwise.
			cmd = IsXPAir() ? 0x04 : 0x09;
			break;
		case R.id.air_sp_temp_left_munits:
			cmd = IsXPAir() ? 0x05 : 0x0a;
			break;
		case R.id.air_sp_blow_mode_plus:
			// On XP models the mode cycle button resolves to 0xff and sends nothing; XP uses the
			// direct blow buttons further down instead.
			cmd = IsXPAir() ? 0xff : 0x11;
			break;
		
		case R.id.air_sp_wind_minuts:
			cmd = IsXPAir() ? 0x07 :0x15;
			break;
		case R.id.air_sp_wind_plus:
			cmd = IsXPAir() ? 0x06 :0x14;
			break;
			
		case R.id.air_sp_temp_right_plus:
			cmd = IsXPAir() ? 0x14 :0x0b;
			break;
		case R.id.air_sp_temp_right_munits:
			cmd = IsXPAir() ? 0x15 : 0x0c;
			break;
		case R.id.air_sp_seatheat_left:
			cmd = IsXPAir() ? 0x11 : 0x0d;
			break;
		case R.id.air_sp_seatwind_left:
			cmd = IsXPAir() ? 0x16 : 0x2d;
			break;
		case R.id.air_sp_power:
			cmd = IsXPAir() ? 0x10 : 0x01;
			break;
		case R.id.air_sp_seatwind_right:
			cmd = IsXPAir() ? 0x17 : 0x2e;
			break;
		case R.id.air_sp_seatheat_right:
			cmd = IsXPAir() ? 0x12 : 0x0e;
			break;
		case R.id.air_sp_front:
			cmd = IsXPAir() ? 0x0c : 0x03;
			break;
		case R.id.air_sp_auto:
			cmd = IsXPAir() ? 0x02 : 0x02;
			break;
		case R.id.air_sp_ac:
			cmd = IsXPAir() ? 0x01 : 0x10;
			break;
		case R.id.air_sp_rear:
			cmd = IsXPAir() ? 0x0e : 0x04;
			break;
		case R.id.air_sp_cycle:
			cmd = IsXPAir() ? 0x03 : 0x23;
			break;
		// The direct blow-direction buttons, acmax and steer have commands only for XP. On other
		// models they resolve to 0xff and are ignored.
		case R.id.air_sp_blow_foot:
			cmd = IsXPAir() ? 0x0a : 0xff;
			break;
		case R.id.air_sp_blow_body:
			cmd = IsXPAir() ? 0x08 : 0xff ;
			break;
		case R.id.air_sp_blow_body_foot:
			cmd = IsXPAir() ? 0x09 : 0xff ;
			break;
		case R.id.air_sp_blow_foot_win:
			cmd = IsXPAir() ? 0x0b : 0xff ;
			break;
		case R.id.air_sp_acmax:
			cmd = IsXPAir() ? 0x0f : 0xff;
			break;
		case R.id.air_sp_steer:
			cmd = IsXPAir() ? 0x18 : 0xff;
			break;
		case R.id.air_sp_sync:
			cmd = IsXPAir() ? 0x0d : 0x08;
			break;
		}
		// An unknown view, or a 0xff mapping, returns here before anything is sent.
		if (cmd == 0xff) {
			return false;
		}
			
		// Only ACTION_DOWN sends, so one press sends one command; move and up events send nothing.
		switch (motionEvent.getAction() ) {
		case MotionEvent.ACTION_DOWN:
			if (IsXPAir()) {
				// XP models send command 6 with the pair {0x1, cmd}; other models send command
				// 0x18 with just {cmd}. For example, AC on XP gives cmd(6, {1, 0x01}), and without
				// XP it gives cmd(0x18, {0x10}).
				DataCanbus.PROXY.cmd(6,new int[] {0x1, cmd}, null, null);
			} else {
				DataCanbus.PROXY.cmd(0x18,new int[] {cmd}, null, null);
			}
			break;
		}
		
		// Returns false even after a command was sent, so this listener does not consume the
		// touch.
		return false;
	}

	/**
	 * Dispatches on the update code, and each code equals the DATA index the called method reads;
	 * for example, code 27 redraws the left temperature from DATA[27]. Code 21 also redraws power,
	 * because non-XP power state comes from DATA[21]. Code 37 redraws both temperatures, because
	 * both read their unit flag from DATA[37].
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {

			if (updateCode == 11) {
				mUpdateAcOn();
			}
			if (updateCode == 53) {
				mUpdateAcMaxOn();
			}
			if (updateCode == 12) {
				mUpdateCycle();
			}
			if (updateCode == 13) {
				mUpdateAuto();
			}
			if (updateCode == 62) {
				mUpdateSync();
			}
			if (updateCode == 0x42) {
				mUpdateSteer();
			}
			if (updateCode == 0x10) {
				mUpdateRearDefrost();
			}
			if (updateCode == 0x41) {
				mUpdateFrontDefrost();
			}
			if (updateCode == 10) {
				mUpdatePower();
			}

			if (updateCode == 21) {
				mUpdaterAirWindLevelLeft();
				mUpdatePower();
			}
			if (updateCode == 27) {
				mUpdateAirTempLeft();
			}
			if (updateCode == 28) {
				mUpdateTempRight();
			}
			if (updateCode == 37) {
				mUpdateAirTempLeft();
				mUpdateTempRight();
			}

			if (updateCode == 29) {
				mUpdateHeatLeft();
			}
			if (updateCode == 30) {
				mUpdateHeatRight();
			}
			if (updateCode == 31) {
				mUpdateBlowLeft();
			}
			if (updateCode == 32) {
				mUpdateBlowRight();
			}
			// Codes 18, 19 and 20 share one redraw, because the mode image depends on all three
			// flags together.
			if (updateCode == 18 || updateCode == 19 || updateCode == 20) {
				updateBlowModeLeft();
			}

		}
	};
	/**
	 * Registers the callback on the same twenty codes that onNotify handles, passing 1 as the
	 * second argument each time. A code added to onNotify must also be added here and in
	 * removeUpdater.
	 */
	private void addUpdater() {
		// 设置的增加更新事件
		DataCanbus.NOTIFY_EVENTS[10].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[62].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[53].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x42].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x41].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x10].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[27].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[28].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[37].addNotify(this.mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[29].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[31].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[32].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[30].addNotify(this.mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[18].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[21].addNotify(this.mNotifyCanbus, 1);
	}

	/**
	 * Removes the same twenty registrations that addUpdater makes; the two lists must be kept in
	 * step.
	 */
	private void removeUpdater() {
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[62].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[53].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x42].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x41].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x10].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[27].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[28].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[37].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[29].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[30].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[31].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[32].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(this.mNotifyCanbus);
	}

	/**
	 * Reads the raw value from DATA[27] and the unit flag from DATA[37]. A raw 0 or -2 shows LO,
	 * -3 shows HI and -1 shows NO. Any other value is scaled to tenths, then printed as a whole
	 * number or with one decimal.
	 */
	private void mUpdateAirTempLeft() {

		int data = DataCanbus.DATA[27];
		int units = DataCanbus.DATA[37];
		if (findViewById(R.id.tv_air_temp_left) != null)
			switch (data) {
			case 0:
			case -2:
				((TextView) findViewById(R.id.tv_air_temp_left)).setText("LO");
				break;
			case -3:
				((TextView) findViewById(R.id.tv_air_temp_left)).setText("HI");
				break;
			case -1:
				((TextView) findViewById(R.id.tv_air_temp_left)).setText("NO");
				break;
			default: {
				// On XP, unit 1 or the temperature property set to 1 scales by 10, and otherwise
				// the value is scaled by 5; raw 44 becomes 220 and prints 22.0. On other models
				// with the property set to 1, an offset is added: raw 5 gives 270 + 50 = 320,
				// printed as 32.
				if(IsXPAir())
				{
					if (units == 0) {
						if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1)
							data *= 10;
						else
							data *= 5;
					} else {
						data *= 10;
					}
				}else {
					if (SystemProperties.getInt("persist.fyt.temperature", 0)  == 1)
						data = 270 + data *10;
					else
						data *= 5;
				}

				// Prints a whole number when the property is 1 or units is 1. Otherwise it prints
				// tenths with one decimal, so 225 prints 22.5.
				if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1 || units == 1)
					((TextView) findViewById(R.id.tv_air_temp_left)).setText(String.valueOf(data / 10));
				else
					((TextView) findViewById(R.id.tv_air_temp_left)).setText(data / 10 + "." + data % 10);

			}
				break;
			}
	}

	/**
	 * Uses the same mapping as mUpdateAirTempLeft, but reads DATA[28] and writes
	 * tv_air_temp_right. A change to one method should be mirrored in the other.
	 */
	private void mUpdateTempRight() {

		int data = DataCanbus.DATA[28];
		int units = DataCanbus.DATA[37];
		if (findViewById(R.id.tv_air_temp_right) != null)
			switch (data) {
			case 0:
			case -2:
				((TextView) findViewById(R.id.tv_air_temp_right)).setText("LO");
				break;
			case -3:
				((TextView) findViewById(R.id.tv_air_temp_right)).setText("HI");
				break;
			case -1:
				((TextView) findViewById(R.id.tv_air_temp_right)).setText("NO");
				break;
			default: {
				if(IsXPAir())
				{
					if (units == 0) {
						if (SystemProperties.getInt("persist.fyt.temperature", 0)== 1)
							data *= 10;
						else
							data *= 5;
					} else {
						data *= 10;
					}
				}else {
					if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1)
						data = 270 + data *10;
					else
						data *= 5;
				}

				if (SystemProperties.getInt("persist.fyt.temperature", 0)  == 1 || units == 1)
					((TextView) findViewById(R.id.tv_air_temp_right)).setText(String.valueOf(data / 10));
				else
					((TextView) findViewById(R.id.tv_air_temp_right)).setText(data / 10 + "." + data % 10);

			}
				break;
			}
	}

	/**
	 * Picks the fan level image from DATA[21]. When DATA[1000] equals one of three listed values,
	 * the four-step image set covers levels 0 to 4; otherwise the seven-step set covers 0 to 7. A
	 * value outside the range leaves the background unchanged. air_sp_wind_lev is not
	 * null-checked, so both layouts need it.
	 */
	private void mUpdaterAirWindLevelLeft() {

		int data = DataCanbus.DATA[21];
		if (DataCanbus.DATA[1000] == 0x630176 || DataCanbus.DATA[1000] == 0x660176 || DataCanbus.DATA[1000] == 0x690176){

			switch (data) {
			case 0:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_4wind_0);
				break;
			case 1:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_4wind_1);
				break;
			case 2:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_4wind_2);
				break;
			case 3:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_4wind_3);
				break;
			case 4:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_4wind_4);
				break;
			}
		}else {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_0);
				break;
			case 1:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_1);
				break;
			case 2:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_2);
				break;
			case 3:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_3);
				break;
			case 4:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_4);
				break;
			case 5:
				findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_5);
				break;
				case 6:
					findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_6);
					break;
				case 7:
					findViewById(R.id.air_sp_wind_lev).setBackgroundResource(R.drawable.ic_air_lzyl_gmscreen_7wind_7);
					break;
			}
		}


	}

	/**
	 * Shows left seat heat levels 0 to 3 from DATA[29]. On XP models levels 2 and 3 use swapped
	 * images (2 shows seatheat_3 and 3 shows seatheat_2); other models map them straight. Any
	 * other value leaves the image unchanged.
	 */
	private void mUpdateHeatLeft() {

		int data = DataCanbus.DATA[29];
		if(IsXPAir())
		{
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_3);
				break;
			case 3:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_2);
				break;
			}
		}else {

			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_2);
				break;
			case 3:
				findViewById(R.id.air_sp_seatheat_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_3);
				break;
			}
		}
	}

	/**
	 * Shows left seat ventilation from DATA[31] with the same pattern as seat heat, including the
	 * swap of levels 2 and 3 on XP.
	 */
	private void mUpdateBlowLeft() {

		int data = DataCanbus.DATA[31];
		if (IsXPAir()) {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_3);
				break;
			case 3:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_2);
				break;
			}
		}else {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_2);
				break;
			case 3:
				findViewById(R.id.air_sp_seatwind_left).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_3);
				break;
			}
		}
	}

	/**
	 * Shows right seat heat from DATA[30] with the right-hand image set and the same XP swap.
	 */
	private void mUpdateHeatRight() {

		int data = DataCanbus.DATA[30];
		if(IsXPAir())
		{
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right3);
				break;
			case 3:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right2);
				break;
			}
		}else {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right2);
				break;
			case 3:
				findViewById(R.id.air_sp_seatheat_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatheat_right3);
				break;
			}
		}
	}

	/**
	 * Shows right seat ventilation from DATA[32] with the same XP swap.
	 */
	private void mUpdateBlowRight() {

		int data = DataCanbus.DATA[32];
		if (IsXPAir()) {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right3);
				break;
			case 3:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right2);
				break;
			}
		}else {
			switch (data) {
			case 0:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right0);
				break;
			case 1:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right1);
				break;
			case 2:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right2);
				break;
			case 3:
				findViewById(R.id.air_sp_seatwind_right).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_seatwind_right3);
				break;
			}
		}
	}
	/**
	 * For the two-state buttons from here on, zero shows the _n image and any nonzero value shows
	 * the _p image.
	 */
	private void mUpdateSync() {
		int data = DataCanbus.DATA[62];
		findViewById(R.id.air_sp_sync).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_sync_n : R.drawable.ic_lzyl_gmscreen_sync_p);
	}

	/**
	 * Steer and acmax are null-checked because these buttons are optional in the layout.
	 */
	private void mUpdateSteer() {
		int data = DataCanbus.DATA[0x42];
		if (findViewById(R.id.air_sp_steer) != null)
		findViewById(R.id.air_sp_steer).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_steer_n : R.drawable.ic_lzyl_gmscreen_steer_p);
	}
	private void mUpdateAuto() {
		int data = DataCanbus.DATA[13];
		findViewById(R.id.air_sp_auto).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_auto_n : R.drawable.ic_lzyl_gmscreen_auto_p);
	}

	private void mUpdateAcOn() {
		int data = DataCanbus.DATA[11];

		findViewById(R.id.air_sp_ac).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_ac_n : R.drawable.ic_lzyl_gmscreen_ac_p);
	}

	private void mUpdateAcMaxOn() {
		int data = DataCanbus.DATA[53];
		if (findViewById(R.id.air_sp_acmax) != null)
			findViewById(R.id.air_sp_acmax).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_acmax_n : R.drawable.ic_lzyl_gmscreen_acmax_p);
	}
	
	/**
	 * Cycle works differently: only an exact 1 shows the pressed image, and any other value,
	 * including 2, shows normal.
	 */
	private void mUpdateCycle() {
		int data = DataCanbus.DATA[12];
		if (data == 1) {
			findViewById(R.id.air_sp_cycle).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_cycle_p);
		} else {
			findViewById(R.id.air_sp_cycle).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_cycle_n);
		}
	}

	/**
	 * Reads DATA[16], which is the same slot as update code 0x10 that triggers this method.
	 */
	private void mUpdateRearDefrost() {
		int data = DataCanbus.DATA[16];
		findViewById(R.id.air_sp_rear).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_rear_n : R.drawable.ic_lzyl_gmscreen_rear_p);
	}

	private void mUpdateFrontDefrost() {
		int data = DataCanbus.DATA[0x41];
		findViewById(R.id.air_sp_front).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_front_n : R.drawable.ic_lzyl_gmscreen_front_p);
	}

	/**
	 * XP models read power state from DATA[10]. Other models use the fan level in DATA[21], so the
	 * power button lights whenever that level is nonzero.
	 */
	private void mUpdatePower() {
		int data = DataCanbus.DATA[10];
		if (!IsXPAir()) {
			data = DataCanbus.DATA[21];
		}

		findViewById(R.id.air_sp_power).setBackgroundResource(data == 0 ? R.drawable.ic_lzyl_gmscreen_power_n : R.drawable.ic_lzyl_gmscreen_power_p);

	}

	// 风向更新
	private void updateBlowModeLeft() {
		// Packs the three flags into a 3-bit mode: window is bit 2 (value 4), body is bit 1 (value
		// 2) and foot is bit 0 (value 1). Only an exact 1 sets a bit. For example, window=1,
		// body=0, foot=1 gives mode 5.
		int mode = 0;
		int window = DataCanbus.DATA[0x12];
		int body = DataCanbus.DATA[0x13];
		int foot = DataCanbus.DATA[0x14];

		if (window == 1) {
			mode = mode | 1 << 2;
		} else {
			mode = mode & 0xfffffffb;
		}
		if (body == 1) {
			mode = mode | 1 << 1;
		} else {
			mode = mode & 0xfffffffd;
		}
		if (foot == 1) {
			mode = mode | 1;
		} else {
			mode = mode & 0xfffffffe;
		}

		// An indicator is shown for any nonzero flag, while a mode bit needs exactly 1. So a flag
		// of 2 shows its indicator but leaves its bit clear.
		if (findViewById(R.id.air_sp_mode_up) != null) {
			findViewById(R.id.air_sp_mode_up).setVisibility(window == 0 ? View.GONE : View.VISIBLE);

		}
		if (findViewById(R.id.air_sp_mode_body) != null) {
			findViewById(R.id.air_sp_mode_body).setVisibility(body == 0 ? View.GONE : View.VISIBLE);

		}
		if (findViewById(R.id.air_sp_mode_foot) != null) {
			findViewById(R.id.air_sp_mode_foot).setVisibility(foot == 0 ? View.GONE : View.VISIBLE);
		}

		// The other three direct buttons are looked up without a check, so a layout with body_foot
		// must contain all four. All four are reset to normal first, then at most one is pressed,
		// for modes 1, 2, 3 or 5. Modes 0, 4, 6 and 7 leave all four normal.
		if (findViewById(R.id.air_sp_blow_body_foot) != null) {
			findViewById(R.id.air_sp_blow_body_foot).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_bodyfoot_n);
			findViewById(R.id.air_sp_blow_foot).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_foot_n);
			findViewById(R.id.air_sp_blow_body).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_body_n);
			findViewById(R.id.air_sp_blow_foot_win).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_footwin_n);
			switch (mode) {
			case 0x01:
				findViewById(R.id.air_sp_blow_foot).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_foot_p);
				break;
			case 0x02:
				findViewById(R.id.air_sp_blow_body).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_body_p);
				break;
			case 0x03:
				findViewById(R.id.air_sp_blow_body_foot).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_bodyfoot_p);
				break;
			case 0x05:
				findViewById(R.id.air_sp_blow_foot_win).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode_footwin_p);
				break;
			}
		}
		// The single cycling button shows one image per mode, and modes 5, 6 and 7 share the mode5
		// image. Mode can only hold three bits, so it always falls within the 0 to 7 cases.
		if (findViewById(R.id.air_sp_blow_mode_plus) != null) {
			switch (mode) {
			case 0x00:// 空
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode0);
				break;
			case 0x01://脚
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode1);
				break;
			case 0x02://体
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode2);
				break;
			case 0x03: // 体脚
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode3);
				break;
			case 0x04://窗
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode4);
				break;
			case 0x05: // 脚窗
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode5);
				break;
			case 0x06:// 体窗
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode5);
				break;
			case 0x07:
				findViewById(R.id.air_sp_blow_mode_plus).setBackgroundResource(R.drawable.ic_lzyl_gmscreen_mode5);
				break;
			}

		}
	}

}
