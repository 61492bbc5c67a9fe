/*
 * Links a third-party login account to a phone number and registers it. The user requests an SMS
 * code, which starts a 30-second countdown on the get-code button. The user then enters the code
 * and a password, and Next checks the code with the server. If the code passes, a profile dialog
 * collects gender, birth date and skin type, which a bottom picker sheet sets. Starting from that
 * dialog sends the registration with the hashed password, the third-party identity from the intent
 * and the current location. A third-party login follows, and its success stores the user fields in
 * SPManager and opens MainActivity.
 */
package com.belnorex.etiekang.business.loginregister.view.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.base.BaseActivity;
import com.belnorex.common.manager.SPManager;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.common.utils.ImageLoader;
import com.belnorex.common.utils.MD5Utils;
import com.belnorex.common.utils.NetWorkUtil;
import com.belnorex.etiekang.MainActivity;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.loginregister.models.RegisterCheckCode;
import com.belnorex.etiekang.business.loginregister.models.RegisterPersonInformationBeforeBean;
import com.belnorex.etiekang.business.loginregister.models.RegisterPostMessage;
import com.belnorex.etiekang.business.loginregister.models.ThirdLoginAfterBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdRegistAfterBean;
import com.belnorex.etiekang.business.loginregister.models.ThirdRegisterBean;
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
 * 绑定手机号
 */

public class PhoneBindingActivity extends BaseActivity {


    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.et_phonebinding_getcode)
    TextView etPhonebindingGetcode;
    @Bind(R.id.btn_phonebinding_next)
    Button btnPhonebindingNext;
    @Bind(R.id.view_bg1)
    View view_bg;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.iv_phonebinding_img)
    SimpleDraweeView ivPhonebindingImg;
    @Bind(R.id.et_phonebinding_phone)
    EditText etPhonebindingPhone;
    @Bind(R.id.et_phonebinding_verificationcode)
    EditText etPhonebindingVerificationcode;
    @Bind(R.id.rl_phonebinding_getcode)
    RelativeLayout rlPhonebindingGetcode;
    @Bind(R.id.et_phonebinding_psd)
    EditText etPhonebindingPsd;
    @Bind(R.id.iv_phonebinding_eye)
    ImageView iv_phonebinding_eye;
    @Bind(R.id.tv_phonebinding_name)
    TextView tv_phonebinding_name;
    /**
     * A 30-second countdown that ticks once per second; a get-code click starts it before the
     * request is sent.
     */
    private TimeCount time;
    /**
     * ph, code and psd are read from the form on a get-code or Next click and kept for the later
     * registration call, which the profile dialog triggers.
     */
    private String ph;
    private String code;
    private String psd;

    private AlertDialog ad;                     //完善资料dialog
    private ImageView ivDialogPftinfoMale;          //性别图标
    private ImageView ivDialogPftinfoFemale;                 //性别图标
    private TextView tv_dialog_pftinfo_date;        //出生日期
    private TextView tv_dialog_pftinfo_skin;        //皮肤类型
    private int mYear;
    private int mMonth;
    private int mDay;
    private String str_skin = "不清楚";            //用户皮肤类型
    /**
     * Skin type as a 1-based code that follows the picker list order, so the picker index is
     * int_skin - 1; str_skin holds the matching label.
     */
    private int int_skin = 1;               //用户皮肤类型
    private int genter = 2;                  //用户性别，1表示男，2表示女
    /**
     * Set by DataUtil.getTime from a "year-month-day" string each time the profile dialog opens
     * and each time a date is picked.
     */
    private String BirthDate;//出生日期
    private GetLocation gl;
    /**
     * Fallback coordinates that are sent when the location callback never runs.
     */
    private String longi = "120.15";
    private String lati = "30.28";
    private boolean isPasswordVisible = false;


    /**
     * openid, type, screenname and profile_image_url come from the launching intent and pass
     * unchanged into the registration and login requests.
     */
    private String openid;//第三方id
    private int type;//三方登陆类型
    private String screenname;//昵称
    private String profile_image_url;//头像地址
    private AlertDialog ad_Skin;                  //皮肤类型选择dialog
    private TextView tv_textpicker_cancle;//选择肤质取消按钮
    private TextView tv_textpicker_sure;//选择肤质确定按钮
    /**
     * Picker inside the skin sheet, created again on each call to dialogtextpicker.
     */
    PickerView text_picker;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, since bind looks up every field's view
        // in it.
        setContentView(R.layout.activity_phone_binding);
        ButterKnife.bind(this);
        tvTitletxt.setText("绑定手机号");
        // Caps password entry through MaxLengthWatcher with a limit of 12; Next separately
        // requires at least 6 characters.
        etPhonebindingPsd.addTextChangedListener(new MaxLengthWatcher(this, 12, etPhonebindingPsd));
        time = new TimeCount(30000, 1000);
        // Expects the intent extras to carry type, openid, screenname and profile_image_url; the
        // name and avatar are shown only when they are non-empty.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        openid = bundle.getString("openid");
        screenname = bundle.getString("screenname");
        profile_image_url = bundle.getString("profile_image_url");
        if (!TextUtils.isEmpty(screenname)) {
            tv_phonebinding_name.setText(screenname);
        }
        if (!TextUtils.isEmpty(profile_image_url)) {
            ImageLoader.getInstance().loadImage(ivPhonebindingImg, profile_image_url);

        }
        // Today's date becomes the default birth date and the date picker's starting point;
        // Calendar.MONTH counts from 0, so display adds 1 (0 for January shows as 1).
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Location is requested only while a network is available; otherwise longi and lati keep
        // their defaults.
        if (NetWorkUtil.isNetWork(this)) {
            //定位
            gl = new GetLocation(new GetLocationListener(this, new ModifyLocationListener() {
                @Override
                public void modifyUI() throws Exception {
                    Log.e("纬度：", gl.getLatityde());
                    Log.e("经度：", gl.getlongitude());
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

    @OnClick({R.id.ll_title_back, R.id.rl_phonebinding_getcode, R.id.btn_phonebinding_next, R.id.iv_phonebinding_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                //返回
                onBackPressed();
                break;
            case R.id.rl_phonebinding_getcode:
                //获取验证码
                ph = etPhonebindingPhone.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (isMobileNO(ph)) {
                        // The countdown starts before the request, so it runs even when sending
                        // the code fails.
                        time.start();
                        PhoneBindPostMessage(ph);
                    }
                } else {
                    showToast("请填写手机号码");
                }
                break;
            case R.id.iv_phonebinding_eye:
                //密码隐藏或展示
                if (isPasswordVisible) {
                    iv_phonebinding_eye.setImageResource(R.mipmap.eye_active);
                    etPhonebindingPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPhonebindingPsd.requestFocus();
                    // Moves the cursor to the trimmed text length after the transformation change;
                    // trailing spaces leave the cursor before them.
                    etPhonebindingPsd.setSelection(etPhonebindingPsd.getText().toString().trim().length());
                    isPasswordVisible = false;
                } else {
                    iv_phonebinding_eye.setImageResource(R.mipmap.eye);
                    etPhonebindingPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPhonebindingPsd.requestFocus();
                    etPhonebindingPsd.setSelection(etPhonebindingPsd.getText().toString().trim().length());
                    isPasswordVisible = true;
                }
                break;
            case R.id.btn_phonebinding_next:
                //下一步
                hideSoftInput(etPhonebindingPsd);
                ph = etPhonebindingPhone.getText().toString();
                code = etPhonebindingVerificationcode.getText().toString();
                psd = etPhonebindingPsd.getText().toString();
                if (!TextUtils.isEmpty(ph)) {
                    if (!TextUtils.isEmpty(code)) {
                        if (isCodeNO(code)) {
                            if (!TextUtils.isEmpty(psd)) {
                                if (psd.length()>5) {
                                    // The profile dialog opens only after the server accepts this
                                    // phone and code pair.
                                    CheckCode(ph, code);
                                }else {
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
        }
    }


    /**
     * 完善资料弹窗
     */
    public AlertDialog dialogPerfectInfo() {
        // Every call inflates a fresh layout and reassigns the date, skin and gender view fields,
        // so the shared onClickListener always works on the dialog shown last.
        RelativeLayout dateTimeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.dialog_perfect_info, null);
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
        // Resets the shown date and BirthDate to today on every opening, discarding a date picked
        // in an earlier dialog.
        tv_dialog_pftinfo_date.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        BirthDate = DataUtil.getTime(mYear + "-" + (mMonth + 1) + "-" + mDay);
        llDialogPftinfoback.setOnClickListener(onClickListener);
        rlDialogPftinfoFemale.setOnClickListener(onClickListener);
        rlDialogPftinfoMale.setOnClickListener(onClickListener);
        rlDialogPftinfoBirth.setOnClickListener(onClickListener);
        rlDialogPftinfoSkin.setOnClickListener(onClickListener);
        btnStartexprience.setOnClickListener(onClickListener);
        ad = new AlertDialog.Builder(this, R.style.DialogTransparent).setView(dateTimeLayout).show();
        ad.getWindow().setBackgroundDrawableResource(R.color.transparent);
        ad.setCanceledOnTouchOutside(true);
        // view_bg is made visible before this dialog opens, and any dismissal (back, outside touch
        // or close) hides it again.
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                view_bg.setVisibility(View.GONE);
            }
        });
        return ad;
    }

    /**
     * 皮肤选择器弹窗
     */
    public void dialogtextpicker() {
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.view_pickertext, null);
        text_picker = (PickerView) dateTimeLayout.findViewById(R.id.text_picker);
        tv_textpicker_sure = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_sure);
        tv_textpicker_cancle = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_cancle);
        tv_textpicker_cancle.setOnClickListener(onClickListener);
        tv_textpicker_sure.setOnClickListener(onClickListener);
        // The order of the list must match the int_skin codes in onSelect (index 0 is code 1
        // through index 4 is code 5), because setSelected below uses int_skin - 1.
        List<String> data = new ArrayList<String>();
        data.add("不清楚");
        data.add("干性");
        data.add("油性");
        data.add("混合");
        data.add("敏感性");
        text_picker.setData(data);
        text_picker.setSelected(int_skin - 1);
        // dialog
        Config.dialog = new Dialog(this, R.style.dialog_bottom);
        Config.dialog.setContentView(dateTimeLayout);
        Window dialogWindow = Config.dialog.getWindow();
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom);
        // textpicker点击事件
        // 取消
        tv_textpicker_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Config.dialog.dismiss();
            }
        });
        // 确定
        tv_textpicker_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tv_dialog_pftinfo_skin.setText(str_skin);
                Config.dialog.dismiss();
            }
        });
        // Runs when the picker selection changes, so str_skin and int_skin follow the latest
        // selection even if the sheet is then cancelled; only the profile label waits for confirm.
        // For example, the third entry gives int_skin 3.
        text_picker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                str_skin = text;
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
                    default:
                        break;
                }
            }
        });
        Config.dialog.show();
    }

    /**
     * 日期选择弹窗
     */
    public void showDatePickerDialog() {
        // Opens at today's date taken from initView (not at the last pick). The picked month is
        // 0-based and gets 1 added before it is shown and converted.
        DatePickerDialog dpd = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                tv_dialog_pftinfo_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                BirthDate = DataUtil.getTime(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
            // 设置初始日期
        }, mYear, mMonth, mDay);
        // Sets the latest selectable day to now, so a future birth date cannot be picked.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    //_________________________________________--定义按键监听--________________________________________________

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_dialog_pftinfoback:
                    //关闭
                    ad.dismiss();
                    view_bg.setVisibility(View.GONE);
                    break;
                case R.id.rl_dialog_pftinfo_female:
                    // Gender codes: 1 is male and 2 is female. The icon pair is swapped so that
                    // only the chosen one looks selected.
                    genter = 2;
                    ivDialogPftinfoFemale.setImageResource(R.drawable.female_choose);
                    ivDialogPftinfoMale.setImageResource(R.drawable.male_unchoose);
                    break;
                case R.id.rl_dialog_pftinfo_male:
                    genter = 1;
                    ivDialogPftinfoFemale.setImageResource(R.drawable.female_unchoose);
                    ivDialogPftinfoMale.setImageResource(R.drawable.male_choose);
                    break;
                case R.id.rl_dialog_pftinfo_birth:
                    showDatePickerDialog();
                    break;
                case R.id.rl_dialog_pftinfo_skin:
                    dialogtextpicker();
                    break;
                // 开始注册
                case R.id.btn_startexprience:
                    // Sends ph and psd as last read from the form, with the gender, birth date,
                    // skin code and coordinates chosen since.
                    StartRegister(ph, psd, genter, BirthDate, int_skin, longi, lati);
                    break;
                // 选择肤质
                case R.id.tv_textpicker_sure:
                    tv_dialog_pftinfo_skin.setText(str_skin);
                    ad_Skin.dismiss();
                    break;
                case R.id.tv_textpicker_cancle:
                    ad_Skin.dismiss();
                    break;

            }
        }
    };


    //________________________________-------Retrofit+RxJava网络请求-------__________________________________
    private void PhoneBindPostMessage(String ph) {
        // Serialises the phone into a JSON tree and posts it. Every error shows the same
        // already-registered toast, and the server message goes only to the log.
        RegisterPostMessage registerPostMessage = new RegisterPostMessage(ph);
        JsonElement j = new Gson().toJsonTree(registerPostMessage);
        Observable<Object> observable = Api.getDefault().RegisterPostMessage(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "PhoneBindPostMessage", 36000L, observable, false)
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
                        Toast.makeText(PhoneBindingActivity.this, "该手机已被注册", Toast.LENGTH_LONG).show();
                        Log.e("message", message + "");
                    }
                });
    }

    public void CheckCode(String ph, String code) {
        // Sends the phone and code as JSON. Success dims the screen with view_bg and opens the
        // profile dialog; any error is reported as a wrong code.
        RegisterCheckCode registerCheckCode = new RegisterCheckCode(ph, code);
        JsonElement j = new Gson().toJsonTree(registerCheckCode);
        Observable<Object> observable = Api.getDefault().RegisterCheckCode(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "CheckCode", 36000L, observable, false)
                .subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(Object benefits) {
                        view_bg.setVisibility(View.VISIBLE);
                        dialogPerfectInfo();
                    }


                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Log.e("message", message + "");
                        showToast("验证码不正确");
                    }
                });
    }

    //完善信息
    private void StartRegister(String ph, String pas, Integer sex, String born, Integer sk, String longi, String lati) {
        // The password is sent only as its MD5 hash, together with the third-party identity and
        // avatar taken from the intent.
        RegisterPersonInformationBeforeBean registerPersonInformationBeforeBean = new RegisterPersonInformationBeforeBean(ph, MD5Utils.md5(pas), sex, born, sk, longi, lati, type, openid, profile_image_url, screenname);
        JsonElement j = new Gson().toJsonTree(registerPersonInformationBeforeBean);
        ThirdRegister(j);
    }

    //第三方注册
    private void ThirdRegister(JsonElement j) {
        // A successful registration goes straight on to ThirdLogin, which stores the session and
        // leaves the screen; a failure shows a generic server toast.
        Observable<ThirdRegistAfterBean> observable = Api.getDefault().Register(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "Register", 36000L, observable, false)
                .subscribe(new RxSubscribe<ThirdRegistAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(ThirdRegistAfterBean benefits) {
                        ThirdLogin();
                        showToast("注册成功");

                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(PhoneBindingActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", message + "");
                    }
                });
    }


    /**
     * Accepts exactly 4 digits. For example, "12a4" fails at the 'a' with the numeric-code toast,
     * and "123" fails the length test with the 4-digit toast.
     */
    private boolean isCodeNO(String code) {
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
     * 验证手机格式
     */
    private boolean isMobileNO(String mobiles) {
        boolean isTel = true;
        // 判断手机号码是否是11位
        if (mobiles.length() == 11) {
            for (int i = 0; i < mobiles.length(); i++) {
                char c = mobiles.charAt(i);
                if (Character.isDigit(c)) {
                } else {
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
     * Drives the get-code button: the button is not clickable while the timer ticks and becomes
     * clickable again at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        //计时过程，显示效果
        public void onTick(long millisUntilFinished) {
            rlPhonebindingGetcode.setClickable(false);
            // Integer division truncates, so 29800 ms left shows 29 seconds.
            etPhonebindingGetcode.setText(millisUntilFinished / 1000 + "秒后重发");
            rlPhonebindingGetcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(
                    R.drawable.bg_getcode_checked));

        }

        @Override
        //计时完成以后，结束效果
        public void onFinish() {
            etPhonebindingGetcode.setText("重新获取");
            rlPhonebindingGetcode.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(
                    R.drawable.bg_getcode));
            rlPhonebindingGetcode.setClickable(true);

        }
    }


    /**
     * Logs in with the third-party type and openid plus the device token saved in SPManager, which
     * is an empty string when none is stored.
     */
    private void ThirdLogin() {
        ThirdRegisterBean thirdRegisterBean = new ThirdRegisterBean(type, openid, SPManager.getString(MyApplication.getContext(), "deviceToken", ""), 1);
        JsonElement j = new Gson().toJsonTree(thirdRegisterBean);
        Observable<ThirdLoginAfterBean> observable = Api.getDefault().ThirdLogin(j)
                .compose(RxHelper.handleResult());
        RxRetrofitCache.load(this, "ThirdRegister", 36000L, observable, false)
                .subscribe(new RxSubscribe<ThirdLoginAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(ThirdLoginAfterBean benefits) {

                        // Only result 200 saves the token, avatar, nickname and cover, raises the
                        // isRefresh flag and replaces this screen with MainActivity. Any other
                        // result leaves the screen open with no message.
                        if (benefits.result == 200) {
                            SPManager.saveString(MyApplication.getContext(), "userToken", benefits.userInform.userToken);
                            SPManager.saveString(MyApplication.getContext(), "userHead", benefits.userInform.head);
                            SPManager.saveString(MyApplication.getContext(), "userNick", benefits.userInform.nick);
                            SPManager.saveString(MyApplication.getContext(), "userCover", benefits.userInform.cover);
                            SPManager.saveBoolean(MyApplication.getContext(), "isRefresh",true);
                            startActivity(MainActivity.class);
                            finish();
                        }


                    }


                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(PhoneBindingActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", message + "");
                    }
                });
    }

}
