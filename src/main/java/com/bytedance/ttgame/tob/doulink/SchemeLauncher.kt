/*
 * Opens a URI string with an ACTION_VIEW intent, adding the new-task flag when the context is not
 * an Activity, and swallows any parse or launch error.
 */
package com.bytedance.ttgame.tob.doulink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class SchemeLauncher {
    fun openScheme(context: Context, scheme: String) {
        try {
            val uri = Uri.parse(scheme)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            // Launch failures are ignored
        }
    }

    companion object {
        val instance: SchemeLauncher = SchemeLauncher()
    }
}
