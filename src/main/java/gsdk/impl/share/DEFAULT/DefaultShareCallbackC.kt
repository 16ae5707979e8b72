package gsdk.impl.share.DEFAULT

import com.bytedance.ttgame.module.share.ShareService

/**
 * Results of shares nobody listens to any more (the game's request has gone) are only logged.
 */
class DefaultShareCallbackC {
    fun onResult(code: Int, channel: String) {
        ShareService.logService?.i(ShareService.TAG, "share result without listener, channel: $channel, code: $code")
    }
}
