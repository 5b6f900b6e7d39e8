/*
 * Shows a full-screen vehicle dashboard that mirrors CAN bus values held in the shared
 * DataCanbus.DATA array. While the activity is in the foreground, onResume registers one listener
 * object on notify events 7 through 26, and onPause unregisters it, so the screen updates only
 * between those two calls. For each notification the listener reads the slot named by the update
 * code. It decodes that slot as a plain number, a code or a set of bit flags, and sets icons,
 * text, colors or progress bars. Codes 18 to 25 also feed updateWarnInfo, which rebuilds one
 * warning banner from all eight warning slots at once.
 */
package com.valdetra.carinfo.zhtd.bmw;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

/**
 * Every view change in this activity comes from the CAN listener below, found by id in the layout
 * inflated in onCreate.
 */
public class ZH2LogisticsCarinfoAct extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Static, so one flag is shared by every instance; it is set true at the end of onResume and
	 * false at the end of onPause.
	 */
	public static boolean mIsFront = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView and throws
		// otherwise, so this call must stay ahead of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_0456_zh_logistics_dashboard);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Subscribing here rather than in onCreate limits updates to the time the activity is in
		// the foreground; onPause removes the same listener.
		addNotify();
		mIsFront = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unsubscribes the listener registered in onResume before the flag is cleared.
		removeNotify();
		mIsFront = false;
	}

	@Override
	public void addNotify() {
		// Registers the single listener on indices 7 through 26. Any index added here needs a
		// matching removal in removeNotify, and a case in onNotify, to have an effect.
		DataCanbus.NOTIFY_EVENTS[7].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[8].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[9].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[15].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[16].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[17].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[18].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[19].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[20].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[21].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[22].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[23].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[24].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[25].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[26].addNotify(mNotifyCanbus, 1);
	}

	@Override
	public void removeNotify() {
		// Mirrors addNotify index by index with the same listener instance, which is what lets
		// each event find and drop it.
		DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[16].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[22].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[24].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[25].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[26].removeNotify(mNotifyCanbus);
	}

	/**
	 * One listener is shared by all twenty subscriptions; the update code tells it which slot
	 * changed.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] intArray, float[] floatArray, String[] strArray) {
			// The value comes from the shared DATA array at the update code, not from the arrays
			// passed in; codes without a case below leave the screen unchanged.
			int val = DataCanbus.DATA[updateCode];
			switch (updateCode) {
			case 7:
				// Zero selects the _p variant of the park icon, and any nonzero value selects the
				// plain one.
				if(val==0){
					findViewById(R.id.layout_view10).setBackgroundResource(R.drawable.ic_pilotcar_park_p);
				}else{
					findViewById(R.id.layout_view10).setBackgroundResource(R.drawable.ic_pilotcar_park);
				}
				break;
			case 8:
				// Only 0 and 1 are mapped; any other value keeps the previous text and color.
				switch (val) {
				case 0:
					((TextView)findViewById(R.id.tv_text4)).setTextColor(Color.parseColor("#c8c8c8"));
					((TextView)findViewById(R.id.tv_text4)).setText("Not Ready");
					break;
				case 1:
					((TextView)findViewById(R.id.tv_text4)).setTextColor(Color.parseColor("#34c759"));
					((TextView)findViewById(R.id.tv_text4)).setText("Ready");
					break;
				}
				break;
			case 9:
				// Values 0 to 3 pick one of four gear icons; anything else keeps the current icon.
				switch (val) {
				case 0:
					findViewById(R.id.layout_view8).setBackgroundResource(R.drawable.ic_pilotcar_gear_p);
					break;
				case 1:
					findViewById(R.id.layout_view8).setBackgroundResource(R.drawable.ic_pilotcar_gear_r);
					break;
				case 2:
					findViewById(R.id.layout_view8).setBackgroundResource(R.drawable.ic_pilotcar_gear_n);
					break;
				case 3:
					findViewById(R.id.layout_view8).setBackgroundResource(R.drawable.ic_pilotcar_gear_d);
					break;
				}
				break;
			case 10:
				// One byte of flags, each tested separately: bit 0 left, bit 1 right, bit 3 long,
				// bit 4 park, bit 5 short, bit 7 belt. For val 0x89 (137), bits 0, 3 and 7 are
				// set, so the left icon, the far-light _p icon and the belt _p icon are shown, and
				// the rest get their clear-state drawables.
				int left_light_on= (val >> 0 & 0x1);
				int right_light_on= (val >> 1 & 0x1);
				int park_light_on= (val >> 4 & 0x1);
				int long_light_on= (val >> 3 & 0x1);
				int short_light_on= (val >> 5 & 0x1);
				int belt_warning= (val >> 7 & 0x1);

				// Clear turn bits use the shared empty drawable, while the lamp and belt views
				// below swap between a plain and a _p drawable.
				if(left_light_on==0){
					findViewById(R.id.layout_view1).setBackgroundResource(R.drawable.ic_dashboard_car_null);
				}else{
					findViewById(R.id.layout_view1).setBackgroundResource(R.drawable.ic_pilotcar_leftlight);
				}
				if(right_light_on==0){
					findViewById(R.id.layout_view2).setBackgroundResource(R.drawable.ic_dashboard_car_null);
				}else{
					findViewById(R.id.layout_view2).setBackgroundResource(R.drawable.ic_pilotcar_rightlight);
				}
				if(short_light_on==0){
					findViewById(R.id.layout_view3).setBackgroundResource(R.drawable.ic_pilotcar_short_light);
				}else{
					findViewById(R.id.layout_view3).setBackgroundResource(R.drawable.ic_pilotcar_short_light_p);
				}
				if(long_light_on==0){
					findViewById(R.id.layout_view4).setBackgroundResource(R.drawable.ic_pilotcar_far_light);
				}else{
					findViewById(R.id.layout_view4).setBackgroundResource(R.drawable.ic_pilotcar_far_light_p);
				}
				if(park_light_on==0){
					findViewById(R.id.layout_view5).setBackgroundResource(R.drawable.ic_pilotcar_park_light);
				}else{
					findViewById(R.id.layout_view5).setBackgroundResource(R.drawable.ic_pilotcar_park_light_p);
				}
				if(belt_warning==0){
					findViewById(R.id.layout_view6).setBackgroundResource(R.drawable.ic_pilotcar_belt);
				}else{
					findViewById(R.id.layout_view6).setBackgroundResource(R.drawable.ic_pilotcar_belt_p);
				}
				break;
			case 13:
				// Values 0 to 5 map to a label and a color; others leave the text view as it was.
				switch (val) {
				case 0:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#34c759"));
					((TextView)findViewById(R.id.tv_text1)).setText("Normal");
					break;
				case 1:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#c8c8c8"));
					((TextView)findViewById(R.id.tv_text1)).setText("Level1");
					break;
				case 2:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#3b96d9"));
					((TextView)findViewById(R.id.tv_text1)).setText("Level2");
					break;
				case 3:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#f59e0b"));
					((TextView)findViewById(R.id.tv_text1)).setText("Level3");
					break;
				case 4:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#f26c22"));
					((TextView)findViewById(R.id.tv_text1)).setText("Level4");
					break;
				case 5:
					((TextView)findViewById(R.id.tv_text1)).setTextColor(Color.parseColor("#e53333"));
					((TextView)findViewById(R.id.tv_text1)).setText("Level5");
					break;
				}
				break;
			case 14:
				((TextView)findViewById(R.id.tv_text5)).setText(""+(val/10)+"."+(val%10)+"V");
				break;
			case 15:
				// 500 splits the range. 523 shows 23/10 and 23%10 as 2.3A, and 480 shows the
				// distance below 500, which is 20, as "  -2.0A" with leading spaces and a minus
				// sign.
				if(val>=500){
					((TextView)findViewById(R.id.tv_text6)).setText(""+((val-500)/10)+"."+((val-500)%10)+"A");
				}else{
					((TextView)findViewById(R.id.tv_text6)).setText("  -"+((500-val)/10)+"."+((500-val)%10)+"A");
				}
				break;
			case 16:
				// There is one progress bar per band, and hiding all three first means only the
				// one chosen below stays visible.
				findViewById(R.id.layout_view14).setVisibility(View.GONE);
				findViewById(R.id.layout_view15).setVisibility(View.GONE);
				findViewById(R.id.layout_view16).setVisibility(View.GONE);
				// Below 20 uses layout_view16 in red, 20 to 49 uses layout_view15 in yellow, and
				// 50 and up uses layout_view14 in green. Progress is val*80/100 in integer math,
				// so 35 gives 2800/100 = 28 and 99 gives 79.
				if (val < 20) {
					findViewById(R.id.layout_view16).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_text8)).setTextColor(0xffff0000);
					((TextView)findViewById(R.id.tv_text8)).setText(""+val+"%");
					((ProgressBar) findViewById(R.id.layout_view16))
							.setProgress((int) (val * 80 / 100));
					((ProgressBar) findViewById(R.id.layout_view16)).invalidate();
				} else if (val < 50) {
					findViewById(R.id.layout_view15).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_text8)).setTextColor(0xffffff00);
					((TextView)findViewById(R.id.tv_text8)).setText(""+val+"%");
					((ProgressBar) findViewById(R.id.layout_view15))
							.setProgress((int) (val * 80 / 100));
					((ProgressBar) findViewById(R.id.layout_view15)).invalidate();
				} else {
					findViewById(R.id.layout_view14).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_text8)).setTextColor(0xff00ff00);
					((TextView)findViewById(R.id.tv_text8)).setText(""+val+"%");
					((ProgressBar) findViewById(R.id.layout_view14))
							.setProgress((int) (val * 80 / 100));
					((ProgressBar) findViewById(R.id.layout_view14)).invalidate();
				}
				break;
			case 17:
				((TextView)findViewById(R.id.tv_text7)).setText(""+val+"km");
				break;
			// These slots only affect the warning banner, which is rebuilt from all eight warning
			// slots.
			case 18:
			case 21:
			case 23:
			case 24:
			case 25:
				updateWarnInfo();
				break;
			case 19:
				// Besides the banner, bit 3 of this slot drives the door lock icon.
				updateWarnInfo();
				int leftdoor_statu =(val >> 3 & 0x1);
				if(leftdoor_statu==0){
					findViewById(R.id.layout_view7).setBackgroundResource(R.drawable.ic_ht002_doorlock_n);
				}else{
					findViewById(R.id.layout_view7).setBackgroundResource(R.drawable.ic_ht002_doorlock_p);
				}
				break;
			case 20:
				// Bits 0, 1 and 7 drive three icons here, and bits 0 and 1 also select banner
				// messages in updateWarnInfo.
				updateWarnInfo();
				int leftA_statu = (val >> 0 & 0x1);
				if(leftA_statu==0){
					findViewById(R.id.layout_view11).setBackgroundResource(R.drawable.ic_ht002_abs_n);
				}else{
					findViewById(R.id.layout_view11).setBackgroundResource(R.drawable.ic_ht002_abs_p);
				}
				int leftE_statu = (val >> 1 & 0x1);
				if(leftE_statu==0){
					findViewById(R.id.layout_view12).setBackgroundResource(R.drawable.ic_ht002_ebd_n);
				}else{
					findViewById(R.id.layout_view12).setBackgroundResource(R.drawable.ic_ht002_ebd_p);
				}
					int leftf_statu = (val >> 7 & 0x1);
					if(leftf_statu==0){
						findViewById(R.id.layout_view13).setBackgroundResource(R.drawable.ic_pilotcar_slowmode);
					}else{
						findViewById(R.id.layout_view13).setBackgroundResource(R.drawable.ic_pilotcar_slowmode_p);
					}
				break;
			case 22:
				updateWarnInfo();
				// Bit 6 sets the tire warning icon; updateWarnInfo shows its own banner message
				// for the same bit.
				int left_statu =(val >> 6 & 0x1);
				if(left_statu==0){
					findViewById(R.id.layout_view9).setBackgroundResource(R.drawable.ic_ht002_tirewarn_n);
				}else{
					findViewById(R.id.layout_view9).setBackgroundResource(R.drawable.ic_ht002_tirewarn_p);
				}
				break;
			case 26:
				((TextView)findViewById(R.id.tv_text2)).setText(""+val);
				break;

			}
		}
	};

	/**
	 * Rebuilds the banner on each call by re-reading DATA[18] to DATA[25], so the result does not
	 * depend on which code triggered it. The blocks run in the order the slots are read, so a
	 * bms_warn_statu message takes precedence over all others.
	 */
	public void updateWarnInfo() {
		int bcmlock_warn0_statu = DataCanbus.DATA[18];
		int bcmlock_warn1_statu = DataCanbus.DATA[19];
		int bcmlock_warn2_statu = DataCanbus.DATA[20];
		int bcmlock_warn3_statu = DataCanbus.DATA[21];
		int get_signal = DataCanbus.DATA[22];
		int pepslock_warn_statu = DataCanbus.DATA[23];
		int tsr_warn_statu = DataCanbus.DATA[24];
		int bms_warn_statu = DataCanbus.DATA[25];
		// Any nonzero slot makes the banner visible, even one whose bits match no test below; in
		// that case the text is whatever it last held.
		if(bcmlock_warn0_statu==0 && bcmlock_warn1_statu==0 && bcmlock_warn2_statu==0 && bcmlock_warn3_statu==0 && get_signal==0
		&& pepslock_warn_statu==0 && tsr_warn_statu==0 && bms_warn_statu==0){
			findViewById(R.id.tv_text9).setVisibility(View.GONE);
		}else{
			findViewById(R.id.tv_text9).setVisibility(View.VISIBLE);
		}
		// Later matches overwrite earlier ones, so the last active warning is shown
		//BCMLOCK_WARN0_STATU
				{
					// Eight one-bit flags. With val 0x05, bits 0 and 2 match, and the bit 2
					// message is the one left.
					int val = bcmlock_warn0_statu;
					if (((val >> 0) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("智能钥匙电量低");
					if (((val >> 1) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("ESCL auth failure");
					if (((val >> 2) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("PEPS 钥匙验证失败");
					if (((val >> 3) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("启动按钮故障");
					if (((val >> 4) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("智能钥匙离开车内");
					if (((val >> 5) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("启动备用IMMO认证");
					if (((val >> 6) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("PEPS_智能钥匙搜索失败");
					if (((val >> 7) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("PEPS_电源继电器错误");
				}
//				BCMLOCK_WARN1_STATU
				{
					int val = bcmlock_warn1_statu;
					if (((val >> 0) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("PEPS_ECU 故障");
					if (((val >> 1) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("启动时不在P档");
					if (((val >> 2) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("请踩刹车启动");
					if (((val >> 3) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("防盗指示灯报警");
				}
//				BCMLOCK_WARN2_STATU
				{
					int val = bcmlock_warn2_statu;
					if (((val >> 0) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("防抱死系统故障");
					if (((val >> 1) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("EBD 系统故障");
					if (((val >> 2) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("EPB 声音报警");
					if (((val >> 3) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("光感器传感错误");
					if (((val >> 4) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("雨水传感器错误");
					// Bits 5 and 6 form a two-bit field read with mask 3. Val 0x40 gives
					// (0x40>>5)&3 = 2 and the brake message, while a field value of 3 matches
					// neither test.
					if (((val >> 5) & 3) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("High speed no shift");
					if (((val >> 5) & 3) == 2)
						((TextView)findViewById(R.id.tv_text9)).setText("Block shift Please brake");
					if (((val >> 7) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("跛行模式报警");
				}
//				BCMLOCK_WARN3_STATU
				{
					int val = bcmlock_warn3_statu;
					if (((val >> 0) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("运行模式切换失败");
					if (((val >> 1) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("控制器过温");
					if (((val >> 2) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("电机过温");
					if (((val >> 3) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("车辆限速");
					if (((val >> 4) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("高压互锁");
					if (((val >> 5) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("快充枪和慢充枪同时接入");
					// Bits 6 and 7 are read as a two-bit field, and only the value 1 shows a
					// message.
					if (((val >> 6) & 3) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("动力电池热扩散:Failure");
				}
//				get_signal
				{
					int val = get_signal;
					// Bits 0 to 2 hold a code from 1 to 4, with 1 and 2 sharing one message, and
					// bits 3 and 4 hold a second code. For val 11 (0b01011), the low field is 3
					// and (11>>3)&3 is 1, so the second code's message replaces the first.
					if (((val >> 0) & 0x07) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("助力故障请停车检修");
					if (((val >> 0) & 0x07) == 2)
						((TextView)findViewById(R.id.tv_text9)).setText("助力故障请停车检修");
					if (((val >> 0) & 0x07) == 3)
						((TextView)findViewById(R.id.tv_text9)).setText("助力不足请减速慢行");
					if (((val >> 0) & 0x07) == 4)
						((TextView)findViewById(R.id.tv_text9)).setText("高原路况请减速慢行");
					if (((val >> 3) & 3) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("真空助力器压力：Warning");
					if (((val >> 3) & 3) == 2)
						((TextView)findViewById(R.id.tv_text9)).setText("真空助力器压力： Serious Warning");
					if (((val >> 5) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("制动液位低");
					if (((val >> 6) & 1) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("胎压报警");
				}
//				pepslock_warn_statu
				{
					int val = pepslock_warn_statu;
					// The low nibble is a code from 1 to 8, not a set of flags, so a value such as
					// 9 shows nothing from it; bits 4 to 7 are separate flags.
					if (((val >> 0) & 0x0f) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("Please charge in time");
					if (((val >> 0) & 0x0f) == 2)
						((TextView)findViewById(R.id.tv_text9)).setText("Please check if the gear is correct");
					if (((val >> 0) & 0x0f) == 3)
						((TextView)findViewById(R.id.tv_text9)).setText("Please check if the key in the car");
					if (((val >> 0) & 0x0f) == 4)
						((TextView)findViewById(R.id.tv_text9)).setText("Please check the Tire Pressure");
					if (((val >> 0) & 0x0f) == 5)
						((TextView)findViewById(R.id.tv_text9)).setText("Please close the door for your safety");
					if (((val >> 0) & 0x0f) == 6)
						((TextView)findViewById(R.id.tv_text9)).setText("Please close the door");
					if (((val >> 0) & 0x0f) == 7)
						((TextView)findViewById(R.id.tv_text9)).setText("Please fasten your seat belt");
					if (((val >> 0) & 0x0f) == 8)
						((TextView)findViewById(R.id.tv_text9)).setText("You are speeding");
					if (((val >> 4) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("ESC 功能故障");
					if (((val >> 5) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("TCS 功能故障");
					if (((val >> 6) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("SAS_CAN 通讯故障");
					if (((val >> 7) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("SAS 内部故障");
				}
//				tsr_warn_statu
				{
					int val = tsr_warn_statu;
					if (((val >> 0) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("电源故障");
					if (((val >> 1) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("转角传感器角度故障");
					// Bits 2 and 3 form a field in which only the values 1 and 3 have messages.
					if (((val >> 2) & 0x03) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("压缩机运转");
					if (((val >> 2) & 0x03) == 3)
						((TextView)findViewById(R.id.tv_text9)).setText("压缩机故障");
					if (((val >> 4) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("左前轮速度故障");
					if (((val >> 5) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("右前轮速度故障");
					if (((val >> 6) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("左后轮速度故障");
					if (((val >> 7) & 0x01) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("右后轮速度故障");
				}
//				bms_warn_statu
				{
					int val = bms_warn_statu;
					// The whole low byte is compared against single powers of two. When two of
					// these bits are set together, as in val 3, no message in this block matches.
					if (((val >> 0) & 0xff) == 1)
						((TextView)findViewById(R.id.tv_text9)).setText("Over Current");
					if (((val >> 0) & 0xff) == 2)
						((TextView)findViewById(R.id.tv_text9)).setText("Over Voltage");
					if (((val >> 0) & 0xff) == 4)
						((TextView)findViewById(R.id.tv_text9)).setText("Under Voltage");
					if (((val >> 0) & 0xff) == 8)
						((TextView)findViewById(R.id.tv_text9)).setText("Standby over voltage");
					if (((val >> 0) & 0xff) == 16)
						((TextView)findViewById(R.id.tv_text9)).setText("Standby under voltage");
					if (((val >> 0) & 0xff) == 32)
						((TextView)findViewById(R.id.tv_text9)).setText("Communication Error");
					if (((val >> 0) & 0xff) == 64)
						((TextView)findViewById(R.id.tv_text9)).setText("Over Current Drop Frequency");
				}
	}
	}
