/*
 * Declares one handle method that takes requested permissions and a listener and returns a
 * boolean.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission;

import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

public interface PermissionRequestHandler {


    boolean handle(String[] permissions, IPermissionReqListener result);


}
