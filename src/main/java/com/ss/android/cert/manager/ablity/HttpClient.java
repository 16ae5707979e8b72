package com.ss.android.cert.manager.ablity;

import android.util.Pair;

import java.util.Map;

/**
 * 与网络相关的能力：GET、表单 POST、文本 POST 与文件上传，返回响应体原文
 */
public interface HttpClient {

    /**
     * CertManager loads the default implementation by name; HttpRequest wraps every outcome.
     */
    String executeGet(String url, Map<String, String> headers, Map<String, String> params, Map<String, Object> extra) throws Exception;

    String executePost(String url, Map<String, String> headers, Map<String, String> params, Map<String, Object> extra) throws Exception;

    String executePost(String url, Map<String, String> headers, String body, Map<String, Object> extra) throws Exception;

    /**
     * Each file is (file name, bytes) under its form field name.
     */
    String executePostFile(String url, Map<String, String> headers, Map<String, String> params, Map<String, Pair<String, byte[]>> files) throws Exception;
}
