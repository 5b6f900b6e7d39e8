/*
 * Android screen for a climate panel that turns button presses into bus commands and redraws the
 * buttons from bus data. Each touch on one of the buttons is mapped to a command code and sent
 * twice, once on press and once on release, through DataCanbus.PROXY.cmd. While the activity is in
 * front, one listener is registered on several DataCanbus notify events, and each event code
 * selects an updater that reads DataCanbus.DATA at that same index. Airflow-mode values are cached
 * in fields, and their button redraw is merged into a single delayed pass.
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

public class ActivityHavaH2SAirControl extends Activity implements View.OnTouchListener {
    /**
     * Static, so it is shared by every instance; it is true only between onResume and onPause.
     */
    public static boolean mIsFront = false;
    /**
     * Set to 1 on ACTION_DOWN and 0 on ACTION_UP; any other action leaves it at -1, so no command
     * is sent.
     */
    int touchState = -1;
    /**
     * Command code chosen by onTouch for the touched view, then passed to setAirControl.
     */
    int cmd = 0;

    /**
     * Last values of DATA[7], DATA[8] and DATA[9], read together by updateBtnSource; they start at
     * 0, so no airflow-mode button shows as pressed until events arrive.
     */
    int body;
    int foot;
    int window;
    /**
     * The event code equals the DATA index the chosen updater reads, e.g. what 6 calls
     * mUpdateAirTempLeft, which reads DATA[6].
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {
        @Override
        public void onNotify(int what, int[] values, float[] fvalues, String[] strValues) {
            switch (what) {
                case 2:
                    mUpdateCycle();
                    break;
                case 3:
                    mUpdateAirFront();
                    break;
                case 5:
                    mUpdateAcOn();
                    break;
                case 6:
                    mUpdateAirTempLeft();
                    break;
                case 10:
                    mUpdaterAirWindLevelLeft();
                    break;
                case 7:
                    mUpdaterBlowBodyLeftOn();
                    break;
                case 8:
                    mUpdaterBlowFootLeftOn();
                    break;
                case 9:
                    mUpdaterBlowWindow();
                    break;
                case 1:
                    mUpdateAutoOn();
                    break;
                case 13:
                    mUpdateAirPower();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Bound to the app's main looper, so mrun runs on the UI thread where it can change views.
     */
    private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
    /**
     * Posted with a 50 ms delay by the three airflow updaters; each of them first removes any
     * pending copy.
     */
    private Runnable mrun = new Runnable() {
        @Override
        public void run() {
            updateBtnSource();
        }
    };

    /**
     * Indexed directly by wind level, so the nine entries cover levels 0 to 8, matching the range
     * check in mUpdaterAirWindLevelLeft.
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
            R.drawable.ic_bz408_air_wind_level_8
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_132_havah2s_air_control);
        init();
    }

    /**
     * All thirteen buttons share this activity as their touch listener; onTouch tells them apart
     * by view id.
     */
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
        findViewById(R.id.klc_air_control_auto_btn).setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
        // Subscribing last means the first events arrive after the flag and the local air window
        // state are already set.
        AirHelper.disableAirWindowLocal(true);
        addNotify();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reverses onResume so that no bus callbacks reach this activity while it is not in front.
        AirHelper.disableAirWindowLocal(false);
        removeNotify();
        mIsFront = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reset on each event so that moves and cancels cannot reuse the previous press state.
        touchState = -1;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchState = 1;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchState = 0;
        }
        switch (v.getId()) {
            case R.id.klc_air_control_window_munits_btn:
                cmd = 12;
                break;
            case R.id.klc_air_control_window_plus_btn:
                cmd = 11;
                break;
            case R.id.klc_air_control_temp_plus_btn:
                cmd = 13;
                break;
            case R.id.klc_air_control_temp_munits_btn:
                cmd = 14;
                break;
            case R.id.klc_air_control_body_btn:
                cmd = 26;
                break;
            case R.id.klc_air_control_power_btn:
                cmd = 1;
                break;
            case R.id.klc_air_control_ac_btn:
                cmd = 2;
                break;
            case R.id.klc_air_control_auto_btn:
                cmd = 4;
                break;
            case R.id.klc_air_control_cycle_btn:
                cmd = 7;
                break;
            case R.id.klc_air_control_body_foot_btn:
                cmd = 27;
                break;
            case R.id.klc_air_control_foot_btn:
                cmd = 29;
                break;
            case R.id.klc_air_control_foot_window_btn:
                cmd = 28;
                break;
            case R.id.klc_air_control_blow_front_defost_btn:
                cmd = 5;
                break;
        }
        // Only press and release send a command, so one tap on power yields cmd(0, 1, 1) followed
        // by cmd(0, 1, 0). Returning true consumes every event, so the view's own touch handling
        // does not run.
        if (touchState != -1) {
            setAirControl(cmd, touchState);
        }
        return true;
    }

    private void setAirControl(int cmd, int state) {
        // The first argument is always 0; the state argument carries 1 for press and 0 for
        // release.
        DataCanbus.PROXY.cmd(0, cmd, state);
    }

    /**
     * Registers the same listener on eleven event slots; removeNotify must list the same slots so
     * that each registration is undone.
     */
    public void addNotify() {
        DataCanbus.NOTIFY_EVENTS[6].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[12].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[5].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[13].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[2].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[10].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[7].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[8].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[9].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[3].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[1].addNotify(mNotifyCanbus, 1);
    }

    public void removeNotify() {
        DataCanbus.NOTIFY_EVENTS[6].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[12].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[5].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[13].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[2].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[10].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[7].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[8].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[9].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[3].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[1].removeNotify(mNotifyCanbus);
    }

    // 左温度
    void mUpdateAirTempLeft() {
        // Special values map to labels: -2 shows LOW and -3 shows HI; any other value is shown as
        // a number, e.g. 22 shows "22". The null check skips the update when the layout has no
        // such view.
        int tempLeft = DataCanbus.DATA[6];
        if (findViewById(R.id.klc_air_contorl_temp_tv) != null) {
            if (tempLeft == -2) {
                ((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText("LOW");
            } else if (tempLeft == -3) {
                ((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText("HI");
            } else {
                ((TextView) findViewById(R.id.klc_air_contorl_temp_tv)).setText(tempLeft + "");
            }
        }
    }

    void mUpdateAutoOn() {
        // Zero shows the normal image; any nonzero value shows the pressed image.
        int on = DataCanbus.DATA[1];
        findViewById(R.id.klc_air_control_auto_btn).setBackgroundResource(
                (on == 0 ? R.drawable.ic_klc_auto_n : R.drawable.ic_klc_auto_p));
    }

    void mUpdateAcOn() {
        // Same rule as auto: zero is normal and any nonzero value is pressed.
        int on = DataCanbus.DATA[5];
        findViewById(R.id.klc_air_control_ac_btn).setBackgroundResource(
                (on == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p));
    }

    void mUpdateAirPower() {
        // Zero shows the normal power image; any nonzero value shows the pressed one.
        int on = DataCanbus.DATA[13];
        findViewById(R.id.klc_air_control_power_btn).setBackgroundResource(
                (on == 0 ? R.drawable.ic_271_power_n : R.drawable.ic_271_power_p));
    }

    void mUpdateAirFront() {
        int on = DataCanbus.DATA[3];
        // Only exactly 1 counts as on; every other value, including 2, shows the normal image.
        if (on == 1) {
            findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_p);
        } else {
            findViewById(R.id.klc_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_n);
        }
    }

    void mUpdateCycle() {
        int cycle = DataCanbus.DATA[2];
        // Only 1 and 0 change the image; any other value leaves the current background as it is.
        if (cycle == 1) {
            findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
        } else if (cycle == 0) {
            findViewById(R.id.klc_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
        }
    }

    // 左风速
    void mUpdaterAirWindLevelLeft() {
        int windLevel = DataCanbus.DATA[10];
        if (findViewById(R.id.klc_air_contorl_window_tv) != null) {
            // Values outside 0 to 8 are ignored and keep the previous image; e.g. 3 selects
            // level_3.
            if (windLevel > -1 && windLevel < 9) {
                findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[windLevel]);
            }
        }
    }

    // 车身
    void mUpdaterBlowBodyLeftOn() {
        body = DataCanbus.DATA[7];//左身体启动
        // Removing and reposting means that body, foot and window events arriving within 50 ms
        // produce one redraw that sees all the new values.
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    // 左脚
    void mUpdaterBlowFootLeftOn() {
        // Cached for updateBtnSource, and also triggers the same merged redraw as the body value.
        foot = DataCanbus.DATA[8];// 左脚
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    // 玻璃
    void mUpdaterBlowWindow() {
        // Cached for updateBtnSource, where it only affects the foot and foot-window buttons.
        window = DataCanbus.DATA[9];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Derives four mode buttons from three flags so that a combined mode never also lights its
     * parts. For example, body=1, foot=0 lights only body; body=1, foot=1 lights only body_foot;
     * foot=1, window=1, body=0 lights only foot_window, because foot also needs window off. With
     * only window on, none of the four is lit.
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
        if (foot == 1 && body != 1 && window != 1) {
            findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_p);
        } else {
            findViewById(R.id.klc_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_n);
        }
        if (window == 1 && foot == 1) {
            findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_p);
        } else {
            findViewById(R.id.klc_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_n);
        }
    }
}
