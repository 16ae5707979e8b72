/*
 * Holds a fixed lookup table that turns a two-part module coordinate (group and artifact joined by
 * a colon) into the matching three-part coordinate, which adds a version. The table is one public
 * static map, filled by the static initializer when the class is first initialized. Nothing here
 * reads the map back; callers query it with exact-key lookups. The entries are plain string
 * literals with no logic between them, so their order in the block has no effect on what a lookup
 * returns. No instance is ever created, because the only constructor is private and all state is
 * static.
 */
package com.bytedance.ttgame.library.module_manager.wrappersmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves only as a holder for the static map. Nothing here is per-instance, so every reader loaded
 * through the same class loader shares one table.
 */
public class __GSDKWrappersMap__ {

    /**
     * Kept private and empty so code outside the class cannot instantiate it. The map is reached
     * through the class name, so an instance would add nothing.
     */
    private __GSDKWrappersMap__() {
    }

    // Maps each transplanted module's "group:artifact" to its full "group:artifact:version" coordinate.
    public static final Map<String, String> wrappersMap;

    static {

        // The map is built with HashMap's default capacity of 16 and load factor of 0.75, so it
        // grows while the block runs. The block makes 192 put calls. Tracing the default growth:
        // capacity doubles to 32 at the 13th entry, to 64 at the 25th, to 128 at the 49th and to
        // 256 at the 97th. At capacity 256 the threshold is 192, and a resize only happens when
        // size exceeds the threshold, so the 192nd entry causes no further resize. Adding entries
        // past that point triggers a fifth doubling.
        wrappersMap = new HashMap<>();

        // The entries follow one pattern: the value is the key, then a colon, then a version
        // string. A caller that needs only the version can take the text after the last colon of
        // the value. The key itself carries no version, so a lookup using a full three-part
        // coordinate finds nothing and get returns null. The same happens for any coordinate not
        // listed here.
        wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_db", "com.bytedance.gsdk.gsdk.transplanted:luffy_db:1.0.1-alpha.6-1183a3c6");
		// put returns the previous value for a key, and that return value is discarded here. If a
		// key were written twice in this block, the later line would replace the earlier one
		// without warning, and the map would keep one entry for that key.
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:dy-pay-sdk", "com.bytedance.caijing.gsdk.transplanted:dy-pay-sdk:0.0.2-alpha.30-2f20489a");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-server-event", "com.bytedance.caijing.gsdk.transplanted:base-server-event:6.6.5.1.1-bugfix-cd40c8b2");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor", "com.bytedance.frameworks.core.gsdk.transplanted:commonmonitor:5.0.21.0-rc.22-only4grey-bfe5621b");
		wrappersMap.put("com.bytedance.components.gsdk.transplanted:keep-alive-redirect", "com.bytedance.components.gsdk.transplanted:keep-alive-redirect:0.0.1-alpha.6-ttmain-6b3042b9");
		// Several entries in the same group have version strings that agree up to the last hyphen
		// but end in different trailing segments. For example, this line and the service,
		// perf-base and graphics lines in the same group all share a prefix. Each value is an
		// independent literal, so changing one entry's version does not change its siblings; each
		// line must be edited on its own.
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf_block", "com.bytedance.frameworks.apm.gsdk.transplanted:perf_block:5.0.21.0-rc.22-only4grey-e0d417bb");
		wrappersMap.put("com.mic.sso.sdk.gsdk.transplanted:account", "com.mic.sso.sdk.gsdk.transplanted:account:9.5.5.1-0cb51cc9");
		wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet", "org.chromium.net.gsdk.transplanted:cronet:4.1.79.48-gsdk-7b690fe9");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_api", "com.bytedance.frameworks.core.gsdk.transplanted:npth_api:1.0.0-ttp-f391cee2");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware", "com.bytedance.frameworks.core.gsdk.transplanted:tt-applog-middleware:0.0.5-bdd390b9");
		// The artifacts "network", "network-cronet" and "network-ok3" share a group and differ
		// only by suffix. An exact get returns the one requested. A search that matches keys by
		// prefix, such as startsWith on the "network" key, would match all three entries.
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-cronet:4.1.79.48-gsdk-dd5965a9");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-common-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-common-internal:5.13.2-a4ca0133");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-base", "com.bytedance.ug.sdk.gsdk.transplanted:share-base:2.4.1-rc.50-27b13f17");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-extra-biz:0.5.3-alpha.16-725d3607");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-core:0.5.3-alpha.16-0e346f3b");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:service", "com.bytedance.frameworks.apm.gsdk.transplanted:service:5.0.21.0-rc.22-only4grey-f1bb0a12");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_honor", "com.bytedance.common.gsdk.transplanted:push_3rd_honor:3.8.6-ca3755ac");
		// The keys ending in "npth" and those ending in "npth_api", "npth_core", "npth_alog" and
		// other "npth_" names are separate entries in one group. Looking up the plain "npth" key
		// returns only its own value, never one of the underscore-suffixed modules.
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth", "com.bytedance.frameworks.core.gsdk.transplanted:npth:3.1.6-rc.69-g-2f01c21a");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor", "com.bytedance.frameworks.core.gsdk.transplanted:sdk_monitor:2.0.39-3aa67df8");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay-alipay", "com.bytedance.caijing.gsdk.transplanted:base-pay-alipay:6.6.5.1.1-bugfix-fec03dcb");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authjsbridge:3.0.0-alpha.1.1-bugfix-c8006283");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3", "com.bytedance.frameworks.baselib.gsdk.transplanted:network-ok3:4.1.79.48-gsdk-52eb37df");
		wrappersMap.put("com.alipay.face.gsdk.transplanted:face_guard", "com.alipay.face.gsdk.transplanted:face_guard:2.2.4.3-acd52c9f");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-service", "com.bytedance.caijing.gsdk.transplanted:base-service:6.6.5.1.1-bugfix-cffdad47");
		wrappersMap.put("com.hihonor.push.gsdk.transplanted:hicommon", "com.hihonor.push.gsdk.transplanted:hicommon:6.0.3.102-857496e0");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_core", "com.bytedance.frameworks.core.gsdk.transplanted:npth_core:3.1.6-rc.69-g-c95441e8");
		// Version strings here do not share a fixed numeric layout. They have three, four or five
		// dotted numbers and may carry letters and several hyphenated parts. This one has a field
		// written "0004". Parsing it as an integer gives 4, so numeric and text comparisons of
		// these versions can disagree. Code that compares versions should not assume a fixed
		// number of numeric fields.
		wrappersMap.put("com.bytedance.ttwebview.gsdk.transplanted:sdk", "com.bytedance.ttwebview.gsdk.transplanted:sdk:114.0004.18-fc581daa");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:perf-base", "com.bytedance.frameworks.apm.gsdk.transplanted:perf-base:5.0.21.0-rc.22-only4grey-19c4c209");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_alog", "com.bytedance.frameworks.core.gsdk.transplanted:npth_alog:2.0.0-f9034e08");
		// The group for this key contains the "gsdk" segment once. The luffy, luffy_db and
		// luffy_extensions keys use a group where that segment appears twice. Because keys must
		// match exactly, building a key with the wrong group form returns null, even though the
		// artifact name is right.
		wrappersMap.put("com.bytedance.gsdk.transplanted:geckox", "com.bytedance.gsdk.transplanted:geckox:2.3.1-rc.0.1-bugfix-4f84d6f7");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:device_register", "com.bytedance.common_business.gsdk.transplanted:device_register:2.16.9-rc.3-8e0c0217");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-ui", "com.bytedance.caijing.gsdk.transplanted:base-ui:6.6.5.1.1-bugfix-a3b7d590");
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:settings-manager-v2", "com.bytedance.news.common.gsdk.transplanted:settings-manager-v2:2.10.10-uidSensitive-f3aed803");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:graphics", "com.bytedance.frameworks.apm.gsdk.transplanted:graphics:5.0.21.0-rc.22-only4grey-ac76bf33");
		wrappersMap.put("com.bytedance.ies.social.base.gsdk.transplanted:downloader", "com.bytedance.ies.social.base.gsdk.transplanted:downloader:1.3.5.8-alpha.26-22c67c71");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:huawei_referrer", "com.bytedance.ug.sdk.gsdk.transplanted:huawei_referrer:1.0.3.2-bugfix-03cd1e17");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-common-biz:0.5.3-alpha.16-5e2c27ec");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:thanos_hpatch", "com.bytedance.common.gsdk.transplanted:thanos_hpatch:0.0.1-rc.3-92a55616");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-ui", "com.bytedance.ug.sdk.gsdk.transplanted:share-ui:2.4.1-rc.50-e9f08f6f");
		wrappersMap.put("com.unicom.xiaowo.gsdk.transplanted:account", "com.unicom.xiaowo.gsdk.transplanted:account:6.1.1-56107f8e");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:launch", "com.bytedance.frameworks.apm.gsdk.transplanted:launch:5.0.21.0-rc.22-only4grey-7b5e7343");
		// This key and the luffy_db and luffy_extensions keys share one group, and their artifact
		// names share the "luffy" start. Each has its own version string, so a lookup of "luffy"
		// alone returns only this entry's value.
		wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy", "com.bytedance.gsdk.gsdk.transplanted:luffy:1.0.1-alpha.7-e62dd583");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push", "com.bytedance.common.gsdk.transplanted:push:3.8.6-9104e516");
		wrappersMap.put("com.sedna.gsdk.transplanted:sedna", "com.sedna.gsdk.transplanted:sedna:1.0.1-rc7-d673d6c7");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_core", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_core:5.0.21.0-rc.22-only4grey-5cd52394");
		wrappersMap.put("com.bytedance.gsdk.transplanted:falconx", "com.bytedance.gsdk.transplanted:falconx:2.0.3-alpha.19-fd205b6b");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_legacy:5.0.21.0-rc.22-only4grey-f486535e");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:hub", "com.bytedance.frameworks.apm.gsdk.transplanted:hub:5.0.21.0-rc.22-only4grey-88a79257");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double", "com.bytedance.ug.sdk.gsdk.transplanted:PangolinSDK-double:0.0.0.2-alpha.4-c0c320ba");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:util", "com.bytedance.frameworks.apm.gsdk.transplanted:util:5.0.21.0-rc.22-only4grey-7aa52b53");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:cpu", "com.bytedance.frameworks.apm.gsdk.transplanted:cpu:5.0.21.0-rc.22-only4grey-d7b85e7a");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_gecko:1.1.1-alpha.6-e9d08b46");
		wrappersMap.put("com.bytedance.librarian.gsdk.transplanted:librarian", "com.bytedance.librarian.gsdk.transplanted:librarian:0.1.6-c594777b");
		wrappersMap.put("com.bytedance.platform.gsdk.transplanted:thread", "com.bytedance.platform.gsdk.transplanted:thread:1.0.20-fe391d40");
		wrappersMap.put("com.bytedance.compression.gsdk.transplanted:zstd", "com.bytedance.compression.gsdk.transplanted:zstd:0.0.7.compress-05750b8b");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_res_v29", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_res_v29:4.3.5.1-bugfix-7cc08215");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:applog", "com.bytedance.common_business.gsdk.transplanted:applog:2.16.9-rc.3-e4d80a55");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_apm", "com.bytedance.frameworks.core.gsdk.transplanted:npth_apm:5.0.21.0-rc.22-only4grey-5bbed239");
		wrappersMap.put("com.bytedance.gsdk.gsdk.transplanted:luffy_extensions", "com.bytedance.gsdk.gsdk.transplanted:luffy_extensions:1.0.1-alpha.5-8092097e");
		wrappersMap.put("com.bdcaijing.gsdk.transplanted:tfccsmsdk", "com.bdcaijing.gsdk.transplanted:tfccsmsdk:1.0.13-alpha.0-2af0e37a");
		wrappersMap.put("com.bytedance.platform.gsdk.transplanted:godzilla-lib", "com.bytedance.platform.gsdk.transplanted:godzilla-lib:3.0.3-rc.50-yz-f5f41679");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fd", "com.bytedance.frameworks.apm.gsdk.transplanted:fd:5.0.21.0-rc.22-only4grey-42fdfab6");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_util", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_util:5.0.21.0-rc.22-only4grey-7d0854eb");
		// This "service-manager" key, with a hyphen, and the "service_manager" key, with an
		// underscore in a different group, are distinct entries with unrelated versions. A lookup
		// that normalizes hyphens and underscores would treat them as the same, and with both
		// present it cannot tell which one was meant.
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager", "com.bytedance.news.common.gsdk.transplanted:service-manager:1.0.9.3-3d214a24");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_sync", "com.bytedance.common.gsdk.transplanted:push_3rd_sync:3.8.6-d6aaf266");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-adapter:0.5.3-alpha.16-7b668f21");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-third-party:0.5.3-alpha.16-b7dcea6c");
		wrappersMap.put("com.bytedance.usergrowth.common.gsdk.transplanted:ug_data_common", "com.bytedance.usergrowth.common.gsdk.transplanted:ug_data_common:1.1.0-rc.0-9d1923e8");
		wrappersMap.put("com.bytedance.android.gsdk.transplanted:bytehook", "com.bytedance.android.gsdk.transplanted:bytehook:1.0.2-b0936434");
		wrappersMap.put("com.bytedance.game.gsdk.transplanted:anchor", "com.bytedance.game.gsdk.transplanted:anchor:0.1.6-021351af");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk", "com.bytedance.frameworks.core.gsdk.transplanted:smartrouter-for-gsdk:1.0.0-alpha0-7dff99b8");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_common_lib", "com.bytedance.common.gsdk.transplanted:push_common_lib:3.8.6-d92b33e6");
		wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:setting", "com.bytedance.bdturing.gsdk.transplanted:setting:3.2.1.cn-rc.0-3a46c20e");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-qrcode", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-qrcode:6.6.5.1.1-bugfix-592833f8");
		wrappersMap.put("com.bytedance.hume.readapk.gsdk.transplanted:HumeSDK", "com.bytedance.hume.readapk.gsdk.transplanted:HumeSDK:1.1.3-osdk-745196a8");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:disk", "com.bytedance.frameworks.apm.gsdk.transplanted:disk:5.0.21.0-rc.22-only4grey-7f297e35");
		wrappersMap.put("com.bytedance.sync.gsdk.transplanted:sync", "com.bytedance.sync.gsdk.transplanted:sync:1.0.2-rc.5-b1f2a370");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_adapter", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_adapter:4.3.5.1-bugfix-9e9f1904");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet", "com.bytedance.frameworks.baselib.gsdk.transplanted:ttnet:4.1.79.48-gsdk-caae46fa");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-h5", "com.bytedance.caijing.gsdk.transplanted:base-h5:6.6.5.1.1-bugfix-040c6baa");
		wrappersMap.put("com.bytedance.security.gsdk.transplanted:BDSword", "com.bytedance.security.gsdk.transplanted:BDSword:1.5.0-alpha.6-395177d7");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:foundation", "com.bytedance.frameworks.apm.gsdk.transplanted:foundation:5.0.21.0-rc.22-only4grey-de6094a6");
		wrappersMap.put("com.oppo.push.gsdk.transplanted:opush", "com.oppo.push.gsdk.transplanted:opush:3.0.0-fb94ec30");
		wrappersMap.put("cn.com.chinatelecom.gsdk.transplanted:account", "cn.com.chinatelecom.gsdk.transplanted:account:3.8.12-ae3cef4f");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-settings", "com.bytedance.caijing.gsdk.transplanted:base-settings:6.6.5.1.1-bugfix-86b85adf");
		wrappersMap.put("com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag", "com.ss.android.ugc.quota.gsdk.transplanted:BDNetworkTag:0.0.1-alpha.2-support-487a3af0");
		wrappersMap.put("com.bytedance.sec.gsdk.transplanted:gameprotect-cnBusiness", "com.bytedance.sec.gsdk.transplanted:gameprotect-cnBusiness:2.2.0-d990b667");
		// The artifact name "monitor" appears in more than one group. This entry and the one in
		// the applog group differ only in the group part of the key. A lookup keyed on the
		// artifact name alone cannot choose between them; the full group:artifact key is required.
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:monitor", "com.bytedance.frameworks.apm.gsdk.transplanted:monitor:5.0.21.0-rc.22-only4grey-9698dee3");
		wrappersMap.put("org.chromium.net.gsdk.transplanted:cronet-so", "org.chromium.net.gsdk.transplanted:cronet-so:4.1.79.48-gsdk-52dffd71");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-wechat", "com.bytedance.ug.sdk.gsdk.transplanted:share-wechat:2.4.1-rc.50-036c0be9");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_tools", "com.bytedance.frameworks.core.gsdk.transplanted:npth_tools:0.0.3-ttp-dbda5d14");
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:utility", "com.bytedance.frameworks.baselib.gsdk.transplanted:utility:2.0.15-565f5526");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:redbadge", "com.bytedance.common.gsdk.transplanted:redbadge:3.8.6-435445e3");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform", "com.bytedance.sdk.account.gsdk.transplanted:account_platform:0.5.3-alpha.16-98aa0176");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk", "com.bytedance.sdk.account.gsdk.transplanted:tt-token-sdk:0.5.3-alpha.16-ea67cbc2");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:bridge", "com.bytedance.sdk.bridge.gsdk.transplanted:bridge:3.0.0-alpha.1.1-bugfix-986466a2");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_onekey_login", "com.bytedance.sdk.account.gsdk.transplanted:platform_onekey_login:0.5.3-alpha.16-86adafc8");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:apm_api", "com.bytedance.frameworks.core.gsdk.transplanted:apm_api:5.0.17-8f778d0a");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_nfc_adapter", "com.ailab.byted.cert.gsdk.transplanted:byted_nfc_adapter:4.3.5.1-bugfix-260426e4");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_core", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_core:4.3.5.1-bugfix-df0568c4");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-eventbus", "com.bytedance.caijing.gsdk.transplanted:base-eventbus:6.6.5.1.1-bugfix-4072e314");
		wrappersMap.put("com.ixigua.common.gsdk.transplanted:touchtileimageview", "com.ixigua.common.gsdk.transplanted:touchtileimageview:10.0.0.1-alpha.1-75cff295");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:service_manager", "com.bytedance.common.gsdk.transplanted:service_manager:3.8.6-2d32f1bb");
		wrappersMap.put("com.alipay.face.gsdk.transplanted:deep_sec", "com.alipay.face.gsdk.transplanted:deep_sec:2.2.2-2a124ab6");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_manager", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_manager:4.3.5.1-bugfix-26dc2f72");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_sdk", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_sdk:4.3.5.1-bugfix-f1b39028");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_toutiao", "com.bytedance.sdk.account.gsdk.transplanted:platform_toutiao:0.5.3-alpha.16-6d2f6eab");
		wrappersMap.put("com.bytedance.applog.gsdk.transplanted:monitor", "com.bytedance.applog.gsdk.transplanted:monitor:5.5.6-rc.57-abtest.1-bugfix-f9bd8524");
		wrappersMap.put("com.bytedance.bdturing.gsdk.transplanted:bdturing", "com.bytedance.bdturing.gsdk.transplanted:bdturing:3.2.1.cn-rc.0-335f7e92");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-context", "com.bytedance.caijing.gsdk.transplanted:base-context:6.6.5.1.1-bugfix-bbf7a36b");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_bt", "com.bytedance.frameworks.core.gsdk.transplanted:npth_bt:1.0.2-rc.0-58a7be68");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:opensdk-tt", "com.bytedance.sdk.account.gsdk.transplanted:opensdk-tt:0.0.2.8-rc.0-9920bc47");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_huawei_v4", "com.bytedance.common.gsdk.transplanted:push_3rd_huawei_v4:3.8.6-eba03e7b");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:memory", "com.bytedance.frameworks.apm.gsdk.transplanted:memory:5.0.21.0-rc.22-only4grey-613c6bef");
		// This key, "frankie-for-sdk" and "frankie-for-sdk-sohotfix" form a chain of names where
		// each is a prefix of the next. Exact-key get returns the single requested entry, while a
		// prefix search on "frankie-for-sdk" would return all three values.
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix-emulator", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix-emulator:1.0.0-alpha.2-b179968c");
		wrappersMap.put("com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync", "com.bytedance.internal.ttgame.gsdk.transplanted:gsdk_sync:1.0.2-alpha.0-5fc82b70");
		wrappersMap.put("com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2", "com.bytedance.thirdparty.gsdk.transplanted:ss-retrofit2:4.1.79.48-gsdk-a22d0942");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:encrypt", "com.bytedance.frameworks.core.gsdk.transplanted:encrypt:1.3.0-rc.0-419690c7");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:jsbridge:3.0.0-alpha.1.1-bugfix-eb6995f0");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_vivo", "com.bytedance.common.gsdk.transplanted:push_3rd_vivo:3.8.6-0fd71574");
		wrappersMap.put("com.bytedance.usergrowth.gsdk.transplanted:device-info-json", "com.bytedance.usergrowth.gsdk.transplanted:device-info-json:1.8.0-alpha.5-5b037e70");
		wrappersMap.put("com.bytedance.common_business.gsdk.transplanted:alog", "com.bytedance.common_business.gsdk.transplanted:alog:2.0.5-b4e44cd8");
		// Keys are case-sensitive, and some artifacts use capitals ("TapCommon", "TapLogin",
		// "BDSword", "HumeSDK", "VelteFenAAR"). A lookup that lowercases its input misses these
		// entries.
		wrappersMap.put("com.taptap.sdk.gsdk.transplanted:TapCommon", "com.taptap.sdk.gsdk.transplanted:TapCommon:3.16.6-8a61a186");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-statusbar", "com.bytedance.caijing.gsdk.transplanted:base-statusbar:6.6.5.1.1-bugfix-3ed35043");
		wrappersMap.put("com.alipay.face.gsdk.transplanted:photinus", "com.alipay.face.gsdk.transplanted:photinus:2.2.7.1-ac581127");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_meizu", "com.bytedance.common.gsdk.transplanted:push_3rd_meizu:3.8.6-7b1705fb");
		// This version contains upper-case letters and several dots before its hyphenated parts.
		// It still has no colon, so the last colon in the value still marks where the version
		// begins. Comparing versions as strings is case-sensitive, just like the keys.
		wrappersMap.put("com.bytedance.keva.gsdk.transplanted:keva", "com.bytedance.keva.gsdk.transplanted:keva:1.6.5.SHARED.CXXAPI-alpha.35-ef8e667e");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:fission_handler", "com.bytedance.ug.sdk.gsdk.transplanted:fission_handler:1.0.3.2-bugfix-acd20862");
		wrappersMap.put("com.ss.android.ugc.aweme.gsdk.transplanted:thor", "com.ss.android.ugc.aweme.gsdk.transplanted:thor:1.0.6-b1e62f8e");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_taptap", "com.bytedance.sdk.account.gsdk.transplanted:platform_taptap:0.0.4-rc.0-3356eb4e");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay", "com.bytedance.caijing.gsdk.transplanted:base-pay:6.6.5.1.1-bugfix-f64436bb");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_perf:5.0.21.0-rc.22-only4grey-3cb4347c");
		// The text "null" inside this version is an ordinary part of the string, as in the
		// npth_morpheus entry. get returns a non-null String for this key, and only a missing key
		// yields a null result.
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_mira", "com.bytedance.frameworks.core.gsdk.transplanted:npth_mira:1.0.1-null-74835723");
		wrappersMap.put("com.hihonor.push.gsdk.transplanted:hipush", "com.hihonor.push.gsdk.transplanted:hipush:6.0.3.102-ba29fe5a");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_settings_manager", "com.bytedance.common.gsdk.transplanted:push_settings_manager:3.8.6-95dbb14b");
		wrappersMap.put("com.bytedance.component.silk.road.gsdk.transplanted:mohist-standard-tools", "com.bytedance.component.silk.road.gsdk.transplanted:mohist-standard-tools:0.0.5-40d154d9");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-api", "com.bytedance.caijing.gsdk.transplanted:integrated-api:6.6.5.1.1-bugfix-99b7e59a");
		wrappersMap.put("com.bytedance.permissions.gsdk.transplanted:permissions", "com.bytedance.permissions.gsdk.transplanted:permissions:0.0.1-alpha.1-ba88e4af");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:dtfs", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:dtfs:0.1.2-085a7e4c");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:slardar", "com.bytedance.frameworks.apm.gsdk.transplanted:slardar:5.0.21.0-rc.22-only4grey-78786cdc");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-pay-wxpay", "com.bytedance.caijing.gsdk.transplanted:base-pay-wxpay:6.6.5.1.1-bugfix-19f6fba2");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:deeplink", "com.bytedance.ug.sdk.gsdk.transplanted:deeplink:1.0.3.2-bugfix-c91e3430");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-network", "com.bytedance.caijing.gsdk.transplanted:base-network:6.6.5.1.1-bugfix-d1aa778e");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat", "com.bytedance.frameworks.core.gsdk.transplanted:npth_logcat:1.0.0-ttp-4269f3a2");
		wrappersMap.put("com.bytedance.frameworks.gsdk.transplanted:gpm", "com.bytedance.frameworks.gsdk.transplanted:gpm:1.4.6-2d3a6667");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter", "com.bytedance.caijing.gsdk.transplanted:integrated-counter:6.6.5.1.1-bugfix-7c20a8af");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_aliyun_cert_sdk", "com.ailab.byted.cert.gsdk.transplanted:byted_aliyun_cert_sdk:4.3.5.1-bugfix-000fdad6");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_mipush", "com.bytedance.common.gsdk.transplanted:push_3rd_mipush:3.8.6-b9433bc4");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-framework", "com.bytedance.caijing.gsdk.transplanted:base-framework:6.6.5.1.1-bugfix-77b824a4");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage", "com.bytedance.frameworks.core.gsdk.transplanted:cloudmessage:5.0.21.0-rc.22-only4grey-c4ae8120");
		wrappersMap.put("com.xiaomi.push.gsdk.transplanted:mipush", "com.xiaomi.push.gsdk.transplanted:mipush:5.0.8.1-9b3db8f4");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_dl", "com.bytedance.frameworks.core.gsdk.transplanted:npth_dl:1.1.0-3711eef9");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_notification", "com.bytedance.common.gsdk.transplanted:push_notification:3.8.6-ae5c042c");
		wrappersMap.put("com.bytedance.robust.gsdk.transplanted:robust", "com.bytedance.robust.gsdk.transplanted:robust:1.0.0-alpha.49-aa1ec854");
		wrappersMap.put("com.bytedance.sliver.gsdk.transplanted:library", "com.bytedance.sliver.gsdk.transplanted:library:1.0.17-rc.4-738c004f");
		wrappersMap.put("com.bytedance.sdk.bridge.gsdk.transplanted:authbridge", "com.bytedance.sdk.bridge.gsdk.transplanted:authbridge:3.0.0-alpha.1.1-bugfix-26f6619e");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus", "com.bytedance.sdk.account.gsdk.transplanted:ug_sdk_bus:0.0.3-rc.4-bb0d28ae");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-game", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-game:6.6.5.1.1-bugfix-7d503235");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_china_adapter_v3", "com.bytedance.sdk.account.gsdk.transplanted:account_china_adapter_v3:0.5.3-alpha.16-2c8faa52");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-special:0.5.3-alpha.16-2bb2f8f2");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:watson_stat:0.0.1-alpha.13-94c13f07");
		wrappersMap.put("com.veltefen.aar.gsdk.transplanted:VelteFenAAR", "com.veltefen.aar.gsdk.transplanted:VelteFenAAR:1.0.2-f2c0844e");
		wrappersMap.put("com.bytedance.news.common.gsdk.transplanted:service-manager-ext", "com.bytedance.news.common.gsdk.transplanted:service-manager-ext:1.0.9-0c85eafd");
		// This is the shortest name in the frankie-for-sdk chain. A caller that tries keys in
		// order and stops at the first startsWith match on this prefix would take whichever of the
		// three comes first in HashMap iteration order. That order is not the order of the lines
		// here.
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk:1.0.0-alpha.87-a4fec930");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:integrated-counter-dy-pay", "com.bytedance.caijing.gsdk.transplanted:integrated-counter-dy-pay:6.6.5.1.1-bugfix-bbbd05de");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:commonevent", "com.bytedance.frameworks.apm.gsdk.transplanted:commonevent:5.0.21.0-rc.22-only4grey-222703b8");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track", "com.bytedance.frameworks.core.gsdk.transplanted:npth_heap_track:1.0.2-ttp-06926ae6");
		wrappersMap.put("com.ailab.byted.cert.gsdk.transplanted:byted_cert_smash", "com.ailab.byted.cert.gsdk.transplanted:byted_cert_smash:1.0.3-rc.1-e730911e");
		wrappersMap.put("com.bytedance.article.common.gsdk.transplanted:flipped", "com.bytedance.article.common.gsdk.transplanted:flipped:1.0.4-alpha.0-e032158b");
		wrappersMap.put("com.bytedance.components.gsdk.transplanted:bdaudit-keep-alive", "com.bytedance.components.gsdk.transplanted:bdaudit-keep-alive:0.1.0-alpha.15-noknot-3e1ed2fe");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:wschannel", "com.bytedance.common.gsdk.transplanted:wschannel:1.4.0-rc.3-5d6133c8");
		// The base "network" entry lives in the same group as network-cronet and network-ok3, and
		// its version shares their prefix up to the last hyphen. Moving this line elsewhere in the
		// block changes nothing, because HashMap placement depends on the key's hash, not on
		// insertion order.
		wrappersMap.put("com.bytedance.frameworks.baselib.gsdk.transplanted:network", "com.bytedance.frameworks.baselib.gsdk.transplanted:network:4.1.79.48-gsdk-95bad9e2");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account_platform_china", "com.bytedance.sdk.account.gsdk.transplanted:account_platform_china:0.5.3-alpha.16-76ac7837");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector", "com.bytedance.frameworks.core.gsdk.transplanted:monitor_collector:5.0.21.0-rc.22-only4grey-36f0faba");
		wrappersMap.put("com.bytedance.common.gsdk.transplanted:push_3rd_oppo", "com.bytedance.common.gsdk.transplanted:push_3rd_oppo:3.8.6-ae8bba94");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:platform_douyin", "com.bytedance.sdk.account.gsdk.transplanted:platform_douyin:0.5.3-alpha.16-fa4d4cdc");
		wrappersMap.put("com.taptap.sdk.gsdk.transplanted:TapLogin", "com.taptap.sdk.gsdk.transplanted:TapLogin:3.16.6-339ee8c8");
		wrappersMap.put("com.bytedance.frameworks.apm.gsdk.transplanted:fps", "com.bytedance.frameworks.apm.gsdk.transplanted:fps:5.0.21.0-rc.22-only4grey-33424b6b");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:share-douyin", "com.bytedance.ug.sdk.gsdk.transplanted:share-douyin:2.4.1-rc.50-f998dd6c");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-theme", "com.bytedance.caijing.gsdk.transplanted:base-theme:6.6.5.1.1-bugfix-1666deeb");
		wrappersMap.put("com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix", "com.bytedance.hotfix.gsdk.transplanted:frankie-for-sdk-sohotfix:1.0.0-alpha.6-4e58cb3f");
		// Keys whose artifact ends in "-so", like this one and cronet-so, are separate entries
		// from any artifact without that suffix. For instance, cronet and cronet-so each map to
		// their own value, and their versions differ after the last hyphen.
		wrappersMap.put("com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so", "com.bytedance.boringssl.so.gsdk.transplanted:boringssl-so:1.1.11-SM.2-a3044bfa");
		wrappersMap.put("com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame", "com.bytedance.sec.gsdk.transplanted:tpssdk-client-android-java-ttgame:3.1.0-33a7761a");
		wrappersMap.put("com.alipay.face.gsdk.transplanted:face", "com.alipay.face.gsdk.transplanted:face:2.2.7.1-f1668a7f");
		wrappersMap.put("com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-china-internal", "com.bytedance.ies.ugc.aweme.gsdk.transplanted:opensdk-china-internal:5.13.2-5cf7d096");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan", "com.bytedance.frameworks.core.gsdk.transplanted:npth_gwp_asan:1.0.2-ttp-2d706452");
		wrappersMap.put("com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus", "com.bytedance.sdk.account.gsdk.transplanted:account-sdk-bus:0.5.3-alpha.16-5fab6124");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-image-loader", "com.bytedance.caijing.gsdk.transplanted:base-image-loader:6.6.5.1.1-bugfix-32dda7f3");
		wrappersMap.put("com.bytedance.ug.sdk.gsdk.transplanted:clipboard_handler", "com.bytedance.ug.sdk.gsdk.transplanted:clipboard_handler:1.0.3.2-bugfix-2fb6bcfe");
		wrappersMap.put("com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus", "com.bytedance.frameworks.core.gsdk.transplanted:npth_morpheus:1.0.3-null-d51a5a6f");
		wrappersMap.put("com.bytedance.caijing.gsdk.transplanted:base-json-parser", "com.bytedance.caijing.gsdk.transplanted:base-json-parser:6.6.5.1.1-bugfix-0f884877");
		// This is the last put, after which the static initializer ends and class initialization
		// completes. The Java memory model orders class initialization before any use of the
		// initialized class by another thread. So a reader that reaches wrappersMap after this
		// point sees all entries put in this block without extra synchronization, provided nothing
		// writes to the map afterwards.
		wrappersMap.put("com.alipay.face.gsdk.transplanted:face_language", "com.alipay.face.gsdk.transplanted:face_language:2.2.7.1-964cbab1");

    }
}
