/*
 * Provides a vehicle settings screen that reads current values from the shared DataCanbus.DATA
 * array and writes changes through DataCanbus.PROXY.cmd. onCreate sets the layout, and setupView
 * then binds each widget found in it to a click handler. Each handler reads the current value at a
 * fixed DATA index, works out the next value and sends a command. Click handlers never call
 * setChecked or setText. Instead, addNotify subscribes mNotifyCanbus to the same DATA indexes, and
 * onNotify redraws the matching toggle or label when the bus reports a change. removeNotify drops
 * exactly those subscriptions, so the two index lists must stay in step.
 */
package com.valdetra.carinfo.rzc.nissa_tuda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

/**
 * Overrides the addNotify and removeNotify hooks of BaseActivity, which subscribe this screen to
 * DATA updates and remove it again.
 */
public class RzcNissanTudaCarInfo extends BaseActivity {
	/**
	 * Toggle rows; a toggle shows checked when its DATA slot holds exactly 1. Any of them can be
	 * null when the layout lacks its id, which is why every lookup below is null-checked before
	 * wiring.
	 */
	CheckedTextView btnRestoreCarset, mBtnRightCamera, btnFoldRearMirror,
			btnBackRainAssist, btnRemoteUnlock, btnvDrivelock, btnAccOffLock,
			btnRainvolumeCloseTopWindow, btnUnlockAutoair,
			btnUnlockOpenWindowToWind, btnAirAutoDry, btnAirAutoClearSet,
			btnPartAutoUnlockSet, btnWindowLightSet, btnWindowYaokongSet,
			mBtnBTwindlow, mBtnLightDay, mBtnAmbLight;;
	TextView mTextBright, tvLightForntDelay, tvLightOneKeyTurn;

	/**
	 * Labels for the stepped settings; they are written only from onNotify through the matching
	 * u...set helper, never from a click.
	 */
	TextView TvYingBingVolSet, TvTishiVolSet, TvBaojingVolSet,
			TvDianlabaVolSet, TvUnlockrecvSet, TvWinDelayTimeSet;
	/**
	 * Stepper button pairs: the left button lowers and the right button raises the matching DATA
	 * value before sending it.
	 */
	Button mbtnforntdelayLeft, mbtnforntdelayRight, mbtnOnekeyturnLeft,
			mbtOnekeyturnRight;
	Button mbtnYingBingVolLeft, mbtnYingBingVolRight, mbtnWinDelayTimeLeft,
			mbtnWinDelayTimeRight;
	Button mbtnTishiVolLeft, mbtnTishiVolRight, mbtnBaojingVolLeft,
			mbtnBaojingVolRight;
	Button mbtnDianlabaVolLeft, mbtnDianlabaVolRight, mbtnUnlockrecvLeft,
			mbtnUnlockrecvRight;

	/**
	 * First element of every command-0x00 payload built here; the second element selects the
	 * setting and the third carries the requested value.
	 */
	int C_SET = 0x83;
	/**
	 * Sub-codes that go second in the payload; other sub-codes such as 0x01, 0x06 and 0x10 to 0x19
	 * are written inline at their call sites.
	 */
	int C_REMOTE_UNLOCK = 0x03, C_DRIVE_LOCK = 0x04, C_ACCOFF_UNLOCK = 0x05;
	int C_FRONTLIGHT_DELAY = 0x0A, C_ONEKEY_TRUN = 0x0B;
	int C_BACKCAR_REAR_ASSIT = 0x02;
	int C_UNLOCK_VENTIALION = 0x07, C_UNLOCK_OPENWINDOW = 0x08,
			C_UNLOCK_AIR_PURIFY = 0x09;
	int C_PURNISH_RESET = 0x0a;
	/**
	 * Sub-code for the full settings reset, sent only from the confirm button of the restore
	 * dialog.
	 */
	int C_RESETCARSET = 0x00;

	private int mMode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before setupView runs, because findViewById searches it and
		// would return null for every id otherwise.
		setContentView(R.layout.layout_0439_rzc_changan_cx70);
		setupView();
	}

	/**
	 * Looks up each widget and attaches its click handler, grouped by car, air, light and music
	 * settings. Handlers read DATA when clicked, so each command is based on the latest value the
	 * bus reported, not a cached copy.
	 */
	private void setupView() {
		// Car set
		btnRestoreCarset = (CheckedTextView) findViewById(R.id.rzc_cs55_restore_carset);
		if (null != btnRestoreCarset) {
			btnRestoreCarset.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Nothing is sent here; the reset command goes out only if the user confirms
					// in the dialog.
					showRestoreCarSetDialog();

				}
			});
		}

		mBtnRightCamera = (CheckedTextView) findViewById(R.id.rzc_oushang_turn_right_enter_camera);
		if (mBtnRightCamera != null) {
			mBtnRightCamera.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the low byte is compared: 0 sends 1, and any other low byte such as 1
					// or 2 sends 0. This toggle uses command 1 with a one-element payload, unlike
					// the C_SET commands elsewhere.
					int value = DataCanbus.DATA[0x25] & 0xff;
					DataCanbus.PROXY
							.cmd(1, new int[] { value == 0 ? 1 : 0 }, null,
									null);
				}
			});
		}

		btnFoldRearMirror = (CheckedTextView) findViewById(R.id.rzc_cs75_foldrearmirror);
		if (null != btnFoldRearMirror) {
			btnFoldRearMirror.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The raw value goes to getCheckedValue, so a current value of 1 sends {0x83,
					// 0x01, 2} and any other value sends {0x83, 0x01, 1}.
					int state = DataCanbus.DATA[0x26];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x01,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		btnBackRainAssist = (CheckedTextView) findViewById(R.id.rzc_cs55_back_rainassist);
		if (null != btnBackRainAssist) {
			btnBackRainAssist.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same toggle pattern under sub-code C_BACKCAR_REAR_ASSIT; the screen changes
					// only after the bus reports the new value at 0x28.
					int state = DataCanbus.DATA[0x28];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_BACKCAR_REAR_ASSIT, getCheckedValue(state) }, null,
							null);
				}
			});
		}

		btnRemoteUnlock = (CheckedTextView) findViewById(R.id.rzc_cs55_doorwindow_remote_unlock);
		if (null != btnRemoteUnlock) {
			btnRemoteUnlock.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Slots 0x29 to 0x2b back the three lock toggles in order, each with its own
					// sub-code constant.
					int state = DataCanbus.DATA[0x29];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_REMOTE_UNLOCK, getCheckedValue(state) }, null,
							null);
				}
			});
		}
		btnvDrivelock = (CheckedTextView) findViewById(R.id.rzc_cs55_doorwindow_drive_lock);
		if (null != btnvDrivelock) {
			btnvDrivelock.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x2a];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_DRIVE_LOCK, getCheckedValue(state) }, null, null);
				}
			});
		}

		btnAccOffLock = (CheckedTextView) findViewById(R.id.rzc_cs55_doorwindow_accoff_lock);
		if (null != btnAccOffLock) {
			btnAccOffLock.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x2b];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_ACCOFF_UNLOCK, getCheckedValue(state) }, null,
							null);
				}
			});
		}

		btnRainvolumeCloseTopWindow = (CheckedTextView) findViewById(R.id.rzc_cs55_doorwindow_rainvolume_closetopwindow);
		if (null != btnRainvolumeCloseTopWindow) {
			btnRainvolumeCloseTopWindow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses inline sub-code 0x06, which sits between C_ACCOFF_UNLOCK and
					// C_UNLOCK_VENTIALION.
					int state = DataCanbus.DATA[0x2c];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x06,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		btnPartAutoUnlockSet = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_part_autounlock);
		if (null != btnPartAutoUnlockSet) {
			btnPartAutoUnlockSet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads slot 0x36 and sends sub-code 0x10; slots and sub-codes advance
					// together from here, 0x37 with 0x11 through 0x3f with 0x19.
					int state = DataCanbus.DATA[0x36];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x10,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		TvWinDelayTimeSet = (TextView) findViewById(R.id.rzc_yidong_window_delaytime);
		mbtnWinDelayTimeLeft = (Button) findViewById(R.id.yidong_btn_window_delaytime_left);
		if (mbtnWinDelayTimeLeft != null) {
			mbtnWinDelayTimeLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Steps down through 0..4 with wrap-around: a stored 2 sends 1, while 0
					// becomes -1 and wraps to 4.
					int time = DataCanbus.DATA[0x38];
					time--;
					if (time < 0)
						time = 4;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x12, time },
							null, null);
				}
			});
		}

		mbtnWinDelayTimeRight = (Button) findViewById(R.id.yidong_btn_windeow_delaytime_right);
		if (mbtnWinDelayTimeRight != null) {
			mbtnWinDelayTimeRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Steps up through 0..4 with wrap-around: a stored 3 sends 4, while 4 becomes
					// 5 and wraps to 0.
					int time = DataCanbus.DATA[0x38];
					time++;
					if (time > 4)
						time = 0;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x12, time },
							null, null);
				}
			});
		}

		btnWindowLightSet = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_window_light);
		if (null != btnWindowLightSet) {
			btnWindowLightSet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x39];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x13,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		btnWindowYaokongSet = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_window_yaokong);
		if (null != btnWindowYaokongSet) {
			btnWindowYaokongSet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x3a];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x14,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		TvUnlockrecvSet = (TextView) findViewById(R.id.rzc_yidong_unlockrecv);
		mbtnUnlockrecvLeft = (Button) findViewById(R.id.yidong_btn_unlockrecv_left);
		if (mbtnUnlockrecvLeft != null) {
			mbtnUnlockrecvLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The range here is 1..3: a stored 1 drops to 0, which is below 1, so 3 is
					// sent. A stored 0 also ends up sending 3.
					int time = DataCanbus.DATA[0x3c];
					time--;
					if (time < 1)
						time = 3;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x16, time },
							null, null);
				}
			});
		}

		mbtnUnlockrecvRight = (Button) findViewById(R.id.yidong_btn_unlockrecv_right);
		if (mbtnUnlockrecvRight != null) {
			mbtnUnlockrecvRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A stored 1 sends 2, 3 wraps to 1, and a stored 0 sends 1.
					int time = DataCanbus.DATA[0x3c];
					time++;
					if (time > 3)
						time = 1;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x16, time },
							null, null);
				}
			});
		}

		// Air set

		btnUnlockAutoair = (CheckedTextView) findViewById(R.id.rzc_cs55_airset_unlock_autoair);
		if (null != btnUnlockAutoair) {
			btnUnlockAutoair.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The air-setting toggles follow the same pattern as the lock toggles: current
					// value in, getCheckedValue out, under their own sub-codes.
					int state = DataCanbus.DATA[0x2d];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_UNLOCK_VENTIALION, getCheckedValue(state) }, null,
							null);
				}
			});
		}

		btnUnlockOpenWindowToWind = (CheckedTextView) findViewById(R.id.rzc_cs55_airset_unlock_openwindowtowind_);
		if (null != btnUnlockOpenWindowToWind) {
			btnUnlockOpenWindowToWind
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int state = DataCanbus.DATA[0x2e];
							DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
									C_UNLOCK_OPENWINDOW, getCheckedValue(state) },
									null, null);
						}
					});
		}

		btnAirAutoDry = (CheckedTextView) findViewById(R.id.rzc_cs55_airset_airauto_dry);
		if (null != btnAirAutoDry) {
			btnAirAutoDry.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x2f];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
							C_UNLOCK_AIR_PURIFY, getCheckedValue(state) }, null,
							null);
				}
			});
		}

		btnAirAutoClearSet = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_air_autoclear);
		if (null != btnAirAutoClearSet) {
			btnAirAutoClearSet.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x37];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x11,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		// Slot 0x3d pairs with sub-code 0x17, so this toggle follows the same slot-to-sub-code
		// step as the other inline 0x10-range settings.
		mBtnBTwindlow = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_air_bt_wind_slow);
		if (null != mBtnBTwindlow) {
			mBtnBTwindlow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x3d];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x17,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		// Light set

		tvLightForntDelay = (TextView) findViewById(R.id.rzc_cs55_light_forntdelay);
		mbtnforntdelayLeft = (Button) findViewById(R.id.cs55_btn_light_forntdelay_left);
		mbtnforntdelayRight = (Button) findViewById(R.id.cs75_btn_light_forntdelay_right);

		if (null != mbtnforntdelayLeft) {
			mbtnforntdelayLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Delegates to FrontLightDelayMode, which clamps at the ends of its range
					// rather than wrapping like the window-delay stepper.
					FrontLightDelayMode(-1);

				}
			});
		}
		if (null != mbtnforntdelayRight) {
			mbtnforntdelayRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					FrontLightDelayMode(1);

				}
			});
		}

		tvLightOneKeyTurn = (TextView) findViewById(R.id.rzc_cs55_light_onekeyturn);
		mbtnOnekeyturnLeft = (Button) findViewById(R.id.cs55_btn_light_onekeyturn_left);
		mbtOnekeyturnRight = (Button) findViewById(R.id.cs75_btn_light_onekeyturn_right);

		if (null != mbtnOnekeyturnLeft) {

			mbtnOnekeyturnLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Delegates to OnekeyturnMode, which clamps to 0..3.
					OnekeyturnMode(-1);
				}
			});
		}

		if (mbtOnekeyturnRight != null) {

			mbtOnekeyturnRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					OnekeyturnMode(1);
				}
			});
		}

		mBtnLightDay = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_light_day);
		if (null != mBtnLightDay) {
			mBtnLightDay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Slot 0x3e pairs with sub-code 0x18, and slot 0x3f below pairs with 0x19.
					int state = DataCanbus.DATA[0x3e];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x18,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		mBtnAmbLight = (CheckedTextView) findViewById(R.id.tv_rzc_yidong_amblight);
		if (null != mBtnAmbLight) {
			mBtnAmbLight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int state = DataCanbus.DATA[0x3f];
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x19,
							getCheckedValue(state) }, null, null);
				}
			});
		}

		// Music set

		TvYingBingVolSet = (TextView) findViewById(R.id.rzc_yidong_yingbingvol);
		mbtnYingBingVolLeft = (Button) findViewById(R.id.yidong_btn_yingbingvol_left);
		if (mbtnYingBingVolLeft != null) {
			mbtnYingBingVolLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same 1..3 wrap as the unlock-feedback stepper, sent under sub-code 0x0D: a
					// stored 1 sends 3.
					int time = DataCanbus.DATA[0x33];
					time--;
					if (time < 1)
						time = 3;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0D, time },
							null, null);
				}
			});
		}

		mbtnYingBingVolRight = (Button) findViewById(R.id.yidong_btn_yingbingvol_right);
		if (mbtnYingBingVolRight != null) {
			mbtnYingBingVolRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int time = DataCanbus.DATA[0x33];
					time++;
					if (time > 3)
						time = 1;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0D, time },
							null, null);
				}
			});
		}

		TvTishiVolSet = (TextView) findViewById(R.id.rzc_yidong_tishivol);
		mbtnTishiVolLeft = (Button) findViewById(R.id.yidong_btn_tishivol_left);
		if (mbtnTishiVolLeft != null) {
			mbtnTishiVolLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same 1..3 wrap under sub-code 0x0E, reading slot 0x34.
					int time = DataCanbus.DATA[0x34];
					time--;
					if (time < 1)
						time = 3;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0E, time },
							null, null);
				}
			});
		}

		mbtnTishiVolRight = (Button) findViewById(R.id.yidong_btn_tishivol_right);
		if (mbtnTishiVolRight != null) {
			mbtnTishiVolRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int time = DataCanbus.DATA[0x34];
					time++;
					if (time > 3)
						time = 1;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0E, time },
							null, null);
				}
			});
		}

		TvBaojingVolSet = (TextView) findViewById(R.id.rzc_yidong_baojingvol);
		mbtnBaojingVolLeft = (Button) findViewById(R.id.yidong_btn_baojingvol_left);
		if (mbtnBaojingVolLeft != null) {
			mbtnBaojingVolLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same 1..3 wrap under sub-code 0x0F, reading slot 0x35.
					int time = DataCanbus.DATA[0x35];
					time--;
					if (time < 1)
						time = 3;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0F, time },
							null, null);
				}
			});
		}

		mbtnBaojingVolRight = (Button) findViewById(R.id.yidong_btn_baojingvol_right);
		if (mbtnBaojingVolRight != null) {
			mbtnBaojingVolRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int time = DataCanbus.DATA[0x35];
					time++;
					if (time > 3)
						time = 1;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x0F, time },
							null, null);
				}
			});
		}

		TvDianlabaVolSet = (TextView) findViewById(R.id.rzc_yidong_dianlabavol);
		mbtnDianlabaVolLeft = (Button) findViewById(R.id.yidong_btn_dianlabavol_left);
		if (mbtnDianlabaVolLeft != null) {
			mbtnDianlabaVolLeft.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same 1..3 wrap under sub-code 0x15, reading slot 0x3b.
					int time = DataCanbus.DATA[0x3b];
					time--;
					if (time < 1)
						time = 3;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x15, time },
							null, null);
				}
			});
		}

		mbtnDianlabaVolRight = (Button) findViewById(R.id.yidong_btn_dianlabavol_right);
		if (mbtnDianlabaVolRight != null) {
			mbtnDianlabaVolRight.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int time = DataCanbus.DATA[0x3b];
					time++;
					if (time > 3)
						time = 1;
					DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, 0x15, time },
							null, null);
				}
			});
		}

	}

	/**
	 * Redraws the camera toggle from the low byte of DATA[0x25]. It shows checked only for exactly
	 * 1, which is the state in which a click sends 0.
	 */
	private void mUpdaterValue8() {
		int value = DataCanbus.DATA[0x25] & 0xff;
		if (mBtnRightCamera != null) {
			mBtnRightCamera.setChecked(value == 1);
		}
	}

	/**
	 * Sends a one-key turn count one step away from DATA[0x31], clamped to 0..3 instead of
	 * wrapping. At 3 a right press sends 3 again, and at 0 a left press sends 0. An inc of 0
	 * resends the current value unchanged.
	 */
	protected void OnekeyturnMode(int inc) {
		int Onekeyturn = DataCanbus.DATA[0x31];
		if (inc < 0) {
			if (Onekeyturn > 0) {
				Onekeyturn--;
			}
		} else if (inc > 0) {
			if (Onekeyturn < 3) {
				Onekeyturn++;
			}
		}
		// A command is sent even when clamping left the value unchanged.
		DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, C_ONEKEY_TRUN,
				Onekeyturn }, null, null);

	}

	/**
	 * Same clamped stepping as OnekeyturnMode, over 0..4 on DATA[0x30]. From 2, -1 sends 1, and
	 * from 4, +1 sends 4 again.
	 */
	protected void FrontLightDelayMode(int inc) {
		int Frontdelay = DataCanbus.DATA[0x30];
		if (inc < 0) {
			if (Frontdelay > 0) {
				Frontdelay--;
			}
		} else if (inc > 0) {
			if (Frontdelay < 4) {
				Frontdelay++;
			}
		}
		DataCanbus.PROXY.cmd(0x00, new int[] { C_SET, C_FRONTLIGHT_DELAY,
				Frontdelay }, null, null);

	}

	/**
	 * Asks for confirmation before resetting the settings; the title and the message use the same
	 * string resource.
	 */
	protected void showRestoreCarSetDialog() {
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
		normalDialog.setTitle(R.string.str_gs4_setting0);
		normalDialog.setMessage(R.string.str_gs4_setting0);
		normalDialog.setPositiveButton(R.string.wc_psa_all_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The reset goes out as {0x83, 0x00, 1} and only from this button.
						DataCanbus.PROXY.cmd(0x00, new int[] { C_SET,
								C_RESETCARSET, 1 }, null, null);

					}
				});
		normalDialog.setNegativeButton(R.string.wc_psa_all_cancel,
				new DialogInterface.OnClickListener() {
					// Cancel sends nothing; AlertDialog closes itself after either button is
					// pressed.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		normalDialog.show();
	}

	/**
	 * Subscribes the single mNotifyCanbus listener to 25 DATA indexes: 0x25, 0x26, 0x28 to 0x31
	 * and 0x33 to 0x3f. Slots 0x27 and 0x32 are not observed, and onNotify has no case for them.
	 */
	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[0x25].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x26].addNotify(mNotifyCanbus, 1);

		DataCanbus.NOTIFY_EVENTS[0x28].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x29].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2a].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2b].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2c].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2d].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2e].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x2f].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x30].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x31].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x33].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x34].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x35].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x36].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x37].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x38].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x39].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3a].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3b].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3c].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3d].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3e].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x3f].addNotify(mNotifyCanbus, 1);

	}

	/**
	 * Must list the same indexes as addNotify; an index left out here keeps mNotifyCanbus
	 * subscribed after the screen stops listening.
	 */
	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x25].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x26].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x28].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x29].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2a].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2b].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2c].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2d].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2e].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x2f].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x30].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x31].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x33].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x34].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x35].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x36].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x37].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x38].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x39].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3a].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3b].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3c].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3d].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3e].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x3f].removeNotify(mNotifyCanbus);
	}

	/**
	 * Created with the activity, so it already exists when addNotify runs. The same instance must
	 * be passed to removeNotify for the removal to match the registration.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {

			// Takes the fresh value from DATA[updateCode] rather than from the ints argument, and
			// each case updates exactly one widget.
			switch (updateCode) {
			// The camera slot goes through mUpdaterValue8, which masks the value to its low byte
			// before comparing.
			case 0x25:
				mUpdaterValue8();
				break;
			case 0x26:
				uFoldRearMirror(DataCanbus.DATA[updateCode]);
				break;
			case 0x28:
				uBackRainAssist(DataCanbus.DATA[updateCode]);

				break;
			case 0x29:
				uRemoteUnlock(DataCanbus.DATA[updateCode]);
				break;
			case 0x2a:
				uDriveLock(DataCanbus.DATA[updateCode]);
				break;
			case 0x2b:
				uAccOffLock(DataCanbus.DATA[updateCode]);
				break;
			case 0x2c:
				uCloseTopWindow(DataCanbus.DATA[updateCode]);
				break;
			case 0x2d:
				uAutoAir(DataCanbus.DATA[updateCode]);
				break;
			case 0x2e:
				uOpenWindowToWind(DataCanbus.DATA[updateCode]);
				break;
			case 0x2f:
				uAirAutoDry(DataCanbus.DATA[updateCode]);
				break;
			case 0x30:
				uLightFrontDelay(DataCanbus.DATA[updateCode]);
				break;
			case 0x31:
				uLightOnKeyTurn(DataCanbus.DATA[updateCode]);
				break;

			case 0x33:
				uYingBingVolset(DataCanbus.DATA[updateCode]);
				break;
			case 0x34:
				uTishiVolset(DataCanbus.DATA[updateCode]);
				break;
			case 0x35:
				uBaojingVolset(DataCanbus.DATA[updateCode]);
				break;
			case 0x36:
				// These slots have no helper method; the case calls setChecked on the toggle
				// directly with the same equals-1 rule.
				btnPartAutoUnlockSet
						.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x37:
				btnAirAutoClearSet
						.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x38:
				uWinDelayTimeset(DataCanbus.DATA[updateCode]);
				break;
			case 0x39:
				btnWindowLightSet
						.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x3a:
				btnWindowYaokongSet.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x3b:
				uDianlabaVolset(DataCanbus.DATA[updateCode]);
				break;
			case 0x3c:
				uUnlockrecvset(DataCanbus.DATA[updateCode]);
				break;
			case 0x3d:
				mBtnBTwindlow.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x3e:
				mBtnLightDay.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			case 0x3f:
				mBtnAmbLight.setChecked(DataCanbus.DATA[updateCode] == 1);
				break;
			// Any update code not listed above is ignored.
			default:
				break;

			}

		}
	};

	/**
	 * Shows checked only for exactly 1, so values of 2 and 0 both show unchecked. The click
	 * handler sends 2 from the checked state and 1 otherwise.
	 */
	protected void uFoldRearMirror(int data) {
		if (null != btnFoldRearMirror)
			btnFoldRearMirror.setChecked(data == 1);
	}

	protected void uBackRainAssist(int data) {

		if (null != btnBackRainAssist)
			btnBackRainAssist.setChecked(data == 1);

	}

	protected void uRemoteUnlock(int data) {
		if (null != btnRemoteUnlock)
			btnRemoteUnlock.setChecked(data == 1);

	}

	protected void uDriveLock(int data) {
		if (null != btnvDrivelock)
			btnvDrivelock.setChecked(data == 1);

	}

	protected void uAccOffLock(int data) {
		if (null != btnAccOffLock)
			btnAccOffLock.setChecked(data == 1);

	}

	protected void uCloseTopWindow(int data) {
		if (null != btnRainvolumeCloseTopWindow)
			btnRainvolumeCloseTopWindow.setChecked(data == 1);

	}

	protected void uAutoAir(int data) {
		if (null != btnUnlockAutoair)
			btnUnlockAutoair.setChecked(data == 1);

	}

	protected void uOpenWindowToWind(int data) {
		if (null != btnUnlockOpenWindowToWind)
			btnUnlockOpenWindowToWind.setChecked(data == 1);
	}

	protected void uAirAutoDry(int data) {
		if (null != btnAirAutoDry)
			btnAirAutoDry.setChecked(data == 1);

	}

	/**
	 * Maps 1..4 to fixed second labels, and 0 or any other value shows the string resource.
	 * Placing default first changes nothing, because a switch matches by value, not by order.
	 */
	protected void uLightFrontDelay(int data) {
		switch (data) {
		default:
			tvLightForntDelay.setText(R.string.jeep_comfortsystems_0);
			break;
		case 1:
			tvLightForntDelay.setText("10s");
			break;
		case 2:
			tvLightForntDelay.setText("30s");
			break;
		case 3:
			tvLightForntDelay.setText("60s");
			break;
		case 4:
			tvLightForntDelay.setText("120s");
			break;
		}
	}

	/**
	 * Maps 1..3 to fixed count labels; 0 and any other value show the same string resource as the
	 * front-light delay.
	 */
	protected void uLightOnKeyTurn(int data) {
		switch (data) {
		case 1:
			tvLightOneKeyTurn.setText("3 times");
			break;
		case 2:
			tvLightOneKeyTurn.setText("5 times");
			break;
		case 3:
			tvLightOneKeyTurn.setText("7 times");
			break;
		default:
			tvLightOneKeyTurn.setText(R.string.jeep_comfortsystems_0);
			break;
		}

	}

	/**
	 * Values outside 1..3 match no case, so the label keeps whatever text it showed before.
	 */
	protected void uUnlockrecvset(int data) {
		switch (data) {
		case 1:
			TvUnlockrecvSet.setText("灯光+声音");
			break;
		case 2:
			TvUnlockrecvSet.setText("灯光");
			break;
		case 3:
			TvUnlockrecvSet.setText("声音");
			break;
		}
	}

	/**
	 * Like uUnlockrecvset, this covers only 1..3 and leaves the label unchanged for any other
	 * value.
	 */
	protected void uDianlabaVolset(int data) {
		switch (data) {
		case 1:
			TvDianlabaVolSet.setText("寻车和门未关闭锁");
			break;
		case 2:
			TvDianlabaVolSet.setText("寻车");
			break;
		case 3:
			TvDianlabaVolSet.setText("门未关闭锁");
			break;
		}
	}

	/**
	 * Covers the same 0..4 range as the window-delay stepper; other values leave the text
	 * unchanged.
	 */
	protected void uWinDelayTimeset(int data) {
		switch (data) {
		case 0:
			TvWinDelayTimeSet.setText("关闭");
			break;
		case 1:
			TvWinDelayTimeSet.setText("30秒");
			break;
		case 2:
			TvWinDelayTimeSet.setText("60秒");
			break;
		case 3:
			TvWinDelayTimeSet.setText("90秒");
			break;
		case 4:
			TvWinDelayTimeSet.setText("120秒");
			break;
		}
	}

	/**
	 * Appends the raw number to a fixed prefix, so a value of 2 shows the prefix followed by "2",
	 * and out-of-range values are shown as they are.
	 */
	protected void uBaojingVolset(int data) {
		TvBaojingVolSet.setText("声音" + data);
	}

	protected void uTishiVolset(int data) {
		TvTishiVolSet.setText("声音" + data);
	}

	protected void uYingBingVolset(int data) {
		TvYingBingVolSet.setText("声音" + data);
	}

	// Value to send for toggling: 2 when the current state is 1, otherwise 1
	private int getCheckedValue(int check) {
		// A check of 1 returns 2, and 0, 2 or any other value returns 1. Repeated clicks therefore
		// alternate only when the reported state moves between 1 and some other value.
		return check == 1 ? 2 : 1;
	}
}
