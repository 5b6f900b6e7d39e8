/*
 * Shows and drives a climate-control screen over the shared CAN bus data layer. A button tap in
 * onClick reads the current state from DataCanbus.DATA and works out the next value by toggling,
 * cycling or stepping with clamps. It then sends that value through DataCanbus.PROXY.cmd, mostly
 * as a {code, value} pair under command 107. Changes come back the other way: onResume registers
 * one IUiNotify listener on a fixed list of DATA indices, onNotify routes each index to an update
 * method that swaps a background or label, and onPause removes the same registrations. Apart from
 * iMode, click handlers read state from DATA rather than from the views.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class AirControl_TuAng_Wc extends Activity implements View.OnClickListener {
	/**
	 * True only between onResume and onPause of an instance; being static, it can be read without
	 * a reference to the activity.
	 */
	public static boolean mIsFront = false;
	/**
	 * Assigned in onCreate to the most recently created instance; nothing in this class clears it.
	 */
	public static AirControl_TuAng_Wc mInstance ;
	
	/**
	 * A single listener serves every index registered in addNotify. updateCode is the DATA index
	 * that changed, and the new value is read back from DataCanbus.DATA, so the ints, floats and
	 * strings arguments go unused.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strings) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			// Index 156 selects the temperature scale for all three labels (0 gives the ℃ suffix).
			// A change therefore re-renders left, right and rear from their stored values instead
			// of using value.
			case 156:
				updateTempLeft(DataCanbus.DATA[0x62]);
				updateTempRight(DataCanbus.DATA[0x63]);
				updateTempBack(DataCanbus.DATA[0x9a]);
				break;
			case 0x57:
				updatePower(value);
				break;
			case 0x58:
				updateMaxAC(value);
				break;
			case 0x59:
				updateAuto(value);
				break;
			case 0x5a:
				updateSync(value);
				break;
			case 0x5b:
				updateAC(value);
				break;
			case 92:
				uSeatHeatL(value);
				break;
			case 93:
				uSeatHeatR(value);
				break;
			case 0x5f:
				updateBlowBody(value);
				break;
			case 0x60:
				updateBlowFoot(value);
				break;
			case 0x61:
				mUpdaterAirWindLevelLeft(value);
				break;
			case 0x62:
				updateTempLeft(value);
				break;
			case 0x63:
				updateTempRight(value);
				break;
			case 101:
				uRearSteerHeat(value);
				break;
			case 123:
				uRearPower(value);
				break;
			case 0x97:
				updateRearLock(value);
				break;
			case 0x98:
				updateFront(value);
				break;
			case 0x99:
				updateBlowWin(value);
				break;
			case 0x9a:
				updateTempBack(value);
				break;
			case 0x9b:
				// Only the low byte is passed on, matching the & 0xff used when the wind-mode
				// button works out its next value.
				value = DataCanbus.DATA[updateCode] & 0xff;
				updateWindMode(value);
				break;
			case 0x9d:
				updateCycle(value);
				break;
			case 190:
				uClearAir(value);
				break;
			case 191:
				uSeatBlowR(value);
				break;
			case 192:
				uSeatBlowL(value);
				break;
			case 199:
				uOffRoadKey(value);
				break;
			case 200:
				uOffRoadIcon(value);
				break;
			case 205: // 后挡风玻璃风力
				uRearWindLevel(value);
				break;
			case 207: // 后座自动
				uRearAuto(value);
				break;
			case 220: // 后座左座椅加热
				uRearSeatHeatL(value);
				break;
			case 221: // 后座右座椅加热
				uRearSeatHeatR(value);
				break;
			case 222:
				uRearBlowMode(value);
				break;

			}
		}
	};

	/**
	 * setContentView must run before setListener, because every findViewById lookup there needs
	 * the inflated layout.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0017_air_control_tuang);
		setListener();
		mInstance = this;
	}

	/**
	 * Returns silently on null; every tap still arrives in onClick, which tells the views apart by
	 * id.
	 */
	private void setListener(View v) {
		if (v != null) {
			v.setOnClickListener(this);
		}
	}

	/**
	 * The first group calls setOnClickListener directly, so each of those ids must exist in the
	 * layout. The second group goes through setListener(View), which skips ids missing from the layout.
	 */
	private void setListener() {
		Button v = null;
		
		v = (Button)findViewById(R.id.btn_air_power);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_templeft_munits);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_templeft_plus);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_cycle);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_tempright_munits);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_tempright_plus);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_maxac);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_front);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_sync);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_rear_lock);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_ac);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_auto);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_manually);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_tempback_munits);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_tempback_plus);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_wind_mode);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_mode_win);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_mode_body);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.btn_air_mode_foot);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.klc_air_control_window_munits_btn);
		v.setOnClickListener(this);

		v = (Button)findViewById(R.id.klc_air_control_window_plus_btn);
		v.setOnClickListener(this);

		setListener(findViewById(R.id.btn_air_clearair));
		setListener(findViewById(R.id.btn_air_offroad));
		setListener(findViewById(R.id.btn_air_seatblow_left));
		setListener(findViewById(R.id.btn_air_seatblow_right));
		setListener(findViewById(R.id.btn_air_seatheat_left));
		setListener(findViewById(R.id.btn_air_seatheat_right));
		setListener(findViewById(R.id.btn_air_rear_power));
		setListener(findViewById(R.id.klc_air_control_rearwindow_munits_btn));
		setListener(findViewById(R.id.klc_air_control_rearwindow_plus_btn));
		setListener(findViewById(R.id.btn_air_rear_blowmode));
		setListener(findViewById(R.id.btn_air_steerheat));
		setListener(findViewById(R.id.btn_air_rear_auto));
		setListener(findViewById(R.id.btn_air_seatheat_rearleft));
		setListener(findViewById(R.id.btn_air_seatheat_rearright));

	}

	/**
	 * Each case fills cmdCode and cmdValue from the current DATA state, and the shared exit sends
	 * them through setAirCmd. The off-road case sends its own command and returns early. The
	 * clear-air case leaves cmdCode at 0, so nothing is sent. Toggles send 1 when the stored flag
	 * is 0 and 0 otherwise, so any nonzero flag counts as on.
	 */
	public void onClick(View view) {
		int cmdCode = 0;
		int cmdValue = 0;
		switch (view.getId()) {
		// Flips the stored off-road key state: 1 becomes 0 and any other value becomes 1. It is
		// sent under command 111 as a one-element array rather than the usual {code, value} pair.
		case R.id.btn_air_offroad:
			if (DataCanbus.DATA[199] == 1) {
				cmdValue = 0;
			} else {
				cmdValue = 1;
			}
			DataCanbus.PROXY.cmd(111,
					new int[] {cmdValue}, null, null);
			return;
		
		// Opens the clear-air screen and only logs a launch failure. cmdCode stays 0, so the guard
		// after the switch sends nothing.
		case R.id.btn_air_clearair://一键洁净
			try {
				Intent intent = new Intent();
				intent.setClass(this, AirControl_TuAng_ClearAir.class);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_air_power://电源开关
			cmdCode = 2;
			cmdValue = DataCanbus.DATA[87] == 0 ? 1 : 0;
			break;
		// Auto, MAX AC, front demist and manual all send code 129 and differ only in the fixed
		// value 0 to 3. No state flag is read, so a repeated tap sends the same request again.
		case R.id.btn_air_auto:
			cmdCode = 129;
			cmdValue = 0;
			break;
		case R.id.btn_air_maxac:
			cmdCode = 129;
			cmdValue = 1;
			break;
		case R.id.btn_air_front://除雾
			cmdCode = 129;
			cmdValue = 2;
			break;
		case R.id.btn_air_manually:
			cmdCode = 129;
			cmdValue = 3;
			break;
		case R.id.btn_air_sync://同步开关
			cmdCode = 17;
			cmdValue = DataCanbus.DATA[90] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_ac://压缩机
			cmdCode = 15;
			cmdValue = DataCanbus.DATA[91] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_cycle://循环模式
			cmdCode = 19;
			cmdValue = DataCanbus.DATA[157] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_win://前挡吹风模式
			cmdCode = 26;
			cmdValue = DataCanbus.DATA[153] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_foot://吹脚模式
			cmdCode = 25;
			cmdValue = DataCanbus.DATA[96] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_body://吹身模式
			cmdCode = 24;
			cmdValue = DataCanbus.DATA[95] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_wind_mode://风量模式切换
			cmdCode = 1;
			// Cycles the low byte 0 → 1 → 2 → 0; for example, a stored 2 sends (2 + 1) % 3 = 0.
			cmdValue = ((DataCanbus.DATA[0x9b] & 0xff) + 1) % 3;
			break;
		case R.id.btn_air_rear_lock://后挡车窗锁定/解锁按钮
			cmdCode = 18;
			cmdValue = DataCanbus.DATA[0x97] == 0 ? 1 : 0;
			break;
		// Steps the left set point down one notch in the stored units. When DATA[156] is 0 the
		// step is 1 and the floor is 32, so 44 sends 43, while 32 or lower sends 0xfe, which the
		// label shows as LOW. From 0xff (HIGH) it re-enters at the top value 59.
		case R.id.btn_air_templeft_munits://温度减
			cmdCode = 20;
			int temp = DataCanbus.DATA[0x62]&0xff;
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp == 0xfe || temp <= 32) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 59;
				} else {
					temp--;
				}
			} else {
				// Other scale: the step is 2, the floor 120 and the top 172, so 150 sends 148, 120
				// sends 0xfe and 0xff sends 172.
				if (temp == 0xfe || temp <= 120) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 172;
				} else {
					temp-=2;
				}
			}
			cmdValue = temp;
			break;
		case R.id.btn_air_templeft_plus://温度加
			cmdCode = 20;
			temp = DataCanbus.DATA[0x62]&0xff;
			// Mirror of the decrease. LOW or anything under the floor restarts at 32 or 120. In
			// Celsius 58 → 59 → 0xff (HIGH), and in the other scale 170 → 172 → 0xff.
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp != 0xfe && temp >= 32) {
					if (temp == 0xff || temp >= 59) {
						temp = 0xff;
					} else {
						temp++;
					}
				} else {
					temp = 32;
				}
			} else {
				if (temp != 0xfe && temp >= 120) {
					if (temp == 0xff || temp >= 172) {
						temp = 0xff;
					} else {
						temp+=2;
					}
				} else {
					temp = 120;
				}
			}
			cmdValue = temp;
			break;
		case R.id.btn_air_tempright_munits://温度减
			// Same stepping as the left decrease, applied to the right set point at DATA[0x63] and
			// sent as code 21.
			cmdCode = 21;
			temp = DataCanbus.DATA[0x63] & 0xff;
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp == 0xfe || temp <= 32) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 59;
				} else {
					temp--;
				}
			} else {
				if (temp == 0xfe || temp <= 120) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 172;
				} else {
					temp-=2;
				}
			}
			cmdValue = temp;
			break;
		case R.id.btn_air_tempright_plus://温度加
			// Same stepping as the left increase, for the right set point under code 21.
			cmdCode = 21;
			temp = DataCanbus.DATA[0x63] & 0xff;
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp != 0xfe && temp >= 32) {
					if (temp == 0xff || temp >= 59) {
						temp = 0xff;
					} else {
						temp++;
					}
				} else {
					temp = 32;
				}
			} else {
				if (temp != 0xfe && temp >= 120) {
					if (temp == 0xff || temp >= 172) {
						temp = 0xff;
					} else {
						temp+=2;
					}
				} else {
					temp = 120;
				}
			}
			cmdValue = temp;
			break;
		case R.id.btn_air_tempback_munits://温度减
			// Rear set point at DATA[0x9a] under code 22, with the same floors, tops and steps as
			// the front zones; both directions read the unit flag at DATA[156].
			cmdCode = 22;
			temp = DataCanbus.DATA[0x9a]&0xff;
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp == 0xfe || temp <= 32) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 59;
				} else {
					temp--;
				}
			} else {
				if (temp == 0xfe || temp <= 120) {
					temp = 0xfe;
				} else if (temp == 0xff) {
					temp = 172;
				} else {
					temp-=2;
				}
			}
			cmdValue = temp;
			break;
		case R.id.btn_air_tempback_plus://温度加
			cmdCode = 22;
			temp = DataCanbus.DATA[0x9a]&0xff;
			if ((DataCanbus.DATA[156] == 0)) {
				if (temp != 0xfe && temp >= 32) {
					if (temp == 0xff || temp >= 59) {
						temp = 0xff;
					} else {
						temp++;
					}
				} else {
					temp = 32;
				}
			} else {
				if (temp != 0xfe && temp >= 120) {
					if (temp == 0xff || temp >= 172) {
						temp = 0xff;
					} else {
						temp+=2;
					}
				} else {
					temp = 120;
				}
			}
			cmdValue = temp;
			break;
		case R.id.klc_air_control_window_munits_btn: // 风量 -
			cmdCode = 23;
			// Fan level goes down by one and stops at 0, so a stored 3 sends 2 and a stored 0
			// sends 0 again.
			cmdValue = DataCanbus.DATA[0x61] - 1;
			if (cmdValue <= 0) {
				cmdValue = 0;
			}
			break;
		case R.id.klc_air_control_window_plus_btn: // 风量 +
			cmdCode = 23;
			// Fan level goes up by one and is capped at 7, so a stored 7 sends 7 again.
			cmdValue = DataCanbus.DATA[0x61] + 1;
			if (cmdValue >= 7) {
				cmdValue = 7;
			}
			break;
		case R.id.btn_air_seatheat_left:// 主驾座椅加热
			cmdCode = 33;
			// Seat heating cycles through four levels, 0 → 1 → 2 → 3 → 0; for example, 3 sends (3
			// + 1) % 4 = 0. The same cycle serves both front seats, both seat-ventilation buttons
			// and both rear seats.
			cmdValue = (DataCanbus.DATA[92]+1)%4;
			break;

		case R.id.btn_air_seatheat_right:// 副驾加热
			cmdCode = 34;
			cmdValue = (DataCanbus.DATA[93]+1)%4;
			break;

		case R.id.btn_air_seatblow_left:// 主驾吹风
			cmdCode = 37;
			cmdValue = (DataCanbus.DATA[192]+1)%4;
			break;

		case R.id.btn_air_seatblow_right:// 副驾吹风
			cmdCode = 38;
			cmdValue = (DataCanbus.DATA[191]+1)%4;
			break;
		case R.id.btn_air_rear_power://后座座位空调开关
			cmdCode = 39;
			cmdValue = DataCanbus.DATA[123] == 0 ? 1 : 0;
			break;
		case R.id.klc_air_control_rearwindow_munits_btn:// 后挡风玻璃风力 -
			cmdCode = 41;
			// Rear fan level at DATA[0xcd], the same index that drives uRearWindLevel, clamped to
			// 0–7 like the front fan.
			cmdValue = DataCanbus.DATA[0xcd]-1;
			if (cmdValue < 0) {
				cmdValue = 0;
			}
			break;

		case R.id.klc_air_control_rearwindow_plus_btn:// 后挡风玻璃风力 +
			cmdCode = 41;
			cmdValue = DataCanbus.DATA[0xcd]+1;
			if (cmdValue > 7) {
				cmdValue = 7;
			}
			break;
		case R.id.btn_air_rear_auto://后座自动
			cmdCode = 40;
			// The rear auto state is not read, so every tap sends the same value 1.
			cmdValue = 1;
			break;
		case R.id.btn_air_seatheat_rearleft://后座左座椅加热
			cmdCode = 43;
			cmdValue = (DataCanbus.DATA[220]+1)%4;
			break;
		case R.id.btn_air_rear_blowmode:// 后座吹风模式
			cmdCode = 42;
			// Uses iMode, which uRearBlowMode derives from the last reported mode, rather than
			// DATA. Before any notification iMode is 0, so the first tap sends 1.
			cmdValue = (iMode + 1) % 4;
			break;
		case R.id.btn_air_seatheat_rearright://后座右座椅加热
			cmdCode = 44;
			cmdValue = (DataCanbus.DATA[221]+1)%4;
			break;
		case R.id.btn_air_steerheat://方向盘加热
			cmdCode = 35;
			// Steering heat toggles between 0 and 1; for example, 1 sends (1 + 1) % 2 = 0.
			cmdValue = (DataCanbus.DATA[101] + 1) % 2;
			break;
		default:
			break;
		}
		// Sends only when a case set a positive code, so unmatched ids and the clear-air case send
		// nothing. A negative result is also dropped; this can come from a stored value below -1,
		// because Java's % keeps the sign.
		if (cmdValue >= 0) {
			if (cmdCode > 0)
				setAirCmd(cmdCode, cmdValue);
		}
	}

	/**
	 * Registers for updates and marks the screen as front; this must stay paired with onPause so
	 * the listener and the flag are undone together.
	 */
	protected void onResume() {
		super.onResume();
		addNotify();
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
	}

	/**
	 * Detaching here keeps the static notify lists from holding the anonymous listener, and with
	 * it this activity, after the screen leaves the foreground.
	 */
	protected void onPause() {
		super.onPause();
		removeNotify();
		AirHelper.disableAirWindowLocal(false);
		mIsFront = false;
	}

	/**
	 * Wraps each {code, value} request in command 107; the last two arguments are passed as null.
	 */
	private void setAirCmd(int cmd, int value) {
		DataCanbus.PROXY.cmd(107, new int[] { cmd, value }, null,
				null);
	}
	/**
	 * Registers the one listener on each DATA index that onNotify handles. removeNotify detaches
	 * exactly the same set, so an index added here must be added there too, and to the onNotify
	 * switch for it to have any effect.
	 */
	private void addNotify(){
		DataCanbus.NOTIFY_EVENTS[156].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[0x57].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x62].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x63].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x58].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x98].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x5a].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x97].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x5b].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x59].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x9a].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x99].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x5f].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x60].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x9b].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x9d].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[0x61].addNotify(this.mCanbusNotify,
				1);
		DataCanbus.NOTIFY_EVENTS[191].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[192].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[92].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[93].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[199].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[200]
				.addNotify(this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[190].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[220].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[221].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[222].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(
				this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[207]
				.addNotify(this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[205]
				.addNotify(this.mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[123]
				.addNotify(this.mCanbusNotify, 1);
	}
	private void removeNotify(){
		DataCanbus.NOTIFY_EVENTS[156].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x57].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x62].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x63].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x58].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x98].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5a].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x97].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5b].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x59].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x9a].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x99].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x5f].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x60].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x9b].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x9d].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[0x61].removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[191].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[192].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[92].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[93].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[190].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[199].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[200].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[220].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[221].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[222].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(
				this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[207]
				.removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[205]
				.removeNotify(this.mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[123]
				.removeNotify(this.mCanbusNotify);
	}

	/**
	 * The 0xfe and 0xff markers show as LOW and HIGH. Any other value is in half units, so 45
	 * shows 22.5℃ when DATA[156] is 0 and 150 shows 75.0℉ otherwise. The update is skipped when
	 * the layout lacks the label.
	 */
	private void updateTempLeft(int value) {
		if (findViewById(R.id.tv_air_templeft) != null) {
			switch (value) {
			case 0xfe:
				((TextView)findViewById(R.id.tv_air_templeft)).setText("LOW");
				break;

			case 0xff:
				((TextView)findViewById(R.id.tv_air_templeft)).setText("HIGHT");
				break;

			default:
				if ((DataCanbus.DATA[156] == 0)) {
					((TextView)findViewById(R.id.tv_air_templeft)).setText(value/2f+"\u2103");
				} else {
					((TextView)findViewById(R.id.tv_air_templeft)).setText(value/2f+"\u2109");
				}
				break;
			}
		}
	}
	/**
	 * Right-zone label, with the same markers and half-unit formatting as the left.
	 */
	private void updateTempRight(int value) {
		if (findViewById(R.id.tv_air_tempright) != null) {
			switch (value) {
			case 0xfe:
				((TextView)findViewById(R.id.tv_air_tempright)).setText("LOW");
				break;

			case 0xff:
				((TextView)findViewById(R.id.tv_air_tempright)).setText("HIGHT");
				break;

			default:
				if ((DataCanbus.DATA[156] == 0)) {
					((TextView)findViewById(R.id.tv_air_tempright)).setText(value/2f+"\u2103");
				} else {
					((TextView)findViewById(R.id.tv_air_tempright)).setText(value/2f+"\u2109");
				}
				break;
			}
		}
	}

	/**
	 * Rear-zone label, formatted like the front ones and also re-rendered when the unit flag at
	 * index 156 changes.
	 */
	private void updateTempBack(int value) {
		if (findViewById(R.id.tv_air_tempback) != null) {
			switch (value) {
			case 0xfe:
				((TextView)findViewById(R.id.tv_air_tempback)).setText("LOW");
				break;

			case 0xff:
				((TextView)findViewById(R.id.tv_air_tempback)).setText("HIGHT");
				break;

			default:
				if ((DataCanbus.DATA[156] == 0)) {
					((TextView)findViewById(R.id.tv_air_tempback)).setText(value/2f+"\u2103");
				} else {
					((TextView)findViewById(R.id.tv_air_tempback)).setText(value/2f+"\u2109");
				}
				break;
			}
		}
	}

	// 电源开关
	private void updatePower(int value) {
		// Like the other two-state updaters below, 0 selects the normal drawable and any other
		// value the pressed one; the update is skipped when the layout lacks the button.
		if (findViewById(R.id.btn_air_power) != null) {
			findViewById(R.id.btn_air_power).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_power_n : R.drawable.ic_beiqi_power_p);
		}
	}

	// 压缩机开关
	private void updateAC(int value) {
		if (findViewById(R.id.btn_air_ac) != null) {
			findViewById(R.id.btn_air_ac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowac_n : R.drawable.ic_jeep_blowac_p);
		}
	}

	// 循环模式
	private void updateCycle(int value) {
		if (findViewById(R.id.btn_air_cycle) != null) {
			findViewById(R.id.btn_air_cycle).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_cycle_n : R.drawable.ic_beiqi_cycle_p);
		}
	}

	// 除雾开关
	private void updateFront(int value) {
		if (findViewById(R.id.btn_air_front) != null) {
			findViewById(R.id.btn_air_front).setBackgroundResource(value == 0 ? R.drawable.ic_air_front_max_n : R.drawable.ic_air_front_max_p);
		}
	}
	/**
	 * Shows the low, mid or high icon for 0, 1 or 2; any other value leaves the current background
	 * in place.
	 */
	private void updateWindMode(int value) {
		if (findViewById(R.id.btn_air_wind_mode) != null) {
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

			default:
				break;
			}
		}
	}
	
	// MAX AC
	private void updateMaxAC(int value) {
		if (findViewById(R.id.btn_air_maxac) != null) {
			findViewById(R.id.btn_air_maxac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowacmax_n : R.drawable.ic_jeep_blowacmax_p);
		}
	}
	
	// 后挡风玻璃锁定解锁
	private void updateRearLock(int value) {
		if (findViewById(R.id.btn_air_rear_lock) != null) {
			findViewById(R.id.btn_air_rear_lock).setBackgroundResource(value == 0 ? R.drawable.ic_air_rear_lock_n : R.drawable.ic_air_rear_lock_p);
		}
	}

	// 手动开关
	private void updateManually(int value) {
		if (findViewById(R.id.btn_air_manually) != null) {
			findViewById(R.id.btn_air_manually).setBackgroundResource(value == 0 ? R.drawable.ic_air_manually_n : R.drawable.ic_air_manually_p);
		}
	}

	// 前挡吹风
	private void updateBlowWin(int value) {
		if (findViewById(R.id.btn_air_mode_win) != null) {
			findViewById(R.id.btn_air_mode_win).setBackgroundResource(value == 0 ? R.drawable.ic_271_up_n : R.drawable.ic_271_win_p);
		}
	}

	// 吹身模式
	private void updateBlowBody(int value) {
		if (findViewById(R.id.btn_air_mode_body) != null) {
			findViewById(R.id.btn_air_mode_body).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowbody_n : R.drawable.ic_jeep_blowbody_p);
		}
	}

	// 吹脚模式
	private void updateBlowFoot(int value) {
		if (findViewById(R.id.btn_air_mode_foot) != null) {
			findViewById(R.id.btn_air_mode_foot).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowfoot_n : R.drawable.ic_jeep_blowfoot_p);
		}
	}
	// 自动开关
	private void updateAuto(int value) {
		// Auto and manual share one report. Value 0 lights manual only, 1 lights auto only, and
		// any other value lights both.
		if (findViewById(R.id.btn_air_auto) != null) {
			findViewById(R.id.btn_air_auto).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_auto_n : R.drawable.ic_jeep_auto_p);
		}
		if (findViewById(R.id.btn_air_manually) != null) {
			findViewById(R.id.btn_air_manually).setBackgroundResource(value == 1 ? R.drawable.ic_air_manually_n : R.drawable.ic_air_manually_p);
		}
	}
	// 同步开关
	private void updateSync(int value) {
		if (findViewById(R.id.btn_air_sync) != null) {
			findViewById(R.id.btn_air_sync).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_sync_n : R.drawable.ic_jeep_sync_p);
		}
	}
	/**
	 * Fan level images indexed by level; the nine entries cover levels 0 to 8 and are shared by
	 * the front and rear level displays.
	 */
	public int mDrawableId[] = { R.drawable.ic_bz408_air_wind_level_0, // 0
			R.drawable.ic_bz408_air_wind_level_1, // 1
			R.drawable.ic_bz408_air_wind_level_2, // 2
			R.drawable.ic_bz408_air_wind_level_3, // 3
			R.drawable.ic_bz408_air_wind_level_4, // 4
			R.drawable.ic_bz408_air_wind_level_5, // 5
			R.drawable.ic_bz408_air_wind_level_6, // 6
			R.drawable.ic_bz408_air_wind_level_7, // 7
			R.drawable.ic_bz408_air_wind_level_8, // 8
	};
	// 左风量等级
	void mUpdaterAirWindLevelLeft(int value) {
		if (findViewById(R.id.klc_air_contorl_window_tv) != null) {
			// Negative levels and levels above 8 are ignored, so the array index stays in bounds.
			if (-1 < value && value < mDrawableId.length)
				findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[value]);
		}
	}
	protected void uClearAir(int value) {
		if (findViewById(R.id.btn_air_clearair) != null) {
			findViewById(R.id.btn_air_clearair).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_clearair_n : R.drawable.ic_jeep_clearair_p);
		}
	}

	protected void uSeatBlowR(int value) {
		if (findViewById(R.id.btn_air_seatblow_right) != null) {
			// The default label comes first but still only catches values other than 1, 2 and 3,
			// and all of those show the off image.
			switch (value) {
			default:// 灯熄
				findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(R.drawable.ic_jeep_blowright_n);
				break;
			case 1:// 灯亮1级
				findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(R.drawable.ic_jeep_blowright1);
				break;
			case 2:// 灯亮2级
				findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(R.drawable.ic_jeep_blowright2);
				break;
			case 3:// 灯亮3级
				findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(R.drawable.ic_jeep_blowright3);
				break;
			}
		}
	}

	protected void uSeatBlowL(int value) {
		if (findViewById(R.id.btn_air_seatblow_left) != null) {
			switch (value) {
			default:// 灯熄
				findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(R.drawable.ic_jeep_blowleft_n);
				break;
			case 1:// 灯亮1级
				findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(R.drawable.ic_jeep_blowleft1);
				break;
			case 2:// 灯亮2级
				findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(R.drawable.ic_jeep_blowleft2);
				break;
			case 3:// 灯亮3级
				findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(R.drawable.ic_jeep_blowleft3);
				break;
			}
		}
	}

	
	/**
	 * Two indices set this button's background: 199 chooses normal or pressed, while 200 chooses
	 * another image and the enabled state. Whichever notification arrives last decides the image.
	 */
	protected void uOffRoadKey(int val) {
		int msg = val & 0xff;
		if (findViewById(R.id.btn_air_offroad) != null) {
			findViewById(R.id.btn_air_offroad).setBackgroundResource(msg == 0x00 ? R.drawable.ic_offroad_n : R.drawable.ic_offroad_p);
		}
	}
	/**
	 * A low byte of 0 disables the button, so taps do not reach onClick until a nonzero value
	 * enables it again.
	 */
	protected void uOffRoadIcon(int val) {
		int msg = val & 0xff;
		if (findViewById(R.id.btn_air_offroad) != null) {
			findViewById(R.id.btn_air_offroad).setBackgroundResource(msg == 0x00 ? R.drawable.ic_offroad_c : R.drawable.ic_offroad_n);
			findViewById(R.id.btn_air_offroad).setEnabled(msg==0x00?false:true);
		}
	}
	
	protected void uSeatHeatR(int value) {
		if (findViewById(R.id.btn_air_seatheat_right) != null) {
			switch (value) {
			default:// 灯熄
				findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(R.drawable.ic_jeep_heatright_n);
				break;
			case 1:// 灯亮1级
				findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(R.drawable.ic_jeep_heatright1);
				break;
			case 2:// 灯亮2级
				findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(R.drawable.ic_jeep_heatright2);
				break;
			case 3:// 灯亮3级
				findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(R.drawable.ic_jeep_heatright3);
				break;
			}
		}
	}

	protected void uSeatHeatL(int value) {
		if (findViewById(R.id.btn_air_seatheat_left) != null) {
			switch (value) {
			default:// 灯熄
				findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(R.drawable.ic_jeep_heatleft_n);
				break;
			case 1:// 灯亮1级
				findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(R.drawable.ic_jeep_heatleft1);
				break;
			case 2:// 灯亮2级
				findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(R.drawable.ic_jeep_heatleft2);
				break;
			case 3:// 灯亮3级
				findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(R.drawable.ic_jeep_heatleft3);
				break;
			}
		}

	}
	
	protected void uRearPower(int val) {
		if (findViewById(R.id.btn_air_rear_power) != null) {
			findViewById(R.id.btn_air_rear_power).setBackgroundResource(val == 0 ? R.drawable.ic_rear : R.drawable.ic_rear_p);
		}
	}
	protected void uRearAuto(int val) {
		if (findViewById(R.id.btn_air_rear_auto) != null) {
			findViewById(R.id.btn_air_rear_auto).setBackgroundResource(val == 0 ? R.drawable.ic_jeep_rear_auto : R.drawable.ic_jeep_rear_auto_p);
		}
	}
	protected void uRearSteerHeat(int val) {
		if (findViewById(R.id.btn_air_steerheat) != null) {
			findViewById(R.id.btn_air_steerheat).setBackgroundResource(val == 0 ? R.drawable.ic_jeep_steerheat : R.drawable.ic_jeep_steerheat_p);
		}
	}
	/**
	 * Rear blow-mode index kept between a notification and the next tap; only uRearBlowMode writes
	 * it.
	 */
	private int iMode = 0;
	/**
	 * Maps the reported rear mode to an icon and to iMode: 3 gives 1, 6 gives 2, 5 gives 3, and
	 * any other value gives 0 with the all-directions icon. iMode is updated even when the layout
	 * lacks the button.
	 */
	protected void uRearBlowMode(int val) {
		int resId = R.drawable.ic_jeep_blowall_n;
		iMode = 0;
		if (val == 3) {
			resId = R.drawable.ic_jeep_blowfoot_p;
			iMode = 1;
		} else if (val == 5) {
			resId = R.drawable.ic_jeep_blowbodyfoot_p;
			iMode = 3;
		} else if (val == 6) {
			resId = R.drawable.ic_jeep_blowbody_p;
			iMode = 2;
		}
		if (findViewById(R.id.btn_air_rear_blowmode) != null) {
			findViewById(R.id.btn_air_rear_blowmode).setBackgroundResource(resId);
		}
	}
	/**
	 * Uses the same level images as the front left seat: 1 to 3 pick a level and any other value
	 * shows the off image.
	 */
	protected void uRearSeatHeatL(int val) {
		if (findViewById(R.id.btn_air_seatheat_rearleft) != null) {
			int resId = R.drawable.ic_jeep_heatleft_n;
			if (val == 1) {
				resId = R.drawable.ic_jeep_heatleft1;
			} else if (val == 2) {
				resId = R.drawable.ic_jeep_heatleft2;
			} else if (val == 3) {
				resId = R.drawable.ic_jeep_heatleft3;
			}
			findViewById(R.id.btn_air_seatheat_rearleft).setBackgroundResource(resId);
		}
	}
	/**
	 * Rear right seat, mapped the same way with the right-hand images.
	 */
	protected void uRearSeatHeatR(int val) {
		if (findViewById(R.id.btn_air_seatheat_rearright) != null) {
			int resId = R.drawable.ic_jeep_heatright_n;
			if (val == 1) {
				resId = R.drawable.ic_jeep_heatright1;
			} else if (val == 2) {
				resId = R.drawable.ic_jeep_heatright2;
			} else if (val == 3) {
				resId = R.drawable.ic_jeep_heatright3;
			}
			findViewById(R.id.btn_air_seatheat_rearright).setBackgroundResource(resId);
		}
	}
	/**
	 * Rear fan level display, bounded to the array like the front one and fed from index 205, the
	 * value the rear fan buttons step.
	 */
	protected void uRearWindLevel(int val) {
		if (findViewById(R.id.klc_air_contorl_rear_window_tv) != null) {
			if (-1 < val && val < mDrawableId.length)
				findViewById(R.id.klc_air_contorl_rear_window_tv).setBackgroundResource(mDrawableId[val]);
		}
	}
}
