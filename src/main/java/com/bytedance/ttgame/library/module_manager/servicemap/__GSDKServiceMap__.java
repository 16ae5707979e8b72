/*
 * Builds a lookup table, when the class is first initialized, that maps fully qualified interface
 * names to arrays of class names given as plain strings. The static block fills the one shared
 * map. The private constructor leaves it as the only state, read through the public field. The
 * code here only fills the table; it never reads it or loads any class named in it. Because the
 * names are strings, the compiler does not check them, so a renamed or moved class only shows up
 * as a mismatch when some caller tries to resolve the string.
 */
package com.bytedance.ttgame.library.module_manager.servicemap;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; everything lives in the static map, which is filled once per class
 * loader before any code can reach the field.
 */
public class __GSDKServiceMap__ {
    /**
     * The key is an interface's fully qualified name and the value lists class names in the order
     * written. A HashMap does not keep insertion order, so code that iterates the keys must not
     * expect the order of the put calls below. Looking up a name that is not listed returns null,
     * not an empty array. The final modifier only stops the field from being reassigned; entries
     * can still be added or replaced at run time.
     */
    public static final Map<String, String[]> serviceMap = new HashMap<String, String[]>();

    /**
     * Private so that nothing can construct the class; the map is reachable only through the
     * static field.
     */
    private __GSDKServiceMap__() {
    }

    static {

        // Each entry pairs one interface name with a new array literal. The trailing comma inside
        // the braces is legal Java and adds no empty element, so this array has length one.
        serviceMap.put("com.bytedance.ttgame.module.pay.api.ITTPayService", new String[]{
                "com.bytedance.ttgame.module.pay.Proxy__TTPayService",
        });
        serviceMap.put("com.bytedance.ttgame.module.loccom.api.ILocationCommonService", new String[]{
                "com.bytedance.ttgame.module.loccom.impl.Proxy__LocationCommonService",
        });
        serviceMap.put("com.bytedance.ttgame.module.notice.api.INoticeService", new String[]{
                "com.bytedance.ttgame.module.notice.Proxy__NoticeService",
        });
        serviceMap.put("com.bytedance.ttgame.module.godzilla.api.IGodzillaService", new String[]{
                "com.bytedance.ttgame.module.godzilla.impl.Proxy__GodzillaService",
        });
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.realname.IRealNameService", new String[]{
                "com.bytedance.ttgame.module.compliance.impl.realname.Proxy__RealNameService",
        });
        // This is the only key with more than one value: three class names for a single interface.
        // A caller reading it gets all three in this order and has to choose among them or use
        // each one. Adding another implementation means appending to this array, since a second
        // put with the same key would replace the whole array.
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService", new String[]{
                "com.bytedance.ttgame.sdk.module.account.platform.douyin.Proxy__DouyinAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.taptap.Proxy__TaptapAuthorizeService",
                "com.bytedance.ttgame.sdk.module.account.platform.onekey.Proxy__OnekeyAuthorizeService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGameService", new String[]{
                "com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGameService",
        });
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.permission.IPermissionService", new String[]{
                "com.bytedance.ttgame.module.compliance.impl.permission.Proxy__PermissionService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService", new String[]{
                "com.bytedance.ttgame.channel.cloudgame.Proxy__TTCloudGamePayService",
        });
        // This key and the next name interfaces in an internal package whose classes sit in a
        // different package tree, so moving either side means editing the string here by hand.
        serviceMap.put("com.bytedance.ttgame.main.internal.cache.ICacheService", new String[]{
                "com.bytedance.ttgame.core.cache.Proxy__CacheService",
        });
        // Two interfaces from the same internal net package map to two classes in one core net
        // package, each through its own key.
        serviceMap.put("com.bytedance.ttgame.main.internal.net.TTHttpApi", new String[]{
                "com.bytedance.ttgame.core.net.Proxy__TTHttpApiImpl",
        });
        serviceMap.put("com.bytedance.ttgame.module.crash.api.ICrashService", new String[]{
                "com.bytedance.ttgame.module.crash.Proxy__CrashService",
        });
        serviceMap.put("com.bytedance.ttgame.module.gameprotect.api.ISecureService", new String[]{
                "com.bytedance.ttgame.module.gameprotect.impl.Proxy__SecureService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService", new String[]{
                "com.bytedance.ttgame.sdk.module.account.utils.Proxy__TTAccountErrorHandleService",
        });
        serviceMap.put("com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", new String[]{
                "com.bytedance.ttgame.module.usercenter.Proxy__UserCenterService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", new String[]{
                "com.bytedance.ttgame.core.lifecycle.Proxy__LifecycleService",
        });
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService", new String[]{
                "com.bytedance.ttgame.module.compliance.impl.antiaddiction.Proxy__AntiAddictionService",
        });
        // The share package has several distinct interfaces (this one, plus the TapTap, system,
        // Douyin and screenshot ones further down). Each is a separate key, so each resolves
        // independently.
        serviceMap.put("com.bytedance.ttgame.module.share.api.IShareService", new String[]{
                "com.bytedance.ttgame.module.share.Proxy__ShareService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer", new String[]{
                "com.bytedance.ttgame.module.account.Proxy__AccountAppLogTransfer",
        });
        serviceMap.put("com.bytedance.ttgame.module.share.ITapTapShareService", new String[]{
                "com.bytedance.ttgame.module.share.Proxy__TapTapShareService",
        });
        serviceMap.put("com.bytedance.ttgame.module.osdk.api.IOSDKDouLinkService", new String[]{
                "com.bytedance.ttgame.module.osdk.impl.doulink.Proxy__OSDKDouLinkServiceImpl",
        });
        serviceMap.put("com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", new String[]{
                "com.bytedance.ttgame.module.gameinfo.Proxy__GameInfoService",
        });
        serviceMap.put("com.bytedance.ttgame.module.osdk.api.IOSDKDataLinkService", new String[]{
                "com.bytedance.ttgame.module.osdk.impl.datalink.Proxy__OSDKDataLinkServiceImpl",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.log.IGLogService", new String[]{
                "com.bytedance.ttgame.core.log.Proxy__GLogService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", new String[]{
                "com.bytedance.ttgame.module.account.channel.toutiao.Proxy__AccountErrorHandleService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.net.IRetrofitService", new String[]{
                "com.bytedance.ttgame.core.net.Proxy__RetrofitService",
        });
        // This is a different key from the pay interface registered at the top of the block, and
        // it maps to a different class, so both entries are needed.
        serviceMap.put("com.bytedance.ttgame.module.pay.api.IPayService", new String[]{
                "com.bytedance.ttgame.module.pay.Proxy__PayService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.link.ILinkService", new String[]{
                "com.bytedance.ttgame.module.account.link.Proxy__LinkService",
        });
        // This entry and the one for IRocketCnApi further down map two rocketapi interfaces to two
        // different classes in the same channel package.
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketCnMiniApi", new String[]{
                "com.bytedance.ttgame.channel.Proxy__RocketCnMiniChannel",
        });
        serviceMap.put("com.bytedance.ttgame.module.webview.api.IWebViewService", new String[]{
                "com.bytedance.ttgame.module.webview.Proxy__WebViewService",
        });
        serviceMap.put("com.bytedance.ttgame.module.account.passport.IBdTuringService", new String[]{
                "com.bytedance.ttgame.module.account.passport.Proxy__BdTruingImpl",
        });
        // This key and the main internal service two entries below are separate interfaces, each
        // mapped to its own class.
        serviceMap.put("com.bytedance.ttgame.main.internal.ICoreInternalService", new String[]{
                "com.bytedance.ttgame.core.coreservice.Proxy__CoreInternalService",
        });
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", new String[]{
                "com.bytedance.ttgame.module.compliance.impl.privacy.Proxy__PrivacyService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.applog.IAppLogService", new String[]{
                "com.bytedance.ttgame.core.applog.Proxy__ApplogService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.IMainInternalService", new String[]{
                "com.bytedance.ttgame.main.internal.Proxy__MainInternalService",
        });
        serviceMap.put("com.bytedance.ttgame.module.fileupload.api.IFileUploadService", new String[]{
                "com.bytedance.ttgame.module.fileupload.impl.Proxy__FileUploadService",
        });
        serviceMap.put("com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService", new String[]{
                "com.bytedance.ttgame.module.netdiagnose.Proxy__NetDiagnoseService",
        });
        serviceMap.put("com.bytedance.ttgame.rocketapi.account.IAccountService", new String[]{
                "com.bytedance.ttgame.module.account.Proxy__AccountService",
        });
        // The database api package contributes several keys (this one, plus the user info, fusion
        // user info and settings ones below). Only this one maps to a class outside the impl
        // subpackage.
        serviceMap.put("com.bytedance.ttgame.module.database.api.IDatabaseService", new String[]{
                "com.bytedance.ttgame.module.database.Proxy__DatabaseService",
        });
        serviceMap.put("com.bytedance.ttgame.module.push.api.IPushService", new String[]{
                "com.bytedance.ttgame.module.push.Proxy__PushService",
        });
        serviceMap.put("com.bytedance.ttgame.module.share.api.ISystemShareService", new String[]{
                "com.bytedance.ttgame.module.share.Proxy__SystemShareService",
        });
        serviceMap.put("com.bytedance.ttgame.sdk.module.account.api.ITTAccountService", new String[]{
                "com.bytedance.ttgame.sdk.module.account.Proxy__TTAccountService",
        });
        serviceMap.put("com.bytedance.ttgame.main.event.IEventService", new String[]{
                "com.bytedance.ttgame.core.event.Proxy__EventService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.net.INetworkCommonParam", new String[]{
                "com.bytedance.ttgame.main.internal.net.Proxy__NetworkCommonParam",
        });
        serviceMap.put("com.bytedance.ttgame.module.share.IDYShareService", new String[]{
                "com.bytedance.ttgame.module.share.Proxy__DYShareService",
        });
        // Unlike the other values, this class name has no Proxy__ prefix; the string is stored
        // exactly as written and no naming pattern is enforced.
        serviceMap.put("com.bytedance.ttgame.module.share.IScreenshotShareService", new String[]{
                "com.bytedance.ttgame.module.share.ScreenshotShareService",
        });
        serviceMap.put("com.bytedance.ttgame.main.module.log.api.ILogService", new String[]{
                "com.bytedance.ttgame.module.log.impl.Proxy__LogService",
        });
        serviceMap.put("com.bytedance.ttgame.module.cloud.api.ICloudService", new String[]{
                "com.bytedance.ttgame.module.cloud.Proxy__CloudService",
        });
        serviceMap.put("com.bytedance.ttgame.module.monitor.api.ttnet.ITTNetService", new String[]{
                "com.bytedance.ttgame.module.monitor.impl.ttnet.Proxy__TTNetService",
        });
        serviceMap.put("com.bytedance.ttgame.module.abtest.api.IABTestService", new String[]{
                "com.bytedance.ttgame.module.abtest.impl.Proxy__ABTestService",
        });
        serviceMap.put("com.bytedance.ttgame.module.database.api.IUserInfoService", new String[]{
                "com.bytedance.ttgame.module.database.impl.Proxy__UserInfoService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.IGameSdkConfigService", new String[]{
                "com.bytedance.ttgame.core.gamesdkconfig.Proxy__GameSdkConfigService",
        });
        serviceMap.put("com.bytedance.ttgame.module.monitor.api.commonmonitor.ICommonMonitorService", new String[]{
                "com.bytedance.ttgame.module.monitor.impl.commonmonitor.Proxy__CommonMonitorService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.realtime.IRealtimeEventService", new String[]{
                "com.bytedance.ttgame.core.realtime.Proxy__RealtimeEventService",
        });
        serviceMap.put("com.bytedance.ttgame.rocketapi.IRocketCnApi", new String[]{
                "com.bytedance.ttgame.channel.Proxy__BaseCnChannel",
        });
        serviceMap.put("com.bytedance.ttgame.module.database.api.IFusionUserInfoService", new String[]{
                "com.bytedance.ttgame.module.database.impl.Proxy__FusionUserInfoService",
        });
        // The core net package supplies the classes for this key and for the two net interfaces
        // registered earlier. A change to that package affects all three strings.
        serviceMap.put("com.bytedance.ttgame.main.internal.INetService", new String[]{
                "com.bytedance.ttgame.core.net.Proxy__NetService",
        });
        serviceMap.put("com.bytedance.ttgame.module.osdk.api.IOSDKCommonService", new String[]{
                "com.bytedance.ttgame.module.osdk.impl.common.Proxy__OsdkCommonServiceImpl",
        });
        serviceMap.put("com.bytedance.ttgame.module.gpm.api.IGPMService", new String[]{
                "com.bytedance.ttgame.module.gpm.Proxy__GPMService",
        });
        serviceMap.put("com.bytedance.ttgame.module.database.api.ILuffySettingsService", new String[]{
                "com.bytedance.ttgame.module.database.impl.Proxy__LuffySettingsService",
        });
        serviceMap.put("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService", new String[]{
                "com.bytedance.ttgame.module.deeplink.Proxy__DeeplinkService",
        });
        serviceMap.put("com.bytedance.ttgame.module.cdkey.api.ICDKeyService", new String[]{
                "com.bytedance.ttgame.module.cdkey.Proxy__CDKeyService",
        });
        serviceMap.put("com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", new String[]{
                "com.bytedance.ttgame.core.sdkmonitor.Proxy__SdkMonitorLogService",
        });
        // This is the last put in the static block; the map holds its complete set of entries once
        // the block finishes. Any new mapping has to be added inside this block, or put into the
        // public map at run time, before something looks it up.
        serviceMap.put("com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", new String[]{
                "com.bytedance.ttgame.module.compliance.impl.protocol.Proxy__ProtocolService",
        });

    }
}
