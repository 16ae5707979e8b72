package com.bytedance.ttgame.sdk.module.account;

/**
 * The proxy class for TTAccountService, as the service map registers it; no patch is loaded in
 * this build, so every call is TTAccountService's own.
 */
public class Proxy__TTAccountService extends TTAccountService {
}
