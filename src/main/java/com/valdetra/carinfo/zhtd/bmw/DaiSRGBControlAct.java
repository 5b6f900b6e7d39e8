/*
 * Lets the user set an RGB light color over the CAN bus proxy, using three channel seek bars,
 * seven preset buttons, a grey button, or a random mode that cycles through the presets. User
 * actions send proxy commands: code 1 carries the color as {0, r, g, b, 1, 0}, code 101 carries
 * the preset number (0 for none), and code 102 carries the random-mode flag. Bars, labels and
 * button images are redrawn from bus notifications that read DataCanbus.DATA. In DATA, slots 22 to
 * 24 hold red, green and blue, slot 44 holds the active preset and slot 45 holds the random-mode
 * state. Listeners are added in onResume and removed in onPause, and most input is gated on slot
 * 45.
 */
package com.valdetra.carinfo.zhtd.bmw;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.util.HandlerUI;

public class DaiSRGBControlAct extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set true in onResume and false in onPause; because it is static, it reflects whichever
	 * instance last resumed or paused.
	 */
	public static boolean mIsFront = false;
	
	int tickCount = 0;
	// Ticks once a second; every third tick sends a random preset color
	Runnable mCalTime = new Runnable() {
		@Override
		public void run() {
			tickCount++;
			// tickCount counts ticks since the last random color; it is reset to 0 whenever the
			// timer is started.
			if (tickCount == 3) {
				
				int colortype = 0;
				int r_value = 0;
				int g_value= 0;
				int b_value= 0;
				
				// Math.random() is in [0,1), so the cast gives 1 to 7; for example 0.5 gives 4.5,
				// truncated to 4, which is blue. These seven colors and numbers match btn_plus1 to
				// btn_plus7 in onClick.
				colortype = (int) (Math.random() * 7 + 1);
				
				switch (colortype) {
				case 1:
					r_value = 255;
					g_value = 255;
					b_value = 255;
					break;
				case 2:
					r_value = 255;
					g_value = 0;
					b_value = 0;
					break;
				case 3:
					r_value = 0;
					g_value = 255;
					b_value = 0;
					break;
				case 4:
					r_value = 0;
					g_value = 0;
					b_value = 255;
					break;
				case 5:
					r_value = 255;
					g_value = 192;
					b_value = 203;
					break;
				case 6:
					r_value = 255;
					g_value = 255;
					b_value = 0;
					break;
				case 7:
					r_value = 0;
					g_value = 255;
					b_value = 255;
					break;
				}
				
				// Sends the preset number and its color, the same pair a preset click sends, but
				// without a 102 command, so random mode stays on.
				DataCanbus.PROXY.cmd(101,
						new int[] { colortype }, null, null);
				DataCanbus.PROXY.cmd(1, new int[] {
						0, r_value, g_value, b_value ,1, 0}, null, null);
				tickCount = 0;
			}
			
			// Removing before posting keeps only one pending copy of this runnable on the shared
			// handler, so the one-second chain never doubles even if updateCalTime also posts it.
			HandlerUI.getInstance().removeCallbacks(mCalTime);
			HandlerUI.getInstance().postDelayed(mCalTime , 1000);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0456_ds_golf_rgbctrl);
		
		setSeekBarListener((SeekBar) findViewById(R.id.layout_view2));
		setSeekBarListener((SeekBar) findViewById(R.id.layout_view3));
		setSeekBarListener((SeekBar) findViewById(R.id.layout_view4));
		
		setSelfClick(findViewById(R.id.btn_plus1), this);
		setSelfClick(findViewById(R.id.btn_plus2), this);
		setSelfClick(findViewById(R.id.btn_plus3), this);
		setSelfClick(findViewById(R.id.btn_plus4), this);
		setSelfClick(findViewById(R.id.btn_plus5), this);
		setSelfClick(findViewById(R.id.btn_plus6), this);
		setSelfClick(findViewById(R.id.btn_plus7), this);
		setSelfClick(findViewById(R.id.btn_plus8), this);
		setSelfClick(findViewById(R.id.btn_plus9), this);
		setSelfClick(findViewById(R.id.btn_plus10), this);
	}

	@Override
	public void onClick(View v) {
		// Cases that leave this true fall through to the common send at the end; cases that send
		// their own commands, or send nothing, clear it.
		boolean sendrgb = true;
		int colortype = 0;
		
		int r_value = 0;
		int g_value= 0;
		int b_value= 0;
		
		switch (v.getId()) {
		case R.id.btn_plus1:{
			r_value = 255;
			g_value = 255;
			b_value = 255;
			colortype = 1;
		}break;
		case R.id.btn_plus2:{
			r_value = 255;
			g_value = 0;
			b_value = 0;
			colortype = 2;
		}break;
		case R.id.btn_plus3:{
			r_value = 0;
			g_value = 255;
			b_value = 0;
			colortype = 3;
		}break;
		case R.id.btn_plus4:{
			r_value = 0;
			g_value = 0;
			b_value = 255;
			colortype = 4;
		}break;
		case R.id.btn_plus5:{
			r_value = 255;
			g_value = 192;
			b_value = 203;
			colortype = 5;
		}break;
		case R.id.btn_plus6:{
			r_value = 255;
			g_value = 255;
			b_value = 0;
			colortype = 6;
		}break;
		case R.id.btn_plus7:{
			r_value = 0;
			g_value = 255;
			b_value = 255;
			colortype = 7;
		}break;
		case R.id.btn_plus8:{
			r_value = 130;
			g_value = 130;
			b_value = 130;
			colortype = 0;
			
			// In random mode, grey also stops the local timer, hides btn_plus10 and sends 102 with
			// 0 to turn random mode off. With random mode off it takes the common path below
			// instead, which sends the same color with preset 0.
			if (DataCanbus.DATA[45] == 1) {
				DataCanbus.PROXY.cmd(101,
						new int[] { colortype }, null, null);
				updateBackgroundRgb(r_value, g_value, b_value);
				DataCanbus.PROXY.cmd(1, new int[] {
						0, r_value, g_value, b_value ,1, 0}, null, null);
				
				updateCalTime(false);
				DataCanbus.PROXY.cmd(102,
						new int[] { 0}, null, null);
				sendrgb = false;
			}
		}break;
		case R.id.btn_plus9:{
			// Toggles from the last reported state: 0 sends 1 and any other value sends 0,
			// followed by preset 0. The timer is not started here; it follows the slot 45
			// notification.
			int type = DataCanbus.DATA[45] == 0 ? 1 : 0;
			DataCanbus.PROXY.cmd(102,
					new int[] { type}, null, null);
			sendrgb = false;
			
			DataCanbus.PROXY.cmd(101,
					new int[] { 0 }, null, null);
		}break;
		case R.id.btn_plus10:{
			// btn_plus10 sends nothing; it is only visible while the random timer runs.
			sendrgb = false;
		}break;
		}
		if (sendrgb) {
			// Reached for presets 1 to 7, and for grey, only while random mode is off. Random mode
			// is switched off first, the preview is painted, and then the color and the preset
			// number are sent.
			if (false == (DataCanbus.DATA[45] == 1)) {
				DataCanbus.PROXY.cmd(102, new int[] {
						0}, null, null);
				updateBackgroundRgb(r_value, g_value, b_value);
				
				DataCanbus.PROXY.cmd(1, new int[] {
						0, r_value, g_value, b_value ,1, 0}, null, null);
				DataCanbus.PROXY.cmd(101,
						new int[] { colortype }, null, null);
			}
		}
	}
	/**
	 * Passing true restarts the one-second timer with a fresh tick count and shows btn_plus10;
	 * passing false cancels any pending tick and hides the button. It is called from the slot 45
	 * notification and from the grey button.
	 */
	private void updateCalTime(boolean val) {
		if (val) {
			HandlerUI.getInstance().removeCallbacks(mCalTime);
			HandlerUI.getInstance().postDelayed(mCalTime , 1000);
			tickCount = 0;
			findViewById(R.id.btn_plus10).setVisibility(View.VISIBLE);
		} else {
			HandlerUI.getInstance().removeCallbacks(mCalTime);
			findViewById(R.id.btn_plus10).setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Builds "#rrggbb" one hex digit per nibble so that small values keep their leading zero;
	 * toHexString(5) alone would give "5" and shorten the string. Masking with 0xFF keeps each
	 * channel to two digits. Example: 255,192,203 gives f f, c 0, c b, so "#ffc0cb", which then
	 * fills layout_view1.
	 */
	void updateBackgroundRgb(int r,int g,int b)
	{
		
		String rgbstr = "#";
		
		r = r&0xFF;
		g = g&0xFF;
		b = b&0xFF;
		
		int high = (r>>0x4)&0xf;
		int low = r&0xf;
		
		rgbstr += Integer.toHexString(high);
		rgbstr += Integer.toHexString(low);
		
		high = (g>>0x4)&0xf;
		low = g&0xf;
		
		rgbstr += Integer.toHexString(high);
		rgbstr += Integer.toHexString(low);
		
		high = (b>>0x4)&0xf;
		low = b&0xf;

		rgbstr += Integer.toHexString(high);
		rgbstr += Integer.toHexString(low);
		
		Log.v("zed", " rgbstr  == " + rgbstr);
		GradientDrawable d = new GradientDrawable();
		d.setColor(Color.parseColor(rgbstr));
		this.findViewById(R.id.layout_view1).setBackground(d);
	}
	
	private void setSeekBarListener(SeekBar bar) {
		// The null check skips a bar that the layout does not contain instead of failing during
		// onCreate.
		if (bar != null) {
			bar.setOnSeekBarChangeListener(mseekbarClick);
		}
	}
	
	/**
	 * Set in onStartTrackingTouch and cleared in onStopTrackingTouch, so onProgressChanged sends
	 * only during a user drag and not when onNotify calls setProgress outside a drag.
	 */
	boolean seekBarTouched = false;
	private SeekBar.OnSeekBarChangeListener mseekbarClick = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The flag is cleared only while random mode is off, mirroring the check in
			// onStartTrackingTouch.
			if (DataCanbus.DATA[45] == 0) {
				switch (seekBar.getId()) {
				case R.id.layout_view2:
				case R.id.layout_view3:
				case R.id.layout_view4:
					seekBarTouched = false;
					break;
				}
			}
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Sends the dragged channel from the bar and the other two channels from the last
			// reported DATA values. Example: dragging green to 100 while DATA holds 255,0,0 sends
			// {0,255,100,0,1,0}.
			if (DataCanbus.DATA[45] == 0) {
				switch (seekBar.getId()) {
				case R.id.layout_view2:
				{int r_value = DataCanbus.DATA[22];
				int g_value= DataCanbus.DATA[23];
				int b_value= DataCanbus.DATA[24];
				if (seekBarTouched) {
					DataCanbus.PROXY.cmd(1, new int[] {
							0, seekBar.getProgress(), g_value, b_value ,1, 0}, null, null);
				}}break;
				case R.id.layout_view3:
				{int r_value = DataCanbus.DATA[22];
				int g_value= DataCanbus.DATA[23];
				int b_value= DataCanbus.DATA[24];
				if (seekBarTouched) {
					DataCanbus.PROXY.cmd(1, new int[] {
							0, r_value, seekBar.getProgress(), b_value ,1, 0}, null, null);
				}}break;
				case R.id.layout_view4:
				{int r_value = DataCanbus.DATA[22];
				int g_value= DataCanbus.DATA[23];
				int b_value= DataCanbus.DATA[24];
				if (seekBarTouched) {
					DataCanbus.PROXY.cmd(1, new int[] {
							0, r_value, g_value, seekBar.getProgress() ,1, 0}, null, null);
				}}break;
				}
			}
		}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (DataCanbus.DATA[45] == 0) {
				switch (seekBar.getId()) {
				case R.id.layout_view2:
				case R.id.layout_view3:
				case R.id.layout_view4:
				{
					// If a preset is active when a drag starts, preset 0 is sent before any
					// channel value, so manual colors are not tied to a preset number.
					if (DataCanbus.DATA[44] != 0) {
						DataCanbus.PROXY.cmd(101,
								new int[] { 0 }, null, null);
					}
					seekBarTouched = true;}break;
				}
			}
		
			
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();

		// Sent each time the screen comes to the front, before the listeners are registered.
		DataCanbus.PROXY.cmd(3, new int[] {
				0x39, 0 }, null, null);
		addNotify();
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
		// Random mode's timer stops here; code 45's notify at resume starts it again.
		HandlerUI.getInstance().removeCallbacks(mCalTime);
		mIsFront = false;
	}

	private IUiNotify mNotifyCanbus = new IUiNotify() {

		@Override
		public void onNotify(int eventID, int[] ints, float[] flts,
				String[] strs) {
			// Holds the notified slot's current value; only the 44 and 45 cases use it.
			int val = (int) DataCanbus.DATA[eventID];
			switch (eventID) {
			case 22:
			case 23:
			// A change to any one channel rereads all three slots, so the bars, labels and preview
			// always show the same color.
			case 24:{
				
				int r_value = DataCanbus.DATA[22];
				int g_value= DataCanbus.DATA[23];
				int b_value= DataCanbus.DATA[24];
				
				((SeekBar) findViewById(R.id.layout_view2)).setProgress(r_value);
				((TextView) findViewById(R.id.tv_text1)).setText(r_value +"");
				((SeekBar) findViewById(R.id.layout_view3)).setProgress(g_value);
				((TextView) findViewById(R.id.tv_text2)).setText(g_value +"");
				((SeekBar) findViewById(R.id.layout_view4)).setProgress(b_value);
				((TextView) findViewById(R.id.tv_text3)).setText(b_value +"");
				updateBackgroundRgb(r_value, g_value, b_value);
				}break;
			// All seven buttons are first reset to their normal image, then the button matching
			// the preset number gets its pressed image. A value of 0, or any value outside 1 to 7,
			// leaves no button highlighted.
			case 44:{
				findViewById(R.id.btn_plus1).setBackgroundResource(R.drawable.ic_ds_golf_color_white_n);
				findViewById(R.id.btn_plus2).setBackgroundResource(R.drawable.ic_ds_golf_color_red_n);
				findViewById(R.id.btn_plus3).setBackgroundResource(R.drawable.ic_ds_golf_color_green_n);
				findViewById(R.id.btn_plus4).setBackgroundResource(R.drawable.ic_ds_golf_color_blue_n);
				findViewById(R.id.btn_plus5).setBackgroundResource(R.drawable.ic_ds_golf_color_pink_n);
				findViewById(R.id.btn_plus6).setBackgroundResource(R.drawable.ic_ds_golf_color_yellow_n);
				findViewById(R.id.btn_plus7).setBackgroundResource(R.drawable.ic_ds_golf_color_azure_n);
				
				switch (val) {
				case 1:{
					findViewById(R.id.btn_plus1).setBackgroundResource(R.drawable.ic_ds_golf_color_white_p);
				}break;
				case 2:{
					findViewById(R.id.btn_plus2).setBackgroundResource(R.drawable.ic_ds_golf_color_red_p);
				}break;
				case 3:{
					findViewById(R.id.btn_plus3).setBackgroundResource(R.drawable.ic_ds_golf_color_green_p);
				}break;
				case 4:{
					findViewById(R.id.btn_plus4).setBackgroundResource(R.drawable.ic_ds_golf_color_blue_p);
				}break;
				case 5:{
					findViewById(R.id.btn_plus5).setBackgroundResource(R.drawable.ic_ds_golf_color_pink_p);
				}break;
				case 6:{
					findViewById(R.id.btn_plus6).setBackgroundResource(R.drawable.ic_ds_golf_color_yellow_p);
				}break;
				case 7:{
					findViewById(R.id.btn_plus7).setBackgroundResource(R.drawable.ic_ds_golf_color_azure_p);
				}break;
				}
			}break;
			case 45:{
				// The pressed image of btn_plus9 tracks slot 45, and the same value starts or
				// stops the local timer, so both follow the bus state rather than the button press
				// itself.
				findViewById(R.id.btn_plus9).setBackgroundResource(val == 1 ? R.drawable.ic_ds_golf_button_p : R.drawable.ic_ds_golf_button_n);
				if (val == 1) {
					updateCalTime(true);
				} else {
					updateCalTime(false);
				}
			}break;
			}
		}
	};

	@Override
	public void addNotify() {
		// Registers for slots 21 to 25, 44 and 45, although onNotify only acts on 22 to 24, 44 and
		// 45. Any slot added here must also be added to removeNotify, which onPause calls.
		DataCanbus.NOTIFY_EVENTS[21].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[22].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[23].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[24].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[25].addNotify(mNotifyCanbus, 1);
		
		DataCanbus.NOTIFY_EVENTS[44].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[45].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[22].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[24].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[25].removeNotify(mNotifyCanbus);
		
		DataCanbus.NOTIFY_EVENTS[44].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[45].removeNotify(mNotifyCanbus);
	}
}
