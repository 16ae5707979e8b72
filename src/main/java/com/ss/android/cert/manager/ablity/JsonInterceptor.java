package com.ss.android.cert.manager.ablity;

import org.json.JSONObject;

public interface JsonInterceptor {

    /**
     * CertManager collects one of these from each CertProvider that is set.
     */
    JSONObject process(String url, JSONObject p);

}
