package com.bytedance.ttgame.tob.common.host.base.api.service;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

/** A service of an optional module, which a game may leave out. */
public interface IOptionalService extends IService {
}
