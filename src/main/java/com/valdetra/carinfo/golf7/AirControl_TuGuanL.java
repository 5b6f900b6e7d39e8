/*
 * Screen that mirrors climate-control values held in DataCanbus.DATA and sends climate commands
 * back through DataCanbus.PROXY. A button press in onClick reads the current value at one DATA
 * index and derives the next value, which is a toggle, a clamped step or a cycle. It then hands
 * the command and value to setAirCmd. While the activity is in the foreground, mCanbusNotify is
 * registered on seventeen NOTIFY_EVENTS indices and repaints the matching text or button whenever
 * one of them changes. onResume and onPause bracket that registration, and onPause also sends one
 * closing command.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class AirControl_TuGuanL extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate to the most recently created instance; being static, it is shared across all
	 * instances.
	 */
	public static AirControl_TuGuanL mInstance = null;
	/**
	 * True only between onResume and onPause.
	 */
	public static boolean mIsFront = false;
	/**
	 * Scratch command and value used by onClick; both are reset to 0 at the start of every click
	 * before a case fills them.
	 */
	int cmdId = 0;
	int value = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0040_maiteng_air_control);
		setListener();
		mInstance = this;
	}

	/**
	 * Makes this activity the click handler for twenty buttons; the layout must contain every one
	 * of these ids, because each lookup result is used without a null check.
	 */
	private void setListener() {
		Button mBtn = (Button) findViewById(R.id.btn_air_power);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_templeft_munits);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_templeft_plus);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_cycle);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_tempright_munits);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_tempright_plus);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_maxac);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_front);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_sync);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_rear_lock);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_ac);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_auto);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_tempback_munits);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_tempback_plus);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_wind_mode);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_mode_win);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_mode_body);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.btn_air_mode_foot);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.klc_air_control_window_munits_btn);
		mBtn.setOnClickListener(this);
		mBtn = (Button) findViewById(R.id.klc_air_control_window_plus_btn);
		mBtn.setOnClickListener(this);
	}

	/**
	 * Each case picks a command code and computes the value to request from the state currently
	 * stored in DATA, not from what the screen shows. The screen changes only later, when the
	 * matching notify arrives.
	 */
	@Override
	public void onClick(View v) {
		value = 0;
		cmdId = 0;
		switch (v.getId()) {
		// Left temperature down. DATA[98] is masked to 0..255, and DATA[156] == 0 selects the ℃
		// scale. The raw value is twice the shown degrees. HIGH (0xff) drops to 59, anything above
		// 32 drops by 1, and 32 or LOW becomes LOW (0xfe). For example, 44 (22.0℃) sends 43
		// (21.5℃).
		case R.id.btn_air_templeft_munits:
			cmdId = 20;
			value = DataCanbus.DATA[98] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value > 32) {
					if (value == 0xff) {
						value = 59;
					} else {
						value = value - 1;
					}
				} else {
					value = 0xfe;
				}
			} else {
				// On the ℉ scale the step is 2. HIGH drops to 172, anything above 120 drops by 2,
				// and 120 or LOW becomes LOW. For example, 150 sends 148.
				if (value != 0xfe && value > 120) {
					if (value == 0xff) {
						value = 172;
					} else {
						value = value - 2;
					}
				} else {
					value = 0xfe;
				}
			}
			break;
		// Left temperature up on the ℃ scale. LOW or anything below 32 jumps to 32 (16.0℃). HIGH
		// or anything from 59 up becomes HIGH, and any other value rises by 1. For example, 58
		// sends 59 and 59 sends 0xff.
		case R.id.btn_air_templeft_plus:
			cmdId = 20;
			value = DataCanbus.DATA[98] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value >= 32) {
					if (value == 0xff || value >= 59) {
						value = 0xff;
					} else {
						value = value + 1;
					}
				} else {
					value = 32;
				}
			} else {
				// Same rule on the ℉ scale in steps of 2. For example, 150 sends 152. A value
				// below 120, or LOW, becomes 120, and 172 or above becomes HIGH.
				if (value != 0xfe && value >= 120) {
					if (value == 0xff || value >= 172) {
						value = 0xff;
					} else {
						value = value + 2;
					}
				} else {
					value = 120;
				}
			}
			break;
		// Applies the same down and up rules as the left side to the right value DATA[99], under
		// command 21.
		case R.id.btn_air_tempright_munits:
			cmdId = 21;
			value = DataCanbus.DATA[99] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value > 32) {
					if (value == 0xff) {
						value = 59;
					} else {
						value = value - 1;
					}
				} else {
					value = 0xfe;
				}
			} else {
				if (value != 0xfe && value > 120) {
					if (value == 0xff) {
						value = 172;
					} else {
						value = value - 2;
					}
				} else {
					value = 0xfe;
				}
			}
			break;
		case R.id.btn_air_tempright_plus:
			cmdId = 21;
			value = DataCanbus.DATA[99] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value >= 32) {
					if (value == 0xff || value >= 59) {
						value = 0xff;
					} else {
						value = value + 1;
					}
				} else {
					value = 32;
				}
			} else {
				if (value != 0xfe && value >= 120) {
					if (value == 0xff || value >= 172) {
						value = 0xff;
					} else {
						value = value + 2;
					}
				} else {
					value = 120;
				}
			}
			break;
		// Applies the same rules to the rear value DATA[154], under command 22.
		case R.id.btn_air_tempback_munits:
			cmdId = 22;
			value = DataCanbus.DATA[154] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value > 32) {
					if (value == 0xff) {
						value = 59;
					} else {
						value = value - 1;
					}
				} else {
					value = 0xfe;
				}
			} else {
				if (value != 0xfe && value > 120) {
					if (value == 0xff) {
						value = 172;
					} else {
						value = value - 2;
					}
				} else {
					value = 0xfe;
				}
			}
			break;
		case R.id.btn_air_tempback_plus:
			cmdId = 22;
			value = DataCanbus.DATA[154] & 0xff;
			if (DataCanbus.DATA[156] == 0x00) {
				if (value != 0xfe && value >= 32) {
					if (value == 0xff || value >= 59) {
						value = 0xff;
					} else {
						value = value + 1;
					}
				} else {
					value = 32;
				}
			} else {
				if (value != 0xfe && value >= 120) {
					if (value == 0xff || value >= 172) {
						value = 0xff;
					} else {
						value = value + 2;
					}
				} else {
					value = 120;
				}
			}
			break;
		// Command 0x81 carries a mode number rather than a state: 0 here, 1 for max AC, 2 for
		// front and 3 for btn_air_manually.
		case R.id.btn_air_auto:
			cmdId = 0x81;
			value = 0;
			break;
		case R.id.btn_air_maxac:
			cmdId = 0x81;
			value = 1;
			break;
		case R.id.btn_air_front:
			cmdId = 0x81;
			value = 2;
			break;
		case R.id.btn_air_manually:
			cmdId = 0x81;
			value = 3;
			break;
		// Fan level comes from DATA[97], stepped by one and clamped to 0..7. For example, minus at
		// 0 still sends 0 and plus at 7 still sends 7.
		case R.id.klc_air_control_window_munits_btn:
			cmdId = 0x17;
			value = DataCanbus.DATA[97] - 1;
			if (value <= 0) {
				value = 0;
			}
			break;
		case R.id.klc_air_control_window_plus_btn:
			cmdId = 0x17;
			value = DataCanbus.DATA[97] + 1;
			if (value >= 7) {
				value = 7;
			}
			break;
		// Each toggle from here on sends the opposite of the stored state: 1 when its DATA index
		// reads 0, otherwise 0.
		case R.id.btn_air_ac:
			cmdId = 15;
			value = DataCanbus.DATA[91] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_win:
			cmdId = 26;
			value = DataCanbus.DATA[153] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_body:
			cmdId = 24;
			value = DataCanbus.DATA[95] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_mode_foot:
			cmdId = 25;
			value = DataCanbus.DATA[96] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_cycle:
			cmdId = 19;
			value = DataCanbus.DATA[157] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_power:
			cmdId = 2;
			value = DataCanbus.DATA[87] == 0 ? 1 : 0;
			break;
		// Cycles 0, 1, 2 and back to 0, the three values updateWindMode draws. For example,
		// DATA[155] == 2 sends 0.
		case R.id.btn_air_wind_mode:
			cmdId = 1;
			value = (DataCanbus.DATA[155] + 1) % 3;
			break;
		case R.id.btn_air_rear_lock:
			cmdId = 18;
			value = DataCanbus.DATA[151] == 0 ? 1 : 0;
			break;
		case R.id.btn_air_sync:
			cmdId = 17;
			value = DataCanbus.DATA[90] == 0 ? 1 : 0;
			break;
		}
		// An unmatched view id leaves cmdId at 0, so nothing is sent. A value of 0 passes, because
		// several commands use it.
		if (value >= 0 && cmdId > 0) {
			setAirCmd(cmdId, value);
		}
	}

	/**
	 * Registration here pairs with removeNotify in onPause, so the listener is attached only while
	 * this screen is in front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		addNotify();
		// AirHelper.disableAirWindowLocal is passed true while this screen is in front and false
		// again in onPause.
		AirHelper.disableAirWindowLocal(true);
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
		AirHelper.disableAirWindowLocal(false);
		// Sends command 240 with value 0 each time the screen leaves the foreground, after the
		// listener is removed.
		setAirCmd(240, 0);
		mIsFront = false;
	}

	/**
	 * Every command goes out as proxy command 107 with a two-element payload of the command code
	 * followed by the value.
	 */
	private void setAirCmd(int cmdCode, int value) {
		DataCanbus.PROXY.cmd(107, new int[] { cmdCode, value }, null, null);
	}

	/**
	 * This index list must match removeNotify; an index left out there would keep the listener
	 * attached after the activity pauses.
	 */
	private void addNotify() {
		DataCanbus.NOTIFY_EVENTS[156].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[87].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[98].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[99].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[88].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[152].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[90].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[151].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[91].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[89].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[154].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[153].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[95].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[96].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[155].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[157].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[97].addNotify(mCanbusNotify, 1);
	}

	private void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[156].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[87].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[98].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[99].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[88].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[152].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[90].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[151].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[91].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[89].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[154].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[153].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[95].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[96].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[155].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[157].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[97].removeNotify(mCanbusNotify);
	}

	/**
	 * Its own value field shadows the activity's field and holds DATA[updateCode] before the
	 * switch chooses a view to update.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		int value = 0;

		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray,
				String[] strArray) {
			value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			// DATA[156] chooses between ℃ (0) and ℉, so a change to it redraws all three
			// temperatures in the new unit.
			case 156:
				updateTempLeft(DataCanbus.DATA[98]);
				updateTempRight(DataCanbus.DATA[99]);
				updateTempBack(DataCanbus.DATA[154]);
				break;
			case 98:
				updateTempLeft(value);
				break;
			case 99:
				updateTempRight(value);
				break;
			case 154:
				updateTempBack(value);
				break;
			case 87:
				updatePower(value);
				break;
			case 91:
				updateAC(value);
				break;
			case 157:
				updateCycle(value);
				break;
			case 152:
				updateFront(value);
				break;
			case 155:
				// Only the wind mode value is masked to 0..255 before drawing; the other indices
				// are passed on exactly as stored.
				value = DataCanbus.DATA[updateCode] & 0xff;
				updateWindMode(value);
				break;
			case 88:
				updateMaxAC(value);
				break;
			case 151:
				updateRearLock(value);
				break;
			case 153:
				updateBlowWin(value);
				break;
			case 95:
				updateBlowBody(value);
				break;
			case 96:
				updateBlowFoot(value);
				break;
			case 89:
				updateAuto(value);
				break;
			case 90:
				updateSync(value);
				break;
			// Fan level changes update the level picture, not a button.
			case 97:
				mUpdaterAirWindLevelLeft(value);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 0xff and 0xfe get fixed labels, and any other raw value is divided by 2 with the unit chosen
	 * by DATA[156]. For example, 45 shows 22.5℃ and 150 shows 75.0℉. Nothing happens if the layout
	 * lacks the view.
	 */
	private void updateTempLeft(int msg) {
		TextView mTextView = (TextView) findViewById(R.id.tv_air_templeft);
		if (mTextView != null) {
			switch (msg) {
			case 0xff:
				((TextView) findViewById(R.id.tv_air_templeft)).setText("HIGHT");
				break;
			case 0xfe:
				((TextView) findViewById(R.id.tv_air_templeft)).setText("LOW");
				break;
			default:
				if (DataCanbus.DATA[156] == 0x00) {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_templeft)).setText(value + "℃");
				} else {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_templeft)).setText(value + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Applies the same display rule to the right temperature view.
	 */
	private void updateTempRight(int msg) {
		TextView mTextView = (TextView) findViewById(R.id.tv_air_tempright);
		if (mTextView != null) {
			switch (msg) {
			case 0xff:
				((TextView) findViewById(R.id.tv_air_tempright)).setText("HIGHT");
				break;
			case 0xfe:
				((TextView) findViewById(R.id.tv_air_tempright)).setText("LOW");
				break;
			default:
				if (DataCanbus.DATA[156] == 0x00) {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_tempright)).setText(value + "℃");
				} else {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_tempright)).setText(value + "℉");
				}
				break;
			}
		}
	}

	/**
	 * Applies the same display rule to the rear temperature view.
	 */
	private void updateTempBack(int msg) {
		TextView mTextView = (TextView) findViewById(R.id.tv_air_tempback);
		if (mTextView != null) {
			switch (msg) {
			case 0xff:
				((TextView) findViewById(R.id.tv_air_tempback)).setText("HIGHT");
				break;
			case 0xfe:
				((TextView) findViewById(R.id.tv_air_tempback)).setText("LOW");
				break;
			default:
				if (DataCanbus.DATA[156] == 0x00) {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_tempback)).setText(value + "℃");
				} else {
					float value = msg / 2.0f;
					((TextView) findViewById(R.id.tv_air_tempback)).setText(value + "℉");
				}
				break;
			}
		}
	}

	/**
	 * The button pictures here and below follow one rule: a stored 0 draws the _n drawable and any
	 * other value draws the _p one.
	 */
	private void updatePower(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_power);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_beiqi_power_n : R.drawable.ic_beiqi_power_p);
		}
	}

	private void updateAC(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_ac);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_blowac_n : R.drawable.ic_jeep_blowac_p);
		}
	}

	private void updateCycle(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_cycle);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_beiqi_cycle_n : R.drawable.ic_beiqi_cycle_p);
		}
	}

	private void updateFront(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_front);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_air_front_max_n : R.drawable.ic_air_front_max_p);
		}
	}

	/**
	 * A value outside 0..2 leaves the current background unchanged.
	 */
	private void updateWindMode(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_wind_mode);
		if (mBtn != null) {
			switch (msg) {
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

	private void updateMaxAC(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_maxac);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_blowacmax_n : R.drawable.ic_jeep_blowacmax_p);
		}
	}

	private void updateRearLock(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_rear_lock);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_air_rear_lock_n
					: R.drawable.ic_air_rear_lock_p);
		}

	}

	private void updateBlowWin(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_mode_win);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_271_up_n : R.drawable.ic_271_win_p);
		}
	}

	private void updateBlowBody(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_mode_body);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_blowbody_n
					: R.drawable.ic_jeep_blowbody_p);
		}
	}

	private void updateBlowFoot(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_mode_foot);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_blowfoot_n
					: R.drawable.ic_jeep_blowfoot_p);
		}
	}

	private void updateAuto(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_auto);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_auto_n : R.drawable.ic_jeep_auto_p);
		}
	}

	private void updateSync(int msg) {
		Button mBtn = (Button) findViewById(R.id.btn_air_sync);
		if (mBtn != null) {
			mBtn.setBackgroundResource(msg == 0 ? R.drawable.ic_jeep_sync_n : R.drawable.ic_jeep_sync_p);
		}
	}

	/**
	 * Nine pictures, indexed by fan level 0..8.
	 */
	public int[] mDrawableId = { R.drawable.ic_bz408_air_wind_level_0,
			R.drawable.ic_bz408_air_wind_level_1,
			R.drawable.ic_bz408_air_wind_level_2,
			R.drawable.ic_bz408_air_wind_level_3,
			R.drawable.ic_bz408_air_wind_level_4,
			R.drawable.ic_bz408_air_wind_level_5,
			R.drawable.ic_bz408_air_wind_level_6,
			R.drawable.ic_bz408_air_wind_level_7,
			R.drawable.ic_bz408_air_wind_level_8, };

	/**
	 * Values outside 0..8 are ignored, which keeps the array index in bounds; the minus and plus
	 * buttons only ever send 0..7.
	 */
	void mUpdaterAirWindLevelLeft(int value) {
		if (findViewById(R.id.klc_air_contorl_window_tv) != null
				&& value > -1 && value < 9)
		{
			findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[value]);
		}
	}

}
