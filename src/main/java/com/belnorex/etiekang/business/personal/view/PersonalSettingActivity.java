/*
 * Screen for viewing and editing a user profile of nickname, phone, gender, birthday and skin
 * type. initView loads the layout, binds the views and seeds the date picker with today's date.
 * initData fills the form either from a cached server request or, after a save in this process,
 * from values SPManager stored at that save; the static REQUEST_NUMBER picks between them. The
 * dialogs and the phone change screen update the form and the gender and sk codes, and save writes
 * everything locally and then sends it to the server.
 */
package com.belnorex.etiekang.business.personal.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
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
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.personal.model.PersonalInfoAfterBean;
import com.belnorex.etiekang.business.personal.model.PersonalInfoBeforeBean;
import com.belnorex.etiekang.view.PickerView;
import com.umeng.socialize.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class PersonalSettingActivity extends BaseActivity {
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.et_personalsetting_phonenumber)
    TextView etPersonalsettingPhonenumber;
    @Bind(R.id.rl_personalsetting_phonenumber)
    RelativeLayout rlPersonalsettingPhonenumber;
    @Bind(R.id.iv_personalsetting_gender)
    ImageView ivPersonalsettingGender;
    @Bind(R.id.rl_personalsetting_gender)
    RelativeLayout rlPersonalsettingGender;
    @Bind(R.id.et_personalsetting_birthday)
    TextView etPersonalsettingBirthday;
    @Bind(R.id.rl_personalsetting_birthday)
    RelativeLayout rlPersonalsettingBirthday;
    @Bind(R.id.et_personalsetting_skintype)
    TextView etPersonalsettingSkintype;
    @Bind(R.id.rl_personalsetting_skintype)
    RelativeLayout rlPersonalsettingSkintype;
    @Bind(R.id.tv_personalsetting_username)
    TextView tvPersonalsettingUsername;
    @Bind(R.id.btn_pelset_save)
    Button btnPelsetSave;
    @Bind(R.id.et_personalsetting_username)
    EditText etPersonalsettingUsername;

    /**
     * Gender dialog currently shown; the shared click listener dismisses it after a choice.
     */
    private AlertDialog ad;
    /**
     * Static, so it is shared by every instance in the process: 0 until the first save, then 1,
     * which makes later openings restore from local storage instead of fetching.
     */
    private static int REQUEST_NUMBER = 0;
    private Dialog ad_Skin;
    private TextView tv_textpicker_sure,tv_textpicker_cancle;
    PickerView text_picker;
    /**
     * Today's date from initView; the date picker always opens here, not at the shown birthday,
     * and the month is Calendar's 0-based month.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Text of the skin type last picked in the picker, starting from the shown one each time the
     * picker opens. The confirm button copies it into the skin type field.
     */
    private String str_skin="不清楚";
    /**
     * Codes sent on save: gender 0 means unset, 1 male, 2 female; sk 1 to 5 follows the order of
     * the skin type list, from "不清楚" as 1 to "敏感性" as 5.
     */
    private int gender=0,sk=1;
    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_setting);
        ButterKnife.bind(this);
        tvTitletxt.setText("个人设置");
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initData() {
        // Any value other than 0 or 1 fills nothing.
        switch (REQUEST_NUMBER){
            case 0:
                getPelInfo();
                break;
            case 1:
                etPersonalsettingUsername.setText(SPManager.getString(MyApplication.getContext(),"userNick",""));
                etPersonalsettingPhonenumber.setText(SPManager.getString(MyApplication.getContext(),"userPhone",""));
                // A stored 0 or any code other than 1 or 2 leaves both the icon and gender
                // unchanged.
                int sex = SPManager.getInt(MyApplication.getContext(),"userSex",0);
                switch (sex){
                    case 1:
                        ivPersonalsettingGender.setImageResource(R.drawable.male);
                        gender=1;
                        break;
                    case 2:
                        ivPersonalsettingGender.setImageResource(R.drawable.female);
                        gender=2;
                        break;
                }
                etPersonalsettingBirthday.setText(SPManager.getString(MyApplication.getContext(),"userBorn",""));
                // The stored value is the display text, not the code; for example "油性" is index 2,
                // giving sk 3, while empty or unknown text gives -1 + 1 = 0.
                etPersonalsettingSkintype.setText(SPManager.getString(MyApplication.getContext(),"userSk",""));
                // The next save sends sk, so it follows the restored skin type text.
                sk = Arrays.asList("不清楚", "干性", "油性", "混合", "敏感性").indexOf(etPersonalsettingSkintype.getText().toString()) + 1;
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used to start PhoneChangeActivity; data is read only on
        // RESULT_OK, and only the phone text changes.
        switch (requestCode){
            case 1:
                if (resultCode==RESULT_OK){
                    String phonenum=  data.getStringExtra("phone_return");
                    etPersonalsettingPhonenumber.setText(phonenum);
                }

                break;
        }
    }
    @OnClick({R.id.rl_personalsetting_phonenumber, R.id.rl_personalsetting_gender, R.id.rl_personalsetting_birthday
            ,R.id.rl_personalsetting_skintype,R.id.btn_pelset_save,R.id.ll_title_back,R.id.ll_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_personalsetting_phonenumber:
                Intent intent=new Intent(this,PhoneChangeActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.rl_personalsetting_gender:
                dialogPersonalSettingGender();
                break;
            case R.id.rl_personalsetting_birthday:
				showDatePickerDialog();
                break;
            case R.id.rl_personalsetting_skintype:
                dialogtextpicker();
                break;
            case R.id.btn_pelset_save:
                // Only the username is checked; empty phone, birthday or skin type still go to
                // pushPelInfo.
                if (TextUtils.isEmpty(etPersonalsettingUsername.getText())){
                    Toast.makeText(this,"用户名不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    pushPelInfo();
                }
                break;
            case R.id.ll_title_back:
                onBackPressed();
                break;
        }
    }
    /**
     * Marks the current gender with the chosen icon before showing; with gender 0 neither is
     * marked.
     */
    public AlertDialog dialogPersonalSettingGender() {
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.dialog_personalsetting_gender, null);
        dateTimeLayout.getBackground().setAlpha(0);
        LinearLayout lldialogpslstfemale = (LinearLayout) dateTimeLayout.findViewById(R.id.ll_dialog_personalsetting_female);
        ImageView imageViewfemale= (ImageView) dateTimeLayout.findViewById(R.id.iv_dialog_personalsetting_female);
        ImageView imageViewmale= (ImageView) dateTimeLayout.findViewById(R.id.iv_dialog_personalsetting_male);
        LinearLayout lldialogpslstmale = (LinearLayout) dateTimeLayout.findViewById(R.id.ll_dialog_personalsetting_male);
        switch (gender){
            case 1:
                imageViewmale.setImageResource(R.drawable.male_choose);
                break;
            case 2:
                imageViewfemale.setImageResource(R.drawable.female_choose);
                break;
        }
        lldialogpslstfemale.setOnClickListener(onClickListener);
        lldialogpslstmale.setOnClickListener(onClickListener);
        // Kept in ad so onClickListener can dismiss this exact dialog after a choice.
        ad = new AlertDialog.Builder(this, R.style.DialogTransparent).setView(dateTimeLayout).show();
        ad.setCanceledOnTouchOutside(true);
        return ad;
    }

    /**
     * Builds a bottom sheet picker over the five skin types, listed in the same order as the sk
     * codes so index sk-1 is the current type, e.g. sk 3 selects "油性".
     */
    public void dialogtextpicker() {
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.view_pickertext, null);
        text_picker = (PickerView)dateTimeLayout.findViewById(R.id.text_picker);
        tv_textpicker_sure= (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_sure);
        tv_textpicker_cancle= (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_cancle);
        List<String> data = new ArrayList<>();
        data.add("不清楚");
        data.add("干性");
        data.add("油性");
        data.add("混合");
        data.add("敏感性");
        text_picker.setData(data);
        text_picker.setSelected(sk-1);
        // Confirming without a scroll keeps the shown type, and cancel puts back the shown code.
        str_skin = etPersonalsettingSkintype.getText().toString();
        final int shownSk = sk;
        // The dialog lives in the static Config.dialog, and both buttons dismiss whatever that
        // field holds when clicked.
        Config.dialog = new Dialog(this, R.style.dialog_bottom);
        Config.dialog.setContentView(dateTimeLayout);
        Window dialogWindow = Config.dialog.getWindow();
        // Pins the sheet to the bottom edge and stretches it across the screen width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom);
        tv_textpicker_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes any sk change made by scrolling, since onSelect updates sk immediately.
                sk = shownSk;
                Config.dialog.dismiss();
            }
        });
        tv_textpicker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPersonalsettingSkintype.setText(str_skin);
                Config.dialog.dismiss();
            }
        });
        text_picker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Fires on each scroll stop; cancel restores sk. Only confirm updates the visible
                // text.
                str_skin=text;
                // Maps the picked text back to its code; text outside the five leaves sk as it
                // was.
                switch (text){
                    case "不清楚":
                        sk=1;
                        break;
                    case "干性":
                        sk=2;
                        break;
                    case "油性":
                        sk=3;
                        break;
                    case "混合":
                        sk=4;
                        break;
                    case "敏感性":
                        sk=5;
                        break;
                }
            }
        });
        Config.dialog.show();
    }
    /**
     * Opens a date picker whose choice only updates the birthday text; the value is converted when
     * saving.
     */
    public void showDatePickerDialog() {
        Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is 0-based, so one is added; parts are not zero-padded, e.g.
                        // year 2020, month 2, day 5 gives "2020-3-5".
                        etPersonalsettingBirthday.setText( year+"-" + (monthOfYear + 1)+"-"+dayOfMonth);
                    }
                },
                mYear,
                mMonth,
                mDay);
        DatePicker dp=dpd.getDatePicker();
        // Caps the picker at the current moment so a future birthday cannot be chosen.
        dp.setMaxDate(new Date().getTime());
        dpd.show();
    }

    /**
     * Handles the two gender rows: each sets the code sent on save, updates the form icon and
     * dismisses ad.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_dialog_personalsetting_female:
                    gender=2;
                    ivPersonalsettingGender.setImageResource(R.drawable.female);
                    ad.dismiss();
                    break;
                case R.id.ll_dialog_personalsetting_male:
                    gender=1;
                    ivPersonalsettingGender.setImageResource(R.drawable.male);
                    ad.dismiss();
                    break;
                case R.id.tv_textpicker_sure:
                    etPersonalsettingSkintype.setText(str_skin);
                    ad_Skin.dismiss();
                    break;
                case R.id.tv_textpicker_cancle:
                    ad_Skin.dismiss();
                    break;
            }
        }
    };
    /**
     * 用户信息获取！！！
     */
    private void getPelInfo() {
        // The request body is an empty JSON object, {}, as Gson serializes a plain Object.
        Observable<PersonalInfoAfterBean> fromNetwrok = Api.getDefault().GetPelInfo(new Gson().toJsonTree(new Object()))
                .compose(RxHelper.<PersonalInfoAfterBean>handleResult());
        // Results are cached under the key "getPelInfo" for 36000 s (10 hours).
        RxRetrofitCache.load(this, "getPelInfo", 3600L * 10, fromNetwrok,true).subscribe(new RxSubscribe<PersonalInfoAfterBean>(this, "正在请求数据") {
            @Override
            protected void _onNext(PersonalInfoAfterBean PersonlInfo) {
                String name = PersonlInfo.user.getNick();
                int sex = PersonlInfo.user.getSex();
                String born = PersonlInfo.user.getBorn();
                // Writes the field sk directly so later saves and the picker use the server's
                // code; setInfo only renders it.
                sk = PersonlInfo.user.getSk();
                String phone = PersonlInfo.user.getPhone();
                setInfo(name, phone, sex, born, sk);

            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(PersonalSettingActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }
    private void  pushPelInfo(){
        String nick=etPersonalsettingUsername.getText().toString();
        String phone=etPersonalsettingPhonenumber.getText().toString();
        int sex=gender;
        // The server gets the birthday converted by DataUtil.getTime, while local storage keeps
        // the displayed text so initData can show it unchanged.
        String born= DataUtil.getTime(etPersonalsettingBirthday.getText().toString());
        SPManager.saveString(MyApplication.getContext(),"userNick",nick);
        SPManager.saveString(MyApplication.getContext(),"userPhone",phone);
        SPManager.saveInt(MyApplication.getContext(),"userSex",sex);
        SPManager.saveString(MyApplication.getContext(),"userBorn",etPersonalsettingBirthday.getText().toString());
        SPManager.saveString(MyApplication.getContext(),"userSk",etPersonalsettingSkintype.getText().toString());
        // Set before the request runs, so later openings restore local values even if the push
        // fails.
        REQUEST_NUMBER=1;
        // sk is the field kept current by the picker, the server fetch or the local restore.
        PersonalInfoBeforeBean personalInfoBeforeBean=new PersonalInfoBeforeBean(nick,phone,sex,born,sk);
        JsonElement j = new Gson().toJsonTree(personalInfoBeforeBean);
        pushPelInfo(j);
    }
    /**
     * Sends the prepared JSON through the same cached load used for fetching, under the key
     * "pushPelInfo" for 36000 s; success only shows a toast.
     */
    private void pushPelInfo(JsonElement J){
        Observable<Object> fromNetwrok = Api.getDefault().PushPelInfo(J)
                .compose(RxHelper.<Object>handleResult());
        RxRetrofitCache.load(this, "pushPelInfo", 3600L * 10, fromNetwrok,true).subscribe(new RxSubscribe<Object>(this, "正在请求数据") {
            @Override
            protected void _onNext(Object pushPI) {
                Toast.makeText(PersonalSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(PersonalSettingActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                Log.e("message", "" + message);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }
    /**
     * Turns a Unix time in seconds into text by appending "000" to get milliseconds, e.g. "86400"
     * becomes 86400000 ms, which in UTC is 1970-01-02. Null, empty or the literal "null" give "",
     * a null or empty format falls back to yyyy-MM-dd, and non-numeric text makes Long.valueOf
     * throw NumberFormatException. SimpleDateFormat uses the device's default time zone.
     */
    public static String timeStamp2Date1(String seconds,String format) {
        if(seconds == null || seconds.isEmpty()||seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }
    /**
     * Renders server values into the form; an unknown sex or sk code leaves that view as it was.
     * The sk parameter hides the field of the same name.
     */
    private void setInfo(String nick, String phone, int sex, String born, int sk) {
        etPersonalsettingUsername.setText(nick);
        etPersonalsettingPhonenumber.setText(phone);
        switch (sex) {
            case 1:
                ivPersonalsettingGender.setImageResource(R.drawable.male);
                gender=1;
                break;
            case 2:
                ivPersonalsettingGender.setImageResource(R.drawable.female);
                gender=2;
                break;
        }
        // Unlike the date picker's output, this text is zero-padded, e.g. "2020-03-05".
        String birthday =timeStamp2Date1(born,"yyyy-MM-dd");
        etPersonalsettingBirthday.setText(birthday);
        switch (sk) {
            case 1:
                etPersonalsettingSkintype.setText("不清楚");
                break;
            case 2:
                etPersonalsettingSkintype.setText("干性");
                break;
            case 3:
                etPersonalsettingSkintype.setText("油性");
                break;
            case 4:
                etPersonalsettingSkintype.setText("混合");
                break;
            case 5:
                etPersonalsettingSkintype.setText("敏感性");
                break;
        }
    }
}
