/*
 * Exposes local-notification scheduling and notification-permission checks to a bridge caller.
 * Each @GBridgeMethod receives named parameters, turns them into a delay, a Calendar or an
 * identifier, and hands them to the IPushService obtained from ServiceManager. The six scheduling
 * calls pass the optional userInfo JSON as text inside a PushInfo and attach an ILocalPushCallback
 * that answers through the call's GBridgeContext, with an identifier on success or the error
 * fields on failure. Every bridge method first offers its arguments to PatchProxy and skips its
 * own body when that returns a non-null result. The module keeps only the tunnel name and
 * application provider given at construction.
 */
package com.bytedance.ttgame.module.push.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Bridge module whose annotated public methods are the callable entry points; the scheduling
 * methods and areNotificationEnabledAsync reply through their GBridgeContext parameter, while
 * areNotificationEnabled returns its value directly.
 */
public class PushModule implements BaseModule {

    /**
     * Static slot passed to each PatchProxy.proxy call in this class's own methods; each anonymous
     * callback class below declares a separate slot of its own, so its checks read a different
     * field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "PushModule";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY = "body";
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_SECOND = "second";
    private static final String KEY_WEEKDAY = "weekday";
    private static final String KEY_WEEK = "week";
    private static final String KEY_TIME_INTERVAL = "timeInterval";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_IDENTIFIER = "identifier";
    /**
     * KEY_CODE and KEY_MESSAGE appear only in failure results; the remaining error keys are
     * written inline as string literals.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";

    /**
     * Tunnel name fixed at construction and returned unchanged by getBridgeTunnel.
     */
    private String mTunnel;
    private IApplicationProvider mGameApplication;

    /**
     * Stores both arguments as given, without null checks.
     */
    public PushModule(String tunnel, IApplicationProvider applicationProvider) {
        mTunnel = tunnel;
        mGameApplication = applicationProvider;
    }

    /**
     * Schedules a single notification after timeInterval; the value goes to addLocalNotification
     * unchanged, so its unit is whatever the service expects, as nothing is converted here.
     */
    @GBridgeMethod(callName = "localPushCountdownOnce")
    public void localPushCountdownOnce(@GBridgeParam(KEY_TITLE) String title,
                                       @GBridgeParam(KEY_BODY) String body,
                                       @GBridgeParam(KEY_TIME_INTERVAL) long timeInterval,
                                       @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                       @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                       @GBridgeParam GBridgeContext bridgeContext) {
        // The primitive timeInterval is boxed so it fits the Object[] argument list; a non-null
        // proxy result means the call was handled there, and the service call and callback are
        // skipped.
        if (PatchProxy.proxy(new Object[]{title, body, new Long(timeInterval), userInfo, identifier, bridgeContext},
                this, changeQuickRedirect, false, "a114bad0c67a3d8a6f769e3282fc4acc") != null) {
            return;
        }
        // Logs the entry point only; the arguments are not logged.
        SdkLog.v(TAG, "localPushCountdownOnce");
        // The service is looked up on every call. A null userInfo becomes an empty string;
        // otherwise its JSON text is passed, so {"level":3} arrives as the string {"level":3}.
        ServiceManager.get().getService(IPushService.class).addLocalNotification(
                title,
                body,
                timeInterval,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    // Patch slot for this anonymous callback class, read by its onSuccess and
                    // onFail checks.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        // The identifier parameter shadows the outer argument, so the value
                        // reported is the one the service passes back, not necessarily the one the
                        // caller sent.
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "44f5db78c48cf9619c0444c9f13a130e") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        // Success result has a single key, for example
                        // {"identifier":"daily_reward"}.
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        // This runs from the service's callback, so the reply can arrive after the
                        // bridge method itself has returned.
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        // Failure goes through the same callBackResult as success, so the caller
                        // tells them apart by keys: a failure carries code, message and the three
                        // extra fields, with no identifier key.
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "8750b47b2d3cde6edfaf2b219a19ec29") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, error: " + error.toString());
                        JSONObject result = new JSONObject();
                        // Each field is copied as the GSDKError getters return it; no defaults are
                        // filled in here.
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                });
    }

    /**
     * Schedules one notification at an absolute local date and time built from the year, month,
     * day, hour, minute and second parameters.
     */
    @GBridgeMethod(callName = "localPushTimingOnce")
    public void localPushTimingOnce(@GBridgeParam(KEY_TITLE) String title,
                                    @GBridgeParam(KEY_BODY) String body,
                                    @GBridgeParam(KEY_YEAR) int year,
                                    @GBridgeParam(KEY_MONTH) int month,
                                    @GBridgeParam(KEY_DAY) int day,
                                    @GBridgeParam(KEY_HOUR) int hour,
                                    @GBridgeParam(KEY_MINUTE) int minute,
                                    @GBridgeParam(KEY_SECOND) int second,
                                    @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                    @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                    @GBridgeParam GBridgeContext bridgeContext) {
        // All six int parameters are boxed in parameter order for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{title, body, new Integer(year), new Integer(month), new Integer(day),
                new Integer(hour), new Integer(minute), new Integer(second), userInfo, identifier, bridgeContext},
                this, changeQuickRedirect, false, "30e7e200121fd8e3a5ff027111b73490") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushTimingOnce");
        // getInstance starts from the current moment in the default time zone, so fields not set
        // below, such as MILLISECOND, keep their current values.
        Calendar calendar = Calendar.getInstance();
        /**
         * 月份从0开始，这里需要 -1
         */
        calendar.set(Calendar.YEAR, year);
        // Example: month 3 from the caller becomes 2, which is Calendar.MARCH. This calendar stays
        // lenient, so month 13 becomes 12 and rolls over into January of the following year.
        calendar.set(Calendar.MONTH, month - 1);
        // Lenient rollover applies to the other fields as well: day 31 with month 4 resolves to
        // May 1, since April has 30 days.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // The filled calendar object is handed over directly; no copy is made here.
        ServiceManager.get().getService(IPushService.class).addLocalNotification(
                title,
                body,
                calendar,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    // Patch slot for this callback class, separate from the class-level one.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "b474bf2f961647c4d2e8104f341ce984") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "16cc32d4c858de9de4ac3648b7e5038d") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, erroor: " + error);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                }
        );

    }

    /**
     * Same flow and result shapes as localPushCountdownOnce, but the arguments go to
     * addRepeatLocalNotification.
     */
    @GBridgeMethod(callName = "localPushCountdownRepeat")
    public void localPushCountdownRepeat(@GBridgeParam(KEY_TITLE) String title,
                                         @GBridgeParam(KEY_BODY) String body,
                                         @GBridgeParam(KEY_TIME_INTERVAL) long timeInterval,
                                         @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                         @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                         @GBridgeParam GBridgeContext bridgeContext) {
        // Identical argument boxing to the one-shot countdown, checked against this method's own
        // proxy entry.
        if (PatchProxy.proxy(new Object[]{title, body, new Long(timeInterval), userInfo, identifier, bridgeContext},
                this, changeQuickRedirect, false, "be5eb45fec808e5a618cef3055c3f891") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushCountdownRepeat");
        ServiceManager.get().getService(IPushService.class).addRepeatLocalNotification(
                title,
                body,
                timeInterval,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "d9d026b931f8ba5538bd224f140edc17") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "a967d5aa070849952dd3770499603fc2") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, error: " + error);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                }
        );
    }

    /**
     * Schedules a daily notification from a time of day only; year, month and day are never read
     * from the caller.
     */
    @GBridgeMethod(callName = "localPushTimingRepeatDay")
    public void localPushTimingRepeatDay(@GBridgeParam(KEY_TITLE) String title,
                                         @GBridgeParam(KEY_BODY) String body,
                                         @GBridgeParam(KEY_HOUR) int hour,
                                         @GBridgeParam(KEY_MINUTE) int minute,
                                         @GBridgeParam(KEY_SECOND) int second,
                                         @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                         @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                         @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{title, body, new Integer(hour), new Integer(minute), new Integer(second),
                userInfo, identifier, bridgeContext}, this, changeQuickRedirect, false,
                "c8b1f4303d7e7fe55162e4267308d367") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushTimingRepeatDay");
        // Only the time fields change, so the date stays today: called at 20:00 with hour 8,
        // minute 0, second 0, the calendar holds today at 08:00, which is already past.
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY takes 0 to 23; the calendar is lenient, so hour 24 becomes 00:00 of the next
        // day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // The calendar carries the chosen time of day into addRepeatDayLocalNotification along
        // with the same PushInfo and callback shape as the other scheduling calls.
        ServiceManager.get().getService(IPushService.class).addRepeatDayLocalNotification(
                title,
                body,
                calendar,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "bd8a749318618d61f2fcfad9be3aa141") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "ffca96b2d2563319380f312d0e17137a") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, error: " + error);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                }
        );
    }

    /**
     * Schedules a weekly notification from a weekday plus a time of day.
     */
    @GBridgeMethod(callName = "localPushTimingRepeatWeek")
    public void localPushTimingRepeatWeek(@GBridgeParam(KEY_TITLE) String title,
                                          @GBridgeParam(KEY_BODY) String body,
                                          @GBridgeParam(KEY_WEEKDAY) int weekday,
                                          @GBridgeParam(KEY_HOUR) int hour,
                                          @GBridgeParam(KEY_MINUTE) int minute,
                                          @GBridgeParam(KEY_SECOND) int second,
                                          @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                          @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                          @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{title, body, new Integer(weekday), new Integer(hour), new Integer(minute),
                new Integer(second), userInfo, identifier, bridgeContext}, this, changeQuickRedirect, false,
                "03cdda1c17b0f556daee15c6f885c9b5") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushTimingRepeatWeek");
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK uses Calendar numbering, SUNDAY = 1 through SATURDAY = 7, and weekday passes
        // through unchanged, so 1 means Sunday and 2 means Monday. The date moves within the
        // current week, which can put it earlier than today.
        calendar.set(Calendar.DAY_OF_WEEK, weekday);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Same PushInfo and callback shape as the other scheduling calls, sent to
        // addRepeatWeekLocalNotification.
        ServiceManager.get().getService(IPushService.class).addRepeatWeekLocalNotification(
                title,
                body,
                calendar,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "980aa1324e48888ebfdd240f4ff913ce") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "f32af1f38182b8b91bce6819df74783e") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, error: " + error);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                }
        );
    }

    /**
     * Schedules a monthly notification either on a day of the month or on a weekday within a given
     * week of the month, chosen by whether week is zero.
     */
    @GBridgeMethod(callName = "localPushTimingRepeatMonth")
    public void localPushTimingRepeatMonth(@GBridgeParam(KEY_TITLE) String title,
                                           @GBridgeParam(KEY_BODY) String body,
                                           @GBridgeParam(KEY_YEAR) int year,
                                           @GBridgeParam(KEY_MONTH) int month,
                                           @GBridgeParam(KEY_DAY) int day,
                                           @GBridgeParam(KEY_WEEK) int week,
                                           @GBridgeParam(KEY_WEEKDAY) int weekday,
                                           @GBridgeParam(KEY_HOUR) int hour,
                                           @GBridgeParam(KEY_MINUTE) int minute,
                                           @GBridgeParam(KEY_SECOND) int second,
                                           @GBridgeParam(KEY_USER_INFO) JSONObject userInfo,
                                           @GBridgeParam(KEY_IDENTIFIER) String identifier,
                                           @GBridgeParam GBridgeContext bridgeContext) {
        // Ten int parameters are boxed in parameter order, followed by userInfo, identifier and
        // the bridge context.
        if (PatchProxy.proxy(new Object[]{title, body, new Integer(year), new Integer(month), new Integer(day),
                new Integer(week), new Integer(weekday), new Integer(hour), new Integer(minute), new Integer(second),
                userInfo, identifier, bridgeContext}, this, changeQuickRedirect, false,
                "864911b775ee9998f42f96cbdf49f2a8") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushTimingRepeatMonth");
        // 1: repeat on a day of the month, 2: repeat on a weekday of a week of the month
        int type = 1;
        // getInstance supplies the current values for any field the branches below leave alone,
        // such as YEAR when year is 0.
        Calendar calendar = Calendar.getInstance();
        // set itself does not validate; with leniency off, an invalid combination such as day 31
        // with month 4 throws IllegalArgumentException when the fields are next computed, for
        // example by getTime.
        calendar.setLenient(false); // 设置本属性,若设置日期溢出,则会抛出异常
        // Zero means keep the current year; any other value is taken as is.
        if (year != 0) {
            calendar.set(Calendar.YEAR, year);
        }
        // Zero keeps the current month; otherwise the month is 1-based from the caller, so 6
        // becomes 5, which is Calendar.JUNE.
        if (month != 0) {
            calendar.set(Calendar.MONTH, month - 1);
        }
        // week 0 keeps type 1 and uses day, ignoring weekday; any non-zero week selects type 2 and
        // uses week with weekday, ignoring day.
        if (week == 0) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
        } else {
            type = 2;
            // Example: week 2 with weekday 6 means the Friday of the month's second calendar week.
            // Week boundaries follow the locale's first day of week, so week 1 can be a partial
            // week, and a week the month lacks throws once fields are computed.
            calendar.set(Calendar.WEEK_OF_MONTH, week);
            calendar.set(Calendar.DAY_OF_WEEK, weekday);
        }
        // The time fields are set in both branches, so type only decides which date fields were
        // filled.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);

        // type is passed first and is the only signal of which branch filled the calendar, since
        // the calendar holds date fields either way.
        ServiceManager.get().getService(IPushService.class).addRepeatMonthLocalNotification(
                type,
                title,
                body,
                calendar,
                identifier,
                new PushInfo("",
                        userInfo == null ? "" : userInfo.toString()),
                new ILocalPushCallback() {
                    // Patch slot for this callback class, read by its own two checks.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String identifier) {
                        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                                "95414544a557b6cfadc714fe152c49fe") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onSuccess, identifier: " + identifier);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_IDENTIFIER, identifier);
                        bridgeContext.callBackResult(result);
                    }

                    @Override
                    public void onFail(GSDKError error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false,
                                "d482669b1f5edaba3ace7676e0932a0a") != null) {
                            return;
                        }
                        SdkLog.d(TAG, "onFail, error: " + error);
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, KEY_CODE, error.getCode());
                        BaseModule.add(result, KEY_MESSAGE, error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(result);
                    }
                }
        );
    }

    /**
     * Asks the service to cancel the notification scheduled under identifier; the method takes no
     * bridge context, so the caller gets no result.
     */
    @GBridgeMethod(callName = "localPushRemoveIdentifier")
    public void localPushRemoveIdentifier(@GBridgeParam(KEY_IDENTIFIER) String identifier) {
        if (PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false,
                "fe57ee31203424669d11bdc182b0c08c") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushRemoveIdentifier");
        // identifier goes to the service unchecked, including null or an identifier that was never
        // scheduled.
        ServiceManager.get().getService(IPushService.class).removeLocalNotification(identifier);
    }

    /**
     * Asks the service to remove all local notifications; takes no parameters and sends nothing
     * back.
     */
    @GBridgeMethod(callName = "localPushRemoveAllIdentifier")
    public void localPushRemoveAllIdentifier() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b4e3c397a983819cb8805da718d4e98b") != null) {
            return;
        }
        SdkLog.v(TAG, "localPushRemoveAllIdentifier");
        ServiceManager.get().getService(IPushService.class).removeAllLocalNotification();
    }

    /**
     * 创建一个同步方法
     */
    @GBridgeMethod(callName = "areNotificationEnabled", sync = true)
    public boolean areNotificationEnabled() {
        // With sync = true the boolean is returned directly. When the proxy handles the call, its
        // result field is cast to Boolean and unboxed, so it must hold a non-null Boolean or the
        // cast or unboxing throws.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "68b4c1cee9d3ed12460b3065a3e799fc");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        SdkLog.v(TAG, "areNotificationEnabled");
        return ServiceManager.get().getService(IPushService.class).areNotificationEnabled();
    }

    /**
     * Asynchronous form of the same check: the service is queried on the calling thread, and the
     * answer is delivered as {"enabled":true} or {"enabled":false} through the bridge callback.
     */
    @GBridgeMethod(callName = "areNotificationEnabledAsync")
    public void areNotificationEnabledAsync(@GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{bridgeContext}, this, changeQuickRedirect, false,
                "245cb60b7d8ca332036aade73f3db0c6") != null) {
            return;
        }
        SdkLog.v(TAG, "areNotificationEnabledAsync");
        // The result object is built before the query so the single key can be added right after
        // it returns.
        JSONObject jsonObject = new JSONObject();
        boolean enabled = ServiceManager.get().getService(IPushService.class).areNotificationEnabled();
        BaseModule.add(jsonObject, "enabled", enabled);
        bridgeContext.callBackResult(jsonObject);
    }

    /**
     * Passes showDialog straight to the service; no result is sent back to the caller.
     */
    @GBridgeMethod(callName = "enableNotification")
    public void enableNotification(@GBridgeParam("showDialog") boolean showDialog) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to go into the proxy
        // argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(showDialog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, "12a05aef5e277bea0660a5de3aa04728") != null) {
            return;
        }
        SdkLog.v(TAG, "enableNotification");
        ServiceManager.get().getService(IPushService.class).enableNotification(showDialog);
    }

    /**
     * Returns the tunnel name given to the constructor, unchanged.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
