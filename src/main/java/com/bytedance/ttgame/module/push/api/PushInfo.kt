package com.bytedance.ttgame.module.push.api

/**
 * What a notification carries to the game when it is opened: the page to open (may be empty) and
 * the game's own extra data (JSON text, may be empty).
 */
data class PushInfo(val openUrl: String?, val extra: String?)
