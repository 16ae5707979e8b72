/*
 * Describes a plugin by package name, version code and dependency list, with the JSON keys given
 * by @SerializedName; built with no arguments it holds "" and -1.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin

import com.google.gson.annotations.SerializedName

class PluginInfo(
    aPkgName: String = "",
    aVersionCode: Int = -1
) {
    @SerializedName("pkg_name")
    val pkgName: String = aPkgName

    @SerializedName("version_code")
    val versionCode: Int = aVersionCode

    @SerializedName("dependencies")
    val dependencies: List<PluginInfo> = listOf()

    override fun toString(): String {
        return "{$pkgName, $versionCode, $dependencies}"
    }
}
