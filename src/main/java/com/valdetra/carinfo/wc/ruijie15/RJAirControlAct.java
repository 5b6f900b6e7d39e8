/*
 * Drives a climate-control screen from CAN bus state, with buttons that turn presses into command
 * codes passed to RJFunc. Incoming values are read from DataCanbus.DATA slots. A single IUiNotify
 * listener, subscribed to the matching DataCanbus.NOTIFY_EVENTS entries, routes each update code
 * to an updater method. Each updater redraws a button background or text. Some updaters also cache
 * the temperature, front fan, cold/hot and seat heat values, which onClick uses to work out the
 * next step to send. onResume subscribes the listener and onPause unsubscribes it, so the screen
 * only follows bus changes while it is in front.
 */
package com.valdetra.carinfo.wc.ruijie15;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

/**
 * Each button has a fixed id-to-command mapping in onClick. Temperature, fan, cold/hot and seat
 * heat buttons instead send a value derived from the last state cached by the updaters.
 */
public class RJAirControlAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Set true in onResume and false in onPause, so it is true only while this screen is resumed.
	 * It is static, so other code can read it without holding the activity.
	 */
	public static boolean mIsFront = false;
	/**
	 * Listener shared by every subscription in addNotify. The update code it receives is the same
	 * index that addNotify and removeNotify use in NOTIFY_EVENTS.
	 */
	private IUiNotify mNotifyCanbus = new IUiNotify() {
		@Override
		public void onNotify(final int updateCode, final int[] ints,
				final float[] flts, final String[] strs)
		{
			// Each case reads its own DATA slot inside the updater. Adding a new case also needs
			// matching addNotify and removeNotify lines, or the case is never reached.
			switch (updateCode) {
			case 15:
				updaterPower();
				break;
			case 16:
				updaterAcOn();
				break;
			case 18:
				updaterCycleType();
				break;
			case 19:
				updaterAutoOn();
				break;
			case 26:
				updaterDual();
				break;
			case 49:
				updaterRearDefrost();
				break;
			case 20:
				updaterBlowUpLeft();
				break;
			case 21:
				updaterBlowBodyLeft();
				break;
			case 22:
				updaterBlowFootLeft();
				break;
			case 23:
				updaterWindLevelLeft();
				break;
			case 24:
				updaterTempLeft();
				break;
			case 25:
				updaterTempRight();
				break;
			case 51:
				updaterColdOrHot();
				break;
			case 55:
				updaterWindLevelRight();
				break;
            case 54:
            	updaterRearPower();
            	break;
            case 52:
            	updaterRearControl();
            	break;
            case 27:
            	updaterAcMax();
            	break;
            case 57:
            	updaterSeatHotLeft();
            	break;
            case 58:
            	updaterSeatHotRight();
            	break;
			}
		}
	};
	
	/**
	 * All four start at -1 until the first notification arrives. Until then, front fan plus and
	 * minus both send level 0, and temperature steps fall into their default branches.
	 */
	private int mFrontWindLevel = -1;
	private int mTempLeft = -1;
	private int mTempRight = -1;
	private int mColdOrHot = -1;

	/**
	 * Seat heat levels 0 to 2 as last reported by the bus. The starting -1 makes the first press
	 * send 0.
	 */
	private int mLeftSeatHeat = -1;
	private int mRightSeatHeat = -1;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id used in setUI and the updaters; findViewById returns
        // null for a missing id, and these calls would then throw.
        setContentView(R.layout.layout_xp_15_ruijie_air_control_set);
        setUI();
    }

	/**
	 * Every button shares this activity as its click listener, so onClick must have a case for
	 * each id registered here.
	 */
	private void setUI(){
		findViewById(R.id.ruijie_auto_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_dual_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_cycle_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_rear_forgost_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_chuifeng_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_left_seat_heat_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_ac_15_btn).setOnClickListener(this);
		findViewById(R.id.ruijie_front_power_15_btn).setOnClickListener(this);
        findViewById(R.id.ruijie_max_ac_15_btn).setOnClickListener(this);
        findViewById(R.id.ruijie_rear_power_15_btn).setOnClickListener(this);
        findViewById(R.id.ruijie_control_15_btn).setOnClickListener(this);
        findViewById(R.id.ruijie_right_seat_heat_15_btn).setOnClickListener(this);
        
		// These eight buttons step a value up or down rather than toggle. Their handlers read the
		// cached fields, so a press before any notification uses the -1 defaults.
		findViewById(R.id.air_control_front_left_temp_munits_btn).setOnClickListener(this);
		findViewById(R.id.air_control_front_left_temp_plus_btn).setOnClickListener(this);
		findViewById(R.id.air_control_front_right_temp_munits_btn).setOnClickListener(this);
		findViewById(R.id.air_control_front_right_plus_btn).setOnClickListener(this);
		findViewById(R.id.cold_minits_lv_btn).setOnClickListener(this);
		findViewById(R.id.cold_plus_lv_btn).setOnClickListener(this);
		findViewById(R.id.hot_minits_lv_btn).setOnClickListener(this);
		findViewById(R.id.hot_plus_lv_btn).setOnClickListener(this);
		findViewById(R.id.air_control_window_front_munits_btn).setOnClickListener(this);
		findViewById(R.id.air_control_window_front_plus_btn).setOnClickListener(this);
		findViewById(R.id.air_control_window_rear_munits_btn).setOnClickListener(this);
		findViewById(R.id.air_control_window_rear_plus_btn).setOnClickListener(this);
	}
	/**
	 * Toggle buttons send a fixed code and do not change the display themselves; the button image
	 * only changes when the bus reports back through the listener.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ruijie_auto_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 23);
			break;
		case R.id.ruijie_dual_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 24);
			break;
		case R.id.ruijie_cycle_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 3);
			break;
		case R.id.ruijie_rear_forgost_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 6);
			break;
		case R.id.ruijie_chuifeng_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 7);
			break;	
		case R.id.ruijie_left_seat_heat_15_btn:
			// Cycles the level 0 → 1 → 2 → 0; for example, a cached 2 gives 3, which wraps to 0.
			int valueleft = mLeftSeatHeat + 1;
			if (valueleft > 2) {
				valueleft = 0;
			}
			RJFunc.C_SEAT_HEAT_LEFT(valueleft);
			break;
			 
		case R.id.air_control_front_left_temp_munits_btn:
			
				// DATA[28] selects the unit. With 0, temperatures arrive in tenths (e.g. 220 means
				// 22.0) and a step is 5 tenths; with any other value the step is derived from
				// whole numbers instead.
				if (DataCanbus.DATA[28] ==0) {
					if (mTempLeft == -3) {
						RJFunc.C_CONTROL_ORD_CODE(170, 59);
					} else if (mTempLeft > 155) {
						// Example: a cached 220 sends (220-5)/5 = 43. At 155 or below, any non-HI
						// value sends 30.
						RJFunc.C_CONTROL_ORD_CODE(170, (mTempLeft-5)/5);
					}else{
						RJFunc.C_CONTROL_ORD_CODE(170, 30);
					}
				} else {
					if (mTempLeft == -3) {
						RJFunc.C_CONTROL_ORD_CODE(170, 170);
					} else if(mTempLeft > 60) {
						// Example: a cached 75 sends (75-1)/2 = 37. At 60 or below, any non-HI
						// value sends 119.
						RJFunc.C_CONTROL_ORD_CODE(170, (mTempLeft-1)/2);
					}else{
						RJFunc.C_CONTROL_ORD_CODE(170,119  );
					}
				}
			
				
			break;
			
		case R.id.air_control_front_left_temp_plus_btn:
			
			// Mirrors the minus case. The cached -2 (shown as LOW) jumps to the first step, and
			// values below the top go one step up.
			if (DataCanbus.DATA[28] ==0) {
					if (mTempLeft == -2) {
						RJFunc.C_CONTROL_ORD_CODE(170, 31);
					} else if (mTempLeft <295) {
						// Example: a cached 220 sends (220+5)/5 = 45. A cached 295 sends 60, and
						// values above 295 send nothing.
						RJFunc.C_CONTROL_ORD_CODE(170, (mTempLeft + 5)/5);
					} else if (mTempLeft == 295) {
						RJFunc.C_CONTROL_ORD_CODE(170, 60);
					}
			} else {
					if (mTempLeft == -2) {
						RJFunc.C_CONTROL_ORD_CODE(170, 120);
					} else if (mTempLeft <85) {
						// Example: a cached 75 sends (75+1)/2 = 38. A cached 85 sends 171, and
						// values above 85 send nothing.
						RJFunc.C_CONTROL_ORD_CODE(170, (mTempLeft + 1)/2);
					} else if (mTempLeft == 85 ) {
						RJFunc.C_CONTROL_ORD_CODE(170, 171);
					}
			}
			break;
			
		case R.id.air_control_front_right_temp_munits_btn:
			// Same arithmetic as the left side, with command 171. Unlike the left side, values
			// below the bottom step (155 or 60) other than -3 send nothing, because only the exact
			// bottom value has a branch.
			if (DataCanbus.DATA[28] ==0) {
				if (mTempRight == -3) {
					RJFunc.C_CONTROL_ORD_CODE(171, 59);
				}else if(mTempRight > 155){
					RJFunc.C_CONTROL_ORD_CODE(171, (mTempRight - 5)/5);
				} else if (mTempRight == 155 ) {
					RJFunc.C_CONTROL_ORD_CODE(171, 30);
				}	
			} else {
				if (mTempRight == -3) {
					RJFunc.C_CONTROL_ORD_CODE(171, 170);
				}else if(mTempRight > 60){
					RJFunc.C_CONTROL_ORD_CODE(171, (mTempRight - 1)/2);
				} else if (mTempRight == 60 ) {
					RJFunc.C_CONTROL_ORD_CODE(171, 119);
				}	
			}
			
			break;
			
		case R.id.air_control_front_right_plus_btn:
			// Example with DATA[28] 0: a cached 290 sends 59. Any value of 295 or more falls into
			// the else branch and sends 60, and in the other unit any value of 85 or more sends
			// 171.
			if (DataCanbus.DATA[28] ==0) {
				if (mTempRight == -2) {
					RJFunc.C_CONTROL_ORD_CODE(171, 31);
				}else if(mTempRight < 295){
					RJFunc.C_CONTROL_ORD_CODE(171, (mTempRight+5)/5);
				} else  {
					RJFunc.C_CONTROL_ORD_CODE(171, 60);
				}	
			} else {
				if (mTempRight == -2) {
					RJFunc.C_CONTROL_ORD_CODE(171, 120);
				}else if(mTempRight <85){
					RJFunc.C_CONTROL_ORD_CODE(171, (mTempRight+1)/2);
				} else  {
					RJFunc.C_CONTROL_ORD_CODE(171, 171);
				}	
			}
			
			break;
		case R.id.air_control_window_front_munits_btn:
			// Clamped to 0, so a cached 0 sends 0 again rather than -1.
			int frontWindLevel1 = mFrontWindLevel - 1;
			if (frontWindLevel1 < 0) {
				frontWindLevel1 = 0;
			}
			RJFunc.C_CONTROL_ORD_CODE(173, frontWindLevel1);
			break;
			
		case R.id.air_control_window_front_plus_btn:
			// Clamped to 7, the same upper bound updaterWindLevelLeft accepts for display.
			int frontWindLevel2 = mFrontWindLevel + 1;
			if (frontWindLevel2 > 7) {
				frontWindLevel2 = 7;
			}
			RJFunc.C_CONTROL_ORD_CODE(173, frontWindLevel2);
			break;
			
		case R.id.air_control_window_rear_munits_btn:
			// The rear fan buttons send fixed codes with no cached level, so they work even before
			// any rear fan value has arrived.
			RJFunc.C_CONTROL_ORD_CODE(172, 21);	
			break;
			
		case R.id.air_control_window_rear_plus_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 22);
			break;	
		case R.id.ruijie_ac_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 2);
			break;
		case R.id.ruijie_front_power_15_btn:
			RJFunc.C_CONTROL_ORD_CODE(172, 1);
			break;
         case R.id.ruijie_max_ac_15_btn:
        	 RJFunc.C_CONTROL_ORD_CODE(172, 4);
			 break;
         case R.id.ruijie_rear_power_15_btn:
        	 RJFunc.C_CONTROL_ORD_CODE(172, 17);
			 break;    
         case R.id.ruijie_control_15_btn:
        	 RJFunc.C_CONTROL_ORD_CODE(172, 18);
			 break;
         case R.id.ruijie_right_seat_heat_15_btn:
        	 // Same 0 → 1 → 2 → 0 cycle as the left seat, but it uses the right seat's own cached
        	 // level and RJFunc call.
        	 int valueright = mRightSeatHeat+1;
        	 if (valueright > 2) {
				valueright = 0;
			}
        	 RJFunc.C_SEAT_HEAT_RIGHT(valueright);
        	 break;
         // cold levels are 0..15, hot levels 15..30; out-of-range steps are ignored
         case R.id.cold_minits_lv_btn:
        	 // Example: a cached 15 gives 14, which is sent. A cached 0 gives -1, which is
        	 // dropped. Both cold and hot buttons send on code 174, so they share one 0 to 30
        	 // value.
        	 int  valueCold1 = mColdOrHot - 1;
        	 if (valueCold1 >= 0 & valueCold1 <= 15) {
        		 RJFunc.C_CONTROL_ORD_CODE(174,valueCold1);
        	 }
        	 break;
         case R.id.cold_plus_lv_btn:
        	 int valueCold2 = mColdOrHot + 1;
        	 if (valueCold2 >= 0 & valueCold2 <= 15) {
        		 RJFunc.C_CONTROL_ORD_CODE(174, valueCold2);
        	 }
        	 break;
         case R.id.hot_minits_lv_btn:
        	 // Example: a cached 16 gives 15, which is sent. A cached 15 gives 14, which is
        	 // outside 15 to 30 and dropped, so hot minus cannot move into the cold range.
        	 int valueHot1 = mColdOrHot -1;
        	 if (valueHot1 <= 30 & valueHot1 >= 15) {
        		 RJFunc.C_CONTROL_ORD_CODE(174, valueHot1);
        	 }
        	 break; 
         case R.id.hot_plus_lv_btn:
        	 int valueHot2 = mColdOrHot +1;
        	 if (valueHot2 <= 30 & valueHot2 >= 15) {
        		 RJFunc.C_CONTROL_ORD_CODE(174,valueHot2);
        	 }
        	 break;
		}
	}

	/**
	 * Marks the screen as in front, sends a car-info request, and turns off the local air window
	 * before subscribing. onPause reverses the flag, the air window and the subscriptions.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mIsFront = true;
		RJFunc.C_REQUEST_CAR_INFO(41, 0);
		// Called with true while this screen is resumed and with false in onPause, so the two
		// calls must stay paired.
		AirHelper.disableAirWindowLocal(true);
		addNotify();

	}

	/**
	 * Unsubscribing here stops updaters from touching this activity's views while it is not in
	 * front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mIsFront = false;
		AirHelper.disableAirWindowLocal(false);
		removeNotify();
	}

	/**
	 * Each NOTIFY_EVENTS index equals the update code the listener's switch expects. An index
	 * registered here without a switch case would deliver updates that are ignored.
	 */
	@Override
	public void addNotify() {
		DataCanbus.NOTIFY_EVENTS[15].addNotify(
				mNotifyCanbus, 1); // 主电源开关
		DataCanbus.NOTIFY_EVENTS[16].addNotify(
				mNotifyCanbus, 1); // AC
		DataCanbus.NOTIFY_EVENTS[18].addNotify(
				mNotifyCanbus, 1); // 循环方式
		DataCanbus.NOTIFY_EVENTS[19].addNotify(
				mNotifyCanbus, 1); // 自动模式
		DataCanbus.NOTIFY_EVENTS[26].addNotify(
				mNotifyCanbus, 1); // 同步
		DataCanbus.NOTIFY_EVENTS[49]
				.addNotify(mNotifyCanbus, 1); // 后除霜
		DataCanbus.NOTIFY_EVENTS[20].addNotify(
				mNotifyCanbus, 1);// 吹上模式
		DataCanbus.NOTIFY_EVENTS[21].addNotify(
				mNotifyCanbus, 1); // 吹身体模式
		DataCanbus.NOTIFY_EVENTS[22].addNotify(
				mNotifyCanbus, 1);// 吹脚模式
		DataCanbus.NOTIFY_EVENTS[23].addNotify(
				mNotifyCanbus, 1); // 风量
		DataCanbus.NOTIFY_EVENTS[24].addNotify(
				mNotifyCanbus, 1); // 主驾温度
		DataCanbus.NOTIFY_EVENTS[25].addNotify(
				mNotifyCanbus, 1);// 副驾温度
		DataCanbus.NOTIFY_EVENTS[51].addNotify(
				mNotifyCanbus, 1); //温度值制冷还是采暖

		DataCanbus.NOTIFY_EVENTS[55].addNotify(
				mNotifyCanbus, 1);	//后排风量
		 DataCanbus.NOTIFY_EVENTS[54].addNotify(
				 mNotifyCanbus, 1);	//后排电源
		 DataCanbus.NOTIFY_EVENTS[52].addNotify(
				 mNotifyCanbus, 1);	//后排控制
		 DataCanbus.NOTIFY_EVENTS[27].addNotify(
				 mNotifyCanbus, 1);//最大ac
		 DataCanbus.NOTIFY_EVENTS[57].addNotify(
				 mNotifyCanbus, 1);//左座椅加热
		 DataCanbus.NOTIFY_EVENTS[58].addNotify(
				 mNotifyCanbus, 1);//右座椅加热
	}

	/**
	 * Must remove exactly the indices added in addNotify; an index left out would keep the
	 * listener registered after pause.
	 */
	@Override
	public void removeNotify() {
		
		DataCanbus.NOTIFY_EVENTS[15].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[16].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[18].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[19].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[26].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[49]
				.removeNotify(mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[20].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[21].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[22].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[23].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[24].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[25].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[51].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[55].removeNotify(
				mNotifyCanbus);
		DataCanbus.NOTIFY_EVENTS[54].removeNotify(
				 mNotifyCanbus);	//后排电源
		 DataCanbus.NOTIFY_EVENTS[52].removeNotify(
				 mNotifyCanbus);	//后排控制
		 DataCanbus.NOTIFY_EVENTS[27].removeNotify(
				 mNotifyCanbus);//最大ac
		 DataCanbus.NOTIFY_EVENTS[57].removeNotify(
				 mNotifyCanbus);//左座椅加热
		 DataCanbus.NOTIFY_EVENTS[58].removeNotify(
				 mNotifyCanbus);//右座椅加热
	}
	
	/**
	 * Values other than 0 and 1 leave the image unchanged. The same pattern holds for the other
	 * on/off updaters below.
	 */
	private void updaterPower() {
		int value = DataCanbus.DATA[15];
		if (value == 0) {
			findViewById(R.id.ruijie_front_power_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_front_power_n);
		}else if (value == 1) {
			findViewById(R.id.ruijie_front_power_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_front_power_p);
		}
	}

	private void updaterAcOn() {
		int value = DataCanbus.DATA[16];
		if (value == 0) {
			findViewById(R.id.ruijie_ac_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_ac_n);
		} else if (value == 1) {
			findViewById(R.id.ruijie_ac_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_ac_p);

		}
	}

	/**
	 * The mapping is inverted compared with the other toggles: 0 selects the _p image and 1
	 * selects the _n image.
	 */
	private void updaterCycleType() {
		int value = DataCanbus.DATA[18];
		if (value == 1) {
			findViewById(R.id.ruijie_cycle_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_cycle_n);
		} else if (value == 0) {
			findViewById(R.id.ruijie_cycle_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_cycle_p);
		}
	}

	private void updaterAutoOn() {
		int value = DataCanbus.DATA[19];
		if (value == 0) {
			findViewById(R.id.ruijie_auto_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_auto_n);
		} else if (value == 1) {
			findViewById(R.id.ruijie_auto_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_auto_p);
		}

	}
	
	private void updaterDual() {
		int value = DataCanbus.DATA[26];
		if (value == 0) {
			findViewById(R.id.ruijie_dual_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_dual_n);
		} else if (value == 1) {
			findViewById(R.id.ruijie_dual_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_dual_p);
		}
	}
	
	private void updaterRearDefrost() {
		int value = DataCanbus.DATA[49];
		if (value == 0) {
			findViewById(R.id.ruijie_rear_forgost_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_rear_forgost_n);
		}else if (value == 1) {
			findViewById(R.id.ruijie_rear_forgost_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_rear_forgost_p);
		}
	}
	
	/**
	 * The three blow-mode updaters share one button. Each sets the image only when its flag is 1,
	 * so the button shows whichever mode last reported 1.
	 */
	private void updaterBlowUpLeft() {
		int value = DataCanbus.DATA[20];
		if (value == 1) {
			findViewById(R.id.ruijie_chuifeng_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_chuifeng_mode_up);
		} 
	}
	
	private void updaterBlowBodyLeft() {
		int value = DataCanbus.DATA[21];
		if (value == 1) {
			findViewById(R.id.ruijie_chuifeng_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_chuifeng_mode_body);
		}
	}
	
	private void updaterBlowFootLeft() {
		int value = DataCanbus.DATA[22];
		if (value == 1) {
			findViewById(R.id.ruijie_chuifeng_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_chuifeng_mode_foot);
		}
	}
	
	/**
	 * The level is cached even when it is outside 0 to 7, so the front fan buttons step from the
	 * raw bus value, while the text only changes for 0 to 7.
	 */
	private void updaterWindLevelLeft() {
		mFrontWindLevel = DataCanbus.DATA[23];
		if (mFrontWindLevel >= 0 && mFrontWindLevel <= 7) {
			((TextView)findViewById(R.id.air_contorl_window_front_tv)).setText(
					mFrontWindLevel + "");
		}
	}
	
	/**
	 * Writes DATA[55] into the rear fan text. It caches nothing, since the rear fan buttons send
	 * fixed codes.
	 */
	private void updaterWindLevelRight() {
		int value = DataCanbus.DATA[55];
		if (value >= 0 && value <= 7) {
			((TextView)findViewById(R.id.air_contorl_window_rear_tv)).setText(
					value + "");
		}	
	}
	
	/**
	 * Caches the raw value before formatting, so the step buttons see the same sentinels: -2
	 * (LOW), -3 (HI) and -1 (blank).
	 */
	private void updaterTempLeft() {
		int value = DataCanbus.DATA[24];
		mTempLeft = DataCanbus.DATA[24];
		if (value == -2 ) {
			((TextView) findViewById(R.id.air_control_front_left_temp_tv))
			.setText("LOW");
		} else if (value == -3) {
			((TextView) findViewById(R.id.air_control_front_left_temp_tv))
			.setText("HI");
		} else if (value == -1) {
			((TextView) findViewById(R.id.air_control_front_left_temp_tv))
			.setText("");
		} else {
			// The value is in tenths, so 225 shows "22.5" with ℃ when DATA[28] is 0 and with ℉
			// when it is 1. Any other unit value leaves the text unchanged.
			if (DataCanbus.DATA[28]==0) {
				((TextView) findViewById(R.id.air_control_front_left_temp_tv))
				.setText(String.format("%d.%d", value / 10, value % 10) + "\u2103");
			} else if(DataCanbus.DATA[28]==1) {
				((TextView) findViewById(R.id.air_control_front_left_temp_tv))
				.setText(String.format("%d.%d", value / 10, value % 10) + "\u2109");
			}
		} 
		
	}
	
	/**
	 * Same decoding as the left side, but it caches into mTempRight and writes the right-hand
	 * text.
	 */
	private void updaterTempRight() {
		int value = DataCanbus.DATA[25];
		mTempRight = DataCanbus.DATA[25];
		if (value == -2) {
			((TextView) findViewById(R.id.air_control_front_right_temp_tv))
			.setText("LOW");
		} else if (value == -3) {
			((TextView) findViewById(R.id.air_control_front_right_temp_tv))
			.setText("HI");
		} else if (value == -1) {
			((TextView) findViewById(R.id.air_control_front_right_temp_tv))
			.setText("");
		} else {
			if (DataCanbus.DATA[28]==0) {
				((TextView) findViewById(R.id.air_control_front_right_temp_tv))
				.setText(String.format("%d.%d", value / 10, value % 10) + "\u2103");
			} else if(DataCanbus.DATA[28]==1) {
				((TextView) findViewById(R.id.air_control_front_right_temp_tv))
				.setText(String.format("%d.%d", value / 10, value % 10) + "\u2109");
			}
		}	
	}
	
	/**
	 * One value covers both scales: 0 to 14 are cold levels and 16 to 30 are hot levels offset by
	 * 15. For example, 18 shows hot "3" and a blank cold field.
	 */
	private void updaterColdOrHot() {
		int value = DataCanbus.DATA[51];
		mColdOrHot = DataCanbus.DATA[51];
		// The midpoint 15 shows "0" in both fields. The cached value stays 15, so the cold and hot
		// buttons step from there.
		if (value == 15) {
			((TextView) findViewById(R.id.cold_lv_TV)).setText("0");
			((TextView) findViewById(R.id.hot_lv_TV)).setText("0");
		} else if (value < 15 & value >= 0) {
			((TextView) findViewById(R.id.cold_lv_TV)).setText(value + "");
			((TextView) findViewById(R.id.hot_lv_TV)).setText("");
		} else if (value <= 30 & value > 15) {

			((TextView) findViewById(R.id.cold_lv_TV)).setText("");
			((TextView) findViewById(R.id.hot_lv_TV)).setText((value - 15) + "");
		} else if (value == 15) {
			((TextView) findViewById(R.id.cold_lv_TV)).setText("");
			((TextView) findViewById(R.id.hot_lv_TV)).setText("");
		}	
	}
	
	/**
	 * Both rear updaters follow the same 0/1 image pattern as the front toggles.
	 */
	private void updaterRearPower() {
		int value = DataCanbus.DATA[54];
		if (value == 0) {
			findViewById(R.id.ruijie_rear_power_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_rear_power_n);
		}else if (value == 1) {
			findViewById(R.id.ruijie_rear_power_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_rear_power_p);
		}
	}
	
	private void updaterRearControl() {
		int  value = DataCanbus.DATA[52];
		if (value == 0) {
			findViewById(R.id.ruijie_control_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_control_n);
		}else if (value == 1) {
			findViewById(R.id.ruijie_control_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_control_p);
		}
	}
	
	/**
	 * Only the bus-reported state changes this image; pressing the button does not change it
	 * directly.
	 */
	private void updaterAcMax() {
		int  value = DataCanbus.DATA[27];
		if (value == 0) {
			findViewById(R.id.ruijie_max_ac_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_max_ac_n);
		}else if (value == 1) {
			findViewById(R.id.ruijie_max_ac_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_max_ac_p);
		}
	}

	/**
	 * Caches the level before drawing, so the next press cycles from the reported level even if it
	 * is outside 0 to 2.
	 */
	private void updaterSeatHotRight() {
		mRightSeatHeat =DataCanbus.DATA[58];
		if (mRightSeatHeat == 0) {
			findViewById(R.id.ruijie_right_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_right_seat_heat_n);
		}else if (mRightSeatHeat == 1) {
			findViewById(R.id.ruijie_right_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_right_seat_heat_one);
		} else if (mRightSeatHeat == 2) {
			findViewById(R.id.ruijie_right_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_right_seat_heat_two);
		}
	}
	
	/**
	 * Mirrors the right seat updater. The cached value feeds the left seat heat cycle in onClick.
	 */
	private void updaterSeatHotLeft() {
		mLeftSeatHeat =DataCanbus.DATA[57];
		if (mLeftSeatHeat == 0) {
			findViewById(R.id.ruijie_left_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_left_seat_heat_n);
		}else if(mLeftSeatHeat == 1){
			findViewById(R.id.ruijie_left_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_left_seat_heat_ont);
		}else if(mLeftSeatHeat == 2) {
			findViewById(R.id.ruijie_left_seat_heat_15_btn).setBackgroundResource(R.drawable.ic_ruijie_15_left_seat_heat_two);
		}
	}
}
