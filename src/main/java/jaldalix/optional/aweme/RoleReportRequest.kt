/*
 * Gson request body for a role report, built in AwemeServerRepository.reportRole. Each constructor
 * property maps to a snake_case JSON key, and the getters only read the values back.
 */
package jaldalix.optional.aweme

import com.google.gson.annotations.SerializedName

/**
 * appID, gameUserID and unionType are required, while the role, server and extra fields default to
 * null. The property sererID is serialized under the key server_id.
 */
internal class RoleReportRequest(@SerializedName("app_id") private val appID: String, @SerializedName("game_user_id") private val gameUserID: String, @SerializedName("union_type") private val unionType: Int, @SerializedName("role_id") private val roleID: String? = null, @SerializedName("role_name") private val roleName: String? = null, @SerializedName("role_level") private val roleLevel: String? = null, @SerializedName("server_id") private val sererID: String? = null, @SerializedName("server_name") private val serverName: String? = null, @SerializedName("extra") private val extra: String? = null) {

    fun getAppId(): String {
        return appID
    }

    fun getGameUserId(): String {
        return gameUserID
    }

    fun getUnionType(): Int {
        return unionType
    }

    fun getRoleId(): String? {
        return roleID
    }

    fun getRoleName(): String? {
        return roleName
    }

    fun getRoleLevel(): String? {
        return roleLevel
    }

    fun getServerId(): String? {
        return sererID
    }

    fun getServerName(): String? {
        return serverName
    }

    fun getExtra(): String? {
        return extra
    }

}
