/*
 * An Android activity that shows a climate control panel: each button press sends a pair of
 * YLFunc.CAR_AIR_CONTROL calls, and the on-screen state is redrawn from canbus notifications.
 * Between onResume and onPause, one IUiNotify listener is registered on eight
 * DataCanbus.NOTIFY_EVENTS entries. The listener dispatches on the update code to methods that
 * read the matching DataCanbus.DATA slot and set a label's text or a button's background. The
 * three airflow values are kept in fields and combined in a single delayed redraw on a main-looper
 * Handler, so bursts of notifications produce one redraw.
 */
package com.valdetra.carinfo.xp.yinglang;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class YLAirControlAct extends Activity implements View.OnClickListener {
    /**
     * Public static flag, set true in onResume and false in onPause, so other code can check
     * whether this screen is in front.
     */
    public static boolean mIsFront = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_xp_yl_air_control_set);
        // Runs after setContentView because findViewById can only find views once the layout is
        // inflated.
        init();
    }

    private void init() {
        // All twelve buttons share this activity as their click listener, and onClick tells them
        // apart by view id.
        findViewById(R.id.xp_yl_air_control_temp_plus_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_temp_munits_btn).setOnClickListener(
                this);
        findViewById(R.id.xp_yl_air_control_ac_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_auto_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_cycle_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_window_munits_btn)
                .setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_window_plus_btn)
                .setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_body_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_body_foot_btn).setOnClickListener(
                this);
        findViewById(R.id.xp_yl_air_control_foot_btn).setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_foot_window_btn)
                .setOnClickListener(this);
        findViewById(R.id.xp_yl_air_control_blow_front_defost_btn)
                .setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
        // Subscriptions exist only while the activity is resumed, so notifications reach these
        // views only while the screen is showing.
        addUpdater();
        // Called with true while this screen is in front and reset with false in onPause.
        AirHelper.disableAirWindowLocal(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFront = false;
        AirHelper.disableAirWindowLocal(false);
        removeUpdater();
    }

    @Override
    protected void finalize() throws Throwable {
        // Removes the listener again when the object is collected; onPause will normally have
        // removed it already.
        removeUpdater();
    }

    @Override
    public void onClick(View v) {
        // Each case sends function 7 with a button-specific value and then immediately sends 7
        // with 0. For example, temp plus sends (7, 4) then (7, 0). An unmatched id sends nothing.
        switch (v.getId()) {
            case R.id.xp_yl_air_control_temp_plus_btn:
                YLFunc.CAR_AIR_CONTROL(7, 4);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_temp_munits_btn:
                YLFunc.CAR_AIR_CONTROL(7, 5);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_ac_btn:
                YLFunc.CAR_AIR_CONTROL(7, 1);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_cycle_btn:
                YLFunc.CAR_AIR_CONTROL(7, 3);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_window_munits_btn:
                YLFunc.CAR_AIR_CONTROL(7, 7);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_window_plus_btn:
                YLFunc.CAR_AIR_CONTROL(7, 6);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_body_btn:
                YLFunc.CAR_AIR_CONTROL(7, 8);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_body_foot_btn:
                YLFunc.CAR_AIR_CONTROL(7, 9);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_foot_btn:
                YLFunc.CAR_AIR_CONTROL(7, 11);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_foot_window_btn:
                YLFunc.CAR_AIR_CONTROL(7, 10);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_blow_front_defost_btn:
                YLFunc.CAR_AIR_CONTROL(7, 12);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;
            case R.id.xp_yl_air_control_auto_btn:
                YLFunc.CAR_AIR_CONTROL(7, 2);
                YLFunc.CAR_AIR_CONTROL(7, 0);
                break;

        }
    }

    /**
     * These eight codes must match both removeUpdater's list and the cases in onNotify; otherwise
     * the listener stays registered after pause, or an event arrives with no handler.
     */
    private void addUpdater() {
        DataCanbus.NOTIFY_EVENTS[97].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[93].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[89].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[102].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[100].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[101].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[99].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[110].addNotify(mNotifyCanbus, 1);
    }

    private void removeUpdater() {
        DataCanbus.NOTIFY_EVENTS[97].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[93].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[89].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[102].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[100].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[101].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[99].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[110].removeNotify(mNotifyCanbus);
    }

    private IUiNotify mNotifyCanbus = new IUiNotify() {
        @Override
        public void onNotify(int updateCode, int[] updateInt,
                             float[] updateFloat, String[] updateStr) {
            // The update code is the same index that was registered, and each handler reads
            // DataCanbus.DATA at that same index.
            switch (updateCode) {
                case 97:
                    mUpdateAirTempLeft();
                    break;
                case 93:
                    mUpdateAcOn();
                    break;
                case 89:
                    mUpdateCycle();
                    break;
                case 102:
                    mUpdaterAirWindLevelLeft();
                    break;
                case 100:
                    mUpdaterBlowBodyLeftOn();
                    break;
                case 101:
                    mUpdaterBlowFootLeftOn();
                    break;
                case 99:
                    mUpdaterBlowWindow();
                    break;
                case 110:
                    mUpdateBlowAutoOn();
                    break;
            }
        }
    };

    private void mUpdateAirTempLeft() {
        // Raw value in tenths of a degree, except for the two sentinels: 0 shows "LOW", 30 shows
        // "HI", and anything else is divided by 10, so 235 becomes "23.5°C". Because of the
        // sentinel, 30 never displays as 3.0.
        int temp = DataCanbus.DATA[97];
        TextView view = (TextView) findViewById(R.id.xp_yl_air_contorl_temp_tv);
        // Skips the update when the inflated layout has no temperature label.
        if (view != null) {
            if (temp == 0) {
                ((TextView) findViewById(R.id.xp_yl_air_contorl_temp_tv))
                        .setText("LOW");
            } else if (temp == 30) {
                ((TextView) findViewById(R.id.xp_yl_air_contorl_temp_tv))
                        .setText("HI");
            } else {
                ((TextView) findViewById(R.id.xp_yl_air_contorl_temp_tv))
                        .setText(temp / 10f + "°C");
            }
        }

    }

    private void mUpdateAcOn() {
        int acOn = DataCanbus.DATA[93];
        // Zero selects the normal drawable and any nonzero value selects the pressed one.
        findViewById(R.id.xp_yl_air_control_ac_btn)
                .setBackgroundResource(acOn == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p);

    }

    private void mUpdateBlowAutoOn() {
        int acOn = DataCanbus.DATA[110];
        // Logs the raw auto value under the "YL" tag before setting the button background, with
        // the same zero/nonzero rule as the AC button.
        Log.d("YL", "blow auto ==" + acOn);
        findViewById(R.id.xp_yl_air_control_auto_btn)
                .setBackgroundResource(acOn == 0 ? R.drawable.ic_klc_auto_n : R.drawable.ic_klc_auto_p);

    }

    private void mUpdateCycle() {
        // Only 0 and 1 change the background; any other value leaves the previous drawable in
        // place.
        int cycle = DataCanbus.DATA[89];
        if (cycle == 0) {
            findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(
                    R.drawable.ic_klc_cycle_inner);
        } else if (cycle == 1) {
            findViewById(R.id.xp_yl_air_control_cycle_btn).setBackgroundResource(
                    R.drawable.ic_klc_cycle_out);
        }
    }

    private void mUpdaterAirWindLevelLeft() {
        int level = DataCanbus.DATA[102];
        String text = "";
        // Level 0 clears the label, 1 through 8 show "LEAVE " plus the level (3 shows "LEAVE 3"),
        // and 9 or more show "AUTO". A negative value leaves the text empty.
        if (level == 0) {
            text = "";
        } else if (level > 0 && level < 9) {
            text = "LEAVE " + level;
        } else if (level > 8) {
            text = "AUTO";
        }
        ((TextView) findViewById(R.id.xp_yl_air_contorl_window_tv)).setText(text);
    }

    private void mUpdaterBlowBodyLeftOn() {
        // Stores the value, then cancels any pending redraw before posting a new one. Several
        // airflow updates within 50 ms therefore collapse into one updateBtnSource call, made 50
        // ms after the last update.
        body = DataCanbus.DATA[100];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Latest airflow values from DATA[100], DATA[101] and DATA[99]. They stay 0 until their first
     * notification, and updateBtnSource always reads all three together.
     */
    int body, foot, window;

    private void mUpdaterBlowFootLeftOn() {
        foot = DataCanbus.DATA[101];

        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Bound to the application's main looper, so the posted redraw runs on the UI thread whichever
     * thread delivered the notification.
     */
    private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());

    private void mUpdaterBlowWindow() {
        window = DataCanbus.DATA[99];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Single shared Runnable instance; the removeCallbacks calls only cancel pending redraws
     * because they pass this same instance.
     */
    private Runnable mrun = new Runnable() {

        @Override
        public void run() {
            updateBtnSource();

        }
    };

    /**
     * Each mode button's pressed state is derived from the three stored values rather than from
     * its own notification. For example, body=1, foot=1, window=0 lights only body_foot; body=0,
     * foot=1, window=0 lights only foot.
     */
    private void updateBtnSource() {
        Log.d("YL", "body==" + body + ",foot=" + foot + ",window=" + window);
        //body
        if (body == 1 && foot != 1) {
            findViewById(R.id.xp_yl_air_control_body_btn).setBackgroundResource(
                    R.drawable.ic_klc_body_p);
        } else {
            findViewById(R.id.xp_yl_air_control_body_btn).setBackgroundResource(
                    R.drawable.ic_klc_body_n);
        }
        //bodyFoot
        if (body == 1 && foot == 1) {
            findViewById(R.id.xp_yl_air_control_body_foot_btn).setBackgroundResource(
                    R.drawable.ic_klc_body_foot_p);
        } else {
            findViewById(R.id.xp_yl_air_control_body_foot_btn).setBackgroundResource(
                    R.drawable.ic_klc_body_foot_n);
        }
        //foot
        if (foot == 1 && body != 1 && window != 1) {
            findViewById(R.id.xp_yl_air_control_foot_btn).setBackgroundResource(
                    R.drawable.ic_klc_foot_p);
        } else {
            findViewById(R.id.xp_yl_air_control_foot_btn).setBackgroundResource(
                    R.drawable.ic_klc_foot_n);
        }
        //footWindow
        if (window == 1 && foot == 1) {
            findViewById(R.id.xp_yl_air_control_foot_window_btn).setBackgroundResource(
                    R.drawable.ic_klc_foot_window_p);
        } else {
            findViewById(R.id.xp_yl_air_control_foot_window_btn).setBackgroundResource(
                    R.drawable.ic_klc_foot_window_n);
        }


        // Window without foot lights the front defrost button; with foot on, that combination
        // belongs to foot_window above.
        if (window == 1 && foot != 1) {
            findViewById(R.id.xp_yl_air_control_blow_front_defost_btn)
                    .setBackgroundResource(R.drawable.ic_klc_front_defost_p);
        } else {
            findViewById(R.id.xp_yl_air_control_blow_front_defost_btn)
                    .setBackgroundResource(R.drawable.ic_klc_front_defost_n);
        }
    }
}
