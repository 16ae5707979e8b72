package gsdk.impl.pay.toutiao;

import android.content.Context;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.BaseResponse;
import com.bytedance.ttgame.channel.pay.PayApi;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.pay.api.CnPayInfo;
import com.bytedance.ttgame.module.pay.api.ITTPayService;
import com.bytedance.ttgame.module.pay.api.PayConfig;
import com.bytedance.ttgame.module.pay.api.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a created order at the SDK server's cashier. The server's code and message are the result:
 * 0 is paid, anything else a failure (-1 when no answer came); the result is delivered on the pay
 * executor.
 */
public class TTPayService implements ITTPayService {
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    private PayConfig payConfig;

    @Override
    public void init(Context context, PayConfig config) {
        payConfig = config;
    }

    @Override
    public void pay(Context context, CnPayInfo payInfo, ICallback<PayResult> callback) {
        final PayResultDispatcher dispatcher = new PayResultDispatcher(callback);
        Map<String, String> params = new HashMap<>();
        params.put("out_order_no", payInfo.getOutOrderNo());
        params.put("total_amount", String.valueOf(payInfo.getTotalAmount()));
        params.put("product_id", payInfo.getProductId());
        params.put("iap_key", payConfig == null ? null : payConfig.getIapKey());
        CjPayLogger.reportLog("pay order " + payInfo.getOutOrderNo());
        PayApi.create().pay(params).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, SsResponse<BaseResponse<Object>> response) {
                BaseResponse<Object> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    dispatcher.dispatchFailure(-1, "http " + response.code());
                } else if (body.isSuccess()) {
                    dispatcher.dispatchSuccess(new PayResult(0, body.message));
                } else {
                    CjPayLogger.reportLog("pay order " + payInfo.getOutOrderNo() + " failed: " + body.code);
                    dispatcher.dispatchFailure(body.code, body.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                dispatcher.dispatchFailure(-1, String.valueOf(t));
            }
        });
    }
}
