/*
 * Shows vehicle roll and pitch as a dial view and a degree label, driven by two CAN bus events.
 * onResume sends a request command and subscribes the listener to both events, and onPause removes
 * the listener again.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class RZCJeepPitchAndRollAct extends Activity implements View.OnTouchListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0373_rzc_jeep_pitch_roll);
	}
	@Override
	protected void onResume() {
		super.onResume();
		DataCanbus.PROXY.cmd(9, new int[]{52}, null, null);
		addNotify();
	}
	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int event, int[] ints, float[] values, String[] strs) {
			// The value is read from the shared DATA table by event index.
			int value = DataCanbus.DATA[event];
			switch (event) {
			case 0x10a: //横滚角
				// Raw values of 0xfe and above count as no reading: the dial is set to 0 and the
				// label to "--".
				if(value>=0xfe){
					((PaJeepRollView)findViewById(R.id.infoView_roll)).setSpeed(0);
					((TextView)findViewById(R.id.tv_text5)).setText("--");
				}else if(value>=90){
					((PaJeepRollView)findViewById(R.id.infoView_roll)).setSpeed(value-90);
					((TextView)findViewById(R.id.tv_text5)).setText(new StringBuilder(String.valueOf(value-90)).append("°"));
				}else{
					((PaJeepRollView)findViewById(R.id.infoView_roll)).setSpeed(value-90);
					((TextView)findViewById(R.id.tv_text5)).setText(new StringBuilder("-"+(90-value)).append("°"));
				}
				break;
			case 0x10b: //俯仰角
				// Pitch uses the same 0xfe check and offset of 90 as roll, with its own dial and
				// label.
				if(value>=0xfe){
					((PaJeepPitchView)findViewById(R.id.infoView_pitch)).setSpeed(0);
					((TextView)findViewById(R.id.tv_text4)).setText("--");
				}else if(value>=90){
					((PaJeepPitchView)findViewById(R.id.infoView_pitch)).setSpeed(value-90);
					((TextView)findViewById(R.id.tv_text4)).setText(new StringBuilder(String.valueOf(value-90)).append("°"));
				}else{
					((PaJeepPitchView)findViewById(R.id.infoView_pitch)).setSpeed(value-90);
					((TextView)findViewById(R.id.tv_text4)).setText(new StringBuilder("-"+(90-value)).append("°"));
				}
				break;
			

			}
		}

	};
	/**
	 * Must match removeNotify so no listener is left registered after onPause.
	 */
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[0x10B].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x10A].addNotify(mNotifyCanbus, 1);
	}
	
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x10B].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x10A].removeNotify(mNotifyCanbus);
	}
}
