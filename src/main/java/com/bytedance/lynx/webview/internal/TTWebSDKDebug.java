/*
 * Debug screen for the web engine core, opened only when the intent carries forDebug=true or a
 * token equal to an MD5 derived from the current time; otherwise the activity finishes at once.
 * startDebug builds the page, fills it through updateBasicInfo and wires switches that store flags
 * in the SDK shared prefs or as flag files on disk. The pull button registers mCheckUpdateListener
 * with SettingsManager and calls fetchConfig. When the fetched target version or MD5 differs from
 * the local one, the listener resets upgrade state, attaches a LoadListener and starts the
 * download. Progress reaches the page through setLogString and showToast, and onDestroy
 * unregisters the listener.
 */
package com.bytedance.lynx.webview.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.lynx.R;
import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.sdkadapt.SdkVersionInfo;
import com.bytedance.lynx.webview.util.HexUtil;
import com.bytedance.lynx.webview.util.InitSettingLog;
import com.bytedance.lynx.webview.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug page for inspecting and upgrading the TTWebView core, opened with a time based token.
 */

public class TTWebSDKDebug extends Activity {
    private TextView mBasicInfo;
    private TextView mLogInfo;
    private Switch mUseTTWebView;

    private EditText mConfigContentEdit;

    /**
     * Assigned only in startDebug. setLogString and showToast skip their work while it is null,
     * and RebootRunnable uses it to look up and start the launch intent.
     */
    Context mContext;

    /**
     * Created once per startDebug. It is removed before each add in the pull handler and removed
     * again on load success, on load failure and in onDestroy.
     */
    private SettingsManager.CheckUpdateListener mCheckUpdateListener;


    /**
     * Rebuilds the whole info text each time it is called. It runs once when the page is built and
     * again when a newer core is found, so the upgrade target values shown come from
     * UpgradeSettings at that moment.
     */
    private void updateBasicInfo() {
        String version = SdkVersionInfo.VERSION_NAME;
        String loaderType =  WebEngineContext.isTTWebViewLoaded()? "TTWebView_loadso": "System_WebView";
        // Go by the values, not the names: the getLoadSoVersion result is printed beside the
        // loader type, and the getCurrentSoMd5 result is printed under the curSoMd5 label.
        String curSoMd5 = WebEngineContext.getInstance().getLoadSoVersion();
        String curSoVersion = LoadedSoInfo.getCurrentSoMd5();

        String uptoSoMd5 = UpgradeSettings.getInstance().getValue("sdk_upto_so_md5");
        String uptoSoVersion =  UpgradeSettings.getInstance().getValue("sdk_upto_so_versioncode");

        SettingsManager params = SettingsManager.getInstance();

        // When SettingsManager has no builder yet, one is created from app info so that the URL
        // below can come from it. getBuilder may still return null.
        if(params.getBuilder() == null) {
            params.setBuilder(getBuilder());
        }

        // A debug URL takes priority over the builder's URL. With neither available, url is null
        // and String.format prints it as the text "null".
        final String debugUrl = SettingsManager.getDebugUrl();
        String url;
        if(debugUrl != null) {
            url = debugUrl;
        } else {
            if(params.getBuilder() != null) {
                url = params.getBuilder().getUrl();
            } else {
                url = null;
            }
        }

        AppInfoProvider managerAdaptService = WebEngineContext.getAppInfoProvider();
        // These placeholder ids are shown when there is no provider or no app info.
        String aid = "0";
        String did = "00000000";
        if(managerAdaptService != null) {
            AppInfo appInfo = managerAdaptService.getAppInfo();
            if(appInfo != null) {
                aid = appInfo.getAppId();
                did = appInfo.getDeviceId();
            }
        }
        mBasicInfo.setText(String.format("%s : %s\ncurSoMd5 : %s\nuptoSoVersion : %s\nuptoSoMd5 : %s\nSDK version : %s\ndid : %s\naid : %s\nurl : %s\nua : %s",
                loaderType, curSoMd5, curSoVersion, uptoSoVersion, uptoSoMd5, version, did, aid, url, TTWebSdk.getUserAgentString()));
    }

    /**
     * This is the entry gate. forDebug=true skips the token check entirely; otherwise the token
     * extra must match the hash computed below, or the activity finishes without setting any
     * content.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        final String token = intent.getStringExtra("token");
        Boolean forDebug = intent.getBooleanExtra("forDebug", false);
        if(forDebug) {
            startDebug();
            return;
        }
        // A missing or empty token ends the activity before any hashing happens.
        if(TextUtils.isEmpty(token)) {
            finish();
            return;
        }


        String md5Str = "";
        // This is the time bucket: milliseconds divided by 10000000, so the expected token stays
        // the same for 10,000,000 ms (about 2.8 hours). For example, 25,000,000 ms gives "2", and
        // so does 29,999,999 ms.
        String tt = String.valueOf(System.currentTimeMillis()/10000000);

        // The decimal string of the bucket is encoded as UTF-8, hashed with MD5 and turned into
        // hex text by HexUtil.
        try {
            byte[] src = tt.getBytes("utf-8");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(src);
            byte[] md5Bytes = digest.digest();
            md5Str = HexUtil.toHexString(md5Bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.equals is exact and case-sensitive, so the token must use the same hex letter
        // case that HexUtil produces.
        if(md5Str.equals(token)) {
            startDebug();
        } else {
            finish();
        }

    }


    /**
     * Must run before setLogString or showToast can do anything, since it assigns mContext and
     * mLogInfo. mBasicInfo is found before updateBasicInfo runs because that method writes to it.
     */
    private void startDebug() {
        mContext = this;
        setContentView(R.layout.ttwebview_debug_page);
        mBasicInfo = (TextView) findViewById(R.id.version_info);
        mLogInfo = (TextView) findViewById(R.id.log_info);
        // The log area starts with the library loader's load info. Later upgrade messages replace
        // this text rather than adding to it.
        mLogInfo.setText(WebEngineContext.getLibraryLoader().getLoadInfo());
        mUseTTWebView = (Switch) findViewById(R.id.use_ttwebview);
        Button reboot = (Button) findViewById(R.id.reboot);
        Button getNewTTWebView = (Button) findViewById(R.id.pull_ttwebview);
        mConfigContentEdit = (EditText) findViewById(R.id.config_content);
        final SettingsManager params = SettingsManager.getInstance();
        updateBasicInfo();
        // The current config, if present, is shown as JSON text so it can be edited and sent back
        // with the apply button.
        if(params.getConfig()!=null) {
            mConfigContentEdit.setText(params.getConfig().toString());
        }

        boolean useTTWebView = WebEngineContext.getInstance().getSdkSharedPrefs().isUseTTWebView();
        mUseTTWebView.setChecked(useTTWebView);
        // The switch only persists the choice in shared prefs. Nothing in this handler reloads the
        // engine.
        mUseTTWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Switch switchButton = (Switch) v;
                boolean isChecked = switchButton.isChecked();
                WebEngineContext.getInstance().getSdkSharedPrefs().setUseTTWebView(isChecked);
            }
        });

        // The reboot click posts a task that relaunches the app's launch activity and then calls
        // System.exit(0).
        reboot.setOnClickListener(new RebootClickListener(this));

        mCheckUpdateListener = new SettingsManager.CheckUpdateListener() {
            @Override
            public void onConfigFailed() {
                setLogString(getString(R.string.setting_pull_failed));
                showToast(getString(R.string.setting_pull_failed));
            }

            @Override
            public void onConfigReceived(JSONObject data, boolean success) {
                // The local target version and MD5 from shared prefs are compared with the fetched
                // values below.
                String localVersion = WebEngineContext.getInstance().getSdkSharedPrefs().getUptoSoVersionCode();
                String localSdkUptoMd5 = WebEngineContext.getInstance().getSdkSharedPrefs().getUptoSoMd5();
                String uptoMd5, uptoVersion;
                // Both keys must be present. If either is missing, the toast shows the JSON error
                // and the method returns before UpgradeSettings or the prefs are touched.
                try {
                    uptoVersion = data.getString("sdk_upto_so_versioncode");
                    uptoMd5 = data.getString("sdk_upto_so_md5");
                } catch (JSONException e) {
                    showToast(getString(R.string.read_conf_error_hits) + e.toString());
                    return;
                }
                // The fetched config is stored before the comparison, so it is applied even when
                // no upgrade follows.
                UpgradeSettings.getInstance().updateConfig(data);
                // An upgrade starts when either value differs. For example, local version "100"
                // against fetched "101" with an equal MD5 takes the else branch.
                if (localVersion.equals(uptoVersion) && localSdkUptoMd5.equals(uptoMd5)) {
                    //获取managerConfig后，发现soMd5还没变，说明还是不需要升级包
                    showToast(getString(R.string.is_latest_version));
                    UpgradeSettings.setDebugUpgrading(false);

                } else {
                    //获取managerConfig后，发现需要升级软包
                    showToast(getString(R.string.get_new_version));
                    updateBasicInfo();
                    setLogString(getString(R.string.get_new_version));
                    // Upgrade state is reset and the init listener cleared before the new load
                    // listener is attached and the download is started.
                    WebEngineContext.getInstance().getSdkSharedPrefs().resetUpgradeState();

                    WebEngineContext.setInitListener((TTWebSdk.InitListener) null);
                    // Each load stage is written to the log. Both onSuccess and onFail clear the
                    // debug-upgrading flag and unregister mCheckUpdateListener, ending this pull.
                    WebEngineContext.getLibraryLoader()
                            .setLoadListener(new TTWebSdk.LoadListener() {
                                      @Override
                                      public void onSuccess() {
                                          UpgradeSettings.setDebugUpgrading(false);
                                          setLogString(getString(R.string.upgrade_success_reboot));
                                          params.removeCheckUpdateListener(mCheckUpdateListener);
                                      }

                                      @Override
                                      public void onDownloadProgress(long current, long total) {
                                          // Multiplying before dividing keeps integer math
                                          // accurate: 512 of 2048 gives 512*100/2048 = 25, whereas
                                          // dividing first would give 0.
                                          setLogString(getString(R.string.core_download_progress) + " " + (current * 100 / total) + "%");
                                      }

                                      @Override
                                      public void onDecompress() {
                                          setLogString(getString(R.string.begin_decompress_core));
                                      }

                                      @Override
                                      public void onDex2Oat() {
                                          setLogString(getString(R.string.begin_compile_core));
                                      }

                                                 @Override
                                                 public void onFail(int errorcode, String info) {
                                                     UpgradeSettings.setDebugUpgrading(false);
                                                     setLogString(getString(R.string.core_load_failed) + " " + errorcode + " msg " + info);
                                                     params.removeCheckUpdateListener(mCheckUpdateListener);
                                                 }
                                             }
                                    );

                    // The flag is set just before startDownload and stays true until onSuccess or
                    // onFail sets it back to false.
                    UpgradeSettings.setDebugUpgrading(true);
                    setLogString(getString(R.string.prepare_to_download));
                    UpgradeSettings.getInstance().startDownload();
                }
            }
        };

        Button applyConfig = (Button) findViewById(R.id.apply_config);
        // The edited text is parsed here. Valid JSON goes to UpgradeSettings and to
        // SettingsManager.applyConfig, whose boolean result picks the toast text; text that fails
        // to parse only shows the parse error.
        applyConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jsonStr = mConfigContentEdit.getText().toString();
                try {
                    JSONObject config = new JSONObject(jsonStr);
                    UpgradeSettings.getInstance().updateConfig(config);
                    boolean applyRes = params.applyConfig(config);
                    String msg = applyRes ? "apply success" : "apply failed";
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.read_conf_error_hits) + e.toString());
                }
            }
        });

        // The log is cleared, the listener is removed and then added again, and the config is
        // fetched; results arrive in mCheckUpdateListener.
        getNewTTWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogString("");
                params.removeCheckUpdateListener(mCheckUpdateListener);
                params.addCheckUpdateListener(mCheckUpdateListener);
                params.fetchConfig();
            }
        });


        final Switch use_boe = (Switch) findViewById(R.id.use_boe);
        // The switch mirrors whether ttnet_boe.flag exists in the BOE flag directory. The presence
        // of the file is the setting itself.
        final File file = new File(PathUtil.getBoeFlagDir(), "ttnet_boe.flag");
        use_boe.setChecked(file.exists());
        use_boe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((Switch)v).isChecked();
                boolean succ = false;
                try {
                    // createNewFile returns false when the file already exists, and delete returns
                    // false when it is absent, so both of those cases count as failure here.
                    if(isChecked) {
                        succ = file.createNewFile();
                    } else {
                        succ = file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On failure the switch is reset to the file's actual state, so the UI matches
                // what is on disk.
                if(!succ) {
                    showToast("modify ttnet_boe.flag failed");
                    use_boe.setChecked(file.exists());
                }
            }
        });

        final Switch enableNetlogSwitch = findViewById(R.id.enable_netlog);
        // Netlog is controlled by whether a file named webview-command-line exists in the
        // command-line directory, and that file holds the switch text.
        final File netlogFlagFile = new File(PathUtil.getCommandLineDir(), "webview-command-line");
        enableNetlogSwitch.setChecked(netlogFlagFile.exists());
        enableNetlogSwitch.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = ((Switch) v).isChecked();
                    boolean success = false;
                    try {
                        if (isChecked) {
                            // success is taken from createNewFile. If the file already existed,
                            // its content is still rewritten, but the failure toast appears and
                            // the switch is re-synced to checked.
                            boolean created = netlogFlagFile.createNewFile();
                            final String pkgName = v.getContext().getPackageName();

                            // The line begins with a "_" token followed by the netlog switches,
                            // and the log path is built from the package name.
                            final String jsonConfig =
                                    String.format(
                                            "_ --log-net-log=\"/data/user/0/%s/app_webviewbytedance_%s/netlog.json\" "
                                            + "--net-log-capture-mode=\"Default\"",
                                            pkgName, pkgName, pkgName, pkgName);

                            // The file is overwritten with the switch line, encoded as UTF-8.
                            final FileOutputStream os = new FileOutputStream(netlogFlagFile);
                            os.write(jsonConfig.getBytes(StandardCharsets.UTF_8));
                            os.close();
                            success = created;
                        } else {
                            // Unchecking deletes the file, and that delete fails when the file is
                            // already gone.
                            success = netlogFlagFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!success) {
                        showToast(isChecked ? "enable netlog failed." : "disable netlog failed.");
                        enableNetlogSwitch.setChecked(netlogFlagFile.exists());
                    }
                }
            }
        );

        // The flag is read from shared prefs when the page opens and written back on every toggle.
        Switch should = findViewById(R.id.should_override_setting_origin);
        should.setChecked(WebEngineContext.getInstance().getSdkSharedPrefs().shouldOverrideSettingOrigin());
        should.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                boolean isChecked = ((Switch) v).isChecked();
                WebEngineContext.getInstance().getSdkSharedPrefs().setShouldOverrideSettingOrigin(isChecked);
            }
        });
    }

    /**
     * The update is posted through mLogInfo so that download and config callbacks can call this
     * method. The text replaces the previous log and is prefixed with the core_upgrade_hits
     * string.
     */
    private void setLogString(final String log) {
        mLogInfo.post(new Runnable() {
            @Override
            public void run() {
                if(mContext != null) {
                    mLogInfo.setText(getString(R.string.core_upgrade_hits)+log);
                }
            }
        });
    }

    /**
     * Like setLogString, the toast is posted through mLogInfo and uses mContext, so it relies on
     * startDebug having run.
     */
    private void showToast(final String info) {
        mLogInfo.post(new Runnable() {
            @Override
            public void run() {
                if(mContext != null) {
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The listener is removed so SettingsManager stops calling into this page. It is null when the
     * gate rejected the intent and startDebug never ran.
     */
    @Override
    protected void onDestroy() {
        if (mCheckUpdateListener != null) {
            SettingsManager.getInstance().removeCheckUpdateListener(mCheckUpdateListener);
        }
        super.onDestroy();
    }

    /**
     * Returns the existing builder, or assembles one from the app info provider. It returns null
     * when either the provider or its app info is missing, and records an InitSettingLog event for
     * each stage it reaches.
     */
    private SettingsManager.Builder getBuilder() {
        SettingsManager params = SettingsManager.getInstance();
        if(params.getBuilder() != null) {
            return params.getBuilder();
        }

        AppInfoProvider managerAdaptService = WebEngineContext.getAppInfoProvider();
        if(managerAdaptService == null) {
            return null;
        }
        InitSettingLog.record(InitSettingEvent.InitSetting_has_appInfo);

        AppInfo appInfo = managerAdaptService.getAppInfo();
        if(appInfo == null) {
            return null;
        }

        InitSettingLog.record(InitSettingEvent.InitSetting_has_miniappInfo);

        String aid = appInfo.getAppId();
        String channel= appInfo.getChannel();
        String appVersionName = appInfo.getUpdateVersionCode();
        String did = appInfo.getDeviceId();

        // Each Builder setter returns the builder, so the four values are chained onto one new
        // instance.
        return new SettingsManager.Builder().appId(aid).channel(channel).updateVersionCode(appVersionName).deviceId(did);
    }
}
