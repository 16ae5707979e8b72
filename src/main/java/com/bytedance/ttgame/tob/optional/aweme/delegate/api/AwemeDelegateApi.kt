package com.bytedance.ttgame.tob.optional.aweme.delegate.api

import com.bytedance.ttgame.tob.framework.service.annotation.IService

/** What the host lends the Douyin module; the ToG host lends nothing beyond the defaults. */
interface AwemeDelegateApi : IService
