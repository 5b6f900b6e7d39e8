/*
 * Keeps at most one air panel on screen, as an overlay window. Each climate update calls show. On
 * the first value show adds the panel of DataCanbus.sCanbusId, on later values it redraws it, and
 * each time it pushes HIDE back by HIDE_DELAY_MS. hide removes the window and drops the panel, so
 * the next value builds it anew. A climate screen can suppress the popup with
 * disableAirWindowLocal.
 */
package com.valdetra.ui.air;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.util.HandlerUI;

/**
 * The air popup: when a climate value arrives from the CAN bus service, it shows the air panel of
 * the car's canbus id over the screen in front, and hides it a few seconds after the last change.
 */
public class AirHelper {
	/** How long the popup stays after the last climate value. */
	public static final int HIDE_DELAY_MS = 3000;

	/** The climate codes that the air panels draw. */
	private static final int[] AIR_CODES = {
		10, 11, 12, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 24, 27, 28, 29, 30, 31, 32, 33, 37,
		40, 44, 49, 53, 62, 65, 66, 68, 80
	};

	/**
	 * While true, show returns at once, so no window is added and no HIDE is posted.
	 */
	private static boolean sDisableLocal;
	private static Context sContext;
	private static AirBase sAirView;

	/**
	 * A single shared instance, so removeCallbacks can cancel the pending hide.
	 */
	private static final Runnable HIDE = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private static final IUiNotify NOTIFY = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			show();
		}
	};

	/** Started with the app: listens to the climate codes. */
	public static void init(Context context) {
		sContext = context;
		// Forgets any panel so that the next show builds one on this context.
		sAirView = null;
		for (int code : AIR_CODES) {
			DataCanbus.NOTIFY_EVENTS[code].addNotify(NOTIFY, 0);
		}
	}

	/** A climate screen in front keeps the popup hidden with true, and lets it show with false. */
	public static void disableAirWindowLocal(boolean disable) {
		sDisableLocal = disable;
		if (disable) {
			hide();
		}
	}

	/** The air panel of the canbus id (car << 16 | protocol), or null. */
	private static AirBase airViewOf(int canbusId) {
		// An id with no case shows nothing; this includes 0, before code 1000 has arrived.
		switch (canbusId) {
			case 0x0001008F:
				return new Air_0143_XP_Nissan_TianLai(sContext);
			case 0x000100F6:
				return new Air_0246_WC_20Baojun530(sContext);
			case 0x000101B7:
				return new Air_0439_LZ_Nissan_GTR(sContext);
			case 0x000101BE:
				return new Air_0446_WC2_Futon_All(sContext);
			case 0x000101BF:
				return new Air_0447_RZC_XianDai_All(sContext);
			case 0x000101C6:
				return new Air_0454_LZ_Ford_Screen(sContext);
			case 0x000201C6:
				return new Air_0454_LZ_Nissan_370Z(sContext);
			case 0x000301C6:
				return new Air_0454_LZ_Touareg_Screen(sContext);
			case 0x000401C6:
				return new Air_0454_OD_QichenD60EV(sContext);
			case 0x000501C6:
				return new Air_0454_OD_Raeton_All(sContext);
			case 0x000601C6:
				return new Air_0454_OD_Yiqi_JieFang_All(sContext);
			case 0x000701C6:
				return new Air_0454_OD_YutongQingka(sContext);
			case 0x000101C8:
				return new Air_0456_LZ_Lexus_AHD(sContext);
			case 0x000201C8:
				return new Air_0456_OD__Xugong_HanjieQingka(sContext);
			case 0x000301C8:
				return new Air_0456_XP_ChangCheng_All(sContext);
			case 0x000401C8:
				return new Air_0456_lz_vw_mib2_all(sContext);
			default:
				return null;
		}
	}

	private static void show() {
		if (sDisableLocal) {
			return;
		}
		if (sAirView == null) {
			sAirView = airViewOf(DataCanbus.sCanbusId);
			// No panel for this car: nothing is added and no hide is scheduled.
			if (sAirView == null) {
				return;
			}
			// Full width at the top, not focusable and not touch modal. Keys go elsewhere, and
			// touches outside the panel reach the screen beneath.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					PixelFormat.TRANSLUCENT);
			lp.gravity = Gravity.TOP;
			windowManager().addView(sAirView, lp);
		} else {
			// Already on screen, so it is redrawn to pick up the new DATA.
			sAirView.invalidate();
		}
		// Restarting the delay keeps the panel up while values keep coming: values at 0 ms and
		// 2000 ms hide it at 5000 ms.
		HandlerUI.getInstance().removeCallbacks(HIDE);
		HandlerUI.getInstance().postDelayed(HIDE, HIDE_DELAY_MS);
	}

	private static void hide() {
		HandlerUI.getInstance().removeCallbacks(HIDE);
		if (sAirView != null) {
			windowManager().removeView(sAirView);
			// Cleared so that a later show builds the panel again, for the canbus id current at
			// that time.
			sAirView = null;
		}
	}

	private static WindowManager windowManager() {
		return (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
	}
}
