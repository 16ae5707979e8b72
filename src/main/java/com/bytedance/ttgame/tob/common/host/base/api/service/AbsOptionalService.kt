package com.bytedance.ttgame.tob.common.host.base.api.service

/**
 * Base of the optional modules' services: they hear the host's stages like any lifecycle service.
 */
abstract class AbsOptionalService : AbsLifecycleService(), IOptionalService
