package com.bytedance.ttgame.core.net;

/**
 * The class the service map names for IRetrofitService: the service itself, created once by
 * ModuleManager.
 */
public class Proxy__RetrofitService extends RetrofitService {
}
