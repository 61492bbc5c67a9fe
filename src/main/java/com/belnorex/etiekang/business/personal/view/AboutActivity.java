/*
 * Shows an about screen with a title, a hard-coded version label and a customer-service phone row.
 * initView inflates the layout and binds the views, and initData needs those bound views to set
 * its text. Tapping the phone row asks for confirmation and then places a call directly. On API 23
 * and later without the CALL_PHONE permission, it requests the permission instead, and
 * onRequestPermissionsResult places the same call once request code 1 comes back granted. The back
 * row uses the superclass back handling.
 */
package com.belnorex.etiekang.business.personal.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorex.common.base.BaseActivity;
import com.belnorex.etiekang.R;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_telephone)
    TextView tvTelephone;
    /**
     * Request code that ties the permission request in onClick to the check in
     * onRequestPermissionsResult.
     */
    private static final int CODE_FOR_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The content view must be set before binding, because ButterKnife looks the views up in
        // it.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        tvTitletxt.setText("关于我们");
        // The label is a fixed string; it does not read the package version the way the splash
        // screen's getVersion does.
        tvVersion.setText("当前版本：1.0.1");
    }

    @OnClick({R.id.tv_telephone, R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                super.onBackPressed();
                break;

            case R.id.tv_telephone:
                //客服电话
                new AlertDialog.Builder(this).setMessage("是否拨打客服电话")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_CALL dials at once without opening the dialer; it needs
                                // the CALL_PHONE permission, otherwise startActivity throws
                                // SecurityException. From API 23 it is asked for first, and the
                                // call is placed once it is granted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, CODE_FOR_CALL_PHONE);
                                    return;
                                }
                                // The same number string is repeated in
                                // onRequestPermissionsResult; the two must be changed together.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // first. A denial does nothing.
        if (requestCode == CODE_FOR_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000")));
        }
    }
}
