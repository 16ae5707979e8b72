/*
 * Picks the first link whose platformCode is 4; a null list or no match gives a new empty LinkInfo
 * instead of null.
 */
package gsdk.impl.osdk.common

import com.bytedance.ttgame.module.account.link.LinkInfo

object LinkInfoSelector {

    const val KIND_FIRST = 1
    const val KIND_SECOND = 2

    fun findLinkByPlatform(list: List<LinkInfo>?): LinkInfo {
        list ?: return LinkInfo()
        for (linkInfo in list) {
            if (linkInfo.platformCode == 4) {
                return linkInfo
            }
        }
        return LinkInfo()
    }

}
