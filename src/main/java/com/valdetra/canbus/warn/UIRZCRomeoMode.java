/*
 * Fills a six-line drive mode popup from DataCanbus.DATA updates and shows it briefly. Codes 141
 * to 146 each map a small value to an upper-case label in one TextView, tv_text1 to tv_text6;
 * other codes only reattach the view. showWindowTip shows the window with a delayed dismiss of
 * 8000 only while slot 147 equals 1, and it never dismisses the window itself.
 */
package com.valdetra.canbus.warn;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

public class UIRZCRomeoMode {

	private static UIRZCRomeoMode mInstance;
	
	public static UIRZCRomeoMode getInstance(){
		if (mInstance == null) {
			mInstance = new UIRZCRomeoMode();
		}
		return mInstance;
	}
	
	/**
	 * The labels are updated even while slot 147 is not 1, so the popup holds current texts
	 * whenever it next appears.
	 */
	public void showWindowTip(int value, int updateCode) {
		WarnUtils.getWindow();
		initTip(value, updateCode);
		if (sWarnContent != null) {
			if (DataCanbus.DATA[147] == 1) {
				WarnUtils.showWindow();
				WarnUtils.postDismiss(8000);
			}
		}
		
	}

	private View sWarnContent;
	private void initTip(int value, int updateCode) {
		
		// The view is inflated once and reused, so texts set by earlier calls persist across
		// calls.
		if (sWarnContent == null) {
			sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(R.layout.layout_0039_rzc_romeo_mode, null, false);
		}
		// A value outside a code's listed cases leaves that line's previous text, and lines never
		// updated keep whatever text the layout starts with.
		switch (updateCode) {
		case 146:
		/*
		 * 0: ▶正常
			1: ▶预充
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text6)).setText("NORMAL");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text6)).setText("PREFILL");
				break;

			default:
				break;
			}
			break;
		case 145:
		/*
		 * 0: ▶舒适
			1: ▶运动
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text5)).setText("COMFORT");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text5)).setText("SPORT");
				break;

			default:
				break;
			}
			break;
		case 144:
		/*
		 * 0: ▶off
			1: ▶on
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text4)).setText("OFF");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text4)).setText("ON");
				break;

			default:
				break;
			}
			break;
		case 143:
		/*
		 * 0: ▶NORMAL
			1: ▶Traction
			2: ▶Sport  
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text3)).setText("NORMAL");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text3)).setText("TRACTION");
				break;
			case 2:
				((TextView)sWarnContent.findViewById(R.id.tv_text3)).setText("SPORT");
				break;

			default:
				break;
			}
			break;
		case 142:
		/*
		 * 0: ▶ECO
			1: ▶Control
			2: ▶Performance 
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text2)).setText("ECO");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text2)).setText("CONTROL");
				break;
			case 2:
				((TextView)sWarnContent.findViewById(R.id.tv_text2)).setText("PERFORMANCE");
				break;

			default:
				break;
			}
			break;
		case 141:
		/*
		 * 0: ▶NATRUAL
			 1: ▶DYNAMIC
			 2：▶ALL WEATHER
		 */
			switch (value) {
			case 0:
				((TextView)sWarnContent.findViewById(R.id.tv_text1)).setText("NATRUAL");
				break;
			case 1:
				((TextView)sWarnContent.findViewById(R.id.tv_text1)).setText("DYNAMIC");
				break;
			case 2:
				((TextView)sWarnContent.findViewById(R.id.tv_text1)).setText("ALL WEATHER");
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		// Reattaching the view on every call puts this popup's content into the window returned by
		// WarnUtils.getWindow() before any show.
		WarnUtils.getWindow().setContentView(sWarnContent);
	}
}
