package com.bytedance.ttgame.module.abtest.impl;

/**
 * The proxy class for ABTestService, as the service map registers it.
 */
public class Proxy__ABTestService extends ABTestService {
}
