package com.bytedance.ttgame.channel.pay;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse;
import com.bytedance.ttgame.framework.module.callback.ICallback;

import java.util.Map;

/**
 * Tells the channel's server of a paid order. Any answer that is not a successful one goes to
 * onFailed (null when there was none).
 */
public class NoticeServer {

    public void noticeServer(String url, Map<String, Object> params, ICallback<NoticeServerResponse> callback) {
        PayApi.create().noticeServer(url, params).enqueue(new Callback<NoticeServerResponse>() {
            @Override
            public void onResponse(Call<NoticeServerResponse> call, SsResponse<NoticeServerResponse> response) {
                NoticeServerResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailed(body);
                }
            }

            @Override
            public void onFailure(Call<NoticeServerResponse> call, Throwable t) {
                callback.onFailed(null);
            }
        });
    }
}
