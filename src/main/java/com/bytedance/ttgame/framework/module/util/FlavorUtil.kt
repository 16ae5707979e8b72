@file:JvmName("FlavorUtilKt")

package com.bytedance.ttgame.framework.module.util

/** This build is the China flavour ("cn"), not the international one ("i18n"). */
private const val FLAVOR = "cn"

fun isCnFlavor(): Boolean = FLAVOR == "cn"

fun isI18nFlavor(): Boolean = FLAVOR.startsWith("i18n")
