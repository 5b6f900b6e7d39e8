/*
 * Cycles a popup through up to twenty warning pictures decoded from the bits of DataCanbus.DATA
 * slots 126, 127 and 128. showWindowTip has initTip unpack the changed slot into the WarnInfo flag
 * array and restart the timer. It then shows the window while any of the three slots is non-zero,
 * or resets the view and dismisses it. The mCalTime runnable, posted on HandlerUI, draws one set
 * flag per tick and advances warnIndex, so the popup rotates among the active warnings.
 */
package com.valdetra.canbus.warn;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.util.HandlerUI;

public class UILZNissanCimaWarn {

	private static UILZNissanCimaWarn mInstance;
	
	public static UILZNissanCimaWarn getInstance(){
		if (mInstance == null) {
			mInstance = new UILZNissanCimaWarn();
		}
		return mInstance;
	}
	
	/**
	 * No timed dismiss is posted, so the popup stays up until all three slots read zero and a
	 * later call takes the else branch.
	 */
	public void showWindowTip(int value, int updateCode) {
		PopupWindow localWindow = WarnUtils.getWindow();
		initTip(value, updateCode);
		if (sWarnContent != null
				&& (DataCanbus.DATA[126] != 0 || DataCanbus.DATA[127] != 0 || DataCanbus.DATA[128] != 0)) {
			WarnUtils.showWindow();
		} else if (localWindow.isShowing()) {
			// Before dismissing, the overlays are hidden and the plain image is reset, so the next
			// appearance does not start from a leftover door view.
			sWarnContent.findViewById(R.id.iv_ax5_warn).setVisibility(View.VISIBLE);
			sWarnContent.findViewById(R.id.layout_view1).setVisibility(View.GONE);
			sWarnContent.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			sWarnContent.findViewById(R.id.layout_view3).setVisibility(View.GONE);
			sWarnContent.findViewById(R.id.layout_view4).setVisibility(View.GONE);
			sWarnContent.findViewById(R.id.layout_view5).setVisibility(View.GONE);
			sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.icon_car_null);
			localWindow.dismiss();
		}
		
	}

	private View sWarnContent;
	/**
	 * warnIndex is the next WarnInfo slot the tick examines, from 0 to 20; errflag records that a
	 * single-image picture (flags 0 to 14 or 19) was drawn since the last restart.
	 */
	int warnIndex = 0;
	boolean errflag = false;
	boolean doorflag = false;
	private void initTip(int value, int updateCode) {
		if (sWarnContent == null) {
			sWarnContent = LayoutInflater.from(TheApp.getInstance()).inflate(R.layout.layout_0454_lz_nissan_cima_warn, null, false);
		}
		Log.v("zed", " UILZNissanCimaWarn --->>> updateCode == "+updateCode+"  value = "+value);
		warnIndex = 0;

		// Only the slot named by updateCode is decoded again; flags from the other two slots keep
		// their last values.
		switch (updateCode) {
		case 126:
			// Slot 126 is read most significant bit first: bit 7 goes to WarnInfo[0] and bit 0 to
			// WarnInfo[7], so 0x81 sets flags 0 and 7.
			for(int i = 0; i< 8 ; i++){
				WarnInfo[i] = (DataCanbus.DATA[126]>>(7-i))&0x01;
			}
			break;
		case 127:
			// Bits 7 down to 1 of slot 127 fill flags 8 to 14, and bit 0 is not read; for example,
			// 0x80 sets only flag 8.
			for(int i = 0; i< 7 ; i++){
				WarnInfo[i+8] = (DataCanbus.DATA[127]>>(7-i))&0x01;
			}
			break;
		case 128:
			// Slot 128 is read least significant bit first into flags 15 to 19, so 0x05 sets flags
			// 15 and 17; bits 5 to 7 are not read.
			for(int i = 0; i< 5 ; i++){
				WarnInfo[i+15] = (DataCanbus.DATA[128]>>(i))&0x01;
			}
			break;
		default:
			break;
		}
		// Restarting the timer after each update makes the new flag set show from flag 0 after a
		// short delay.
		updateCalTime(true);
		
		WarnUtils.getWindow().setContentView(sWarnContent);
	}
	/**
	 * Holds one 0/1 flag per warning picture, indexed as in the tick's switch; flags 15 to 18 form
	 * the door group that is drawn together.
	 */
	int[] WarnInfo = new int[20];
	/**
	 * With true, any pending tick is cancelled before reposting so ticks do not pile up, and the
	 * rotation state is reset; with false the tick is only cancelled.
	 */
	private void updateCalTime(boolean flag) {
		if (flag) {
			HandlerUI.getInstance().removeCallbacks(mCalTime);
			HandlerUI.getInstance().postDelayed(mCalTime, 100);
			warnIndex = 0;
			errflag = false;
			doorflag = false;
		} else {
			HandlerUI.getInstance().removeCallbacks(mCalTime);
		}
	}
	
	/**
	 * Rotates through the set slots, showing one per tick every 1000 ms. Each run scans from
	 * warnIndex and skips zero slots.
	 */
	Runnable mCalTime = new Runnable() {
		
		@Override
		public void run() {
			// warnIndex reaches 20 after slot 19 is shown, so it wraps to slot 0 before scanning.
			if(warnIndex >= 20){
				warnIndex = 0;
				HandlerUI.getInstance().removeCallbacks(mCalTime);
				HandlerUI.getInstance().postDelayed(mCalTime, 1000);
			}
			Log.v("zed", " UILZNissanCimaWarn --->>> warnIndex == "+warnIndex);
			// Each zero flag only advances warnIndex; the first set flag is drawn and ends the
			// scan.
			for (int i = warnIndex; i < 20; i++) {
				if(WarnInfo[i] == 0){
					warnIndex++;
					Log.v("zed", " UILZNissanCimaWarn ---for cycle>>> warnIndex == "+warnIndex);
					// A pass that finds no set flag wraps to 0 and polls again after 1000; if a
					// single-image warning was drawn, the door overlays are hidden and the single
					// image is shown again.
					if(warnIndex >= 20){
						warnIndex = 0;
						if(errflag){
							sWarnContent.findViewById(R.id.iv_ax5_warn).setVisibility(View.VISIBLE);
							sWarnContent.findViewById(R.id.layout_view1).setVisibility(View.GONE);
							sWarnContent.findViewById(R.id.layout_view2).setVisibility(View.GONE);
							sWarnContent.findViewById(R.id.layout_view3).setVisibility(View.GONE);
							sWarnContent.findViewById(R.id.layout_view4).setVisibility(View.GONE);
							sWarnContent.findViewById(R.id.layout_view5).setVisibility(View.GONE);
						}
						HandlerUI.getInstance().removeCallbacks(mCalTime);
						HandlerUI.getInstance().postDelayed(mCalTime, 1000);
					}
				}else{
					sWarnContent.findViewById(R.id.iv_ax5_warn).setVisibility(View.VISIBLE);
					sWarnContent.findViewById(R.id.layout_view1).setVisibility(View.GONE);
					sWarnContent.findViewById(R.id.layout_view2).setVisibility(View.GONE);
					sWarnContent.findViewById(R.id.layout_view3).setVisibility(View.GONE);
					sWarnContent.findViewById(R.id.layout_view4).setVisibility(View.GONE);
					sWarnContent.findViewById(R.id.layout_view5).setVisibility(View.GONE);
					// The overlays were just hidden, so each hit starts from the plain image;
					// warnIndex then selects the picture.
					switch (warnIndex) {
					case 0:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn1);
						break;
					case 1:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn2);
						break;
					case 2:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn3);
						break;
					case 3:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn4);
						break;
					case 4:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn5);
						break;
					case 5:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn6);
						break;
					case 6:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn7);
						break;
					case 7:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn8);
						break;
					case 8:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn9);
						break;
					case 9:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn10);
						break;
					case 10:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn11);
						break;
					case 11:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn12);
						break;
					case 12:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn13);
						break;
					case 13:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn14_1);
						break;
					case 14:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn15_1);
						break;
					// Slots 15-18 share one composite view: layout_view1 plus one overlay per set
					// slot among layout_view2..5. Setting warnIndex to 18 makes the increment below
					// land on 19, so the group takes a single tick per cycle.
					case 15:
					case 16:
					case 17:
					case 18:
						// At least one door flag is set, so the single image is hidden and
						// layout_view1 is shown with one overlay per set flag; flags 15 and 18,
						// for example, show layout_view2 and layout_view5.
						if (WarnInfo[15] != 0 || WarnInfo[16] != 0 || WarnInfo[17] != 0 || WarnInfo[18] != 0) {
							doorflag = true;
							sWarnContent.findViewById(R.id.iv_ax5_warn).setVisibility(View.GONE);
							sWarnContent.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
							if(WarnInfo[15] != 0){
								sWarnContent.findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
							}
							if(WarnInfo[16] != 0){
								sWarnContent.findViewById(R.id.layout_view3).setVisibility(View.VISIBLE);
							}
							if(WarnInfo[17] != 0){
								sWarnContent.findViewById(R.id.layout_view4).setVisibility(View.VISIBLE);
							}
							if(WarnInfo[18] != 0){
								sWarnContent.findViewById(R.id.layout_view5).setVisibility(View.VISIBLE);
							}
						}else{
							// With no door flag set, the single image is brought back only when
							// errflag shows that a single-image warning was drawn.
							if(errflag){
								sWarnContent.findViewById(R.id.iv_ax5_warn).setVisibility(View.VISIBLE);
								sWarnContent.findViewById(R.id.layout_view1).setVisibility(View.GONE);
								if(WarnInfo[15] != 0){
									sWarnContent.findViewById(R.id.layout_view2).setVisibility(View.GONE);
								}
								if(WarnInfo[16] != 0){
									sWarnContent.findViewById(R.id.layout_view3).setVisibility(View.GONE);
								}
								if(WarnInfo[17] != 0){
									sWarnContent.findViewById(R.id.layout_view4).setVisibility(View.GONE);
								}
								if(WarnInfo[18] != 0){
									sWarnContent.findViewById(R.id.layout_view5).setVisibility(View.GONE);
								}
							}
						}
						warnIndex = 18;
						break;
					// Flag 19 has its own picture; after it, the increment takes warnIndex to 20.
					case 19:
						errflag = true;
						sWarnContent.findViewById(R.id.iv_ax5_warn).setBackgroundResource(R.drawable.ic_lz_cima_warn21);
						break;
					default:
						break;
					}
					// Moving past the drawn flag makes the next tick resume scanning after it
					// instead of drawing it again.
					warnIndex++;
					HandlerUI.getInstance().removeCallbacks(mCalTime);
					HandlerUI.getInstance().postDelayed(mCalTime, 1000);
					// Stops after one shown warning; the next tick continues from warnIndex.
					break;
				}
			}
		}
	};
	
}
