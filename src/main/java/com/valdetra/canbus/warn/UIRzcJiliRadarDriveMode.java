/*
 * Shows a drive-mode name in the popup window shared through WarnUtils. showWindowTip runs initTip
 * first, which inflates the text layout once, writes the mode text for value and installs the view
 * in the window. A value of 0 then closes the window if it is open, and any other value shows it.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;

public class UIRzcJiliRadarDriveMode {
    private static UIRzcJiliRadarDriveMode mInstance = null;
    private View sWarnContent;

    public static UIRzcJiliRadarDriveMode getInstance() {
        if (mInstance == null) {
            mInstance = new UIRzcJiliRadarDriveMode();
        }
        return mInstance;
    }

    public UIRzcJiliRadarDriveMode() {
    }
   
    public void showWindowTip(int updateCode,int value) {
    	PopupWindow sWarnWindow = WarnUtils.getWindow();
        initTip(updateCode, value);
        // Zero falls to the default branch in initTip, so the text is left untouched before the
        // window closes.
        if (sWarnContent == null || value == 0) {
            if (sWarnWindow.isShowing()) {
                sWarnWindow.dismiss();
            }
        }else {
        	 // Every nonzero value shows the window again and hands postDismiss a 5000 delay.
        	 WarnUtils.showWindow();
             WarnUtils.postDismiss(5000);
        }
        
	}

	private void initTip(int updateCode,int value) {
		 if (sWarnContent == null) {
			 sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(
	                    R.layout.layout_0455_td_lexus_warn, null, false);
		 }
		 // Values 1 to 6 each map to one mode string; 7 or higher still counts as nonzero and
		 // shows the window with the text from the last matching call.
		 switch (value) {
		case 1:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_driving_comfort);
			break;
		case 2:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_driving_eco);
			break;
		case 3:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_driving_sport);
			break;
		case 4:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_17_off_road);
			break;
		case 5:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_17_snow);
			break;
		case 6:
			((TextView) sWarnContent.findViewById(R.id.tv_ax5_text)).setText(R.string.str_mud_ruts);
			break;
		default:
			break;
		}
		  WarnUtils.getWindow().setContentView(sWarnContent);
	}
}
