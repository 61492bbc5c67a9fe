/*
 * Shows a fixed message with two buttons, and one click handler serves both by branching on the
 * clicked view's id.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.etiekang.R;

/**
 * Tells the user that a newer version exists. "Update" opens the app's store page; "later"
 * closes the dialog and the splash screen goes on from its onResume.
 */
public class DialogUpVersionActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_up_version);
        TextView tvUpVersionMsg = (TextView) findViewById(R.id.tv_up_version_msg);
        Button btnUpVersionUpdate = (Button) findViewById(R.id.btn_up_version_update);
        Button btnUpVersionLater = (Button) findViewById(R.id.btn_up_version_later);
        tvUpVersionMsg.setText("发现新版本，是否立即更新？");
        btnUpVersionUpdate.setOnClickListener(this);
        btnUpVersionLater.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case, so clicking it does nothing.
        switch (v.getId()) {
            case R.id.btn_up_version_update:
                // The market scheme with this app's own package name lets whichever store app
                // handles that scheme open this app's page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                try {
                    // There is no finish here, so the dialog is still open when the user comes
                    // back from the store.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "未找到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_up_version_later:
                // Closing only this activity returns to the one beneath it.
                finish();
                break;
        }
    }
}
