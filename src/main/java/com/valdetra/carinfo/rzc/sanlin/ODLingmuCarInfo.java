/*
 * Displays seven trip and driving values from the canbus table while the screen is in the
 * foreground. onResume sends a request command and subscribes one listener to codes 7 through 13,
 * and onPause removes the same subscriptions, so the views get no updates while paused. The
 * listener reads DATA at the index equal to the update code and formats it per case.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ODLingmuCarInfo extends BaseActivity implements View.OnClickListener{

	private IUiNotify mNotifyCanbus = new IUiNotify() {
		
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray,
				String[] strArray) {
				// Read for every code; case 9 reads the same slot again to unpack two fields.
				int value = DataCanbus.DATA[updateCode];
				switch (updateCode) {
				case 7:
					((TextView)findViewById(R.id.tv_text1)).setText(value + "km");
					break;
				case 8:
					((TextView)findViewById(R.id.tv_text2)).setText(value + "km");
					break;
				case 9:
					// Hour sits in the low byte and minute in the next: 0x1E09 gives hour 9,
					// minute 30, written digit by digit as 09：30 so single digits keep a leading
					// zero.
					int hour = DataCanbus.DATA[9]&0xFF;
					int min = (DataCanbus.DATA[9]>>8)&0xFF;
					((TextView)findViewById(R.id.tv_text3)).setText(
							String.valueOf(hour/10) + hour%10 + "：" + min/10 + min%10);
					break;
				case 10:
					((TextView)findViewById(R.id.tv_text4)).setText(value/10 + "." + value%10 + "km/L");
					break;
				case 11:
					((TextView)findViewById(R.id.tv_text5)).setText(value/10 + "." + value%10 + "km/L");
					break;
				case 12:
					((TextView)findViewById(R.id.tv_text6)).setText(value + "km/h");
					break;
				case 13:
					((TextView)findViewById(R.id.tv_text7)).setText(String.valueOf(value));
					break;
				default:
					break;
				}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0439_od_lingmu_carinfo);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume sends this request and then subscribes again; onPause undoes only the
		// subscriptions.
		DataCanbus.PROXY.cmd(0, new int[]{0x44, 0x00},null,null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[7].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[8].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[9].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
	}

	
}
