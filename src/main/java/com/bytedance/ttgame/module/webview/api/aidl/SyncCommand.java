package com.bytedance.ttgame.module.webview.api.aidl;

/**
 * A command whose result map is the answer to the page's call.
 */
public abstract class SyncCommand implements Command {
}
