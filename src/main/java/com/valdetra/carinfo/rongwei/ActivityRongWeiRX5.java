/*
 * Screen of vehicle setting toggles that mirrors values held in the shared DataCanbus.DATA array
 * and sends changes through DataCanbus.PROXY. While the activity is resumed, one listener is
 * registered for update codes 50 to 58; each notification reads the packed value from DATA and
 * passes it to a per-setting update method. In most of those methods the high byte decides whether
 * the row is shown and the low byte sets the checked state and label. A tap reads the current low
 * byte back from DATA and sends the opposite state, so the checkmark changes only when the bus
 * reports the new value.
 */
package com.valdetra.carinfo.rongwei;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ActivityRongWeiRX5 extends Activity implements View.OnClickListener {

	/**
	 * Toggle widgets, labels and row containers are grouped per setting; they are filled in initUI
	 * and must be looked up before setListener or any update method runs.
	 */
	CheckedTextView mCtvRemoteUnlock, mCtvSmartUnLockCar, mCtvHomeWithLight,
			mCtvFindCar, mCtvResetTire, mCtvRestoreFactory,
			mCtvRearviewMirrorFolding, mCtvAutomaticLock, mCtvBatteryVoltage;
	TextView mTextRemoteUnlock, mTextSmartUnLockCar, mTextHomeWithLight, mTextFindCar, mTextResetTire,
			mTextRestoreFactory, mTextRearviewMirrorFolding, mTextAutomaticLock,mTextBatteryVoltage;
	View mLayoutBatteryVoltage,mLayoutRemoteUnlock, mLayoutSmartUnLockCar, mLayoutHomeWithLight,
			mLayoutFindCar, mLayoutResetTire, mLayoutRestoreFactory,
			mLayoutRearviewMirrorFolding, mLayoutAutomaticLock;

	/**
	 * Scratch copy of the DATA slot read in onClick; it is not shared with the listener, which has
	 * its own value field.
	 */
	int value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, otherwise every findViewById lookup returns null.
		setContentView(R.layout.layout_416_rongwei_rx5);
		initUI();
		setListener();
	}

	private void initUI() {
		mCtvRemoteUnlock = (CheckedTextView) findViewById(R.id.ctv_remote_unlock);
		mCtvSmartUnLockCar = (CheckedTextView) findViewById(R.id.ctv_smart_unlock);
		mCtvHomeWithLight = (CheckedTextView) findViewById(R.id.ctv_home_with_light);
		mCtvFindCar = (CheckedTextView) findViewById(R.id.ctv_find_car);
		mCtvResetTire = (CheckedTextView) findViewById(R.id.ctv_reset_tire);
		mCtvRestoreFactory = (CheckedTextView) findViewById(R.id.ctv_restore_factory);
		mCtvBatteryVoltage = (CheckedTextView) findViewById(R.id.ctv_battery_voltage);
		mCtvRearviewMirrorFolding = (CheckedTextView) findViewById(R.id.ctv_rearview_mirror_folding);
		mCtvAutomaticLock = (CheckedTextView) findViewById(R.id.ctv_automatic_lock);

		mTextRemoteUnlock = (TextView) findViewById(R.id.tv_remote_unlock);
		mTextSmartUnLockCar = (TextView) findViewById(R.id.tv_smart_unlock);
		mTextHomeWithLight = (TextView) findViewById(R.id.tv_home_with_light);
		mTextFindCar = (TextView) findViewById(R.id.tv_find_car);
		mTextResetTire = (TextView) findViewById(R.id.tv_reset_tire);
		mTextRestoreFactory = (TextView) findViewById(R.id.tv_restore_factory);
		mTextBatteryVoltage = (TextView) findViewById(R.id.tv_battery_voltage);
		mTextRearviewMirrorFolding = (TextView) findViewById(R.id.tv_rearview_mirror_folding);
		mTextAutomaticLock = (TextView) findViewById(R.id.tv_automatic_lock);

		mLayoutRemoteUnlock = findViewById(R.id.layout_remote_unlock);
		mLayoutSmartUnLockCar = findViewById(R.id.layout_smart_unlock);
		mLayoutHomeWithLight = findViewById(R.id.layout_home_with_light);
		mLayoutFindCar = findViewById(R.id.layout_find_car);
		mLayoutResetTire = findViewById(R.id.layout_reset_tire);
		mLayoutRestoreFactory = findViewById(R.id.layout_restore_factory);
		mLayoutBatteryVoltage = findViewById(R.id.layout_battery_voltage);
		mLayoutRearviewMirrorFolding = findViewById(R.id.layout_rearview_mirror_folding);
		mLayoutAutomaticLock = findViewById(R.id.layout_automatic_lock);
	}

	/**
	 * The battery voltage and some other rows get no click listener, so tapping them sends
	 * nothing.
	 */
	private void setListener() {
		mCtvRemoteUnlock.setOnClickListener(this);
		mCtvSmartUnLockCar.setOnClickListener(this);
		mCtvHomeWithLight.setOnClickListener(this);
		mCtvFindCar.setOnClickListener(this);
		mCtvResetTire.setOnClickListener(this);
		mCtvRestoreFactory.setOnClickListener(this);
		mCtvRearviewMirrorFolding.setOnClickListener(this);
		mCtvAutomaticLock.setOnClickListener(this);
	}

	/**
	 * Each toggle inverts the low byte of its DATA slot: zero sends 1 and anything else sends 0.
	 * For example, DATA[51] = 0x0101 gives low byte 1, so command 18 is sent with 0; DATA[51] =
	 * 0x0100 gives 0, so it is sent with 1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ctv_remote_unlock:
			value = DataCanbus.DATA[51] & 0xFF;
			setCarInfoCmd(18, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_smart_unlock:
			value = DataCanbus.DATA[52] & 0xFF;
			setCarInfoCmd(32, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_home_with_light:
			value = DataCanbus.DATA[53] & 0xFF;
			setCarInfoCmd(0x3A, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_find_car:
			value = DataCanbus.DATA[54] & 0xFF;
			setCarInfoCmd(0x3B, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_reset_tire:
			value = DataCanbus.DATA[55] & 0xFF;
			setCarInfoCmd(0xA9, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_restore_factory:
			// Factory restore sends no toggle value directly; it only opens a confirmation dialog,
			// and the command goes out from the confirm button.
			createShowDialog();
			break;
		case R.id.ctv_rearview_mirror_folding:
			value = DataCanbus.DATA[57] & 0xFF;
			setCarInfoCmd(0x3C, (value & 0xFF) == 0 ? 1 : 0);
			break;
		case R.id.ctv_automatic_lock:
			value = DataCanbus.DATA[58] & 0xFF;
			setCarInfoCmd(0x3D, (value & 0xFF) == 0 ? 1 : 0);
			break;
		default:
			break;
		}
	}

	/**
	 * The first argument to PROXY.cmd is always 1 here; only the command code and the value change
	 * between settings.
	 */
	private void setCarInfoCmd(int cmd, int value) {
		DataCanbus.PROXY.cmd(1, cmd, value);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration is paired with removeNotify in onPause, so updates reach the views only
		// while the screen is in the foreground.
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	private void addNotify() {
		// The second argument passed with each registration is always 1; the code list here must
		// match the cases handled in onNotify.
		DataCanbus.NOTIFY_EVENTS[50].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[51].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[52].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[53].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[54].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[55].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[56].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[57].addNotify(mCanbusNotify, 1);
		DataCanbus.NOTIFY_EVENTS[58].addNotify(mCanbusNotify, 1);
	}

	private void removeNotify() {
		// Every code registered in addNotify is removed here; dropping one would leave the
		// listener attached after the activity stops.
		DataCanbus.NOTIFY_EVENTS[50].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[51].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[52].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[53].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[54].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[55].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[56].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[57].removeNotify(mCanbusNotify);
		DataCanbus.NOTIFY_EVENTS[58].removeNotify(mCanbusNotify);
	}

	/**
	 * Shared listener for all nine codes; it dispatches on updateCode to the matching update
	 * method.
	 */
	IUiNotify mCanbusNotify = new IUiNotify() {
		int value;

		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts,
				String[] strs) {
			// The value is read from DATA by update code rather than taken from the ints argument,
			// so the views reflect whatever DATA holds at the moment of the notification.
			value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 50:
				updateBatteryVoltage(value);
				break;
			case 51:
				updateRemoteUnlock(value);
				break;
			case 52:
				updateSmartUnlockCar(value);
				break;
			case 53:
				updateHomeWithLight(value);
				break;
			case 54:
				updateFindCar(value);
				break;
			case 55:
				updateResetTire(value);
				break;
			case 56:
				updateRestoreFactory(value);
				break;
			case 57:
				updateRearViewMirrorFolding(value);
				break;
			case 58:
				updateAutomaticLock(value);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Unlike the other update methods, this compares the whole value to 1 rather than splitting it
	 * into bytes: 1 shows the row, while 0x0101 or 0 hides it.
	 */
	protected void updateRestoreFactory(int value) {
		// The null check skips the update when the layout has no view with this id.
		if (mLayoutRestoreFactory != null) {
			if (value == 1) {
				mLayoutRestoreFactory.setVisibility(View.VISIBLE);
			} else {
				mLayoutRestoreFactory.setVisibility(View.GONE);
			}
		}
	}

	protected void updateBatteryVoltage(int value) {
	}

	/**
	 * Value is packed as high byte = row visible when 1 and low byte = state. For example, 0x0101
	 * shows the row checked with the all-doors label, 0x0100 shows it unchecked with the
	 * driver-only label, and 0x0001 hides it.
	 */
	protected void updateRemoteUnlock(int value) {
		if (mLayoutRemoteUnlock != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutRemoteUnlock.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvRemoteUnlock.setChecked(status == 1);
				if (status == 1) {//全部解锁
					mTextRemoteUnlock.setText(R.string.klc_remote_Smart_Near_car_unlocked_all_door);
				}else {
					mTextRemoteUnlock.setText(R.string.klc_remote_Smart_Near_car_unlocked_only_driver);
				}
			} else {
				mLayoutRemoteUnlock.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same packing as remote unlock; the two rows share their label strings for the two states.
	 */
	protected void updateSmartUnlockCar(int value) {
		if (mLayoutSmartUnLockCar != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutSmartUnLockCar.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvSmartUnLockCar.setChecked(status == 1);
				if (status == 1) {//全部解锁
					mTextSmartUnLockCar.setText(R.string.klc_remote_Smart_Near_car_unlocked_all_door);
				}else {
					mTextSmartUnLockCar.setText(R.string.klc_remote_Smart_Near_car_unlocked_only_driver);
				}
			} else {
				mLayoutSmartUnLockCar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same high-byte/low-byte split; the label switches between the shared open and close strings.
	 */
	protected void updateHomeWithLight(int value) {
		if (mLayoutHomeWithLight != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutHomeWithLight.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvHomeWithLight.setChecked(status == 1);
				if (status == 1) {
					mTextHomeWithLight.setText(R.string.str_right_camera_open);
				}else {
					mTextHomeWithLight.setText(R.string.str_right_camera_close);
				}
			} else {
				mLayoutHomeWithLight.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Low byte 1 selects the light-and-speaker label, and any other low byte selects the
	 * light-only label.
	 */
	protected void updateFindCar(int value) {
		if (mLayoutFindCar != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutFindCar.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvFindCar.setChecked(status == 1);
				if (status == 1) {
					mTextFindCar.setText(R.string.klc_remote_Remote_control_latch_light_Speaker);
				}else {
					mTextFindCar.setText(R.string.klc_remote_Remote_control_latch_only_light);
				}
			} else {
				mLayoutFindCar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Low byte 1 shows the in-progress label; any other low byte shows the completed label.
	 */
	protected void updateResetTire(int value) {
		if (mLayoutResetTire != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutResetTire.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvResetTire.setChecked(status == 1);
				if (status == 1) {
					mTextResetTire.setText(R.string.str_416_reseting);
				}else {
					mTextResetTire.setText(R.string.str_416_reseted);
				}
			} else {
				mLayoutResetTire.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same split as the other rows; a high byte other than 1, such as 0 or 2, hides the row.
	 */
	protected void updateRearViewMirrorFolding(int value) {
		if (mLayoutRearviewMirrorFolding != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutRearviewMirrorFolding.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvRearviewMirrorFolding.setChecked(status == 1);
				if (status == 1) {
					mTextRearviewMirrorFolding.setText(R.string.str_right_camera_open);
				} else {
					mTextRearviewMirrorFolding.setText(R.string.str_right_camera_close);
				}
			} else {
				mLayoutRearviewMirrorFolding.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same split; for example, 0x0101 shows the row checked with the open label.
	 */
	protected void updateAutomaticLock(int value) {
		if (mLayoutAutomaticLock != null) {
			int switchStatus = (value & 0xFF00) >> 8;
			if (switchStatus == 1) {//显示设置按钮
				mLayoutAutomaticLock.setVisibility(View.VISIBLE);
				int status = (value & 0xFF);
				mCtvAutomaticLock.setChecked(status == 1);
				if (status == 1) {
					mTextAutomaticLock.setText(R.string.str_right_camera_open);
				} else {
					mTextAutomaticLock.setText(R.string.str_right_camera_close);
				}
			} else {
				mLayoutAutomaticLock.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Builds a confirmation dialog with confirm and cancel buttons; only the confirm button sends
	 * anything to the bus.
	 */
	private void createShowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRongWeiRX5.this);
		builder.setMessage(getResources().getString (R.string.rzc_klc_default_set_str));
		builder.setTitle(getResources().getString(R.string.tips));
		builder.setPositiveButton(getResources().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The restore command is posted from a new background thread, so the
						// dialog dismisses without waiting for PROXY.cmd to return.
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The value is always 1; unlike the toggles, it does not depend on
								// any DATA slot.
								setCarInfoCmd(0xAA, 1);
							}
						}).start();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog; no command is sent and DATA is not
						// touched.
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
