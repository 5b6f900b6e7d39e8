/*
 * Shows a climate-control screen whose buttons send commands through DataCanbus.PROXY and whose
 * button backgrounds and labels follow values from DataCanbus.DATA. Each click picks one of two
 * command encodings by comparing DATA[1000] with two fixed values: a 7-slot frame sent by
 * AirsendCmd, or a two-element command from CAR_NAVI_AIR_CONTROL. Toggle buttons choose their
 * action from state fields that the notify handlers cache. The listener is registered in onResume
 * and removed in onPause, so the screen only updates while it is resumed. Airflow updates are
 * debounced on the main looper into a single updateBtnSource pass.
 */
package com.valdetra.carinfo.oudi;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;
import com.valdetra.util.HandlerUI;

public class OuDiFengguangAirControlAct extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance. It is true from onResume until onPause.
     */
    public static boolean mIsFront = false;
    /**
     * These hold the last values read from DataCanbus.DATA by the update methods. They stay 0
     * until the first matching notification arrives. onClick reads acOn, auto, reardefrost and
     * cycle, and updateBtnSource reads body, foot and window.
     */
    int acOn;
    int auto;
    int body;
    int cycle;
    int foot;
    int frontdefrost;
    int power;
    int reardefrost;
    int window;

    /**
     * Each update code equals the DATA index that its handler reads, for example 19 reads
     * DATA[19]. Codes without a case are ignored.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {
        public void onNotify(int updateCode, int[] ints, float[] flts, String[] strings) {
            switch (updateCode) {
            case 11:
                mUpdateAcOn();
                return;
            case 12:
                mUpdateCycle();
                return;
            case 13:
                mUpdateRearDefrost();
                return;
            case 15:
                mUpdaterBlowWindow();
                return;
            case 16:
                mUpdaterBlowBodyLeftOn();
                return;
            case 17:
                mUpdaterBlowFootLeftOn();
                return;
            case 18:
                mUpdaterAirWindLevelLeft();
                return;
            case 19:
                mUpdateAirTempLeft();
                return;
            case 22:
                mUpdateFrontDefrost();
                return;
            case 23:
                mUpdateBlowAutoOn();
                return;
            case 24:
                mUpdatePower();
                return;
            default:
                return;
            }
        }
    };
    /**
     * Bound to the main looper, so mrun touches views on the UI thread.
     */
    private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());
    /**
     * One shared instance, so removeCallbacks(mrun) can cancel a pending pass before a new one is
     * posted.
     */
    private Runnable mrun = new Runnable() {
        public void run() {
            updateBtnSource();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id used in init; setOnClickListener on a missing view
        // would throw.
        setContentView(R.layout.layout_oudi_fengguang17y580_air_control_set);
        init();
    }

    public void init() {
        findViewById(R.id.saio3_air_control_temp_plus_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_temp_munits_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_ac_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_auto_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_cycle_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_window_munits_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_window_plus_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_body_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_body_foot_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_foot_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_foot_window_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_blow_front_defost_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_blow_rear_defost_btn).setOnClickListener(this);
        findViewById(R.id.saio3_air_control_blow_power_btn).setOnClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        mIsFront = true;
        // Passes true while this screen is in front, and onPause passes false again.
        AirHelper.disableAirWindowLocal(true);
        // Paired with removeUpdater in onPause, so notifications reach the views only while
        // resumed.
        addUpdater();
    }

    protected void onPause() {
        super.onPause();
        mIsFront = false;
        AirHelper.disableAirWindowLocal(false);
        removeUpdater();
    }

    /**
     * Repeats the unregistering that onPause has already done.
     */
    protected void finalize() throws Throwable {
        removeUpdater();
    }

    /**
     * Sends on command channel 0. For example, CAR_NAVI_AIR_CONTROL(164, 1) sends {164, 1}.
     */
    public static void CAR_NAVI_AIR_CONTROL(int cmdId, int action) {
        DataCanbus.PROXY.cmd(0, new int[]{cmdId, action}, null, null);
    }

    // Puts cmd into slot "mode" of a 7-slot frame, then sends an all-zero frame 200 ms later.
    public static void AirsendCmd(int cmd, int mode) {
        // Example: AirsendCmd(4, 1) sends {0,4,0,0,0,0,0}. If mode is outside 0..6, no frame
        // carrying cmd is sent, but the zero frame still goes out.
        int[] params;
        switch (mode) {
        case 0:
            params = new int[7];
            params[0] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 1:
            params = new int[7];
            params[1] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 2:
            params = new int[7];
            params[2] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 3:
            params = new int[7];
            params[3] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 4:
            params = new int[7];
            params[4] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 5:
            params = new int[7];
            params[5] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        case 6:
            params = new int[7];
            params[6] = cmd;
            DataCanbus.PROXY.cmd(1, params, null, null);
            break;
        }
        // Posted for every call, whatever the mode. Two calls within 200 ms each get their own
        // zero frame.
        HandlerUI.getInstance().postDelayed(new Runnable() {
            public void run() {
                DataCanbus.PROXY.cmd(1, new int[7], null, null);
            }
        }, 200);
    }

    /**
     * In the frame encoding, slot 0 carries AC 2, auto 32, front defrost 16 and power 128. Slot 1
     * carries rear defrost 4 and the window minus/plus values 1/2. Slot 2 carries cycle 1, body
     * 32, body-foot 64, foot 96 and foot-window 128. Slot 3 carries temperature minus/plus 1/2.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.saio3_air_control_ac_btn:
            // Example: when DATA[1000] is 393530, the AC button calls AirsendCmd(2, 0), which
            // sends {2,0,0,0,0,0,0}.
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(2, 0);
                return;
            } else if (this.acOn == 1) {
                CAR_NAVI_AIR_CONTROL(164, 0);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(164, 1);
                return;
            }
        case R.id.saio3_air_control_auto_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(32, 0);
                return;
            } else if (this.auto == 1) {
                CAR_NAVI_AIR_CONTROL(169, 0);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(169, 1);
                return;
            }
        case R.id.saio3_air_control_blow_front_defost_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(16, 0);
                return;
            } else {
                // Command 163 is shared by the airflow buttons, and the action picks the mode:
                // body 0, body-foot 1, foot-window 2, foot 3, front defrost 4. It is sent without
                // reading frontdefrost.
                CAR_NAVI_AIR_CONTROL(163, 4);
                return;
            }
        case R.id.saio3_air_control_blow_power_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(128, 0);
                return;
            } else {
                // Always sends action 1, whatever the cached power value.
                CAR_NAVI_AIR_CONTROL(168, 1);
                return;
            }
        case R.id.saio3_air_control_blow_rear_defost_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(4, 1);
                return;
            } else if (this.reardefrost == 1) {
                CAR_NAVI_AIR_CONTROL(167, 0);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(167, 1);
                return;
            }
        case R.id.saio3_air_control_body_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(32, 2);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(163, 0);
                return;
            }
        case R.id.saio3_air_control_body_foot_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(64, 2);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(163, 1);
                return;
            }
        case R.id.saio3_air_control_cycle_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(1, 2);
                // Here the action equals the cached value: cycle 1 sends {165, 1}, any other value
                // sends {165, 0}.
                return;
            } else if (this.cycle == 1) {
                CAR_NAVI_AIR_CONTROL(165, 1);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(165, 0);
                return;
            }
        case R.id.saio3_air_control_foot_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(96, 2);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(163, 3);
                return;
            }
        case R.id.saio3_air_control_foot_window_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(128, 2);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(163, 2);
                return;
            }
        // Temperature uses command 161: action 0 for minus, 1 for plus.
        case R.id.saio3_air_control_temp_munits_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(1, 3);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(161, 0);
                return;
            }
        case R.id.saio3_air_control_temp_plus_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(2, 3);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(161, 1);
                return;
            }
        // These buttons use command 160: action 0 for minus, 1 for plus.
        case R.id.saio3_air_control_window_munits_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(1, 1);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(160, 0);
                return;
            }
        case R.id.saio3_air_control_window_plus_btn:
            if (DataCanbus.DATA[1000] == 393530 || DataCanbus.DATA[1000] == 459066) {
                AirsendCmd(2, 1);
                return;
            } else {
                CAR_NAVI_AIR_CONTROL(160, 1);
                return;
            }
        default:
            return;
        }
    }

    /**
     * Registers the same indices that mNotifyCanbus switches on. The order of registration has no
     * effect on dispatch.
     */
    private void addUpdater() {
        DataCanbus.NOTIFY_EVENTS[19].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[11].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[12].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[18].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[16].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[17].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[15].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[23].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[24].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[13].addNotify(this.mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[22].addNotify(this.mNotifyCanbus, 1);
    }

    /**
     * Must remove exactly the set added in addUpdater, or the listener keeps receiving after the
     * screen pauses.
     */
    private void removeUpdater() {
        DataCanbus.NOTIFY_EVENTS[19].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[11].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[12].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[18].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[16].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[17].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[15].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[23].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[24].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[13].removeNotify(this.mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[22].removeNotify(this.mNotifyCanbus);
    }

    /**
     * -2 shows "LOW" and -3 shows "HI". Any other value is shown as a float, so 22 becomes
     * "22.0°C".
     */
    private void mUpdateAirTempLeft() {
        int airtemp = DataCanbus.DATA[19];
        // Only this method checks that the view exists before writing to it.
        if (findViewById(R.id.saio3_air_contorl_temp_tv) != null) {
            if (airtemp == -2) {
                ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText("LOW");
            } else if (airtemp == -3) {
                ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText("HI");
            } else {
                ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText((float) airtemp + "°C");
            }
        }
    }

    private void mUpdateRearDefrost() {
        this.reardefrost = DataCanbus.DATA[13];
        // 0 selects the normal drawable and any other value the pressed one. The other
        // single-state updaters below follow the same rule.
        findViewById(R.id.saio3_air_control_blow_rear_defost_btn).setBackgroundResource(this.reardefrost == 0 ? R.drawable.ic_bg_zyg_rear : R.drawable.ic_bg_zyg_rear_p);
    }

    private void mUpdateFrontDefrost() {
        this.frontdefrost = DataCanbus.DATA[22];
        findViewById(R.id.saio3_air_control_blow_front_defost_btn).setBackgroundResource(this.frontdefrost == 0 ? R.drawable.ic_klc_front_defost_n : R.drawable.ic_klc_front_defost_p);
    }

    private void mUpdatePower() {
        this.power = DataCanbus.DATA[24];
        findViewById(R.id.saio3_air_control_blow_power_btn).setBackgroundResource(this.power == 0 ? R.drawable.ic_turui_power : R.drawable.ic_turui_power_p);
    }

    private void mUpdateAcOn() {
        this.acOn = DataCanbus.DATA[11];
        findViewById(R.id.saio3_air_control_ac_btn).setBackgroundResource(this.acOn == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p);
    }

    private void mUpdateBlowAutoOn() {
        this.auto = DataCanbus.DATA[23];
        // Logs every auto update under tag "YL".
        Log.d("YL", "blow auto ==" + this.auto);
        findViewById(R.id.saio3_air_control_auto_btn).setBackgroundResource(this.auto == 0 ? R.drawable.ic_klc_auto_n : R.drawable.ic_klc_auto_p);
    }

    /**
     * Only 1 and 0 change the background. Any other value leaves the previous drawable.
     */
    private void mUpdateCycle() {
        this.cycle = DataCanbus.DATA[12];
        if (this.cycle == 1) {
            findViewById(R.id.saio3_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
        } else if (this.cycle == 0) {
            findViewById(R.id.saio3_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
        }
    }

    /**
     * Values 0 through 8 show "LEAVE n", so 3 becomes "LEAVE 3". Any other value, such as 9 or -1,
     * sets an empty string and clears the label.
     */
    private void mUpdaterAirWindLevelLeft() {
        String level = "";
        int airLevel = DataCanbus.DATA[18];
        if (airLevel == 0) {
            level = "LEAVE 0";
        } else if (airLevel > 0 && airLevel < 9) {
            level = "LEAVE " + airLevel;
        }
        ((TextView) findViewById(R.id.saio3_air_contorl_window_tv)).setText(level);
    }

    /**
     * Each of the three airflow updaters cancels any pending mrun and reposts it for 50 ms. Body,
     * foot and window changes arriving close together then yield one updateBtnSource pass that
     * sees all three.
     */
    private void mUpdaterBlowBodyLeftOn() {
        this.body = DataCanbus.DATA[16];
        this.mHandler.removeCallbacks(this.mrun);
        this.mHandler.postDelayed(this.mrun, 50);
    }

    private void mUpdaterBlowFootLeftOn() {
        this.foot = DataCanbus.DATA[17];
        this.mHandler.removeCallbacks(this.mrun);
        this.mHandler.postDelayed(this.mrun, 50);
    }

    private void mUpdaterBlowWindow() {
        this.window = DataCanbus.DATA[15];
        this.mHandler.removeCallbacks(this.mrun);
        this.mHandler.postDelayed(this.mrun, 50);
    }

    /**
     * Example: body=1, foot=1, window=0 lights only body-foot. With window=1, foot=1, body=0, only
     * foot-window lights; foot stays normal because window is 1.
     */
    private void updateBtnSource() {
        if (this.body == 1 && this.foot != 1) {
            findViewById(R.id.saio3_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_p);
        } else {
            findViewById(R.id.saio3_air_control_body_btn).setBackgroundResource(R.drawable.ic_klc_body_n);
        }
        if (this.body == 1 && this.foot == 1) {
            findViewById(R.id.saio3_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_p);
        } else {
            findViewById(R.id.saio3_air_control_body_foot_btn).setBackgroundResource(R.drawable.ic_klc_body_foot_n);
        }
        if (this.foot == 1 && this.body != 1 && this.window != 1) {
            findViewById(R.id.saio3_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_p);
        } else {
            findViewById(R.id.saio3_air_control_foot_btn).setBackgroundResource(R.drawable.ic_klc_foot_n);
        }
        if (this.window == 1 && this.foot == 1) {
            findViewById(R.id.saio3_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_p);
        } else {
            findViewById(R.id.saio3_air_control_foot_window_btn).setBackgroundResource(R.drawable.ic_klc_foot_window_n);
        }
        // This also sets the front defrost background. Whichever of this and mUpdateFrontDefrost
        // runs last decides what it shows.
        if (this.window == 1 && this.foot != 1) {
            findViewById(R.id.saio3_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_p);
        } else {
            findViewById(R.id.saio3_air_control_blow_front_defost_btn).setBackgroundResource(R.drawable.ic_klc_front_defost_n);
        }
    }
}
