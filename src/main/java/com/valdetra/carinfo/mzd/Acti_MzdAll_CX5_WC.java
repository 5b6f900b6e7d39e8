/*
 * Shows and changes a group of vehicle lock, light and chime settings kept in the DataCanbus data
 * table. While the screen is resumed, the activity listens on thirteen DataCanbus slots, 39 to 51.
 * Each slot holds a packed int: bits 8 to 15 decide whether that setting's row is shown, and the
 * low byte is the current choice, which a per-setting u-method turns into a checkbox state or
 * label. Taps on checkboxes and minus/plus buttons read the same slot, compute the next choice and
 * send it through cmd. The click handlers never touch the views, so the display changes only
 * through notifications.
 */
package com.valdetra.carinfo.mzd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class Acti_MzdAll_CX5_WC extends BaseActivity {
	Button btnAutoLockModeM;
	Button btnAutoLockModeP;
	Button btnAutoLockTimeM;
	Button btnAutoLockTimeP;
	Button btnAutoMaticHeadLightM;
	Button btnAutoMaticHeadLightP;
	Button btnKeylessLockDoorToneM;
	Button btnKeylessLockDoorToneP;
	Button btnLightReminderM;
	Button btnLightReminderP;
	Button btnLightsOvertimeM;
	Button btnLightsOvertimeP;
	Button btnOpenDoorCloseLightM;
	Button btnOpenDoorCloseLightP;
	Button btnTurnLightToneM;
	Button btnTurnLightToneP;
	Button btnUnLockModeM;
	Button btnUnLockModeP;
	CheckedTextView ckInductionWipers;
	CheckedTextView ckLeaveDoorLock;
	CheckedTextView ckSteerHeadlamp;
	CheckedTextView ckTurnLight;
	TextView tvAutoLock;
	TextView tvAutoLockTime;
	TextView tvAutoMaticHeadLight;
	TextView tvKeylessLockDoorTone;
	TextView tvLightReminder;
	TextView tvLightsOvertime;
	TextView tvOpenDoorCloseLight;
	TextView tvTurnLightTone;
	TextView tvUnLockMode;
	View vAutoLock;
	View vAutoMaticHeadLight;
	View vAutoReLockTime;
	View vInductionWipers;
	View vKeylessLockDoorTone;
	View vLeaveDoorLock;
	View vLightReminder;
	View vLightsOvertime;
	View vOpenDoorCloseLight;
	View vSteerHeadlamp;
	View vTurnLight;
	View vTurnLightTone;
	View vUnLockMode;
	/**
	 * Slots subscribed in addNotify and removeNotify; each must also have a case in onNotify. A
	 * setting missing from this array never gets updates.
	 */
	private int[] resIDs = { 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51 };

	/**
	 * Ignores the ints, flts and strs arguments and re-reads the slot from DataCanbus.DATA. The
	 * view therefore shows the table's value at the moment the notification runs.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		public void onNotify(int resID, int[] ints, float[] flts, String[] strs) {
			// Packed value, e.g. 0x0102: the high byte 0x01 makes the row visible and the low byte
			// 2 selects the choice.
			int value = DataCanbus.DATA[resID];
			switch (resID) {
			case 48:
				uLightsOvertime(value);
				break;
			case 49:
				uAutoMaticHeadLight(value);
				break;
			case 50:
				uLightReminder(value);
				break;
			case 51:
				uSteerHeadlamp(value);
				break;
			case 39:
				uAutoLock(value);
				break;
			case 40:
				uOpenDoor(value);
				break;
			case 41:
				uLeaveCarLock(value);
				break;
			case 42:
				uKeylessLockCarTone(value);
				break;
			case 43:
				uAutoRelock(value);
				break;
			case 44:
				uUnlockMode(value);
				break;
			case 45:
				u3TurnLight(value);
				break;
			case 46:
				uTurnTone(value);
				break;
			case 47:
				uInductionWipers(value);
			}
		}
	};

	/**
	 * The layout must be set before init, or every findViewById in init would find nothing. init
	 * must also run before initClick, which hands the fields found by init to setClick.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_421_wc_mzd_cx5);
		init();
		initClick();
	}

	/**
	 * Any id absent from the inflated layout leaves its field null. The u-methods test their
	 * checkbox or text view for null before using it.
	 */
	public void init() {
		this.ckLeaveDoorLock = ((CheckedTextView) findViewById(R.id.xbs_leave_lock));
		this.ckTurnLight = ((CheckedTextView) findViewById(R.id.xbs_flash_light));
		this.btnAutoLockModeM = ((Button) findViewById(R.id.xbs_autolock_set_minus));
		this.btnAutoLockModeP = ((Button) findViewById(R.id.xbs_autolock_set_plus));
		this.btnOpenDoorCloseLightM = ((Button) findViewById(R.id.xbs_open_light_off_set_minus));
		this.btnOpenDoorCloseLightP = ((Button) findViewById(R.id.xbs_open_light_off_set_plus));
		this.btnKeylessLockDoorToneM = ((Button) findViewById(R.id.xbs_nokey_enter_set_minus));
		this.btnKeylessLockDoorToneP = ((Button) findViewById(R.id.xbs_nokey_enter_set_plus));
		this.btnAutoLockTimeM = ((Button) findViewById(R.id.xbs_relock_set_minus));
		this.btnAutoLockTimeP = ((Button) findViewById(R.id.xbs_relock_set_plus));
		this.btnUnLockModeM = ((Button) findViewById(R.id.xbs_unlock_set_minus));
		this.btnUnLockModeP = ((Button) findViewById(R.id.xbs_unlock_set_plus));
		this.btnTurnLightToneM = ((Button) findViewById(R.id.xbs_turn_sign_vol_set_minus));
		this.btnTurnLightToneP = ((Button) findViewById(R.id.xbs_turn_sign_vol_set_plus));
		this.tvAutoLock = ((TextView) findViewById(R.id.xbs_autolock_set_show));
		this.tvOpenDoorCloseLight = ((TextView) findViewById(R.id.xbs_open_light_off_set_show));
		this.tvKeylessLockDoorTone = ((TextView) findViewById(R.id.xbs_nokey_enter_set_show));
		this.tvAutoLockTime = ((TextView) findViewById(R.id.xbs_relock_set_show));
		this.tvUnLockMode = ((TextView) findViewById(R.id.xbs_unlock_set_show));
		this.tvTurnLightTone = ((TextView) findViewById(R.id.xbs_turn_sign_vol_set_show));
		this.vLeaveDoorLock = findViewById(R.id.xbs_leave_lock_view);
		this.vTurnLight = findViewById(R.id.xbs_flash_view);
		this.vAutoLock = findViewById(R.id.xbs_autolock_set_view);
		this.vOpenDoorCloseLight = findViewById(R.id.xbs_open_light_off_set_view);
		this.vKeylessLockDoorTone = findViewById(R.id.xbs_nokey_enter_set_view);
		this.vAutoReLockTime = findViewById(R.id.xbs_relock_set_view);
		this.vUnLockMode = findViewById(R.id.xbs_unlock_set_view);
		this.vTurnLightTone = findViewById(R.id.xbs_turn_sign_vol_set_view);

		ckInductionWipers = ((CheckedTextView) findViewById(R.id.wc_421_induction_wipers));
		ckSteerHeadlamp = ((CheckedTextView) findViewById(R.id.wc_421_steer_headlamp));
		tvLightsOvertime = ((TextView) findViewById(R.id.wc_421_lights_overtime_show));
		btnLightsOvertimeM = ((Button) findViewById(R.id.wc_421_lights_overtime_minus));
		btnLightsOvertimeP = ((Button) findViewById(R.id.wc_421_lights_overtime_plus));

		tvAutoMaticHeadLight = ((TextView) findViewById(R.id.wc_421_automatic_headlight_show));
		btnAutoMaticHeadLightM = ((Button) findViewById(R.id.wc_421_automatic_headlight_minus));
		btnAutoMaticHeadLightP = ((Button) findViewById(R.id.wc_421_automatic_headlight_plus));

		tvLightReminder = ((TextView) findViewById(R.id.wc_421_light_reminder_show));
		btnLightReminderM = ((Button) findViewById(R.id.wc_421_light_reminder_minus));
		btnLightReminderP = ((Button) findViewById(R.id.wc_421_light_reminder_plus));

		vInductionWipers = findViewById(R.id.wc_421_induction_wipers_view);
		vLightsOvertime = findViewById(R.id.wc_421_lights_overtime_view);
		vAutoMaticHeadLight = findViewById(R.id.wc_421_automatic_headlight_view);
		vLightReminder = findViewById(R.id.wc_421_light_reminder_view);
		vSteerHeadlamp = findViewById(R.id.wc_421_steer_headlamp_view);
	}

	/**
	 * Builds one listener for every control, then passes each control to setClick. mClick is
	 * assigned first, so the listener exists by the time the views are handed over.
	 */
	private void initClick() {
		this.mClick = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.wc_421_induction_wipers:
					// Toggle on the low byte: exactly 1 sends 0, and any other value, including 0
					// or 2, sends 1.
					int nValue = DataCanbus.DATA[47];
					cmd(9, (nValue & 0xFF) == 1 ? 0 : 1);
					break;
				case R.id.wc_421_steer_headlamp:
					nValue = DataCanbus.DATA[51];
					cmd(13, (nValue & 0xFF) == 1 ? 0 : 1);
					break;
				// Steps back through 0..3 with wrap, e.g. low byte 0 sends 3, and 2 sends 1. The
				// <= test on a masked, non-negative byte only matches 0.
				case R.id.wc_421_lights_overtime_minus:
					nValue = DataCanbus.DATA[48] & 0xFF;
					if (nValue <= 0) {
						nValue = 3;
					} else {
						nValue--;
					}
					cmd(10, nValue);
					break;
				// Steps forward through 0..3. Any low byte of 3 or more, e.g. 7, sends 0.
				case R.id.wc_421_lights_overtime_plus:
					nValue = DataCanbus.DATA[48] & 0xFF;
					if (nValue >= 3) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(10, nValue);
					break;
				// Same wrapping step over 0..4 for item 11, e.g. 0 sends 4.
				case R.id.wc_421_automatic_headlight_minus:
					nValue = DataCanbus.DATA[49] & 0xFF;
					if (nValue <= 0) {
						nValue = 4;
					} else {
						nValue--;
					}
					cmd(11, nValue);
					break;
				case R.id.wc_421_automatic_headlight_plus:
					nValue = DataCanbus.DATA[49] & 0xFF;
					if (nValue >= 4) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(11, nValue);
					break;
				// Wrapping step over 0..2 for item 12: minus from 0 sends 2, and plus from 2 or
				// more sends 0.
				case R.id.wc_421_light_reminder_minus:
					nValue = DataCanbus.DATA[50] & 0xFF;
					if (nValue <= 0) {
						nValue = 2;
					} else {
						nValue--;
					}
					cmd(12, nValue);
					break;
				case R.id.wc_421_light_reminder_plus:
					nValue = DataCanbus.DATA[50] & 0xFF;
					if (nValue >= 2) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(12, nValue);
				// The light reminder plus case has no break of its own and ends at this default's
				// break, which does nothing further.
				default:
					break;
				case R.id.xbs_leave_lock:
					nValue = DataCanbus.DATA[41] & 0xFF;
					cmd(3, nValue == 1 ? 0 : 1);
					break;
				case R.id.xbs_flash_light:
					nValue = DataCanbus.DATA[45] & 0xFF;
					cmd(7, nValue == 1 ? 0 : 1);
					break;
				// Plus and minus share one handler, so either button flips the low byte between 0
				// and 1 rather than stepping.
				case R.id.xbs_turn_sign_vol_set_plus:
				case R.id.xbs_turn_sign_vol_set_minus:
					nValue = DataCanbus.DATA[46] & 0xFF;
					cmd(8, nValue == 1 ? 0 : 1);
					break;
				// Wraps over 0..4 using equality tests rather than <= or >=. A low byte above 4 is
				// stepped by one, e.g. 7 minus sends 6 and 7 plus sends 8, instead of being reset.
				case R.id.xbs_autolock_set_minus:
					nValue = DataCanbus.DATA[39] & 0xFF;
					if (nValue == 0) {
						nValue = 4;
					} else {
						nValue--;
					}
					cmd(1, nValue);
					break;
				case R.id.xbs_autolock_set_plus:
					nValue = DataCanbus.DATA[39] & 0xFF;
					if (nValue == 4) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(1, nValue);
					break;
				// Equality-tested wrap over 0..2 for item 2: minus from 0 sends 2, and plus from 2
				// sends 0.
				case R.id.xbs_open_light_off_set_minus:
					nValue = DataCanbus.DATA[40] & 0xFF;
					if (nValue == 0) {
						nValue = 2;
					} else {
						nValue--;
					}
					cmd(2, nValue);
					break;
				case R.id.xbs_open_light_off_set_plus:
					nValue = DataCanbus.DATA[40] & 0xFF;
					if (nValue == 2) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(2, nValue);
					break;
				// Equality-tested wrap over 0..3 for item 4: minus from 0 sends 3, and plus from 3
				// sends 0.
				case R.id.xbs_nokey_enter_set_minus:
					nValue = DataCanbus.DATA[42] & 0xFF;
					if (nValue == 0) {
						nValue = 3;
					} else {
						nValue--;
					}
					cmd(4, nValue);
					break;
				case R.id.xbs_nokey_enter_set_plus:
					nValue = DataCanbus.DATA[42] & 0xFF;
					if (nValue == 3) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(4, nValue);
					break;
				// Equality-tested wrap over 0..2 for item 5, matching the three labels shown by
				// uAutoRelock.
				case R.id.xbs_relock_set_minus:
					nValue = DataCanbus.DATA[43] & 0xFF;
					if (nValue == 0) {
						nValue = 2;
					} else {
						nValue--;
					}
					cmd(5, nValue);
					break;
				case R.id.xbs_relock_set_plus:
					nValue = DataCanbus.DATA[43] & 0xFF;
					if (nValue == 2) {
						nValue = 0;
					} else {
						nValue++;
					}
					cmd(5, nValue);
					break;
				// Both buttons toggle the low byte between 0 and 1, like the turn-sign pair above.
				case R.id.xbs_unlock_set_plus:
				case R.id.xbs_unlock_set_minus:
					nValue = DataCanbus.DATA[44] & 0xFF;
					cmd(6, nValue == 1 ? 0 : 1);
				}
			}
		};
		// Every id handled in the switch above has its control passed here.
		setClick(this.ckLeaveDoorLock);
		setClick(this.ckTurnLight);
		setClick(this.btnAutoLockModeM);
		setClick(this.btnAutoLockModeP);
		setClick(this.btnOpenDoorCloseLightM);
		setClick(this.btnOpenDoorCloseLightP);
		setClick(this.btnKeylessLockDoorToneM);
		setClick(this.btnKeylessLockDoorToneP);
		setClick(this.btnAutoLockTimeM);
		setClick(this.btnAutoLockTimeP);
		setClick(this.btnUnLockModeM);
		setClick(this.btnUnLockModeP);
		setClick(this.btnTurnLightToneM);
		setClick(this.btnTurnLightToneP);
		
		setClick(this.ckInductionWipers);
		setClick(this.ckSteerHeadlamp);
		setClick(this.btnLightsOvertimeM);
		setClick(this.btnLightsOvertimeP);
		setClick(this.btnAutoMaticHeadLightM);
		setClick(this.btnAutoMaticHeadLightP);
		setClick(this.btnLightReminderM);
		setClick(this.btnLightReminderP);
	}

	/**
	 * Subscribing in onResume and unsubscribing in onPause keeps the listener active only while
	 * the screen is in front. The two calls must stay paired, or the listener stays registered
	 * after the screen leaves.
	 */
	protected void onResume() {
		super.onResume();
		addNotify();
	}

	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	// Sends a setting command (item id, value) over canbus command 6
	private void cmd(int what, int value) {
		// what is the per-setting item id used by the click handlers, from 1 to 13. value is only
		// the new low-byte choice; no enable byte is sent.
		DataCanbus.PROXY.cmd(6, new int[] { what, value }, null, null);
	}

	/**
	 * Registers the same listener object on every slot in resIDs. removeNotify relies on getting
	 * that same instance.
	 */
	public void addNotify() {
		for (int i = 0; i < this.resIDs.length; i++)
			DataCanbus.NOTIFY_EVENTS[this.resIDs[i]].addNotify(this.mNotifyCanbus, 1);
	}

	/**
	 * Must walk the same resIDs as addNotify so that every registration is undone.
	 */
	public void removeNotify() {
		for (int i = 0; i < this.resIDs.length; i++)
			DataCanbus.NOTIFY_EVENTS[this.resIDs[i]].removeNotify(this.mNotifyCanbus);
	}

	/**
	 * Row visibility comes from the high byte. The box is checked only for a low byte of exactly
	 * 1.
	 */
	protected void uInductionWipers(int value) {
		int enable = value >> 8 & 0xFF;
		int flag = value & 0xFF;
		setViewVisible(this.vInductionWipers, enable != 0);
		if (this.ckInductionWipers != null) {
			this.ckInductionWipers.setChecked(flag == 1);
		}
	}

	/**
	 * Labels cover low bytes 0 to 3, e.g. 0x0102 shows the row with "30s". Any other value leaves
	 * "---".
	 */
	protected void uLightsOvertime(int value) {
		int enable = value >> 8 & 0xFF;
		int flag = value & 0xFF;
		setViewVisible(this.vLightsOvertime, enable != 0);
		if (this.tvLightsOvertime != null) {
			String strid = "---";
			switch (flag) {
			case 0:
				strid = "7.5s";
				break;
			case 1:
				strid = "15s";
				break;
			case 2:
				strid = "30s";
				break;
			case 3:
				strid = "60s";
			}

			this.tvLightsOvertime.setText(strid);
		}
	}

	/**
	 * Low bytes 0 to 4 each pick their own string. Any other value falls back to R.string.off.
	 */
	protected void uAutoMaticHeadLight(int value) {
		int enable = value >> 8 & 0xFF;
		int flag = value & 0xFF;
		setViewVisible(this.vAutoMaticHeadLight, enable != 0);
		if (this.tvAutoMaticHeadLight != null) {
			int strid = R.string.off;
			if (flag == 0) {
				strid = R.string.str_xp_mzd_cx5_auto_headlight_on_4;
			} else if (flag == 1) {
				strid = R.string.str_xp_mzd_cx5_auto_headlight_on_3;
			} else if (flag == 2) {
				strid = R.string.str_xp_mzd_cx5_auto_headlight_on_2;
			} else if (flag == 3) {
				strid = R.string.str_wc_mzd_cx5_auto_headlight_on_1;
			} else if (flag == 4) {
				strid = R.string.str_wc_mzd_cx5_auto_headlight_on_0;
			}

			this.tvAutoMaticHeadLight.setText(strid);
		}
	}

	/**
	 * Low bytes 0, 1 and 2 pick their strings. Anything else shows R.string.off.
	 */
	protected void uLightReminder(int value) {
		int enable = value >> 8 & 0xFF;
		int flag = value & 0xFF;

		setViewVisible(this.vLightReminder, enable != 0);
		if (this.tvLightReminder != null) {
			int strid = R.string.off;
			if (flag == 0) {
				strid = R.string.jeep_blindwarn_0;
			} else if (flag == 1) {
				strid = R.string.klc_air_low;
			} else if (flag == 2) {
				strid = R.string.klc_air_high;
			}

			this.tvLightReminder.setText(strid);
		}
	}

	/**
	 * Checked only when the low byte is exactly 1, matching the toggle sent for item 13.
	 */
	protected void uSteerHeadlamp(int value) {
		int enable = value >> 8 & 0xFF;
		int flag = value & 0xFF;

		setViewVisible(this.vSteerHeadlamp, enable != 0);
		if (this.ckSteerHeadlamp != null) {
			this.ckSteerHeadlamp.setChecked(flag == 1);
		}
	}

	/**
	 * Only 1 to 4 have their own labels. A low byte of 0, or above 4, shows R.string.off.
	 */
	protected void uAutoLock(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vAutoLock, enable != 0);
		if (this.tvAutoLock != null) {
			int strid = R.string.off;
			if (state == 1) {
				strid = R.string.str_xp_mzd_cx5_auto_door_lock_mode_1;
			} else if (state == 2) {
				strid = R.string.str_xp_mzd_cx5_auto_door_lock_mode_2;
			} else if (state == 3) {
				strid = R.string.str_xp_mzd_cx5_auto_door_lock_mode_3;
			} else if (state == 4) {
				strid = R.string.str_xp_mzd_cx5_auto_door_lock_mode_4;
			}
			this.tvAutoLock.setText(strid);
		}
	}

	/**
	 * Two-way label: 1 shows the high string, and every other value shows the low one.
	 */
	protected void uTurnTone(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vTurnLightTone, enable != 0);
		if (this.tvTurnLightTone != null) {
			int strid = R.string.wc_372_low;
			if (state == 1) {
				strid = R.string.wc_372_high;
			}
			this.tvTurnLightTone.setText(strid);
		}
	}

	/**
	 * Checked only when the low byte is exactly 1, the same test the xbs_flash_light click uses
	 * before toggling.
	 */
	protected void u3TurnLight(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vTurnLight, enable != 0);
		if (this.ckTurnLight != null) {
			this.ckTurnLight.setChecked(state == 1);
		}
	}

	/**
	 * 1 selects mode_1, and every other low byte, not just 0, shows mode_0.
	 */
	protected void uUnlockMode(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vUnLockMode, enable != 0);
		if (this.tvUnLockMode != null) {
			int strid = R.string.str_xp_mzd_cx5_unlock_mode_0;
			if (state == 1) {
				strid = R.string.str_xp_mzd_cx5_unlock_mode_1;
			}
			this.tvUnLockMode.setText(strid);
		}
	}

	/**
	 * 1 shows "60s" and 2 shows "90s". Every other value, 0 included, shows "30s".
	 */
	protected void uAutoRelock(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vAutoReLockTime, enable != 0);
		if (this.tvAutoLockTime != null) {
			String strid = "30s";
			if (state == 1) {
				strid = "60s";
			} else if (state == 2) {
				strid = "90s";
			}
			this.tvAutoLockTime.setText(strid);
		}
	}

	/**
	 * The three ifs test distinct values, so at most one applies. 0 or anything above 3 stays on
	 * R.string.off.
	 */
	protected void uKeylessLockCarTone(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vKeylessLockDoorTone, enable != 0);
		if (this.tvKeylessLockDoorTone != null) {
			int strid = R.string.off;
			if (state == 1) {
				strid = R.string.wc_372_low;
			}
			if (state == 2) {
				strid = R.string.wc_372_mid;
			}
			if (state == 3) {
				strid = R.string.wc_372_high;
			}
			this.tvKeylessLockDoorTone.setText(strid);
		}
	}

	/**
	 * Checked for low byte 1 only, matching the toggle sent for item 3.
	 */
	protected void uLeaveCarLock(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vLeaveDoorLock, enable != 0);
		if (this.ckLeaveDoorLock != null)
			this.ckLeaveDoorLock.setChecked(state == 1);
	}

	/**
	 * 1 shows "30min" and 2 shows "60min". Every other value, 0 included, shows "10min".
	 */
	protected void uOpenDoor(int value) {
		int enable = value >> 8 & 0xFF;
		int state = value & 0xFF;
		setViewVisible(this.vOpenDoorCloseLight, enable != 0);
		if (this.tvOpenDoorCloseLight != null) {
			String strid = "10min";
			if (state == 1) {
				strid = "30min";
			} else if (state == 2) {
				strid = "60min";
			}
			this.tvOpenDoorCloseLight.setText(strid);
		}
	}
}
