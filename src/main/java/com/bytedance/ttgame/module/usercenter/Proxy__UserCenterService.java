package com.bytedance.ttgame.module.usercenter;

/**
 * The proxy class for UserCenterService, as the service map registers it.
 */
public class Proxy__UserCenterService extends UserCenterService {
}
