/*
 * Holds two on/off settings in a private SharedPreferences file named "app_preferences". Each
 * getter reads the stored value every time and falls back to false from DEFAULTS. Each setter
 * writes with apply(), which updates memory at once and saves to disk in the background.
 */
package ru.ralveno.data.repositories.sources

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    var isAutostart: Boolean
        get() = preferences.getBoolean("autostart", DEFAULTS.isAutostart)
        set(value) = preferences.edit().putBoolean("autostart", value).apply()

    var isPopupInBackground: Boolean
        get() = preferences.getBoolean("popup_in_background", DEFAULTS.isPopupInBackground)
        set(value) = preferences.edit().putBoolean("popup_in_background", value).apply()


    interface DEFAULTS {

        companion object {
            const val isAutostart: Boolean = false
            const val isPopupInBackground: Boolean = false
        }

    }

    companion object

}
