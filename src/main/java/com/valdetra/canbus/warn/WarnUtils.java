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
 * The warning popup that the UI* handlers share, and the table that hands each of them the CAN
 * bus values it reads, for its car's canbus id.
 */
public class WarnUtils {
	private interface Tip {
		void show(int updateCode, int value);
	}

	/** Canbus id (car << 16 | protocol), the codes its handler reads, and the handler. */
	private static final Object[][] WARNS = {
		{ 0x000101C7, new int[] { 98 },
				(Tip) (code, value) -> UIBGVinfast3Warn.getInstance().showWindowTip(code, value) },
		{ 0x000801C6, new int[] { 126, 127, 128 },
				(Tip) (code, value) -> UILZNissanCimaWarn.getInstance().showWindowTip(value, code) },
		{ 0x000201C7, new int[] { 157, 158, 159, 160 },
				(Tip) (code, value) -> UIRZCDakache.getInstance().showWindowTip(code, value) },
		{ 0x00010027, new int[] { 141, 142, 143, 144, 145, 146, 147 },
				(Tip) (code, value) -> UIRZCRomeoMode.getInstance().showWindowTip(value, code) },
		{ 0x000101C4, new int[] { 188 },
				(Tip) (code, value) -> UIRZCUAZPatriot.getInstance().showWindowTip(code, value) },
		{ 0x000301C7, new int[] { 150 },
				(Tip) (code, value) -> UIRzcJiliRadarDriveMode.getInstance().showWindowTip(code, value) },
		{ 0x000101C2, new int[] { 0xae, 0xaf, 0xb0, 0xb1, 0xb2, 0xb3, 0xb4, 0xb5, 0xb6, 0xb7, 0xb8, 0xb9, 0xba, 189 },
				(Tip) (code, value) -> {
					if (code == 189 && value == 0) {
						UIZhtdAutoCheck.getInstance().Hideindow();
					} else {
						UIZhtdAutoCheck.getInstance().showWindowTip(value, code);
					}
				} },
	};

	private static Context sContext;
	private static PopupWindow sWindow;

	private static final Runnable DISMISS = new Runnable() {
		@Override
		public void run() {
			getWindow().dismiss();
		}
	};

	private static final IUiNotify NOTIFY = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			for (Object[] row : WARNS) {
				if ((Integer) row[0] == DataCanbus.sCanbusId) {
					for (int code : (int[]) row[1]) {
						if (code == updateCode) {
							((Tip) row[2]).show(updateCode, DataCanbus.DATA[updateCode]);
						}
					}
				}
			}
		}
	};

	/** Started with the app: listens to the codes of the table. */
	public static void init(Context context) {
		sContext = context;
		sWindow = null;
		for (Object[] row : WARNS) {
			for (int code : (int[]) row[1]) {
				DataCanbus.NOTIFY_EVENTS[code].addNotify(NOTIFY, 0);
			}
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
		if (!window.isShowing()) {
			window.showAtLocation(window.getContentView(), Gravity.CENTER, 0, 0);
		}
	}

	/** Dismisses the popup after ms; a later call replaces an earlier one. */
	public static void postDimiss(int ms) {
		HandlerUI.getInstance().removeCallbacks(DISMISS);
		HandlerUI.getInstance().postDelayed(DISMISS, ms);
	}
}
