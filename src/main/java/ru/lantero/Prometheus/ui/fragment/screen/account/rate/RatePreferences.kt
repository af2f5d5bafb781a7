/*
 * Keeps rate-prompt and connect-pay counters in the app's default SharedPreferences. Values are
 * read fresh on each call through a Context that Koin injects lazily, so Koin must provide a
 * Context before the first call. Rate-alert and rating-bar keys are a fixed prefix plus the
 * endpoint tag plus the user id, with a null tag treated as empty; the connect-pay and new-app
 * counters are global. Counts of -1 and -2 are sentinels, and 4000024 is the version value written
 * next to them. In-memory flags limit counting to once per process run.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.rate

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.preference.PreferenceManager
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Keep
object RatePreferences : KoinComponent {

    private val context: Context by inject()

    fun getLastDayConnectPayDialogWasShown(): Long {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // Returns 0 when no time has been stored.
        return preferences.getLong(PREF_LAST_DAY_SHOW_CONNECT_PAY_DIALOG, 0)
    }


    fun getNumberOfLaunches(): Int {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getInt(PREF_SHOW_CONNECT_PAY_DIALOG, 0)
    }

    fun saveLastDayConnectPayDialogWasShown(time: Long?) {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        // A null time throws at the non-null assertion before anything is written.
        editor.putLong(PREF_LAST_DAY_SHOW_CONNECT_PAY_DIALOG, time!!).apply()
    }

    /**
     * Steps the connect-pay counter back by one when it is above zero. Also moves the
     * last-shown time one day earlier (86,400,000 ms) when one is stored.
     */
    fun decrementConnectCounter() {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        val strCon = preferences.getInt(PREF_SHOW_CONNECT_PAY_DIALOG, 0)
        if (strCon > 0) {
            val editor = preferences.edit()
            editor.putInt(PREF_SHOW_CONNECT_PAY_DIALOG, strCon - 1).apply()
        }
        // Zero means no time is stored, so only positive values are moved back.
        val strCon2 = preferences.getLong(PREF_LAST_DAY_SHOW_CONNECT_PAY_DIALOG, 0)
        if (strCon2 > 0) {
            preferences.edit()
                .putLong(
                    PREF_LAST_DAY_SHOW_CONNECT_PAY_DIALOG,
                    strCon2 - TimeUnit.DAYS.toMillis(1)
                )
                .apply()
        }
    }

    /**
     * Increments the launch counters; counts only once per run.
     */
    fun incrementCount(endpointTag: String?, userId: String) {
        var endpointTag = endpointTag
        endpointTag = endpointTag ?: ""
        if (!isCheckedInCurrentRun) {
            val keyCount = PREF_RATE_ALERT_COUNT + endpointTag + userId
            val keyVersion = PREF_RATE_APP_VERSION + endpointTag + userId
            val preferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            // The connect-pay and new-app counters advance on each call until
            // isCheckedInCurrentRun is set, and are left alone while they hold -1.
            val strCon = preferences.getInt(PREF_SHOW_CONNECT_PAY_DIALOG, 0)
            if (strCon != DONT_SHOW_KEY) {
                val editor = preferences.edit()
                editor.putInt(PREF_SHOW_CONNECT_PAY_DIALOG, strCon + 1).apply()
            }
            val str = preferences.getInt(PREF_SHOW_NEW_APP_DIALOG, 0)
            if (str != DONT_SHOW_KEY) {
                val editor = preferences.edit()
                editor.putInt(PREF_SHOW_NEW_APP_DIALOG, str + 1).apply()
            }
            var count = preferences.getInt(keyCount, 0)
            // A rate-alert count of -1 stops counting for good for this tag and user.
            if (count == DONT_SHOW_KEY) return
            // A missing version reads as 4000024. A count of -2 with a version of at least 4000024
            // stops counting, while an older version restarts the count at 0. For example, count
            // -2 with version 4000010 resets to 0, is saved as 1, and the version becomes 4000024.
            if (count == DONT_SHOW_UNTIL_UPDATE_KEY || preferences.getInt(
                    keyVersion,
                    4000024
                ) < 4000024
            ) {
                if (preferences.getInt(keyVersion, 4000024) >= 4000024) return
                count = 0
            }
            // Only count when the rate dialog was closed correctly (true when no flag is stored)
            if (getPrefClosedCorrect(endpointTag, userId)) {
                // The run flag is set only here, so while the closed-correct flag is stored as
                // false, later calls in the same run repeat the counter steps above.
                isCheckedInCurrentRun = true
                preferences.edit().putInt(keyCount, ++count).apply()
                preferences.edit().putInt(keyVersion, 4000024).apply()
            }
        }
    }

    @JvmStatic
    fun setDontShowRatingBarUntilUpdate(endpointTag: String?, userId: String) {
        var endpointTag = endpointTag
        endpointTag = endpointTag ?: ""
        val keyCount = PREF_RATING_BAR_COUNT + endpointTag + userId
        val keyVersion = PREF_RATING_BAR_VERSION + endpointTag + userId
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // Writing 4000024 as the version makes shouldShowRatingBar return false for this tag and
        // user.
        prefs.edit().putInt(keyCount, DONT_SHOW_UNTIL_UPDATE_KEY).apply()
        prefs.edit().putInt(keyVersion, 4000024).apply()
    }

    @JvmStatic
    fun setDontShowRatingBar(endpointTag: String?, userId: String) {
        var endpointTag = endpointTag
        endpointTag = endpointTag ?: ""
        val keyCount = PREF_RATING_BAR_COUNT + endpointTag + userId
        val keyVersion = PREF_RATING_BAR_VERSION + endpointTag + userId
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // As above, but with the permanent -1 sentinel.
        prefs.edit().putInt(keyCount, DONT_SHOW_KEY).apply()
        prefs.edit().putInt(keyVersion, 4000024).apply()
    }

    /**
     * Marks whether it was shown in the current run.
     */
    fun setIsShownInCurrentRun(isShown: Boolean) {
        isShownInCurrentRun = isShown
    }

    @JvmStatic
    fun shouldShowRatingBar(endpointTag: String?, userId: String): Boolean {
        var endpointTag = endpointTag
        endpointTag = endpointTag ?: ""
        val keyCount = PREF_RATING_BAR_COUNT + endpointTag + userId
        val keyVersion = PREF_RATING_BAR_VERSION + endpointTag + userId
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // With nothing stored, version 0 and count 0 give true; a sentinel count or a stored
        // version of 4000024 or more gives false.
        val version = prefs.getInt(keyVersion, 0)
        val count = prefs.getInt(keyCount, 0)
        return version < 4000024 && count > DONT_SHOW_KEY
    }

    private var isShownInCurrentRun = false

    // Prevents counting more than once per run
    private var isCheckedInCurrentRun = false
    /**
     * Builds its key from the same prefix, tag and user pattern as the counters.
     */
    private fun getPrefClosedCorrect(guid: String, userTag: String): Boolean {
        val key = PREF_RATE_CLOSED_CORRECT + guid + userTag
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        return if (prefs.contains(key)) {
            prefs.getBoolean(key, false)
        } else true
    }

    private const val PREF_RATE_ALERT_COUNT = "urn:mediarium:shared:prefs.RATE_ALERT_COUNT"
    private const val PREF_RATE_APP_VERSION = "urn:mediarium:shared:prefs.RATE_APP_VERSION"
    private const val PREF_SHOW_CONNECT_PAY_DIALOG = "urn:mediarium:shared:prefs.CONNECT_PAY_DIALOG"
    private const val PREF_LAST_DAY_SHOW_CONNECT_PAY_DIALOG =
        "urn:mediarium:shared:prefs.LAST_DAY_CONNECT_PAY_DIALOG"
    private const val PREF_SHOW_NEW_APP_DIALOG = "urn:mediarium:shared:prefs.RATE_NEW_APP_DIALOG"
    private const val PREF_RATING_BAR_COUNT = "urn:mediarium:shared:prefs.RATING_BAR_COUNT"
    private const val PREF_RATING_BAR_VERSION = "urn:mediarium:shared:prefs.PREF_RATING_BAR_VERSION"
    /**
     * Both sentinels are negative, so a real count, which starts at 0, never matches them.
     */
    private const val DONT_SHOW_KEY = -1
    private const val DONT_SHOW_UNTIL_UPDATE_KEY = -2
    private const val PREF_RATE_CLOSED_CORRECT = "urn:mediarium:shared:prefs.RATE_CLOSED_CORRECT"

}
