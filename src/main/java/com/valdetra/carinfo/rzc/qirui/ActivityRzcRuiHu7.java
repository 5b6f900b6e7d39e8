/*
 * Shows a climate-control screen that turns button touches into canbus commands and redraws
 * buttons and texts from canbus data. onCreate, setListener and updateAirCycle each test
 * DataCanbus.DATA[1000] to pick one of three layouts and its matching buttons. onTouch maps the
 * touched view to a command code and sends it, together with the touch phase, through
 * setAirControl. While the activity is resumed, mCanbusNotify is registered on NOTIFY_EVENTS. It
 * routes each changed slot to an update method that reads DataCanbus.DATA and redraws one part of
 * the screen.
 */
package com.valdetra.carinfo.rzc.qirui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

/**
 * The activity is its own touch listener, so both the press and the release reach onTouch and one
 * button can send a down command and an up command.
 */
public class ActivityRzcRuiHu7 extends Activity implements
		View.OnTouchListener {
	/**
	 * Phase of the latest touch: 1 for ACTION_DOWN, 0 for ACTION_UP and -1 for any other action.
	 * It is reset at the start of each onTouch call.
	 */
	int touchState = -1;
	/**
	 * Command code chosen in onTouch; it is kept between calls and passed to setAirControl.
	 */
	int cmd = 0;
	/**
	 * True only between onResume and onPause; it is public and static, so it can be read without a
	 * reference to the activity.
	 */
	public static boolean mIsFront = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout choice must match setListener and updateAirCycle, which test the same values.
		// The six listed values get the layout with a single cycle button and an AC-max button.
		// 1048980 gets the layout with a front-max button, and any other value gets the default
		// layout.
		if(DataCanbus.DATA[1000] == 262548
				|| DataCanbus.DATA[1000] == 328084
				|| DataCanbus.DATA[1000] == 590228
				|| DataCanbus.DATA[1000] == 655764
				|| DataCanbus.DATA[1000] == 393620
                ||DataCanbus.DATA[1000]==459156){
			setContentView(R.layout.layout_404_air_qirui_gx);

		}else if (DataCanbus.DATA[1000] == 1048980){
            setContentView(R.layout.layout_404_air_ruihu7_20);

        }else{
			setContentView(R.layout.layout_404_air_ruihu7);
		}
		// This runs after setContentView because findViewById only finds views in the layout that
		// has just been set.
		setListener();
	}

	/**
	 * The ids registered outside the branches must exist in every layout, because findViewById
	 * would return null and the call would throw.
	 */
	private void setListener() {
		findViewById(R.id.btn_air_power).setOnTouchListener(this);
		findViewById(R.id.btn_air_temp_left_plus).setOnTouchListener(this);
		findViewById(R.id.btn_air_temp_left_minus).setOnTouchListener(this);
		findViewById(R.id.btn_air_temp_right_plus).setOnTouchListener(this);
		findViewById(R.id.btn_air_temp_right_minus).setOnTouchListener(this);
		findViewById(R.id.btn_air_wind_plus).setOnTouchListener(this);
		findViewById(R.id.btn_air_wind_minus).setOnTouchListener(this);
		if(DataCanbus.DATA[1000] == 262548
				|| DataCanbus.DATA[1000] == 328084
				|| DataCanbus.DATA[1000] == 590228
				|| DataCanbus.DATA[1000] == 655764
				|| DataCanbus.DATA[1000] == 393620
                ||DataCanbus.DATA[1000]==459156){
			// This single cycle button has no fixed command; onTouch picks one from the current
			// cycle state.
			findViewById(R.id.btn_air_cycle_all).setOnTouchListener(this);
			findViewById(R.id.btn_air_acmax_all).setOnTouchListener(this);

		}else{
			findViewById(R.id.btn_air_cycle_inter).setOnTouchListener(this);
			findViewById(R.id.btn_air_cycle_outer).setOnTouchListener(this);
			// Only the 1048980 layout gets a listener on the front-max button.
			if (DataCanbus.DATA[1000] == 1048980){
				findViewById(R.id.btn_air_front_max).setOnTouchListener(this);
			}
		}
		findViewById(R.id.btn_air_front_defrost).setOnTouchListener(this);
		findViewById(R.id.btn_air_ac).setOnTouchListener(this);
		findViewById(R.id.btn_air_auto).setOnTouchListener(this);
		findViewById(R.id.btn_air_dual).setOnTouchListener(this);
		findViewById(R.id.btn_air_blow_body).setOnTouchListener(this);
		findViewById(R.id.btn_air_blow_body_foot).setOnTouchListener(this);
		findViewById(R.id.btn_air_blow_win_foot).setOnTouchListener(this);
		findViewById(R.id.btn_air_blow_foot).setOnTouchListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		AirHelper.disableAirWindowLocal(true);
		// Listeners are added here and removed in onPause, so the screen only redraws from canbus
		// data while it is in front.
		addNotify();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
		AirHelper.disableAirWindowLocal(false);
		mIsFront = false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event sends a command, moves included. ACTION_DOWN sends 1, ACTION_UP sends 0, and
		// any other action, such as ACTION_MOVE, sends -1.
		touchState = -1;
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			touchState = 1;
		}else if(event.getAction() == MotionEvent.ACTION_UP) {
			touchState = 0;
		}
		switch (v.getId()) {
		case R.id.btn_air_power:
			this.cmd = 0;
			break;
		case R.id.btn_air_ac:
			this.cmd = 1;
			break;
		case R.id.btn_air_auto:
			this.cmd = 2;
			break;
		case R.id.btn_air_dual:
			this.cmd = 3;
			break;
		case R.id.btn_air_cycle_inter:
			this.cmd = 4;
			break;
		case R.id.btn_air_cycle_outer:
			this.cmd = 5;
			break;
		case R.id.btn_air_temp_left_plus:
			// No update method changes the backgrounds of the temperature and wind buttons, so
			// their press feedback is drawn here from touchState.
			if(touchState == 1) {
				 findViewById(R.id.btn_air_temp_left_plus).setBackgroundResource(R.drawable.ic_klc_temp_plus_p);
			}else if(touchState == 0) {
				 findViewById(R.id.btn_air_temp_left_plus).setBackgroundResource(R.drawable.ic_klc_temp_plus_n);
			}	
			this.cmd = 13;
			break;
		case R.id.btn_air_temp_left_minus:
			if(touchState == 1) {
				findViewById(R.id.btn_air_temp_left_minus).setBackgroundResource(R.drawable.ic_klc_temp_munits_p);
			}else if(touchState == 0) {
				findViewById(R.id.btn_air_temp_left_minus).setBackgroundResource(R.drawable.ic_klc_temp_munits_n);
			}
			this.cmd = 14;
			break;
		case R.id.btn_air_wind_plus:
			if(touchState == 1) {
				findViewById(R.id.btn_air_wind_plus).setBackgroundResource(R.drawable.ic_bg_zyg_big_p);
			}else if(touchState == 0) {
				findViewById(R.id.btn_air_wind_plus).setBackgroundResource(R.drawable.ic_bg_zyg_big);
			}
			this.cmd = 11;
			break;
		case R.id.btn_air_wind_minus:
			if(touchState == 1) {
				findViewById(R.id.btn_air_wind_minus).setBackgroundResource(R.drawable.ic_bg_zyg_small_p);
			}else if(touchState == 0) {
				findViewById(R.id.btn_air_wind_minus).setBackgroundResource(R.drawable.ic_bg_zyg_small);
			}
			this.cmd = 12;
			break;
		case R.id.btn_air_temp_right_plus:
			if(touchState == 1) {
				findViewById(R.id.btn_air_temp_right_plus).setBackgroundResource(R.drawable.ic_klc_temp_plus_p);
			}else if(touchState == 0) {
				findViewById(R.id.btn_air_temp_right_plus).setBackgroundResource(R.drawable.ic_klc_temp_plus_n);
			}
			this.cmd = 15;
			break;
		case R.id.btn_air_temp_right_minus:
			if(touchState == 1) {
				findViewById(R.id.btn_air_temp_right_minus).setBackgroundResource(R.drawable.ic_klc_temp_munits_p);
			}else if(touchState == 0) {
				findViewById(R.id.btn_air_temp_right_minus).setBackgroundResource(R.drawable.ic_klc_temp_munits_n);
			}
			this.cmd = 16;
			break;
		case R.id.btn_air_blow_body:
			this.cmd = 7;
			break;
		case R.id.btn_air_blow_body_foot:
			this.cmd = 8;
			break;
		case R.id.btn_air_blow_foot:
			this.cmd = 9;
			break;
		case R.id.btn_air_blow_win_foot:
			this.cmd = 10;
			break;
		case R.id.btn_air_front_defrost:
			this.cmd = 6;
			break;
		case R.id.btn_air_cycle_all:
			// One button toggles the cycle mode. It reads slot 12, the same slot updateAirCycle
			// shows. With 1 it sends 5, as the outer button does; with any other value it sends 4,
			// as the inner button does.
			int cycle=DataCanbus.DATA[12];
			if (cycle==1){
				this.cmd=5;
			}else{
				this.cmd=4;
			}
			break;
		case R.id.btn_air_acmax_all:
			this.cmd=17;
			break;
			case R.id.btn_air_front_max:
				this.cmd=18;
				break;
		default:
			break;
		}
		setAirControl(this.cmd, touchState);
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}
	
	/**
	 * Receives changes for the registered slots. The slot number is both the switch key and the
	 * index into DataCanbus.DATA, so the value is read there rather than from the callback
	 * arguments.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		@Override
		public void onNotify(int what, int[] ints, float[] flts, String[] strs) {
			int value = DataCanbus.DATA[what];
			switch (what) {
			case 23:
				updateAirPower(value);
				break;
			case 11:
				updateAirAC(value);
				break;
			case 12:
				updateAirCycle(value);
				break;
			case 21:
				updateAirTempLeft(value);
				break;
			case 22:
				updateAirTempRight(value);
				break;
			case 20:
				updateAirWind(value);
				break;
			case 24:
				updateAirBlowMode(value);
				break;
			case 15:
				updateAirFront(value);
				break;
			case 14:
				updateAirDual(value);
				break;
			case 13:
				updateAirAuto(value);
				break;
			case 25:
				updateACmax(value);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The first argument is always 1. The value is the touch phase from onTouch, so one touch can
	 * send the same command code more than once.
	 */
	private void setAirControl(int cmd, int value) {
		DataCanbus.PROXY.cmd(1, cmd, value);
	}
	
	/**
	 * Every slot is registered with second argument 1. Each addNotify here has a matching
	 * removeNotify below, which keeps the listener from staying registered after onPause.
	 */
	private void addNotify() {
		DataCanbus.NOTIFY_EVENTS[23].addNotify(mCanbusNotify, 1);//power
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mCanbusNotify, 1);//ac
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mCanbusNotify, 1);//cycle
		DataCanbus.NOTIFY_EVENTS[21].addNotify(mCanbusNotify, 1);//temp_left
		DataCanbus.NOTIFY_EVENTS[22].addNotify(mCanbusNotify, 1);//temp_right
		DataCanbus.NOTIFY_EVENTS[20].addNotify(mCanbusNotify, 1);//wind
		DataCanbus.NOTIFY_EVENTS[24].addNotify(mCanbusNotify, 1);//out_mode
		DataCanbus.NOTIFY_EVENTS[15].addNotify(mCanbusNotify, 1);//front
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mCanbusNotify, 1);//dual
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mCanbusNotify, 1);//auto
		DataCanbus.NOTIFY_EVENTS[25].addNotify(mCanbusNotify, 1);//acmax
		DataCanbus.NOTIFY_EVENTS[87].addNotify(mCanbusNotify, 1);
	}
	
	private void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[22].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[24].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[25].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[87].removeNotify(mCanbusNotify);
	}

	/**
	 * Only the 1048980 layout has a front-max button, hence the null check. 0 shows the normal
	 * image and any other value shows the pressed one.
	 */
	private void updateFrontmax(int value) {
		if(findViewById(R.id.btn_air_front_max) != null) {
			findViewById(R.id.btn_air_front_max).setBackgroundResource(value == 0 ? R.drawable.ic_air_front_max_n :R.drawable.ic_air_front_max_p);
		}
	}

	/**
	 * The AC-max button exists only in the single-cycle layout, hence the null check.
	 */
	private void updateACmax( int value ) {
		if(findViewById(R.id.btn_air_acmax_all) != null) {
			findViewById(R.id.btn_air_acmax_all).setBackgroundResource(value == 0 ? R.drawable.ic_cyt_xp_dazhong_max_ac_n :R.drawable.ic_cyt_xp_dazhong_max_ac_p);
		}
	}
	/**
	 * Same on/off pattern as the other update methods: 0 selects the normal image and any non-zero
	 * value selects the pressed one.
	 */
	private void updateAirPower(int value) {
		if(findViewById(R.id.btn_air_power) != null) {
			findViewById(R.id.btn_air_power).setBackgroundResource(value == 0 ? R.drawable.ic_air_power_225 :R.drawable.ic_air_power_225_p);
		}
	}
	
	private void updateAirAC(int value) {
		if(findViewById(R.id.btn_air_ac) != null) {
			findViewById(R.id.btn_air_ac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowac_n :R.drawable.ic_jeep_blowac_p);
		}
	}
	
	private void updateAirAuto(int value) {
		if(findViewById(R.id.btn_air_auto) != null) {
			findViewById(R.id.btn_air_auto).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_auto_n :R.drawable.ic_jeep_auto_p);
		}
	}
	
	private void updateAirFront(int value) {
		if(findViewById(R.id.btn_air_front_defrost) != null) {
			findViewById(R.id.btn_air_front_defrost).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_front_n :R.drawable.ic_beiqi_front_p);
		}
	}
	
	private void updateAirDual(int value) {
		if(findViewById(R.id.btn_air_dual) != null) {
			findViewById(R.id.btn_air_dual).setBackgroundResource(value == 0 ? R.drawable.ic_air_dual_163 :R.drawable.ic_air_dual_163_p);
		}
	}
	
	/**
	 * All blow-mode images are cleared first, so only the button for the current mode stays
	 * pressed. For example, value 3 leaves only the foot button pressed. Values without a case,
	 * such as 5, leave all of them normal.
	 */
	private void updateAirBlowMode(int value) {
		resetBlowState();
		switch (value) {
		case 1:
			findViewById(R.id.btn_air_blow_body).setBackgroundResource(R.drawable.ic_jeep_blowbody_p);
			break;
		case 2:
			findViewById(R.id.btn_air_blow_body_foot).setBackgroundResource(R.drawable.ic_jeep_blowbodyfoot_p);
			break;
		case 3:
			findViewById(R.id.btn_air_blow_foot).setBackgroundResource(R.drawable.ic_jeep_blowfoot_p);
			break;
		case 4:// Front Foot
			findViewById(R.id.btn_air_blow_win_foot).setBackgroundResource(R.drawable.ic_jeep_blowfrontfoot_p);
			break;
		// Mode 6 is shown on the front-max button, which only one layout has.
		case 6:
			if(findViewById(R.id.btn_air_front_max) != null) {
				findViewById(R.id.btn_air_front_max).setBackgroundResource(R.drawable.ic_air_front_max_p);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The four blow buttons are not null-checked because setListener already requires them in
	 * every layout.
	 */
	private void resetBlowState() {
		findViewById(R.id.btn_air_blow_body).setBackgroundResource(R.drawable.ic_jeep_blowbody_n);
		findViewById(R.id.btn_air_blow_body_foot).setBackgroundResource(R.drawable.ic_jeep_blowbodyfoot_n);
		findViewById(R.id.btn_air_blow_win_foot).setBackgroundResource(R.drawable.ic_jeep_blowfrontfoot_n);
		findViewById(R.id.btn_air_blow_foot).setBackgroundResource(R.drawable.ic_jeep_blowfoot_n);
		if(findViewById(R.id.btn_air_front_max) != null) {
			findViewById(R.id.btn_air_front_max).setBackgroundResource(R.drawable.ic_air_front_max_n);
		}
	}
	
	/**
	 * -2, -3 and -1 are shown as LOW, HIGH and NONE. Any other value counts tenths of a degree, so
	 * 225 becomes 225 / 10.0f = 22.5 and shows "22.5 ℃".
	 */
	private void updateAirTempLeft(int value) {
		if(findViewById(R.id.text_air_temp_left) != null) {
			if(value == -2) {
				((TextView)findViewById(R.id.text_air_temp_left)).setText("LOW");
			}else if(value == -3) {
				((TextView)findViewById(R.id.text_air_temp_left)).setText("HIGH");
			}else if(value == -1) {
				((TextView)findViewById(R.id.text_air_temp_left)).setText("NONE");
			}else {
				((TextView)findViewById(R.id.text_air_temp_left)).setText(value / 10.0f + " ℃");
			}
		}
	}
	
	/**
	 * Uses the same encoding as the left side, written to the right text view.
	 */
	private void updateAirTempRight(int value) {
		if(findViewById(R.id.text_air_temp_right) != null) {
			if(value == -2) {
				((TextView)findViewById(R.id.text_air_temp_right)).setText("LOW");
			}else if(value == -3) {
				((TextView)findViewById(R.id.text_air_temp_right)).setText("HIGH");
			}else if(value == -1) {
				((TextView)findViewById(R.id.text_air_temp_right)).setText("NONE");
			}else {
				((TextView)findViewById(R.id.text_air_temp_right)).setText(value / 10.0f + " ℃");
			}
		}
	}
	
	/**
	 * The fan level is shown as the raw number, with no scaling.
	 */
	private void updateAirWind(int value) {
		if(findViewById(R.id.text_air_wind) != null) {
			((TextView)findViewById(R.id.text_air_wind)).setText(value+"");
		}
	}
	
	/**
	 * Tests the same DATA[1000] values as onCreate, so it only writes to the cycle buttons that
	 * the chosen layout actually has.
	 */
	private void updateAirCycle(int value) {
		if(DataCanbus.DATA[1000] == 262548
				|| DataCanbus.DATA[1000] == 328084
				|| DataCanbus.DATA[1000] == 590228
				|| DataCanbus.DATA[1000] == 655764
				|| DataCanbus.DATA[1000] == 393620
                ||DataCanbus.DATA[1000]==459156){
			if(findViewById(R.id.btn_air_cycle_all) != null) {
				// 0 shows the outer image on the single button, and any other value shows the
				// pressed inner image.
				if (value==0){
					findViewById(R.id.btn_air_cycle_all).setBackgroundResource(R.drawable.ic_air_cycle_outer_163);
				}else{
					findViewById(R.id.btn_air_cycle_all).setBackgroundResource(R.drawable.ic_jeep_cycle_p);
				}

			}
		}else{
			// Both buttons are reset to normal first, then the one matching the state is pressed:
			// 0 marks outer and any other value marks inner.
			if(findViewById(R.id.btn_air_cycle_inter) != null && findViewById(R.id.btn_air_cycle_outer) != null) {
				findViewById(R.id.btn_air_cycle_inter).setBackgroundResource(R.drawable.ic_jeep_cycle_n);
				findViewById(R.id.btn_air_cycle_outer).setBackgroundResource(R.drawable.ic_air_cycle_outer_163);

				if (value==0){
					findViewById(R.id.btn_air_cycle_outer).setBackgroundResource(R.drawable.ic_air_cycle_outer_163_p);
				}else{
					findViewById(R.id.btn_air_cycle_inter).setBackgroundResource(R.drawable.ic_jeep_cycle_p);
				}
			}
		}

	}
}
