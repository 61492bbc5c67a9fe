/*
 * Lets a user sign in either with an 11-digit phone number and password, or through QQ or WeChat
 * authorization via UMShareAPI, then stores the returned session data and opens MainActivity. A
 * phone login hashes the password with MD5, wraps it with the saved device token in a
 * LoginBeforeBean, and posts it through Api.Login. A third-party login first runs doOauthVerify;
 * umAuthListener then fetches the platform profile in LoginByThird, and ThirdLogin posts the
 * openid. The type field set in onClick and the profile fields set in LoginByThird are read later
 * by ThirdLogin, so they must be assigned in that order. Opening registration on API 23 and up
 * first requires coarse location permission.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.base.BaseActivity;
import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.MD5Utils;
import com.belnorex.etiekang.MainActivity;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.loginregister.models.LoginBeforeBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdLoginAfterBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdRegisterBean;
import com.belnorex.etiekang.business.loginregister.models.UserAfterBean;
import com.belnorex.etiekang.util.MaxLengthWatcher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.Map;

import rx.Observable;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_edit_phone)
    EditText etEditPhone;
    @Bind(R.id.et_edit_psd)
    EditText etEditPsd;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forgetpsd)
    TextView tvForgetpsd;
    @Bind(R.id.iv_qqlogin)
    ImageView ivQqlogin;
    @Bind(R.id.iv_wblogin)
    ImageView ivWblogin;
    @Bind(R.id.iv_wxlogin)
    ImageView ivWxlogin;
    @Bind(R.id.login_back)
    TextView login_back;


    /**
     * Raw text captured on the last login tap. StartLogin reads these fields instead of taking
     * parameters, so it is only meaningful after onClick has filled them.
     */
    private String ph, pas;
    private UMShareAPI mShareAPI = null;
    /**
     * Profile values from the last getPlatformInfo callback. ThirdLogin sends openid, and the
     * phone-binding path passes on every one of them except gender.
     */
    private String openid, screenname, profile_image_url, gender;
    /**
     * Request code that links requestPermissions in onClick to the check in
     * onRequestPermissionsResult.
     */
    private static final int CODE_FOR_ACCESS_COARSE_LOCATION = 1;

    /**
     * 2 QQ  3 微信  4 微博
     */
    private int type = 2;
    /**
     * Assigned only by the QQ and WeChat taps; the Weibo tap leaves it at its previous value.
     */
    private SHARE_MEDIA platform = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        // Must run after setContentView because it finds the views in the inflated layout; the
        // bound fields are null until this call.
        ButterKnife.bind(this);
        // The same instance is used by onClick, LoginByThird and onActivityResult, so
        // authorization and its result handling share one object.
        mShareAPI = UMShareAPI.get(this);
        // MaxLengthWatcher is attached to the password field with 12 as its length argument.
        etEditPsd.addTextChangedListener(new MaxLengthWatcher(this, 12, etEditPsd));
    }

    @Override
    public void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgetpsd, R.id.iv_qqlogin, R.id.iv_wblogin, R.id.iv_wxlogin,R.id.login_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                ph = etEditPhone.getText().toString();
                pas = etEditPsd.getText().toString();
                // For example, "13800000000" with "abc123" passes both checks and logs in. A
                // 10-digit number is stopped inside isMobileNO, which shows its own toast, and
                // "abc12" gets the six-character toast.
                if (isMobileNO(ph)) {
                    // A length above 5 means at least six characters; spaces count toward the
                    // length.
                    if (pas.length() > 5) {
                        StartLogin();

                    } else {
                        showToast("密码最少输入6位，请重新输入");


                    }
                }

                break;
            case R.id.tv_register:
                // checkSelfPermission and requestPermissions exist only from API 23, so older
                // devices open registration directly. When the permission is missing, registration
                // opens later from onRequestPermissionsResult instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                CODE_FOR_ACCESS_COARSE_LOCATION);
                    } else {
                        Intent intent = new Intent(this, RegisterActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_forgetpsd:
                startActivity(ForgetPsdVerificationActivity.class);
                break;
            case R.id.iv_qqlogin:
                // type and platform are stored before authorization starts because ThirdLogin
                // reads type only after two asynchronous callbacks have returned.
                type = 2;
                platform = SHARE_MEDIA.QQ;
                // 先授权，授权成功后再获取用户信息
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.iv_wblogin:
                // Only type changes here; no authorization starts.
                type = 4;
                showToast("test");
                break;
            case R.id.iv_wxlogin:
                type = 3;
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.login_back:
                onBackPressed();
                break;
        }
    }

    private void StartLogin() {
        if (!ph.equals("") && !pas.equals("")) {
            // Only the MD5 hash of the password is sent. The device token falls back to an empty
            // string when none is saved, and 1 is passed as the bean's last argument.
            LoginBeforeBean loginBeforeBean = new LoginBeforeBean(ph,
                    MD5Utils.md5(pas), SPManager.getString(MyApplication.getContext(), "deviceToken", ""), 1);
            // The bean becomes a Gson JsonElement because Api.Login takes a JSON tree.
            JsonElement j = new Gson().toJsonTree(loginBeforeBean);
            login(j);
        } else {
            Toast.makeText(this, "请填写手机号码和密码", Toast.LENGTH_SHORT).show();

        }
    }

    //登录请求
    private void login(JsonElement json) {
        // handleResult is composed onto the request observable. Nothing is sent until the
        // subscribe call below starts the chain that RxRetrofitCache.load returns for the key
        // "login".
        Observable<UserAfterBean> fromNetwrok =
                Api.getDefault().Login(json)
                        .compose(RxHelper.<UserAfterBean>handleResult());
        RxRetrofitCache.load(this, "login",
                36000L, fromNetwrok, true)
                .subscribe(new RxSubscribe<UserAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onError(String message) {
                        // Every error reaching this callback shows the same wrong-credentials
                        // toast; the detailed message goes only to the log.
                        Toast.makeText(LoginActivity.this, "用户名或者密码错误", Toast.LENGTH_LONG).show();
                        android.util.Log.e("message", message + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onNext(UserAfterBean benefits) {
                        // Saves the token, head, nick and cover under fixed keys and sets
                        // isRefresh. It then opens MainActivity and finishes, so Back does not
                        // return to this screen.
                        android.util.Log.e("benefits", benefits.userInform + "");
                        //token
                        SPManager.saveString(MyApplication.getContext(), "userToken", benefits.userInform.getUserToken());
                        // head
                        SPManager.saveString(MyApplication.getContext(), "userHead", benefits.userInform.getHead());
                        // nick
                        SPManager.saveString(MyApplication.getContext(), "userNick", benefits.userInform.getNick());
                        // cover
                        SPManager.saveString(MyApplication.getContext(), "userCover", benefits.userInform.getCover());

                        SPManager.saveBoolean(MyApplication.getContext(), "isRefresh", true);

                        startActivity(MainActivity.class);
                        finish();
                    }


                });


    }

    //第三方登录所需获取到的属性值
    private void LoginByThird(SHARE_MEDIA shareMedia) {
        // Runs only after authorization succeeds. onError and onCancel here do nothing, so
        // ThirdLogin is not reached on those paths.
        mShareAPI.getPlatformInfo(LoginActivity.this, shareMedia, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                android.util.Log.e("userdetailinfo", map.keySet() + "");

                // Any key the platform's map does not contain leaves the matching field null.
                openid = map.get("openid");
                screenname = map.get("screen_name");
                profile_image_url = map.get("profile_image_url");
                gender = map.get("gender");//性别
                // ThirdLogin reads the fields assigned just above, so it must be called after
                // them.
                ThirdLogin();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    //第三方登录
    private void ThirdLogin() {
        // type comes from the icon that was tapped and openid from the profile map; the device
        // token again falls back to an empty string.
        ThirdRegisterBean thirdRegisterBean = new ThirdRegisterBean(
                type, openid, SPManager.getString(MyApplication.getContext(), "deviceToken", ""), 1);
        JsonElement j = new Gson().toJsonTree(thirdRegisterBean);
        Observable<ThirdLoginAfterBean> fromNetwrok =
                Api.getDefault().ThirdLogin(j)
                        .compose(RxHelper.<ThirdLoginAfterBean>handleResult());
        RxRetrofitCache.load(this, "ThirdRegister",
                36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<ThirdLoginAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onError(String message) {
                        // Errors show a generic server-failure toast rather than a credentials
                        // message.
                        Toast.makeText(LoginActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        android.util.Log.e("message", message + "");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onNext(ThirdLoginAfterBean benefits) {
                        // Only a result of 200 counts as a completed login. Any other value goes
                        // to PhoneBindingActivity with type, openid, screenname and
                        // profile_image_url, and this activity stays open underneath.
                        if (benefits.result == 200) {

                            //token
                            SPManager.saveString(MyApplication.getContext(), "userToken", benefits.userInform.userToken);
                            // head
                            SPManager.saveString(MyApplication.getContext(), "userHead", benefits.userInform.head);
                            // nick
                            SPManager.saveString(MyApplication.getContext(), "userNick", benefits.userInform.nick);
                            // cover
                            SPManager.saveString(MyApplication.getContext(), "userCover", benefits.userInform.cover);
                            SPManager.saveBoolean(MyApplication.getContext(), "isRefresh", true);

                            startActivity(MainActivity.class);
                            finish();

                        } else {
                            // 未绑定手机号，跳转绑定页面
                            Bundle mBund = new Bundle();
                            mBund.putInt("type", type);
                            mBund.putString("openid", openid);
                            mBund.putString("screenname", screenname);
                            mBund.putString("profile_image_url", profile_image_url);
                            startActivity(PhoneBindingActivity.class, mBund);

                        }


                    }
                });
    }

    /**
     * Receives the outcome of doOauthVerify started in onClick. On success it requests the profile
     * only for QQ or WeChat; any other platform stops here after the success toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {


        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();

            Log.e("user info", "user info:" + data.keySet());
            if (shareMedia == SHARE_MEDIA.QQ) {
                LoginByThird(SHARE_MEDIA.QQ);
            } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                LoginByThird(SHARE_MEDIA.WEIXIN);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();

        }
    };


    /**
     * 授权结果需转交给UMShareAPI的onActivityResult处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // super runs first, then mShareAPI receives every result whatever its requestCode.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry is checked, which matches the single permission requested in
        // onClick. Empty arrays, which Android delivers when the request is interrupted, fall
        // through to the denial toast.
        if (requestCode == CODE_FOR_ACCESS_COARSE_LOCATION) {
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "未能获得定位许可，无法完成注册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 验证手机格式
     */
    private boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 characters that are all digits. "13800000000" returns true.
        // "1380000000" (10 characters) shows the toast and returns false. "1380000000a" returns
        // false without a toast. Character.isDigit also accepts digits from non-Latin scripts.
        boolean isTel = true;
        if (mobiles.length() == 11) {
            for (int i = 0; i < mobiles.length(); i++) {
                char c = mobiles.charAt(i);
                if (!Character.isDigit(c)) {
                    return false;
                }
            }
        } else {
            isTel = false;
            showToast("请输入11位手机号码");
        }
        return isTel;
    }
}
