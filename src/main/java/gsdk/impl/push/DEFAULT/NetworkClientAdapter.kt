package gsdk.impl.push.DEFAULT

import android.util.Pair
import com.bytedance.common.utility.NetworkClient
import com.bytedance.ttgame.main.internal.net.INetworkClient

/**
 * Lets the push SDK's requests go through the SDK's network client.
 */
internal class NetworkClientAdapter(private val networkClient: INetworkClient) : NetworkClient() {

    override fun get(url: String?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
        return networkClient.get(url, headers)
    }

    override fun post(url: String?, params: MutableList<Pair<String, String>>?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
        return networkClient.post(url, params, headers)
    }

    override fun post(url: String?, data: ByteArray?, headers: MutableMap<String, String>?, reqContext: ReqContext?): String {
        return networkClient.post(url, data, headers)
    }

    override fun postDataStream(url: String?, data: ByteArray?, headers: MutableMap<String, String>?, reqContext: ReqContext?): ByteArray {
        return networkClient.postDataStream(url, data, headers, reqContext?.addCommonParams ?: false)
    }
}
