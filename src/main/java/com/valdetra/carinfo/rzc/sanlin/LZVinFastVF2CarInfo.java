/*
 * Shows read-only vehicle figures. Each time the screen resumes, it sends the request {0x35, 0}
 * and then registers for codes 0x62 to 0x66. The handler writes codes 0x62 and 0x63 as whole
 * kilometres and code 0x66 with one decimal place. Codes 0x64 and 0x65 fall to the default case
 * and change nothing on screen.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class LZVinFastVF2CarInfo extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_vinfast_vf2_carinfo);
	}

	protected void onResume() {
		super.onResume();
		// Sent on every resume, before the notifications are registered.
		DataCanbus.PROXY.cmd(0, new int[]{0x35, 0}, null, null);

		addNotify();
	}

	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	@Override
	public void onClick(View v) {
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			// The value comes from DataCanbus.DATA, not from the callback's arrays.
			int data = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 0x62:
				// 剩余续航
				((TextView)findViewById(R.id.tv_text1))
				.setText(data+"km");
				break;
			case 0x63:
				// 真实里程
				((TextView)findViewById(R.id.tv_text2))
				.setText(data+"km");
				break;
			case 0x66:
				((TextView)findViewById(R.id.tv_text3))
				.setText( data/10 + "." + data%10 + "km");
				break;

			default:
				break;
			}

		}

	};

	@Override
	public void addNotify() {
		// Registrations match the removals in removeNotify one for one, so none outlives onPause.
		DataCanbus.NOTIFY_EVENTS[0x62].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x63].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x64].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x65].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x66].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x62].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x63].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x64].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x65].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x66].removeNotify(mNotifyCanbus);
	}
}
