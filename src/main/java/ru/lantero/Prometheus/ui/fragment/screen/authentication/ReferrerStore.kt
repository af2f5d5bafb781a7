package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Remembers whether the install referrer was already reported, so it is sent once per install.
 */
class ReferrerStore(private val context: Context) {

    var isReferrerLogged: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_REFERRER_LOGGED, false)
        set(value) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_REFERRER_LOGGED, value).apply()
        }

    companion object {
        private const val PREF_REFERRER_LOGGED = "urn:mediarium:shared:prefs.REFERRER_LOGGED"
    }
}
