/*
 * Opens a URL in one of two ways chosen by openType. "0" starts the SDK's own H5 page through the
 * registered ICJPayH5Service, with a visible, non-transparent title bar and a white status bar.
 * "1" hands the URL to a scheme callback registered by the host and reports the attempt as an
 * event. Any other value does nothing.
 */
package com.android.ttcjpaysdk.base.h5;

import android.content.Context;

import com.android.ttcjpaysdk.base.CJPayCallBackCenter;
import com.android.ttcjpaysdk.base.CJPayHostInfo;
import com.android.ttcjpaysdk.base.service.CJPayServiceManager;
import com.android.ttcjpaysdk.base.service.ICJPayH5Service;
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder;
import com.android.ttcjpaysdk.base.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 根据openType来打开相应的页面
 **/
public class CJPayOpenPageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openPage(Context context, String openType, String url, CJPayHostInfo hostIInfo) {
        if (PatchProxy.proxy(new Object[]{context, openType, url, hostIInfo}, null, changeQuickRedirect, true, "9ebbff050235a1b98eedb8516857b5ae") != null) {
            return;
        }
        // openType must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (openType) {
            case "0": {
                ICJPayH5Service iCJH5Service = (ICJPayH5Service) CJPayServiceManager.getInstance().getIService(ICJPayH5Service.class);
                // If no H5 service is registered, the call does nothing and logs nothing.
                if (iCJH5Service != null) {
                    iCJH5Service.startH5(new H5ParamBuilder()
                            .setContext(context)
                            .setUrl(url)
                            .setTitle("")
                            .setShowTitle(true)
                            .setIsTransTitleBar("0")
                            .setStatusBarColor("#ffffff")
                            .setHostInfo(CJPayHostInfo.convert(hostIInfo)));
                }
                break;
            }
            case "1":
                // When hostIInfo is null, empty merchant and app ids are logged.
                JSONObject params = HostUtils.getCommonLogParams(hostIInfo != null ? hostIInfo.merchantId : "", hostIInfo != null ? hostIInfo.appId : "");
                try {
                    params.put("url", url);
                    // The callback that takes a context is preferred over the one that takes only
                    // a URL. is_register is 0 when either callback runs and 1 when neither is
                    // registered; for example, with no callbacks set, is_register is 1 and the URL
                    // is not opened.
                    if(CJPayCallBackCenter.getInstance().getOpenSchemeWithContextCallback() != null){
                        CJPayCallBackCenter.getInstance().getOpenSchemeWithContextCallback().openScheme(context, url);
                        params.put("is_register", 0);
                    } else if(CJPayCallBackCenter.getInstance().getOpenSchemeCallback() != null){
                        params.put("is_register", 0);
                        CJPayCallBackCenter.getInstance().getOpenSchemeCallback().openScheme(url);
                    } else {
                        params.put("is_register", 1);
                    }
                } catch (Exception e) {
                }
                // These calls run after the try, so the event and monitor record are sent even if
                // a callback threw. In that case, a throw from the context callback leaves
                // is_register unset.
                CJPayCallBackCenter.getInstance().onEvent("wallet_rd_open_scheme", new JSONObject[]{params});
                CJPayCallBackCenter.getInstance().onMonitorEvent("wallet_rd_open_scheme", params);
                break;

        }
    }
}
