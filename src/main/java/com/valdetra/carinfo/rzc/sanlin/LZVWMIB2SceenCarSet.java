/*
 * Runs a car settings screen: a popup lists twelve display-mode labels, and tapping a row sends
 * that row's code through DataCanbus.PROXY.cmd. A toggle and two plus/minus pairs read the current
 * value from DataCanbus.DATA, change it and send it back. The on-screen values change only when
 * notifications for codes 99 to 102 arrive, and those are registered in onResume and removed in
 * onPause. The field language_set is shared: a popup tap writes it, a code 99 notification writes
 * it, and opening the popup reads it to check a row.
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

public class LZVWMIB2SceenCarSet extends BaseActivity implements
		OnClickListener {
	/**
	 * Built lazily on the first click of ctv_checkedtext1, then reused on every later click.
	 */
	private PopupWindow mLauStyle;
	/**
	 * The popup's ArrayAdapter is built on this same list instance, so the list must be filled
	 * before initLauStyle runs.
	 */
	public ArrayList<String> mLauStylelist;
	public ListView mLauStylelv;
	private View mPopShowView;
	/**
	 * Maps a popup row position to the value sent; filled in initmLauStylelist.
	 */
	int[] send_lang;
	int[] send_lvdsmode;
	/**
	 * Last known mode index. The start value 0xff is out of range, so updateLauguageSet checks no
	 * row until a tap or a code 99 notification sets it.
	 */
	int language_set = 0xff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_lz_vw_mib2_carset);
		init();
	}

	private void initLauStyle() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mInflater.inflate(R.layout.layout_lauguage4, null);
		// Fixed popup size in pixels, 548 wide by 408 high.
		this.mLauStyle = new PopupWindow(layout, 548, 408);
		this.mLauStyle.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bk_models_pop));
		// Focusable and outside-touchable with a background drawable set, so a touch outside the
		// popup dismisses it.
		this.mLauStyle.setFocusable(true);
		this.mLauStyle.setTouchable(true);
		this.mLauStyle.setOutsideTouchable(true);
		this.mLauStylelv = (ListView) layout.findViewById(R.id.lauguageListview);
		this.mLauStylelv.setAdapter(new ArrayAdapter<String>(this,
				R.layout.sound_effect_item, this.mLauStylelist));
		this.mLauStylelv.setItemsCanFocus(false);
		// 1 is ListView.CHOICE_MODE_SINGLE, so setItemChecked leaves one highlighted row.
		this.mLauStylelv.setChoiceMode(1);
		this.mLauStylelv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View paramView,
					int paramInt, long paramLong) {
				// Stored before the guard, so language_set follows the tap even when no command
				// goes out.
				language_set = paramInt;
				if ((LZVWMIB2SceenCarSet.this.language_set >= 0)
						&& (LZVWMIB2SceenCarSet.this.language_set <= LZVWMIB2SceenCarSet.this.mLauStylelist
								.size()) && send_lang!=null) {
					// Example: tapping row 5 ("800*480_2") sends {255, 5}. Row 0 sends {255, 0}
					// because send_lang[0] keeps Java's default 0.
					DataCanbus.PROXY.cmd(0, new int[] { 255,send_lang[language_set] }, null, null);
				}
				// The popup closes whether or not a command was sent.
				LZVWMIB2SceenCarSet.this.mLauStyle.dismiss();
			}
		});
	}

	/**
	 * Checks row num only when it lies in [0, size) and the list view exists; otherwise, for
	 * example with 0xff, the current check is left as is.
	 */
	public void updateLauguageSet(int num) {
		if ((num >= 0) && (num < this.mLauStylelist.size())
				&& this.mLauStylelv != null)
			this.mLauStylelv.setItemChecked(num, true);
	}

	private void initmLauStylelist() {
		this.mLauStylelist.clear();
		this.mLauStylelist.add("400*240_1");
		this.mLauStylelist.add("400*240_2");
		this.mLauStylelist.add("400*240_3");
		this.mLauStylelist.add("400*240_4");
		this.mLauStylelist.add("800*480_1");
		this.mLauStylelist.add("800*480_2");
		this.mLauStylelist.add("800*480_3");
		this.mLauStylelist.add("800*480_4");
		this.mLauStylelist.add("1280*640_1");
		this.mLauStylelist.add("1280*640_2");
		this.mLauStylelist.add("1280*640_3");
		this.mLauStylelist.add("1280*640_4");
		// Twelve slots, one per list row; each index i holds i.
		send_lang = new int[12];
		send_lang[1] = 1;
		send_lang[2] = 2;
		send_lang[3] = 3;
		send_lang[4] = 4;
		send_lang[5] = 5;
		send_lang[6] = 6;
		send_lang[7] = 7;
		send_lang[8] = 8;
		send_lang[9] = 9;
		send_lang[10] = 10;
		send_lang[11] = 11;
	}

	public void init() {
		// The decor view serves as the anchor that showAtLocation centres the popup on.
		this.mPopShowView = getWindow().getDecorView();
		this.mLauStylelist = new ArrayList<String>();
		
		setSelfClick(findViewById(R.id.ctv_checkedtext1), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refills the list before each show, and before initLauStyle on the first click,
				// so the adapter's backing list is never empty.
				initmLauStylelist();
				if (mLauStyle == null) {
					initLauStyle();
				}
				if ((mLauStyle != null) && (mPopShowView != null)) {
					mLauStyle.showAtLocation(mPopShowView, Gravity.CENTER, 0, 0);
					// Runs after showAtLocation so the visible list gets the current mode checked.
					updateLauguageSet(language_set);
				}
			}
		});
		
		setSelfClick(findViewById(R.id.ctv_checkedtext4),new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the value held under code 100: 1 becomes 0 and 0 becomes 1, and any
				// other value is sent unchanged as {247, data}. The check mark changes only when
				// the code 100 notification comes back.
				int data = DataCanbus.DATA[100];
				if(data==1){
					data=0;
				}else if(data==0){
					data=1;
				}
				DataCanbus.PROXY.cmd(0, new int[]{247,data}, null, null);
			}
		});
		
		setSelfClick(findViewById(R.id.btn_minus12), this);
		setSelfClick(findViewById(R.id.btn_plus12), this);
		
		setSelfClick(findViewById(R.id.btn_minus14), this);
		setSelfClick(findViewById(R.id.btn_plus14), this);
	}

	/**
	 * Each button reads the current value, steps it by one within 0..36 and sends it. Example:
	 * DATA[101] at 36 and btn_plus12 sends {253, 36} again; at 0, btn_minus12 sends {253, 0}.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_minus12: {
			int data = DataCanbus.DATA[101];
			if (data>0) {
				data--;
			}
			setCarInfo(253, data);
			break;
		}
		case R.id.btn_plus12: {
			int data = DataCanbus.DATA[101];
			if (data<36) {
				data++;
			}
			setCarInfo(253, data);
			break;
		}
		case R.id.btn_minus14: {
			int data = DataCanbus.DATA[102];
			if (data>0) {
				data--;
			}
			setCarInfo(252, data);
			break;
		}
		case R.id.btn_plus14: {
			int data = DataCanbus.DATA[102];
			if (data<36) {
				data++;
			}
			setCarInfo(252, data);
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Wraps a single id/value pair into the two-int array form used by every command here.
	 */
	public void setCarInfo(int id, int value) {
		DataCanbus.PROXY.cmd(0, new int[] { id, value }, null, null);
	}

	protected void onResume() {
		super.onResume();
		// Paired with removeNotify in onPause, so callbacks run only while the screen is in the
		// foreground.
		addNotify();
	}

	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	
	/**
	 * Ignores the passed arrays and reads the current value from DataCanbus.DATA[updateCode].
	 */
	IUiNotify mNotifyCanbus = new IUiNotify() {
		
		@Override
		public void onNotify(int updateCode, int[] ints, float[] floats,
				String[] strs) {
			int data = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 99:
				// Values 0 to 11 show the same labels as popup rows 0 to 11; any other value
				// leaves tv_text1 unchanged.
				switch (data) {
				case 0:
					((TextView)findViewById(R.id.tv_text1)).setText("400*240_1");
					break;
				case 1:
					((TextView)findViewById(R.id.tv_text1)).setText("400*240_2");
					break;
				case 2:
					((TextView)findViewById(R.id.tv_text1)).setText("400*240_3");
					break;
				case 3:
					((TextView)findViewById(R.id.tv_text1)).setText("400*240_4");
					break;
				case 4:
					((TextView)findViewById(R.id.tv_text1)).setText("800*480_1");
					break;
				case 5:
					((TextView)findViewById(R.id.tv_text1)).setText("800*480_2");
					break;
				case 6:
					((TextView)findViewById(R.id.tv_text1)).setText("800*480_3");
					break;
				case 7:
					((TextView)findViewById(R.id.tv_text1)).setText("800*480_4");
					break;
				case 8:
					((TextView)findViewById(R.id.tv_text1)).setText("1280*640_1");
					break;
				case 9:
					((TextView)findViewById(R.id.tv_text1)).setText("1280*640_2");
					break;
				case 10:
					((TextView)findViewById(R.id.tv_text1)).setText("1280*640_3");
					break;
				case 11:
					((TextView)findViewById(R.id.tv_text1)).setText("1280*640_4");
					break;

				default:
					break;
				}
				// Set even when the value lies outside 0..11, in which case opening the popup
				// checks no row.
				language_set = data;
				break;
			case 100:
				// The check mark is on only when the value is exactly 1.
				setCheck((CheckedTextView) findViewById(R.id.ctv_checkedtext4),
						data == 1);
				break;
			case 101:
				((TextView)findViewById(R.id.tv_text13)).setText(""+data);
				break;
			case 102:
				((TextView)findViewById(R.id.tv_text15)).setText(""+data);
				break;
			}
		}
	};

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[99].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[100].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(this.mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(this.mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[99].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(this.mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[102].removeNotify(this.mNotifyCanbus);
	}

}
