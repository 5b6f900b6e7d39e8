/*
 * Shows a single-image warning popup driven by slot 98 of DataCanbus.DATA. showWindowTip first has
 * initTip inflate the layout once and pick the image, then shows the window with a delayed dismiss
 * of 10000 while that slot is non-zero, or dismisses a visible window.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

public class UIBGVinfast3Warn {
	
	private static UIBGVinfast3Warn mInstance;
	
	public static UIBGVinfast3Warn getInstance(){
		if (mInstance == null) {
			mInstance = new UIBGVinfast3Warn();
		}
		return mInstance;
	}
	
	/**
	 * initTip must run before the check, so the window already holds the updated content when
	 * showWindow is called.
	 */
	public void showWindowTip(int updateCode, int value) {
		PopupWindow localWindow = WarnUtils.getWindow();
		initTip(updateCode, value);
		if (sWarnContent != null && DataCanbus.DATA[98] != 0) {
			WarnUtils.showWindow();
			WarnUtils.postDismiss(10000);
		} else if (localWindow.isShowing()) {
			localWindow.dismiss();
		}
		
	}

	private View sWarnContent;
	private void initTip(int updateCode, int value) {
		
		if (sWarnContent == null) {
			sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(R.layout.layout_0455_bg_vinfast3_warn, null, false);
		}
		switch (updateCode) {
		case 98:
			// Value 1 selects the warning picture and 0 a blank one; any other value keeps
			// whatever picture was set last.
			switch (value) {
			case 0:
				sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_btn_null);
				WarnUtils.getWindow().setContentView(sWarnContent);
				break;
			case 1:
				sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_vinfast3_warninfo1);
				WarnUtils.getWindow().setContentView(sWarnContent);
				break;
			default:
				WarnUtils.getWindow().setContentView(sWarnContent);
				break;
			}
			break;

		default:
			WarnUtils.getWindow().setContentView(sWarnContent);
			break;
		}
	}
}
