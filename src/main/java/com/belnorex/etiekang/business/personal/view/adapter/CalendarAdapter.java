package com.belnorex.etiekang.business.personal.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorex.common.adapter.ViewHolder;
import com.belnorex.etiekang.R;
import com.belnorex.etiekang.business.personal.model.MarkSkinCareRecordBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Month grid for the skin care record screen, weeks starting on Sunday: blank cells up to the
 * weekday of the 1st, then one cell per day. A day with records shows its number highlighted and
 * "start-end" of each record below it; today's number is bold when the shown month is the
 * current one.
 */
public class CalendarAdapter extends BaseAdapter {

    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_RECORD = Color.parseColor("#FF6F91");

    private Context mContext;
    /**
     * Number of blank cells before the 1st.
     */
    private int mFirstDayOffset;
    private int mDaysOfMonth;
    /**
     * Day of month to mark as today, or -1 when the shown month is not the current month.
     */
    private int mToday = -1;
    private ArrayList<MarkSkinCareRecordBean> mRecords;

    /**
     * @param jumpMonth months to move from year/month (0 shows that month)
     * @param jumpYear  years to move from year/month (0 shows that year)
     * @param year      year shown
     * @param month     month shown, 1 to 12
     * @param today     today's day of month
     * @param records   the shown month's records, matched to cells by day of month
     */
    public CalendarAdapter(Context context, Resources rs, int jumpMonth, int jumpYear, int year, int month,
                           int today, ArrayList<MarkSkinCareRecordBean> records) {
        mContext = context;
        mRecords = records;
        Calendar shown = Calendar.getInstance();
        shown.clear();
        shown.set(year + jumpYear, month - 1 + jumpMonth, 1);
        mFirstDayOffset = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        mDaysOfMonth = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) == shown.get(Calendar.YEAR) && now.get(Calendar.MONTH) == shown.get(Calendar.MONTH)) {
            mToday = today;
        }
    }

    @Override
    public int getCount() {
        return mFirstDayOffset + mDaysOfMonth;
    }

    /**
     * The day number of the cell as text, "" for a leading blank.
     */
    @Override
    public Object getItem(int position) {
        int day = position - mFirstDayOffset + 1;
        return day >= 1 ? String.valueOf(day) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, R.layout.item_calendar, position);
        TextView tvDay = holder.getView(R.id.tv_calendar_day);
        TextView tvTime = holder.getView(R.id.tv_calendar_time);
        int day = position - mFirstDayOffset + 1;
        String times = day >= 1 ? getRecordTimes(day) : "";
        tvDay.setText((String) getItem(position));
        tvDay.setTextColor(times.length() > 0 ? COLOR_RECORD : COLOR_DAY);
        tvDay.setTypeface(null, day == mToday ? Typeface.BOLD : Typeface.NORMAL);
        tvTime.setText(times);
        tvTime.setVisibility(times.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        return holder.getConvertView();
    }

    /**
     * "HH:mm-HH:mm" of each record on that day, one per line; "" when there is none. A record
     * without an end shows "HH:mm-".
     */
    private String getRecordTimes(int day) {
        StringBuilder sb = new StringBuilder();
        for (MarkSkinCareRecordBean record : mRecords) {
            if (record.getDay() == day) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(record.getStartTime()).append("-").append(record.getEndTime());
            }
        }
        return sb.toString();
    }
}
