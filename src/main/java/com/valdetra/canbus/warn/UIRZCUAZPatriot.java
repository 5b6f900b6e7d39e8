/*
 * Shows one of four image tips in the popup window shared through WarnUtils. showWindowTip first
 * runs initTip, which inflates the content view on first use, sets the image for value and
 * installs the view in the window. Only then does DataCanbus.DATA[188] decide whether the window
 * is shown with a timed dismiss or closed.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

public class UIRZCUAZPatriot {
    private static UIRZCUAZPatriot mInstance = null;
    private View sWarnContent;

    public static UIRZCUAZPatriot getInstance() {
        if (mInstance == null) {
            mInstance = new UIRZCUAZPatriot();
        }
        return mInstance;
    }

    public UIRZCUAZPatriot() {
    }
   
    public void showWindowTip(int updateCode,int value) {
    	PopupWindow sWarnWindow = WarnUtils.getWindow();
        initTip(updateCode, value);
        // DATA[188] gates showing, not value: with DATA[188] nonzero, a value of 7 still reopens
        // the window with whatever image was set last.
        if (sWarnContent == null || DataCanbus.DATA[188] == 0) {
            if (sWarnWindow.isShowing()) {
                sWarnWindow.dismiss();
            }
        }else {
        	 WarnUtils.showWindow();
             WarnUtils.postDismiss(5000);
        }
        
	}

	private void initTip(int updateCode,int value) {
		 if (sWarnContent == null) {
			 sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(
	                    R.layout.layout_0452_uaz_patriot_warn, null, false);
		 }
		 // Values other than 1 to 4 change nothing, so the image from an earlier call stays in
		 // place.
		 switch (value) {
		case 1:
			sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.patriot_info1);
			break;
		case 2:
			sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.patriot_info2);
			break;
		case 3:
			sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.patriot_info3);
			break;
		case 4:
			sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.patriot_info4);
			break;

		default:
			break;
		}
		  WarnUtils.getWindow().setContentView(sWarnContent);
	}
}
