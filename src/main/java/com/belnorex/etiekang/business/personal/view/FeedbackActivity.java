/*
 * Lets the user type feedback and submit it. onCreate binds the views, sets the title and installs
 * a filter that rejects inserted text containing characters in certain symbol ranges. On submit,
 * empty text only shows a prompt. Otherwise the text is put into an AdviceBeforeBean and sent as a
 * JSON tree. Success clears the field and shows a toast; any error shows a generic toast.
 */
package com.belnorex.etiekang.business.personal.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.personal.model.AdviceBeforeBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * 意见反馈
 */

public class FeedbackActivity extends AppCompatActivity {


    private static final String TAG = "FeedbackActivity";
    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private static InputFilter emojiFilter = new InputFilter() {

        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * One static array is shared by every instance. setFilters replaces any filters the field
     * already had, such as a length limit from the layout.
     */
    public static InputFilter[] emojiFilters = new InputFilter[]{emojiFilter};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitletxt.setText("提交反馈");
        etFeedback.setFilters(emojiFilters);
    }

    @OnClick({R.id.ll_title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                super.onBackPressed();
                break;
            case R.id.btn_submit:
                //成功或失败提示信息
                AdviceBeforeBean args = new AdviceBeforeBean();
                // isEmpty is true only for zero length, so whitespace-only feedback is still
                // submitted.
                if (TextUtils.isEmpty(etFeedback.getText())) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    args.setContent(etFeedback.getText().toString());
                    Observable<Object> fromNetwrok = Api.getDefault().submitAdvice(new Gson().toJsonTree(args)).compose(RxHelper.<Object>handleResult());
                    RxRetrofitCache.load(this, "submitAdvice", 36000L, fromNetwrok, false).
                            subscribe(new RxSubscribe<Object>(this, "正在请求数据") {

                                @Override
                                protected void _onNext(Object response) {
                                    Log.e(TAG, "feedback success");
                                    // The field is cleared only on success, so after a failure the
                                    // text stays for another try.
                                    etFeedback.setText("");
                                    Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                protected void _onCompleted() {

                                }

                                @Override
                                protected void _onError(String message) {
                                    // The server's message is ignored; the user always sees the
                                    // same generic text on failure.
                                    Toast.makeText(FeedbackActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                                    Log.e(TAG, "feedback fail");
                                }
                            });
                }
                break;
        }
    }

}
