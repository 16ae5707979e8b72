package com.ss.android.cert.manager.ablity;

import java.util.Map;

public interface ParamsInterceptor {

    /**
     * CertManager keeps these as header interceptors, adding one per CertProvider set.
     */
    Map<String, String> intercept(Map<String, String> p);

}
