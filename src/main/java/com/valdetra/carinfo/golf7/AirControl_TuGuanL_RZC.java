/*
 * An Android activity that shows a climate-control panel, reads its state from the shared
 * DataCanbus.DATA array and sends changes as command 107 through DataCanbus.PROXY.cmd with a
 * [code, value] pair. Between onResume and onPause it registers mCanbusNotify on a list of
 * NOTIFY_EVENTS slots. Each notification is dispatched by update code to a method that repaints
 * one button background or one temperature label. Clicks work out a target value from the current
 * DATA entry and send it without touching the views, so the screen changes only when the bus
 * reports the new state back through the notifier.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class AirControl_TuGuanL_RZC extends Activity
		implements View.OnClickListener {
	/**
	 * Static reference set in onCreate to the most recently created instance of this screen.
	 */
	public static AirControl_TuGuanL_RZC mInstance = null;

	/**
	 * True from onResume until onPause, so other code can check whether this panel is in the
	 * foreground.
	 */
	public static boolean mIsFront = false;	

	/**
	 * Listener shared by every slot registered in addNotify; the update code it receives picks
	 * which view to repaint.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		// Scratch field overwritten on every call, so it carries nothing from one notification to
		// the next.
		int value = 0;

		@Override
		public void onNotify(int updateCode, int[] updateValue,
				float[] updateValueEx, String[] updateStr) {
			// Handlers get the stored DATA entry for the code rather than the updateValue arrays
			// passed in.
			value = DataCanbus.DATA[updateCode];
			switch (updateCode) {			
			// A unit change repaints all three temperature labels from DATA[98], DATA[99] and
			// DATA[154], because the unit flag decides between the Celsius and Fahrenheit formats.
			case 0x67: // 温度单位
				updateTempLeft(DataCanbus.DATA[98]);
				updateTempRight(DataCanbus.DATA[99]);
				updateTempBack(DataCanbus.DATA[154]);
				break;
			case 151:
				updateRearLock(value);
				break;
			case 87: // 电源
				updatePower(value);
				break;
			case 88: // 最大制冷
				updateMaxAC(value);
				break;
			case 91: // 制冷开关
				updateAC(value);
				break;
			case 99: // 右温度
				updateTempRight(value);
				break;
			case 98: // 左温度
				updateTempLeft(value);
				break;
			case 100: // 同步开关
				updateSync(value);
				break;
			case 102: // 循环开关
				updateCycle(value);
				break;
			case 94: // 出风位置
				updateBlowWin(value);
				break;
			case 95: // 出风位置
				updateBlowBody(value);
				break;
			case 96: // 出风位置
				updateBlowFoot(value);
				break;
			case 97: // 风量
				mUpdaterAirWindLevelLeft(value);
				break;
			case 154: // 后排温度
				updateTempBack(value);
				break;
			case 155: // 风量模式
				// Only the low 8 bits of this entry are passed on, so updateWindMode sees 0 to
				// 255.
				value = DataCanbus.DATA[updateCode] & 0xFF;
				updateWindMode(value);
				break;
			case 190: // 清新
				uClearAir(value);
				break;
			case 101: // 方向盘加热
				uSteerHeat(value);
				break;
			case 92: // 左座椅加热	
				uSeatHeatL(value);
				break;
			case 93: // 右座椅加热
				uSeatHeatR(value);
				break;
			case 192: // 左座椅通风
				uSeatBlowL(value);
				break;
			case 191: // 右座椅通风
				uSeatBlowR(value);
				break;	
			// Both codes redraw the combined button, because its image depends on the on flag and
			// the level together.
			case 366:
			case 367:
				updateSteerSeatHeat();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setListener, since every findViewById call relies on it.
		setContentView(R.layout.layout_0160_air_control_tuguanl_rzc);
		setListener();
		mInstance = this;
	}

	private void setListener() {
		findViewById(R.id.btn_air_power).setOnClickListener(this);
		findViewById(R.id.btn_air_templeft_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_templeft_plus).setOnClickListener(this);

		findViewById(R.id.btn_air_cycle).setOnClickListener(this);

		findViewById(R.id.btn_air_tempright_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_tempright_plus).setOnClickListener(this);

		findViewById(R.id.btn_air_maxac).setOnClickListener(this);
		findViewById(R.id.btn_air_front).setOnClickListener(this);

		findViewById(R.id.btn_air_sync).setOnClickListener(this);
		
		findViewById(R.id.btn_air_rear_lock).setOnClickListener(this);

		findViewById(R.id.btn_air_ac).setOnClickListener(this);

		findViewById(R.id.btn_air_tempback_munits).setOnClickListener(this);
		findViewById(R.id.btn_air_tempback_plus).setOnClickListener(this);

		findViewById(R.id.btn_air_wind_mode).setOnClickListener(this);

		findViewById(R.id.btn_air_mode_win).setOnClickListener(this);
		findViewById(R.id.btn_air_mode_body).setOnClickListener(this);
		findViewById(R.id.btn_air_mode_foot).setOnClickListener(this);

		findViewById(R.id.klc_air_control_window_munits_btn).setOnClickListener(this);		
		findViewById(R.id.klc_air_control_window_plus_btn).setOnClickListener(this);
						
		findViewById(R.id.btn_air_steer_seat_heat).setOnClickListener(this);
		
		findViewById(R.id.btn_air_steerheat).setOnClickListener(this);
		findViewById(R.id.btn_air_seatheat_left).setOnClickListener(this);
		findViewById(R.id.btn_air_seatheat_right).setOnClickListener(this);

		findViewById(R.id.btn_air_clearair).setOnClickListener(this);
		findViewById(R.id.btn_air_seatblow_left).setOnClickListener(this);
		findViewById(R.id.btn_air_seatblow_right).setOnClickListener(this);
		// Exactly one of the two heating buttons is shown: the combined steering/seat button when
		// DATA[1000] equals this value, otherwise the separate steering-heat button.
		if(DataCanbus.DATA[1000] == 0x000B00A0) {
			findViewById(R.id.btn_air_steerheat).setVisibility(View.GONE);
			findViewById(R.id.btn_air_steer_seat_heat).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.btn_air_steerheat).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_air_steer_seat_heat).setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		// A base of 0 marks "no command"; ids with no case leave it at 0, and the guard at the end
		// then skips sending.
		int base = 0;
		int value = 0;
		switch (v.getId()) {
		case R.id.btn_air_templeft_munits:
			base = 0x00B8;
			value = 0;
			break;
		case R.id.btn_air_templeft_plus:
			base = 0x00B8;
			value = 1;
			break;
		case R.id.btn_air_tempright_munits:
			base = 0x00B9;
			value = 0;
			break;
		case R.id.btn_air_tempright_plus:
			base = 0x00B9;
			value = 1;
			break;
		case R.id.btn_air_tempback_munits:
			base = 0x00BA;
			value = 0;
			break;
		case R.id.btn_air_tempback_plus:
			base = 0x00BA;
			value = 1;
			break;
		case R.id.btn_air_clearair:
			base = 0x00AF;
			// Toggle pattern used by many buttons: send 1 when the current entry is 0, otherwise
			// send 0 (for example, 2 also gives 0).
			value = DataCanbus.DATA[0xBE] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_steerheat:
			base = 0x00AC;
			value = DataCanbus.DATA[0x65] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_maxac:
			base = 0x00BB;
			// Max AC always sends the fixed value 3 rather than toggling from the current state.
			value = 3;
			break;
		case R.id.btn_air_front:
			base = 0x0081;
			value = 2;
			break;
		case R.id.klc_air_control_window_munits_btn:			
			base = 0xB7;
			// Fan step down from DATA[0x61], floored at 0; a current level of 0 gives -1, which is
			// clamped to 0.
			value = DataCanbus.DATA[0x61]-1;
			value = value <= 0 ? 0 : value;
			break;
		case R.id.klc_air_control_window_plus_btn:
			base = 0xB7;
			// Fan step up, capped at 7; a current level of 7 gives 8, which is clamped back to 7.
			value = DataCanbus.DATA[0x61]+1;
			value = value >= 7 ? 7 : value;
			break;
		case R.id.btn_air_ac:
			base = 0x00BD;
			value = DataCanbus.DATA[0x5B] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_win:
			base = 0x00B6;
			value = DataCanbus.DATA[0x5E] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_body:
			base = 0x00B4;
			value = DataCanbus.DATA[0x5F] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_foot:
			base = 0x00B5;
			value = DataCanbus.DATA[0x60] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_cycle:
			base = 0x00B0;
			value = DataCanbus.DATA[0x66] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_power:
			base = 0x00B2;
			value = DataCanbus.DATA[0x57] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_wind_mode:
			base = 0x00B1;
			// Cycles the wind mode through 0, 1, 2; a current 2 gives (2+1)%3 = 0.
			value = (DataCanbus.DATA[0x9B] + 1) % 3;
			break;
		case R.id.btn_air_rear_lock:
			base = 0x00BC;
			value = DataCanbus.DATA[0x97] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_seatheat_left:
			base = 0x00AD;
			// Seat heating cycles through 0 to 3; a current 3 gives (3+1)%4 = 0.
			value = (DataCanbus.DATA[0x5C] + 1) % 4;
			break;
		case R.id.btn_air_seatblow_left:
			base = 0xBF;
			// The left ventilation button reads DATA[0xC0] but sends under 0xBF, and the right one
			// does the reverse; the notifier also routes 192 to the left image and 191 to the
			// right.
			value = (DataCanbus.DATA[0xC0] + 1) % 4;
			break;	
		case R.id.btn_air_seatblow_right:
			base = 0xC0;
			value = (DataCanbus.DATA[0xBF] + 1) % 4;
			break;
		case R.id.btn_air_seatheat_right:
			base = 0x00AE;
			value = (DataCanbus.DATA[0x5D] + 1) % 4;
			break;
		case R.id.btn_air_sync:
			base = 0x00B3;
			value = DataCanbus.DATA[0x64] == 0 ? 1 : 0;
			break;
		// Combined steering/seat heat follows DATA[0x16e] as the on flag and DATA[0x16f] as the
		// level; on values other than 0 or 1 send nothing.
		case R.id.btn_air_steer_seat_heat: {
			int level = DataCanbus.DATA[0x16f];
			int on = DataCanbus.DATA[0x16e];
			if(on == 0) {
				// When off, two commands go out: level 0 under 0x2A, then 1 under 0x29. The break
				// leaves base at 0, so the final guard sends nothing more.
				setAirCmd(0x2A, 0);
				setAirCmd(0x29, 1);
				break;
			}
			if(on == 1) {
				// When on, the level steps up; from 2 it reaches 3, which sends 0 under 0x29
				// instead of a level, while from 0 it sends level 1 under 0x2A.
				level = level + 1;
				if(level > 2) {
					base = 0x29;
					value = 0;
				} else {
					base = 0x2A;
					value = level;
				}
			}
			break;
		}
		}
		// Sends only when a case set a positive base; value is never negative here because the
		// fan-down case clamps at 0.
		if (value >= 0 && base > 0)
			setAirCmd(base, value);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration happens on every resume and is undone in onPause, so the listener is
		// attached only while the panel is visible.
		addNotify();
		// Called with true while this panel is in front and with false again in onPause.
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
		AirHelper.disableAirWindowLocal(false);
		// Every pause also sends code 0xF0 with value 0 over the bus.
		setAirCmd(0xF0, 0);
		mIsFront = false;
	}

	private void setAirCmd(int air, int value) {
		// Every panel command goes through command 107 with a two-element array: the air code
		// first, then its value.
		DataCanbus.PROXY.cmd(107, new int[] { air, value }, null, null);
	}

	private void addNotify() {
		// The slot list must match removeNotify and the cases in onNotify; a slot added here
		// without a matching removal stays registered after the panel is paused.
		DataCanbus.NOTIFY_EVENTS[0x67].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x57].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x62].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x63].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x58].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x64].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x97].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x5B].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x9A].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x5E].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x5F].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x60].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x9B].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x66].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x61].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x65].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x5C].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x5D].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0xBE].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0xC0].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0xBF].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x16e].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x16f].addNotify(mCanbusNotify, 1);		
	}

	private void removeNotify() {
		// Removes the listener from the same slots that addNotify registered it on, in the same
		// order.
		DataCanbus.NOTIFY_EVENTS[0x67].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x57].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x62].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x63].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x58].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x64].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x97].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5B].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x9A].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5E].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5F].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x60].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x9B].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x66].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x61].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x65].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5C].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5D].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0xBE].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0xC0].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0xBF].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x16e].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x16f].removeNotify(mCanbusNotify);		
	}

	// 清新
	private void uClearAir(int msg) {
		// Each update method checks for the view first, so a layout without that button skips the
		// repaint quietly.
		if (findViewById(R.id.btn_air_clearair) != null) {
			findViewById(R.id.btn_air_clearair).setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_clearair_n
							: R.drawable.ic_jeep_clearair_p);
		}
	}

	// 右座椅加热
	private void uSeatHeatR(int msg) {
		if (findViewById(R.id.btn_air_seatheat_right) != null) {
			int id_bg = R.drawable.ic_jeep_heatright_n;
			// Levels 1 to 3 pick a matching image; 0 and any other value fall back to the off
			// image.
			if (msg == 1) {
				id_bg = R.drawable.ic_jeep_heatright1;
			} else if (msg == 2) {
				id_bg = R.drawable.ic_jeep_heatright2;
			} else if (msg == 3) {
				id_bg = R.drawable.ic_jeep_heatright3;
			}
			findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(id_bg);
		}
	}
	// 左座椅通风
	private void uSeatBlowL(int msg) {
		if (findViewById(R.id.btn_air_seatblow_left) != null) {
			// Same mapping as the seat-heat images: 1 to 3 choose a level image, and anything else
			// shows the off image.
			int id_bg = R.drawable.ic_jeep_blowleft_n;
			if (msg == 1) {
				id_bg = R.drawable.ic_jeep_blowleft1;
			} else if (msg == 2) {
				id_bg = R.drawable.ic_jeep_blowleft2;
			} else if (msg == 3) {
				id_bg = R.drawable.ic_jeep_blowleft3;
			}
			findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(id_bg);
		}
	}
	// 右座椅通风
	private void uSeatBlowR(int msg) {
		if (findViewById(R.id.btn_air_seatblow_right) != null) {
			int id_bg = R.drawable.ic_jeep_blowright_n;
			if (msg == 1) {
				id_bg = R.drawable.ic_jeep_blowright1;
			} else if (msg == 2) {
				id_bg = R.drawable.ic_jeep_blowright2;
			} else if (msg == 3) {
				id_bg = R.drawable.ic_jeep_blowright3;
			}
			findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(id_bg);
		}
	}
	
	// 左座椅加热
	private void uSeatHeatL(int msg) {
		if (findViewById(R.id.btn_air_seatheat_left) != null) {
			int id_bg = R.drawable.ic_jeep_heatleft_n;
			if (msg == 1) {
				id_bg = R.drawable.ic_jeep_heatleft1;
			} else if (msg == 2) {
				id_bg = R.drawable.ic_jeep_heatleft2;
			} else if (msg == 3) {
				id_bg = R.drawable.ic_jeep_heatleft3;
			}
			findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(id_bg);
		}
	}
	
	// 方向盘加热
	private void uSteerHeat(int msg) {
		if (findViewById(R.id.btn_air_steerheat) != null) {
			findViewById(R.id.btn_air_steerheat).setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_steerheat
							: R.drawable.ic_jeep_steerheat_p);
		}
	}
	
	// 左温度
	private void updateTempLeft(int value) {
		if (findViewById(R.id.tv_air_templeft) != null) {
			// Raw 0 and 31 are the ends of the range and show as LOW and HIGHT; values between
			// them are turned into a temperature.
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_templeft)).setText("LOW");
				break;
			case 31:
				((TextView) findViewById(R.id.tv_air_templeft)).setText("HIGHT");
				break;
			default:
				// Unit flag 0 selects Celsius: (value*5+155)/10, so 10 shows 20.5℃. Any other flag
				// gives Fahrenheit as value+59, so 10 shows 69℉.
				if (DataCanbus.DATA[0x67] == 0) {
					((TextView) findViewById(R.id.tv_air_templeft)).setText((value * 5 + 155) / 10.0f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_templeft)).setText("" + (value + 59) + "℉");
				}
				break;
			}
		}
	}

	// 右温度
	private void updateTempRight(int value) {
		if (findViewById(R.id.tv_air_tempright) != null) {
			// Same LOW/HIGHT and unit conversion as the left label, applied to the right-side
			// text.
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_tempright)).setText("LOW");
				break;
			case 31:
				((TextView) findViewById(R.id.tv_air_tempright))
						.setText("HIGHT");
				break;
			default:
				if (DataCanbus.DATA[0x67] == 0) {
					((TextView) findViewById(R.id.tv_air_tempright))
					.setText((value * 5 + 155) / 10.0f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_tempright))
					.setText("" + (value + 59) + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Rear label, with the same raw-to-text mapping as the front labels and the same unit flag at
	 * DATA[0x67].
	 */
	private void updateTempBack(int value) {
		if (findViewById(R.id.tv_air_tempback) != null) {
			switch (value) {
			case 0:
				((TextView) findViewById(R.id.tv_air_tempback)).setText("LOW");
				break;
			case 31:
				((TextView) findViewById(R.id.tv_air_tempback)).setText("HIGHT");
				break;
			default:
				if (DataCanbus.DATA[0x67] == 0) {
					((TextView) findViewById(R.id.tv_air_tempback))
					.setText((value * 5 + 155) / 10.0f + "℃");
				} else {
					((TextView) findViewById(R.id.tv_air_tempback))
					.setText("" + (value + 59) + "℉");
				}
				break;
			}
		}
	}

	// 电源
	private void updatePower(int value) {
		if (findViewById(R.id.btn_air_power) != null) {
			// Any non-zero value shows the pressed power image; only 0 shows the normal one.
			findViewById(R.id.btn_air_power).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_power_n
							: R.drawable.ic_beiqi_power_p);
		}
	}

	// 制冷
	private void updateAC(int value) {
		if (findViewById(R.id.btn_air_ac) != null) {
			findViewById(R.id.btn_air_ac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowac_n
							: R.drawable.ic_jeep_blowac_p);
		}
	}

	// 内循环
	private void updateCycle(int value) {
		if (findViewById(R.id.btn_air_cycle) != null) {
			findViewById(R.id.btn_air_cycle).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_cycle_n
							: R.drawable.ic_beiqi_cycle_p);
		}
	}
	
	/**
	 * Reads both entries itself rather than taking a parameter, because either code 366 or 367 can
	 * trigger it.
	 */
	private void updateSteerSeatHeat() {
		int level = DataCanbus.DATA[0x16f];
		int on = DataCanbus.DATA[0x16e];
		if (findViewById(R.id.btn_air_steer_seat_heat) != null) {
			// Off always shows heat0; when on, levels 0 to 2 show heat1 to heat3, and other levels
			// leave the current image unchanged.
			if(on == 0) {
				findViewById(R.id.btn_air_steer_seat_heat).setBackgroundResource(R.drawable.ic_jeep_steer_seat_heat0);
			} else {
				switch(level) {
				case 0:
					findViewById(R.id.btn_air_steer_seat_heat).setBackgroundResource(R.drawable.ic_jeep_steer_seat_heat1);
					break;
				case 1:
					findViewById(R.id.btn_air_steer_seat_heat).setBackgroundResource(R.drawable.ic_jeep_steer_seat_heat2);
					break;
				case 2:
					findViewById(R.id.btn_air_steer_seat_heat).setBackgroundResource(R.drawable.ic_jeep_steer_seat_heat3);
					break;
				}
			}
		}
	}

	// 风量模式
	private void updateWindMode(int value) {
		if (findViewById(R.id.btn_air_wind_mode) != null) {
			// Only 0, 1 and 2 have images; other values leave the current background in place.
			switch (value) {
			case 0:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_low_p);
				break;
			case 1:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_mid_p);
				break;
			case 2:
				findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_hight_p);
				break;
			}
		}
	}
	
	// 最大制冷
	private void updateMaxAC(int value) {
		if (findViewById(R.id.btn_air_maxac) != null) {
			// Zero means off for every on/off button below; any non-zero value selects the pressed
			// image.
			findViewById(R.id.btn_air_maxac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowacmax_n
							: R.drawable.ic_jeep_blowacmax_p);
		}
	}
	
	// 后排锁止
	private void updateRearLock(int value) {
		if (findViewById(R.id.btn_air_rear_lock) != null) {
			findViewById(R.id.btn_air_rear_lock).setBackgroundResource(value == 0 ? R.drawable.ic_air_rear_lock_n
							: R.drawable.ic_air_rear_lock_p);
		}
	}

	// 出风位置
	private void updateBlowWin(int value) {
		if (findViewById(R.id.btn_air_mode_win) != null) {
			// The off and on images for the window vent come from different image families, unlike
			// the other vent buttons.
			findViewById(R.id.btn_air_mode_win).setBackgroundResource(value == 0 ? R.drawable.ic_271_up_n
							: R.drawable.ic_271_win_p);
		}
	}

	// 出风位置
	private void updateBlowBody(int value) {
		if (findViewById(R.id.btn_air_mode_body) != null) {
			findViewById(R.id.btn_air_mode_body).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowbody_n
							: R.drawable.ic_jeep_blowbody_p);
		}
	}

	// 出风位置
	private void updateBlowFoot(int value) {
		if (findViewById(R.id.btn_air_mode_foot) != null) {
			findViewById(R.id.btn_air_mode_foot).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowfoot_n
							: R.drawable.ic_jeep_blowfoot_p);
		}
	}

	// 同步
	private void updateSync(int value) {
		if (findViewById(R.id.btn_air_sync) != null) {
			findViewById(R.id.btn_air_sync).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_sync_n
							: R.drawable.ic_jeep_sync_p);
		}
	}
	
	/**
	 * Nine fan images indexed by level 0 to 8, used only by mUpdaterAirWindLevelLeft.
	 */
	public int[] mDrawableId = new int[] { R.drawable.ic_bz408_air_wind_level_0, R.drawable.ic_bz408_air_wind_level_1,
			R.drawable.ic_bz408_air_wind_level_2, R.drawable.ic_bz408_air_wind_level_3, R.drawable.ic_bz408_air_wind_level_4,
			R.drawable.ic_bz408_air_wind_level_5, R.drawable.ic_bz408_air_wind_level_6, R.drawable.ic_bz408_air_wind_level_7,
			R.drawable.ic_bz408_air_wind_level_8, };
	void mUpdaterAirWindLevelLeft(int data) {
		// The range check keeps the index within the nine entries, so levels outside 0 to 8 leave
		// the image unchanged. The click handlers never request more than 7, but a reported 8
		// still displays.
		if (findViewById(R.id.klc_air_contorl_window_tv) != null && data > -1 && data < 9) {
			findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[data]);
		}
	}
}
