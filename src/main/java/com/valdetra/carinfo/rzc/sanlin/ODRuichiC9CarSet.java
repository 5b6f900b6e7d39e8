/*
 * Offers four press-and-hold buttons that send canbus commands and reflects the car's reported
 * states back onto them. Each button's touch listener sends a command with its own code and 1 on
 * press, then 0 on release, and swaps between a pressed and a normal background. While resumed,
 * one listener is subscribed to codes 100 through 103: code 100 sets the first button's label and
 * codes 101 to 103 color the other three. onPause removes those subscriptions.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ODRuichiC9CarSet extends BaseActivity {

	/**
	 * Package-private listener shared by all four codes; addNotify and removeNotify pass this same
	 * object so removal matches registration.
	 */
	IUiNotify mNotifyCanbus = new IUiNotify() {
		
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray,
				String[] strArray) {
			int value = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 100:
				// Values 0, 1 and 2 each select one of three mode labels; any other value leaves
				// the current label.
				switch (value) {
				case 0:
					((TextView)findViewById(R.id.btn_plus1)).setText("智慧标准");
					break;
				case 1:
					((TextView)findViewById(R.id.btn_plus1)).setText("智慧节能");
					break;
				case 2:
					((TextView)findViewById(R.id.btn_plus1)).setText("智慧动力");
					break;

				default:
					break;
				}
				break;
			case 101:
				// 0 paints the text white and 1 red, and other values keep the current color.
				// Codes 102 and 103 apply the same rule to the third and fourth buttons.
				switch (value) {
				case 0:
					((TextView)findViewById(R.id.btn_plus2)).setTextColor(Color.WHITE);
					break;
				case 1:
					((TextView)findViewById(R.id.btn_plus2)).setTextColor(Color.RED);
					break;

				default:
					break;
				}
				break;
			case 102:
				switch (value) {
				case 0:
					((TextView)findViewById(R.id.btn_plus3)).setTextColor(Color.WHITE);
					break;
				case 1:
					((TextView)findViewById(R.id.btn_plus3)).setTextColor(Color.RED);
					break;
					
				default:
					break;
				}
				break;
			case 103:
				switch (value) {
				case 0:
					((TextView)findViewById(R.id.btn_plus4)).setTextColor(Color.WHITE);
					break;
				case 1:
					((TextView)findViewById(R.id.btn_plus4)).setTextColor(Color.RED);
					break;
					
				default:
					break;
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_od_ruichi_c9_set);
		
		findViewById(R.id.btn_plus1).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true on ACTION_DOWN keeps the gesture with this listener so its
				// ACTION_UP arrives and sends the release command; every other action returns
				// false.
				boolean flag=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					flag = true;
					findViewById(R.id.btn_plus1).setBackgroundResource(R.drawable.ic_bz408_btn_oil_p);
					// Command 2 carries the button code (0x03 here, 0x04 to 0x06 for the other
					// buttons) and 1 for pressed; the matching ACTION_UP sends the same code with
					// 0.
					DataCanbus.PROXY.cmd(2, new int[]{0x03,0x01}, null, null);
					break;
				case MotionEvent.ACTION_UP:
					flag = false;
					findViewById(R.id.btn_plus1).setBackgroundResource(R.drawable.ic_bz408_btn_oil_n);
					DataCanbus.PROXY.cmd(2, new int[]{0x03,0x00}, null, null);
					break;

				// ACTION_MOVE and ACTION_CANCEL land here and send nothing, so a cancelled touch
				// keeps the pressed background and sends no 0 command.
				default:
					break;
				}
				return flag;
			}
		});
		
		// Same press and release pattern as the first button, with code 0x04.
		findViewById(R.id.btn_plus2).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					flag = true;
					findViewById(R.id.btn_plus2).setBackgroundResource(R.drawable.ic_bz408_btn_oil_p);
					DataCanbus.PROXY.cmd(2, new int[]{0x04,0x01}, null, null);
					break;
				case MotionEvent.ACTION_UP:
					flag = false;
					findViewById(R.id.btn_plus2).setBackgroundResource(R.drawable.ic_bz408_btn_oil_n);
					DataCanbus.PROXY.cmd(2, new int[]{0x04,0x00}, null, null);
					break;

				default:
					break;
				}
				return flag;
			}
		});
		
		findViewById(R.id.btn_plus3).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					flag = true;
					findViewById(R.id.btn_plus3).setBackgroundResource(R.drawable.ic_bz408_btn_oil_p);
					DataCanbus.PROXY.cmd(2, new int[]{0x05,0x01}, null, null);
					break;
				case MotionEvent.ACTION_UP:
					flag = false;
					findViewById(R.id.btn_plus3).setBackgroundResource(R.drawable.ic_bz408_btn_oil_n);
					DataCanbus.PROXY.cmd(2, new int[]{0x05,0x00}, null, null);
					break;

				default:
					break;
				}
				return flag;
			}
		});
		
		findViewById(R.id.btn_plus4).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean flag=false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					flag = true;
					findViewById(R.id.btn_plus4).setBackgroundResource(R.drawable.ic_bz408_btn_oil_p);
					DataCanbus.PROXY.cmd(2, new int[]{0x06,0x01}, null, null);
					break;
				case MotionEvent.ACTION_UP:
					flag = false;
					findViewById(R.id.btn_plus4).setBackgroundResource(R.drawable.ic_bz408_btn_oil_n);
					DataCanbus.PROXY.cmd(2, new int[]{0x06,0x00}, null, null);
					break;

				default:
					break;
				}
				return flag;
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume sends this request before subscribing again; onPause undoes only the
		// subscriptions.
		DataCanbus.PROXY.cmd(1, new int[]{0x41, 0x00},null,null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	
	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[100].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[103].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[102].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[103].removeNotify(mNotifyCanbus);
	}
	

}
