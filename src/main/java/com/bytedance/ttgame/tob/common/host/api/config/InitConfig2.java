/*
 * Holds the channel name, cloud game info and string extras used at initialization, and is
 * assembled through the nested Builder because the constructor is private. The Builder creates one
 * config instance up front and each setter writes straight into it, so build returns that same
 * object and any later setter call still changes it. Null arguments are ignored everywhere, which
 * leaves earlier values in place; channel starts as an empty string and extras as an empty map.
 */
package com.bytedance.ttgame.tob.common.host.api.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class InitConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel = "";
    public CloudGameInfo cloudGameInfo;
    public HashMap<String, String> extras = new HashMap<>();

    private InitConfig2() {
    }

    public String getChannel() {
        return this.channel;
    }

    public CloudGameInfo getCloudGameInfo() {
        return this.cloudGameInfo;
    }

    public HashMap<String, String> getExtras() {
        return this.extras;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This single instance is what build returns; it is never copied.
         */
        private InitConfig2 config = new InitConfig2();

        public Builder setChannel(String str) {
            if (str != null) {
                this.config.channel = str;
            }
            return this;
        }

        public Builder setCloudGameInfo(CloudGameInfo cloudGameInfo) {
            if (cloudGameInfo != null) {
                this.config.cloudGameInfo = cloudGameInfo;
            }
            return this;
        }

        public Builder putExtra(String str, String str2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "0a91acdf101af167706784ad7a0254a7");
            if (proxy != null) {
                return (Builder) proxy.result;
            }
            // Entries with a null key or a null value are skipped, and an existing key is
            // overwritten.
            if (!(str == null || str2 == null)) {
                this.config.extras.put(str, str2);
            }
            return this;
        }

        public Builder putAllExtras(HashMap<String, String> hashMap) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hashMap}, this, changeQuickRedirect, false, "76ac5e112f9c68962de2a3b418d2542a");
            if (proxy != null) {
                return (Builder) proxy.result;
            }
            // Each entry goes through putExtra, so null keys and values are filtered the same way,
            // and a null or empty map changes nothing; for example, {a=1, b=null} adds only a=1.
            if (hashMap != null && hashMap.size() > 0) {
                for (String str : hashMap.keySet()) {
                    putExtra(str, hashMap.get(str));
                }
            }
            return this;
        }

        public InitConfig2 build() {
            return this.config;
        }
    }

    public interface ChannelName {
        public static final String CHANNEL_BILIBILI = "bilibili";
        public static final String CHANNEL_DOUYIN = "douyin";
        public static final String CHANNEL_HAOYOU = "haoyou";
        public static final String CHANNEL_HUAWEI = "huawei";
        public static final String CHANNEL_OFFICIAL = "official";
        public static final String CHANNEL_OPPO = "oppo";
        public static final String CHANNEL_TAPTAP = "taptap";
        public static final String CHANNEL_VIVO = "vivo";
        public static final String CHANNEL_XIAOMI = "xiaomi";
    }
}
