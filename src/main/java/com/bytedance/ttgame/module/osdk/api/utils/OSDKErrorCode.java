/*
 * Two fixed negative error codes shared as public constants.
 */
package com.bytedance.ttgame.module.osdk.api.utils;

public class OSDKErrorCode {

    public static final int NOT_LOGIN = -109800;
    public static final int NETWORK_ERROR_CODE = -603001;
}
