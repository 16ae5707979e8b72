/*
 * Reads the Douyin one-key A/B experiment group, whose experiment key is taken from a string
 * resource, and returns "0" when the experiment yields no value.
 */
package gsdk.impl.account.toutiao;

import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.account.impl.R;

public class DouyinOneKeyConfig {
    public static String getDouyinOneKeyGroup() {
        String douyinGroup = ModuleManager.INSTANCE.getService(IABTestService.class).getExperimentValue(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources()
                .getString(R.string.ab_douyin_onekey));
        // TextUtils.isEmpty covers both null and "", so either one falls back to group "0".
        if (!TextUtils.isEmpty(douyinGroup)) {
            return douyinGroup;
        }
        return "0";
    }
}
