/*
 * Produces and parses time strings, both yyyyMMddHHmmss text and two hexadecimal request
 * timestamps built from the current calendar fields. Every public method first passes its
 * arguments to PatchProxy.proxy together with the shared changeQuickRedirect field, and a non-null
 * result is returned in place of the method's own body. getCompactTimestamp hands off to
 * getReqTime when SdkConfig2 reports a retry count of 8; otherwise it packs each date field into
 * hex itself. parseTimestamp routes any failure through sneakyThrow, so parse errors propagate
 * unchecked.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Handed to each PatchProxy.proxy call below; this class only reads it and never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatMillis(long millis) {
        // A non-null patch result replaces the whole method; otherwise the instant is formatted in
        // the JVM default time zone, unlike the GMT+08 methods further down.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true,
                "0c7ff37612f8fef7ae40c9754747cc5c");
        if (result != null) {
            return (String) result.result;
        }
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(millis));
    }

    /**
     * 压缩时间戳：距本半年起点（1月1日或7月1日）的秒数，十六进制并补齐6位
     */
    public static String getReqTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "2e9098acb8f446a22d1b90cf3e1e404d");
        if (result != null) {
            return (String) result.result;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        int time;
        Calendar calendarTime = Calendar.getInstance();
        // set(year, month, day, h, m, s) leaves milliseconds untouched, so they are cleared here
        // to make the start exactly midnight; the current instant's milliseconds are then dropped
        // by the integer division.
        calendarTime.set(Calendar.MILLISECOND, 0);
        //上半年以1月1日为起点，下半年以7月1日为起点；起点当天不加一天
        if (month < 7) {
            //获取1月1日 0点0分0秒的日期时间
            calendarTime.set(year, Calendar.JANUARY, 1, 0, 0, 0);
            // Seconds since the half-year start plus one extra day. Example: 1 February 00:00:00
            // gives 31 × 86400 + 86400 = 2764800, which is hex 2a3000.
            time = (int) ((calendar.getTimeInMillis() - calendarTime.getTimeInMillis()) / 1000) + 60 * 60 * 24;
            if (month == 1 && day == 1) {
                // On 1 January itself the extra day is left out, so 00:00:10 yields 10, which is
                // padded to 00000a.
                time = (int) ((calendar.getTimeInMillis() - calendarTime.getTimeInMillis()) / 1000);
            }
        } else {
            //否则获取7月1日 0点0分0秒的日期时间
            calendarTime.set(year, Calendar.JULY, 1, 0, 0, 0);
            time = (int) ((calendar.getTimeInMillis() - calendarTime.getTimeInMillis()) / 1000) + 60 * 60 * 24;
            if (month == 7 && day == 1) {
                time = (int) ((calendar.getTimeInMillis() - calendarTime.getTimeInMillis()) / 1000);
            }
        }
        // A half year is at most 184 days, so even with the extra day the value stays below
        // 0xFFFFFF and the hex text never exceeds six characters; the loop only adds leading
        // zeros.
        String timeReq = Integer.toHexString(time);
        //补齐6位
        int reqLength = 6 - timeReq.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < reqLength; i++) {
            builder.append("0");
        }
        builder.append(timeReq);
        Logger2.log("getReqTime：" + builder.toString(), Logger2.logLevel);
        return builder.toString();
    }

    /**
     * 以十六进制拼接当前年、月、日、时、分、秒、毫秒的时间戳；配置值为8时改用压缩时间戳
     */
    public static String getCompactTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "e58dd8590929fe1ce22b0863acf441f1");
        if (result != null) {
            return (String) result.result;
        }
        int retryTime = SdkConfig2.getRetryCount();
        // A configured retry count of exactly 8 switches output to the six-character half-year
        // form.
        if (retryTime == 8) {
            return getReqTime();
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);
        // The year takes three hex digits for years 256–4095, e.g. 2024 becomes 7e8; the month is
        // never padded because 1–12 are always one hex digit (1–c).
        String yearStr = Integer.toHexString(year);
        String monthStr = Integer.toHexString(month);
        Logger2.log("年：" + monthStr.length(), Logger2.logLevel);
        String dayStr = Integer.toHexString(day);
        if (dayStr.length() < 2) {
            dayStr = "0" + dayStr;
        }
        String hourStr = Integer.toHexString(hour);
        if (hourStr.length() < 2) {
            hourStr = "0" + hourStr;
        }
        String minStr = Integer.toHexString(min);
        if (minStr.length() < 2) {
            minStr = "0" + minStr;
        }
        String secStr = Integer.toHexString(sec);
        if (secStr.length() < 2) {
            secStr = "0" + secStr;
        }
        String millisecondStr = Integer.toHexString(millisecond);
        // Milliseconds 0–999 fit in at most three hex digits, and these checks pad them to exactly
        // four.
        if (millisecondStr.length() == 1) {
            millisecondStr = "000" + millisecondStr;
        }
        if (millisecondStr.length() == 2) {
            millisecondStr = "00" + millisecondStr;
        }
        if (millisecondStr.length() == 3) {
            millisecondStr = "0" + millisecondStr;
        }

        // Example: 2024-03-05 14:07:09.250 gives 7e8, 3, 05, 0e, 07, 09, 00fa, concatenated as
        // 7e83050e070900fa, 16 characters.
        StringBuilder builder = new StringBuilder();
        builder.append(yearStr);
        builder.append(monthStr);
        builder.append(dayStr);
        builder.append(hourStr);
        builder.append(minStr);
        builder.append(secStr);
        builder.append(millisecondStr);
        Logger2.log("getReqTime：" + builder.toString(), Logger2.logLevel);
        return builder.toString();
    }

    public static String currentTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "b69782a02e66fd5d9deb973c7d6e343b");
        if (result != null) {
            return (String) result.result;
        }
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe;
        // the zone is fixed at GMT+08 regardless of device settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format.format(new Date());
    }

    public static long parseTimestamp(String timestamp) {
        try {
            // The try also wraps the patch call, so a throwable from either path goes through
            // sneakyThrow.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{timestamp}, null, changeQuickRedirect, true,
                    "d9776fe68be42f132f20dd2fd1527498");
            if (result != null) {
                return (Long) result.result;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // Expects the same yyyyMMddHHmmss layout read as GMT+08, so it inverts
            // currentTimestamp and formatMillisGmt8; a ParseException leaves this method
            // unchecked.
            return format.parse(timestamp).getTime();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String formatMillisGmt8(long millis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(millis)}, null, changeQuickRedirect, true,
                "cb888331b19fe067a203a3ed213e18bb");
        if (result != null) {
            return (String) result.result;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // Same zone and pattern as currentTimestamp, but for a caller-supplied instant.
        return format.format(new Date(millis));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
