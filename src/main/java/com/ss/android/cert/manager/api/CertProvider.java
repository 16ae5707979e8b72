package com.ss.android.cert.manager.api;

import android.app.Activity;
import android.content.Context;

import com.ss.android.cert.manager.ablity.JsonInterceptor;
import com.ss.android.cert.manager.ablity.ParamsInterceptor;
import com.ss.android.cert.manager.callback.ModelCallback;

import java.util.Map;

public interface CertProvider extends CertChecker {

    void initProvider(Context context);

    /**
     * CertManager routes verifyIdentity here and verifyIdentityAlt to verifyAlt, passing the
     * decision map as params.
     */
    void verify(Activity activity, Map<String, String> params, ModelCallback callback);

    void verifyAlt(Activity activity, Map<String, String> params, ModelCallback callback);

    /**
     * Both interceptors are appended to CertManager's lists when this provider is set.
     */
    ParamsInterceptor getHeaderInterceptor();

    JsonInterceptor getJsonInterceptor();

}
