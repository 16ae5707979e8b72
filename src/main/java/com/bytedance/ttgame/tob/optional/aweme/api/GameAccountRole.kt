package com.bytedance.ttgame.tob.optional.aweme.api

import org.json.JSONObject

/** A game role; extra holds the game's own fields. */
class GameAccountRole(
    var roleID: String? = null,
    var roleName: String? = null,
    var roleLevel: String? = null,
    var serverID: String? = null,
    var serverName: String? = null,
    var extra: Map<String, Any?>? = null
) {
    /** extra as a JSON object (empty without extra). */
    fun processExtra(): JSONObject = JSONObject(extra ?: emptyMap<String, Any?>())

    override fun toString(): String = "GameAccountRole(roleID=$roleID, roleName=$roleName, serverID=$serverID)"
}
