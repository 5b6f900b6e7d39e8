/*
 * Builds a full-screen popup from a layout inflated with the application context. Its single wired
 * button dismisses it. The constructor inflates the view and then creates the popup around it, and
 * after that callers use showWindow and hideWindow.
 */
package com.valdetra.carinfo.zhtd.bmw;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;

import java.lang.reflect.Field;

public class DSOutModeShowWindow extends BaseActivity implements OnClickListener {
	private View mRootView;
	private PopupWindow mWindow;
	int pagenum = 0;

	public DSOutModeShowWindow(DaiSGolfSixPackControlAct daiSGolfSixPackControlAct) {
		// initView must run first, because initPop sets mRootView as the popup's content.
		initView();
		initPop();
	}

	/**
	 * 初始化pop
	 */
	private void initPop() {
		// The null check means that a second call does not replace an existing popup.
		if (mWindow == null) {
			mWindow = new PopupWindow(TheApp.getInstance());
			mWindow.setContentView(mRootView);
			mWindow.setAnimationStyle(R.style.contextMenuAnim);
			mWindow.setWidth(LayoutParams.MATCH_PARENT);
			mWindow.setHeight(LayoutParams.MATCH_PARENT);
			mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			mWindow.setOutsideTouchable(false);
			try {
				// The private PopupWindow field is set by reflection. If that fails, the exception
				// is only printed and the popup keeps its default layout behaviour.
				Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
				mLayoutInScreen.setAccessible(true);
				mLayoutInScreen.set(mWindow, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void initView() {
		mRootView = View.inflate(TheApp.getInstance(), R.layout.layout_0456_ds_outmode_show, null);
		((Button) mRootView.findViewById(R.id.btn_plus1)).setOnClickListener(this);
		
	}

	public void showWindow(View Parent) {
		// The popup is anchored with top gravity, and its y offset is the screen height reported
		// by TheApp.
		mWindow.showAtLocation(Parent, Gravity.TOP, 0, TheApp.getScreenHeight());
	}

	public void hideWindow() {
		mWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_plus1:
			hideWindow();
			break;
		default:
			break;
		}
	}
}
