/*
 * Shows nine vehicle readings from the CAN bus as text on a car-info screen. onCreate inflates the
 * layout and init binds the nine TextViews. onResume registers one listener for update codes 51 to
 * 59 and onPause removes it, so text changes only while the screen is in the foreground. Each
 * callback reads the raw integer stored for its code, decodes it by that code's rule (offset,
 * scale, or a sign or direction bit) and writes the result to the matching view.
 */
package com.valdetra.carinfo.havah6;

import android.os.Bundle;
import android.widget.TextView;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;
import com.valdetra.module.IUiNotify;
import com.valdetra.module.canbus.DataCanbus;

public class WC_0320_HavalH9CarinfoAct_HP extends BaseActivity {
    /**
     * All nine views are assigned once in init and only written by the listener. They stay null
     * until init runs, which is why registration waits for onResume.
     */
    public TextView tvTorquevalue; //发动机扭矩
    public TextView tvCondensateValue; //冷凝温度
    public TextView tvVoltageValue; //蓄电池电压
    public TextView tvPressureValue; //冷媒压力值
    public TextView tvOiltempValue; //机油温度
    public TextView tvInclinationvalue; //车身倾角
    public TextView tvTrailerValue; //拖车设定
    public TextView tvAltitudeValue; //高海拔
    public TextView tvSlopeValue; //车身坡度

    /**
     * One instance serves all nine codes, and removeNotify must pass this same object to detach
     * it.
     */
    private IUiNotify mNotifyCanbus = new IUiNotify() {
        @Override
        public void onNotify(int updateCode, int[] ints, float[] flts,
                             String[] strs) {
            // The raw value comes from the shared DataCanbus.DATA array at the update code's
            // index, not from the callback's array arguments.
            int value = DataCanbus.DATA[updateCode];
            int valueCTemp;
            int scaled;
            switch (updateCode) {
                case 51:
                    //冷凝温度
                    if (value >= 64) {
                        // Each raw step is 0.75 degree, computed in tenths, and 0 degrees falls at
                        // raw 64. Raw 100 gives 750 - 480 = 270, shown as "27.0℃".
                        valueCTemp = ((value * 30) / 4) - 480;
                        tvCondensateValue.setText((valueCTemp / 10f) + "℃");
                    } else {
                        // Below 64 the magnitude is computed as a positive number and the minus
                        // sign is added as text. Raw 40 gives 480 - 300 = 180, shown as "-18.0℃".
                        valueCTemp = 480 - ((value * 30) / 4);
                        tvCondensateValue.setText("-" + (valueCTemp / 10f)
                                + "℃");
                    }
                    break;
                case 52:
                    //机油温度
                    if (value >= 40) {
                        // The display is whole degrees with an offset of 40. Raw 130 shows "90℃",
                        // and raw 25 takes the else branch and shows "-15℃".
                        valueCTemp = value - 40;
                        tvOiltempValue.setText( valueCTemp + "℃");
                    } else {
                        valueCTemp = 40 - value;
                        tvOiltempValue.setText("-" + valueCTemp + "℃");
                    }
                    break;
                case 53:
                    //蓄电池电压
                    scaled = (value * 10) / 4;
                    // scaled is tenths of a volt at 0.25 V per step, truncated. Raw 50 gives
                    // 125, shown as "12.5V". Raw 51 gives 127, shown as "12.7V".
                    tvVoltageValue.setText(scaled / 10f + "V");
                    break;
                case 54:
                    //冷媒压力
                    scaled = value * 59;
                    // scaled is in hundredths at 0.59 per step. The text shows the integer part
                    // and one decimal digit, truncated. Raw 10 gives 590, shown as "5.9Kpa", and
                    // raw 3 gives 177, shown as "1.7Kpa".
                    tvPressureValue.setText(scaled / 100 + "." + (scaled % 100) / 10 + "Kpa");

                    break;
                case 55:
                    //车身坡度
                    if ((value & 0x80) == 0x80) {
                        // Bit 7 picks the 下 prefix over 上, and the low seven bits are whole
                        // degrees. Raw 0x85 shows "下:5°".
                        tvSlopeValue.setText(String.format("下:%d", value & 0x7F) + "°");
                    } else {
                        tvSlopeValue.setText(String.format("上:%d", value & 0x7F) + "°");
                    }
                    break;
                // The raw value is shown unscaled as a whole-number percent.
                case 56:
                    //发动机扭矩
                    tvTorquevalue.setText(String.format("%d", value) + "%");
                    break;
                case 57:
                    //车身倾角
                    if ((value & 0x80) == 0x80) {
                        // Bit 7 selects 右 and clear selects 左, with the low seven bits as degrees.
                        tvInclinationvalue.setText(String.format("右:%d", value & 0x7F) + "°");
                    } else {
                        tvInclinationvalue.setText(String.format("左:%d", value & 0x7F) + "°");
                    }
                    break;
                case 58:
                    //拖车设定
                    if ((value & 0x80) == 0x80) {
                        // Only bit 7 is tested, and the other bits never change which string is
                        // shown.
                        tvTrailerValue.setText(R.string.str_mount_set);
                    } else {
                        tvTrailerValue.setText(R.string.str_nomount_set);
                    }
                    break;
                case 59:
                    //高海拔
                    if ((value & 0x8000) == 0x8000) {
                        // Bit 15 is the sign and the low 15 bits are metres. Raw 0x8064 shows
                        // "-100m" and raw 0x01F4 shows "500m".
                        tvAltitudeValue.setText("-"
                                + (value & 0x7FFF) + "m");
                    } else {
                        tvAltitudeValue.setText((value & 0x7FFF) + "m");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_0439_od_havalh9carinfo_hp_old);
        init();
    }

    @Override
    public void init() {
        // findViewById returns null for an id missing from the layout, and setText for that code
        // would then throw.
        tvTorquevalue = (TextView) this.findViewById(R.id.od_havalh9_torque_value) ;
        tvCondensateValue = (TextView) this.findViewById(R.id.od_havalh9_condensate_value) ;
        tvVoltageValue = (TextView) this.findViewById(R.id.od_havalh9_voltage_value) ;
        tvPressureValue = (TextView) this.findViewById(R.id.od_havalh9_pressure_value) ;
        tvOiltempValue = (TextView) this.findViewById(R.id.od_havalh9_oiltemp_value) ;
        tvInclinationvalue = (TextView) this.findViewById(R.id.od_havalh9_inclination_value) ;
        tvTrailerValue = (TextView) this.findViewById(R.id.od_havalh9_trailer_value) ;
        tvAltitudeValue = (TextView) this.findViewById(R.id.od_havalh9_altitude_value) ;
        tvSlopeValue = (TextView) this.findViewById(R.id.od_havalh9_slope_value) ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        addNotify();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeNotify();
    }

    @Override
    public void addNotify() {
        // These codes must match removeNotify and the switch cases. Otherwise a code is never
        // shown or never detached.
        DataCanbus.NOTIFY_EVENTS[51].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[52].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[53].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[54].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[55].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[56].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[57].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[58].addNotify(mNotifyCanbus, 1);
        DataCanbus.NOTIFY_EVENTS[59].addNotify(mNotifyCanbus, 1);
    }

    @Override
    public void removeNotify() {
        DataCanbus.NOTIFY_EVENTS[51].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[52].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[53].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[54].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[55].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[56].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[57].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[58].removeNotify(mNotifyCanbus);
        DataCanbus.NOTIFY_EVENTS[59].removeNotify(mNotifyCanbus);
    }
}
