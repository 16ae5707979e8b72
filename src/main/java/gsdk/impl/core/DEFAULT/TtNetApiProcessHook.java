package gsdk.impl.core.DEFAULT;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttgame.core.net.TTNetUtil;

/** Gives each SDK request the common params: the analytics ids and the signed-in user. */
public class TtNetApiProcessHook implements NetworkParams.ApiProcessHook {

    @Override
    public String addCommonParams(String url) {
        return TTNetUtil.addCommonParams(url, true);
    }
}
