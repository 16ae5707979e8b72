package gsdk.impl.core.DEFAULT;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.coredata.SdkCoreData;

/**
 * Where the game was distributed: the channel written into the APK, else the configured one, and
 * the channel's operator id from the config.
 */
public class ChannelSource {

    public static String getChannelName() {
        return ApplogUtils.getChannel(SdkCoreData.appContext, SdkCoreData.getInstance().getConfig());
    }

    public static String getChannelId() {
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        return config == null ? null : config.getChannelOp();
    }
}
