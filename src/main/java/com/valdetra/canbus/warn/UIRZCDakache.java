/*
 * Shows a text alert popup for DataCanbus.DATA slots 157 to 160. initTip picks the text, then
 * showWindowTip shows the window with a delayed dismiss of 10000 while any of those slots is
 * non-zero, or dismisses a visible window when all of them are zero.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

public class UIRZCDakache {

	private static UIRZCDakache mInstance;
	
	public static UIRZCDakache getInstance(){
		if (mInstance == null) {
			mInstance = new UIRZCDakache();
		}
		return mInstance;
	}
	
	public void showWindowTip(int updateCode, int value) {
		PopupWindow localWindow = WarnUtils.getWindow();
		initTip(updateCode, value);
		if (sWarnContent != null) {
			 if (DataCanbus.DATA[157] != 0 || DataCanbus.DATA[158] != 0 || DataCanbus.DATA[159] != 0 || DataCanbus.DATA[160] != 0) {
				WarnUtils.showWindow();
				WarnUtils.postDismiss(10000);
			} else {
				if ((sWarnContent != null) && localWindow.isShowing()) {
					localWindow.dismiss();
				}
			}
		}
	}

	private View sWarnContent;
	private void initTip(int updateCode, int value) {
		
		if (sWarnContent == null) {
			sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(R.layout.layout_0455_td_lexus_warn, null, false);
		}
		// The first slot equal to 1 wins in the order 157, 158, 159, 160, so 158 and 160 both at 1
		// give "Alert Left"; a slot that is non-zero but not 1 still shows the window, with empty
		// text.
		if (DataCanbus.DATA[157] == 1) {
			((TextView)sWarnContent.findViewById(R.id.tv_ax5_text)).setText("Alert Right");
		} else if (DataCanbus.DATA[158] == 1) {
			((TextView)sWarnContent.findViewById(R.id.tv_ax5_text)).setText("Alert Left");
		} else if (DataCanbus.DATA[159] == 1) {
			((TextView)sWarnContent.findViewById(R.id.tv_ax5_text)).setText("Alert Front");
		} else if (DataCanbus.DATA[160] == 1) {
			((TextView)sWarnContent.findViewById(R.id.tv_ax5_text)).setText("Alert");
		} else {
			((TextView)sWarnContent.findViewById(R.id.tv_ax5_text)).setText("");
		}
		WarnUtils.getWindow().setContentView(sWarnContent);
	}
}
