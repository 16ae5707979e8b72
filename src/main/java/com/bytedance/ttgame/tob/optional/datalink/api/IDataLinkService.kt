package com.bytedance.ttgame.tob.optional.datalink.api

import com.bytedance.ttgame.tob.common.host.base.api.service.Public
import com.bytedance.ttgame.tob.framework.service.annotation.IService

/**
 * The data-link plugin's reports of the player's account, roles and payments; each answers
 * whether the report was taken.
 */
@Public
interface IDataLinkService : IService {
    fun onRoleRegister(openId: String, roleId: String): Boolean

    fun onRoleLogin(openId: String, roleId: String, lastLoginTime: Long): Boolean

    fun onGameActive(): Boolean

    fun onAccountRegister(openId: String): Boolean

    fun onAccountLogin(openId: String, lastLoginTime: Long): Boolean

    fun onPay(openId: String, roleId: String?, orderId: String, totalAmount: Long, productId: String?,
              productName: String?, productDesc: String?): Boolean
}
