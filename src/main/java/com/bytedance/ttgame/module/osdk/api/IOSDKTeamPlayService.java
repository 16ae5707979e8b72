/*
 * Module API marker that adds no members to IModuleApi.
 */
package com.bytedance.ttgame.module.osdk.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IOSDKTeamPlayService extends IModuleApi {

}
