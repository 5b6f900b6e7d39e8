/*
 * Air-conditioning control screen that turns button taps into numbered commands sent through
 * DataCanbus.PROXY.cmd, and repaints its buttons and labels from values held in the shared
 * DataCanbus.DATA array. Each toggle-style button reads its current value from DATA and sends the
 * opposite, so what is shown and what is sent come from the same slot. Display refreshes are
 * driven by the mNotifyCanbus listener, which is registered on one NOTIFY_EVENTS entry per watched
 * slot in onResume and removed in onPause. Temperature and fan-level rendering branch on
 * DATA[1000], with canbus types 118 and 185 using a different encoding from the rest.
 */
package com.valdetra.carinfo.psa_all;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

public class PsaAir4008ControlActi extends BaseActivity {

    /**
     * Public static flag set to true in onResume and false in onPause, so it is true only while
     * this screen is between those two callbacks.
     */
    public static boolean mIsFront = false;

    private Button mBtnTempLeftMinus, mBtnTempLeftPlus, mBtnWindLevelMinus, mBtnWindLevelPlus, mBtnBlowUp,
            mBtnBlowBody,
            mBtnBlowFoot, mBtnTempRightMinus, mBtnTempRightPlus, mBtnFrontDefrost, mBtnRearDefrost,
            mBtnCycleType,mBtnAuto, mBtnAC, mBtnMono, mBtnWindStrong,mBtnAcMax;

    /**
     * The power button reflects its state through setSelected rather than through a background
     * swap like the other buttons.
     */
    private Button btnPower;

    /**
     * mTvAutoWind and mTvAutoBody only ever receive the text "AUTO" or an empty string, from the
     * fan-level and airflow-direction updaters respectively.
     */
    private TextView mTvTempLeft, mTvWindLevel, mTvTempRight, mTvAutoWind, mTvAutoBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_psa_all_4008_air_control);
        // Set here and again on every onResume, because onPause passes false and only the resume
        // call restores it when the screen returns.
        AirHelper.disableAirWindowLocal(true);
        System.out.println("layout_psa_all_4008_air_control");

        // init must run after setContentView, since every findViewById in it needs the inflated
        // layout and would otherwise return null.
        init();
    }

    @Override
    public void init() {
        mTvTempLeft = (TextView) this.findViewById(R.id.psa_all_air_tv_left_temp);
        mBtnTempLeftMinus = (Button) this.findViewById(R.id.psa_all_air_btn_left_temp_minus);
        mBtnTempLeftMinus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both temperature buttons on this side share command 0x28, with the argument
                // picking the direction: 1 from the minus button and 0 from the plus button.
                DataCanbus.PROXY.cmd(0x28, new int[]{1}, null, null);
            }
        });
        mBtnTempLeftPlus = (Button) this.findViewById(R.id.psa_all_air_btn_left_temp_plus);
        mBtnTempLeftPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(0x28, new int[]{0}, null, null);
            }
        });
        mTvWindLevel = (TextView) this.findViewById(R.id.psa_all_air_tv_wind_level);
        mBtnWindLevelMinus = (Button) this.findViewById(R.id.psa_all_air_btn_wind_level_minus);
        mBtnWindLevelMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fan level follows the same scheme as temperature: one command code, 1 from the
                // minus button and 0 from the plus button.
                DataCanbus.PROXY.cmd(0x27, new int[]{1}, null, null);
            }
        });
        mBtnWindLevelPlus = (Button) this.findViewById(R.id.psa_all_air_btn_wind_level_plus);
        mBtnWindLevelPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(0x27, new int[]{0}, null, null);
            }
        });
        mBtnBlowUp = (Button) this.findViewById(R.id.psa_all_air_btn_wind_up);
        mBtnBlowUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle pattern used by most buttons: a stored 0 sends 1, and any nonzero value
                // sends 0, so a value such as 2 is treated the same as 1.
                int state = DataCanbus.DATA[0x57];
                DataCanbus.PROXY.cmd(0x24, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnBlowBody = (Button) this.findViewById(R.id.psa_all_air_btn_wind_body);
        mBtnBlowBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle, reading the slot that mUpdaterBlowBodyLeftOn paints from.
                int state = DataCanbus.DATA[0x55];
                DataCanbus.PROXY.cmd(0x25, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnBlowFoot = (Button) this.findViewById(R.id.psa_all_air_btn_wind_foot);
        mBtnBlowFoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle, reading the slot that mUpdaterBlowFootLeftOn paints from.
                int state = DataCanbus.DATA[0x56];
                DataCanbus.PROXY.cmd(0x26, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mTvTempRight = (TextView) this.findViewById(R.id.psa_all_air_tv_right_temp);
        mBtnTempRightMinus = (Button) this.findViewById(R.id.psa_all_air_btn_right_temp_minus);
        mBtnTempRightMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left side under command 0x29: 1 from minus, 0 from plus.
                DataCanbus.PROXY.cmd(0x29, new int[]{1}, null, null);
            }
        });

        mBtnTempRightPlus = (Button) this.findViewById(R.id.psa_all_air_btn_right_temp_plus);
        mBtnTempRightPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCanbus.PROXY.cmd(0x29, new int[]{0}, null, null);
            }
        });
        mBtnFrontDefrost = (Button) this.findViewById(R.id.psa_all_air_btn_front_defrost);
        mBtnFrontDefrost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Front and rear defrost each toggle from their own slot and send under their own
                // command code.
                int state = DataCanbus.DATA[0x51];
                DataCanbus.PROXY.cmd(0x21, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnRearDefrost = (Button) this.findViewById(R.id.psa_all_air_btn_rear_defrost);
        mBtnRearDefrost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = DataCanbus.DATA[0x52];
                DataCanbus.PROXY.cmd(0x22, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnCycleType = (Button) this.findViewById(R.id.psa_all_air_btn_cycle_type);
        mBtnCycleType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cycle button has two paths depending on the current value in DATA[0x50];
                // when it is 1, the value in DATA[0x76] (the slot updateAqs paints from) decides
                // what is sent.
                int state = DataCanbus.DATA[0x50];
                if (state== 1) {
                    int aqs = DataCanbus.DATA[0x76];
                    System.out.println("aqs " + aqs);
                    if (aqs == 0) {
                        // When DATA[0x50] is 1 and DATA[0x76] is 0, only command 0x64 is sent with
                        // 1, and command 0x23 is not sent on this tap.
                        DataCanbus.PROXY.cmd(0x64, new int[]{1}, null, null);
                    } else {
                        // When DATA[0x76] is nonzero, command 0x64 is first sent with 0 and then
                        // command 0x23 is sent, in that order.
                        DataCanbus.PROXY.cmd(0x64, new int[]{0}, null, null);
                        DataCanbus.PROXY.cmd(0x23, new int[]{state}, null, null);
                    }
                } else {
                    // For any value other than 1, command 0x23 is sent with the current value as
                    // read, without inverting it.
                    DataCanbus.PROXY.cmd(0x23, new int[]{state}, null, null);
                }

            }
        });
        mBtnAuto = (Button) this.findViewById(R.id.psa_all_air_btn_auto);
        mBtnAuto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto, A/C, A/C max and mono each use the toggle pattern on their own slot, and
                // each pairs with the updater that repaints from that same slot.
                int state = DataCanbus.DATA[0x4F];
                DataCanbus.PROXY.cmd(0x20, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnAC = (Button) this.findViewById(R.id.psa_all_air_btn_ac);
        mBtnAC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = DataCanbus.DATA[0x53];
                DataCanbus.PROXY.cmd(0x1E, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnAcMax = (Button) this.findViewById(R.id.psa_all_air_btn_acmax);
        mBtnAcMax.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = DataCanbus.DATA[0x58];
                DataCanbus.PROXY.cmd(0x1F, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnMono = (Button) this.findViewById(R.id.psa_all_air_btn_mono);
        mBtnMono.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = DataCanbus.DATA[0x5C];
                DataCanbus.PROXY.cmd(0x2B, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });
        mBtnWindStrong = (Button) this.findViewById(R.id.psa_all_air_btn_update);
        mBtnWindStrong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three-step cycle 0 → 1 → 2 → 0: a stored 2 sends 0, a stored 1 sends 2, and
                // anything else, including negative or unexpected values, sends 1.
                int state = DataCanbus.DATA[0x5B];
                if (state == 2) {
                    DataCanbus.PROXY.cmd(0x2A, new int[]{0}, null, null);
                } else if (state == 1) {
                    DataCanbus.PROXY.cmd(0x2A, new int[]{2}, null, null);
                } else {
                    DataCanbus.PROXY.cmd(0x2A, new int[]{1}, null, null);
                }
            }
        });
        // These two labels have no click handlers; they are written only by the fan-level and
        // airflow-direction updaters.
        mTvAutoWind = (TextView) this.findViewById(R.id.psa_all_air_tv_wind_auto);
        mTvAutoBody = (TextView) this.findViewById(R.id.psa_all_air_tv_wind_auto1);


        btnPower = (Button) findViewById(R.id.psa_all_air_btn_power);
        btnPower.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Power toggles from the same slot that mUpdaterPower reads to set the selected
                // state.
                int state = DataCanbus.DATA[0x77];
                DataCanbus.PROXY.cmd(0x67, new int[]{state == 0 ? 1 : 0}, null, null);
            }
        });


    }

    /**
     * Each updater below reads one DATA slot and repaints one view. The null checks cover
     * notifications that arrive before init has looked up the views.
     */
    private void mUpdaterAirAcOn() {
        int state = DataCanbus.DATA[0x53];
        if (mBtnAC != null) {
            // A stored 0 shows the _n drawable and any nonzero value shows _p; the defrost, auto,
            // A/C max and mono updaters follow the same rule.
            mBtnAC.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_ac_n : R.drawable.ic_psa_all_air_ac_p);
        }

    }

    private void mUpdaterAirAcMax() {
        int state = DataCanbus.DATA[0x58];
        if (mBtnAcMax != null) {
            mBtnAcMax.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_acmax_n : R.drawable.ic_psa_all_air_acmax_p);
        }

    }

    private void mUpdaterAirAutoOn() {
        int state = DataCanbus.DATA[0x4F];
        if (mBtnAuto != null) {
            mBtnAuto.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_auto_n : R.drawable.ic_psa_all_air_auto_p);
        }

    }

    private void mUpdaterFrontDefrostOn() {
        int state = DataCanbus.DATA[0x51];
        if (mBtnFrontDefrost != null) {
            mBtnFrontDefrost.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_front_defrost_n : R.drawable.ic_psa_all_air_front_defrost_p);
        }

    }

    private void mUpdaterRearDefrostOn() {
        int state = DataCanbus.DATA[0x52];
        if (mBtnRearDefrost != null) {
            mBtnRearDefrost.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_rear_defrost_n : R.drawable.ic_psa_all_air_rear_defrost_p);
        }

    }

    private void mUpdaterCycleType() {
        int state = DataCanbus.DATA[0x50];
        // Unlike the other buttons, a stored 0 shows the _p drawable and nonzero shows _n.
        // updateAqs also sets this button's background, so the last of the two notifications to
        // arrive decides the image.
        if (mBtnCycleType != null) {
            mBtnCycleType.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_cycle_type_p : R.drawable.ic_psa_all_air_cycle_type_n);
        }

    }

    private void mUpdaterBlowUpLeftOn() {
        int state = DataCanbus.DATA[0x57];
        if (mBtnBlowUp != null) {
            mBtnBlowUp.setBackgroundResource(state == 0 ? R.drawable.ic_bz408_air_wind_up_n : R.drawable.ic_bz408_air_wind_up_p);
        }
        // The AUTO label is shown only when all three airflow slots (0x57, 0x56, 0x55) are 0. This
        // check is repeated in all three airflow updaters, so a change to any one of them
        // recomputes it.
        if (DataCanbus.DATA[0x57] == 0 && DataCanbus.DATA[0x56] == 0 && DataCanbus.DATA[0x55] == 0) {
            mTvAutoBody.setText("AUTO");
        } else {
            mTvAutoBody.setText("");
        }
    }

    private void mUpdaterBlowBodyLeftOn() {
        int state = DataCanbus.DATA[0x55];
        if (mBtnBlowBody != null) {
            mBtnBlowBody.setBackgroundResource(state == 0 ? R.drawable.ic_bz408_air_wind_body_n : R.drawable.ic_bz408_air_wind_body_p);
        }
        if (DataCanbus.DATA[0x57] == 0 && DataCanbus.DATA[0x56] == 0 && DataCanbus.DATA[0x55] == 0) {
            mTvAutoBody.setText("AUTO");
        } else {
            mTvAutoBody.setText("");
        }
    }

    private void mUpdaterBlowFootLeftOn() {
        int state = DataCanbus.DATA[0x56];
        if (mBtnBlowFoot != null) {
            mBtnBlowFoot.setBackgroundResource(state == 0 ? R.drawable.ic_bz408_air_wind_foot_n : R.drawable.ic_bz408_air_wind_foot_p);
        }
        if (DataCanbus.DATA[0x57] == 0 && DataCanbus.DATA[0x56] == 0 && DataCanbus.DATA[0x55] == 0) {
            mTvAutoBody.setText("AUTO");
        } else {
            mTvAutoBody.setText("");
        }
    }

    /**
     * Nine fan-level images, where array index n is level n. Both branches of
     * mUpdaterAirWindLevelLeft keep the index within 0 to 8.
     */
    public int[] mDrawableId = {R.drawable.ic_bz408_air_wind_level_0, R.drawable.ic_bz408_air_wind_level_1, R.drawable.ic_bz408_air_wind_level_2, R.drawable.ic_bz408_air_wind_level_3, R.drawable.ic_bz408_air_wind_level_4, R.drawable.ic_bz408_air_wind_level_5, R.drawable.ic_bz408_air_wind_level_6, R.drawable.ic_bz408_air_wind_level_7, R.drawable.ic_bz408_air_wind_level_8};

    /**
     * For canbus types 118 and 185 the AUTO label is set and the shifted value is clamped, so an
     * image is always drawn. For other types mTvAutoWind is left as it was, and an image is drawn
     * only for values 0 to 8.
     */
    private void mUpdaterAirWindLevelLeft() {
        int value = DataCanbus.DATA[0x59];
        if (mTvWindLevel != null) {
            // Canbus types 118 and 185 report the level offset by one, with 0 meaning auto
            if (DataCanbus.DATA[1000] == 118
                    || DataCanbus.DATA[1000] == 185) {
                if (value == 0) {
                    mTvAutoWind.setText("AUTO");
                } else {
                    mTvAutoWind.setText("");
                }
                // Example: stored 5 becomes index 4; stored 0 gives -1 and is clamped to 0 while
                // AUTO is shown; stored 12 gives 11 and is clamped to 8.
                value = value - 1;
                if (value < 0) {
                    value = 0;
                } else if (value > 8) {
                    value = 8;
                }
                mTvWindLevel
                        .setBackgroundResource(mDrawableId[value]);
                return;
            }
            // For other types, an out-of-range value such as -1 or 9 leaves the current image
            // unchanged instead of indexing past the array.
            if (value > -1 && value < 9) {
                mTvWindLevel
                        .setBackgroundResource(mDrawableId[value]);
            }
        }

    }

    /**
     * Negative values -1, -2 and -3 are checked first and shown as the texts "NO", "LOW" and "HI".
     * Only after that do the canbus type and unit select how to format the number.
     */
    private void mUpdaterAirTempLeft() {
        int unit = DataCanbus.DATA[0x5D];
        int value = DataCanbus.DATA[0x54];
        if (mTvTempLeft != null) {
            if (value == -1) {
                mTvTempLeft.setText("NO");
            } else if (value == -2) {
                mTvTempLeft.setText("LOW");
            } else if (value == -3) {
                mTvTempLeft.setText("HI");
            } else if (DataCanbus.DATA[1000] == 118
                    || DataCanbus.DATA[1000] == 185) {
                if (unit != 0) {
                    // Integer division drops the remainder: stored 360 shows "72°F", and stored
                    // 362 also shows "72°F".
                    mTvTempLeft.setText(value / 5 + "°F");
                } else {
                    // Float division keeps one decimal place: stored 225 shows "22.5°C".
                    mTvTempLeft.setText(value / 10f + "°C");
                }
            } else {
                // Types other than 118 and 185 ignore the unit slot and always format as Celsius
                // tenths.
                mTvTempLeft.setText(value / 10f + "°C");
            }
        }

    }

    /**
     * Same decoding as mUpdaterAirTempLeft, but reading DATA[0x5A] and writing to the right-hand
     * label.
     */
    private void mUpdaterAirTempRight() {
        int unit = DataCanbus.DATA[0x5D];
        int value = DataCanbus.DATA[0x5A];
        if (mTvTempRight != null) {
            if (value == -1) {
                mTvTempRight.setText("NO");
            } else if (value == -2) {
                mTvTempRight.setText("LOW");
            } else if (value == -3) {
                mTvTempRight.setText("HI");
            } else if (DataCanbus.DATA[1000] == 118
                    || DataCanbus.DATA[1000] == 185) {
                if (unit != 0) {
                    mTvTempRight.setText(value / 5 + "°F");
                } else {
                    mTvTempRight.setText(value / 10f + "°C");
                }
            } else {
                mTvTempRight.setText(value / 10f + "°C");
            }
        }

    }

    /**
     * Image follows the stored value: 1 shows level_2, 2 shows level_3, and 0 or any other value
     * shows level_1.
     */
    private void mUpdaterAirWindStrong() {
        int state = DataCanbus.DATA[0x5B];
        if (mBtnWindStrong != null) {
            if (state == 1) {
                mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_2);
            } else if (state == 2) {
                mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_3);

            } else {
                mBtnWindStrong.setBackgroundResource(R.drawable.ic_psa_all_air_strong_level_1);

            }
        }
    }

    private void mUpdaterAirMono() {
        int state = DataCanbus.DATA[0x5C];
        if (mBtnMono != null) {
            mBtnMono.setBackgroundResource(state == 0 ? R.drawable.ic_psa_all_air_mono_n : R.drawable.ic_psa_all_air_mono_p);
        }
    }

    protected void mUpdaterPower() {
        int state = DataCanbus.DATA[0x77];
        if (btnPower != null) {
            // Any nonzero value marks the button as selected, so the view's state-based drawable,
            // rather than an explicit resource, shows on or off.
            btnPower.setSelected(state != 0);
        }
    }

    protected void updateAqs() {
        int state = DataCanbus.DATA[0x76];
        if (mBtnCycleType != null) {
            // A stored 1 shows the 4008-specific cycle image and any other value shows the shared
            // _p image. This overwrites whatever mUpdaterCycleType last set.
            mBtnCycleType.setBackgroundResource(state == 1 ? R.drawable.ic_psa_all_4008_air_cycle_type_p : R.drawable.ic_psa_all_air_cycle_type_p);
        }
    }

    @Override
    public void addNotify() {
        // Registers the single listener on each of the 16 slots that the switch in mNotifyCanbus
        // handles. The list here must stay in step with removeNotify and with the switch cases.
        DataCanbus.NOTIFY_EVENTS[0x53].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x58].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x4f].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x51].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x52].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x50].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x55].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x57].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x56].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x59].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x54].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x5a].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x5b].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x5c].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x76].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[0x77].addNotify(mNotifyCanbus, 1);
    }

    @Override
    public void removeNotify() {
        // Removes the listener from exactly the slots added in addNotify, so no callback reaches
        // the views after onPause.
        DataCanbus.NOTIFY_EVENTS[0x53].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x58].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x4f].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x51].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x52].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x50].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x55].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x57].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x56].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x59].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x54].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x5a].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x5b].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x5c].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x76].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[0x77].removeNotify(mNotifyCanbus);
    }

    /**
     * Single listener shared by all watched slots. The update code names the slot that changed,
     * and each case calls the updater that repaints from that slot.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {

        @Override
        public void onNotify(int updateCode, int[] ints, float[] floats,
                             String[] strings) {
            // Only the update code is used to dispatch; the ints, floats and strings arguments are
            // ignored, and each updater rereads DATA itself.
            switch (updateCode) {
                case 0x53:
                    PsaAir4008ControlActi.this.mUpdaterAirAcOn();
                    break;
                case 0x58:
                    PsaAir4008ControlActi.this.mUpdaterAirAcMax();
                    break;
                case 0x4f:
                    PsaAir4008ControlActi.this.mUpdaterAirAutoOn();
                    break;
                case 0x51:
                    PsaAir4008ControlActi.this.mUpdaterFrontDefrostOn();
                    break;
                case 0x52:
                    PsaAir4008ControlActi.this.mUpdaterRearDefrostOn();
                    break;
                case 0x50:
                    PsaAir4008ControlActi.this.mUpdaterCycleType();
                    break;
                case 0x55:
                    PsaAir4008ControlActi.this.mUpdaterBlowBodyLeftOn();
                    break;
                case 0x57:
                    PsaAir4008ControlActi.this.mUpdaterBlowUpLeftOn();
                    break;
                case 0x56:
                    PsaAir4008ControlActi.this.mUpdaterBlowFootLeftOn();
                    break;
                case 0x59:
                    PsaAir4008ControlActi.this.mUpdaterAirWindLevelLeft();
                    break;
                case 0x54:
                    PsaAir4008ControlActi.this.mUpdaterAirTempLeft();
                    break;
                case 0x5a:
                    PsaAir4008ControlActi.this.mUpdaterAirTempRight();
                    break;
                case 0x5b:
                    PsaAir4008ControlActi.this.mUpdaterAirWindStrong();
                    break;
                case 0x5c:
                    PsaAir4008ControlActi.this.mUpdaterAirMono();
                    break;
                case 0x76:
                    PsaAir4008ControlActi.this.updateAqs();
                    break;
                case 0x77:
                    PsaAir4008ControlActi.this.mUpdaterPower();
                    break;
                // Codes this screen does not display are ignored.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Listener registration happens in onResume rather than onCreate, so that it pairs with
        // the removal in onPause and the screen refreshes only while visible.
        addNotify();
        mIsFront = true;
        AirHelper.disableAirWindowLocal(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mIsFront, listener removal and the local air window flag are reset here, in reverse of
        // the setup done in onResume.
        mIsFront = false;
        removeNotify();
        AirHelper.disableAirWindowLocal(false);
    }

}
