/*
 * Routes the values of a fixed set of update codes to the warning handler of the current car. Each
 * code in CODES gets one listener at start. On each update, the switch on DataCanbus.sCanbusId
 * picks the handler and the codes it takes. The handlers share one lazily built PopupWindow, shown
 * by showWindow and hidden by the single pending DISMISS that postDismiss schedules on HandlerUI.
 */
package com.valdetra.canbus.warn;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.util.HandlerUI;

/**
 * The warning popup that the UI* handlers share; it hands each handler the CAN bus values it
 * reads, for its car's canbus id.
 */
public class WarnUtils {
	/** The codes that the handlers read. */
	private static final int[] CODES = {
		98, 126, 127, 128, 141, 142, 143, 144, 145, 146, 147, 150, 157, 158, 159, 160, 0xae, 0xaf,
		0xb0, 0xb1, 0xb2, 0xb3, 0xb4, 0xb5, 0xb6, 0xb7, 0xb8, 0xb9, 0xba, 188, 189
	};

	private static Context sContext;
	private static PopupWindow sWindow;

	/**
	 * Calls getWindow() rather than reading sWindow, so it never sees null.
	 */
	private static final Runnable DISMISS = new Runnable() {
		@Override
		public void run() {
			getWindow().dismiss();
		}
	};

	private static final IUiNotify NOTIFY = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			// DataCanbus.update stores DATA before it notifies, so this is the value just
			// received.
			int value = DataCanbus.DATA[updateCode];
			// Canbus id (car << 16 | protocol): the handler of that car, with the codes it reads
			switch (DataCanbus.sCanbusId) {
				// Under an id with no case the update is ignored, and each case also ignores codes
				// outside its own range.
				case 0x000101C7:
					if (updateCode == 98) {
						UIBGVinfast3Warn.getInstance().showWindowTip(updateCode, value);
					}
					break;
				case 0x000801C6:
					if (updateCode >= 126 && updateCode <= 128) {
						// This call and the 0x00010027 one pass the value first; the other calls
						// pass the code first.
						UILZNissanCimaWarn.getInstance().showWindowTip(value, updateCode);
					}
					break;
				case 0x000201C7:
					if (updateCode >= 157 && updateCode <= 160) {
						UIRZCDakache.getInstance().showWindowTip(updateCode, value);
					}
					break;
				case 0x00010027:
					if (updateCode >= 141 && updateCode <= 147) {
						UIRZCRomeoMode.getInstance().showWindowTip(value, updateCode);
					}
					break;
				case 0x000101C4:
					if (updateCode == 188) {
						UIRZCUAZPatriot.getInstance().showWindowTip(updateCode, value);
					}
					break;
				case 0x000301C7:
					if (updateCode == 150) {
						UIRzcJiliRadarDriveMode.getInstance().showWindowTip(updateCode, value);
					}
					break;
				case 0x000101C2:
					// Code 189 at 0 hides this screen; 189 at any other value, and every code from
					// 0xae to 0xba, shows or refreshes it.
					if (updateCode == 189 && value == 0) {
						UIZhtdAutoCheck.getInstance().hideWindow();
					} else if (updateCode >= 0xae && updateCode <= 0xba || updateCode == 189) {
						UIZhtdAutoCheck.getInstance().showWindowTip(value, updateCode);
					}
					break;
			}
		}
	};

	/** Started with the app: listens to the codes of the table. */
	public static void init(Context context) {
		sContext = context;
		// Dropped so that the next getWindow builds the popup on this context.
		sWindow = null;
		for (int code : CODES) {
			// needNotify 0, so nothing is shown for a value held before this call.
			DataCanbus.NOTIFY_EVENTS[code].addNotify(NOTIFY, 0);
		}
	}

	public static PopupWindow getWindow() {
		if (sWindow == null) {
			sWindow = new PopupWindow(sContext);
			sWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			sWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			sWindow.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		}
		return sWindow;
	}

	/** Shows the popup over whatever screen is in front. */
	public static void showWindow() {
		PopupWindow window = getWindow();
		// Skipped while the popup is already showing, so repeated warnings do not reopen it.
		if (!window.isShowing()) {
			window.showAtLocation(window.getContentView(), Gravity.CENTER, 0, 0);
		}
	}

	/** Dismisses the popup after ms; a later call replaces an earlier one. */
	public static void postDismiss(int ms) {
		// Only one DISMISS is ever pending: postDismiss(5000) at 0 ms followed by
		// postDismiss(3000) at 1000 ms dismisses at 4000 ms.
		HandlerUI.getInstance().removeCallbacks(DISMISS);
		HandlerUI.getInstance().postDelayed(DISMISS, ms);
	}
}
