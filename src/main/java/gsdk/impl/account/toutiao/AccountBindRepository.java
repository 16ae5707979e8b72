package gsdk.impl.account.toutiao;

import androidx.lifecycle.LiveData;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

import java.util.HashMap;

/**
 * Binding a phone or platform to the current account, and unbinding it, with the account server.
 */
public interface AccountBindRepository {
    LiveData<Resource<UserInfoResponse>> bind(HashMap<String, Object> input);

    void bindWithCallback(HashMap<String, Object> input, ICallback<UserInfoResponse> callback);

    LiveData<Resource<UserInfoResponse>> unbind(HashMap<String, Object> input);

    void unbindWithCallback(HashMap<String, Object> input, ICallback<UserInfoResponse> callback);
}
