/*
 * Drives phone sign-up in steps that share the activity's fields. The get-code button checks the
 * number and requests an SMS while a 30-second countdown locks the button. The next button
 * validates phone, code and password, then asks the server to check the code. A correct code opens
 * a profile dialog where gender, birth date and skin type are picked into fields, and its start
 * button submits the registration with an MD5 hash of the password. After registration succeeds,
 * the same phone and password are used to log in, the user data is saved to preferences and the
 * main screen opens.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.common.utils.MD5Utils;
import com.belnorex.common.utils.NetWorkUtil;
import com.belnorex.etiekang.MainActivity;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.loginregister.models.LoginBeforeBean;
import com.belnorex.etiekang.business.loginregister.models.RegisterCheckCode;
import com.belnorex.etiekang.business.loginregister.models.RegisterPersonInformationBeforeBean;
import com.belnorex.etiekang.business.loginregister.models.RegisterPostMessage;
import com.belnorex.etiekang.business.loginregister.models.ThirdRegistAfterBean;
import com.belnorex.etiekang.business.loginregister.models.UserAfterBean;
import com.belnorex.etiekang.util.MaxLengthWatcher;
import com.belnorex.etiekang.view.PickerView;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import map.GetLocation;
import map.GetLocationListener;
import map.ModifyLocationListener;

import rx.Observable;

/**
 * The fields ph and psd are filled only when the next button passes validation. The profile
 * dialog's start button and login read them again, so they must not change between those steps.
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.btn_register_next)
    Button btnRegisterNext;
    @Bind(R.id.et_register_getcode)
    TextView etRegisterGetcode;
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.rl_register_getcode)
    RelativeLayout rl_register_getcode;
    @Bind(R.id.view_bg)
    View view_bg;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    private AlertDialog ad;
    private TextView tv_dialog_pftinfo_date, tv_dialog_pftinfo_skin;
    /**
     * str_skin and int_skin start at the first picker option and its code 1, and the picker's
     * select listener keeps the two in step.
     */
    private String str_skin = "不清楚";
    private int int_skin = 1;
    /**
     * Gender code sent with the registration: 2 for female and 1 for male, as set by the profile
     * dialog. It starts as 2.
     */
    private int genter = 2;
    /**
     * Fallback coordinates, sent when no location fix arrives. The location callback overwrites
     * both as strings.
     */
    private String longi = "120.15";
    private String lati = "30.28";
    private GetLocation gl;
    PickerView text_picker;
    private TextView tv_textpicker_cancle, tv_textpicker_sure;
    /**
     * Countdown that locks the get-code button. It is created once in initView and restarted for
     * each request.
     */
    private TimeCount time;
    private String code;
    private String ph;
    private String psd;
    private AlertDialog ad_Skin;
    @Bind(R.id.et_register_phone)
    EditText etRegisterPhone;
    @Bind(R.id.et_register_verificationcode)
    EditText etRegisterVerificationcode;
    @Bind(R.id.et_register_psd)
    EditText etRegisterPsd;
    @Bind(R.id.iv_register_eye)
    ImageView iv_register_eye;
    /**
     * Birth date as converted by DataUtil.getTime. It is set when the profile dialog opens and
     * again whenever a date is picked.
     */
    private String BirthDate;
    /**
     * type, userId, headImg and nick are passed with the registration exactly as initialised here;
     * this class never changes them.
     */
    private int type = 1;
    private String userId = "";
    private String headImg = "";
    private String nick = "";
    private ImageView ivDialogPftinfoFemale;
    private ImageView ivDialogPftinfoMale;
    /**
     * Today's date, captured in initView. mMonth is zero-based, as Calendar returns it, so one is
     * added wherever the month is shown.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Whether the password is currently shown as plain text; only the eye button toggles it.
     */
    private boolean isPasswordVisible = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        this.tvTitletxt.setText("注册");
        // Attaches MaxLengthWatcher with a limit of 12 to the password field. The next button
        // separately requires more than 5 characters.
        etRegisterPsd.addTextChangedListener(new MaxLengthWatcher(RegisterActivity.this, 12, etRegisterPsd));
        // A total of 30000 ms with a 1000 ms step gives ticks showing about 29, 28 and so on down,
        // until onFinish restores the button.
        time = new TimeCount(30000, 1000);
        //当前日期的年月日
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Location is only requested when a network is available. Otherwise the default values in
        // longi and lati are what the registration sends.
        if (NetWorkUtil.isNetWork(this)) {
            //获取经纬度
            gl = new GetLocation(new GetLocationListener(RegisterActivity.this,
                    new ModifyLocationListener() {
                        @Override
                        public void modifyUI() throws Exception {
                            Log.e("纬度：", gl.getLatityde());
                            Log.e("经度：", gl.getlongitude());
                            // Both coordinates are overwritten from the fix, and updates are
                            // stopped once gl holds a location.
                            longi = gl.getlongitude();
                            lati = gl.getLatityde();
                            if (gl.getLocation() != null) {
                                gl.stopLocation();
                            }
                        }
                    }), this);
        } else {
            showToast("网络不可用，请检查网络");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all four bound views. The binder routes each click here, and the switch
     * picks the branch by view id.
     */
    @OnClick({R.id.rl_register_getcode, R.id.ll_title_back, R.id.iv_register_eye, R.id.btn_register_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_register_getcode:
                // Only non-empty numbers reach isMobileNO. It toasts on a wrong length, but
                // returns false silently for 11 characters that contain a non-digit.
                ph = etRegisterPhone.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (isMobileNO(ph)) {
                        // The countdown starts before the request is sent, so the button stays
                        // locked even if sending fails.
                        time.start();
                        PostMessage(ph);
                    }
                } else {
                    showToast("请填写手机号码");
                }
                break;
            case R.id.iv_register_eye:
                // When the password is visible, it is masked again with
                // PasswordTransformationMethod; when hidden, HideReturnsTransformationMethod shows
                // it as plain text. Either way, focus and the cursor move to the end of the
                // trimmed text: for 'abc12 ' the cursor lands after position 5.
                if (isPasswordVisible) {
                    iv_register_eye.setImageResource(R.mipmap.eye_active);
                    etRegisterPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etRegisterPsd.requestFocus();
                    etRegisterPsd.setSelection(etRegisterPsd.getText().toString().trim().length());
                    isPasswordVisible = false;
                } else {
                    iv_register_eye.setImageResource(R.mipmap.eye);                //设置显示密码
                    etRegisterPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etRegisterPsd.requestFocus();
                    etRegisterPsd.setSelection(etRegisterPsd.getText().toString().trim().length());
                    isPasswordVisible = true;
                }
                break;
            case R.id.btn_register_next:
                hideSoftInput(etRegisterPsd);
                // Phone, code and password are stored in fields because the profile dialog and
                // login read them later instead of reading the edit texts.
                ph = etRegisterPhone.getText().toString();
                code = etRegisterVerificationcode.getText().toString();
                psd = etRegisterPsd.getText().toString();
                // The checks run in order (phone, code, password), and only the first failure
                // shows a message. Here the phone is only checked for being non-empty, not for its
                // 11 digits; isCodeNO shows its own messages.
                if (!TextUtils.isEmpty(ph)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (isCodeNO(code)) {
                            if (!TextUtils.isEmpty(psd)) {
                                // A length above 5 means at least 6 characters. For example,
                                // '12345' is rejected, while '123456' goes on to the server code
                                // check.
                                if (psd.length() > 5) {
                                    CheckCode(ph, code);
                                } else {
                                    showToast("密码最少输入6位，请重新输入");
                                }

                            } else {
                                showToast("请填写密码");
                            }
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
        }
    }


    /**
     * 完善信息弹窗
     */
    public AlertDialog dialogPerfectInfo() {
        // Builds the profile dialog shown after a correct code. Its clickable rows and start
        // button all share onClickListener, which uses the views this method stores in fields.
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.dialog_perfect_info, null);
        dateTimeLayout.getBackground().setAlpha(0);//0~255透明度值
        LinearLayout llDialogPftinfoback = (LinearLayout) dateTimeLayout.findViewById(R.id.ll_dialog_pftinfoback);
        ivDialogPftinfoFemale = (ImageView) dateTimeLayout.findViewById(R.id.iv_dialog_pftinfo_female);
        RelativeLayout rlDialogPftinfoFemale = (RelativeLayout) dateTimeLayout.findViewById(R.id.rl_dialog_pftinfo_female);
        ivDialogPftinfoMale = (ImageView) dateTimeLayout.findViewById(R.id.iv_dialog_pftinfo_male);
        RelativeLayout rlDialogPftinfoMale = (RelativeLayout) dateTimeLayout.findViewById(R.id.rl_dialog_pftinfo_male);
        RelativeLayout rlDialogPftinfoBirth = (RelativeLayout) dateTimeLayout.findViewById(R.id.rl_dialog_pftinfo_birth);
        RelativeLayout rlDialogPftinfoSkin = (RelativeLayout) dateTimeLayout.findViewById(R.id.rl_dialog_pftinfo_skin);
        Button btnStartexprience = (Button) dateTimeLayout.findViewById(R.id.btn_startexprience);
        tv_dialog_pftinfo_date = (TextView) dateTimeLayout.findViewById(R.id.tv_dialog_pftinfo_date);
        tv_dialog_pftinfo_skin = (TextView) dateTimeLayout.findViewById(R.id.tv_dialog_pftinfo_skin);
        // Pre-fills today's date (an mMonth of 0 shows as month 1) and sets BirthDate to match.
        // Submitting without opening the date picker therefore still sends a date.
        tv_dialog_pftinfo_date.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        BirthDate = DataUtil.getTime(mYear + "-" + (mMonth + 1) + "-" + mDay);
        llDialogPftinfoback.setOnClickListener(onClickListener);
        rlDialogPftinfoFemale.setOnClickListener(onClickListener);
        rlDialogPftinfoMale.setOnClickListener(onClickListener);
        rlDialogPftinfoBirth.setOnClickListener(onClickListener);
        rlDialogPftinfoSkin.setOnClickListener(onClickListener);
        btnStartexprience.setOnClickListener(onClickListener);
        // ad is kept in a field so the close row in onClickListener can dismiss it.
        ad = new AlertDialog.Builder(this, R.style.DialogTransparent).setView(dateTimeLayout).show();
        ad.getWindow().setBackgroundDrawableResource(R.color.transparent);//背景透明
        ad.setCanceledOnTouchOutside(false);//点击屏幕其他地方时dialog不消失
        // Any dismissal hides the dimming view_bg that CheckCode made visible.
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                view_bg.setVisibility(View.GONE);
            }
        });
        return ad;
    }

    /**
     * Handles every row of the profile dialog. Each gender choice swaps both icons, so exactly one
     * appears selected.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_dialog_pftinfoback:                   //关闭弹窗
                    ad.dismiss();
                    view_bg.setVisibility(View.GONE);
                    break;
                case R.id.rl_dialog_pftinfo_female:                //女性
                    genter = 2;
                    ivDialogPftinfoFemale.setImageResource(R.drawable.female_choose);
                    ivDialogPftinfoMale.setImageResource(R.drawable.male_unchoose);
                    break;
                case R.id.rl_dialog_pftinfo_male:                   //男性
                    genter = 1;
                    ivDialogPftinfoFemale.setImageResource(R.drawable.female_unchoose);
                    ivDialogPftinfoMale.setImageResource(R.drawable.male_choose);
                    break;
                case R.id.rl_dialog_pftinfo_birth:                       //生日弹窗
                    showDatePickerDialog();
                    break;
                case R.id.rl_dialog_pftinfo_skin:                         //肤质寻找弹窗
                    dialogtextpicker();
                    break;
                case R.id.btn_startexprience:
                    // Submits using the ph and psd stored by the next button, plus the gender,
                    // date, skin code and coordinates as currently set. This branch does not
                    // dismiss the dialog.
                    StartRegister(ph, psd, genter, BirthDate, int_skin, longi, lati);
                    Log.e("StartRegister", ph + "-" + genter + "-" + BirthDate + "-" + int_skin + "-" + longi + "-" + lati);
                    break;
            }
        }
    };


    //获取肤质
    public void dialogtextpicker() {
        // Builds a bottom sheet for skin type. The order of the options matches the codes 1 to 5
        // in the select listener, so reordering one requires changing the other.
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.view_pickertext, null);
        text_picker = (PickerView) dateTimeLayout.findViewById(R.id.text_picker);
        tv_textpicker_sure = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_sure);
        tv_textpicker_cancle = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_cancle);
        List<String> data = new ArrayList<String>();
        data.add("不清楚");
        data.add("干性");
        data.add("油性");
        data.add("混合");
        data.add("敏感性");
        text_picker.setData(data);
        // int_skin runs from 1 to 5, so subtracting one gives the list index of the last chosen
        // option.
        text_picker.setSelected(int_skin - 1);//默认选中当前肤质
        //底部弹出的Dialog
        Config.dialog = new Dialog(this, R.style.dialog_bottom);
        Config.dialog.setContentView(dateTimeLayout);
        Window dialogWindow = Config.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom);
        tv_textpicker_cancle.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View view) {
                Config.dialog.dismiss();
            }
        });
        tv_textpicker_sure.setOnClickListener(new View.OnClickListener() {//确定按钮
            @Override
            public void onClick(View view) {
                // Only the label waits for confirmation. int_skin and str_skin were already
                // changed by the select listener, so cancelling after scrolling still keeps the
                // new choice for the registration.
                tv_dialog_pftinfo_skin.setText(str_skin);
                Config.dialog.dismiss();
            }
        });
        text_picker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str_skin = text;
                // Maps the label back to its code. A text not in the list would leave int_skin
                // unchanged, while str_skin still takes that text.
                switch (text) {
                    case "不清楚":
                        int_skin = 1;
                        break;
                    case "干性":
                        int_skin = 2;
                        break;
                    case "油性":
                        int_skin = 3;
                        break;
                    case "混合":
                        int_skin = 4;
                        break;
                    case "敏感性":
                        int_skin = 5;
                        break;
                }
            }
        });//选择监听
        Config.dialog.show();
    }

    /**
     * 显示日期选择对话框
     */
    public void showDatePickerDialog() {
        // Opens at today's date from initView, not at the last picked date.
        DatePickerDialog dpd = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        tv_dialog_pftinfo_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        // The shown text and BirthDate are both rebuilt with the month plus one,
                        // so they keep the same format as the initial values.
                        BirthDate = DataUtil.getTime(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                },
                mYear,// 传入年份
                mMonth,// 传入月份
                mDay// 传入天数
        );
        // Capping at the current time keeps birth dates from lying in the future.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    /**
     * 判断验证码是否合格
     */
    private boolean isCodeNO(String code) {
        // Exactly four digits pass. For example, '12a4' shows the digit message and '123' shows
        // the length message, and each returns false.
        boolean isCode = true;
        if (code.length() == 4) {
            for (int i = 0; i < code.length(); i++) {
                char c = code.charAt(i);
                if (!Character.isDigit(c)) {
                    showToast("请输入数字验证码");
                    return false;
                }
            }
        } else {
            isCode = false;
            showToast("请输入4位验证码！");
        }
        return isCode;
    }

    /**
     * 判断手机号是否合格
     */
    private boolean isMobileNO(String mobiles) {
        // Only checks for eleven characters that are all digits; it does not look at prefixes.
        boolean isTel = true;
        if (mobiles.length() == 11) {
            for (int i = 0; i < mobiles.length(); i++) {
                char c = mobiles.charAt(i);
                if (!Character.isDigit(c)) {
                    //判断是否为数字
                    return false;
                }
            }
        } else {
            isTel = false;
            showToast("请输入11位手机号码");
        }
        return isTel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown changes this screen's views, so it stops with the screen.
        time.cancel();
    }

    /**
     * Declared as an inner class so its callbacks can reach the activity's get-code views.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the full 30 s, restores the retry label, the normal background and
            // clickability.
            etRegisterGetcode.setText("重新获取");
            rl_register_getcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.bg_getcode));
            rl_register_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick keeps the button unclickable and shows the whole seconds left: 12400 ms
            // left gives 12.
            rl_register_getcode.setClickable(false);
            etRegisterGetcode.setText(millisUntilFinished / 1000 + "秒后重发");
            rl_register_getcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.bg_getcode_checked));

        }
    }

    /**
     * 发送短信验证码
     *
     * @param ph
     */
    private void PostMessage(String ph) {
        // Serialises the phone number to a JSON tree and sends it. Success only shows a toast; the
        // code itself is checked later by CheckCode.
        RegisterPostMessage registerPostMessage = new RegisterPostMessage(ph);
        JsonElement j = new Gson().toJsonTree(registerPostMessage);
        Observable<Object> fromNetwrok = Api.getDefault()
                .RegisterPostMessage(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "PostMessage", 3600 * 10, fromNetwrok, false)
                .subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(Object benefits) {
                        showToast("验证码发送成功");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // Every error here shows the same fixed message, and the actual error text
                        // only goes to the log.
                        Toast.makeText(RegisterActivity.this, "该手机已被注册", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                    }
                });
    }

    /**
     * 完成注册
     */
    private void StartRegister(String ph, String pas, Integer sex, String born, Integer sk, String longi, String lati) {
        // The password is hashed with MD5 before sending, and type, userId, headImg and nick go
        // along with their fixed values.
        RegisterPersonInformationBeforeBean registerPersonInformationBeforeBean = new RegisterPersonInformationBeforeBean(ph, MD5Utils.md5(pas), sex, born, sk, longi, lati, type, userId, headImg, nick);
        JsonElement j = new Gson().toJsonTree(registerPersonInformationBeforeBean);
        Register(j);
    }

    private void Register(JsonElement j) {
        Observable<ThirdRegistAfterBean> fromNetwrok = Api.getDefault()
                .Register(j)
                .compose(RxHelper.<ThirdRegistAfterBean>handleResult());
        RxRetrofitCache.load(this, "Register", 3600 * 10, fromNetwrok, false)
                .subscribe(new RxSubscribe<ThirdRegistAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(ThirdRegistAfterBean benefits) {
                        // Login starts right after the registration succeeds, reusing the ph and
                        // psd fields.
                        login();
                        showToast("注册成功");
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(RegisterActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                    }
                });
    }

    /**
     * 验证验证码是否正确
     * */
    public void CheckCode(String ph, String code) {
        RegisterCheckCode registerCheckCode = new RegisterCheckCode(ph, code);
        JsonElement j = new Gson().toJsonTree(registerCheckCode);
        Observable<Object> fromNetwrok = Api.getDefault()
                .RegisterCheckCode(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "CheckCode", 3600 * 10, fromNetwrok, false)
                .subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(Object benefits) {
                        // On a correct code, the background dim is shown before the dialog, and
                        // the dialog's dismiss listener hides it again.
                        view_bg.setVisibility(View.VISIBLE);
                        dialogPerfectInfo();
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Log.e("message", "" + message);

                        showToast("验证码不正确");
                    }
                });
    }

    private void login() {
        // Sends the same MD5 hash used at registration, the stored device token (or empty text if
        // none was saved) and client type 1.
        LoginBeforeBean loginBeforeBean = new LoginBeforeBean(ph,
                MD5Utils.md5(psd),
                SPManager.getString(MyApplication.getContext(), "deviceToken", ""),
                1);                    //客户端类型
        JsonElement j = new Gson().toJsonTree(loginBeforeBean);
        Observable<UserAfterBean> fromNetwrok = Api.getDefault()
                .Login(j)
                .compose(RxHelper.<UserAfterBean>handleResult());
        RxRetrofitCache.load(this, "login", 3600 * 10, fromNetwrok, true)
                .subscribe(new RxSubscribe<UserAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(UserAfterBean benefits) {
                        Log.e("benefits", "" + benefits.userInform);
                        // Saves the session data into preferences and sets isRefresh to true
                        // before opening the main screen.
                        SPManager.saveString(MyApplication.getContext(), "userToken", benefits.userInform.getUserToken());
                        SPManager.saveString(MyApplication.getContext(), "userHead", benefits.userInform.getHead());
                        SPManager.saveString(MyApplication.getContext(), "userNick", benefits.userInform.getNick());
                        SPManager.saveString(MyApplication.getContext(), "userCover", benefits.userInform.getCover());
                        SPManager.saveBoolean(MyApplication.getContext(), "isRefresh", true);
                        startActivity(MainActivity.class);
                        // Finishing removes the registration screen, so pressing back from the
                        // main screen does not return to it.
                        finish();
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(RegisterActivity.this, "用户名或者密码错误", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                    }
                });
    }

}
