/*
 * Runs the first step of password recovery: the user enters a phone number, asks the server to
 * send a verification code, then submits the phone and code for checking. onClick validates the
 * input locally and then calls ForgetPsdPostMessage or ForgetPsdCheckCode. Both send JSON bodies
 * through Api and report the result with toasts. TimeCount locks the get-code area for 30 seconds
 * after each accepted request. A successful check opens ForgetPsdActivity with the phone number
 * stored under the key "phone".
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.loginregister.models.RegisterCheckCode;
import com.belnorex.etiekang.business.loginregister.models.RegisterPostMessage;

import rx.Observable;

/**
 * 忘记密码第一个页面
 */

public class ForgetPsdVerificationActivity extends BaseActivity {
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.et_forget_psd_verification_phone)
    EditText etForgetPsdVerificationPhone;
    @Bind(R.id.et_forget_psd_verification_verificationcode)
    EditText etForgetPsdVerificationVerificationcode;
    @Bind(R.id.et_forget_psd_verification_getcode)
    TextView etForgetPsdVerificationGetcode;
    @Bind(R.id.rl_forget_psd_verification_getcode)
    RelativeLayout rlForgetPsdVerificationGetcode;
    @Bind(R.id.btn_forget_psd_verification_next)
    Button btnForgetPsdVerificationNext;
    private TimeCount time;      //倒计时类
    private boolean iscoderight = false;    //验证码是否正确的标记
    /**
     * ph and code are read again from the inputs on each relevant click, so they hold whatever was
     * typed at the last press.
     */
    private String ph;

    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd_verification);
        // Binding must come before the title is set, because the view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        tvTitletxt.setText("忘记密码");
        // This only builds the timer; the countdown starts when a valid phone number is submitted
        // for a code.
        time = new TimeCount(30000, 1000);//构造TimeCount对象,设置总时间为30s,间隔为1s

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Dispatches by view id. Each validation failure shows one toast and stops, so at most one
     * request goes out per click.
     */
    @OnClick({R.id.rl_forget_psd_verification_getcode, R.id.btn_forget_psd_verification_next, R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_forget_psd_verification_getcode:
                ph = etForgetPsdVerificationPhone.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    // A malformed number gets its message from isMobileNO itself, so this branch
                    // needs no else.
                    if (isMobileNO(ph)) {
                        // The countdown starts before the request is sent, so the get-code area
                        // stays locked for 30 seconds even if the request fails.
                        time.start();
                        ForgetPsdPostMessage(ph);//执行获取验证码的方法
                    }
                } else {
                    showToast("请填写手机号码");
                }
                break;
            case R.id.btn_forget_psd_verification_next:
                hideSoftInput(etForgetPsdVerificationVerificationcode);
                ph = etForgetPsdVerificationPhone.getText().toString();
                code = etForgetPsdVerificationVerificationcode.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (!TextUtils.isEmpty(code)) {
                        // isCodeNO shows its own message when the code is not four digits, and in
                        // that case nothing is sent.
                        if (isCodeNO(code)) {
                            ForgetPsdCheckCode(ph, code);//执行检测验证码的方法
                        }

                    } else {
                        showToast("请填写验证码");
                    }
                } else {
                    showToast("请填写手机号码");
                }

                break;
            case R.id.ll_title_back:
                onBackPressed();
                break;
            default:
                break;


        }
    }


    /**
     * 获取验证码
     */
    private void ForgetPsdPostMessage(String ph) {
        // Wraps the phone in RegisterPostMessage and turns it into a Gson JSON tree before sending
        // it. handleResult is applied before RxRetrofitCache loads the call under the key
        // ForgetPsdPostMessage, and the loading text is passed to RxSubscribe.
        RegisterPostMessage registerPostMessage = new RegisterPostMessage(ph);
        JsonElement json = new Gson().toJsonTree(registerPostMessage);
        Observable<Object> observable = Api.getDefault().ForgetPsdPostMessage(json).compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(this, "ForgetPsdPostMessage", 36000L, observable, false).subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                showToast("验证码发送成功");
            }

            @Override
            protected void _onCompleted() {

            }

            @Override
            protected void _onError(String message) {
                // Any error shows this same long toast; the error's own message is only logged.
                Toast.makeText(ForgetPsdVerificationActivity.this, "该手机还没有被注册", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }
        });
    }


    /**
     * 检测验证码
     */
    public void ForgetPsdCheckCode(String ph, String code) {
        // Follows the same request path as ForgetPsdPostMessage, but sends the phone and code in
        // RegisterCheckCode under the cache key ForgetPsdCheckCode. Only a success moves on to the
        // next screen.
        RegisterCheckCode registerCheckCode = new RegisterCheckCode(ph, code);
        JsonElement json = new Gson().toJsonTree(registerCheckCode);
        Observable<Object> observable = Api.getDefault().ForgetPsdCheckCode(json).compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(this, "ForgetPsdCheckCode", 36000L, observable,
                false).subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                Bundle bundle = new Bundle();      //把手机号传给下一个页面
                // Inside the callback, ph is this method's parameter, not the field, so it is the
                // number that was actually checked.
                bundle.putString("phone", ph);
                startActivity(ForgetPsdActivity.class, bundle);


            }

            @Override
            protected void _onCompleted() {

            }

            @Override
            protected void _onError(String message) {
                Log.e("message", "" + message);
                // A failure leaves the user on this screen with the inputs unchanged.
                showToast("验证码不正确");
            }
        });
    }

    /**
     * 验证手机号合理性
     */
    private boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits. "13812345678" returns true, "123" shows the length toast and
        // returns false, and "1381234567a" returns false at the letter without any toast.
        boolean flag = true;
        if (mobiles.length() == 11) {
            for (int i = 0; i < mobiles.length(); i++) {
                char c = mobiles.charAt(i);
                if (Character.isDigit(c)) {
                } else {
                    return false;
                }
            }
        } else {
            flag = false;
            showToast("请输入11位手机号码");
        }
        return flag;


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown changes this screen's views, so it stops with the screen.
        time.cancel();
    }

    /**
     * As an inner class it can change the activity's views directly; its constructor takes times
     * in milliseconds.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, background and clickability that onTick changed.
            etForgetPsdVerificationGetcode.setText("重新获取");
            rlForgetPsdVerificationGetcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.bg_getcode));
            rlForgetPsdVerificationGetcode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // This runs on every tick, so the area stays unclickable for the whole countdown.
            rlForgetPsdVerificationGetcode.setClickable(false);
            // Integer division drops the fraction, so 25400 ms left shows 25.
            etForgetPsdVerificationGetcode.setText(millisUntilFinished / 1000 + "秒后重发");
            rlForgetPsdVerificationGetcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.bg_getcode_checked));
        }
    }

    /**
     * Accepts exactly four digits. "1234" passes, "123" shows the length toast, and "12a4" shows
     * the digits-only toast. Each failure returns false after one toast.
     */
    private boolean isCodeNO(String code) {
        boolean flag = true;
        if (code.length() == 4) {
            for (int i = 0; i < code.length(); i++) {
                char c = code.charAt(i);
                if (Character.isDigit(c)) {
                } else {
                    showToast("请输入数字验证码");
                    return false;
                }
            }
        } else {
            flag = false;
            showToast("请输入4位验证码！");
        }
        return flag;
    }
}
