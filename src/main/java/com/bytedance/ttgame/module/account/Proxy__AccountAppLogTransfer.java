package com.bytedance.ttgame.module.account;

/**
 * The proxy class for AccountAppLogTransfer, as the service map registers it.
 */
public class Proxy__AccountAppLogTransfer extends AccountAppLogTransfer {
}
