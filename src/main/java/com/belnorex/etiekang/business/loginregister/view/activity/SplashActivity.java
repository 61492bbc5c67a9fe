/*
 * Shows the splash layout fading in over two seconds while two network calls run: one reports a
 * request count, and one fetches the server's version string to compare with the installed
 * versionName. A mismatch sets isNeedUpdata and opens DialogUpVersionActivity. When the fade ends
 * and no mismatch has been recorded, first-run users go to GuideActivity and everyone else to
 * MainActivity. isNeedUpdata is shared by the version callback and the animation listener, so a
 * response that arrives after the fade ends can no longer stop that navigation. onResume counts
 * resumes, and any return to this screen goes straight to MainActivity.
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

/**
 * @Dec: 闪屏页
 */
public class SplashActivity extends Activity {

    LinearLayout llSplashMain;
    private String version; //当前本地版本号
    /**
     * Set only when the server version differs from the local one; the fade-end listener reads it
     * to hold the splash on the update dialog.
     */
    private boolean isNeedUpdata = false;
    /**
     * Number of onResume calls so far; the first is the splash's own start, so only later ones
     * count as returns.
     */
    private int count = 0;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        llSplashMain = (LinearLayout) findViewById(R.id.ll_splash_main);
        initView();
    }


    public void initView() {
        // Defaults to true, so a missing key is treated as a first launch.
        isFirst = SPManager.getBoolean(this, "isFirst", true);

        // Read before the version request starts, because its callback compares against this
        // field.
        version = getVersion();
        getNetVersion();
        sendRequestNums();
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setAnimationListener(animationListener);
        // The 2000 ms fade is the window in which a version mismatch can still suppress
        // navigation.
        aa.setDuration(2000);
        llSplashMain.startAnimation(aa);
    }


    /**
     * 上报请求次数
     */
    private void sendRequestNums() {
        // The response body is ignored; only failures are logged.
        Observable<Object> fromNetwrok = Api.getDefault().sendRequestNums().compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.<Object>load(SplashActivity.this, "sendRequestNums", 36000L, fromNetwrok, false).subscribe(new RxSubscribe<Object>(SplashActivity.this, "正在请求数据") {


            @Override
            protected void _onNext(Object bean) {

            }

            @Override
            protected void _onError(String message) {
                Log.e("message", message + "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    private void getNetVersion() {
        PhoneTypeBean type = new PhoneTypeBean(2);
        Observable<VersionBean> fromNetwrok = Api.getDefault().getVersion(new Gson().toJsonTree(type)).compose(RxHelper.<VersionBean>handleResult());
        RxRetrofitCache.load(SplashActivity.this, "VersionInfo", 36000L, fromNetwrok, false).subscribe(new RxSubscribe<VersionBean>(SplashActivity.this, "正在请求数据") {
            @Override
            protected void _onNext(VersionBean bean) {
                //判断本地版本号和后台是否一致
                Log.e("Version","locationVersion==="+version);
                Log.e("Version","ServiceVersion==="+bean.version.getVersion());
                // Plain string equality, e.g. local "1.0.1" against server "1.0.2" opens the
                // update dialog. If the local lookup failed, the placeholder never equals a server
                // value, so the dialog opens.
                if (!bean.version.getVersion().equals(version)) {
                    isNeedUpdata = true;
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, DialogUpVersionActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            protected void _onError(String message) {
                Log.e("message", message + "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    // 获取当前的版本号
    private String getVersion() {
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager pm = getPackageManager();
            // getPackageName()是当前应用的包名
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This placeholder can never match the server string, so a failed lookup counts as a
            // mismatch.
            versionName = "版本号未知";
        }
        return versionName;
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // With a mismatch nothing happens here; the update dialog is on screen, and returning
            // from it triggers onResume.
            if (!isNeedUpdata) {//如果不需要强制更新
                //判断是否第一次进应用，第一次进去引导页
                if (isFirst) {
                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                    startActivity(intent);
                    // The flag is cleared after the guide starts. The splash is not finished, so
                    // coming back from the guide hits onResume with count 2 and goes to
                    // MainActivity.
                    SPManager.saveBoolean(SplashActivity.this, "isFirst", false);
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash, so pressing back from MainActivity does not
                    // return here.
                    finish();
                }
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return to this screen (from the guide or the update dialog) moves on; the first
        // resume leaves the fade to decide.
        if (++count > 1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

            // Removes the splash from the back stack after forwarding.
            finish();
        }
    }

}
