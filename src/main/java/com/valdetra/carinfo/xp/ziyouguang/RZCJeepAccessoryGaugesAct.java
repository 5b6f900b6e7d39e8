/*
 * Shows accessory gauges (three temperatures, tire pressure and battery voltage) as text labels
 * and progress bars, updated from CAN bus notifications. onResume sends a request command and then
 * subscribes one listener to seven events. onPause unsubscribes the same seven, so updates arrive
 * only while the screen is in front. The listener reads each value from DataCanbus.DATA by event
 * index. Events 153 and 152 hold display units, and they make the listener redraw the readings
 * that depend on them.
 */
package com.valdetra.carinfo.xp.ziyouguang;

import android.os.Bundle;
import android.os.SystemProperties;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class RZCJeepAccessoryGaugesAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_0373_rzc_jeep_accessory_gauges);
	}
	@Override
	public void init(){
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The request is sent before the listener is registered.
		DataCanbus.PROXY.cmd(9, new int[]{52}, null, null);
		addNotify();
	}
	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(int event, int[] ints, float[] values, String[] strs) {
			// The raw value comes from the shared DATA table, not from the callback arguments.
			int value = DataCanbus.DATA[event];
			switch (event) {
			case 153: // 温度单位: the three temperatures again
				// A change of temperature unit calls this listener again for each of the three
				// temperature events, so all three are reformatted with the new unit.
				onNotify(0x105, ints, values, strs);
				onNotify(0x106, ints, values, strs);
				onNotify(0x108, ints, values, strs);
				break;
			case 152: // 压力单位
				onNotify(0x109, ints, values, strs);
				break;
			case 0x105: //温度
				TextView tvOutTemp = (TextView) findViewById(R.id.tv_text1);
				// Views are null-checked only through the text label; the matching progress bar is
				// assumed to exist when the label does.
				if(tvOutTemp==null){
					break;
				}
				int DegUnit=DataCanbus.DATA[153];//1华氏度
				// Fahrenheit is used when the CAN unit is 1 or when the system property
				// persist.fyt.temperature is 1; otherwise Celsius.
				if(DegUnit==1 || SystemProperties.getInt("persist.fyt.temperature",0)==1){
					// The raw value is offset by 40, and integer maths truncates. Example: 65
					// gives 25℃ or 32+25*9/5=77℉; 30 gives -10℃ or 14℉.
					int temp=32+(value-40)*9/5;
					tvOutTemp.setText(temp + "℉");
				}else{
					tvOutTemp.setText((value-40) + "℃");
				}
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar1)).setProgress(value);
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar1)).invalidate();
				break;
			case 0x106: //温度
				TextView tvInnerTemp = (TextView) findViewById(R.id.tv_text2);
				if(tvInnerTemp==null){
					break;
				}
				int DegUnit2=DataCanbus.DATA[153];//1华氏度
				if(DegUnit2==1 || SystemProperties.getInt("persist.fyt.temperature",0)==1){
					int temp=32+(value-40)*9/5;
					tvInnerTemp.setText(temp + "℉");
				}else{
					tvInnerTemp.setText((value-40) + "℃");
				}
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar2)).setProgress(value);
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar2)).invalidate();
				break;
			case 0x108: //温度
				TextView tvEngineTemp = (TextView) findViewById(R.id.tv_text3);
				if(tvEngineTemp==null){
					break;
				}
				int DegUnit3=DataCanbus.DATA[153];//1华氏度
				if(DegUnit3==1 || SystemProperties.getInt("persist.fyt.temperature",0)==1){
					int temp=32+(value-40)*9/5;
					tvEngineTemp.setText(temp + "℉");
				}else{
					tvEngineTemp.setText((value-40) + "℃");
				}
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar3)).setProgress(value);
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar3)).invalidate();
				break;
			case 0x109: //压力
				TextView tvTirePressure = (TextView) findViewById(R.id.tv_text4);
				if(tvTirePressure==null){
					break;
				}
				int TireUnit=DataCanbus.DATA[152];
				// The raw value is multiplied by 4 to get the kPa figure; for example, 60 gives
				// 240 Kpa.
				int pressure=value*4;
				if(TireUnit==1){
					tvTirePressure.setText(pressure + "Kpa");
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).setProgress(value);
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).invalidate();
				}else if(TireUnit==0){
					// Bar is shown with one truncated decimal: 240 gives 240/100=2 and
					// (240%100)/10=4, so "2.4bar".
					tvTirePressure.setText(pressure/100 + "." + (pressure%100)/10 + "bar");
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).setProgress(value);
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).invalidate();
				}else{
					// Any unit code other than 0 or 1 shows psi in tenths: 240*10000/6895=348,
					// shown as "34.8psi".
					pressure = (pressure*10000/6895);
					tvTirePressure.setText(pressure/10 + "." + pressure%10 + "psi");
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).setProgress(value);
					((ProgressBar)findViewById(R.id.pa_jeep_seekbar4)).invalidate();
				}
				break;
			case 0x107: //蓄电池电压
				TextView tvVoltage = (TextView) findViewById(R.id.tv_text5);
				if(tvVoltage==null){
					break;
				}
				// The raw value is in tenths of a volt; for example, 125 gives "12.5V".
				tvVoltage.setText((float)value/10f + "V");
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar5)).setProgress(value);
				((ProgressBar)findViewById(R.id.pa_jeep_seekbar5)).invalidate();
				break;
			}
		}

	};
	/**
	 * Subscribes to the seven events the switch handles, including both unit events.
	 */
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[0x105].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x106].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x108].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x109].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[0x107].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[153].addNotify(mNotifyCanbus, 1);
		DataCanbus.NOTIFY_EVENTS[152].addNotify(mNotifyCanbus, 1);
	}
	
	/**
	 * Must remove the same seven subscriptions that addNotify made.
	 */
	public void removeNotify() {
		DataCanbus.NOTIFY_EVENTS[0x105].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x106].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x108].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x109].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[0x107].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[153].removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[152].removeNotify(mNotifyCanbus);
	}
}
