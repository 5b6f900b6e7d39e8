/*
 * Runs an air-conditioning control screen. Its buttons send press and release commands through
 * DataCanbus.PROXY, and its labels and icons redraw from the shared DataCanbus.DATA array.
 * onResume registers one listener object on a set of DataCanbus.NOTIFY_EVENTS slots and onPause
 * removes it, so redraws only happen while the screen is in front. Each event code routes to an
 * update method that reads the DATA slot with the same index, for example event 47 reads DATA[47].
 * The temperature labels also depend on DATA[57], so that event redraws both sides.
 */
package com.valdetra.carinfo.rzc.ziyouguang;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class Rzc_ZiYouGuangAirControlAct extends Activity implements View.OnTouchListener {

    /**
     * Static, so one value is shared by every instance of this screen. It is true only between
     * onResume and onPause, and any code can read it to see whether this screen is showing.
     */
    public static boolean mIsFront = false;
    /**
     * Filled in init. mUpdaterAirWindLevel writes to tvWindLeave without a null check, so init
     * must run before any event reaches it.
     */
    TextView tvTempLeft, tvTempRight, tvWindLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that init looks up, because findViewById gives null for
        // an absent id and the chained setOnTouchListener call would then throw.
        setContentView(R.layout.layout_371_jeep_carairset);
        // init runs after setContentView because its lookups need the inflated view tree.
        init();
    }

    /**
     * Caches the three labels and makes this activity the touch listener for twenty buttons. Every
     * id registered here needs a matching case in onTouch, or touching that button sends no
     * command.
     */
    private void init() {
        tvTempLeft = (TextView) findViewById(R.id.jeep_air_templeft_tv);
        tvTempRight = (TextView) findViewById(R.id.jeep_air_tempright_tv);
        tvWindLeave = (TextView) findViewById(R.id.jeep_air_wind_level_tv);
        findViewById(R.id.jeep_air_heatleft).setOnTouchListener(this);
        findViewById(R.id.jeep_air_auto).setOnTouchListener(this);
        findViewById(R.id.jeep_air_sync).setOnTouchListener(this);
        findViewById(R.id.jeep_air_cycle).setOnTouchListener(this);
        findViewById(R.id.jeep_air_steerhot).setOnTouchListener(this);
        findViewById(R.id.jeep_air_heatright).setOnTouchListener(this);
        findViewById(R.id.jeep_air_templeft_plus_btn).setOnTouchListener(this);
        findViewById(R.id.jeep_air_templeft_munits_btn).setOnTouchListener(this);
        findViewById(R.id.jeep_air_tempright_plus_btn).setOnTouchListener(this);
        findViewById(R.id.jeep_air_tempright_munits_btn).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowfront).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowrear).setOnTouchListener(this);
        findViewById(R.id.jeep_air_windlevel_munits).setOnTouchListener(this);
        findViewById(R.id.jeep_air_windlevel_plus).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowbody).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowbodyfoot).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowfrontfoot).setOnTouchListener(this);
        findViewById(R.id.jeep_air_blowfoot).setOnTouchListener(this);
        findViewById(R.id.jeep_air_ac).setOnTouchListener(this);
        findViewById(R.id.jeep_air_acmax).setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call is passed true here and false in onPause, so it brackets exactly the period
        // the screen is visible. Keep the two calls paired.
        AirHelper.disableAirWindowLocal(true);
        mIsFront = true;
        // The anonymous listener keeps a reference to this activity. Registering here and removing
        // it in onPause stops redraws reaching a screen that is no longer in front.
        addUpdater();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AirHelper.disableAirWindowLocal(false);
        mIsFront = false;
        // Must remove the same event slots that addUpdater added. A slot left registered would
        // keep calling into this paused activity.
        removeUpdater();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.jeep_air_blowfront:
                // The two action checks are separate ifs, but one event has only one action, so
                // each event sends at most one command.
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{21, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{21, 1}, null, null);
                }
                break;
            case R.id.jeep_air_windlevel_munits:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{28, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{28, 1}, null, null);
                }
                break;
            case R.id.jeep_air_acmax:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{18, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{18, 1}, null, null);
                }
                break;
            case R.id.jeep_air_cycle:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{19, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{19, 1}, null, null);
                }
                break;
            case R.id.jeep_air_ac:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{17, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{17, 1}, null, null);
                }
                break;
            case R.id.jeep_air_auto:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{20, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{20, 1}, null, null);
                }
                break;
            // Temperature codes: left plus is 31 and left minus is 30, right plus is 33 and right
            // minus is 32.
            case R.id.jeep_air_templeft_plus_btn:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{31, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{31, 1}, null, null);
                }
                break;
            case R.id.jeep_air_templeft_munits_btn:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{30, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{30, 1}, null, null);
                }
                break;
            case R.id.jeep_air_tempright_plus_btn:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{33, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{33, 1}, null, null);
                }
                break;
            case R.id.jeep_air_tempright_munits_btn:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{32, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{32, 1}, null, null);
                }
                break;
            // Left seat heat uses code 48, right seat heat 50, and the steering-wheel button 52.
            case R.id.jeep_air_heatleft:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{48, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{48, 1}, null, null);
                }
                break;
            case R.id.jeep_air_heatright:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{50, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{50, 1}, null, null);
                }
                break;
            case R.id.jeep_air_blowrear:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{22, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{22, 1}, null, null);
                }
                break;
            // Fan speed plus is 29 and the minus case above is 28. The on-screen level only
            // changes when event 52 reports the new DATA[52].
            case R.id.jeep_air_windlevel_plus:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{29, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{29, 1}, null, null);
                }
                break;
            case R.id.jeep_air_blowbody:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{24, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{24, 1}, null, null);
                }
                break;
            case R.id.jeep_air_blowbodyfoot:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{25, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{25, 1}, null, null);
                }
                break;
            case R.id.jeep_air_blowfrontfoot:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{27, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{27, 1}, null, null);
                }
                break;
            case R.id.jeep_air_blowfoot:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{26, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{26, 1}, null, null);
                }
                break;
            case R.id.jeep_air_steerhot:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{52, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{52, 1}, null, null);
                }
                break;
            case R.id.jeep_air_sync:
                if (event.getAction() == MotionEvent.ACTION_UP) {//抬起
                    DataCanbus.PROXY.cmd(0, new int[]{23, 0}, null, null);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
                    DataCanbus.PROXY.cmd(0, new int[]{23, 1}, null, null);
                }
                break;
        }
        // Returning false leaves the event to the view's own onTouchEvent. If that also declines
        // ACTION_DOWN, Android stops delivering the rest of the gesture, so the {code, 0} release
        // on ACTION_UP relies on each button handling touches itself, for example by being
        // clickable.
        return false;
    }

    /**
     * Reacts to an event only by its updateCode. It ignores the ints, flts and strs arguments and
     * reads the current value straight from DataCanbus.DATA in each update method.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {

        @Override
        public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
            switch (updateCode) {
                case 47:
                    mUpdaterAirTempLeft();
                    break;
                case 55:
                    mUpdaterAirTempRight();
                    break;
                case 52:
                    mUpdaterAirWindLevel();
                    break;
                case 44:
                    mUpdateAirFrontDefrost();
                    break;
                case 45:
                    mUpdateAirRearDefrost();
                    break;
                case 51:
                    mUpdateAirGoFog();
                    break;
                case 113:
                    mUpdaterSteerHeat();
                    break;
                case 46:
                    mUpdaterAirAC();
                    break;
                case 43:
                    mUpdateAirCycle();
                    break;
                case 42:
                    mUpdateAirAuto();
                    break;
                case 59:
                    mUpdateAirSYNC();
                    break;
                // Events 48, 49 and 50 all run mUpdateAirBlow, because the four airflow icons are
                // worked out from those three slots together.
                case 48:
                    mUpdateAirBlow();
                    break;
                case 49:
                    mUpdateAirBlow();
                    break;
                case 50:
                    mUpdateAirBlow();
                    break;
                case 53:
                    mUpdaterAirSeatHeatLeft();
                    break;
                case 54:
                    mUpdaterAirSeatHeatRight();
                    break;
                // DATA[57] chooses the unit suffix for both temperature labels, so a unit change
                // has to redraw the right and left sides.
                case 57:
                    mUpdaterAirTempRight();
                    mUpdaterAirTempLeft();
                    break;
            }
        }
    };

    /**
     * Registers the same listener on eighteen event slots. removeUpdater lists the same indices
     * and must be changed together with this method.
     */
    private void addUpdater() {
        DataCanbus.NOTIFY_EVENTS[51].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[42].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[59].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[43].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[46].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[47].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[55].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[44].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[45].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[48].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[49].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[50].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[52].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[53].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[54].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[56].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[57].addNotify(mNotifyCanbus,1);
        DataCanbus.NOTIFY_EVENTS[113].addNotify(mNotifyCanbus,1);
    }

    private void removeUpdater() {
        DataCanbus.NOTIFY_EVENTS[51].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[42].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[59].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[43].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[46].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[47].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[55].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[44].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[45].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[48].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[49].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[50].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[52].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[53].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[54].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[56].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[57].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[113].removeNotify(mNotifyCanbus);
    }

    /**
     * Reads the left temperature from DATA[47] and the unit from DATA[57]. A value of -3 shows
     * "HI", -2 shows "LOW", and any other value is shown as a whole number with ℉ when the unit is
     * 0 and °C otherwise. Example: left 22 with unit 1 gives "22°C", and left 72 with unit 0 gives
     * "72℉".
     */
    private void mUpdaterAirTempLeft() {
        int left = DataCanbus.DATA[47];
        int unit = DataCanbus.DATA[57];
        // The label stays null until init runs, so this guard drops any redraw that arrives
        // earlier.
        if (tvTempLeft != null) {
            switch (left) {
                case -3: //HIGH
                    tvTempLeft.setText("HI");
                    break;
                case -2: //LOW
                    tvTempLeft.setText("LOW");
                    break;
                default:
                    if (unit == 0) {
                        tvTempLeft.setText(left + "℉");
                    } else {
                        tvTempLeft.setText(left + "°C");
                    }
                    break;
            }
        }
    }

    /**
     * Works the same way as the left side but reads DATA[55]: -3 shows "HI", -2 shows "LOW", and
     * other values get the ℉ or °C suffix from DATA[57].
     */
    private void mUpdaterAirTempRight() {
        int right = DataCanbus.DATA[55];
        int unit = DataCanbus.DATA[57];

        if (tvTempRight != null) {
            switch (right) {
                case -3: //HIGH
                    tvTempRight.setText("HI");
                    break;
                case -2: //LOW
                    tvTempRight.setText("LOW");
                    break;
                default:
                    if (unit == 0) {
                        tvTempRight.setText(right + "℉");
                    } else {
                        tvTempRight.setText(right + "°C");
                    }
                    break;
            }
        }
    }

    /**
     * Only levels 0 to 7 are written, as plain digits. A value such as 8 or -1 leaves the previous
     * text on screen.
     */
    private void mUpdaterAirWindLevel() {
        int windlev = DataCanbus.DATA[52];
        if (windlev >= 0 && windlev <= 7) {
            tvWindLeave.setText("" + windlev);
        }
    }

    /**
     * Runs on event 51 and redraws the max-AC button. DATA[51] of 0 gives the normal icon and any
     * other value, including negatives, gives the pressed icon.
     */
    private void mUpdateAirGoFog() {
        int acmax = DataCanbus.DATA[51];
        findViewById(R.id.jeep_air_acmax).setBackgroundResource(acmax == 0 ? R.drawable.ic_jeep_blowacmax_n : R.drawable.ic_jeep_blowacmax_p);
    }

    /**
     * Any value of DATA[42] other than 0 shows the pressed auto icon.
     */
    private void mUpdateAirAuto() {
        int auto = DataCanbus.DATA[42];
        findViewById(R.id.jeep_air_auto).setBackgroundResource(auto == 0 ? R.drawable.ic_jeep_auto_n : R.drawable.ic_jeep_auto_p);
    }

    /**
     * Any value of DATA[59] other than 0 shows the pressed sync icon.
     */
    private void mUpdateAirSYNC() {
        int sync = DataCanbus.DATA[59];
        findViewById(R.id.jeep_air_sync).setBackgroundResource(sync == 0 ? R.drawable.ic_jeep_sync_n : R.drawable.ic_jeep_sync_p);
    }

    /**
     * Has three states. 0 shows the outside icon and 1 the pressed inner icon. Every other value,
     * such as 2 or -1, falls to the auto icon.
     */
    private void mUpdateAirCycle() {
        int cycle = DataCanbus.DATA[43];
        if (cycle == 0) {//out
            findViewById(R.id.jeep_air_cycle).setBackgroundResource(R.drawable.ic_jeep_cycle_out);
        } else if (cycle == 1) {//inner
            findViewById(R.id.jeep_air_cycle).setBackgroundResource(R.drawable.ic_jeep_cycle_p);
        } else {//auto
            findViewById(R.id.jeep_air_cycle).setBackgroundResource(R.drawable.ic_jeep_cycle_auto);
        }
    }

    /**
     * Any value of DATA[46] other than 0 shows the pressed AC icon.
     */
    private void mUpdaterAirAC() {
        int ac = DataCanbus.DATA[46];
        findViewById(R.id.jeep_air_ac).setBackgroundResource(ac == 0 ? R.drawable.ic_jeep_blowac_n : R.drawable.ic_jeep_blowac_p);
    }

    /**
     * Runs on event 44 and redraws the front button, which onTouch drives with code 21. Any value
     * other than 0 shows it pressed.
     */
    private void mUpdateAirFrontDefrost() {
        int front = DataCanbus.DATA[44];
        findViewById(R.id.jeep_air_blowfront).setBackgroundResource(front == 0 ? R.drawable.ic_jeep_blowfront_n : R.drawable.ic_jeep_blowfront_p);
    }

    /**
     * Runs on event 45 and redraws the rear button, which onTouch drives with code 22. Any value
     * other than 0 shows it pressed.
     */
    private void mUpdateAirRearDefrost() {
        int rear = DataCanbus.DATA[45];
        findViewById(R.id.jeep_air_blowrear).setBackgroundResource(rear == 0 ? R.drawable.ic_jeep_blowrear_n : R.drawable.ic_jeep_blowrear_p);
    }

    /**
     * Redraws the four airflow buttons from DATA[50], DATA[48] and DATA[49]. All four are reset to
     * the normal icon first, so at most one ends up highlighted. The checks run in priority order,
     * so with body, foot and front all 1 only body-and-foot lights. When front is 1 without foot,
     * none lights.
     */
    private void mUpdateAirBlow() {
        int front = DataCanbus.DATA[50];
        int body = DataCanbus.DATA[48];
        int foot = DataCanbus.DATA[49];
        findViewById(R.id.jeep_air_blowbodyfoot).setBackgroundResource(R.drawable.ic_jeep_blowbodyfoot_n);
        findViewById(R.id.jeep_air_blowfoot).setBackgroundResource(R.drawable.ic_jeep_blowfoot_n);
        findViewById(R.id.jeep_air_blowbody).setBackgroundResource(R.drawable.ic_jeep_blowbody_n);
        findViewById(R.id.jeep_air_blowfrontfoot).setBackgroundResource(R.drawable.ic_jeep_blowfrontfoot_n);
        // Only a value of exactly 1 counts as on. Example: body 0, foot 1, front 1 fails the first
        // test and lights front-and-foot. Body 1, foot 0 skips the first two tests and lights body
        // alone. Foot 1 with body and front both 0 lights foot.
        if (body == 1 && foot == 1) {
            findViewById(R.id.jeep_air_blowbodyfoot).setBackgroundResource(R.drawable.ic_jeep_blowbodyfoot_p);
        } else if (front == 1 && foot == 1) {
            findViewById(R.id.jeep_air_blowfrontfoot).setBackgroundResource(R.drawable.ic_jeep_blowfrontfoot_p);
        } else if (body == 1) {
            findViewById(R.id.jeep_air_blowbody).setBackgroundResource(R.drawable.ic_jeep_blowbody_p);
        } else if (foot == 1) {
            findViewById(R.id.jeep_air_blowfoot).setBackgroundResource(R.drawable.ic_jeep_blowfoot_p);
        }
    }

    /**
     * DATA[113] of 0 shows the plain steering-heat icon, and any other value shows the pressed
     * one.
     */
    private void mUpdaterSteerHeat() {
        int heat = DataCanbus.DATA[113];
        findViewById(R.id.jeep_air_steerhot).setBackgroundResource(heat == 0 ? R.drawable.ic_jeep_steerheat : R.drawable.ic_jeep_steerheat_p);
    }

    /**
     * Maps DATA[53] to an icon: 0 is off, 1 is level one, and 2 and 3 share the level-two icon.
     * Any other value matches no case and leaves the current icon as it is.
     */
    private void mUpdaterAirSeatHeatLeft() {
        int seat_heat_left = DataCanbus.DATA[53];

        switch (seat_heat_left) {
            case 0:
                findViewById(R.id.jeep_air_heatleft).setBackgroundResource(R.drawable.ic_wc_jeep_heatleft_n);
                break;
            case 1:
                findViewById(R.id.jeep_air_heatleft).setBackgroundResource(R.drawable.ic_wc_jeep_heatleft_1);
                break;
            case 2:
            case 3:
                findViewById(R.id.jeep_air_heatleft).setBackgroundResource(R.drawable.ic_wc_jeep_heatleft_2);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as the left seat, applied to DATA[54] and the right seat button: 0 off, 1 level
     * one, 2 or 3 level two, any other value unchanged.
     */
    private void mUpdaterAirSeatHeatRight() {
        int seat_heat_right = DataCanbus.DATA[54];

        switch (seat_heat_right) {
            case 0:
                findViewById(R.id.jeep_air_heatright).setBackgroundResource(R.drawable.ic_wc_jeep_heatright_n);
                break;
            case 1:
                findViewById(R.id.jeep_air_heatright).setBackgroundResource(R.drawable.ic_wc_jeep_heatright_1);
                break;
            case 2:
            case 3:
                findViewById(R.id.jeep_air_heatright).setBackgroundResource(R.drawable.ic_wc_jeep_heatright_2);
                break;
            default:
                break;
        }
    }
}
