/*
 * Shows one month of skin-care records as a calendar grid and a ring progress bar, with picker
 * dialogs to change the year or the month. initView must run before initData, because initData
 * writes into the text views that ButterKnife binds in initView; initData reads today's date and
 * fetches that month. Every fetch goes through getSkinCareRecord, whose result handler converts
 * the records with changeTime and getDataforList into day-and-time marks for CalendarAdapter and
 * redraws the grid. currentYear and currentMonth hold the shared selection: the pickers write them
 * while scrolling, their confirm buttons refetch with them, and their cancel buttons restore the
 * value shown on opening.
 */
package com.belnorex.etiekang.business.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnorex.common.Net.RxHelper;
import com.belnorex.common.Net.RxRetrofitCache;
import com.belnorex.common.Net.RxSubscribe;
import com.belnorex.common.base.BaseActivity;
import com.belnorex.common.utils.DataUtil;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.base.constant.EtkContstant;
import com.belnorex.etiekang.base.network.Api;
import com.belnorex.etiekang.business.personal.model.MarkSkinCareRecordBean;
import com.belnorex.etiekang.business.personal.model.SkinCareRecordBean;
import com.belnorex.etiekang.business.personal.model.SkinCareRecordBeforeBean;
import com.belnorex.etiekang.business.personal.model.SkinCareRecordListAfterBean;
import com.belnorex.etiekang.business.personal.view.adapter.CalendarAdapter;
import com.belnorex.etiekang.view.GridViewForSrcollView;
import com.belnorex.etiekang.view.PickerView;
import com.umeng.socialize.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

public class SkinCareRecordActivity extends BaseActivity {

    @Bind(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @Bind(R.id.tv_titletxt)
    TextView tvTitletxt;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.gv_skin_care_calendar)
    GridViewForSrcollView gvSkinCareCalendar;
    @Bind(R.id.rl_skin_care_year)
    RelativeLayout rlSkinCareYear;
    @Bind(R.id.rl_skin_care_month)
    RelativeLayout rlSkinCareMonth;
    @Bind(R.id.tv_skin_care_year)
    TextView tvSkinCareYear;
    @Bind(R.id.tv_skin_care_month)
    TextView tvSkinCareMonth;

    //圆环
    private RoundProgressBar mRoundProgressBar;

    private Context mContext;

    PickerView text_picker;
    private TextView tv_textpicker_select_data;
    private TextView tv_textpicker_sure;
    private TextView tv_textpicker_cancle;
    /**
     * Static, so the value outlives this activity instance; this class never writes either offset
     * and hands both to CalendarAdapter as they stand.
     */
    private static int jumpMonth = 0;      //月份偏移,默认为0（即显示当前月）
    private static int jumpYear = 0;       //年份偏移,默认为0(即当前年)
    /**
     * Selected year and month, set to today in setCurrentDay and then rewritten by the pickers.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private String SelectYear;
    private String SelectMonth;
    private CalendarAdapter adapter = null;
    /**
     * Today's date from setCurrentDay; of these three, only day_c reaches CalendarAdapter, passed
     * alongside whatever year and month are being shown.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    private int selectwhich = -1;

    //一个月的护肤记录
    private ArrayList<SkinCareRecordBean> dataList;
    private ArrayList<MarkSkinCareRecordBean> markSkinCareRecordBeanArrayList ;

    /**
     * Number of records in the last fetched month, passed to the ring as its progress value.
     */
    private int prograssValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_skin_care_record);
        ButterKnife.bind(this);
        tvTitletxt.setText("护肤记录");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

        //圆环
        mRoundProgressBar =(RoundProgressBar) findViewById(R.id.roundProgressBar1);
        //动态得到圆环显示的宽度,用于任意屏幕尺寸适配
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The radius scales with screen width: a display 1080 pixels wide gives 1080 / 4 + 20 =
        // 290.
        mRoundProgressBar.setmRadius(width / 4 + 20);
    }

    @Override
    public void initData() {
        //获取当前年月日
        setCurrentDay();
        //设置当前的年月日
        String year = currentYear + "  年";
        String month = currentMonth + "  月";
        tvSkinCareYear.setText(year);
        tvSkinCareMonth.setText(month);
        // Uses the fields setCurrentDay just filled, so the first screen shows the current month.
        getSkinCareRecord(currentYear, currentMonth);
    }

    /**
     * 显示当月护肤记录
     */

    public void initSkinCareData(final int McurrentYear, final int McurrentMonth, ArrayList<SkinCareRecordBean> list, int prograss) {

        // The ring restarts on every load, with the month's record count as the second argument
        // and 100 as the third; the finish callback does nothing.
        mRoundProgressBar.startCountDownTime(new RoundProgressBar.OnProgressFinishListener() {
                @Override
                public void progressFinished() {

                }
            }
            , prograss, 100);

        //根据年月获得护肤记录集合

        adapter = new CalendarAdapter(this, this.getResources(), jumpMonth, jumpYear, McurrentYear, McurrentMonth, day_c, changeTime(list));

        gvSkinCareCalendar.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * 设置当前的年,月,日
     */

    private void setCurrentDay() {
        Date date = new Date();
        // The format must give year, month and day as the first three '-'-separated fields, each
        // readable by parseInt; a leading zero is fine, since "03" parses to 3.
        SimpleDateFormat sdf = new SimpleDateFormat(EtkContstant.DATE_FORMAT, Locale.CHINA);
        currentDate = sdf.format(date); // 当期日期
        //得到当前的年
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        currentYear = Integer.parseInt(currentDate.split("-")[0]);
        //得到当前的月
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        currentMonth = Integer.parseInt(currentDate.split("-")[1]);
        //得到当前日期
        day_c = Integer.parseInt(currentDate.split("-")[2]);

    }


    @OnClick({R.id.ll_title_back, R.id.rl_skin_care_year, R.id.rl_skin_care_month})
    public void onClick(View view) {
        // Each case matches one of the three views that the view binder gives a click listener.
        switch (view.getId()) {
            case R.id.ll_title_back:
                onBackPressed();
                break;
            case R.id.rl_skin_care_year:
                dialogDatapicker();
                break;
            case R.id.rl_skin_care_month:
                dialogMonthpicker();
                break;
        }
    }


    /**
     * 选择月份的对话框
     */
    public void dialogMonthpicker() {
        View dateTimeLayout = getLayoutInflater().inflate(R.layout.dialog_skin_care_select_data, null);
        text_picker = (PickerView) dateTimeLayout.findViewById(R.id.text_picker);
        tv_textpicker_select_data = (TextView) dateTimeLayout.findViewById(R.id.tv_skin_cate_select_data);
        tv_textpicker_sure = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_sure);
        tv_textpicker_cancle = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_cancle);
        tv_textpicker_select_data.setText("请选择月份");
        final int shownMonth = currentMonth;
        tv_textpicker_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentMonth = shownMonth;
                // Dismisses through the static Config.dialog, which every opening of a picker
                // replaces, so this closes the most recently shown picker.
                Config.dialog.dismiss();
            }
        });
        tv_textpicker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads currentMonth as last written by onSelect. If the picker was never
                // scrolled, it keeps the month the picker opened on.
                String month = currentMonth + "  月";
                tvSkinCareMonth.setText(month);
                getSkinCareRecord(currentYear, currentMonth);
                Config.dialog.dismiss();
            }
        });

        // The entries run from "1" to "12", so the list index is month − 1:
        // setSelected(currentMonth - 1) with month 3 picks index 2, which holds "3".
        ArrayList<String> DataList = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            DataList.add(String.valueOf(i));
        }
        text_picker.setData(DataList);
        text_picker.setSelected(currentMonth - 1);
        // The confirm and cancel listeners reach the dialog only through this static field, so it
        // has to be assigned before show lets either button be tapped.
        Config.dialog = new Dialog(this, R.style.dialog_bottom);
        Config.dialog.setContentView(dateTimeLayout);
        Window dialogWindow = Config.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom); //修改动画样式

        text_picker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // currentMonth is written on every scroll, before the user confirms. Cancel puts
                // back the month shown before.
                currentMonth = Integer.valueOf(text);
            }
        });
        Config.dialog.show();
    }


    /**
     * 选择年份的对话框
     */

    public void dialogDatapicker() {
        selectwhich = 0;

        View dateTimeLayout = getLayoutInflater().inflate(R.layout.dialog_skin_care_select_data, null);
        text_picker = (PickerView) dateTimeLayout.findViewById(R.id.text_picker);
        tv_textpicker_select_data = (TextView) dateTimeLayout.findViewById(R.id.tv_skin_cate_select_data);
        tv_textpicker_sure = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_sure);
        tv_textpicker_cancle = (TextView) dateTimeLayout.findViewById(R.id.tv_textpicker_cancle);
        final int shownYear = currentYear;
        tv_textpicker_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentYear = shownYear;
                Config.dialog.dismiss();
            }
        });
        tv_textpicker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = currentYear + "  年";
                tvSkinCareYear.setText(year);
                // Confirming a year refetches with the month already selected, so the month row
                // keeps its label.
                getSkinCareRecord(currentYear, currentMonth);
                Config.dialog.dismiss();
            }
        });


        // Eleven entries from currentYear − 10 to currentYear, so index 10 is currentYear. Because
        // currentYear may already be an earlier pick, reopening after choosing the oldest year
        // lists ten years before that one.
        ArrayList<String> DataList = new ArrayList<String>();
        for (int i = currentYear - 10; i <= currentYear; i++) {
            DataList.add(String.valueOf(i));
        }
        text_picker.setData(DataList);
        text_picker.setSelected(10);
        Config.dialog = new Dialog(this, R.style.dialog_bottom);
        Config.dialog.setContentView(dateTimeLayout);
        Window dialogWindow = Config.dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        dialogWindow.setWindowAnimations(R.style.anim_slide_from_buttom); //修改动画样式

        text_picker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Like the month picker, this writes currentYear on scroll, and cancel puts back
                // the year shown before.
                currentYear = Integer.valueOf(text);

            }
        });
        Config.dialog.show();
    }


    /**
     * 获取护肤记录
     *
     * @param year
     * @param month
     */

    public void getSkinCareRecord(final Integer year, final Integer month) {
        // The year and month go into a request bean, which Gson turns into a JSON tree to pass as
        // the call's argument.
        SkinCareRecordBeforeBean skinCareRecordBeforeBean = new SkinCareRecordBeforeBean(year, month);
        Observable<SkinCareRecordListAfterBean> observable = Api.getDefault().getSkinCareRecordList(
                new Gson().toJsonTree(skinCareRecordBeforeBean)).compose(
                RxHelper.<SkinCareRecordListAfterBean>handleResult());
        // The cache key is "GetSkinRecordInfo" followed directly by the year digits and then the
        // month digits, so with four-digit years each year-month pair gets its own key.
        RxRetrofitCache.load(this, "GetSkinRecordInfo" + year + month, 36000L, observable, false)
                .subscribe(new RxSubscribe<SkinCareRecordListAfterBean>(this, "正在请求数据") {
                    @Override
                    protected void _onNext(SkinCareRecordListAfterBean benefits) {
                        prograssValue = benefits.getRecords().size();

                        dataList = new ArrayList<>();
                        for (int j = 0; j < benefits.getRecords().size(); j++) {
                            dataList.add(benefits.getRecords().get(j));
                        }

                        Log.e("size===>", "" + dataList.size());

                        // Uses the year and month this request was made with, not the current
                        // fields, so the grid matches the data it was fetched with even if the
                        // selection changed during loading.
                        initSkinCareData(year, month, dataList, prograssValue);

                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure there is only a toast and a log line; initSkinCareData is not
                        // called, so the grid and the ring keep the previous content.
                        Toast.makeText(SkinCareRecordActivity.this, "服务器开小差了", Toast.LENGTH_LONG).show();
                        Log.e("message", "" + message);
                    }

                });

    }


    //将list内的时间字符串解析成ArrayList<MarkSkinCareRecordBean>
    public ArrayList<MarkSkinCareRecordBean> changeTime(ArrayList<SkinCareRecordBean> List) {

        ArrayList<MarkSkinCareRecordBean> markSkinCareRecordBeanArrayList = new ArrayList<MarkSkinCareRecordBean>();

        for (int i = 0; i < List.size(); i++) {

            //开始日期
            String[] start__date_time = getDataforList(List.get(i).getCre(), true).split("-");
            // The third '-' field of the date part is taken as the day, so the formatted date must
            // run year-month-day.
            int day = Integer.valueOf(start__date_time[2]);

            //开始时间和结束时间
            String Datatime_start = getDataforList(List.get(i).getCre(), false);
            // Drops everything from the last colon onward, so a time of the form "hh:mm:ss"
            // becomes "hh:mm".
            String start_time = Datatime_start.substring(0, Datatime_start.lastIndexOf(":"));

            String Datatime_end = "";
            String end_time = "";
            // An empty end string means there is no end time; both end values stay empty and the
            // mark carries only a start time.
            if (List.get(i).getEnd().equals("")) {
                Datatime_end = "";
                end_time = "";
            } else {
                Datatime_end = getDataforList(List.get(i).getEnd(), false);
                end_time = Datatime_end.substring(0, Datatime_end.lastIndexOf(":"));
            }

            // The constructor takes its arguments in the order day, end time, start time.
            markSkinCareRecordBeanArrayList.add(new MarkSkinCareRecordBean(day, end_time, start_time));
        }

        return markSkinCareRecordBeanArrayList;
    }

    //解析时间戳(第二个参数，传入true即为只截取日期，false为只截取具体时间)
    public String getDataforList(String timevalue, Boolean isDate) {
        String time_string;
        // Cuts off the fractional part at the first dot, so "123.45" becomes "123" before
        // Long.parseLong, which would reject the dot.
        int dotIndex = timevalue.indexOf(".");
        if (dotIndex >= 0) {
            time_string = timevalue.substring(0, dotIndex);
        } else {
            time_string = timevalue;
        }
        // The whole-number value is multiplied by 1000 before formatting; Long.parseLong throws
        // NumberFormatException on an empty or non-numeric string.
        String Time = DataUtil.getTimeByCurrentTime(Long.parseLong(time_string) * 1000L);
        // The formatted text must hold a date and a time separated by a space, with the date in
        // arr[0] and the time in arr[1].
        String[] arr = Time.split(" ");
        String Data = arr[0];
        Time = arr[1];
        // isDate true returns the date part; false returns the time part.
        if (isDate) {
            Time = Data;
        }
        return Time;

    }
}
