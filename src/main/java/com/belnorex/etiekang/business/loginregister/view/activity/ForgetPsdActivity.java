/*
 * Lets a user set a new password for a phone number handed over by the previous screen. onCreate
 * binds the views, attaches a MaxLengthWatcher with limit 12 to the password field and reads the
 * phone extra. onClick toggles password visibility, validates and submits, or goes back. A valid
 * submit builds a ForgetPsdBean, sends it as JSON through Api's reset call loaded via
 * RxRetrofitCache, and opens LoginActivity on success.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belnorex.etiekang.business.loginregister.models.ForgetPsdBean;
import com.belnorex.etiekang.util.MaxLengthWatcher;

import rx.Observable;

public class ForgetPsdActivity extends BaseActivity {

    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.et_forget_psd)
    EditText etForgetPsd;
    @Bind(R.id.iv_forgetpsd_eye)
    ImageView ivForgetpsdEye;
    @Bind(R.id.btn_forgetpsd_finish)
    Button btnForgetpsdFinish;
    /**
     * Starts false and flips on each eye tap; it picks which branch of the toggle runs.
     */
    private boolean isPasswordVisible = false;
    /**
     * Phone number from the launching intent's phone extra; if it is empty or missing, submission
     * is blocked.
     */
    private String ph;
    private String psd;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Must run before the field accesses below, because the annotated fields stay null until
        // binding.
        ButterKnife.bind(this);
        tvTitletxt.setText("忘记密码");

        etForgetPsd.addTextChangedListener(new MaxLengthWatcher(this, 12, etForgetPsd));

        ph = getIntent().getExtras().getString("phone");
    }

    @OnClick({R.id.iv_forgetpsd_eye, R.id.btn_forgetpsd_finish, R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_forgetpsd_eye:
                // A shown password is masked again.
                if (isPasswordVisible) {
                    ivForgetpsdEye.setImageResource(R.mipmap.eye_active);
                    etForgetPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etForgetPsd.requestFocus();
                    // Moves the cursor to the end after the mask change, but uses the trimmed
                    // length: for "abc  " the cursor lands at 3, before the trailing spaces.
                    etForgetPsd.setSelection(etForgetPsd.getText().toString().trim().length());
                    isPasswordVisible = false;
                } else {
                    ivForgetpsdEye.setImageResource(R.mipmap.eye);
                    etForgetPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etForgetPsd.requestFocus();
                    etForgetPsd.setSelection(etForgetPsd.getText().toString().trim().length());
                    isPasswordVisible = true;
                }
                break;
            case R.id.btn_forgetpsd_finish:
                // Checks run in this order: empty password, then missing phone, then length. The
                // first failure shows its toast and nothing is sent.
                psd = etForgetPsd.getText().toString();
                if (!TextUtils.isEmpty(psd)) {
                    if (!TextUtils.isEmpty(ph)) {
                        // A length above 5 means six or more characters: "abc12" (5) is rejected
                        // and "abc123" (6) is sent. The untrimmed text is measured, so spaces
                        // count.
                        if (psd.length() > 5) {
                            ForgetPsdReset(ph, psd);
                        } else {
                            showToast("密码最少输入6位，请重新输入");
                        }
                    }else{
                        showToast("手机密码不正确，请到前一个页面重新输入");
                    }
                } else {
                    showToast("请输入密码");
                }
                break;
            case R.id.ll_title_back:
                onBackPressed();
                break;
        }
    }

    private void ForgetPsdReset(String ph, String pas) {
        ForgetPsdBean forgetPsdBean = new ForgetPsdBean(ph, pas);
        // Gson reads the bean's private ph and pas fields, so the request body is a JSON object
        // with exactly those two keys.
        JsonElement jsonElement = new Gson().toJsonTree(forgetPsdBean);

        Observable<Object> fromNetwrok = Api.getDefault().ForgetPsdReset(jsonElement).compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(this, "ForgetPsdReset", 36000, fromNetwrok, false).subscribe(new RxSubscribe<Object>(ForgetPsdActivity.this, "正在请求数据") {
            @Override
            protected void _onNext(Object benefits) {
                // Success shows a toast and starts LoginActivity; nothing in this method finishes
                // this activity.
                showToast("密码重置成功");
                startActivity(LoginActivity.class);
            }

            @Override
            protected void _onCompleted() {

            }

            @Override
            protected void _onError(String message) {
                // Failure shows a long toast with fixed text and logs the message; concatenating
                // with an empty string turns a null message into the text "null".
                Toast.makeText(ForgetPsdActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", message + "");
            }
        });
    }
}
