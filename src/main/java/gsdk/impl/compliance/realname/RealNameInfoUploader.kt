/*
 * Posts the channel's real-name string to the server as upload_info without telling the caller the
 * outcome; responses and failures reach only the log.
 */
package gsdk.impl.compliance.realname

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.channel.account.api.IChannelRealApi
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofitService

/**
 * Hands the real-name information a channel returned after its verification on to the SDK server
 * (gsdk/identity/notice). Only the log hears how it went.
 */
class RealNameInfoUploader {
    fun upload(uploadInfo: String) {
        val api = ModuleManager.getService(IRetrofitService::class.java)
            ?.createAccountGsdkRetrofit()?.create(IChannelRealApi::class.java) ?: return
        api.channelRealNameMsgNotice(true, mapOf("upload_info" to uploadInfo)).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>?, response: SsResponse<String>?) {
                // The body is logged even for an error status; a null response or body logs the
                // text null.
                RealNameLog.info(TAG, "upload: " + response?.body())
            }

            override fun onFailure(call: Call<String>?, t: Throwable?) {
                RealNameLog.error(TAG, "upload failed: ", t)
            }
        })
    }

    companion object {
        private const val TAG = "{gsdk_realname}"
    }
}
