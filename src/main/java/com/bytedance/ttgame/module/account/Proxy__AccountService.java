package com.bytedance.ttgame.module.account;

/**
 * The proxy class for AccountService, as the service map registers it; no patch is loaded in this
 * build, so every call is AccountService's own.
 */
public class Proxy__AccountService extends AccountService {
}
