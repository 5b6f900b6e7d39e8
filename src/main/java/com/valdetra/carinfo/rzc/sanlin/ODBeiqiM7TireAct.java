/*
 * Shows four tire temperatures and four tire pressures from the canbus data table. addNotify sends
 * one request command and then subscribes a single listener to update codes 0x86 through 0x8D.
 * Each code routes to one updater that reads DATA at the same index (134 to 141) and writes one
 * TextView. Temperature updaters treat 0xFF as no reading and subtract an offset of 40. Pressure
 * updaters re-read the unit property on every update, so a unit change shows at the next pressure
 * update; removeNotify drops the same eight subscriptions.
 */
package com.valdetra.carinfo.rzc.sanlin;

import android.os.Bundle;
import android.os.SystemProperties;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class ODBeiqiM7TireAct extends BaseActivity {
	
	/**
	 * One listener serves all eight codes and the switch routes by code, so a code added to
	 * addNotify also needs a case here or its updates are ignored.
	 */
	private IUiNotify notifyCanbus = new IUiNotify() {
		
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray, String[] strArray) {
			switch (updateCode) {
			case 0x86:
				mUpdaterTempFL();
				break;
			case 0x87:
				mUpdaterTempFR();
				break;
			case 0x88:
				mUpdaterTempRL();
				break;
			case 0x89:
				mUpdaterTempRR();
				break;
			case 0x8A:
				mUpdaterTireFL();
				break;
			case 0x8B:
				mUpdaterTireFR();
				break;
			case 0x8C:
				mUpdaterTireRL();
				break;
			case 0x8D:
				mUpdaterTireRR();
				break;

			default:
				break;
			}
		}
	};

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configuration 1 picks its own layout and never consults the navigation bar properties.
        if (TheApp.getConfiguration() == 1) {
			setContentView(R.layout.layout_xbs_tule_tire);
		}else{
			// The left-bar layout is used only when the bar is at least 140 wide and placed on the
			// left. An unset width reads as 0 and falls to the standard layout, and calling equals
			// on the literal copes with an unset position.
			int navi_bar_width = SystemProperties.getInt("sys.lsec.navi_bar_width", 0);
			String lsecpos 	= SystemProperties.get("persist.lsec.navi_pos"	);
			if (navi_bar_width>=140 && "left".equals(lsecpos)) {
				setContentView(R.layout.layout_oudi_zt_t600_tire_leftbar);
			}else{
				setContentView(R.layout.layout_oudi_zt_t600_tire);
			}
		}
        
        init();
    }

    @Override
	public void addNotify() {
		// The request goes out before the subscriptions; the same listener object is registered
		// eight times so that removeNotify can detach it with the matching eight calls.
		DataCanbus.PROXY.cmd(3, new int[] { 0x51 }, null, null);
		DataCanbus.NOTIFY_EVENTS[0x86].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x87].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x88].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x89].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x8A].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x8B].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x8C].addNotify(this.notifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x8D].addNotify(this.notifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x86].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x87].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x88].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x89].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x8A].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x8B].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x8C].removeNotify(this.notifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x8D].removeNotify(this.notifyCanbus);
	}
	
	@Override
	public void init() {
		
	}

	/**
	 * Raw temperatures are offset by 40: raw 65 shows 25℃ and raw 0 shows -40℃, while 0xFF shows
	 * dashes. The other three temperature updaters apply this rule to their own index and view.
	 */
	private void mUpdaterTempFL() {
		int temp = DataCanbus.DATA[134];
		if (temp==0xFF) {
			if (findViewById(R.id.oudi_changan_tire1_temp) != null)
				((TextView)findViewById(R.id.oudi_changan_tire1_temp)).setText("--.--");
		}else {
			// Layouts without this view skip the update, here and above.
			if (findViewById(R.id.oudi_changan_tire1_temp) != null) {
				temp-=40;
				((TextView)findViewById(R.id.oudi_changan_tire1_temp)).
					setText(temp + "℃");
			}
		}
	}
	
	private void mUpdaterTempFR() {
		int temp = DataCanbus.DATA[135];
		if (temp==0xFF) {
			if (findViewById(R.id.oudi_changan_tire2_temp) != null)
				((TextView)findViewById(R.id.oudi_changan_tire2_temp)).setText("--.--");
		}else {
			if (findViewById(R.id.oudi_changan_tire2_temp) != null) {
				temp-=40;
				((TextView)findViewById(R.id.oudi_changan_tire2_temp)).
					setText(temp + "℃");
			}
		}
	}
	
	private void mUpdaterTempRL() {
		int temp = DataCanbus.DATA[136];
		if (temp==0xFF) {
			if (findViewById(R.id.oudi_changan_tire3_temp) != null)
				((TextView)findViewById(R.id.oudi_changan_tire3_temp)).setText("--.--");
		}else {
			if (findViewById(R.id.oudi_changan_tire3_temp) != null) {
				temp-=40;
				((TextView)findViewById(R.id.oudi_changan_tire3_temp)).
					setText(temp + "℃");
			}
		}
	}
	
	private void mUpdaterTempRR() {
		int temp = DataCanbus.DATA[137];
		if (temp==0xFF) {
			if (findViewById(R.id.oudi_changan_tire4_temp) != null)
				((TextView)findViewById(R.id.oudi_changan_tire4_temp)).setText("--.--");
		}else {
			if (findViewById(R.id.oudi_changan_tire4_temp) != null) {
				temp-=40;
				((TextView)findViewById(R.id.oudi_changan_tire4_temp)).
					setText(temp + "℃");
			}
		}
	}
	
	/**
	 * The unit comes from persist.syu.reversetaiya, read on each update and 0 when unset: 0 gives
	 * KPA, 1 PSI, 2 bar with one decimal, and any other value leaves the text as it was. The three
	 * other tire updaters repeat this for their own index and view.
	 */
	private void mUpdaterTireFL() {
		int pa = DataCanbus.DATA[138];
		int unit = SystemProperties.getInt("persist.syu.reversetaiya", 0);
		if (findViewById(R.id.oudi_changan_tire1) != null) {
			switch (unit) {
			case 0:
				// Integer division truncates: raw 1 gives 1000000/3103 = 322, shown as 322KPA. The
				// product is an int, so it stays in range for raw values up to 2147.
				pa = (pa*1000000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire1)).
					setText(pa + "KPA");
				break;
			case 1:
				pa = (pa*1000000)/3103;
				// PSI starts from the truncated KPA-step result: raw 1 gives 322, then 322000/6895
				// = 46, shown as 46PSI, so truncation happens at both steps.
				pa = pa*1000/6895;
				((TextView)findViewById(R.id.oudi_changan_tire1)).
					setText(pa + "PSI");
				break;
			case 2:
				// A factor ten smaller leaves the last digit as the decimal: raw 1 gives
				// 100000/3103 = 32, split by /10 and %10 into 3.2bar.
				pa = (pa*100000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire1)).
					setText(pa/10 + "." + pa%10 + "bar");
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * Same conversion as the front-left updater, reading index 139 into the second tire view.
	 */
	private void mUpdaterTireFR() {
		int pa = DataCanbus.DATA[139];
		int unit = SystemProperties.getInt("persist.syu.reversetaiya", 0);
		if (findViewById(R.id.oudi_changan_tire2) != null) {
			switch (unit) {
			case 0:
				pa = (pa*1000000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire2)).
					setText(pa + "KPA");
				break;
			case 1:
				pa = (pa*1000000)/3103;
				pa = pa*1000/6895;
				((TextView)findViewById(R.id.oudi_changan_tire2)).
					setText(pa + "PSI");
				break;
			case 2:
				pa = (pa*100000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire2)).
					setText(pa/10 + "." + pa%10 + "bar");
				break;

			default:
				break;
			}
		}
	}
	
	private void mUpdaterTireRL() {
		int pa = DataCanbus.DATA[140];
		int unit = SystemProperties.getInt("persist.syu.reversetaiya", 0);
		if (findViewById(R.id.oudi_changan_tire3) != null) {
			switch (unit) {
			case 0:
				pa = (pa*1000000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire3)).
					setText(pa + "KPA");
				break;
			case 1:
				pa = (pa*1000000)/3103;
				pa = pa*1000/6895;
				((TextView)findViewById(R.id.oudi_changan_tire3)).
					setText(pa + "PSI");
				break;
			case 2:
				pa = (pa*100000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire3)).
					setText(pa/10 + "." + pa%10 + "bar");
				break;

			default:
				break;
			}
		}
	}
	
	private void mUpdaterTireRR() {
		int pa = DataCanbus.DATA[141];
		int unit = SystemProperties.getInt("persist.syu.reversetaiya", 0);
		if (findViewById(R.id.oudi_changan_tire4) != null) {
			switch (unit) {
			case 0:
				pa = (pa*1000000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire4)).
					setText(pa + "KPA");
				break;
			case 1:
				pa = (pa*1000000)/3103;
				pa = pa*1000/6895;
				((TextView)findViewById(R.id.oudi_changan_tire4)).
					setText(pa + "PSI");
				break;
			case 2:
				pa = (pa*100000)/3103;
				((TextView)findViewById(R.id.oudi_changan_tire4)).
					setText(pa/10 + "." + pa%10 + "bar");
				break;

			default:
				break;
			}
		}
	}
	
}
