package com.bytedance.ttgame.tob.optional.aweme.api

import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.framework.service.annotation.IService
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult

/** Reports the player's game role to the Douyin account it is bound to. */
@Public
interface IGameRoleService : IService {
    fun reportGameRole(gameUserID: String, role: GameAccountRole, result: IGameRoleReportResult)
}
