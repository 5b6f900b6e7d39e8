/*
 * Shows an air-conditioning control screen whose buttons send press and release commands through
 * DataCanbus.PROXY, and whose button images and temperature labels follow values read from
 * DataCanbus.DATA. While the activity is resumed, one listener is registered on a set of
 * NOTIFY_EVENTS slots, and each callback reads the matching DATA slot and redraws one or more
 * views. The blow-mode flags for body, foot and window arrive as separate events, so their buttons
 * are redrawn together after a 50 ms debounce. DATA[1000] picks the layout, and when it holds
 * either of two values the right-temperature and auto buttons get no listener and event 13 is not
 * registered.
 */
package com.valdetra.carinfo.hava;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class ActivityHavaRZCH2SAirControl extends Activity implements View.OnTouchListener {

    /**
     * Set true in onResume, and set false in onPause only after the listeners are removed.
     */
    public static boolean mIsFront = false;
    /**
     * Holds the live instance from onCreate until onDestroy, and is null otherwise.
     */
    public static ActivityHavaRZCH2SAirControl mInstance = null;

    /**
     * Holds -1 for touch actions other than down or up, 1 for down and 0 for up; it is rewritten
     * on every touch.
     */
    int touchState = -1;
    /**
     * Holds the last command code chosen in onTouch and is kept between touches, so a view id that
     * matches no case reuses the previous code.
     */
    int cmd = 0;
    /**
     * Cache the latest blow-mode flags from DATA[14], DATA[16] and DATA[15] for updateBtnSource;
     * each stays 0 until its event arrives.
     */
    int body, foot, window;

    /**
     * Maps each update code to the redraw for the DATA slot of the same index. Codes 14, 15 and 16
     * also refresh the defrost button, because mUpdateAirFront reads those same slots.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {
        @Override
        public void onNotify(int updateCode, int[] ints, float[] floats, String[] strings) {
            switch (updateCode) {
                case 10:
                    mUpdateAirPower();
                    break;
                case 12:
                    mUpdateCycle();
                    break;
                case 11:
                    mUpdateAcOn();
                    break;
                case 13:
                    mUpdateAuto();
                    break;
                case 18:
                    mUpdateAirTempLeft();
                    break;
                case 19:
                    mUpdateAirTempRight();
                    break;
                case 20:
                    mUpdateAirFront();
                    break;
                case 14:
                    mUpdateAirFront();
                    mUpdaterBlowBodyLeftOn();
                    break;
                case 16:
                    mUpdateAirFront();
                    mUpdaterBlowFootLeftOn();
                    break;
                case 15:
                    mUpdateAirFront();
                    mUpdaterBlowWindow();
                    break;
                case 17:
                    mUpdaterAirWindLevelLeft();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound to the application's main looper, so mrun, which is posted from the blow-mode updates,
     * changes views on the UI thread.
     */
    private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());

    /**
     * Shared by the three blow-mode updates. Each one removes any pending copy before reposting,
     * so a burst of events within 50 ms yields a single redraw.
     */
    private Runnable mrun = new Runnable() {

        @Override
        public void run() {
            updateBtnSource();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        
        // Either of these two DATA[1000] values selects the first layout. The same test gates
        // wiring in init, addNotify and removeNotify, and the temperature formatting.
        if (DataCanbus.DATA[1000] == 721140 || DataCanbus.DATA[1000] == 393460){
        		 setContentView(R.layout.layout_244_havah2s_air_control);
        	
        } else {
        	setContentView(R.layout.layout_244_havahh6_huandai_air_control);
        }

        // Must follow setContentView, because init looks up views in the layout chosen above.
        init();

    }
    /**
     * Indexed by the wind level in DATA[17]; entries 0 to 8 match the range that
     * mUpdaterAirWindLevelLeft accepts.
     */
    public int[] mDrawableId = {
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
    public void init() {
        findViewById(R.id.klc_air_control_temp_plus_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_temp_munits_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_ac_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_power_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_cycle_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_window_munits_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_window_plus_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_body_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_body_foot_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_foot_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_foot_window_btn).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_blow_front_defost_btn).setOnTouchListener(this);
        // Skipped for the two DATA[1000] values that choose the first layout.
        if (DataCanbus.DATA[1000] != 721140 && DataCanbus.DATA[1000] != 393460){
        findViewById(R.id.klc_air_control_temp_plus_btn_right).setOnTouchListener(this);
        findViewById(R.id.klc_air_control_temp_munits_btn_right).setOnTouchListener(this);
    	findViewById(R.id.klc_air_control_auto_btn).setOnTouchListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;

        // Paired with the false call in onPause.
        AirHelper.disableAirWindowLocal(true);

        // Listeners are added only while the activity is resumed, so no redraw runs against a
        // paused screen.
        addNotify();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AirHelper.disableAirWindowLocal(false);

        // Removes exactly the slots that addNotify registered, using the same DATA[1000] test for
        // slot 13.
        removeNotify();
        mIsFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    /**
     * Sends a command on every touch event, not only on clicks: down sends value 1, up sends 0,
     * and other actions such as moves send -1 with the same code. Returning true consumes the
     * event, so the buttons get no click handling.
     */
    public boolean onTouch(View view, MotionEvent event) {
        touchState = -1;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchState = 1;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchState = 0;
        }

        switch (view.getId()) {
            case R.id.klc_air_control_window_munits_btn:
                cmd = 29;
                break;
            case R.id.klc_air_control_window_plus_btn:
                cmd = 28;
                break;
            case R.id.klc_air_control_temp_plus_btn:
                cmd = 30;
                break;
            case R.id.klc_air_control_temp_munits_btn:
                cmd = 31;
                break;
            case R.id.klc_air_control_body_btn:
                cmd = 24;
                break;
            case R.id.klc_air_control_power_btn:
                cmd = 16;
                break;
            case R.id.klc_air_control_ac_btn:
                cmd = 17;
                break;
            case R.id.klc_air_control_auto_btn:
                cmd = 34;
                break;
            case R.id.klc_air_control_cycle_btn:
                cmd = 19;
                break;
            case R.id.klc_air_control_body_foot_btn:
                cmd = 25;
                break;
            case R.id.klc_air_control_foot_btn:
                cmd = 26;
                break;
            case R.id.klc_air_control_foot_window_btn:
                cmd = 27;
                break;
            case R.id.klc_air_control_blow_front_defost_btn:
                cmd = 21;
                break;
            case R.id.klc_air_control_temp_plus_btn_right:
                cmd = 32;
                break;
            case R.id.klc_air_control_temp_munits_btn_right:
                cmd = 33;
                break;
            default:
                break;
        }

        // For example, pressing the A/C button sends cmd(1, 17, 1) and releasing it sends cmd(1,
        // 17, 0).
        setAirControl(cmd, touchState);
        return true;
    }

    private void setAirControl(int cmd, int value) {
        // The first argument is fixed at 1 for every air command sent from this screen.
        DataCanbus.PROXY.cmd(1, cmd, value);
    }

    public void addNotify() {
        // The second argument, 1, is passed for every slot. Each slot listed here must also appear
        // in removeNotify, or the listener stays registered after onPause.
        DataCanbus.NOTIFY_EVENTS[18].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[19].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[11].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[17].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[14].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[16].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[15].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[20].addNotify(mNotifyCanbus, 1);
        if (DataCanbus.DATA[1000] != 721140 && DataCanbus.DATA[1000] != 393460){
        DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
        }
    }

    public void removeNotify() {
        DataCanbus.NOTIFY_EVENTS[18].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[19].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[11].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[17].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[15].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[14].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[16].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[20].removeNotify(mNotifyCanbus);
        if (DataCanbus.DATA[1000] != 721140 && DataCanbus.DATA[1000] != 393460){
        DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
        }
    }

    /**
     * Reads the raw temperature from DATA[18]: 0 shows LOW and 255 shows HI. For the two
     * DATA[1000] values the raw number is shown as is; otherwise the range below is converted to
     * Celsius, and any value outside it shows No. Nothing happens if the label is not in the
     * layout.
     */
    void mUpdateAirTempLeft() {
        int value = DataCanbus.DATA[18];
        TextView temptv = (TextView) findViewById(R.id.klc_air_contorl_temp_tv);
        if (temptv != null) {
            if (value == 0) {
                temptv.setText("LOW");
            } else if (value == 255) {
                temptv.setText("HI");
            } else if (DataCanbus.DATA[1000] == 721140 || DataCanbus.DATA[1000] == 393460) {
                temptv.setText(value + "");
            } else {
                if (value >= 112 && value <= 144) {
                    // raw 112..144 maps to 16.0..32.0 in 0.5 degree steps
                    value = 5 * (value - 112) + 160;
                    // Worked example: raw 125 gives 5*13+160 = 225, shown as 22.5℃, and raw 144
                    // gives 320, shown as 32.0℃.
                    temptv.setText(value / 10 + "." + value % 10 + "℃");
                } else {
                    temptv.setText("No");
                }
            }
        }
    }

    /**
     * Applies the same rules as mUpdateAirTempLeft to DATA[19] and the right-side label.
     */
    void mUpdateAirTempRight() {
        int value = DataCanbus.DATA[19];
        TextView temptv = (TextView) findViewById(R.id.klc_air_contorl_temp_tv_right);
        if (temptv != null) {
            if (value == 0) {
                temptv.setText("LOW");
            } else if (value == 255) {
                temptv.setText("HI");
            } else if (DataCanbus.DATA[1000] == 721140 || DataCanbus.DATA[1000] == 393460) {
                temptv.setText(value + "");
            } else {
                if (value >= 112 && value <= 144) {
                    value = 5 * (value - 112) + 160;
                    temptv.setText(value / 10 + "." + value % 10 + "℃");
                } else {
                    temptv.setText("No");
                }
            }
        }
    }

    void mUpdateAcOn() {

        int l = DataCanbus.DATA[11];

        // Any nonzero value counts as on.
        findViewById(R.id.klc_air_control_ac_btn).setBackgroundResource(l == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p);

    }

    void mUpdateAirPower() {

        int l = DataCanbus.DATA[10];

        // Any nonzero value counts as on.
        findViewById(R.id.klc_air_control_power_btn).setBackgroundResource(l == 0 ? R.drawable.ic_271_power_n : R.drawable.ic_271_power_p);

    }
    /**
     * Lights the front-defrost button when DATA[20] is 1, or when window is the only blow mode on
     * (window 1, body 0, foot 0). The flags are read straight from DATA rather than from the
     * cached fields, so this is current even before the debounced redraw runs.
     */
    void mUpdateAirFront() {
    	int value = DataCanbus.DATA[20];
    	int windowOn = DataCanbus.DATA[15];
    	int bodyOn = DataCanbus.DATA[14];
    	int footOn = DataCanbus.DATA[16];
    	
    	if (value == 1 || (windowOn == 1 && bodyOn == 0 && footOn == 0 )){
    		findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_p);
    		
    	} else {
    		findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_n);
    	}
    }
    /**
     * Only 0 and 1 change the image; any other value leaves the button as it was.
     */
    void mUpdateAuto() {

        int l = DataCanbus.DATA[13];
        if (l == 1) {
            findViewById(R.id.klc_air_control_auto_btn).setBackgroundResource(R.drawable.ic_klc_auto_p);
        } else if (l == 0) {
            findViewById(R.id.klc_air_control_auto_btn).setBackgroundResource(R.drawable.ic_klc_auto_n);
        }
    }

    /**
     * Only 0 and 1 change the image; any other value leaves the button as it was.
     */
    void mUpdateCycle() {
        int l = DataCanbus.DATA[12];

        if (l == 1) {
            findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
        } else if (l == 0) {
            findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
        }
    }

    void mUpdaterAirWindLevelLeft() {
        int value = DataCanbus.DATA[17];
        TextView tv_wind = (TextView) findViewById(R.id.klc_air_contorl_window_tv);
        if (tv_wind != null) {
            // Levels outside 0 to 8 are ignored, which keeps the index inside mDrawableId.
            if (value > -1 && value < 9) {
                tv_wind.setBackgroundResource(mDrawableId[value]);
            }
        }
    }

    /**
     * Caches the flag and restarts the 50 ms timer; updateBtnSource redraws the buttons once
     * events stop arriving.
     */
    void mUpdaterBlowBodyLeftOn() {
        body = DataCanbus.DATA[14];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    void mUpdaterBlowFootLeftOn() {
        foot = DataCanbus.DATA[16];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    void mUpdaterBlowWindow() {
        window = DataCanbus.DATA[15];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Derives four interdependent button states from the cached flags. For example, body 1 and
     * foot 1 with window 0 lights only body-foot. Foot 1 and window 1 with body 0 lights
     * foot-window and leaves foot off. Foot 1 alone lights foot.
     */
    private void updateBtnSource() {

        if (body == 1 && foot != 1) {
            findViewById(R.id.klc_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_p);
        } else {
            findViewById(R.id.klc_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_n);
        }

        if (body == 1 && foot == 1) {
            findViewById(R.id.klc_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_p);
        } else {
            findViewById(R.id.klc_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_n);
        }

        if (foot == 1 && (body != 1 && window != 1)) {
            findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_p);
        } else {
            findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_n);
        }

        // Body is not checked here, so foot-window stays lit even when body is also 1.
        if (window == 1 && foot == 1) {
            findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_p);
        } else {
            findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_n);
        }

    }
}
