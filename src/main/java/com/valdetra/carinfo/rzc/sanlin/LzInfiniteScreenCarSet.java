/*
 * Runs a settings screen with a popup of eight display-mode labels. Tapping a row sends that row's
 * code in a five-int command. Two plus/minus pairs step values within 0..36, and a checked text
 * toggles a third value; each sends an id/value pair, and the screen redraws only from
 * notifications for codes 100 to 102 while resumed. The language_set index changes only when a
 * popup row is tapped; no notification updates it.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

import java.util.ArrayList;

public class LzInfiniteScreenCarSet extends BaseActivity implements
		OnClickListener {
	private PopupWindow mLauStyle;
	public ArrayList<String> mLauStylelist;
	public ListView mLauStylelv;
	private View mPopShowView;
	int[] send_lang;
	/**
	 * Starts at 0xff, out of range, so the popup shows no checked row until the first tap.
	 */
	int language_set = 0xff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_lz_infinite_screen_settings);
		init();
	}

	private void initLauStyle() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates layout_lauguage at a fixed 548 by 408 pixels; a background drawable plus
		// outside-touchable lets an outside touch dismiss it.
		View layout = mInflater.inflate(R.layout.layout_lauguage, null);
		this.mLauStyle = new PopupWindow(layout, 548, 408);
		this.mLauStyle.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bk_models_pop));
		this.mLauStyle.setFocusable(true);
		this.mLauStyle.setTouchable(true);
		this.mLauStyle.setOutsideTouchable(true);
		this.mLauStylelv = (ListView) layout
				.findViewById(R.id.lauguageListview);
		this.mLauStylelv.setAdapter(new ArrayAdapter<String>(this,
				R.layout.sound_effect_item, this.mLauStylelist));
		this.mLauStylelv.setItemsCanFocus(false);
		// 1 is ListView.CHOICE_MODE_SINGLE.
		this.mLauStylelv.setChoiceMode(1);
		this.mLauStylelv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View paramView,
					int paramInt, long paramLong) {
				language_set = paramInt;
				if ((LzInfiniteScreenCarSet.this.language_set >= 0)
						&& (LzInfiniteScreenCarSet.this.language_set <= LzInfiniteScreenCarSet.this.mLauStylelist
								.size()) && send_lang!=null) {
					// Example: tapping row 3 sends command type 1 with {3, 0, 0, 0, 0}; row 0
					// sends {0, 0, 0, 0, 0} because send_lang[0] keeps Java's default 0.
					DataCanbus.PROXY
							.cmd(1, new int[] { send_lang[language_set], 0, 0, 0, 0 }, null, null);
				}
				// Dismissed whether or not a command was sent.
				LzInfiniteScreenCarSet.this.mLauStyle.dismiss();
			}
		});
	}

	/**
	 * Reads the field rather than taking a parameter; it checks the last tapped row, or nothing
	 * while the field is still 0xff.
	 */
	public void updateLauguageSet() {
		if ((language_set >= 0)
				&& (language_set < this.mLauStylelist.size())
				&& this.mLauStylelv != null)
			this.mLauStylelv.setItemChecked(language_set, true);
	}

	public void init() {
		this.mPopShowView = getWindow().getDecorView();
		// Built once here, so the adapter created later in initLauStyle sees fixed contents.
		this.mLauStylelist = new ArrayList<String>();
		this.mLauStylelist.add("800*480_1");
		this.mLauStylelist.add("800*480_2");
		this.mLauStylelist.add("800*480_3");
		this.mLauStylelist.add("800*480_4");
		this.mLauStylelist.add("800*480_5");
		this.mLauStylelist.add("800*480_6");
		this.mLauStylelist.add("800*480_7");
		this.mLauStylelist.add("800*480_8");
		// Eight slots, one per list row; each index i holds i.
		this.send_lang = new int[8];
		send_lang[1] = 1;
		send_lang[2] = 2;
		send_lang[3] = 3;
		send_lang[4] = 4;
		send_lang[5] = 5;
		send_lang[6] = 6;
		send_lang[7] = 7;
		
		// Throws from init, and so from onCreate, when a row is added without a matching send_lang
		// entry; both sizes are 8 here.
		if (this.send_lang.length != this.mLauStylelist.size())
			throw new IllegalArgumentException(
					"Language list length is not equal to lang cmd length");
		setSelfClick(findViewById(R.id.all_func_btn_lauguage_set), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built once and reused on later clicks.
				if (mLauStyle == null) {
					initLauStyle();
				}
				if ((mLauStyle != null) && (mPopShowView != null)) {
					mLauStyle.showAtLocation(mPopShowView, Gravity.CENTER, 0, 0);
					updateLauguageSet();
				}
			}
		});
		
		setSelfClick(findViewById(R.id.btn_minus12), this);
		setSelfClick(findViewById(R.id.btn_plus12), this);

		setSelfClick(findViewById(R.id.btn_minus14), this);
		setSelfClick(findViewById(R.id.btn_plus14), this);
		
		setSelfClick(findViewById(R.id.ctv_checkedtext5), this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_minus12: {
			// Each button reads the current value, steps it by one within 0..36 and sends it.
			// Example: DATA[100] at 0 and btn_minus12 sends {253, 0}.
			int data = DataCanbus.DATA[100];
			if (data>0) {
				data--;
			}
			setCarInfo(253, data);
			break;
		}
		case R.id.btn_plus12: {
			int data = DataCanbus.DATA[100];
			if (data<36) {
				data++;
			}
			setCarInfo(253, data);
			break;
		}
		case R.id.btn_minus14: {
			int data = DataCanbus.DATA[101];
			if (data>0) {
				data--;
			}
			setCarInfo(252, data);
			break;
		}
		case R.id.btn_plus14: {
			int data = DataCanbus.DATA[101];
			if (data<36) {
				data++;
			}
			setCarInfo(252, data);
			break;
		}
		case R.id.ctv_checkedtext5: {
			// 0 becomes 1, and any other value, not just 1, becomes 0; the result is sent as {244,
			// data}.
			int data = DataCanbus.DATA[102];
			if (data==0) {
				data=1;
			}else{
				data=0;
			}
			setCarInfo(244, data);
			break;
		}
		default: {
			break;
		}
		}
	}

	public void setCarInfo(int id, int value) {
		DataCanbus.PROXY.cmd(0, new int[] { id, value }, null, null);
	}

	protected void onResume() {
		super.onResume();
		addNotify();
	}

	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	
	IUiNotify mNotifyCanbus = new IUiNotify() {
		
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			// The value comes from DataCanbus.DATA, not from the callback's arrays.
			int data = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 100:
				((TextView)findViewById(R.id.tv_text13)).setText(""+data);
				break;
			case 101:
				((TextView)findViewById(R.id.tv_text15)).setText(""+data);
				break;
			case 102:
				((CheckedTextView)findViewById(R.id.ctv_checkedtext5)).setChecked(data == 1);
				break;
			}
		}
	};

	@Override
	public void addNotify() {
		// Mirrors removeNotify; the two must list the same codes so nothing stays registered after
		// onPause.
		DataCanbus.NOTIFY_EVENTS[100].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(this.mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[102].removeNotify(this.mNotifyCanbus);
	}

}
