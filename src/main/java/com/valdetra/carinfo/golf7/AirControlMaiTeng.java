/*
 * An Android screen shows climate-control state from the shared DataCanbus.DATA array and turns
 * button taps into two-int commands. From onResume to onPause one listener is registered on a set
 * of notify codes. Each notification reads DATA at that code and redraws one button background or
 * one text. onClick reads the current DATA value for the tapped control, works out the next value
 * (toggle, cycle, fixed mode or clamped step) and hands the code and value to setAirCmd. onPause
 * unregisters the listener and then sends command 240 with value 0.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class AirControlMaiTeng extends Activity implements View.OnClickListener {
    /**
     * True only between onResume and onPause. It is public static so other code can check whether
     * this screen is in front.
     */
    public static boolean mIsFront = false;
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static AirControlMaiTeng mInstance;
    /**
     * cmdId and value are scratch fields for the command being built. onClick resets both to 0 on
     * each tap, so the initial -1 never reaches setAirCmd from a click.
     */
    int cmdId = 0;
    int value = -1;

    /**
     * The same listener is registered for each code in addNotify. updateCode is both the switch
     * key and the index into DATA.
     */
    IUiNotify mCanbusNotify = new IUiNotify() {
        // This field shadows the activity's value field, so notifications never disturb the
        // command that onClick is building.
        int value = 0;

        @Override
        public void onNotify(int updateCode, int[] ints,
                             float[] flts, String[] strs) {
            // Read once before the switch so every case receives DATA[updateCode]. Case 0x9b
            // replaces it with a masked copy.
            value = DataCanbus.DATA[updateCode];
            // Decimal 97–99 and hex 0x97–0x9d are different codes (0x97 is 151), so take care when
            // editing cases. Code 0x9c, the unit, redraws the three temperature texts.
            switch (updateCode) {
                case 0x9c:
                    // The stored temperatures are passed here, not value, because value holds the
                    // unit flag. Each text is redrawn with the new ℃ or ℉ suffix.
                    AirControlMaiTeng.this.updateTempLeft(DataCanbus.DATA[98]);
                    AirControlMaiTeng.this.updateTempRight(DataCanbus.DATA[99]);
                    AirControlMaiTeng.this.updateTempBack(DataCanbus.DATA[0x9a]);
                    break;
                case 87:
                    AirControlMaiTeng.this.updatePower(value);
                    break;
                case 88:
                    AirControlMaiTeng.this.updateMaxAC(value);
                    break;
                case 89:
                    AirControlMaiTeng.this.updateAuto(value);
                    break;
                case 90:
                    AirControlMaiTeng.this.updateSync(value);
                    break;
                case 91:
                    AirControlMaiTeng.this.updateAC(value);
                    break;
                case 92:
                    AirControlMaiTeng.this.updateSeatHotLeft(value);
                    break;
                case 93:
                    AirControlMaiTeng.this.updateSeatHotRight(value);
                    break;
                case 95:
                    AirControlMaiTeng.this.updateBlowBody(value);
                    break;
                case 96:
                    AirControlMaiTeng.this.updateBlowFoot(value);
                    break;
                case 97:
                    // The wind level indexes mDrawableId. Values outside 0..8 are ignored by the
                    // callee.
                    AirControlMaiTeng.this.mUpdaterAirWindLevelLeft(value);
                    break;
                case 98:
                    AirControlMaiTeng.this.updateTempLeft(value);
                    break;
                case 99:
                    AirControlMaiTeng.this.updateTempRight(value);
                    break;
                case 190:
                    AirControlMaiTeng.this.updateClearAir(value);
                    break;
                case 101:
                    AirControlMaiTeng.this.updateSteerHot(value);
                    break;
                case 191:
                    AirControlMaiTeng.this.updateSeatBlowRight(value);
                    break;
                case 192:
                    AirControlMaiTeng.this.updateSeatBlowLeft(value);
                    break;
                case 0x97:
                    AirControlMaiTeng.this.updateRearLock(value);
                    break;
                case 0x98:
                    AirControlMaiTeng.this.updateFront(value);
                    break;
                case 0x99:
                    AirControlMaiTeng.this.updateBlowWin(value);
                    break;
                case 0x9a:
                    AirControlMaiTeng.this.updateTempBack(value);
                    break;
                case 0x9b:
                    // Keeps the low 8 bits, so a stored -1 becomes 255. That matches no case in
                    // updateWindMode, and the button stays as it was.
                    value = DataCanbus.DATA[updateCode] & 0xff;
                    AirControlMaiTeng.this.updateWindMode(value);
                    break;
                case 0x9d:
                    AirControlMaiTeng.this.updateCycle(value);
                    break;
            }
        }
    };

    /**
     * Index equals the wind level 0..8. The plus button caps requests at 7, so level 8 appears
     * only when it is reported.
     */
    public int[] mDrawableId = new int[]{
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setListener, because findViewById returns null for ids not
        // in the current view tree, and calling setOnClickListener on null throws.
        setContentView(R.layout.layout_0017_maiteng_air_control);
        setListener();
        mInstance = this;
    }

    /**
     * Routes every control button to onClick. The wind-level text view gets no listener.
     */
    private void setListener() {
        findViewById(R.id.btn_air_power).setOnClickListener(this);

        findViewById(R.id.btn_air_templeft_munits).setOnClickListener(this);

        findViewById(R.id.btn_air_templeft_plus).setOnClickListener(this);

        findViewById(R.id.btn_air_cycle).setOnClickListener(this);

        findViewById(R.id.btn_air_tempright_munits).setOnClickListener(this);

        findViewById(R.id.btn_air_tempright_plus).setOnClickListener(this);

        findViewById(R.id.btn_air_maxac).setOnClickListener(this);

        findViewById(R.id.btn_air_front).setOnClickListener(this);

        findViewById(R.id.btn_air_sync).setOnClickListener(this);

        findViewById(R.id.btn_air_rear_lock).setOnClickListener(this);

        findViewById(R.id.btn_air_ac).setOnClickListener(this);

        findViewById(R.id.btn_air_auto).setOnClickListener(this);

        findViewById(R.id.btn_air_manually).setOnClickListener(this);

        findViewById(R.id.btn_air_tempback_munits).setOnClickListener(this);

        findViewById(R.id.btn_air_tempback_plus).setOnClickListener(this);

        findViewById(R.id.btn_air_wind_mode).setOnClickListener(this);

        findViewById(R.id.btn_air_mode_win).setOnClickListener(this);

        findViewById(R.id.btn_air_mode_body).setOnClickListener(this);

        findViewById(R.id.btn_air_mode_foot).setOnClickListener(this);

        findViewById(R.id.klc_air_control_window_munits_btn).setOnClickListener(this);

        findViewById(R.id.klc_air_control_window_plus_btn).setOnClickListener(this);

        findViewById(R.id.air_control_seathot_left).setOnClickListener(this);

        findViewById(R.id.air_control_seathot_right).setOnClickListener(this);

        findViewById(R.id.air_control_seatblow_left).setOnClickListener(this);

        findViewById(R.id.air_control_seatblow_right).setOnClickListener(this);

        findViewById(R.id.air_control_clear).setOnClickListener(this);

        findViewById(R.id.air_control_steerhot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without this reset, a tap on a view with no case would resend the previous command.
        this.cmdId = 0;
        this.value = 0;
        switch (v.getId()) {
            case R.id.btn_air_power:
                this.cmdId = 2;
                // Toggle pattern used by many buttons: a stored 0 sends 1, and any nonzero value
                // sends 0.
                this.value = (DataCanbus.DATA[87] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_wind_mode:
                this.cmdId = 1;
                // Cycles 0→1→2→0, e.g. stored 2 gives (2+1)%3 = 0. The raw, unmasked DATA is used
                // here, so a stored -2 gives -1, and the guard at the end sends nothing.
                value = (DataCanbus.DATA[0x9b] + 1) % 3;
                break;
            case R.id.btn_air_rear_lock:
                this.cmdId = 18;
                value = (DataCanbus.DATA[0x97] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_maxac:
                // Max AC, front, auto and manual all use command 0x81 and differ only by the fixed
                // values 1, 2, 0 and 3. They select a mode rather than toggle.
                this.cmdId = 0x81;
                this.value = 1;
                break;
            case R.id.btn_air_front:
                this.cmdId = 0x81;
                this.value = 2;
                break;
            case R.id.btn_air_auto:
                this.cmdId = 0x81;
                this.value = 0;
                break;
            case R.id.btn_air_manually:
                this.cmdId = 0x81;
                this.value = 3;
                break;
            case R.id.btn_air_sync:
                this.cmdId = 17;
                value = (DataCanbus.DATA[90] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_ac:
                this.cmdId = 15;
                value = (DataCanbus.DATA[91] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_mode_win:
                this.cmdId = 26;
                this.value = (DataCanbus.DATA[0x99] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_mode_body:
                this.cmdId = 24;
                value = (DataCanbus.DATA[95] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_mode_foot:
                this.cmdId = 25;
                this.value = (DataCanbus.DATA[96] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_cycle:
                this.cmdId = 19;
                this.value = (DataCanbus.DATA[0x9d] == 0 ? 1 : 0);
                break;
            case R.id.btn_air_templeft_munits:
                this.cmdId = 20;
                // Temperatures are stored in half steps (display = value/2), with 0xfe meaning LOW
                // and 0xff meaning HIGH. At LOW the break sends 0xfe again.
                this.value = DataCanbus.DATA[98] & 0xff;
                if (this.value == 0xfe) {
                    break;
                }
                // The inner if has no braces, so the else-if below pairs with this unit test. A
                // Celsius value at or below 0x20 skips both branches and falls through to LOW.
                if (DataCanbus.DATA[0x9c] == 0) {
                    if ((this.value > 0x20))
                        if (this.value == 0xff) {
                            // Stepping down from HIGH in Celsius lands on the top numeric step
                            // 0x3b, shown as 29.5℃.
                            this.value = 0x3b;
                            break;
                        } else {
                            // One half degree down, e.g. 40 (20.0℃) becomes 39 (19.5℃).
                            this.value -= 1;
                            break;
                        }
                } else if (this.value > 120) {
                    if (this.value == 0xff) {
                        // Stepping down from HIGH in Fahrenheit lands on 172, shown as 86.0℉.
                        this.value = 172;
                        break;
                    } else {
                        // The Fahrenheit step is 2, e.g. 150 (75.0℉) becomes 148 (74.0℉).
                        this.value -= 2;
                        break;
                    }
                }
                // Reached only at or below the lower bound (0x20 Celsius, 120 Fahrenheit), so the
                // next step down requests LOW.
                this.value = 0xfe;
                break;


            case R.id.btn_air_templeft_plus:
                this.cmdId = 20;
                // Celsius: LOW or below 0x20 jumps to 0x20; below 59 adds 1; 59 or HIGH gives
                // HIGH, e.g. 58→59→0xff. Fahrenheit: LOW or below 120 jumps to 120; below 172 adds
                // 2; otherwise HIGH, e.g. 170→172→0xff.
                this.value = DataCanbus.DATA[98] & 0xff;
                if (DataCanbus.DATA[0x9c] == 0) {
                    if (this.value == 0xfe || this.value < 0x20) {
                        this.value = 0x20;
                    } else if (this.value != 0xff && this.value < 59) {
                        this.value += 1;
                    } else {
                        this.value = 0xff;
                    }
                } else {
                    if (this.value == 0xfe || this.value < 120) {
                        this.value = 120;
                    } else if (this.value != 0xff && this.value < 172) {
                        this.value += 2;
                    } else {
                        this.value = 0xff;
                    }
                }
                break;


            case R.id.btn_air_tempright_munits:
                this.cmdId = 21;
                // Same stepping as the left minus button, but reads DATA[99] and sends command 21.
                this.value = DataCanbus.DATA[99] & 0xff;
                if (this.value == 0xfe) {
                    break;
                }
                if (DataCanbus.DATA[0x9c] == 0) {
                    if ((this.value > 0x20))
                        if (this.value == 0xff) {
                            this.value = 0x3b;
                            break;
                        } else {
                            this.value -= 1;
                            break;
                        }
                } else if (this.value > 120) {
                    if (this.value == 0xff) {
                        this.value = 172;
                        break;
                    } else {
                        this.value -= 2;
                        break;
                    }
                }
                this.value = 0xfe;
                break;


            case R.id.btn_air_tempright_plus:
                this.cmdId = 21;
                // Same stepping as the left plus button, for DATA[99] with command 21.
                this.value = DataCanbus.DATA[99] & 0xff;
                if (DataCanbus.DATA[0x9c] == 0) {
                    if (this.value == 0xfe || this.value < 0x20) {
                        this.value = 0x20;
                    } else if (this.value != 0xff && this.value < 59) {
                        this.value += 1;
                    } else {
                        this.value = 0xff;
                    }
                } else {
                    if (this.value == 0xfe || this.value < 120) {
                        this.value = 120;
                    } else if (this.value != 0xff && this.value < 172) {
                        this.value += 2;
                    } else {
                        this.value = 0xff;
                    }
                }
                break;


            case R.id.btn_air_tempback_munits:
                this.cmdId = 22;
                // Same stepping as the left minus button, for the rear value DATA[0x9a] with
                // command 22.
                this.value = DataCanbus.DATA[0x9a] & 0xff;
                if (this.value == 0xfe) {
                    break;
                }
                if (DataCanbus.DATA[0x9c] == 0) {
                    if ((this.value > 0x20))
                        if (this.value == 0xff) {
                            this.value = 0x3b;
                            break;
                        } else {
                            this.value -= 1;
                            break;
                        }
                } else if (this.value > 120) {
                    if (this.value == 0xff) {
                        this.value = 172;
                        break;
                    } else {
                        this.value -= 2;
                        break;
                    }
                }
                this.value = 0xfe;
                break;


            case R.id.btn_air_tempback_plus:
                this.cmdId = 22;
                // Same stepping as the left plus button, for DATA[0x9a] with command 22.
                this.value = DataCanbus.DATA[0x9a] & 0xff;
                if (DataCanbus.DATA[0x9c] == 0) {
                    if (this.value == 0xfe || this.value < 0x20) {
                        this.value = 0x20;
                    } else if (this.value != 0xff && this.value < 59) {
                        this.value += 1;
                    } else {
                        this.value = 0xff;
                    }
                } else {
                    if (this.value == 0xfe || this.value < 120) {
                        this.value = 120;
                    } else if (this.value != 0xff && this.value < 172) {
                        this.value += 2;
                    } else {
                        this.value = 0xff;
                    }
                }
                break;


            case R.id.klc_air_control_window_munits_btn:
                this.cmdId = 23;
                // Wind level down, clamped at 0, e.g. stored 0 gives -1 and then 0. So pressing at
                // the minimum still resends 0.
                this.value = DataCanbus.DATA[97] - 1;
                if (this.value > 0) {
                    break;
                } else {
                    this.value = 0;
                }
                break;
            case R.id.klc_air_control_window_plus_btn:
                this.cmdId = 23;
                // Wind level up, clamped at 7, e.g. stored 7 gives 8 and then 7.
                this.value = DataCanbus.DATA[97] + 1;
                if (this.value < 7) {
                    break;
                } else {
                    this.value = 7;
                }
                break;
            case R.id.air_control_clear:
                cmdId = 32;
                // Same 0/nonzero toggle as the power button, for the value reported under code
                // 190.
                value = (DataCanbus.DATA[190] == 0 ? 1 : 0);
                break;
            case R.id.air_control_steerhot:
                cmdId = 35;
                value = (DataCanbus.DATA[101] == 0 ? 1 : 0);
                break;
            case R.id.air_control_seatblow_left:
                cmdId = 37;
                // Seat levels cycle 0→1→2→3→0, e.g. stored 3 gives 4, which wraps to 0. A negative
                // stored value below -1 stays negative and is not sent.
                value = DataCanbus.DATA[192] + 1;
                value = (value > 3 ? 0 : value);
                break;
            case R.id.air_control_seatblow_right:
                cmdId = 38;
                value = DataCanbus.DATA[191] + 1;
                value = (value > 3 ? 0 : value);
                break;
            case R.id.air_control_seathot_left:
                cmdId = 33;
                value = DataCanbus.DATA[92] + 1;
                value = (value > 3 ? 0 : value);
                break;
            case R.id.air_control_seathot_right:
                cmdId = 34;
                value = DataCanbus.DATA[93] + 1;
                value = (value > 3 ? 0 : value);
                break;
        }
        // A view id with no case leaves cmdId at 0, so nothing is sent. A negative value is also
        // dropped.
        if ((this.value >= 0) && (this.cmdId > 0)) {
            setAirCmd(this.cmdId, this.value);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening is tied to the foreground period and is undone in onPause, so the listener
        // never redraws a screen that is not showing.
        addNotify();
        // Called with true here and with false in onPause, so the setting is held only while this
        // screen is in front.
        AirHelper.disableAirWindowLocal(true);
        mIsFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removal comes first, so no redraw runs during or after the pause steps below.
        removeNotify();
        AirHelper.disableAirWindowLocal(false);
        // Sent on every pause, after the listener is removed.
        setAirCmd(240, 0);
        mIsFront = false;
    }

    private void setAirCmd(int cmdCode, int value) {
        // Every command goes out under the fixed first argument 107 as a two-element array
        // {cmdCode, value}. The other two arguments are null.
        DataCanbus.PROXY.cmd(107, new int[]{cmdCode, value}, null, null);
    }

    /**
     * Registers the listener for the same codes the onNotify switch handles. A code added to the
     * switch but not here never fires, and the list must be kept in step with removeNotify.
     */
    private void addNotify() {

        /** 参数变化监听 */
        DataCanbus.NOTIFY_EVENTS[0x9c].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[87].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[98].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[99].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[88].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[0x98].addNotify(mCanbusNotify, 1);

        DataCanbus.NOTIFY_EVENTS[90].addNotify(mCanbusNotify, 1);

        DataCanbus.NOTIFY_EVENTS[0x97].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[91].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[89].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[0x9a].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[0x99].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[95].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[96].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[0x9b].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[0x9d].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[97].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[101].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[190].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[92].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[93].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[192].addNotify(mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[191].addNotify(mCanbusNotify, 1);
    }

    /**
     * Mirrors addNotify code for code, so the listener is fully detached on pause.
     */
    private void removeNotify() {
        /** 参数变化监听 */
        DataCanbus.NOTIFY_EVENTS[0x9c].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[87].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[98].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[99].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[88].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[0x98].removeNotify(mCanbusNotify);

        DataCanbus.NOTIFY_EVENTS[90].removeNotify(mCanbusNotify);

        DataCanbus.NOTIFY_EVENTS[0x97].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[91].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[89].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[0x9a].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[0x99].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[95].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[96].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[0x9b].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[0x9d].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[97].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[101].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[190].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[92].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[93].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[192].removeNotify(mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[191].removeNotify(mCanbusNotify);
    }

    /**
     * Shows LOW for 0xfe and "HIGHT" for 0xff. Otherwise it shows half of value with ℃ when
     * DATA[0x9c] is 0 and ℉ otherwise, e.g. 45 shows as "22.5℃". The unit is read at draw time,
     * which is why the unit notification redraws all three texts.
     */
    private void updateTempLeft(int value) {
        TextView tv = (TextView) findViewById(R.id.tv_air_templeft);
        if (tv != null) {
            switch (value) {
                case 0xfe:
                    tv.setText("LOW");
                    break;
                case 0xff:
                    tv.setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[0x9c] == 0) {
                        tv.setText(value / 2.0f + "\u2103");
                    } else {
                        tv.setText(value / 2.0f + "\u2109");
                    }
                    break;
            }
        }
    }

    /**
     * Same formatting as updateTempLeft, for the right text.
     */
    private void updateTempRight(int value) {
        TextView tv = (TextView) findViewById(R.id.tv_air_tempright);
        if (tv != null) {
            switch (value) {
                case 0xfe:
                    tv.setText("LOW");
                    break;
                case 0xff:
                    tv.setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[0x9c] == 0) {
                        tv.setText(value / 2.0f + "\u2103");
                    } else {
                        tv.setText(value / 2.0f + "\u2109");
                    }
                    break;
            }
        }
    }

    /**
     * Same formatting as updateTempLeft, for the rear text.
     */
    private void updateTempBack(int value) {
        TextView tv = (TextView) findViewById(R.id.tv_air_tempback);
        if (tv != null) {
            switch (value) {
                case 0xfe:
                    tv.setText("LOW");
                    break;
                case 0xff:
                    tv.setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[0x9c] == 0) {
                        tv.setText(value / 2.0f + "\u2103");
                    } else {
                        tv.setText(value / 2.0f + "\u2109");
                    }
                    break;
            }
        }
    }

    /**
     * Levels 0..3 pick a drawable. Any other value leaves the background unchanged.
     */
    private void updateSeatBlowLeft(int value) {
        Button btn = (Button) findViewById(R.id.air_control_seatblow_left);
        if (btn != null) {
            switch (value) {
                case 0:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_left_level_0);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_left_level_1);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_left_level_2);
                    break;
                case 3:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_left_level_3);
                    break;
            }
        }
    }

    private void updateSeatBlowRight(int value) {
        Button btn = (Button) findViewById(R.id.air_control_seatblow_right);
        if (btn != null) {
            switch (value) {
                case 0:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_right_level_0);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_right_level_1);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_right_level_2);
                    break;
                case 3:
                    btn.setBackgroundResource(R.drawable.ic_seatblow_right_level_3);
                    break;
            }
        }
    }

    private void updateSeatHotRight(int value) {
        Button btn = (Button) findViewById(R.id.air_control_seathot_right);
        if (btn != null) {
            switch (value) {
                case 0:
                    btn.setBackgroundResource(R.drawable.ic_seathot_right_level_0);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.ic_seathot_right_level_1);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.ic_seathot_right_level_2);
                    break;
                case 3:
                    btn.setBackgroundResource(R.drawable.ic_seathot_right_level_3);
                    break;
            }
        }
    }

    private void updateSeatHotLeft(int value) {
        Button btn = (Button) findViewById(R.id.air_control_seathot_left);
        if (btn != null) {
            switch (value) {
                case 0:
                    btn.setBackgroundResource(R.drawable.ic_seathot_left_level_0);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.ic_seathot_left_level_1);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.ic_seathot_left_level_2);
                    break;
                case 3:
                    btn.setBackgroundResource(R.drawable.ic_seathot_left_level_3);
                    break;
            }
        }
    }

    private void updateSteerHot(int value) {
        Button btn = (Button) findViewById(R.id.air_control_steerhot);
        if (btn != null) {
            // Two-state icon: 0 shows the plain drawable, and any nonzero value shows the _p one.
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_steerheat : R.drawable.ic_jeep_steerheat_p));
        }
    }

    private void updateClearAir(int value) {
        Button btn = (Button) findViewById(R.id.air_control_clear);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_clearair_n : R.drawable.ic_jeep_clearair_p));
        }
    }

    private void updatePower(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_power);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_beiqi_power_n : R.drawable.ic_beiqi_power_p));
        }
    }

    private void updateAC(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_ac);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_blowac_n : R.drawable.ic_jeep_blowac_p));
        }
    }

    private void updateCycle(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_cycle);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_beiqi_cycle_n : R.drawable.ic_beiqi_cycle_p));
        }
    }

    private void updateFront(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_front);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_air_front_max_n : R.drawable.ic_air_front_max_p));
        }
    }

    /**
     * Only modes 0, 1 and 2 have icons. Any other value leaves the button as it was.
     */
    private void updateWindMode(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_wind_mode);
        if (btn != null) {
            switch (value) {
                case 0:
                    btn.setBackgroundResource(R.drawable.ic_air_wind_low_p);
                    break;
                case 1:
                    btn.setBackgroundResource(R.drawable.ic_air_wind_mid_p);
                    break;
                case 2:
                    btn.setBackgroundResource(R.drawable.ic_air_wind_hight_p);
                    break;
            }

        }
    }

    private void updateMaxAC(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_maxac);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_blowacmax_n : R.drawable.ic_jeep_blowacmax_p));
        }
    }

    private void updateRearLock(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_rear_lock);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_air_rear_lock_n : R.drawable.ic_air_rear_lock_p));
        }
    }

    private void updateManually(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_manually);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_air_manually_n : R.drawable.ic_air_manually_p));
        }
    }

    private void updateBlowWin(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_mode_win);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_271_up_n : R.drawable.ic_271_win_p));
        }
    }

    private void updateBlowBody(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_mode_body);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_blowbody_n : R.drawable.ic_jeep_blowbody_p));
        }
    }

    private void updateBlowFoot(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_mode_foot);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_blowfoot_n : R.drawable.ic_jeep_blowfoot_p));
        }
    }

    /**
     * The auto value also drives the manual button: manual shows its _n icon only when the value
     * is 1, and shows _p for every other value, including 0.
     */
    private void updateAuto(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_auto);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_auto_n : R.drawable.ic_jeep_auto_p));
        }

        btn = (Button) findViewById(R.id.btn_air_manually);
        if (btn != null) {
            btn.setBackgroundResource((value == 1 ? R.drawable.ic_air_manually_n : R.drawable.ic_air_manually_p));
        }
    }

    private void updateSync(int value) {
        Button btn = (Button) findViewById(R.id.btn_air_sync);
        if (btn != null) {
            btn.setBackgroundResource((value == 0 ? R.drawable.ic_jeep_sync_n : R.drawable.ic_jeep_sync_p));
        }
    }

    void mUpdaterAirWindLevelLeft(int value) {
        TextView tv = (TextView) findViewById(R.id.klc_air_contorl_window_tv);
        // Guards the mDrawableId index, so only levels 0..8 change the background.
        if (tv != null && value > -1 && value < 9) {
            tv.setBackgroundResource(mDrawableId[value]);
        }
    }
}
