/*
 * Shows a vehicle dynamics screen driven by CAN bus notifications. On resume it sends one command
 * through DataCanbus.PROXY and then registers a single listener for update codes 256 to 260, which
 * it unregisters on pause. Each notification reads the current value from DataCanbus.DATA and maps
 * it to a label or image: the drive mode, a connection state, two lock states and a signed
 * steering or suspension angle.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.os.Bundle;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class RZCJeepVehicleDynamicsAct extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0373_rzc_jeep_vehicle_dynamics);
		init();
	}

	@Override
	public void init() {}

	@Override
	protected void onResume() {
		super.onResume();
		// The command is sent before the listener is registered, and it is sent again on every
		// resume, not only on the first create.
		DataCanbus.PROXY.cmd(9, new int[] { 52 }, null, null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		// These registrations pair one to one with the removals in removeNotify. A code added here
		// must also be removed there, or the listener stays attached after pause.
		DataCanbus.NOTIFY_EVENTS[256].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[257].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[258].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[259].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[260].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[256].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[257].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[258].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[259].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[260].removeNotify(mNotifyCanbus);
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray, String[] strArray) {
			// The value is taken from the shared DataCanbus.DATA table at the index of the update
			// code. The arrays passed to onNotify are not used.
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 256:
				// Values outside 0 to 6 leave the previous mode text unchanged. The image3
				// background below is still set for every value.
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text2)).setText("---");
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text2)).setText("4L");
					break;
				case 2:
					((TextView) findViewById(R.id.tv_text2)).setText("4H");
					break;
				case 3:
					((TextView) findViewById(R.id.tv_text2)).setText("2H");
					break;
				case 4:
					((TextView) findViewById(R.id.tv_text2)).setText("N");
					break;
				case 5:
					((TextView) findViewById(R.id.tv_text2)).setText("4H AUTO");
					break;
				case 6:
					((TextView) findViewById(R.id.tv_text2)).setText("4H PART TIME");
					break;

				}

				findViewById(R.id.id_image3).setBackgroundResource(R.drawable.ic_pa_jeep_front_locker);
				break;
			case 257:
				// Only 0 and 1 change the connection text. Any other value keeps the last shown
				// string.
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text3)).setText(R.string.str_unconnected);
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text3)).setText(R.string.str_connected);
					break;

				}

				break;
			case 258:
				findViewById(R.id.id_image1).setBackgroundResource(R.drawable.ic_pa_jeep_front_locker);
				// The image is set before the switch, so it is applied even when the value is
				// neither 0 (unlocked) nor 1 (locked).
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text4)).setText(R.string.str_unlocked);
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text4)).setText(R.string.str_locked);
					break;

				}
				break;
			case 259:

				findViewById(R.id.id_image2).setBackgroundResource(R.drawable.ic_pa_jeep_front_locker);
				switch (value) {
				case 0:
					((TextView) findViewById(R.id.tv_text5)).setText(R.string.str_unlocked);
					break;
				case 1:
					((TextView) findViewById(R.id.tv_text5)).setText(R.string.str_locked);
					break;

				}
				break;
			case 260:
				// The angle is only handled when the current layout contains tv_text1. Otherwise
				// the code is ignored.
				if (findViewById(R.id.tv_text1) != null) {
					// Bit 7 gives the direction, the low 7 bits the angle
					if ((0x80 & value) == 0) {
						int angle = 0x7F & value;
						// An angle of 0 shows "0°" and the neutral image whatever the direction
						// bit is. For example, 0x80 gives "0°".
						if (angle == 0) {
							((TextView) findViewById(R.id.tv_text1)).setText(angle + "°");
							findViewById(R.id.id_image4).setBackgroundResource(R.drawable.ic_pa_jeep_suspension_new);
						} else {
							((TextView) findViewById(R.id.tv_text1)).setText("L:" + angle + "°");
							findViewById(R.id.id_image4).setBackgroundResource(R.drawable.ic_pa_jeep_suspension_new_left);

						}

					} else {
						// For example, 0x85 (133) has bit 7 set and angle 5, so it shows "R:5°"
						// with the right image. 0x05 takes the other branch and shows "L:5°".
						int angle = 0x7F & value;
						if (angle == 0) {
							((TextView) findViewById(R.id.tv_text1)).setText(angle + "°");
							findViewById(R.id.id_image4).setBackgroundResource(R.drawable.ic_pa_jeep_suspension_new);
						} else {
							((TextView) findViewById(R.id.tv_text1)).setText("R:" + angle + "°");
							findViewById(R.id.id_image4).setBackgroundResource(R.drawable.ic_pa_jeep_suspension_new_right);

						}

					}
				}

				break;

			}
		}
	};
}
