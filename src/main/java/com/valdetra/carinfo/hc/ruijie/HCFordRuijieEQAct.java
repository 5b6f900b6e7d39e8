/*
 * Displays the car's audio EQ and temperature-unit settings and lets the user step each one up or
 * down. A button click reads the current value from the shared DataCanbus.DATA array, moves it one
 * step within its range and sends it with DataCanbus.PROXY.cmd. The label is not changed on click.
 * It is redrawn only when a notification for that DATA index arrives, so the screen shows what was
 * reported back rather than what was sent. Notifications are registered in onResume and removed in
 * onPause, so updates reach the views only while the activity is in the foreground.
 */
package com.valdetra.carinfo.hc.ruijie;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

/**
 * Acts as its own click listener, so every button registered in setListener is handled by the
 * single onClick switch below.
 */
public class HCFordRuijieEQAct extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0439_hc_ruijie_eqsettings);
		
		setListener();
	}
	
	/**
	 * Hides rows first and then wires the buttons, so clicks still work on hidden rows. The view
	 * ids in each minus/plus pair are swapped only in the onClick case labels.
	 */
	private void setListener() {
		// the EQ rows are only shown for canbus id 0x6901B7
		if (DataCanbus.sCanbusId != 0x6901B7) {
	        setViewVisible(findViewById(R.id.layoutId2), false);
	        setViewVisible(findViewById(R.id.layoutId3), false);
	        setViewVisible(findViewById(R.id.layoutId4), false);
	        setViewVisible(findViewById(R.id.layoutId5), false);
	        setViewVisible(findViewById(R.id.layoutId6), false);
	        setViewVisible(findViewById(R.id.layoutId7), false);
	        setViewVisible(findViewById(R.id.layoutId8), false);
		}
		
        // The temperature-unit pair sends command 1 with the new unit value, separate from the EQ
        // command 2 used by setCarEQ.
        setSelfClick(findViewById(R.id.btn_temp_unit_minus), this);
        setSelfClick(findViewById(R.id.btn_temp_unit_plus), this);
        
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_speedvol_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_speedvol_plus), this);

        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_bal_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_bal_plus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_fad_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_fad_plus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_bass_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_bass_plus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_mid_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_mid_plus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_tre_minus), this);
        setSelfClick(findViewById(R.id.wc2_09huangguan_btn_tre_plus), this);
	}
	
	@Override
	public void onClick(View v) {
		// Each case reads the last reported value rather than a local copy, so rapid clicks before
		// a notification arrives resend the same step.
		int id = v.getId();
		int value = 0;
		switch (id) {
		// Minus raises the value: a stored 0 sends 1, and a stored 1 is resent unchanged. Per
		// updateTempUnit, 1 is shown as ℉.
		case R.id.btn_temp_unit_minus:
			value = DataCanbus.DATA[28];
			if (value < 1) {
				value ++;
			} 
			DataCanbus.PROXY.cmd(1, new int[] {value}, null, null);
			break;
		// Plus lowers the value: a stored 1 sends 0 (shown as ℃), and a stored 0 is resent
		// unchanged.
		case R.id.btn_temp_unit_plus:
			value = DataCanbus.DATA[28];
			if (value > 0) {
				value --;
			} 
			DataCanbus.PROXY.cmd(1, new int[] {value}, null, null);
			break;
			
		// Speed volume ranges 0 to 7, unlike the 0 to 14 range of the tone and balance settings
		// below.
		case R.id.wc2_09huangguan_btn_speedvol_minus:
			value = DataCanbus.DATA[38];
			if (value > 0) {
				value --;
			}
			setCarEQ(6, value);
			break;
		case R.id.wc2_09huangguan_btn_speedvol_plus:
			value = DataCanbus.DATA[38];
			if (value < 7) {
				value ++;
			}
			setCarEQ(6, value);
			break;

		case R.id.wc2_09huangguan_btn_bal_minus:
			// Balance, fader, bass, mid and treble all use 0 to 14 with 7 as the centre. For
			// example, a stored 14 with plus is sent again as 14. Each guard checks only the bound
			// it moves toward, so an out-of-range stored value is sent as it is.
			value = DataCanbus.DATA[33];
			if (value > 0) {
				value --;
			}
			setCarEQ(1, value);
			break;

		case R.id.wc2_09huangguan_btn_bal_plus:
			value = DataCanbus.DATA[33];
			if (value < 14) {
				value ++;
			}
			setCarEQ(1, value);
			break;

		case R.id.wc2_09huangguan_btn_fad_minus:
			value = DataCanbus.DATA[34];
			if (value > 0) {
				value --;
			}
			setCarEQ(2, value);
			break;

		case R.id.wc2_09huangguan_btn_fad_plus:
			value = DataCanbus.DATA[34];
			if (value < 14) {
				value ++;
			}
			setCarEQ(2, value);
			break;

		case R.id.wc2_09huangguan_btn_bass_minus:
			value = DataCanbus.DATA[35];
			if (value > 0) {
				value --;
			}
			setCarEQ(3, value);
			break;

		case R.id.wc2_09huangguan_btn_bass_plus:
			value = DataCanbus.DATA[35];
			if (value < 14) {
				value ++;
			}
			setCarEQ(3, value);
			break;

		case R.id.wc2_09huangguan_btn_mid_minus:
			value = DataCanbus.DATA[36];
			if (value > 0) {
				value --;
			}
			setCarEQ(4, value);
			break;

		case R.id.wc2_09huangguan_btn_mid_plus:
			value = DataCanbus.DATA[36];
			if (value < 14) {
				value ++;
			}
			setCarEQ(4, value);
			break;

		case R.id.wc2_09huangguan_btn_tre_minus:
			value = DataCanbus.DATA[37];
			if (value > 0) {
				value --;
			}
			setCarEQ(5, value);
			break;

		case R.id.wc2_09huangguan_btn_tre_plus:
			value = DataCanbus.DATA[37];
			if (value < 14) {
				value ++;
			}
			setCarEQ(5, value);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Sends command 2 as the pair {type, value}. The type codes used by onClick are 1 balance, 2
	 * fader, 3 bass, 4 mid, 5 treble and 6 speed volume. Index 32 (volume) has no buttons and is
	 * display-only.
	 */
	public void setCarEQ(int type, int value) {
		DataCanbus.PROXY.cmd(2, new int[] {type, value}, null, null);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        addNotify();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	
	@Override
	public void addNotify() {
        // Every index that onClick reads or that a label shows is registered here. A label whose
        // index is left out would stop refreshing.
        DataCanbus.NOTIFY_EVENTS[32].addNotify(mNotifyCanbus, 1);//vol
        DataCanbus.NOTIFY_EVENTS[33].addNotify(mNotifyCanbus, 1);//bal
        DataCanbus.NOTIFY_EVENTS[34].addNotify(mNotifyCanbus, 1);//fad
        DataCanbus.NOTIFY_EVENTS[35].addNotify(mNotifyCanbus, 1);//bass
        DataCanbus.NOTIFY_EVENTS[36].addNotify(mNotifyCanbus, 1);//mid
        DataCanbus.NOTIFY_EVENTS[37].addNotify(mNotifyCanbus, 1);//tre
        DataCanbus.NOTIFY_EVENTS[38].addNotify(mNotifyCanbus, 1);//speed vol
        DataCanbus.NOTIFY_EVENTS[28].addNotify(mNotifyCanbus, 1);//temp unit
	}

	@Override
	public void removeNotify() {
        // Must mirror addNotify index for index, or the listener stays registered after the
        // activity is paused.
        DataCanbus.NOTIFY_EVENTS[32].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[33].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[34].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[35].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[36].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[37].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[38].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[28].removeNotify(this.mNotifyCanbus);
	}

	/**
	 * The updateCode delivered here equals the DATA index registered in addNotify, so each case
	 * re-reads that same index in its update method.
	 */
	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			switch (updateCode) {
			case 28://temp unit
				updateTempUnit();
				break;
			case 32://vol
				updateCarEQVol();
				break;
			case 33://bal
				updateCarEQBal();
				break;
			case 34://fad
				updateCarEQFad();
				break;
			case 35://bass
				updateCarEQBass();
				break;
			case 36://mid
				updateCarEQMid();
				break;
			case 37://tre
				updateCarEQTre();
				break;
			case 38://speed vol
				updateCarEQSpeedVol();
				break;
			default:
				break;
			}
		};
	};

	
	/**
	 * Values other than 0 and 1 leave the label unchanged.
	 */
	private void updateTempUnit() {
		int value = DataCanbus.DATA[28];
		// Returns quietly when the current layout has no such label, which keeps layouts without
		// that row from crashing. The same guard is used by each update method.
		if (findViewById(R.id.tv_btn_temp_unit_value) == null) {
			return;
		}
		switch (value) {
		case 0:
			((TextView) findViewById(R.id.tv_btn_temp_unit_value)).setText("℃");
			break;
		case 1:
			((TextView) findViewById(R.id.tv_btn_temp_unit_value)).setText("℉");
			break;
		default:
			break;
		}
	}

	private void updateCarEQSpeedVol() {
		int value = DataCanbus.DATA[38];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_speedvol_value) == null) {
			return;
		}
		((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_speedvol_value)).setText(value + "");
	}

	private void updateCarEQTre() {
		int value = DataCanbus.DATA[37];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_tre_value) == null) {
			return;
		}
		// Shows the offset from the centre value 7. For example, a stored 10 displays "3" and a
		// stored 4 displays "-3". A stored 7 displays "0" through the first branch.
		if (value >= 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_tre_value)).setText(value - 7 + "");
		} else if (value < 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_tre_value)).setText("-" + (7 - value));
		}
	}

	private void updateCarEQMid() {
		int value = DataCanbus.DATA[36];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_mid_value) == null) {
			return;
		}
		if (value >= 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_mid_value)).setText(value - 7 + "");
		} else if (value < 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_mid_value)).setText("-" + (7 - value));
		}
	}

	private void updateCarEQBass() {
		int value = DataCanbus.DATA[35];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_bass_value) == null) {
			return;
		}
		if (value >= 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_bass_value)).setText(value - 7 + "");
		} else if (value < 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_bass_value)).setText("-" + (7 - value));
		}
	}

	private void updateCarEQFad() {
		int value = DataCanbus.DATA[34];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_fad_value) == null) {
			return;
		}
		// Above 7 the offset is marked F and below 7 it is marked R. For example, 9 gives "F2", 5
		// gives "R2" and 7 gives a plain "0".
		if (value > 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_fad_value)).setText("F" + (value - 7));
		} else if (value == 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_fad_value)).setText("0");
		} else if (value < 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_fad_value)).setText("R" + (7 - value));
		}
	}

	private void updateCarEQBal() {
		int value = DataCanbus.DATA[33];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_bal_value) == null) {
			return;
		}
		// Here above 7 is marked R and below 7 is marked L. For example, 9 gives "R2", 3 gives
		// "L4" and 7 gives "0".
		if (value > 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_bal_value)).setText("R" + (value - 7));
		} else if (value == 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_bal_value)).setText("0");
		} else if (value < 7) {
			((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_bal_value)).setText("L" + (7 - value));
		}
	}

	/**
	 * Shows the raw value with no centre offset, the same as speed volume.
	 */
	private void updateCarEQVol() {
		int value = DataCanbus.DATA[32];
		if (findViewById(R.id.tv_wc2_09huangguan_btn_vol_value) == null) {
			return;
		}
		((TextView) findViewById(R.id.tv_wc2_09huangguan_btn_vol_value)).setText(value + "");
	}

}
