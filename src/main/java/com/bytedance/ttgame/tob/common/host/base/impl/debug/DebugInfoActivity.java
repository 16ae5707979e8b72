/*
 * Shows a list of identifiers and versions, but only when the remote debug panel config turns it
 * on. onCreate checks DebugPanelConfig first and closes the screen if the panel is off. initData
 * writes each value into CommonCoreData's string params, then copies that whole map into mData as
 * DebugInfoItem rows. The list is filled before the adapter is built and attached, so no change
 * notification is needed. Rows can also include string params that other code stored there.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.debug;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.impl.apm.utils.ApmInsightUtils;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.framework.util.HashUtil;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

public class DebugInfoActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private DebugInfoAdapter debugInfoAdapter;
    /**
     * The adapter gets this same list object, so rows added here are the rows it shows.
     */
    private ArrayList<DebugInfoItem> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "15e229c7ab281df9ddbcb1d381b7d740") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a disabled panel never inflates its layout.
        DebugPanelConfig debugPanelConfig = DebugPanelConfig.load();
        if (!debugPanelConfig.dpEnabled) {
            finish();
            return;
        }

        // Layout and view ids are looked up by name at runtime through DynamicR rather than
        // through the R class.
        setContentView(DynamicR.getResId("jaldalix_activity_debug_info", "layout"));
        recyclerView = (RecyclerView) findViewById(DynamicR.getResId("rv_debug_info", "id"));
        initData();
        debugInfoAdapter = new DebugInfoAdapter(mData);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(debugInfoAdapter);
    }

    /**
     * Each put goes into the shared CommonCoreData map, so these values stay there after the
     * activity closes.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c901a9611c4ccbe3a3f5d8b1b51b9639") != null) {
            return;
        }
        // The first failure, such as a missing service or a null did, skips the remaining puts and
        // the copy loop. The screen may then show no rows, and nothing is rethrown.
        try {
            IAppLogService appLogService = ServiceManager.getService(IAppLogService.class);
            CommonCoreData.getInstance().putStringParam("app_id", CommonCoreData.getInstance().getCommonConfig().appId);
            CommonCoreData.getInstance().putStringParam("bddid", appLogService.getDid());
            // The long hash of the did is turned into a decimal string by concatenating it with
            // "".
            CommonCoreData.getInstance().putStringParam("hash_bddid", HashUtil.longHashCode(appLogService.getDid())+"");
            CommonCoreData.getInstance().putStringParam("apk_version", getAppVersion());
            // Only the first element of the host version pair is shown, and it is cast to String.
            CommonCoreData.getInstance().putStringParam("sdk_version", (String) CommonCoreData.getInstance().getHostVersion().first);
            CommonCoreData.getInstance().putStringParam("plugin_version", CommonCoreData.getInstance().getPluginVersions().toString());
            CommonCoreData.getInstance().putStringParam("channel", "bsdk");
            CommonCoreData.getInstance().putStringParam("hostabi", Build.CPU_ABI);
            CommonCoreData.getInstance().putStringParam("apminsight_did", ApmInsightUtils.INSTANCE.getDid());
            CommonCoreData.getInstance().putStringParam("install_random_id", CommonCoreData.getInstance().getRandomId() + "");

            // Every entry in the map becomes a row, not just the keys written above.
            for (Map.Entry<String, String> entry : CommonCoreData.getInstance().getStringParams().entrySet()) {
                mData.add(new DebugInfoItem(entry.getKey(), entry.getValue()));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private String getAppVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "302ce97481b22a6653ea5c4b3c652685");
        if (result != null) {
            return (String) result.result;
        }
        // The result stays "" when the package is not found. Otherwise it is versionName and
        // versionCode joined by "_", so 1.2 and 12 give "1.2_12".
        String version = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName + "_" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }
}
