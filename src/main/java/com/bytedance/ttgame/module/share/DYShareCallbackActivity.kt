package com.bytedance.ttgame.module.share

/**
 * Where the Douyin app answers the authorization a background share asked for.
 */
class DYShareCallbackActivity : TTBdBaseEntryActivity()
