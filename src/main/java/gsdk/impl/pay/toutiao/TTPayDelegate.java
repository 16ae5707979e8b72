/*
 * Runs one channel payment: pay decodes the Base64 pay info, refuses it with code -4005 when it is
 * missing or fails the local device check, and otherwise fills the order fields and calls
 * startPay. startPay hands the info to ITTPayService with a callback that fills the same
 * ChannelPayResult and reports to the listener. The listener gets status 0 on success and 1 on any
 * failure.
 */
package gsdk.impl.pay.toutiao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.channelapi.ChannelPayResult;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.pay.api.CnPayInfo;
import com.bytedance.ttgame.module.pay.api.ITTPayService;
import com.bytedance.ttgame.module.pay.api.PayResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class TTPayDelegate {

    public void pay(Activity activity, String payInfo, String amount, String skuId, IChannelCallback<ChannelPayResult> listener) {
        CnPayInfo payInfoStr = PayInfoParser.parsePayInfo(payInfo);
        final ChannelPayResult channelPayResult = new ChannelPayResult();
        // A null parse result and a local block take the same rejection path.
        if (payInfoStr != null && !isLocallyBlocked(payInfoStr)) {
            channelPayResult.currency = payInfoStr.getCurrency();
            channelPayResult.orderId = payInfoStr.getOutOrderNo();
            channelPayResult.amount = String.valueOf(payInfoStr.getTotalAmount());
            // Both the amount and the real amount are the total amount as text, e.g. 600 becomes
            // "600".
            channelPayResult.realAmount = String.valueOf(payInfoStr.getTotalAmount());
            this.startPay(activity, payInfoStr, channelPayResult, listener);
        } else {
            channelPayResult.channelCode = -4005;
            channelPayResult.channelMsg = "shark local blocking";
            listener.onResult(1, channelPayResult);
        }
    }

    private void startPay(Context context, final CnPayInfo payInfoStr, final ChannelPayResult channelPayResult, final IChannelCallback<ChannelPayResult> listener) {
        ITTPayService payService = ModuleManager.INSTANCE.getService(ITTPayService.class);
        final PayStatusReporter reporter = new PayStatusReporter(payInfoStr.getProductId(), payInfoStr.getOutOrderNo());
        // Timing starts just before the service call, and only the success path reports it.
        reporter.markStart();
        payService.pay(context, payInfoStr, new ICallback<PayResult>() {
            @Override
            public void onSuccess(PayResult payResult) {
                handleSuccess(payResult);
            }

            @Override
            public void onFailed(PayResult payResult) {
                handleFailure(payResult);
            }

            public void handleSuccess(PayResult payResult) {
                reporter.reportSuccess();
                channelPayResult.channelCode = 0;
                channelPayResult.channelMsg = "pay success.";
                // The extra info from the service is passed on to the channel result before the
                // listener is told.
                channelPayResult.setExtraInfo((HashMap<String, String>) payResult.getExtraInfo());
                listener.onResult(0, channelPayResult);
            }

            public void handleFailure(PayResult payResult) {
                // When the service gives no PayResult, the listener still gets code -1 and "pay
                // failed".
                int code = -1;
                String msg = "pay failed";
                if (payResult != null) {
                    code = payResult.getCode();
                    msg = payResult.getMsg();
                }

                channelPayResult.channelCode = code;
                channelPayResult.channelMsg = msg;
                if (payResult != null) {
                    channelPayResult.setExtraInfo((HashMap<String, String>) payResult.getExtraInfo());
                }
                listener.onResult(1, channelPayResult);
            }
        });
    }

    /**
     * convert exts of payInfoStr to json object, check keys: sdk_open_id, device_id
     * if either is missing, or does not match the current device id and unique id, then blocked
     *
     * @return if is blocked locally, return true, otherwise return false
     */
    private boolean isLocallyBlocked(final CnPayInfo payInfoStr) {
        // Empty or missing exts block at once.
        if (TextUtils.isEmpty(payInfoStr.getExts())) {
            return true;
        }
        try {
            JSONObject jsonObject = new JSONObject(payInfoStr.getExts());
            // optString gives an empty string for a missing key, so a missing sdk_open_id or
            // device_id blocks.
            String appUniqueId = jsonObject.optString("sdk_open_id");
            String deviceUniqueId = jsonObject.optString("device_id");
            if (TextUtils.isEmpty(appUniqueId) || TextUtils.isEmpty(deviceUniqueId)) {
                return true;
            }

            String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
            String deviceUniqueIdLast = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getsUniqueIdLast();
            // Both must match, or the pay is blocked: exts {"sdk_open_id":"a","device_id":"d1"}
            // passes only when the device id is "d1" and the unique id is "a". A device id "d2"
            // blocks.
            return !(TextUtils.equals(deviceId, deviceUniqueId) && TextUtils.equals(deviceUniqueIdLast, appUniqueId));
        } catch (JSONException e) {
            // Exts that are not valid JSON are logged and treated as blocked.
            Timber.tag("TTPayDelegate").e(payInfoStr.getExts() + " parse to json error:" + e.getLocalizedMessage());
            return true;
        }
    }
}
