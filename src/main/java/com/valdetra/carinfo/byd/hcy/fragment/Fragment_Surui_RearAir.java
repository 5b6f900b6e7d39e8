/*
 * Drives a rear climate-control panel from CAN-bus data. While the fragment is attached, addNotify
 * subscribes one listener to the eight event slots in ids, and removeNotify unsubscribes it; both
 * also flip mIsFront and AirHelper's local window flag together. Each notification reads the
 * current value for its slot from DataCanbus.DATA and routes it to an updater that refreshes a
 * label, a button's selection or a background. Taps go the other way: onClick maps the tapped view
 * to a command code, and sendCmd sends a press followed by a release.
 */
package com.valdetra.carinfo.byd.hcy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.BaseFragment;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;
import com.valdetra.util.HandlerRemove;

public class Fragment_Surui_RearAir extends BaseFragment implements View.OnClickListener {
	/**
	 * This flag is static and public, so every instance shares it; it is true from addNotify until
	 * removeNotify.
	 */
	public static boolean mIsFront = false;

	/**
	 * These slots are subscribed and unsubscribed as one set. Each slot needs a matching case in
	 * onNotify, or its notifications are silently dropped.
	 */
	int[] ids = {
			40, 41, 42, 43, 44, 45, 46, 47
	};

	private Button btnAuto;
	private Button btnMode;
	private Button btnPower;

	@Override
	public void initView() {
		bindViewOnClick(R.id.klc_air_control_temp_plus_btn, this);
		bindViewOnClick(R.id.klc_air_control_temp_munits_btn, this);
		bindViewOnClick(R.id.klc_air_control_window_munits_btn, this);
		bindViewOnClick(R.id.klc_air_control_window_plus_btn, this);
		// Only these three buttons are kept in fields, because CAN data later changes their
		// selection or background.
		btnAuto = (Button) bindViewOnClick(R.id.klc_air_control_auto, this);
		btnMode = (Button) bindViewOnClick(R.id.klc_air_control_body_btn, this);
		btnPower = (Button) bindViewOnClick(R.id.klc_air_control_power_btn, this);
	}

	@Override
	public int getViewLayout() {
		return R.layout.layout_0178_hcy_rear_air;
	}

	@Override
	public void addNotify() {
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
		for(int i : ids) {
			// The same listener is registered for every slot, and onNotify tells the slots apart
			// by fun.
			DataCanbus.NOTIFY_EVENTS[i].addNotify(mNotifyCanbus, 1);
		}
	}

	@Override
	public void removeNotify() {
		AirHelper.disableAirWindowLocal(false);
		mIsFront = false;
		for(int i : ids) {
			DataCanbus.NOTIFY_EVENTS[i].removeNotify(mNotifyCanbus);
		}
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {
		int value;
		@Override
		public void onNotify(int fun, int[] values, float[] fvalues, String[] svalues) {
			// The value comes from DataCanbus.DATA for the slot, not from the values array passed
			// in, and is held in a field that every case shares.
			value = DataCanbus.DATA[fun];
            switch (fun) {
				case 40:
                    uRearCTL(value);
                    break;
				case 41:
                    uRearExist(value);
                    break;
				case 42:
                    uRearTemp(value);
                    break;
				case 43:
                    uRearPower(value);
                    break;
				case 44:
                    uRearModeBody(value);
                    break;
				case 45:
                    uRearModeFoot(value);
                    break;
				case 46:
                    uRearAuto(value);
                    break;
				case 47:
                    uRearWind(value);
                    break;
            }
        }
	};
	
	protected void uRearWind(final int value) {
		if (findView(R.id.klc_air_contorl_window_tv) != null) {
			// Fan levels 0 to 8 index the nine drawables in mDrawableId. Any other value leaves
			// the current background in place, and this check also keeps the index in bounds.
			if (value>-1 && value<9) {
				findView(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[value]);
			}
		}
	}
	

	protected void uRearExist(final int value) {
	}

	protected void uRearTemp(final int value) {
		if (findView(R.id.klc_air_contorl_temp_tv) != null) {
			String temp;
			// -3, -2 and -1 are markers shown as text. Any other value is tenths of a degree, so
			// 225 is shown as 22.5℃.
			if (value == -3) {
				temp = "HI";
			}else if (value == -2) {
				temp = "LO";
			}else if (value == -1) {
				temp = "NO";
			}else {
				temp = value/10f+"℃";
			}
			((TextView)findView(R.id.klc_air_contorl_temp_tv)).setText(temp);
		}
	}

	boolean win;
	boolean body;
	boolean foot;
	int mode;

	protected void uRearAuto(final int value) {
		if (btnAuto != null) {
			btnAuto.setSelected(value == 1);
		}
	}
	
	protected void uRearModeFoot(final int value) {
		foot = value == 1;
		this.getMode();
	}

	protected void uRearModeBody(final int value) {
		body = value == 1;
		this.getMode();
	}

	// Packs the blow directions into a bit mask: window = 4, body = 2, foot = 1
	private int getMode(){
		int mode = 0;
		mode |= (win ? 4 : 0);
		mode |= (body ? 2 : 0);
		mode |= (foot ? 1 : 0);
		this.mode = mode;
		// The mask is stored before updatemode reads this.mode, so this order matters. For
		// example, body on and foot on give 2 | 1 = 3.
		updatemode();
		return mode;
	}

	void updatemode() {
		int res = -1;
		// Only masks 1, 2 and 3 have icons. For 0, or any mask with the window bit set, res stays
		// -1 and the button keeps its last background.
		switch (this.mode) {
			case 1:
                res = R.drawable.ic_jeep_blowfoot_p;
                break;
			case 2:
                res = R.drawable.ic_jeep_blowbody_p;
                break;
			case 3:
                res = R.drawable.ic_jeep_blowbodyfoot_p;
                break;
        }
		if (res != -1 && btnMode != null) {
			btnMode.setBackgroundResource(res);
		}
	}
	

	protected void uRearPower(final int value) {
		if (btnPower != null) {
			btnPower.setSelected(value == 1);
		}
	}

	@Override
	public void onClick(View v) {
		int type = -1;
		// A view whose id is not listed leaves type at -1, so nothing is sent.
		switch (v.getId()) {
			case R.id.klc_air_control_window_munits_btn:
				type = 40;
                break;
			case R.id.klc_air_control_window_plus_btn:
				type = 41;
                break;
			case R.id.klc_air_control_temp_plus_btn:
				type = 39;
                break;
			case R.id.klc_air_control_temp_munits_btn:
				type = 38;
                break;
			case R.id.klc_air_control_auto:
				type = 45;
                break;
			case R.id.klc_air_control_body_btn:
				type = 43;
                break;
			case R.id.klc_air_control_power_btn:
				type = 44;
                break;
        }
		if (type != -1) {
			sendCmd(type);
		}
	}
	
	protected void uRearCTL(final int value) {
	}

	// Sends a key press, then the release 100 ms later
	private void sendCmd(final int type) {
		DataCanbus.PROXY.cmd(0, type, 1);

		HandlerRemove.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				// type is final so the delayed runnable can capture it and release the same code
				// it pressed.
				DataCanbus.PROXY.cmd(0, type, 0);
			}
		}, 100);
	}

	/**
	 * uRearWind indexes this array directly by fan level, so it must keep nine entries to match
	 * that method's 0 to 8 range check.
	 */
	public int[] mDrawableId = new int[] { 
			R.drawable.ic_bz408_air_wind_level_0, 
			R.drawable.ic_bz408_air_wind_level_1, 
			R.drawable.ic_bz408_air_wind_level_2, 
			R.drawable.ic_bz408_air_wind_level_3, 
			R.drawable.ic_bz408_air_wind_level_4, 
			R.drawable.ic_bz408_air_wind_level_5, 
			R.drawable.ic_bz408_air_wind_level_6, 
			R.drawable.ic_bz408_air_wind_level_7, 
			R.drawable.ic_bz408_air_wind_level_8
	};

}
