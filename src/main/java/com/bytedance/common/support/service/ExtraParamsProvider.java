/*
 * Declares a contract for reading a string-keyed parameter map and supplying a replacement map.
 */
package com.bytedance.common.support.service;

import java.util.Map;

public interface ExtraParamsProvider {

    /**
     * get params
     */
    Map<String, String> getParams();


    /**
     * set params
     */
    Map<String, String> setParams(Map<String, String> params);
}
