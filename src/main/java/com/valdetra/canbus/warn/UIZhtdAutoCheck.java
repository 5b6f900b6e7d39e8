/*
 * Shows display diagnostics in the popup window shared through WarnUtils: a resolution label, the
 * timing values and a sync value, each in its own text view. initTip picks which view to refresh
 * by updateCode, reuses one layout inflated on first use, and installs it in the window;
 * showWindowTip then shows the window when DataCanbus.DATA[189] is nonzero. Because each update
 * rewrites only its own view, the other two keep the text from earlier calls until hideWindow
 * closes the window.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

public class UIZhtdAutoCheck {
    private static UIZhtdAutoCheck mInstance = null;
    private View sWarnContent;

    public static UIZhtdAutoCheck getInstance() {
        if (mInstance == null) {
            mInstance = new UIZhtdAutoCheck();
        }
        return mInstance;
    }

    public UIZhtdAutoCheck() {
    }

    /**
     * Parameters are (value, updateCode), the reverse of the other tip classes. Showing depends
     * only on DATA[189]. No timed dismiss is posted, so the window stays up until hideWindow.
     */
    public void showWindowTip(int value,int updateCode) {
        WarnUtils.getWindow();
        initTip(value,updateCode);
        // When DATA[189] is zero nothing happens here; an already open window is not dismissed.
        if (sWarnContent != null && DataCanbus.DATA[189] != 0x00) {
            WarnUtils.showWindow();
        } 
    }

    /**
     * Calls dismiss without an isShowing check, unlike the other tip classes.
     */
    public void hideWindow(){
        WarnUtils.getWindow().dismiss();
    }

    private void initTip(int value, int updateCode) {
        if (sWarnContent == null) {
            sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(
                    R.layout.layout_0450_zhtd_lexus_lvdsinfo, null, false);
        }
        switch (updateCode) {
            // For code 0xae, value selects a fixed resolution label; e.g. value 9 gives
            // "9:1280*720" and value 0x0c gives "12:480*240".
            case 0xae:
                switch (value) {
                    case 0:
                    case 1:
                    case 8:
                    case 9:
                    case 0x0c:
                    case 0xb0:
                    case 0xb1:
                    case 0xbc:
                        TextView tv_text1 = (TextView) sWarnContent
                                .findViewById(R.id.tv_text1);
                        // The outer case list and this chain hold the same eight values, so one
                        // branch always matches here.
                        if (value == 0) {
                            tv_text1.setText("0:1280*480");
                        } else if (value == 1) {
                            tv_text1.setText("1:800*480");
                        } else if (value == 8) {
                            tv_text1.setText("8:1920*720");
                        } else if (value == 9) {
                            tv_text1.setText("9:1280*720");
                        } else if (value == 0x0c) {
                            tv_text1.setText("12:480*240");
                        } else if (value == 0xb0) {
                            tv_text1.setText("B0:LX800*480");
                        } else if (value == 0xb1) {
                            tv_text1.setText("B1:LX800*480");
                        } else if (value == 0xbc) {
                            tv_text1.setText("BC:LX480*240");
                        }
                        break;
                    // Any other value, e.g. 2, shows "----" instead.
                    default:
                        ((TextView) sWarnContent.findViewById(R.id.tv_text1)).setText("----");
                        break;
                }
                break;
            // Any one of these eleven codes rebuilds the whole line from all eleven DATA slots, so
            // the value argument is not used here.
            case 0xaf:
            case 0xb0:
            case 0xb1:
            case 0xb2:
            case 0xb3:
            case 0xb4:
            case 0xb5:
            case 0xb6:
            case 0xb7:
            case 0xb8:
            case 0xb9:
                // Display timing values are always read together from DATA[0xaf..0xb9]
                int hfps = DataCanbus.DATA[0xaf];
                int hs = DataCanbus.DATA[0xb0];
                int hbp = DataCanbus.DATA[0xb1];
                int hact = DataCanbus.DATA[0xb2];
                int htotal = DataCanbus.DATA[0xb3];
                int vfp = DataCanbus.DATA[0xb4];
                int vs = DataCanbus.DATA[0xb5];
                int vbp = DataCanbus.DATA[0xb6];
                int vact = DataCanbus.DATA[0xb7];
                int vtotal = DataCanbus.DATA[0xb8];
                int pclk = DataCanbus.DATA[0xb9];
                ((TextView) sWarnContent.findViewById(R.id.tv_text2)).setText("Hfps: " + hfps + "  Hs: " + hs + "  Hbp: "
                        + hbp + "  Hact: " + hact + "  Htotal: " + htotal + "  Vfp: "
                        + vfp + "  Vs: " + vs + "  Vbp: " + vbp + "  Vact: " + vact
                        + "  Vtotal: " + vtotal + "  Pclk: " + pclk);
                break;
            case 0xba:
                ((TextView) sWarnContent.findViewById(R.id.tv_text3)).setText("Sync: 0x"+Integer.toHexString(value));
                break;
            default:
                break;
        }
        // The content view is set again on every call, even for codes that match no case.
        WarnUtils.getWindow().setContentView(sWarnContent);
    }
}
