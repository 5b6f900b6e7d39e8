/*
 * Shows a climate-control screen that sends commands through DataCanbus.PROXY and draws its
 * widgets from the shared DataCanbus.DATA array. init binds the views and attaches click handlers.
 * Most handlers read the current state slot and send the opposite value, so a button toggles
 * whatever the bus last reported, not any state held here. Widgets are redrawn only through
 * mNotifyCanbus, which onResume registers on fifteen event slots and onPause removes again. Each
 * callback ignores its arguments and re-reads DATA, so DATA must already hold the new value when
 * the event fires.
 */
package com.valdetra.carinfo.psa_all;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class PsaAirControlActi extends BaseActivity
{
    private TextView mTvTempLeft;
    private Button mBtnTempLeftMinus;
    private Button mBtnTempLeftPlus;
    private TextView mTvWindLevel;
    private Button mBtnWindLevelMinus;
    private Button mBtnWindLevelPlus;
    private Button mBtnBlowUp;
    private Button mBtnBlowBody;
    private Button mBtnBlowFoot;
    private TextView mTvTempRight;
    private Button mBtnTempRightMinus;
    private Button mBtnTempRightPlus;
    private Button mBtnFrontDefrost;
    private Button mBtnRearDefrost;
    private Button mBtnCycleType;
    private Button mBtnAuto;
    private Button mBtnAC;
    private Button mBtnAcMax;
    private Button mBtnMono;
    private Button mBtnWindStrong;
    private TextView mTvAutoWind;
    private Button btnPower;
    /**
     * Wind-level images indexed by level 0 to 8. mUpdaterAirWindLevelLeft only indexes it after a
     * range check or clamp, so a value outside 0..8 never reaches the array.
     */
    public  int[] mDrawableId = new int[]
    {
    		R.drawable.ic_bz408_air_wind_level_0,
    		R.drawable.ic_bz408_air_wind_level_1,
    		R.drawable.ic_bz408_air_wind_level_2,
    		R.drawable.ic_bz408_air_wind_level_3,
    		R.drawable.ic_bz408_air_wind_level_4,
    		R.drawable.ic_bz408_air_wind_level_5,
    		R.drawable.ic_bz408_air_wind_level_6,
    		R.drawable.ic_bz408_air_wind_level_7,
    		R.drawable.ic_bz408_air_wind_level_8,
    };
    /**
     * Static, so it is shared by every instance and readable without one. It is true between
     * onResume and onPause and false otherwise, including before the first resume.
     */
    public static boolean mIsFront=false;

    /**
     * setContentView must run before init, because init looks up every widget with findViewById
     * and would get null views from an empty content view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_psa_all_air_control);
        AirHelper.disableAirWindowLocal(true);
        init();
    }

    /**
     * Only wires views and listeners; it draws no initial state. Widgets keep their layout
     * defaults until the first notification for each slot arrives after onResume registers the
     * listener.
     */
    public void init() {
    	//驾驶员温度-
        mTvTempLeft = (TextView)findViewById(R.id.psa_all_air_tv_left_temp);
        mBtnTempLeftMinus = (Button)findViewById(R.id.psa_all_air_btn_left_temp_minus);
        mBtnTempLeftMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Minus sends parameter 1 on command 40. The plus button below sends 0 on the same
                // command, so the direction is carried by the parameter, not by separate commands.
                DataCanbus.PROXY.cmd(40, new int[] { 1 }, null, null);
            }
        });
        			
        //驾驶员温度+
        mBtnTempLeftPlus = (Button)findViewById(R.id.psa_all_air_btn_left_temp_plus);
        mBtnTempLeftPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // new int[1] is a one-element array whose element defaults to 0, so this is the
                // same as new int[] { 0 }. The right-side pair on command 41 and the wind pair on
                // command 39 follow the same 1 = minus, 0 = plus scheme.
                DataCanbus.PROXY.cmd(40, new int[1], null, null);
            }
        });
        
        //风量大小
        mTvWindLevel = (TextView)findViewById(R.id.psa_all_air_tv_wind_level);
        mBtnWindLevelMinus = (Button)findViewById(R.id.psa_all_air_btn_wind_level_minus);
        mBtnWindLevelMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(39, new int[] { 1 }, null, null);
            }
        });
        mBtnWindLevelPlus = (Button)findViewById(R.id.psa_all_air_btn_wind_level_plus);
        mBtnWindLevelPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(39, new int[1], null, null);
            }
        });
        
        //风向控制
        mBtnBlowUp = (Button)findViewById(R.id.psa_all_air_btn_wind_up);
        mBtnBlowUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggle pattern used by most buttons: read the reported state slot and send 1 if
                // it is 0, otherwise 0. Any nonzero state, not just 1, is treated as on. The slot
                // and command pairs are 87/36, 85/37, 86/38, 81/33, 82/34, 80/35, 79/32, 83/30,
                // 88/31, 92/43 and 119/103.
                int value = DataCanbus.DATA[87];
                DataCanbus.PROXY.cmd(36, new int[] { (value == 0) ? 1 : 0 }, null, null);
            }
        });
        
        mBtnBlowBody = (Button)findViewById(R.id.psa_all_air_btn_wind_body);
        mBtnBlowBody.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int value = DataCanbus.DATA[85];
                DataCanbus.PROXY.cmd(37, new int[] { (value == 0) ? 1 : 0 }, null, null);
            }
        });
        
        mBtnBlowFoot = (Button)findViewById(R.id.psa_all_air_btn_wind_foot);
        mBtnBlowFoot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int value = DataCanbus.DATA[86];
                DataCanbus.PROXY.cmd(38, new int[] { (value == 0) ? 1 : 0 }, null, null);
            }
        });
        
        //副驾温度+-
        mTvTempRight = (TextView)findViewById(R.id.psa_all_air_tv_right_temp);
        mBtnTempRightMinus = (Button)findViewById(R.id.psa_all_air_btn_right_temp_minus);
        mBtnTempRightMinus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(41, new int[] { 1 }, null, null);
            }
        });
        mBtnTempRightPlus = (Button)findViewById(R.id.psa_all_air_btn_right_temp_plus);
        mBtnTempRightPlus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(41, new int[1], null, null);
            }
        });
        
        //风挡控制
         mBtnFrontDefrost = (Button)findViewById(R.id.psa_all_air_btn_front_defrost);
         mBtnFrontDefrost.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[81];
                 DataCanbus.PROXY.cmd(33, new int[] { (value == 0) ? 1 : 0 }, null, null);
                 
             }
         });
         mBtnRearDefrost = (Button)findViewById(R.id.psa_all_air_btn_rear_defrost);
         mBtnRearDefrost.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[82];
                 DataCanbus.PROXY.cmd(34, new int[] { (value == 0) ? 1 : 0 }, null, null);
                 
             }
         });
         			
         mBtnCycleType = (Button)findViewById(R.id.psa_all_air_btn_cycle_type);
         mBtnCycleType.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[80];
                 // Slot 80 is toggled here like the others, but mUpdaterCycleType draws the _p
                 // image when the slot is 0. The pressed look is therefore the reverse of every
                 // other toggle.
                 DataCanbus.PROXY.cmd(35, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
        
        //自动设置开关
         mBtnAuto = (Button)findViewById(R.id.psa_all_air_btn_auto);
         mBtnAuto.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[79];
                 DataCanbus.PROXY.cmd(32, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
			
         mBtnAC = (Button)findViewById(R.id.psa_all_air_btn_ac);
         mBtnAC.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[83];
                 DataCanbus.PROXY.cmd(30, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
        
         mBtnAcMax = (Button)findViewById(R.id.psa_all_air_btn_acmax);
         mBtnAcMax.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[88];
                 DataCanbus.PROXY.cmd(31, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
         
         mBtnMono = (Button)findViewById(R.id.psa_all_air_btn_mono);
         mBtnMono.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 int value = DataCanbus.DATA[92];
                 DataCanbus.PROXY.cmd(43, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
         
         mBtnWindStrong = (Button)findViewById(R.id.psa_all_air_btn_update);
         mBtnWindStrong.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 // Steps the three-state value forward instead of toggling it. 0 (or any value
                 // other than 1 and 2) sends 1, 1 sends 2, and 2 sends 0, which wraps around.
                 // mUpdaterAirWindStrong draws level_1, level_2 and level_3 images for those same
                 // states.
                 int value = DataCanbus.DATA[91];
                 if(value == 2) DataCanbus.PROXY.cmd(42, new int[1], null, null); 
                 else if(value == 1) DataCanbus.PROXY.cmd(42, new int[] { 2 }, null, null);
                 
                 else DataCanbus.PROXY.cmd(42, new int[] { 1 }, null, null);
             }
         });
         
         mTvAutoWind = (TextView)findViewById(R.id.psa_all_air_tv_wind_auto);
         btnPower = (Button)findViewById(R.id.psa_all_air_btn_power);
         btnPower.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 // Same toggle as the other buttons, but mUpdaterPower shows the result with
                 // setSelected, not by swapping the background image.
                 int value = DataCanbus.DATA[119];
                 DataCanbus.PROXY.cmd(103, new int[] { (value == 0) ? 1 : 0 }, null, null);
             }
         });
    }
    
    
    /**
     * One listener serves all fifteen registered slots. The switch picks the updater from
     * updateCode alone, and every updater reads DATA directly, so newValue, newValueFloat and
     * newValueStr are never used.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify()
    {
		@Override
		public void onNotify(int updateCode, int[] newValue, float[] newValueFloat, String[] newValueStr)
		{
			// Each case number is both the event slot and the DATA index its updater reads. The
			// one exception is the temperature updaters, which also read slot 93. Slot 93 is not
			// registered, so changing the unit alone does not redraw either temperature until slot
			// 84 or 90 fires.
			switch(updateCode)
			{
			case 79:
				mUpdaterAirAutoOn();
				break;
				
			case 80:
				mUpdaterCycleType();
				break;
				
			case 81:
				mUpdaterFrontDefrostOn();
				break;
				
			case 82:
				mUpdaterRearDefrostOn();
				break;
				
			case 83:
				mUpdaterAirAcOn();
				break;
				
			case 84:
				mUpdaterAirTempLeft();
				break;
				
			case 85:
				mUpdaterBlowBodyLeftOn();
				break;
				
			case 86:
				mUpdaterBlowFootLeftOn();
				break;
			case 87:
				mUpdaterBlowUpLeftOn();
				break;
				
			case 88:
				mUpdaterAirAcMax();
				break;
				
			case 89:
				mUpdaterAirWindLevelLeft();
				break;
				
			case 90:
				mUpdaterAirTempRight();
				break;
					
			case 91:
				mUpdaterAirWindStrong();
				break;
				
			case 92:
				mUpdaterAirMono();
				break;
			case 119:
				mUpdaterPower();
				break;
			}
		}
    };
    
  //A/C开关
    private void mUpdaterAirAcOn()
    {
    	// The null checks cover a notification arriving before init has bound the view. In this
    	// class registration happens in onResume, which runs after onCreate has called init.
    	int value = DataCanbus.DATA[83];
        if(mBtnAC != null)
        	mBtnAC.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_ac_n : R.drawable.ic_psa_all_air_ac_p);
    }
    
    //最大制冷
    
    private void mUpdaterAirAcMax()
    {
    	int value = DataCanbus.DATA[88];
        if(mBtnAcMax != null)
        	mBtnAcMax.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_acmax_n : R.drawable.ic_psa_all_air_acmax_p);
    }
    
  //AUTO开关
    private void mUpdaterAirAutoOn()
    {
    	int value = DataCanbus.DATA[79];
        if(mBtnAuto != null)
        	mBtnAuto.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_auto_n : R.drawable.ic_psa_all_air_auto_p);
    }
    
  //前除霜
    private void mUpdaterFrontDefrostOn()
    {
    	int value = DataCanbus.DATA[81];
        if(mBtnFrontDefrost != null)
        	mBtnFrontDefrost.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_front_defrost_n : R.drawable.ic_psa_all_air_front_defrost_p);
    }
    
    //后除霜
    private void mUpdaterRearDefrostOn()
    {
    	int value = DataCanbus.DATA[82];
        if(mBtnRearDefrost != null)
        	mBtnRearDefrost.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_rear_defrost_n : R.drawable.ic_psa_all_air_rear_defrost_p);
    }
    
  //内外循环
    private void mUpdaterCycleType()
    {
    	// The image choice is inverted compared with the other toggles: 0 selects the pressed (_p)
    	// image and nonzero selects the normal (_n) one.
    	int value = DataCanbus.DATA[80];
        if(mBtnCycleType != null)
        	mBtnCycleType.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_cycle_type_p : R.drawable.ic_psa_all_air_cycle_type_n);
    }
    
    //吹向车窗
    private void mUpdaterBlowUpLeftOn()
    {
    	// Updates only the windscreen-direction button. Slots 85, 86 and 87 are separate flags,
    	// each with its own updater, so several directions can show as active at the same time.
    	int value = DataCanbus.DATA[87];
    	
        if(mBtnBlowUp != null)
        	mBtnBlowUp.setBackgroundResource((value == 0) ? R.drawable.ic_bz408_air_wind_up_n : R.drawable.ic_bz408_air_wind_up_p);
        
        if ((DataCanbus.DATA[87] == 0) && (DataCanbus.DATA[86] == 0))
        {
          int tmpWind = DataCanbus.DATA[85];
        }
    }
    
    //吹向车身
    private void mUpdaterBlowBodyLeftOn()
    {
    	int value = DataCanbus.DATA[85];
    	
        if(mBtnBlowBody != null)
        	mBtnBlowBody.setBackgroundResource((value == 0) ? R.drawable.ic_bz408_air_wind_body_n : R.drawable.ic_bz408_air_wind_body_p);
        if ((DataCanbus.DATA[87] == 0) && (DataCanbus.DATA[86] == 0)) 
        {
          int tmpWind = DataCanbus.DATA[85];
        }
    }
    
    //吹向脚部
    private void mUpdaterBlowFootLeftOn()
    {
    	int value = DataCanbus.DATA[86];
    	
        if(mBtnBlowFoot != null)
        	mBtnBlowFoot.setBackgroundResource((value == 0) ? R.drawable.ic_bz408_air_wind_foot_n : R.drawable.ic_bz408_air_wind_foot_p);
        
            if ((DataCanbus.DATA[87] == 0) && (DataCanbus.DATA[86] == 0)) {
              int tmpWind = DataCanbus.DATA[85];
            }
    }
    
    //驾驶员风量大小
    private void mUpdaterAirWindLevelLeft()
    {
    	// Reads the driver wind level from slot 89. How that value is mapped to an image depends
    	// on the value in DATA[1000].
    	int value = DataCanbus.DATA[89];
        if(mTvWindLevel != null)
        {
        	// For any DATA[1000] other than 118 and 185, the value indexes mDrawableId directly
        	// when it is 0..8. Anything outside that range leaves the current image unchanged, and
        	// mTvAutoWind is not touched.
        	if((DataCanbus.DATA[1000] != 118)&&(DataCanbus.DATA[1000] != 185)){
        		if((value > -1) && (value < 9))
        			mTvWindLevel.setBackgroundResource(this.mDrawableId[value]);
        	}else{
        		//0表示自动风量, 其余档位减1显示
        		if(value == 0)
        		mTvAutoWind.setText("AUTO");
        		else mTvAutoWind.setText("");
        		// For DATA[1000] 118 or 185, the level is shifted down one and clamped to 0..8.
        		// For example, 3 shows image index 2, 0 shows index 0 with AUTO, and 12 shows
        		// index 8.
        		value-=1;
        		if(value < 0) value=0;
                else if(value > 8) value = 8;
                mTvWindLevel.setBackgroundResource(this.mDrawableId[value]);
        	}
        }
    }
    
  //左温度
    private void mUpdaterAirTempLeft()
    {
    	// Slot 93 selects the unit, but only when DATA[1000] is 118 or 185. For every other value
    	// of DATA[1000] the reading is shown in Celsius whatever the unit slot holds.
    	int unit = DataCanbus.DATA[93];
    	int value = DataCanbus.DATA[84];
        if(mTvTempLeft != null)
        {
            // Negative values are sentinels checked before any scaling: -1 shows NO, -2 shows LOW
            // and -3 shows HI. Any other negative value falls through and is scaled like a
            // temperature.
            if(value == -1)
            	mTvTempLeft.setText("NO");
            else if(value == -2)
            	mTvTempLeft.setText("LOW");
            else if(value == -3)
            	mTvTempLeft.setText("HI");
            else if((DataCanbus.DATA[1000] != 118)&&(DataCanbus.DATA[1000] != 185))
            	mTvTempLeft.setText((value / 10f)+"°C");
            //仅118/185车型按温度单位显示
            else if(unit != 0)
            	mTvTempLeft.setText((value / 5)+"°F");
            else mTvTempLeft.setText((value / 10f)+"°C");
        }
    }
    
  //右温度
    
    private void mUpdaterAirTempRight()
    {
    	int unit = DataCanbus.DATA[93];
    	// Same decoding as the left side, including the sentinels, the DATA[1000] check and the
    	// unit slot 93, applied to slot 90.
    	int value = DataCanbus.DATA[90];
        if(mTvTempRight != null)
        {
            if(value == -1)
            	mTvTempRight.setText("NO");
            else if(value == -2)
            	mTvTempRight.setText("LOW");
            else if(value == -3)
            	mTvTempRight.setText("HI");
            else if((DataCanbus.DATA[1000] != 118)&&(DataCanbus.DATA[1000] != 185))
            	mTvTempRight.setText((value / 10f)+"°C");
            else if(unit != 0)
            	mTvTempRight.setText((value / 5)+"°F");
            else mTvTempRight.setText((value / 10f)+"°C");
        }
    }
    
    //风量
    
    private void mUpdaterAirWindStrong()
    {
    	// Values 1 and 2 pick the level_2 and level_3 images. Every other value, including 0 and
    	// anything unexpected, shows level_1, which matches the else branch of the click handler.
    	int value = DataCanbus.DATA[91];
        if(mBtnWindStrong != null)
        {
        	if(value == 1)
        		mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_2);
        	else if(value == 2)
        		mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_3);
        	else
        		mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_1);
        }
    }
    
  //单温区
    private void mUpdaterAirMono()
    {
    	int value = DataCanbus.DATA[92];
        if(mBtnMono != null)
        	mBtnMono.setBackgroundResource((value == 0) ? R.drawable.ic_psa_all_air_mono_n : R.drawable.ic_psa_all_air_mono_p);
    }

    /**
     * Registers the listener on exactly the fifteen slots that the switch handles. A new case
     * added to onNotify also needs a line here and a matching line in removeNotify, or it will
     * never be called or will stay registered.
     */
    public void addNotify()
    {
    	DataCanbus.NOTIFY_EVENTS[83].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[88].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[79].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[81].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[82].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[80].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[85].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[87].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[86].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[89].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[84].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[90].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[91].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[92].addNotify(this.mNotifyCanbus, 1);
    	DataCanbus.NOTIFY_EVENTS[119].addNotify(this.mNotifyCanbus, 1);
    }

    /**
     * Removes the same fifteen registrations made by addNotify, so that no updater runs against
     * this activity while it is paused.
     */
    public void removeNotify()
    {
    	DataCanbus.NOTIFY_EVENTS[83].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[88].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[79].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[81].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[82].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[80].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[85].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[87].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[86].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[89].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[84].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[90].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[91].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[92].removeNotify(this.mNotifyCanbus);
    	DataCanbus.NOTIFY_EVENTS[119].removeNotify(this.mNotifyCanbus);
    }
    
    /**
     * Registers first and then sets mIsFront, so the flag turns true only once updates can arrive.
     * disableAirWindowLocal(true) is repeated here because onPause passes false and onCreate does
     * not run again on a plain resume.
     */
    protected void onResume() {
        super.onResume();
        addNotify();
    	mIsFront = true;
		AirHelper.disableAirWindowLocal(true);
    }


    /**
     * Any nonzero power value counts as on and marks the button selected. Zero clears the
     * selection.
     */
    protected void mUpdaterPower()
    {
        int valuePower = DataCanbus.DATA[119];
        if(btnPower != null)
        	btnPower.setSelected((valuePower != 0));
    }
    
    /**
     * Reverses onResume: the flag is cleared, the listener removed and disableAirWindowLocal
     * passed false. Every pause therefore undoes what the matching resume set up.
     */
    protected void onPause() {
        super.onPause();
        mIsFront = false;
        removeNotify();
		AirHelper.disableAirWindowLocal(false);
    }
}
