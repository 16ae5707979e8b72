/*
 * Implements CertApi with the ZIMFacade face-verification SDK. Constructing an instance registers
 * it with the CertManager singleton. initCert must run before uploadParams, since it installs the
 * SDK, creates the facade and keeps the application context that the permission check uses.
 * uploadParams asks for the camera permission, then starts verification with the certify ID and
 * message-box flag taken out of the params, passes the remaining entries as extra params, and
 * reports the SDK response to the NetCallback as JSON. getToken and getCertInfo return device
 * metadata and the current security session.
 */
package com.ss.android.cert.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.api.CertApi;
import com.ss.android.cert.manager.callback.NetCallback;
import com.ss.android.cert.manager.constants.CertConstants2;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.permission.PermissionRequest;
import com.ss.android.cert.manager.utils.net.NetResult;

import java.util.HashMap;
import java.util.Map;

import net.dorvevan.device.api.SecurityDevice;
import net.dorvevan.device.api.SecuritySession;

import org.json.JSONException;
import org.json.JSONObject;

public class AliyunCertifier implements CertApi {
    public static ChangeQuickRedirect patchRedirect;

    protected static final String KEY_CERTIFY_ID = "certifyId";

    protected static final String KEY_USE_MSG_BOX = "useMsgBox";

    /**
     * Null until initCert runs; while it is null, uploadParams answers INVALID_PARAMS.
     */
    private ZIMFacade facade;

    /**
     * Holds the application context rather than the one passed in, so an Activity passed to
     * initCert is not kept alive by this field.
     */
    private Context context;

    /**
     * Also creates the CertManager singleton if needed, and replaces any CertApi it held before.
     */
    public AliyunCertifier() {
        CertManager.getInstance().setCertApi(this);
    }

    @Override
    public void initCert(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "f9dfa7c4cb64fcb01e4df97832b9f716") != null) {
            return;
        }
        ZIMFacade.install(context);
        facade = ZIMFacadeBuilder.create(context);

        this.context = context.getApplicationContext();
    }

    @Override
    public void uploadParams(Map<String, String> params, NetCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, "e4ac854309aa649b2199d882c11a91f3") != null) {
            return;
        }
        // Missing params or a missing facade end the call with INVALID_PARAMS before any
        // permission prompt is shown.
        if (params == null || facade == null) {
            callback.onNetResult(new NetResult(CertConstants2.CertErrorCode.INVALID_PARAMS));
            return;
        }
        // Only the camera permission is requested; the callback ignores its forceJump and
        // permissions arguments.
        PermissionHelper.checkRequestPermissions(context, new PermissionRequest()
                .addPermission(PermissionItem.createCamera(context))
                .setCallback((forceJump, allGranted, permissions) -> {
                    if (allGranted) {
                        // remove takes both control keys out of the caller's map, so only the
                        // other entries reach extParams; {certifyId=abc, useMsgBox=true, scene=x}
                        // gives certifyId abc, useMsgBox true and extParams {scene=x}. Any flag
                        // value other than exactly "true", including a missing key, gives false.
                        final String certifyId = params.remove(KEY_CERTIFY_ID);
                        final boolean useMsgBox = TextUtils.equals(params.remove(KEY_USE_MSG_BOX), "true");
                        Map<String, String> extParams = new HashMap<String, String>();
                        if (params.size() > 0) {
                            extParams.putAll(params);
                        }
                        facade.verify(certifyId, useMsgBox, extParams, zimResponse -> {
                            // JSON is built even for a null response, in which case it is an empty
                            // object, so the callback always receives a data object.
                            JSONObject json = buildResponseJson(zimResponse);
                            // 1000 is the success code of the face verification
                            boolean isSuccess = zimResponse != null && zimResponse.code == 1000;
                            callback.onNetResult(new NetResult(isSuccess, json));
                            return true;
                        });
                    } else {
                        // A denied permission returns PERMISSION_DENIED with an empty JSON object
                        // as data.
                        NetResult netResult = new NetResult(CertConstants2.CertErrorCode.PERMISSION_DENIED);
                        netResult.data = new JSONObject();
                        callback.onNetResult(netResult);
                    }
                }));
    }

    @Override
    public String getToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "b1286e572afa8054e9267c63d0513b66");
        if (result != null) {
            return (String) result.result;
        }
        // Uses the context passed in, not the stored application context.
        return ZIMFacade.getMetaInfos(context);
    }

    @Override
    public JSONObject getCertInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "26ad8d0b3f90f3d2ad543787affdd410");
        if (result != null) {
            return (JSONObject) result.result;
        }
        // Without a session, or if a put throws, the object stays empty or partly filled and is
        // still returned.
        JSONObject certInfo = new JSONObject();
        final SecuritySession session = SecurityDevice.getInstance().getSession();
        if (session != null) {
            try {
                certInfo.put("code", session.code);
                certInfo.put("session", session.session);
            } catch (JSONException e) {
            }
        }
        return certInfo;
    }

    private JSONObject buildResponseJson(ZIMResponse zimResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zimResponse}, this, patchRedirect, false, "0d5b6669513ec64caa484151440b468b");
        if (result != null) {
            return (JSONObject) result.result;
        }
        // Copies five response fields; a null response gives an empty object, and a failing put
        // keeps the fields added before it.
        JSONObject obj = new JSONObject();
        if (zimResponse != null) {
            try {
                obj.put("code", zimResponse.code);
                obj.put("reason", zimResponse.reason);
                obj.put("msg", zimResponse.msg);
                obj.put("deviceToken", zimResponse.deviceToken);
                obj.put("videoFilePath", zimResponse.videoFilePath);
            } catch (JSONException ignore) {
            }
        }
        return obj;
    }

    @Override
    public boolean isSupported(Context context) {
        // Reports support for any context without checking the device.
        return true;
    }
}
