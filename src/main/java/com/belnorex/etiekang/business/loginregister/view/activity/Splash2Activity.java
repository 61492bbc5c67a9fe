/*
 * Shows a splash screen that fades in over two seconds while comparing the installed version name
 * with the server's. Afterwards it routes to the guide screen on first launch or to MainActivity
 * on later launches. initView starts the version request and the animation together. When the
 * server reports a different version, isNeedUpdata stops the animation's end from routing, and
 * DialogUpVersionActivity opens instead. Returning from that dialog triggers a second onResume,
 * which performs the same routing.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.MainActivity;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.loginregister.models.PhoneTypeBean;
import com.belnorex.etiekang.business.loginregister.models.VersionBean;

import rx.Observable;

public class Splash2Activity extends Activity {

    LinearLayout llSplashMain;
    private String version;
    /**
     * Set only by a version mismatch. It keeps onAnimationEnd from routing, so routing waits for
     * the return from the update dialog.
     */
    private boolean isNeedUpdata = false;
    /**
     * Counts onResume calls. The first call follows onCreate, so a value above 1 means the
     * activity has come back to the foreground, for example after the update dialog closed.
     */
    private int resumeCount = 0;
    /**
     * Read from preferences with true passed as the default; it decides between GuideActivity and
     * MainActivity.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        llSplashMain = (LinearLayout) findViewById(R.id.ll_splash_main);
        initView();
    }

    public void initView() {

        isFirst = SPManager.getBoolean(this, "isFirst", true);
        version = getVersion();
        // The request and the two-second fade run at the same time; the subscriber and the
        // animation listener share isNeedUpdata.
        getNetVersion();

        // 淡入动画
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setAnimationListener(animationListener);
        aa.setDuration(2000);
        llSplashMain.startAnimation(aa);

    }

    private void getNetVersion() {
        PhoneTypeBean type = new PhoneTypeBean(2);
        Observable<VersionBean> fromNetwrok =
                Api.getDefault().getVersion(new Gson().toJsonTree(type))
                        .compose(RxHelper.<VersionBean>handleResult());
        RxRetrofitCache.load(this, "VersionInfo",
                36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<VersionBean>(this, "正在请求数据") {
                    @Override
                    protected void _onError(String message) {

                        Log.e("message", message + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onNext(VersionBean bean) {
                        Log.e("Version", "locationVersion===" + version);
                        Log.e("Version", "ServiceVersion===" + bean.version.getVersion());
                        // Version names are compared as plain strings, so any difference opens the
                        // dialog. Server "1.2.0" against installed "1.1.9" or "1.3.0" does so in
                        // both cases.
                        if (!bean.version.getVersion().equals(version)) {

                            // Set before startActivity so that the fade's end, if it has not fired
                            // yet, will not also route.
                            isNeedUpdata = true;
                            Intent intent = new Intent();
                            intent.setClass(Splash2Activity.this, DialogUpVersionActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_in_from_buttom, 0);
                        }
                    }
                });


    }

    /**
     * Returns the installed versionName, or a fixed placeholder string if the package lookup
     * throws NameNotFoundException.
     */
    private String getVersion() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "版本号未知";
        }

    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Routes only when no update is pending; otherwise the second onResume handles
            // routing.
            if (!isNeedUpdata) {
                if (isFirst) {
                    Intent intent = new Intent(Splash2Activity.this, GuideActivity.class);
                    startActivity(intent);
                    // Cleared after the guide starts so the next launch goes straight to
                    // MainActivity.
                    SPManager.saveBoolean(Splash2Activity.this, "isFirst", false);
                    finish();
                } else {
                    Intent intent = new Intent(Splash2Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Reloaded on every resume so the routing below uses the stored flag rather than the copy
        // read in initView.
        isFirst = SPManager.getBoolean(this, "isFirst", true);
        // 从更新对话框返回时直接跳转
        if (resumeCount > 1) {
            if (isFirst) {
                Intent intent = new Intent(Splash2Activity.this, GuideActivity.class);
                startActivity(intent);
                SPManager.saveBoolean(Splash2Activity.this, "isFirst", false);
                finish();
            } else {
                Intent intent = new Intent(Splash2Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }

    }
}
