/*
 * Reads extras from a possibly null Intent, with a fallback value. Also asks PackageManager
 * whether an activity can handle an intent and whether a package is installed.
 */
package ru.ralveno.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

object IntentUtils {
    fun getExtra(intent: Intent?, key: String?): Any? {
        return getExtraOrDefault(intent, key, null)
    }

    fun getExtraOrDefault(intent: Intent?, key: String?, defaultValue: Any?): Any? {
        // The check uses hasExtra, so a key that is present with a null value returns null, not
        // defaultValue.
        return if (intent == null || !intent.hasExtra(key)) {
            defaultValue
        } else {
            intent.extras?.get(key)
        }
    }

    fun getExtrasOrDefault(intent: Intent?, defaultValue: Bundle?): Bundle? {
        val extras = intent?.extras
        return extras ?: defaultValue
    }

    fun canResolveIntent(ctx: Context, intent: Intent): Boolean {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch implicitly.
        val list = ctx.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return list.size > 0
    }

    fun isPackageInstalled(context: Context, targetPackage: String): Boolean {
        try {
            context.packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }
}
