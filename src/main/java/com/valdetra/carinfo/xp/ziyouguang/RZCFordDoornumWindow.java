/*
 * Shows a full-screen popup with door keypad code results, and can send a CAN bus command when the
 * user taps one of its buttons. The constructor inflates the layout and wires four buttons before
 * it builds the PopupWindow. showWindow stores the result code in pagenum, chooses which of two
 * panels and which message are visible, then shows the popup. onClick reads pagenum back, and
 * every button path ends by dismissing the popup.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

import java.lang.reflect.Field;

public class RZCFordDoornumWindow extends BaseActivity implements View.OnClickListener {

	/**
	 * Inflated once and reused by every showWindow call, so text and visibility set for one result
	 * stay until a later call overwrites them.
	 */
	private View mRootView;
	private PopupWindow mWindow;
	
	/**
	 * initView must run before initPop, because initPop makes mRootView the popup's content view.
	 */
	public RZCFordDoornumWindow(RZCFordDoornumSetAct act) {		

		initView();
		initPop();
	}
	
	private void initPop() {
		// Guarded so the popup is built only once per instance.
		if (mWindow == null) {
			mWindow = new PopupWindow(TheApp.getInstance());
			mWindow.setContentView(mRootView);
			mWindow.setAnimationStyle(R.style.contextMenuAnim);
			mWindow.setWidth(LayoutParams.MATCH_PARENT);
			mWindow.setHeight(LayoutParams.MATCH_PARENT);
			// Colour 0 is fully transparent, so the popup's own background does not show.
			mWindow.setBackgroundDrawable(new ColorDrawable(0));
			mWindow.setOutsideTouchable(false);
		
			// Uses reflection to set PopupWindow's private mLayoutInScreen flag to true; if that
			// fails, the stack trace is printed and the default is kept.
			try {
				Field mLayoutInScreen = PopupWindow.class
						.getDeclaredField("mLayoutInScreen");
				mLayoutInScreen.setAccessible(true);
				mLayoutInScreen.set(mWindow, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initView() {
		mRootView = View.inflate(TheApp.getInstance(), R.layout.layout_0374_pa_ford_doornum_ok, null);
		
		((Button)mRootView.findViewById(R.id.btn_plus1)).setOnClickListener(this);
		((Button)mRootView.findViewById(R.id.btn_plus2)).setOnClickListener(this);
		((Button)mRootView.findViewById(R.id.btn_plus3)).setOnClickListener(this);
		((Button)mRootView.findViewById(R.id.btn_plus4)).setOnClickListener(this);
	}

	/**
	 * Result code from the last showWindow call; it is 0 until the first call.
	 */
	int pagenum = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_plus1:
			// Button 1 sends its command only when the result shown was 2; for any other result it
			// only closes the popup.
			if(pagenum==2){
				DataCanbus.PROXY.cmd(22, new int[] { 13,0,0,0,0,0}, null, null);
			}
			hideWindow();
			break;
		case R.id.btn_plus2:
			DataCanbus.PROXY.cmd(22, new int[] { 15,0,0,0,0,0}, null, null);
			hideWindow();
			break;
		case R.id.btn_plus3:
			DataCanbus.PROXY.cmd(22, new int[] { 3,0,0,0,0,0}, null, null);
			hideWindow();
			break;
		case R.id.btn_plus4:
			hideWindow();
			break;
			default:
				break;
		}
	}

	public void showWindow(View Parent, int num) {
		pagenum=num;
		// Codes other than 1 to 5 and 0x0E keep the panels and text from the previous call, and
		// the popup is still shown.
		switch(num)	{
		case 1:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.GONE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.VISIBLE);
			break;
		case 2:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			((TextView)mRootView.findViewById(R.id.tv_text1)).setText("Incorrect code entered. Please try again.");
			break;
		case 3:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			((TextView)mRootView.findViewById(R.id.tv_text1)).setText("车门键盘代码已使用，请输入其他代码");
			break;
		case 4:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			((TextView)mRootView.findViewById(R.id.tv_text1)).setText("User door keypad codehas been added");
			break;
		case 5:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			((TextView)mRootView.findViewById(R.id.tv_text1)).setText("Door keypad code has been successfully erased");
			break;
		case 0x0E:
			mRootView.findViewById(R.id.layout_view1).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.layout_view2).setVisibility(View.GONE);
			((TextView)mRootView.findViewById(R.id.tv_text1)).setText("Door keypad code not match.Try again.");
			break;
		}
		// Gravity.TOP with a y offset equal to the screen height; the popup itself is sized
		// MATCH_PARENT in both directions.
		mWindow.showAtLocation(Parent, Gravity.TOP, 0, TheApp.getScreenHeight());
	}
	public void hideWindow() {
		mWindow.dismiss();
	}
}
