/*
 * Builds the User-Agent from the OS version, device maker and model, the ANDROID_ID setting and
 * the app id, taking the Context from Koin on first use.
 */
package ru.ralveno.data.api.models

import android.content.Context
import android.os.Build
import android.provider.Settings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.utils.app.BaseApp

object HttpContants : KoinComponent {
    private val contextLazy = inject<Context>()
    val context: Context get() = contextLazy.value
    val userAgent: String
        get() {
            // Recomputed on every access, so the ANDROID_ID lookup runs each time.
            val androidIdentifier =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val constructedUserAgent =
                "Android; ${Build.VERSION.SDK_INT}; ${Build.MANUFACTURER} ${Build.MODEL}; $androidIdentifier"
            return String.format(
                "%s/%s (%s)",
                "Infinity", BaseApp.getAppId(), constructedUserAgent
            )
        }
}
