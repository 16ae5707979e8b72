/*
 * Reads identity documents over NFC through an SDK client and reports each stage to a
 * DualJsonCallback as a JSON object. The constructor builds the client only when a token is held.
 * enable turns on foreground dispatch and, on API 19 and up, reader mode, whose tag callback hands
 * id_card tags to startListening. The listener passed to the client then reports connection,
 * success or failure through sendResult. On Samsung devices each finished read restarts NFC after
 * a delay through the main-thread handler, and release clears any pending work on that handler.
 */
package com.ss.android.bytedcert.adapter.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.veltefen.idocr.sdk.b;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.bean.g_2;
import com.ss.android.bytedcert.callback.DualJsonCallback;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.cert.manager.CertConfig;
import com.ss.android.cert.manager.CertConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcManager2 {

    private final String host = "es.veltefen.com";
    private final int secondaryPort = 52302;
    private final int port = 9989;
    private NfcAdapter nfcAdapter;
    public b sdkClient;
    /**
     * Used only for the delayed Samsung re-enable posts, which release removes.
     */
    private final Handler mainHandler = new WeakHandler(Looper.getMainLooper(), null);


    /**
     * Without a token the client stays null, so later reads start nothing, while release still
     * turns off reader mode and clears pending posts.
     */
    public NfcManager2(Context context) {
        CertConfig.TokenInfo token = CertConfigHolder.getInstance().getToken();
        if (token != null) {
            sdkClient = com.veltefen.idocr.sdk.c.a(new g_2(context, token.getToken(), host, port, secondaryPort));
            sdkClient.c(true);
            sdkClient.d(true);
        }
    }

    /**
     * Reader mode exists only from API 19, which matches the guard in enable. A null adapter means
     * enable never ran or found no adapter.
     */
    private void disableReaderMode(Activity activity) {
        try {
            if (nfcAdapter != null) {
                if (Build.VERSION.SDK_INT >= 19) {
                    nfcAdapter.disableReaderMode(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finally block clears delayed re-enable posts even when cleanup throws, so a scheduled
     * Samsung restart cannot re-arm NFC after release.
     */
    public void release(Activity activity) {
        try {
            disableReaderMode(activity);
            if (sdkClient != null) {
                sdkClient.b();
                Logger.d("NFCManager", "release NFC");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mainHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Routes tags to this activity in two ways: foreground dispatch through a pending intent that
     * targets the same activity class, and, from API 19, reader mode, whose callback receives tags
     * directly. This method is also the re-entry point for the Samsung restart, so it can run
     * several times on one activity.
     */
    public void enable(Activity activity, String certType, DualJsonCallback callback) {
        if (activity == null) {
            Logger.d("NFCManager", "activity is null");
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, (new Intent(activity, activity.getClass())).addFlags(536870912), 0);
        IntentFilter tagFilter = new IntentFilter("android.nfc.action.TAG_DISCOVERED");
        IntentFilter techFilter = new IntentFilter("android.nfc.action.TECH_DISCOVERED");
        IntentFilter[] intentFilters = new IntentFilter[]{tagFilter, techFilter};
        String[][] techLists = new String[][]{{IsoDep.class.getName()}, {NfcA.class.getName()}, {NfcB.class.getName()}, {NfcF.class.getName()}, {NfcV.class.getName()}};
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle extras = new Bundle();
                extras.putInt("presence", 300);
                nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // Only id_card tags start a read. Passport and any other type only log, so
                        // the tag is ignored.
                        switch (certType) {
                            case "id_card":
                                startListening(activity, tag, certType, callback);
                                break;
                            case "passport":

                                break;
                        }
                        Logger.d("NFCManager", "onNFCEvent start to listen");
                    }
                }, 31, extras);
            }
        }
    }

    /**
     * start to listen nfc callback
     */
    private void startListening(Activity activity, Tag tag, String docType, DualJsonCallback callback) {
        // With no client, which happens when no token existed at construction, the tag is dropped
        // without any callback.
        if (sdkClient != null) {
            sdkClient.a(activity, 1, tag, new com.veltefen.idocr.sdk.listener.g_2() {
                @Override
                public void a(int errorCode, String message, String detail) {
                    if (callback != null) {
                        sendResult("fail", errorCode, message, null, callback, "event_nfc_end");
                    }
                    // On Samsung devices reader mode is switched off and enable runs again after
                    // 3000 ms on the main looper, so another tag can be read. release cancels this
                    // post.
                    if (Build.BRAND.equals("samsung")) {
                        disableReaderMode(activity);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enable(activity, docType, callback);
                            }
                        }, 3000);
                    }

                    Logger.d("NFCManager", "onFailed");
                }

                @Override
                public void a(VeltefenResult veltefenResult) {
                    BytedCertManager.getInstance().markFlowStep("nfc_end");
                    if (callback != null) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("reqId", veltefenResult.c());
                            object.put("identity_code", veltefenResult.b() != null ? veltefenResult.b().l : "");
                            object.put("identity_name", veltefenResult.b() != null ? veltefenResult.b().h : "");
                            object.put("signpacket", veltefenResult.d());
                            object.put("data", veltefenResult.e());
                            object.put("identity", veltefenResult.b() != null ? veltefenResult.b() : "");
                            object.put("travelIdentityBean", veltefenResult.a() != null ? veltefenResult.a() : "");
                            sendResult("success", 0, "", object, callback, "event_nfc_end");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (Build.BRAND.equals("samsung")) {
                        disableReaderMode(activity);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enable(activity, docType, callback);
                            }
                        }, 3000);
                    }

                    Logger.d("NFCManager", "onSuccess");
                }

                @Override
                public void a() {
                    BytedCertManager.getInstance().markFlowStep("nfc_connected");
                    super.a();
                    if (callback != null) {
                        sendResult("success", 0, "", null, callback, "event_nfc_start");
                        Logger.d("NFCManager", "onStart");
                    }
                }
            });
        }
    }

    /**
     * Builds the envelope with result, status_code, message and optional data. The event name
     * picks which callback method receives it; an unknown event reaches neither method but is
     * still logged. JSON errors are rethrown unchecked.
     */
    private void sendResult(String result, int code, String message, JSONObject data, DualJsonCallback callback, String event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
            jsonObject.put("status_code", code);
            jsonObject.put("message", message);
            if (data != null) {
                jsonObject.put("data", data);
            }
            switch (event) {
                case "event_nfc_start":
                    callback.onFailure(jsonObject);
                    break;
                case "event_nfc_end":
                    callback.onSuccess(jsonObject);
                    break;
            }
            Log.d("NFCManager", jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
