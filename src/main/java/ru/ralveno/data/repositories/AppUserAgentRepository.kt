/*
 * Supplies the user agent by delegating to CommonUtilities with the stored application context.
 */
package ru.ralveno.data.repositories

import android.content.Context
import ru.ralveno.utils.CommonUtilities

class AppUserAgentRepository(private val appContext: Context) : UserAgentRepository {

    override fun getUserAgent(): String {
        return CommonUtilities.buildUserAgent(appContext)
    }
}
