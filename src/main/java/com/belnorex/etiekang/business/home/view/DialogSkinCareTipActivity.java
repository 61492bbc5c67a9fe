/*
 * Fixed advice screen that sets its text in code. It closes itself, going back to the previous
 * screen, when the close button is tapped.
 */
package com.belnorex.etiekang.business.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.etiekang.R;

/**
 * Dialog-style screen with skin care advice, opened from the home tab's help tip.
 */
public class DialogSkinCareTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_skin_care_tip);
        TextView tvSkinCareTip = (TextView) findViewById(R.id.tv_skin_care_tip);
        Button btnSkinCareTipClose = (Button) findViewById(R.id.btn_skin_care_tip_close);
        // The Chinese text says to clean the face first. One session takes about 12 minutes, in
        // three stages: purification, import and soothing. Intensity should start low and be
        // raised to a comfortable level.
        tvSkinCareTip.setText("护理前请先清洁面部；\n一次护理约12分钟，依次为净化、导入、舒缓三个阶段；\n从低强度开始，逐渐调到舒适的强度。");
        btnSkinCareTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
