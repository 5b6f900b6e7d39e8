/*
 * Runs a climate control screen that turns button presses into CAN bus commands and redraws its
 * buttons and labels from values in DataCanbus.DATA. Presses take one of two command paths, picked
 * each time by comparing DataCanbus.DATA[1000] with three fixed values. A match sends a seven-slot
 * frame through AirsendCmd, which clears the frame 200 ms later. Any other value sends a two-int
 * code pair through CAR_NAVI_AIR_CONTROL. While the screen is resumed, one notifier is registered
 * for eleven event codes; each handler caches its value in a field, and toggle buttons read that
 * field to choose between sending on and off.
 */
package com.valdetra.carinfo.oudi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.canbus.TheApp;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;
import com.valdetra.util.HandlerUI;

public class RZCYizhiEV3AirControlAct extends BaseActivity implements View.OnClickListener {
    /**
     * Static flag that is true between onResume and onPause, so other code can check whether this
     * screen is in front without holding a reference to it.
     */
    public static boolean mIsFront = false;
    /**
     * A single notifier serves all eleven events registered in addUpdater; updateCode is the event
     * index, and each case reads DataCanbus.DATA at that same index.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {
            @Override
            public void onNotify(int updateCode, int[] ints, float[] floats, String[] strings) {
                switch (updateCode) {
                    case 19://0x13
                        mUpdateAirTempLeft();
                        break;
                    case 11://0xb
                        mUpdateAcOn();
                        break;
                    case 12://0xc
                        mUpdateCycle();
                        break;
                    case 18://0x12
                        mUpdaterAirWindLevelLeft();
                        break;
                    case 16://0x10
                        mUpdaterBlowBodyLeftOn();
                        break;
                    case 17://0x11
                        mUpdaterBlowFootLeftOn();
                        break;
                    case 15://0xf
                        mUpdaterBlowWindow();
                        break;
                    case 23://0x17
                        mUpdateBlowAutoOn();
                        break;
                    case 24://0x18
                        mUpdatePower();
                        break;
                    case 25://0x19
                        mUpdatePTC();
                        break;
                    case 22://0x16
                        mUpdateFrontDefrost();
                        break;
                    default:
                        break;
                }
            }
        };
        /**
         * Bound to the application's main looper so that mrun, which touches views, always runs on
         * the UI thread whatever thread posts it.
         */
        private Handler mHandler = new Handler(TheApp.getInstance().getMainLooper());

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_rzc_yizhiev3_air_control_set);
            init();
        }

        /**
         * Routes all fourteen buttons to this activity's onClick, which tells them apart by view
         * id.
         */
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
            findViewById(R.id.saio3_air_control_ptc_btn).setOnClickListener(this);
            findViewById(R.id.saio3_air_control_blow_power_btn).setOnClickListener(this);
        }

        /**
         * Sets the front flag and the AirHelper switch before registering, so both are in place by
         * the time the first notification redraws the screen.
         */
        protected void onResume() {
            super.onResume();
            mIsFront = true;
            AirHelper.disableAirWindowLocal(true);
            addUpdater();
        }

        /**
         * Undoes onResume in the same order; after this no notification reaches the handlers, so
         * the cached fields keep their last values until the next resume.
         */
        protected void onPause() {
            super.onPause();
            mIsFront = false;
            AirHelper.disableAirWindowLocal(false);
            removeUpdater();
        }

        /**
         * Runs removeUpdater once more when the object is collected, which covers a path where
         * onPause did not run.
         */
        protected void finalize() throws Throwable {
            removeUpdater();
        }

        /**
         * Sends command 0 to the proxy with a two-element payload: the function code first, then
         * its argument, for example {0xa1, 0x01} for the temperature plus button.
         */
        public static void CAR_NAVI_AIR_CONTROL(int CMD, int PARA) {
            DataCanbus.PROXY.cmd(0, new int[]{CMD, PARA}, null, null);
        }

        @Override
        public void onClick(View v) {
        // Every case except the PTC button first checks DataCanbus.DATA[1000] against three fixed
        // values. A match sends an AirsendCmd slot frame; any other value sends a
        // CAR_NAVI_AIR_CONTROL pair. The test runs on every press, so a change in DATA[1000] takes
        // effect on the next click.
        switch (v.getId()) {
            case R.id.saio3_air_control_temp_plus_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(2, 3);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa1, 0x01);
                }
                break;
            case R.id.saio3_air_control_temp_munits_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(1, 3);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa1, 0x00);
                }
                break;
            case R.id.saio3_air_control_ac_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(2, 0);
                } else {
                    // This is a toggle built from the cached acOn, not a direct command. A stored
                    // 1 sends 0x00, and any other value sends 0x01. acOn stays 0 until its first
                    // notification, so a press before that always sends 0x01.
                    if (acOn == 1) {
                        CAR_NAVI_AIR_CONTROL(0xa4, 0x00);
                    } else {
                        CAR_NAVI_AIR_CONTROL(0xa4, 0x01);
                    }
                }
                break;
            case R.id.saio3_air_control_auto_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(32, 0);
                } else {
                    // Same toggle rule as the AC button, using the auto field that
                    // mUpdateBlowAutoOn fills from DATA[0x17].
                    if (auto == 1) {
                        CAR_NAVI_AIR_CONTROL(0xa9, 0x00);
                    } else {
                        CAR_NAVI_AIR_CONTROL(0xa9, 0x01);
                    }
                }
                break;
            case R.id.saio3_air_control_cycle_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(1, 2);
                } else {
                    // Same toggle rule, using cycle from DATA[0x0C]; only a cached 1 sends 0x00.
                    if (cycle == 1) {
                        CAR_NAVI_AIR_CONTROL(0xa5, 0x00);
                    } else {
                        CAR_NAVI_AIR_CONTROL(0xa5, 0x01);
                    }
                }
                break;
            case R.id.saio3_air_control_window_munits_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(1, 1);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa0, 0x00);
                }
                break;
            case R.id.saio3_air_control_window_plus_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(2, 1);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa0, 0x01);
                }
                break;
            // The four airflow mode buttons all write slot 2 of the frame and differ only in the
            // value: 0x20, 0x40, 0x60 and 0x80. On the other path they all send code 0xa3 with
            // arguments 0x00, 0x01, 0x03 and 0x02.
            case R.id.saio3_air_control_body_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x20, 2);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa3, 0x00);
                }
                break;
            case R.id.saio3_air_control_body_foot_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x40, 2);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa3, 0x01);
                }
                break;
            case R.id.saio3_air_control_foot_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x60, 2);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa3, 0x03);
                }
                break;
            case R.id.saio3_air_control_foot_window_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x80, 2);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa3, 0x02);
                }
                break;
            // Front defrost and the power button both write slot 0, with values 0x10 and 0x80.
            case R.id.saio3_air_control_blow_front_defost_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x10, 0);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa3, 0x04);
                }
                break;
            case R.id.saio3_air_control_blow_power_btn:
                if (DataCanbus.DATA[1000] == 0x06013A || DataCanbus.DATA[1000] == 0x07013A || DataCanbus.DATA[1000] == 0x08013A) {
                    AirsendCmd(0x80, 0);
                } else {
                    CAR_NAVI_AIR_CONTROL(0xa8, 0x01);
                }
                break;
            case R.id.saio3_air_control_ptc_btn:
                // The PTC button has no DATA[1000] check, so it always sends a slot frame, putting
                // 0x80 in slot 6 whatever the other buttons would choose.
                AirsendCmd(0x80, 6);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a seven-int frame that is all zeros except slot num, which holds cmd, and sends it as
     * command 1. For example, AirsendCmd(2, 3) sends {0,0,0,2,0,0,0}. A num outside 0 to 6 sends
     * nothing, but the clearing frame below is still scheduled. The method is static and reads no
     * instance state.
     */
    public static void AirsendCmd(int cmd, int num){
        switch (num) {
            case 0:
                DataCanbus.PROXY.cmd(1, new int[]{cmd,0,0,0,0,0,0}, null, null);
                break;
            case 1:
                DataCanbus.PROXY.cmd(1, new int[]{0,cmd,0,0,0,0,0}, null, null);
                break;
            case 2:
                DataCanbus.PROXY.cmd(1, new int[]{0,0,cmd,0,0,0,0}, null, null);
                break;
            case 3:
                DataCanbus.PROXY.cmd(1, new int[]{0,0,0,cmd,0,0,0}, null, null);
                break;
            case 4:
                DataCanbus.PROXY.cmd(1, new int[]{0,0,0,0,cmd,0,0}, null, null);
                break;
            case 5:
                DataCanbus.PROXY.cmd(1, new int[]{0,0,0,0,0,cmd,0}, null, null);
                break;
            case 6:
                DataCanbus.PROXY.cmd(1, new int[]{0,0,0,0,0,0,cmd}, null, null);
                break;
            default:
                break;
        }
        // An all-zero frame follows 200 ms later, so each press becomes a short pulse and is not
        // held. Two presses within 200 ms each schedule their own reset, and the first reset can
        // arrive after the second frame.
        HandlerUI.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataCanbus.PROXY.cmd(1, new int[]{0,0,0,0,0,0,0}, null, null);
            }
        }, 200);
    }

    /**
     * The eleven indices here must match the switch cases in mNotifyCanbus and the indices removed
     * in removeUpdater. An index added in one place only either gets no redraw or stays registered
     * after pause.
     */
    private void addUpdater() {
        DataCanbus.NOTIFY_EVENTS[0x13].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x0B].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x0C].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x12].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x10].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x11].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x0F].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x17].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x18].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x19].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x16].addNotify(mNotifyCanbus, 1);
    }

    /**
     * Removes the same notifier from the same eleven indices; it is called from both onPause and
     * finalize.
     */
    private void removeUpdater() {
        DataCanbus.NOTIFY_EVENTS[0x13].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x0B].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x0C].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x12].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x10].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x11].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x0F].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x17].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x18].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x19].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x16].removeNotify(mNotifyCanbus);
    }


    /**
     * Reads the raw temperature from DATA[0x13]. The early return covers a layout that lacks the
     * label, so nothing is drawn in that case.
     */
    private void mUpdateAirTempLeft() {
        int temp = DataCanbus.DATA[0x13];
        TextView tempText = (TextView) findViewById(R.id.saio3_air_contorl_temp_tv);
        if (tempText == null) {
            return;
        }
        // -2 and -3 are taken as the end markers and shown as LOW and HI before any number
        // conversion is tried.
        if (temp == -2) {
            ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText("LOW");
        } else if (temp == -3) {
            ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText("HI");
        } else {
            // Only the value 0x08013A of DATA[1000] converts the raw value; all other values show
            // it as degrees directly. Worked example: a raw 130 gives (130 - 128) * 5 + 180 = 190,
            // which is shown as 19.0°C; a raw 128 shows 18.0°C.
            if (DataCanbus.DATA[1000] == 0x08013A) {
                temp = ((temp - 128) * 5 + 180);
                ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText((temp / 10F) + "°C");
            } else {
                ((TextView) findViewById(R.id.saio3_air_contorl_temp_tv)).setText((temp / 1F) + "°C");
            }
        }
    }
    /**
     * Stored only for this handler; unlike acOn, no click logic reads it, because the PTC button
     * always sends the same frame.
     */
    int ptc ;
    private void mUpdatePTC( ) {
        ptc = DataCanbus.DATA[0x19];
        int res = ptc == 0 ? R.drawable.ic_ev3_ptc : R.drawable.ic_ev3_ptc_p;
        findViewById(R.id.saio3_air_control_ptc_btn).setBackgroundResource(res);

    }
    /**
     * The defrost button background is also set by updateBtnSource from the window flag, so
     * whichever of the two runs last decides the image shown.
     */
    int frontdefrost ;
    private void mUpdateFrontDefrost( ) {
        frontdefrost = DataCanbus.DATA[0x16];
        int res = frontdefrost == 0 ? R.drawable.ic_klc_front_defost_n : R.drawable.ic_klc_front_defost_p;
        findViewById(R.id.saio3_air_control_blow_front_defost_btn).setBackgroundResource(res);

    }

      /**
       * Any nonzero value shows the pressed power image; only 0 shows the normal one.
       */
      int power ;
    private void mUpdatePower( ) {
        power = DataCanbus.DATA[0x18];
        int res = power == 0 ? R.drawable.ic_turui_power : R.drawable.ic_turui_power_p;
        findViewById(R.id.saio3_air_control_blow_power_btn).setBackgroundResource(res);

    }

    /**
     * Cached for the AC toggle in onClick; the image uses zero versus nonzero, while the toggle
     * tests for exactly 1.
     */
    int acOn;
    private void mUpdateAcOn() {
        acOn = DataCanbus.DATA[0x0B];
        int res = acOn == 0 ? R.drawable.ic_klc_ac_n : R.drawable.ic_klc_ac_p;
        findViewById(R.id.saio3_air_control_ac_btn).setBackgroundResource(res);
    }

    int auto;
    private void mUpdateBlowAutoOn() {
        auto = DataCanbus.DATA[0x17];
        int res = auto == 0 ? R.drawable.ic_klc_auto_n : R.drawable.ic_klc_auto_p;
        findViewById(R.id.saio3_air_control_auto_btn).setBackgroundResource(res);
    }

    /**
     * Cached for the cycle toggle. Only 0 and 1 change the image; any other value leaves the
     * previous background in place.
     */
    int cycle;
    private void mUpdateCycle() {
        cycle = DataCanbus.DATA[0x0C];
        if (cycle == 1) {
            findViewById(R.id.saio3_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_inner);
        } else if (cycle == 0) {
            findViewById(R.id.saio3_air_control_cycle_btn).setBackgroundResource(R.drawable.ic_klc_cycle_out);
        }
    }

    /**
     * Shows the fan level from DATA[0x12]. The label reads "LEAVE 0" through "LEAVE 8" for values
     * 0 to 8; negatives and values of 9 or more clear it to an empty string.
     */
    private void mUpdaterAirWindLevelLeft() {
        int value = DataCanbus.DATA[0x12];
           String valueText = "";
        if (value == 0) {
            valueText = "LEAVE 0";
        } else if (value > 0 && value < 9) {
            valueText += "LEAVE " + value;
        } else {
            valueText = "";
        }
        ((TextView) findViewById(R.id.saio3_air_contorl_window_tv)).setText(valueText);
    }

    /**
     * The body, foot and window handlers only store their flag and restart the same 50 ms timer.
     * Several mode events arriving close together therefore cause one redraw, after the last of
     * them, with all three flags current.
     */
    int body;
    private void mUpdaterBlowBodyLeftOn() {
        body = DataCanbus.DATA[0x10];
        // Cancelling first keeps at most one mrun pending; without it, each event would queue its
        // own redraw.
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

 int foot;
    private void mUpdaterBlowFootLeftOn() {
        foot = DataCanbus.DATA[0x11];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }
    int window;

    private void mUpdaterBlowWindow() {
        window = DataCanbus.DATA[0x0F];
        mHandler.removeCallbacks(mrun);
        mHandler.postDelayed(mrun, 50);
    }

    /**
     * Shared by the three airflow handlers so that removeCallbacks can find and cancel the pending
     * redraw.
     */
    private Runnable mrun = new Runnable() {
        @Override
        public void run() {
            updateBtnSource();
        }
    };
    /**
     * Turns the three cached flags into five button images, each lit only when its pattern matches
     * exactly 1 in the flags. Body is lit for body=1 with foot not 1, body_foot for body=1 with
     * foot=1, and foot for foot=1 with body and window both not 1. foot_window is lit for window=1
     * with foot=1, and defrost for window=1 with foot not 1. Example: body=1, foot=1, window=1
     * lights both body_foot and foot_window.
     */
    private void updateBtnSource() {
        int res = body == 1 && foot != 1 ? R.drawable.ic_klc_body_p : R.drawable.ic_klc_body_n;
        findViewById(R.id.saio3_air_control_body_btn).setBackgroundResource(res);

        res = body == 1 && foot == 1 ? R.drawable.ic_klc_body_foot_p : R.drawable.ic_klc_body_foot_n;
        findViewById(R.id.saio3_air_control_body_foot_btn).setBackgroundResource(res);

        res = foot == 1 && body != 1 && window != 1 ? R.drawable.ic_klc_foot_p : R.drawable.ic_klc_foot_n;
        findViewById(R.id.saio3_air_control_foot_btn).setBackgroundResource(res);

        res = window == 1 && foot == 1 ? R.drawable.ic_klc_foot_window_p : R.drawable.ic_klc_foot_window_n;
        findViewById(R.id.saio3_air_control_foot_window_btn).setBackgroundResource(res);

        // Writes the same defrost button that mUpdateFrontDefrost sets from DATA[0x16], so each
        // airflow redraw replaces that handler's image.
        res = window == 1 && foot != 1 ?  R.drawable.ic_klc_front_defost_p : R.drawable.ic_klc_front_defost_n;
        findViewById(R.id.saio3_air_control_blow_front_defost_btn).setBackgroundResource(res);

    }
}
