/*
 * Shows a menu screen whose buttons open other car-info screens. onCreate sets the layout, looks
 * up its three sub-views and hides the air view. It then binds the settings button to
 * RzcNissanTudaCarInfo and the tire button to RzcNissanTudaInTireAct through explicit intents.
 */
package com.valdetra.carinfo.rzc.nissa_tuda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valdetra.canbus.BaseActivity;
import com.valdetra.canbus.R;

public class RzcNissanTudaIndexAct extends BaseActivity {
    View vChanganCarset, vChanganAirCtrol, vChanganTireInfo;
    private Button ChangAnCarSettings, ChangAnCarTire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rzc_nissan_tuda_indexact);

        vChanganCarset = findViewById(R.id.odchangan_car_setting_view);
        vChanganAirCtrol = findViewById(R.id.odchangan_car_air_view);
        vChanganTireInfo = findViewById(R.id.odchangan_car_tire_view);
        // GONE removes the air view from the layout as well as hiding it, so it leaves no blank
        // space.
        vChanganAirCtrol.setVisibility(View.GONE);
        ChangAnCarSettings = (Button) findViewById(R.id.odchangan_car_settings);
        ChangAnCarTire = (Button) findViewById(R.id.odchangan_car_tire);

        ChangAnCarSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the target activity fails to start, for example because it is missing from
                // the manifest, the exception is printed and swallowed, and the menu stays open.
                try {
                    Intent intent = new Intent();
                    intent.setClass(RzcNissanTudaIndexAct.this, RzcNissanTudaCarInfo.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ChangAnCarTire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // Same pattern as the settings button, but it opens the tire screen.
                    intent.setClass(RzcNissanTudaIndexAct.this, RzcNissanTudaInTireAct.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


}
