/*
 * Asks the GSDK server whether the device is an emulator and caches the answer in shared
 * preferences under "is_emulator". When the request or its result fails, it falls back to that
 * cache. isEmulator enqueues an asynchronous Retrofit call, and its callbacks either report
 * success directly or go through sendCallbackBySp, which reads the cache. Outcomes are reported
 * through reportMonitor to both MonitorReporter and ISdkMonitorLogService, and to the
 * game_debug_monitor common log. The lazily created singleton builds one IRetrofit against the
 * GSDK server URL and reuses it for every check.
 */
package com.bytedance.ttgame.main.internal.emulator;

import com.bytedance.framwork.core.monitor.MonitorReporter;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.EmulatorResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class EmulatorManager {

    private static EmulatorManager sInstance;
    private final IRetrofit retrofit;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from each building an instance.
     */
    public static EmulatorManager getInstance() {
        if (sInstance == null) {
            synchronized (EmulatorManager.class) {
                if (sInstance == null) {
                    sInstance = new EmulatorManager();
                }
            }
        }
        return sInstance;
    }

    private EmulatorManager() {
        // Requires the IRetrofitService module to be registered before the first getInstance call.
        retrofit = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
    }

    /**
     * 判断设备是否为模拟器
     * @param iCallback 回调
     */
    public void isEmulator(final ICallback<EmulatorResult> iCallback) {

        // Taken before the request is enqueued, so the reported duration includes the network
        // round trip. It is used only on the success path.
        final long startTime = System.currentTimeMillis();

        // enqueue returns immediately, and the callbacks below run later when the request
        // completes.
        retrofit.create(EmulatorApi.class)
                .whetherDeviceIsSimulator(true)
                .enqueue(new Callback<EmulatorResponse>() {
                    @Override
                    public void onResponse(Call<EmulatorResponse> call, SsResponse<EmulatorResponse> response) {

                        // The default message, kept when the response carries no error body or no
                        // parsed body.
                        String errorMessage = "fail";
                        //请求成功，接口返回结果
                        if(response!= null && response.isSuccessful()){
                            EmulatorResponse resp = response.body();
                            // Direct success needs an HTTP success, a body, code 0 and a non-null
                            // data object. Anything else falls through to the cache.
                            if(resp != null && resp.code == 0){
                                if(resp.data != null){
                                    boolean isEmulator = resp.data.isEmulator;
                                    // The answer is stored as "true" or "false" so that
                                    // sendCallbackBySp can parse it and tell it apart from the
                                    // "unknown" default.
                                    SpUtil.setSharedPreferences("is_emulator", String.valueOf(isEmulator), ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                                    if(iCallback != null){
                                        // Even on success the result carries a GSDKError, built
                                        // from the server message and code (0 here).
                                        GSDKError error = new GSDKError(-232101, resp.message, resp.code, resp.message);
                                        EmulatorResult result = new EmulatorResult(error,isEmulator);
                                        iCallback.onSuccess(result);
                                        long endTime = System.currentTimeMillis();
                                        // Monitoring runs only after the caller's callback has
                                        // returned.
                                        emulatorSuccessMonitor(endTime - startTime, isEmulator);
                                        return;
                                    }
                                }
                            }

                            //接口结果报错，取本地缓存
                            int errorCode = response.code();
                            if(resp!= null){
                                errorCode = resp.code;
                                errorMessage = resp.message;
                            }
                            sendCallbackBySp(errorCode, errorMessage, iCallback);

                            //请求失败，本地缓存
                        }else if(response != null){
                            if(response.errorBody() != null){
                                errorMessage = response.errorBody().toString();
                            }
                            // Status 0 becomes -1, so a failure is never reported with 0, the
                            // success code.
                            int code = response.code()== 0 ? -1 : response.code();
                            sendCallbackBySp(code, errorMessage, iCallback);
                        }
                    }

                    @Override
                    public void onFailure(Call<EmulatorResponse> call, Throwable t) {
                        String message = t!= null ? t.getMessage() : "";
                        // -3000 marks a transport failure. A null throwable gives an empty
                        // message.
                        sendCallbackBySp(-3000, message, iCallback);
                    }
                });
    }

    /**
     * 本地缓存结果返回
     */
    private void sendCallbackBySp(int errorCode, String errorMesage, ICallback<EmulatorResult> callback) {
        //取本地缓存
        String isEmulatorSp = SpUtil.getSharedPreferences("is_emulator", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), "unknown");
        //本地缓存为空，返回false，模拟报错
        if ("unknown".equals(isEmulatorSp)) {
            GSDKError error = new GSDKError(-232101, errorMesage, errorCode, errorMesage);
            EmulatorResult result = new EmulatorResult(error, false);
            callback.onFailed(result);
            // A cache miss reports failure with isEmulator false, and the monitor records the
            // literal "unkonwn".
            emulatorFailMonitor(errorCode, errorMesage, "unkonwn");
            //本地缓存有结果，回调，不再提示报错
        } else {
            boolean isEmulator = Boolean.parseBoolean(isEmulatorSp);
            GSDKError error = new GSDKError(0, "成功");
            EmulatorResult result = new EmulatorResult(error, isEmulator);
            // A cache hit reports success with error code 0. The fail monitor still runs with the
            // original error, so dashboards count the fallback as a failed request.
            callback.onSuccess(result);
            emulatorFailMonitor(errorCode, errorMesage, String.valueOf(isEmulator));
        }
    }

    /**
     * Reports status 0 and error_code 0 with the duration metric. extraObject is built twice, so
     * the common log receives a separate object.
     */
    public void emulatorSuccessMonitor(long time, boolean isEmulator) {
        JSONObject categoryObject = getCategoryObject(0, 0);
        JSONObject metricObject = metricObject(time);
        JSONObject extraObject = extraObject(String.valueOf(isEmulator));

        String monitorName = "device_is_emulator_all";
        reportMonitor(monitorName, categoryObject, metricObject, extraObject);
        sendMonitorCommonLog(extraObject(String.valueOf(isEmulator)));
    }

    /**
     * Reports the same extra data under two event names, device_is_emulator_all and
     * device_is_emulator_error, with status 1 and no metric.
     */
    public void emulatorFailMonitor(int errorCode, String errorMessage, String isEmulator) {

        JSONObject extraObject = extraObject(isEmulator);
        try {
            extraObject.put("error_code", errorCode);
            extraObject.put("error_msg", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String monitorName = "device_is_emulator_all";
        reportMonitor(monitorName, getCategoryObject(1, errorCode), null, extraObject);

        monitorName = "device_is_emulator_error";
        reportMonitor(monitorName, getCategoryObject(1, errorCode), null, extraObject);
        sendMonitorCommonLog(extraObject);
    }

    /**
     * Wraps the extra data under an "extra" key and sends the same category, metric and extra to
     * both monitor sinks.
     */
    private void reportMonitor(String eventName, JSONObject category, JSONObject metricObject, JSONObject extraObject) {
        //gsdk monitor
        JSONObject itemExtra = new JSONObject();
        try {
            itemExtra.put("extra", extraObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MonitorReporter.monitorService(eventName, category, metricObject, itemExtra);
        //tt monitor
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(eventName, category, metricObject, itemExtra);
    }

    private JSONObject getCategoryObject(int isFail, int errorCode) {
        JSONObject category = new JSONObject();
        try {
            category.put("status", isFail);
            category.put("error_code", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * A negative time is left out, so a duration of -5 yields an empty metric object.
     */
    private static JSONObject metricObject(long time) {
        JSONObject metricobject = new JSONObject();
        if (time >= 0) {
            try {
                metricobject.put("duration", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return metricobject;
    }

    /**
     * If the device ID lookup throws, the object is returned without device_id or is_emulator.
     */
    private JSONObject extraObject(String isEmulator) {
        JSONObject extraObject = new JSONObject();
        try {
            String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
            extraObject.put("device_id",deviceId);
            extraObject.put("is_emulator", isEmulator);
            return extraObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraObject;
    }

    private void sendMonitorCommonLog(JSONObject extraObject) {
        // The same payload goes to both the core MonitorManager and the SDK monitor log service
        // under game_debug_monitor.
        MonitorManager.INSTANCE.monitorCommonLog("game_debug_monitor", extraObject);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", extraObject);
    }

}
