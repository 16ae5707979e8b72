/*
 * Kotlin extensions that write single values to SharedPreferences, plus a helper that opens a
 * private preferences file and a pair that stores a string map as JSON text and reads it back.
 * Each write opens its own editor through edit and commits with apply. Every function first asks
 * PatchProxy, and a non-null redirect ends it, returning the redirect's result where the function
 * has one. Inside each write lambda the receiver is the Editor, so the Editor's own methods run
 * rather than these extensions.
 */
package com.android.ttcjpaysdk.base.ktextension

import android.content.Context
import android.content.SharedPreferences
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

// Hot-patch redirect consulted by PatchProxy before each function body runs
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * SharedPreference extension file
 */
fun sharedPreferences(context: Context, name: String = "cjpay_sdk"): SharedPreferences {
    // When no name is given, the file named cjpay_sdk is opened, private to the app.
    val patchRedirect = PatchProxy.proxy(arrayOf<Any>(context, name), null, changeQuickRedirect, true, "d2ca15d8c5280c152764398f63840d7e")
    return if (patchRedirect != null) {
        patchRedirect.result as SharedPreferences
    } else {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}

/**
 * Runs action on one fresh Editor and then applies it, which updates memory at once and writes to
 * disk in the background without reporting a result. A redirect returns before action runs, so
 * nothing is written.
 */
fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any>(this, action), null, changeQuickRedirect, true, "663816295ff1a6e72d865003f62d5aba")
    if (patchRedirect != null) {
        return
    }
    val editor = edit()
    action(editor)
    editor.apply()
}

/**
 * Each put helper makes its own edit transaction, so writing several keys this way applies several
 * times; calling edit with a block batches them into one apply.
 */
fun SharedPreferences.putString(key: String, value: String) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, "fd799b479eb4e15c70e361f4edc559cd")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        // The inner redirect takes the Editor as its argument. When it returns, the block ends
        // without writing, but edit still applies the empty editor.
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "72c60352acb1a768c45daa09ee96f664")
        if (patchRedirect1 != null) {
            return@edit
        }
        // This resolves to Editor.putString, because a member wins over an extension of the same
        // name, so there is no recursion into this function.
        putString(key, value)
    }
}

fun SharedPreferences.putInt(key: String, value: Int) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, "326905c8ef5b1f5d311b1d34b57a18db")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "9a2fc953ad3d109c7210c76e84575c5b")
        if (patchRedirect1 != null) {
            return@edit
        }
        putInt(key, value)
    }
}

fun SharedPreferences.putBoolean(key: String, value: Boolean) {
    // The Boolean is passed to the proxy as a Byte, 1 for true and 0 for false.
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, (if (value) 1 else 0).toByte()), null, changeQuickRedirect, true, "42192bafc76915d6cf36ce4c5fd4afb7")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "c62298a1839d834f7cd4fbe25c24dafa")
        if (patchRedirect1 != null) {
            return@edit
        }
        putBoolean(key, value)
    }
}

fun SharedPreferences.putFloat(key: String, value: Float) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, "388949143d2181a854d232b01c052cbf")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "f2eea35128e623cb86fd08de7279a032")
        if (patchRedirect1 != null) {
            return@edit
        }
        putFloat(key, value)
    }
}

fun SharedPreferences.putLong(key: String, value: Long) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, "7dd9db131fa1e8c1ee3ac67102a631d0")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "b3056989db84904c33a62ff65bbaf1a1")
        if (patchRedirect1 != null) {
            return@edit
        }
        putLong(key, value)
    }
}

fun SharedPreferences.putStringSet(key: String, value: Set<String>) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key, value), null, changeQuickRedirect, true, "6f39ed6c60cf09d8f068c46847e1f89d")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "d698185fa99e069465ef1a816c86e8b1")
        if (patchRedirect1 != null) {
            return@edit
        }
        putStringSet(key, value)
    }
}

fun SharedPreferences.remove(key: String) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(this, key), null, changeQuickRedirect, true, "573152143ff6fc1915832a6b5e9ec6fe")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "5fd062baa27c92c70b5dc4fbf85f3445")
        if (patchRedirect1 != null) {
            return@edit
        }
        remove(key)
    }
}

fun SharedPreferences.clear() {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, "21a7c12cb2a3f6b178f95b379e75383c")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "7e376cd0eb5d52a0b9e9ad330fb9d7b9")
        if (patchRedirect1 != null) {
            return@edit
        }
        // Editor.clear drops every key in this file, not only the ones written by these helpers.
        clear()
    }
}

fun SharedPreferences.putMap(key: String, value: Map<String, String>) {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any>(this, key, value), null, changeQuickRedirect, true, "e45983bf04ac66bcb0868c1346d23ec3")
    if (patchRedirect != null) {
        return
    }
    this.edit {
        val patchRedirect1 = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, false, "2b66f3404772ddd0d0db0ab9d5c4c53a")
        if (patchRedirect1 != null) {
            return@edit
        }
        // Stores the map as JSON text under key, so mapOf("a" to "1") becomes {"a":"1"}, which
        // getMap reads back.
        putString(key, JSONObject(value).toString())
    }
}

@Throws(JSONException::class)
fun SharedPreferences.getMap(key: String): Map<String, String>? {
    val patchRedirect = PatchProxy.proxy(arrayOf<Any>(this, key), null, changeQuickRedirect, true, "947d51b3d57d050513dfdfa678f7eda3")
    if (patchRedirect != null) {
        return patchRedirect.result as Map<String, String>?
    }
    // A missing key and an empty stored string both give null rather than an empty map.
    val jsonString = getString(key, "")?.takeIf { it.isNotEmpty() } ?: return null
    // This call sits outside the try, so malformed text throws JSONException to the caller.
    val json = JSONObject(jsonString)
    val map = mutableMapOf<String, String>()
    try {
        val keys = json.keys()
        while (keys.hasNext()) {
            val k = keys.next()
            // A value that is not a JSON string, such as a number or nested object, makes the cast
            // fail. The catch then returns the entries read so far, which depend on the order
            // keys() yields.
            map[k] = json.get(k) as String
        }
    } catch (e: Exception) {
        return map
    }
    return map
}
