/*
 * Runs the change-phone screen: the user enters a new number, taps the code button to have a code
 * sent, then enters the four-digit code and submits. The code button checks for an eleven-digit
 * number, starts a sixty-second TimeCount that locks the button and shows the seconds left, and
 * posts the number. The submit button checks both fields and posts them for checking, and a passed
 * check returns the number to the caller and closes. The fields ph and code hold the latest input
 * values, and time holds the countdown so onDestroy can stop it.
 */
package com.belnorex.etiekang.business.personal.view;

import android.content.Intent;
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
import com.belnorex.etiekang.business.personal.model.ChangePhoneCheckCode;
import com.belnorex.etiekang.business.personal.model.ChangePhonePostMessage;

import rx.Observable;

/**
 * 获取验证码的界面
 */
public class PhoneChangeActivity extends BaseActivity {

    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.view_phone_bg)
    View viewPhoneBg;
    @Bind(R.id.et_phone_change)
    EditText etPhoneChange;
    @Bind(R.id.et_phchange_verificationcode)
    EditText etPhchangeVerificationcode;
    @Bind(R.id.rl_phchange_getcode)
    RelativeLayout rlPhchangeGetcode;
    @Bind(R.id.btn_phone_change)
    Button btnPhoneChange;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.et_phchange_getcode)
    TextView etPhchangeGetcode;
    /**
     * Null until the first code request, and each request replaces it with a new timer.
     */
    private TimeCount time;
    private String ph;
    private String code;

    @Override
    public void initView() {
        setContentView(R.layout.activity_phone_change);
        // Binding must follow setContentView, because the binder looks up every bound id in the
        // inflated layout and fails on a missing one.
        ButterKnife.bind(this);
        tvTitletxt.setText("修改手机号");

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_phchange_getcode, R.id.btn_phone_change, R.id.ll_title_back})
    public void onClick(View view) {
        // All three clickable views reach this one handler, and the view id picks the action.
        switch (view.getId()) {
            //获取验证码
            case R.id.rl_phchange_getcode:
                ph = etPhoneChange.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (isMobileNO(ph)) {
                        // The timer runs for sixty seconds and ticks once a second. It starts
                        // before the request is posted, so the button is locked whatever the
                        // request's outcome.
                        time = new TimeCount(60000, 1000);
                        time.start();
                        PhPostMessage(ph);
                    }
                } else {
                    showToast("请填写手机号码");
                }
                break;
            //点击下一步
            case R.id.btn_phone_change:
                // The keyboard is hidden first, so it closes even when the checks below stop the
                // submit.
                hideSoftInput(etPhchangeVerificationcode);
                ph = etPhoneChange.getText().toString();
                code = etPhchangeVerificationcode.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (!TextUtils.isEmpty(code)) {
                        // isCodeNO shows its own message when it fails, so this branch needs no
                        // else.
                        if (isCodeNO(code)) {
                            PhCheckCode(ph, code);
                        }
                    } else {
                        showToast("请填写验证码");
                    }
                } else {
                    showToast("请填写手机号码");
                }
                break;
            //返回按钮
            case R.id.ll_title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 获取验证码Post
     */
    private void PhPostMessage(String ph) {

        // The request object becomes a Gson JSON tree for the Api call. The call's result then
        // passes through RxHelper.handleResult before RxRetrofitCache.load wraps it.
        ChangePhonePostMessage changePhonePostMessage = new ChangePhonePostMessage(ph);
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(changePhonePostMessage);
        Observable<Object> fromNetwrok = Api.getDefault().ChangePhonePostMessage(element)
                .compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(PhoneChangeActivity.this, "PhPostMessage", 36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<Object>(PhoneChangeActivity.this, "正在请求数据") {
                    @Override
                    protected void _onNext(Object benefits) {
                        showToast("验证码发送成功");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // The failure itself is shown: the server's refusal, or why it could not
                        // be reached.
                        Toast.makeText(PhoneChangeActivity.this, message, Toast.LENGTH_LONG).show();
                        Log.e("message", message + "");
                    }
                });


    }

    /**
     * 验证码验证post
     */
    public void PhCheckCode(String ph, String code) {

        ChangePhoneCheckCode changePhoneCheckCode = new ChangePhoneCheckCode(ph, code);
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(changePhoneCheckCode);
        Observable<Object> fromNetwrok = Api.getDefault().ChangePhoneCheckCode(element)
                .compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(PhoneChangeActivity.this, "PhCheckCode", 36000L, fromNetwrok, false)
                .subscribe(new RxSubscribe<Object>(PhoneChangeActivity.this, "正在请求数据") {
                    @Override
                    protected void _onNext(Object result) {
                        Toast.makeText(PhoneChangeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Only a passed check hands the new number back to the caller.
                        setResult(RESULT_OK, new Intent().putExtra("phone_return", ph));
                        // finish runs only after setResult, so the caller receives the number when
                        // the screen closes.
                        finish();
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Log.e("message", message + "");
                        // On failure the screen stays open and no result is set.
                        showToast("验证码不正确");
                    }
                });


    }

    /**
     * 验证码位数是否正确
     */
    private boolean isCodeNO(String code) {
        // The code must be exactly four characters, each one a digit. For example, "1234" passes,
        // "12a4" fails with the digits-only message, and "123" fails with the length message.
        if (code.length() == 4) {
            for (int i = 0; i < code.length(); i++) {
                char c = code.charAt(i);
                if (!Character.isDigit(c)) {
                    showToast("请输入数字验证码");
                    return false;
                }
            }
            return true;
        } else {
            showToast("请输入4位验证码！");
            return false;
        }


    }

    /**
     * 手机号位数是否正确
     */
    private boolean isMobileNO(String mobiles) {
        // Only a wrong length shows a message. An eleven-character string with any non-digit
        // returns false without one, so the code button then does nothing visible.
        // Character.isDigit also accepts digits from non-Latin scripts.
        if (mobiles.length() == 11) {
            for (int i = 0; i < mobiles.length(); i++) {
                char c = mobiles.charAt(i);
                if (!Character.isDigit(c)) {
                    return false;
                }
            }
            return true;
        } else {
            showToast("请输入11位手机号码");
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown changes this screen's views, so it stops with the screen.
        if (time != null) {
            time.cancel();
        }
    }

    //获取验证码60秒倒计时
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once the sixty seconds are up and restores the label, the normal background and
            // clickability, so a new code can be requested.
            etPhchangeGetcode.setText("重新获取");
            rlPhchangeGetcode.setBackgroundDrawable(PhoneChangeActivity.this.getApplicationContext().getResources()
                    .getDrawable(R.drawable.bg_getcode));
            rlPhchangeGetcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off again on every tick. The seconds shown come from
            // integer division, so 42500 ms left shows 42.
            rlPhchangeGetcode.setClickable(false);
            etPhchangeGetcode.setText((millisUntilFinished / 1000) + "秒后重发");
            rlPhchangeGetcode.setBackgroundDrawable(PhoneChangeActivity.this.getApplicationContext().getResources()
                    .getDrawable(R.drawable.bg_getcode_checked));
        }
    }

}
