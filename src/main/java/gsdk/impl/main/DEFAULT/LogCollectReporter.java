/*
 * Uploads a log file to the log collection endpoint on a core-service executor, then reports the
 * result as an upload event and as a Callback posted to the Handler. reportLogs resolves the host
 * on the calling thread and submits the HTTP work to the executor. It turns the HTTP status and
 * the server's errno into a single success flag. On each path shown, one result event is sent and
 * one onResult is posted, including when the core service is missing or the submission throws.
 */
package gsdk.impl.main.DEFAULT;

import android.os.Handler;

import com.bytedance.ttgame.channel.EventUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.fileupload.api.Callback;

import gsdk.impl.core.DEFAULT.HostResolver;

import org.json.JSONObject;

public class LogCollectReporter {
    /**
     * Cache key whose boolean value is passed to HostResolver to pick the host.
     */
    private static final String DOMAIN_SWITCH_KEY = "monitor_domain_switch";
    private final Handler handler;

    private static final int FLAG_SUCCESS = 1;
    private static final int FLAG_FAILURE = 0;

    public LogCollectReporter(final Handler handler) {
        this.handler = handler;
    }

    public void reportLogs(final UploadRequest request, final Callback callback) {
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreService == null) {
            EventUtil.sendFileUploadResult(FLAG_FAILURE, "main_impl", -1, -1, null);
            notifyResult(callback, false);
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        // When there is no cache service, or the key is unset, the switch defaults to true.
        boolean domainSwitch = cacheService == null ? true : cacheService.optBoolean(DOMAIN_SWITCH_KEY, true);
        // The URL is built before submission so that the failure event in the outer catch can
        // still report it.
        final String url = HostResolver.INSTANCE.resolveHost(domainSwitch) + "c/logcollect";
        try {
            coreService.getExecutor(0).execute(new Runnable() {
                @Override
                public void run() {
                    // Starts as success and is only ever downgraded. Only an HTTP 200 whose JSON
                    // body has errno 200 keeps FLAG_SUCCESS.
                    int success = FLAG_SUCCESS;
                    int httpStatus = -1;
                    // Both stay -1 in the event when no response was received or the body has no
                    // errno.
                    int serverErrno = -1;
                    try {
                        LogCollectResponse response = LogCollectClient.post(
                                url,
                                request.file,
                                request.fileType,
                                request.commonParams,
                                request.scene,
                                request.appId,
                                request.deviceId,
                                request.extra
                        );
                        httpStatus = response.statusCode;
                        if (response.statusCode == 200) {
                            // 服务端 Errno
                            serverErrno = new JSONObject(response.body).optInt("errno", -1);
                            if (serverErrno != 200) { // 服务端认为的失败
                                success = FLAG_FAILURE;
                            }
                        } else {
                            // HTTP code 不等于 200 一定是失败
                            success = FLAG_FAILURE;
                        }

                    } catch (Exception e) {
                        // 发生了 IO 等异常，认为失败
                        success = FLAG_FAILURE;
                    }

                    EventUtil.sendFileUploadResult(
                            success,
                            "main_impl",
                            httpStatus,
                            serverErrno,
                            url
                    );
                    // Converts the int flag into the boolean that onResult expects.
                    notifyResult(callback, success != FLAG_FAILURE);
                }
            });
        } catch (Exception e) {
            // Reached when the executor throws on submission. Failure is reported with the URL but
            // with no HTTP status or errno.
            EventUtil.sendFileUploadResult(FLAG_FAILURE, "main_impl", -1, -1, url);
            notifyResult(callback, false);
        }
    }

    private void notifyResult(final Callback callback, final boolean success) {
        // Posts the result to the Handler's thread and swallows any Throwable from the callback,
        // the same way as the task above.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResult(success);
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
