/*
 * Shows a trip page: four readings from DATA slots 98–101 are formatted with a unit suffix picked
 * from slot 102 (L/100km, mpg, km/l) or slot 103 (km or mls), next to a temperature-unit setting
 * in slot 37, a language in slot 104 and a plain number in slot 105. On resume the activity sends
 * three command-1 requests and registers mNotifyCanbus for all nine slots; each notification
 * redraws the labels that depend on that slot, and a unit change redraws every reading using it.
 * Minus/plus buttons cycle the three unit settings through command 0, two checked items confirm in
 * a dialog before sending a reset code, and a language popup, built on first use, sends the chosen
 * language code.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

public class XPBMWMiniCooperCarInfo extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Null until the language item is first tapped; then it is built once and reused.
	 */
	private PopupWindow mLauStyle;
	private View mPopShowView;
	public ArrayList<String> mLauStylelist;
	public ListView mLauStylelv;
	/**
	 * Maps a list position to the language code that is sent and compared against DATA[104]; init
	 * fills it so each code equals its index.
	 */
	int[] send_lang;
	/**
	 * Holds the last tapped row position; it starts at 0xFF before any row is tapped.
	 */
	int language_set = 0xFF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_xp_minicooper_carinfo);
		init();
	}

	private void initLauStyle() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_lauguage, null);
		// The popup has a fixed pixel size of 548x408; with a background set, focusable and
		// outside-touchable let a tap outside close it.
		mLauStyle = new PopupWindow(layout, 548, 408);
		mLauStyle.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bk_models_pop));
		mLauStyle.setFocusable(true);
		mLauStyle.setTouchable(true);
		mLauStyle.setOutsideTouchable(true);

		mLauStylelv = (ListView) layout.findViewById(R.id.lauguageListview);
		mLauStylelv.setAdapter(new ArrayAdapter<String>(this,
				R.layout.sound_effect_item, mLauStylelist));
		mLauStylelv.setItemsCanFocus(false);
		// Single-choice mode is what lets updateLauguageSet mark the current language with
		// setItemChecked.
		mLauStylelv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mLauStylelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				language_set = position;
				// When send_lang exists, the position indexes it and the code is sent as command 0
				// with payload {1, code}; tapping the third row sends {1, 2}.
				if (language_set < 0 || language_set > mLauStylelist.size()
						|| send_lang == null) {

				} else {
					DataCanbus.PROXY.cmd(0x00, new int[] { 0x01,
							send_lang[language_set] }, null, null);
				}
				// The popup is dismissed on every tap, including when nothing was sent.
				mLauStyle.dismiss();
			}
		});
	}

	public void updateLauguageSet() {
		// The slot-104 code is searched for in send_lang. With seven entries, DATA[104] = 4 stops
		// at i = 4 and shows the fifth string. If nothing matches, i ends equal to the list size
		// and nothing on screen changes.
		int language = DataCanbus.DATA[104];
		int i = 0;
		for (i = 0; i < mLauStylelist.size(); i++) {
			if (language == send_lang[i]) {
				break;
			}
		}

		if (i < mLauStylelist.size()) {
			TextView tvCurrent = (TextView) findViewById(R.id.lauguage_set_curr);
			if (tvCurrent != null) {
				tvCurrent.setText("" + mLauStylelist.get(i));
			}
			// The list view exists only after the popup is built, so a notification before the
			// first tap updates just the summary text.
			if (mLauStylelv != null) {
				mLauStylelv.setItemChecked(i, true);
			}
		}
	}

	@Override
	public void init() {
		// The decor view is the anchor for showAtLocation, so the popup is centred on the whole
		// window.
		mPopShowView = getWindow().getDecorView();
		mLauStylelist = new ArrayList<String>();
		// The order of these entries fixes the codes sent: position 0 is code 0 and position 6 is
		// code 6.
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_1_US));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_5));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_7));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_4));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_3));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_10));
		mLauStylelist.add(getResources().getString(
				R.string.wc_psa_all_lauguage_set_value_1_UK));
		// Language command code equals the list index
		send_lang = new int[mLauStylelist.size()];
		// Starting at 1 leaves send_lang[0] at Java's default 0, which still equals its index.
		for (int i = 1; i < send_lang.length; i++) {
			send_lang[i] = i;
		}
		if (send_lang.length != mLauStylelist.size()) {
			throw new IllegalArgumentException(
					"Language list length is not equal to lang cmd length");
		}

		setSelfClick(
				(CheckedTextView) findViewById(R.id.all_func_btn_lauguage_set),
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The popup and its list view are built lazily on the first tap.
						if (mLauStyle == null) {
							initLauStyle();
						}
						if (mLauStyle != null && mPopShowView != null) {
							mLauStyle.showAtLocation(mPopShowView,
									Gravity.CENTER, 0, 0);
							// Refreshing after showing lets the new list view mark the current
							// language and updates the summary text.
							updateLauguageSet();
						}
					}
				});
		setSelfClick(findViewById(R.id.ctv_checkedtext1),
				this);

		setSelfClick(findViewById(R.id.ctv_checkedtext2),
				this);

		setSelfClick(findViewById(R.id.btn_minus1), this);

		setSelfClick(findViewById(R.id.btn_plus1), this);

		setSelfClick(findViewById(R.id.btn_minus2), this);

		setSelfClick(findViewById(R.id.btn_plus2), this);

		setSelfClick(findViewById(R.id.btn_minus3), this);

		setSelfClick(findViewById(R.id.btn_plus3), this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Three command-1 calls, with {0x33,0}, {0x40,0} and {0x41,0}, go out on every resume,
		// before mNotifyCanbus is registered.
		DataCanbus.PROXY.cmd(1, new int[] { 0x33, 0 }, null, null);
		DataCanbus.PROXY.cmd(1, new int[] { 0x40, 0 }, null, null);
		DataCanbus.PROXY.cmd(1, new int[] { 0x41, 0 }, null, null);
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ctv_checkedtext2:
			// Both reset items share dialog(); only the label string and the command code differ
			// (0x06 here, 0x05 for the other).
			dialog(R.string.average_velocity, 0x06);
			break;
		case R.id.ctv_checkedtext1:
			dialog(R.string.average_oil, 0x05);
			break;
		case R.id.btn_minus1:
			// Slot 37 toggles between 0 and 1 (shown as ℃ or ℉); minus from 0 wraps to 1, and the
			// new value is sent as {2, value}.
			int id0 = DataCanbus.DATA[37];
			if (--id0 < 0) {
				id0 = 1;
			}
			setCarInfo(2, id0);
			break;
		case R.id.btn_plus1:
			id0 = DataCanbus.DATA[37];
			if (++id0 > 1) {
				id0 = 0;
			}
			setCarInfo(2, id0);
			break;
		case R.id.btn_minus2:
			// Slot 102 cycles over 0..2 (L/100km, mpg, km/l) and is sent as {3, value}; plus from
			// 2 wraps to 0.
			id0 = DataCanbus.DATA[102];
			if (--id0 < 0) {
				id0 = 2;
			}
			setCarInfo(3, id0);
			break;
		case R.id.btn_plus2:
			id0 = DataCanbus.DATA[102];
			if (++id0 > 2) {
				id0 = 0;
			}
			setCarInfo(3, id0);
			break;
		case R.id.btn_minus3:
			// Slot 103 toggles between 0 and 1 (km or mls) and is sent as {4, value}.
			id0 = DataCanbus.DATA[103];
			if (--id0 < 0) {
				id0 = 1;
			}
			setCarInfo(4, id0);
			break;
		case R.id.btn_plus3:
			id0 = DataCanbus.DATA[103];
			if (++id0 > 1) {
				id0 = 0;
			}
			setCarInfo(4, id0);
			break;
		}
	}

	/**
	 * Sends command 0 with a two-element payload: the setting id first, then its new value.
	 */
	public void setCarInfo(int id, int id1) {
		DataCanbus.PROXY.cmd(0, new int[] { id, id1 }, null, null);
	}

	protected void dialog(final int id0, final int cmd) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message joins the confirm text, the item name and the data word with single spaces.
		builder.setMessage(getResources().getString(R.string.confirm_reset)
				+ " " + getResources().getString(id0) + " "
				+ getResources().getString(R.string.data));
		builder.setTitle(getResources().getString(R.string.tips));
		builder.setPositiveButton(
				getResources().getString(R.string.confirm),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// {cmd, 1} is sent on a new thread, so the dialog closes without waiting;
						// each confirm starts its own thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								DataCanbus.PROXY.cmd(0, new int[] { cmd, 1 },
										null, null);
							}
						}).start();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(
				getResources().getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[98].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[99].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[100].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[101].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[102].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[103].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[104].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[105].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[37].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[98].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[99].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[100].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[101].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[102].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[103].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[104].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[105].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[37].removeNotify(mNotifyCanbus);
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int what, int[] ints, float[] flts, String[] strs) {
			// For slots 98–101, id0 goes unused because the update helpers read DATA themselves.
			int id0 = DataCanbus.DATA[what];
			switch (what) {
			case 98:
				updateCarinfo1();
				break;

			case 99:
				updateCarinfo2();
				break;

			case 100:
				updateCarinfo3();
				break;

			case 101:
				updateCarinfo4();
				break;
			case 102:
				switch (id0) {
				case 0:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text6)).setText("L/100km");
					break;
				case 1:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text6)).setText("mpg");
					break;
				case 2:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text6)).setText("km/l");
					break;
				}
				// A consumption-unit change also redraws the consumption reading, since
				// updateCarinfo1 takes its suffix from slot 102.
				updateCarinfo1();
				break;
			case 103:
				// A distance-unit change redraws all three readings that take their suffix from
				// slot 103.
				updateCarinfo2();
				updateCarinfo3();
				updateCarinfo4();
				switch (id0) {
				case 0:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text7)).setText("km");
					break;
				case 1:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text7)).setText("mls");
					break;
				}
				break;
			case 104:
				updateLauguageSet();
				break;
			case 105:
				((TextView) XPBMWMiniCooperCarInfo.this
						.findViewById(R.id.tv_text8)).setText("" + id0);
				break;
			case 37:
				switch (id0) {
				case 0:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text5)).setText("℃");
					break;
				case 1:
					((TextView) XPBMWMiniCooperCarInfo.this
							.findViewById(R.id.tv_text5)).setText("℉");
					break;
				}
				break;
			default:
				break;
			}
		}
	};

	private void updateCarinfo4() {
		int id0 = DataCanbus.DATA[101];
		int id2 = DataCanbus.DATA[103];
		// 65535 is taken as no reading and shown as "----"; a unit code other than 0 or 1 leaves
		// the label unchanged.
		if (id0 == 65535) {
			((TextView) findViewById(R.id.tv_text4)).setText("----");
		} else {
			switch (id2) {
			case 0:
				((TextView) findViewById(R.id.tv_text4)).setText(id0 + " km");
				break;

			case 1:
				((TextView) findViewById(R.id.tv_text4)).setText(id0 + " mls");
				break;
			}
		}
	}

	/**
	 * Works like updateCarinfo4, for slot 100 into tv_text3.
	 */
	private void updateCarinfo3() {
		int id0 = DataCanbus.DATA[100];
		int id2 = DataCanbus.DATA[103];
		if (id0 == 65535) {
			((TextView) findViewById(R.id.tv_text3)).setText("----");
		} else {
			switch (id2) {
			case 0:
				((TextView) findViewById(R.id.tv_text3)).setText(id0 + " km");
				break;

			case 1:
				((TextView) findViewById(R.id.tv_text3)).setText(id0 + " mls");
				break;
			}
		}
	}

	private void updateCarinfo2() {
		int id0 = DataCanbus.DATA[99];
		int id2 = DataCanbus.DATA[103];
		if (id0 == 65535) {
			((TextView) findViewById(R.id.tv_text2)).setText("----");
		} else {
			switch (id2) {
			case 0:
				((TextView) findViewById(R.id.tv_text2)).setText(id0 / 10 + "."
						+ id0 % 10 + " km/h");
				break;

			case 1:
				((TextView) findViewById(R.id.tv_text2)).setText(id0 / 10 + "."
						+ id0 % 10 + " mph");
				break;
			}
		}
	}

	private void updateCarinfo1() {
		int id0 = DataCanbus.DATA[98];
		int id2 = DataCanbus.DATA[102];
		if (id0 == 65535) {
			((TextView) findViewById(R.id.tv_text1)).setText("----");
		} else {
			// Same tenths format with the suffix from slot 102: 75 with unit 0 shows "7.5
			// L/100km", and codes outside 0..2 leave the label unchanged.
			switch (id2) {
			case 0:
				((TextView) findViewById(R.id.tv_text1)).setText(id0 / 10 + "."
						+ id0 % 10 + " L/100km");
				break;

			case 1:
				((TextView) findViewById(R.id.tv_text1)).setText(id0 / 10 + "."
						+ id0 % 10 + " mpg");
				break;
			case 2:
				((TextView) findViewById(R.id.tv_text1)).setText(id0 / 10 + "."
						+ id0 % 10 + " km/l");
				break;
			}

		}
	}
}
