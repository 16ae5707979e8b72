/*
 * Copies client key, open id, ticket, expire time and update timestamp from the SDK's
 * AccessTicketData into a new TicketEntity. When PatchProxy.proxy returns a non-null result, that
 * result is returned in place of the conversion.
 */
package jaldalix.optional.aweme

import com.bytedance.sdk.open.aweme.openticket.openmodel.AccessTicketData
import com.bytedance.ttgame.tob.optional.aweme.api.data.TicketEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 抖音开放平台 AccessTicketData 数据转换到 jaldalix TicketEntity 工具类
 */
object AccessTicketConverter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 将抖音开放平台 AccessTicketData 转换为 jaldalix TicketEntity
     */
    fun toTicketEntity(accessTicketData: AccessTicketData?): TicketEntity {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(accessTicketData), this, changeQuickRedirect, false, "953b1cc9cf2e3ec2025b8d4d5941d512"
        )
        if (patchProxy != null) {
            return patchProxy.result as TicketEntity
        }
        // Outside the patch path the entity is created even for null input, so the caller gets an
        // entity whose fields keep TicketEntity's own defaults rather than null.
        return TicketEntity().apply {
            accessTicketData?.let {
                this.clientKey = it.clientKey
                this.openId = it.openId
                this.ticket = it.ticket
                this.expireTime = it.expireTime
                this.updateTimeStamp = it.updateTimeStamp
            }
        }
    }
}
