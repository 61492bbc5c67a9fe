/*
 * Converts and compares date strings and epoch times with SimpleDateFormat patterns in the default
 * time zone. getOffsetDays turns two "yyyy-MM-dd HH:mm:ss" strings into a rounded-up relative
 * label, getdaxiaoDays compares two day strings, and the remaining methods format milliseconds or
 * second strings, or parse a day into epoch seconds. Each method builds its own formatter on every
 * call, so no formatter state is shared between calls. Most parse failures are printed and become
 * a fallback value instead of an exception; timeStamp2Date1 is the exception, because its number
 * conversion can throw.
 */
package com.belnorex.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期操作类
 */

public class DataUtil {
    /**
     * 获取两个日期之间的差
     *
     * @param nowDay 现在时间
     * @param oldDay 过去时间
     * @return 例如 "1天前"、"刚刚"；参数为空或解析失败时返回 "0"
     */
    public static String getOffsetDays(String nowDay, String oldDay) {
        // Stays "0" when either argument is null or parsing throws, since the catch only prints
        // the trace.
        String data = "0";
        if (nowDay != null && oldDay != null) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = df.parse(nowDay);
                Date d2 = df.parse(oldDay);
                // Splits the millisecond difference into whole days, remaining hours and remaining
                // minutes; the integer divisions drop the seconds.
                long diff = d1.getTime() - d2.getTime();
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                //不够一天按照一天计算
                if (days != 0) {
                    // Any leftover hour or minute rounds the day count up: 1 day 3 hours becomes
                    // days 2 and hours 0, giving "2天前".
                    if (hours != 0 || minutes != 0) {
                        days = days + 1;
                        hours = 0;
                        minutes = 0;
                    }
                } else {
                    //不够1小时按照1小时计算 有余数加1
                    if (hours != 0) {
                        // Within a day, leftover minutes round the hours up: 2 hours 5 minutes
                        // gives "3小时前", while 2 hours 0 minutes stays "2小时前".
                        if (minutes != 0) {
                            hours = hours + 1;
                            minutes = 0;
                        }
                    } else {
                        //当不够一分钟 按一分钟算
                        if (minutes == 0) {
                            // A difference under one minute, including exactly zero, becomes
                            // "1分钟前", so a zero minute count never reaches the label here.
                            minutes = 1;
                        }

                        // Minutes are negative only when oldDay is later than nowDay by one to 59
                        // minutes; zeroing them leaves every part empty, so the result is "刚刚".
                        if (minutes < 0) {
                            minutes = 0;
                        }
                    }


                }

                String daysString;
                String hoursString;
                String minutesString;

                // After the rounding above, at most one of the three counts is nonzero, so the
                // label holds a single unit.
                if (days == 0) {
                    daysString = "";
                } else {
                    daysString = days + "天";
                }

                if (hours == 0) {
                    hoursString = "";
                } else {
                    hoursString = hours + "小时";
                }

                if (minutes == 0) {
                    minutesString = "";
                } else {
                    minutesString = minutes + "分钟";
                }

                String s = daysString + hoursString + minutesString;

                // Empty only when every count ended at zero; otherwise "前" is appended to mark the
                // time as past.
                if (s.equals("")) {
                    s = "刚刚";
                } else {
                    s = s + "前";
                }

                data = s;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            data = "0";
        }

        return data;
    }
    /**
	 * @param nowDay新时间
	 * @param oldDay旧时间
	 * @return boolean true 大于或等于
	 */
	public static boolean getdaxiaoDays(String nowDay, String oldDay) {
		// Compares by day only, so two times on the same date give true; null input or a parse
		// failure gives false.
		boolean data = false;
		if (nowDay != null && oldDay != null) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d1 = df.parse(nowDay);
				Date d2 = df.parse(oldDay);
				long diff = d1.getTime() - d2.getTime();

				if (diff >= 0) {
					data = true;
				} else {
					data = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return data;
	}
    /**
     * 获取时间串
     * @param currentTime 需要转化的时间
     * @param format 转化的格式 例如："yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String getTimeByCurrentTime(long currentTime, String format){
        // The caller's pattern formats the milliseconds in the default time zone; an invalid
        // pattern makes the constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateStr = sdf.format(new Date(currentTime));
        return dateStr;
    }

    /**
     * Returns the date's epoch seconds as text, e.g. 1500000000000 ms becomes "1500000000"; returns
     * null if parsing fails.
     */
    public static String getTime(String user_time) {
        // Parses the day as midnight in the default time zone and divides the milliseconds by
        // 1000; a ParseException leaves null.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 系统时间转换当前的时间串
     * @param currentTime 需要转化的时间
     * @return
     */
    public static String getTimeByCurrentTime(long currentTime){
        String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        String dateStr = sdf.format(new Date(currentTime));
        return dateStr;
    }

    /**
     * 获取时间串日期部分
     * @param currentTime　需要转化的时间
     * @return
     */
    public static String getDataByCurrentTime(long currentTime){
        // The pattern ends with a space, so the returned date string also ends with one.
        String DATE_PATTERN = "yyyy-MM-dd ";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        String dateStr = sdf.format(new Date(currentTime));
        return dateStr;
    }

    /**
     * 将秒数转化为时间串
     * @param seconds
     * @param format  需要转化成自定义格式的样式 例如："yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String timeStamp2Date1(String seconds,String format) {
        // Null, empty, or the literal text "null" all yield an empty string instead of a date.
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        // Appending "000" turns seconds into milliseconds as text, e.g. "1500000000" becomes
        // 1500000000000; a non-numeric string throws NumberFormatException here.
        Long last = Long.valueOf(seconds+"000");
        return sdf.format(new Date(last));
    }

}
