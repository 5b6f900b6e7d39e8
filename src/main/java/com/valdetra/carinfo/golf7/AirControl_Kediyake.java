/*
 * Runs a climate-control screen over bus data. A button tap reads the current state from the
 * shared DataCanbus.DATA array, works out the next value and sends it as a command through
 * DataCanbus.PROXY. The screen redraws only when the bus reports that state back. Between onResume
 * and onPause, one IUiNotify listener is registered on 24 update codes, and each notification goes
 * by code to an update method that swaps a button background or rewrites a temperature text. Most
 * commands go out through setAirCmd as code 107 with a {cmd, value} pair. DATA[156] picks ℃ or ℉
 * display and, with it, the temperature stepping range.
 */
package com.valdetra.carinfo.golf7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

/**
 * The activity is its own OnClickListener, so every wired button shares the single onClick below,
 * which branches on the view id.
 */
public class AirControl_Kediyake extends Activity implements View.OnClickListener {

    /**
     * Static, and assigned at the end of onCreate after the listeners are wired, so it stays
     * unassigned if wiring a required button throws.
     */
    public static AirControl_Kediyake mInstance;
    /**
     * Static, so it reflects whichever instance last resumed or paused: true from onResume until
     * onPause.
     */
    public static boolean mIsFront = false;

    /**
     * Nine drawables for fan levels 0 to 8, indexed directly by the value of update code 97;
     * mUpdaterAirWindLevelLeft bounds-checks the index before use.
     */
    public int[] mDrawableId = null;
    {
        // Filled in an instance initializer, which runs at construction, before any lifecycle
        // callback or notification.
        mDrawableId = new int[]{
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
    }

    /**
     * The layout must be inflated before setListener runs, because findViewById only finds views
     * once setContentView has built them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_0017_air_control_kediyake);

        setListener();
        mInstance = this;
    }

    /**
     * Wires a view only when it exists, so layouts without the optional buttons still load; a null
     * view is skipped without error.
     */
    private void setListener(View v) {
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Buttons wired directly here must exist in the layout. findViewById returns null for a
     * missing id, and the call would then throw a NullPointerException. The optional buttons at
     * the end go through setListener(View) instead.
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

        // The window minus and plus buttons step the fan level held in DATA[97].
        findViewById(R.id.klc_air_control_window_munits_btn).setOnClickListener(this);
        findViewById(R.id.klc_air_control_window_plus_btn).setOnClickListener(this);
        // These six buttons are optional, and their update methods also skip a view that is not in
        // the layout.
        setListener(findViewById(R.id.btn_air_clearair));
        setListener(findViewById(R.id.btn_air_offroad));
        setListener(findViewById(R.id.btn_air_seatblow_left));
        setListener(findViewById(R.id.btn_air_seatblow_right));
        setListener(findViewById(R.id.btn_air_seatheat_left));
        setListener(findViewById(R.id.btn_air_seatheat_right));

    }

    // 气候控制点击事件
    @Override
    public void onClick(View v) {
        // Each case sets cmd and the next value from the current DATA state. For an id with no
        // case, cmd stays 0 and the guard at the end sends nothing.
        int cmd = 0;
        int value = 0;
        switch (v.getId()) {
            // Left temperature down. DATA[98] is masked to 0..255 so a signed byte reads as
            // unsigned. With DATA[156]==0 the range is 32..59 in steps of 1; otherwise it is
            // 120..172 in steps of 2. 254 and 255 lie outside both ranges and are drawn as LOW and
            // HIGHT.
            case R.id.btn_air_templeft_munits: {
                cmd = 20;
                value = DataCanbus.DATA[98] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    // At or below the minimum, or already LOW, the value becomes 254. For example,
                    // 32 goes to 254, while 40 goes to 39 and is sent as cmd 20 with value 39.
                    if ((value == 254) || (value <= 32)) {
                        value = 254;
                    } else if (value == 255) {
                        // Stepping down from HIGHT (255) lands on the top of the range: 59 here,
                        // or 172 in the other unit.
                        value = 59;
                    } else {
                        --value;
                    }
                } else if ((value == 254) || (value <= 120)) {
                    value = 254;
                } else if (value == 255) {
                    value = 172;
                } else {
                    value -= 2;
                }
            }
            break;
            // Left temperature up mirrors the minus case. From LOW (254) or from below the range
            // it jumps to the minimum, and at or above the maximum it becomes 255 (HIGHT).
            case R.id.btn_air_templeft_plus: {
                cmd = 20;
                value = DataCanbus.DATA[98] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    // For example, 254 becomes 32, 58 becomes 59, 59 becomes 255, and 255 stays
                    // 255; that value is still sent.
                    if ((value == 254) || (value < 32)) {
                        value = 32;
                    } else if ((value == 255) || (value >= 59)) {
                        value = 255;
                    } else {
                        value++;
                    }
                } else if ((value == 254) || (value < 120)) {
                    // Coarse branch: 100 becomes 120, 170 becomes 172, and 172 becomes 255.
                    value = 120;
                } else if ((value == 255) || (value >= 172)) {
                    value = 255;
                } else {
                    value += 2;
                }
            }
            break;
            // The right temperature uses DATA[99] and cmd 21, with the same stepping rules as the
            // left side.
            case R.id.btn_air_tempright_munits: {
                cmd = 21;
                value = DataCanbus.DATA[99] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    if ((value == 254) || (value <= 32)) {
                        value = 254;
                    } else if (value == 255) {
                        value = 59;
                    } else {
                        --value;
                    }
                } else if ((value == 254) || (value <= 120)) {
                    value = 254;
                } else if (value == 255) {
                    value = 172;
                } else {
                    value -= 2;
                }
            }
            break;
            case R.id.btn_air_tempright_plus: {
                cmd = 21;
                value = DataCanbus.DATA[99] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    if ((value == 254) || (value < 32)) {
                        value = 32;
                    } else if ((value == 255) || (value >= 59)) {
                        value = 255;
                    } else {
                        value++;
                    }
                } else if ((value == 254) || (value < 120)) {
                    value = 120;
                } else if ((value == 255) || (value >= 172)) {
                    value = 255;
                } else {
                    value += 2;
                }
            }
            break;
            // The rear temperature uses DATA[154] and cmd 22, with the same stepping rules and end
            // markers as the front sides.
            case R.id.btn_air_tempback_munits: {
                cmd = 22;
                value = DataCanbus.DATA[154] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    if ((value == 254) || (value <= 32)) {
                        value = 254;
                    } else if (value == 255) {
                        value = 59;
                    } else {
                        --value;
                    }
                } else if ((value == 254) || (value <= 120)) {
                    value = 254;
                } else if (value == 255) {
                    value = 172;
                } else {
                    value -= 2;
                }
            }
            break;
            case R.id.btn_air_tempback_plus:
                cmd = 22;
                value = DataCanbus.DATA[154] & 0xff;
                if (DataCanbus.DATA[156] == 0) {
                    if ((value == 254) || (value < 32)) {
                        value = 32;
                    } else if ((value == 255) || (value >= 59)) {
                        value = 255;
                    } else {
                        value++;
                    }
                } else if ((value == 254) || (value < 120)) {
                    value = 120;
                } else if ((value == 255) || (value >= 172)) {
                    value = 255;
                } else {
                    value += 2;
                }
                break;
            // The toggle cases below send 1 when the state is 0 and send 0 otherwise. Clear-air
            // instead tests for exactly 1, so any other stored value turns it on.
            case R.id.btn_air_clearair:
                cmd = 32;
                value = (DataCanbus.DATA[190] == 1) ? 0 : 1;
                break;

            // Auto, max AC, front and manual share cmd 129 and differ only in the fixed value 0 to
            // 3. They send that value without reading DATA first.
            case R.id.btn_air_auto:
                cmd = 129;
                value = 0;
                break;
            case R.id.btn_air_maxac:
                cmd = 129;
                value = 1;
                break;
            case R.id.btn_air_front:
                cmd = 129;
                value = 2;
                break;
            case R.id.btn_air_manually:
                cmd = 129;
                value = 3;
                break;

            // Fan level down: DATA[97] minus 1, floored at 0, so a tap at level 0 still sends 0.
            case R.id.klc_air_control_window_munits_btn:
                cmd = 23;
                value = DataCanbus.DATA[97] - 1;
                if (value <= 0)
                    value = 0;
                break;
            // Fan level up, capped at 7: level 6 gives 7, and level 7 sends 7 again.
            case R.id.klc_air_control_window_plus_btn:
                cmd = 23;
                value = DataCanbus.DATA[97] + 1;
                if (value >= 0x7)
                    value = 0x7;
                break;

            // Any nonzero state sends 0 here, so a stored 2 switches the feature off rather than
            // on.
            case R.id.btn_air_ac:
                cmd = 15;
                value = (DataCanbus.DATA[91] == 0) ? 1 : 0;
                break;
            case R.id.btn_air_mode_win:
                cmd = 26;
                value = (DataCanbus.DATA[153] == 0) ? 1 : 0;
                break;
            case R.id.btn_air_mode_body:
                cmd = 24;
                value = (DataCanbus.DATA[95] == 0) ? 1 : 0;
                break;
            case R.id.btn_air_mode_foot:
                cmd = 25;
                value = (DataCanbus.DATA[96] == 0) ? 1 : 0;
                break;
            case R.id.btn_air_cycle:
                cmd = 19;
                value = (DataCanbus.DATA[157] == 0) ? 1 : 0;
                break;
            case R.id.btn_air_power:
                cmd = 2;
                value = (DataCanbus.DATA[87] == 0) ? 1 : 0;
                break;
            // Cycles 0, 1, 2 and back to 0 through modulo 3; updateWindMode draws the same three
            // values.
            case R.id.btn_air_wind_mode:
                cmd = 1;
                value = (DataCanbus.DATA[155] + 1) % 3;
                break;
            case R.id.btn_air_rear_lock:
                cmd = 18;
                value = (DataCanbus.DATA[151] == 0) ? 1 : 0;
                break;

            // Seat heat and seat blow cycle through 0..3 with modulo 4, so level 3 goes to 0.
            // Their drawing methods map 1..3 to level images and everything else to the off image.
            case R.id.btn_air_seatheat_left:
                cmd = 33;
                value = (DataCanbus.DATA[92] + 1) % 4;
                break;
            case R.id.btn_air_seatblow_left:
                cmd = 37;
                value = (DataCanbus.DATA[192] + 1) % 4;
                break;
            // Off-road skips setAirCmd: it sends code 111 with a single value and returns, so the
            // guard below is never reached.
            case R.id.btn_air_offroad:
                value = DataCanbus.DATA[199] == 1 ? 0 : 1;
                DataCanbus.PROXY.cmd(111, new int[]{value}, null, null);
                return;
            case R.id.btn_air_seatblow_right:
                cmd = 38;
                value = (DataCanbus.DATA[191] + 1) % 4;
                break;
            case R.id.btn_air_seatheat_right:
                cmd = 34;
                value = (DataCanbus.DATA[93] + 1) % 4;
                break;
            case R.id.btn_air_sync:
                cmd = 17;
                value = (DataCanbus.DATA[90] == 0) ? 1 : 0;
                break;
        }
        // Drops the no-match case (cmd 0) and any negative value. A negative DATA entry in a
        // modulo case gives a negative remainder in Java, and this check stops it.
        if ((value >= 0) && (cmd > 0)) {
            this.setAirCmd(cmd, value);
        }
    }

    /**
     * Paired step for step with onPause: addNotify against removeNotify,
     * disableAirWindowLocal(true) against false, and mIsFront set then cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addNotify();

        AirHelper.disableAirWindowLocal(true);
        mIsFront = true;
    }

    /**
     * Undoes what onResume set up, and also sends cmd 0xf0 with value 0 through setAirCmd each
     * time the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        removeNotify();
        AirHelper.disableAirWindowLocal(false);
        setAirCmd(0xf0, 0);
        mIsFront = false;
    }

    // 根据点击的button id 去设置不同的气候指令
    private void setAirCmd(int cmd, int value) {
        // Every command except off-road goes out here as code 107 with the two-element array {cmd,
        // value}. No range check happens at this point; the cases in onClick clamp or wrap the
        // value first.
        DataCanbus.PROXY.cmd(107, new int[]{cmd, value}, null, null);
    }

    // 气候控制的注册监听
    private void addNotify() {
        // Registers the one shared listener on 24 codes, matching the cases onNotify handles. When
        // adding a code, add it to removeNotify as well so the two lists stay identical.
        DataCanbus.NOTIFY_EVENTS[156].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[87].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[98].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[99].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[88].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[152].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[90].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[151].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[91].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[89].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[154].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[153].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[95].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[96].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[155].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[157].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[97].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[191].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[192].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[92].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[93].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[190].addNotify(this.mCanbusNotify, 1);

        DataCanbus.NOTIFY_EVENTS[199].addNotify(this.mCanbusNotify, 1);
        DataCanbus.NOTIFY_EVENTS[200].addNotify(this.mCanbusNotify, 1);

    }

    // 气候控制的取消监听
    private void removeNotify() {
        // Removes the listener from the same 24 codes that addNotify registered, listed in a
        // slightly different order.
        DataCanbus.NOTIFY_EVENTS[156].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[87].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[98].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[99].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[88].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[152].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[90].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[151].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[91].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[89].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[154].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[153].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[95].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[96].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[155].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[157].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[97].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[191].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[192].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[190].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[92].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[93].removeNotify(this.mCanbusNotify);

        DataCanbus.NOTIFY_EVENTS[199].removeNotify(this.mCanbusNotify);
        DataCanbus.NOTIFY_EVENTS[200].removeNotify(this.mCanbusNotify);

    }

    // 气候控制数据变化回调，根据更新码判断是哪个控件，再根据数据刷新界面
    IUiNotify mCanbusNotify = new IUiNotify() {
        // A field of the anonymous listener, so it is shared across calls. Each call overwrites it
        // first, so no state carries from one notification to the next.
        int value = 0;

        // Ignores the ints, floats and strings arguments and reads the new state from DATA at
        // updateCode, so updateCode must be a valid DATA index. A code with no case is read and
        // then ignored.
        @Override
        public void onNotify(int updateCode, int[] ints, float[] floats,
                             String[] strings) {
            value = DataCanbus.DATA[updateCode];
            switch (updateCode) {
                // Code 156 selects the unit, which each temperature reads from DATA[156] when drawn.
                case 156:
                    AirControl_Kediyake.this.updateTempLeft(DataCanbus.DATA[98]);
                    AirControl_Kediyake.this.updateTempRight(DataCanbus.DATA[99]);
                    AirControl_Kediyake.this.updateTempBack(DataCanbus.DATA[154]);
                    break;
                case 98:
                    AirControl_Kediyake.this.updateTempLeft(value);
                    break;
                case 99:
                    AirControl_Kediyake.this.updateTempRight(value);
                    break;
                case 154:
                    AirControl_Kediyake.this.updateTempBack(value);
                    break;
                case 91:
                    AirControl_Kediyake.this.updateAC(value);
                    break;
                case 92:
                    AirControl_Kediyake.this.uSeatHeatL(value);
                    break;
                case 93:
                    AirControl_Kediyake.this.uSeatHeatR(value);
                    break;
                case 190:
                    AirControl_Kediyake.this.uClearAir(value);
                    break;
                case 87:
                    AirControl_Kediyake.this.updatePower(value);
                    break;
                case 88:
                    AirControl_Kediyake.this.updateMaxAC(value);
                    break;
                case 152:
                    AirControl_Kediyake.this.updateFront(value);
                    break;
                case 89:
                    AirControl_Kediyake.this.updateAuto(value);
                    break;
                case 90:
                    AirControl_Kediyake.this.updateSync(value);
                    break;
                case 151:
                    AirControl_Kediyake.this.updateRearLock(value);
                    break;
                case 153:
                    AirControl_Kediyake.this.updateBlowWin(value);
                    break;
                case 95:
                    AirControl_Kediyake.this.updateBlowBody(value);
                    break;
                case 96:
                    AirControl_Kediyake.this.updateBlowFoot(value);
                    break;
                case 155:
                    // Only wind mode is masked before drawing, so a signed byte of -1 becomes 255
                    // and matches no case in updateWindMode.
                    value = DataCanbus.DATA[updateCode] & 0xFF;
                    AirControl_Kediyake.this.updateWindMode(value);
                    break;
                case 157:
                    AirControl_Kediyake.this.updateCycle(value);
                    break;
                case 97:
                    // Code 97 holds the fan level that the window minus and plus buttons step.
                    AirControl_Kediyake.this.mUpdaterAirWindLevelLeft(value);
                    break;
                case 191:
                    AirControl_Kediyake.this.uSeatBlowR(value);
                    break;
                case 192:
                    AirControl_Kediyake.this.uSeatBlowL(value);
                    break;
                // Codes 199 and 200 both restyle the off-road button, so whichever arrives last
                // sets the background shown.
                case 199:
                    uOffRoadKey(value);
                    break;
                case 200:
                    uOffRoadIcon(value);
                    break;
            }
        }

    };

    /**
     * 254 and 255 are the end markers. Any other raw value is halved and given the unit chosen by
     * DATA[156]: 45 with DATA[156]==0 shows 22.5℃, and 150 in the other mode shows 75.0℉.
     */
    private void updateTempLeft(int value) {
        // A layout without this text view skips the update entirely.
        if (this.findViewById(R.id.tv_air_templeft) != null) {
            switch (value) {
                case 254:
                    ((TextView) this.findViewById(R.id.tv_air_templeft))
                            .setText("LOW");
                    break;
                case 255:
                    ((TextView) this.findViewById(R.id.tv_air_templeft))
                            .setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[156] == 0) {
                        ((TextView) this.findViewById(R.id.tv_air_templeft))
                                .setText(value / 2.0F + "℃");
                    } else {
                        ((TextView) this.findViewById(R.id.tv_air_templeft))
                                .setText(value / 2.0F + "℉");
                    }
                    break;
            }
        }
    }

    /**
     * Update code 200, using only the low byte, so 256 counts as 0. A value of 0 shows
     * ic_offroad_c and disables the button, so Android stops delivering its taps to onClick. Any
     * other value shows ic_offroad_n and enables it again.
     */
    protected void uOffRoadIcon(int i) {
        int v = i & 0xff;
        if (this.findViewById(R.id.btn_air_offroad) != null) {

            this.findViewById(R.id.btn_air_offroad).setBackgroundResource(v == 0 ? R.drawable.ic_offroad_c
                            : R.drawable.ic_offroad_n);
            (this.findViewById(R.id.btn_air_offroad)).setEnabled(v == 0 ? false : true);
        }
    }

    /**
     * Update code 199: 0 draws the normal image and any other low byte the pressed one. The
     * enabled state is left to uOffRoadIcon.
     */
    protected void uOffRoadKey(int i) {
        int v = i & 0xff;
        if (this.findViewById(R.id.btn_air_offroad) != null) {

            this.findViewById(R.id.btn_air_offroad).setBackgroundResource(v == 0 ? R.drawable.ic_offroad_n
                            : R.drawable.ic_offroad_p);
        }
    }

    /**
     * Any nonzero value draws the pressed image, while onClick turns the feature off only when
     * DATA[190] is exactly 1.
     */
    protected void uClearAir(int i) {
        if (this.findViewById(R.id.btn_air_clearair) != null) {
            this.findViewById(R.id.btn_air_clearair).setBackgroundResource(i == 0 ? R.drawable.ic_jeep_clearair_n
                            : R.drawable.ic_jeep_clearair_p);
        }
    }

    /**
     * Levels 1 to 3 pick matching images. 0, and any value outside 1..3, keep the off image, so an
     * unexpected level is drawn as off.
     */
    protected void uSeatHeatR(int i) {
        if (this.findViewById(R.id.btn_air_seatheat_right) != null) {
            int hid = R.drawable.ic_jeep_heatright_n;
            if (i == 1) {
                hid = R.drawable.ic_jeep_heatright1;
            } else if (i == 2) {
                hid = R.drawable.ic_jeep_heatright2;
            } else if (i == 3) {
                hid = R.drawable.ic_jeep_heatright3;
            }
            this.findViewById(R.id.btn_air_seatheat_right).setBackgroundResource(hid);
        }
    }

    /**
     * Same level mapping as uSeatHeatR, for the left heater fed by code 92, which onClick cycles
     * with cmd 33.
     */
    protected void uSeatHeatL(int i) {
        if (this.findViewById(R.id.btn_air_seatheat_left) != null) {
            int hid = R.drawable.ic_jeep_heatleft_n;
            if (i == 1) {
                hid = R.drawable.ic_jeep_heatleft1;
            } else if (i == 2) {
                hid = R.drawable.ic_jeep_heatleft2;
            } else if (i == 3) {
                hid = R.drawable.ic_jeep_heatleft3;
            }

            this.findViewById(R.id.btn_air_seatheat_left).setBackgroundResource(hid);
        }
    }

    /**
     * Same level mapping, for left seat blow fed by code 192, which onClick cycles with cmd 37.
     */
    protected void uSeatBlowL(int i) {
        if (this.findViewById(R.id.btn_air_seatblow_left) != null) {
            int hid = R.drawable.ic_jeep_blowleft_n;
            if (i == 1) {
                hid = R.drawable.ic_jeep_blowleft1;
            } else if (i == 2) {
                hid = R.drawable.ic_jeep_blowleft2;
            } else if (i == 3) {
                hid = R.drawable.ic_jeep_blowleft3;
            }
            this.findViewById(R.id.btn_air_seatblow_left).setBackgroundResource(hid);
        }
    }

    /**
     * Same level mapping, for right seat blow fed by code 191, which onClick cycles with cmd 38.
     */
    protected void uSeatBlowR(int i) {
        if (this.findViewById(R.id.btn_air_seatblow_right) != null) {
            int hid = R.drawable.ic_jeep_blowright_n;
            if (i == 1) {
                hid = R.drawable.ic_jeep_blowright1;
            } else if (i == 2) {
                hid = R.drawable.ic_jeep_blowright2;
            } else if (i == 3) {
                hid = R.drawable.ic_jeep_blowright3;
            }
            this.findViewById(R.id.btn_air_seatblow_right).setBackgroundResource(hid);
        }
    }

    /**
     * Same rules as updateTempLeft, for code 99. It reads DATA[156] when drawing, so a unit change
     * alone needs the redraw done in case 156.
     */
    private void updateTempRight(int value) {
        if (this.findViewById(R.id.tv_air_tempright) != null) {
            switch (value) {
                case 254:
                    ((TextView) this.findViewById(R.id.tv_air_tempright))
                            .setText("LOW");
                    break;
                case 255:
                    ((TextView) this.findViewById(R.id.tv_air_tempright))
                            .setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[156] == 0) {
                        ((TextView) this.findViewById(R.id.tv_air_tempright))
                                .setText(value / 2.0F + "℃");
                    } else {
                        ((TextView) this.findViewById(R.id.tv_air_tempright))
                                .setText(value / 2.0F + "℉");
                    }
                    break;
            }
        }
    }

    /**
     * Same rules as updateTempLeft, for the rear value from code 154.
     */
    private void updateTempBack(int value) {
        if (this.findViewById(R.id.tv_air_tempback) != null) {
            switch (value) {
                case 254:
                    ((TextView) this.findViewById(R.id.tv_air_tempback))
                            .setText("LOW");
                    break;
                case 255:
                    ((TextView) this.findViewById(R.id.tv_air_tempback))
                            .setText("HIGHT");
                    break;
                default:
                    if (DataCanbus.DATA[156] == 0) {
                        ((TextView) this.findViewById(R.id.tv_air_tempback))
                                .setText(value / 2.0F + "℃");
                    } else {
                        ((TextView) this.findViewById(R.id.tv_air_tempback))
                                .setText(value / 2.0F + "℉");
                    }
                    break;
            }
        }
    }

    /**
     * 0 draws the normal power image and any other value the pressed one; the two-state buttons
     * below follow the same 0/nonzero rule.
     */
    private void updatePower(int value) {
        if (this.findViewById(R.id.btn_air_power) != null) {
            this.findViewById(R.id.btn_air_power).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_power_n
                            : R.drawable.ic_beiqi_power_p);
        }
    }

    /**
     * Drawn from code 91, the same entry onClick toggles for cmd 15, so the image follows the
     * state the bus reports rather than the tap itself.
     */
    private void updateAC(int value) {
        if (this.findViewById(R.id.btn_air_ac) != null) {
            this.findViewById(R.id.btn_air_ac).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowac_n
                            : R.drawable.ic_jeep_blowac_p);
        }
    }

    /**
     * Drawn from code 157, the entry that onClick toggles for cmd 19.
     */
    private void updateCycle(int value) {
        if (this.findViewById(R.id.btn_air_cycle) != null) {
            this.findViewById(R.id.btn_air_cycle).setBackgroundResource(value == 0 ? R.drawable.ic_beiqi_cycle_n
                            : R.drawable.ic_beiqi_cycle_p);
        }
    }

    /**
     * Drawn from code 152, while the front button sends cmd 129 with value 2; the image shows only
     * what the bus reports on 152.
     */
    private void updateFront(int value) {
        if (this.findViewById(R.id.btn_air_front) != null) {
            this.findViewById(R.id.btn_air_front).setBackgroundResource(value == 0 ? R.drawable.ic_air_front_max_n
                            : R.drawable.ic_air_front_max_p);
        }
    }

    /**
     * Values 0, 1 and 2 pick the low, mid and high images; any other value leaves the previous
     * background in place.
     */
    private void updateWindMode(int value) {
        if (this.findViewById(R.id.btn_air_wind_mode) != null) {
            switch (value) {
                case 0:
                    this.findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_low_p);
                    break;
                case 1:
                    this.findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_mid_p);
                    break;
                case 2:
                    this.findViewById(R.id.btn_air_wind_mode).setBackgroundResource(R.drawable.ic_air_wind_hight_p);
                    break;
            }
        }
    }

    /**
     * Drawn from code 88, while the max AC button sends cmd 129 with value 1 rather than toggling.
     */
    private void updateMaxAC(int value) {
        if (this.findViewById(R.id.btn_air_maxac) != null) {
            this.findViewById(R.id.btn_air_maxac).setBackgroundResource(value==0?R.drawable.ic_jeep_blowacmax_n:R.drawable.ic_jeep_blowacmax_p);
        }
    }

    /**
     * Drawn from code 151, the entry that onClick toggles for cmd 18.
     */
    private void updateRearLock(int value) {
        if (this.findViewById(R.id.btn_air_rear_lock) != null) {
            this.findViewById(R.id.btn_air_rear_lock).setBackgroundResource(value == 0 ? R.drawable.ic_air_rear_lock_n
                            : R.drawable.ic_air_rear_lock_p);
        }
    }

    /**
     * Two-state image for the manual button from one value; updateAuto also sets this button's
     * background, from the auto state.
     */
    private void updateManually(int value) {
        if (this.findViewById(R.id.btn_air_manually) != null) {
            this.findViewById(R.id.btn_air_manually).setBackgroundResource(value == 0 ? R.drawable.ic_air_manually_n
                            : R.drawable.ic_air_manually_p);
        }
    }

    /**
     * 0 draws ic_271_up_n and anything else ic_271_win_p. Code 153 is also the entry onClick
     * toggles for cmd 26.
     */
    private void updateBlowWin(int value) {
        if (this.findViewById(R.id.btn_air_mode_win) != null) {
            this.findViewById(R.id.btn_air_mode_win).setBackgroundResource(value == 0 ? R.drawable.ic_271_up_n
                            : R.drawable.ic_271_win_p);
        }
    }

    /**
     * Drawn from code 95, the entry that onClick toggles for cmd 24.
     */
    private void updateBlowBody(int value) {
        if (this.findViewById(R.id.btn_air_mode_body) != null) {
            this.findViewById(R.id.btn_air_mode_body).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowbody_n
                            : R.drawable.ic_jeep_blowbody_p);
        }
    }

    /**
     * Drawn from code 96, the entry that onClick toggles for cmd 25.
     */
    private void updateBlowFoot(int value) {
        if (this.findViewById(R.id.btn_air_mode_foot) != null) {
            this.findViewById(R.id.btn_air_mode_foot).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_blowfoot_n
                            : R.drawable.ic_jeep_blowfoot_p);
        }
    }

    /**
     * One value from code 89 drives two buttons. 0 shows auto normal and manual pressed, 1 shows
     * auto pressed and manual normal, and any other value shows both pressed.
     */
    private void updateAuto(int value) {
        if (this.findViewById(R.id.btn_air_auto) != null) {
            this.findViewById(R.id.btn_air_auto).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_auto_n
                            : R.drawable.ic_jeep_auto_p);
        }
        if (this.findViewById(R.id.btn_air_manually) != null) {
            this.findViewById(R.id.btn_air_manually).setBackgroundResource(value == 1 ? R.drawable.ic_air_manually_n
                            : R.drawable.ic_air_manually_p);
        }
    }

    /**
     * Drawn from code 90, the entry that onClick toggles for cmd 17.
     */
    private void updateSync(int value) {
        if (this.findViewById(R.id.btn_air_sync) != null) {
            this.findViewById(R.id.btn_air_sync).setBackgroundResource(value == 0 ? R.drawable.ic_jeep_sync_n
                            : R.drawable.ic_jeep_sync_p);
        }
    }

    /**
     * Indexes mDrawableId directly, so the guard keeps value within 0..8. A missing view or an
     * out-of-range level leaves the background unchanged.
     */
    void mUpdaterAirWindLevelLeft(int value) {
        if (this.findViewById(R.id.klc_air_contorl_window_tv) != null && value > -1 && value < 9) {
            this.findViewById(R.id.klc_air_contorl_window_tv).setBackgroundResource(mDrawableId[value]);
        }
    }

}
