/*
 * Shows three car settings kept in DataCanbus.DATA slots 110, 111 and 112, and lets the user step
 * each one with its own minus/plus pair; a checked item opens
 * Activity_0452_PA_Ford_AmbientLightSet. Each button reads all three current values, changes only
 * its own with wraparound, and sends the whole triple through setCarInfo, so the other two go out
 * unchanged. While the activity is resumed, mNotifyCanbus is registered for those three slots and
 * rewrites the matching label from DATA; onPause removes it.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.carinfo.xp.ziyouguang.Activity_0452_PA_Ford_AmbientLightSet;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class PAChevroletScreenCarSet extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tv_text1..3 labels written by mNotifyCanbus are used without a null check, so this
		// layout must contain them.
		setContentView(R.layout.layout_0456_pa_chevrolet_settings);
		init();
	}

	@Override
	public void init() {
		// Every control gets this activity as its listener, so all taps go to onClick, which
		// dispatches on the view id.
		setSelfClick(	(CheckedTextView)	findViewById(R.id.ctv_checkedtext1),
				this);
		
		setSelfClick(	(Button)	findViewById(R.id.btn_minus1),
				this);
		
		setSelfClick(	(Button)	findViewById(R.id.btn_plus1),
				this);	
		
		setSelfClick(	(Button)	findViewById(R.id.btn_minus2),
				this);	
		
		setSelfClick(	(Button)	findViewById(R.id.btn_plus2),
				this);	
		
		setSelfClick(	(Button)	findViewById(R.id.btn_minus3),
				this);	
		
		setSelfClick(	(Button)	findViewById(R.id.btn_plus3),
				this);			


	}

	@Override
	public void onClick(View v) {
		int id0, id1, id2;
		switch (v.getId()) {
		// A failure to start the activity is caught and only printed, so the tap then does nothing
		// visible.
		case R.id.ctv_checkedtext1:
			try {
				Intent intent = new Intent();
				intent.setClass(this,
						Activity_0452_PA_Ford_AmbientLightSet.class);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			
		case R.id.btn_minus1:
			// All three slots are read because setCarInfo sends the full triple; the two values
			// not being changed are resent as they stand.
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			// The first setting cycles over 1..2: minus from 1 gives 0, which wraps to 2, and a
			// stored 0 (shown as "--") also lands on 2.
			if(--id0 < 1){
				id0 = 2;
			}
			setCarInfo(id0, id1, id2);
			break;
		case R.id.btn_plus1:
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			// Plus from 2 gives 3, which wraps to 1; a stored 0 becomes 1.
			if(++id0 > 2){
				id0 = 1;
			}
			setCarInfo(id0, id1, id2);
			break;
		case R.id.btn_minus2:
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			// The second setting cycles over 1..3, so minus from 1 wraps to 3 and plus from 3
			// wraps to 1 below.
			if(--id1 < 1){
				id1 = 3;
			}
			setCarInfo(id0, id1, id2);
			break;	
		case R.id.btn_plus2:
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			if(++id1 > 3){
				id1 = 1;
			}
			setCarInfo(id0, id1, id2);
			break;	
		case R.id.btn_minus3:
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			// The third setting cycles over 1..5: minus from 1 wraps to 5, and plus from 5 wraps
			// to 1 below.
			if(--id2 < 1){
				id2 = 5;
			}
			setCarInfo(id0, id1, id2);
			break;
		case R.id.btn_plus3:
			id0 = DataCanbus.DATA[110];
			id1 = DataCanbus.DATA[111];
			id2 = DataCanbus.DATA[112];
			if(++id2 > 5){
				id2 = 1;
			}
			setCarInfo(id0, id1, id2);
			break;				


		}
	}

	/**
	 * Sends command 0 with payload {id0, id1, id2}. This method writes neither DATA nor the
	 * labels; on screen the values change only through mNotifyCanbus.
	 */
	public void setCarInfo(int id0, int id1, int id2) {
		DataCanbus.PROXY
		.cmd(0, new int[] { id0, id1, id2 }, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration here is paired with the removal in onPause, so the listener is attached
		// only while the activity is resumed.
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[110].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[111].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[112].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[110].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[111].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[112].removeNotify(mNotifyCanbus);
	}

	IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int what, int[] ints, float[] flts, String[] strs) {
			// The value is read from DATA at the notified slot rather than from ints; a code not
			// handled by an inner switch leaves its label unchanged.
			int id0 = DataCanbus.DATA[what];
			switch (what) {
			case 110:
				switch (id0) {
				case 0:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text1)).setText("--");
					break;
				case 1:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text1)).setText(R.string.str_airauto);
					break;	
				case 2:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text1)).setText(R.string.str_airmanual);
					break;	
				}
				break;
			case 111:
				switch (id0) {
				case 0:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text2)).setText("--");
					break;	
				case 1:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text2)).setText("4in");
					break;	
				case 2:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text2)).setText("7in");
					break;	
				case 3:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text2)).setText("8in");
					break;	
				}
				break;
			case 112:
				switch (id0) {
				case 0:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("--");
					break;	
				case 1:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("4");
					break;
				case 2:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("5");
					break;
				case 3:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("6");
					break;
				case 4:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("7");
					break;
				case 5:
					((TextView)PAChevroletScreenCarSet.this.findViewById(R.id.tv_text3)).setText("8");
					break;					

				}
				break;

			default:
				break;
			}
		}
	};

}
