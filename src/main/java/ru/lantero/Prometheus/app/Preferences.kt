/*
 * Stores app flags in the default shared preferences and keeps credentials and device identifiers
 * in an encrypted store. Each flag method opens PreferenceManager's default SharedPreferences with
 * the Koin-injected Context, so Koin must be able to provide a Context before any method runs. The
 * encrypted store is built lazily by getSecurePrefs and then reused. SecurePrefs maps each
 * property to one fixed key in a SecurePreferences instance.
 */
package ru.lantero.Prometheus.app

import android.content.Context
import androidx.preference.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.securepreference.KeyGenerator
import ru.ralveno.data.securepreference.SecurePreferences

object Preferences : KoinComponent {

    /**
     * Resolved from Koin on first access rather than when the object is created.
     */
    private val context: Context by inject()

    /**
     * Single shared instance; stays null until the first getSecurePrefs call.
     */
    private var securePrefs: SecurePrefs? = null

    fun setFirstGoalRun(firstGoalRun: Boolean) {
        // apply queues the write in the background, so the method returns before it reaches disk.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(PREF_FIRST_GOAL_RUN, firstGoalRun)
            .apply()
    }

    fun isFirstGoalRun(): Boolean {
        // Defaults to true, so an install that has never stored this flag counts as a first run.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(PREF_FIRST_GOAL_RUN, true)
    }

    fun clearGoalStages(contractId: String) {
        // The key is the prefix plus the contract id, e.g. "42" gives "goal_stages_42".
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .remove(PREF_GOAL_STAGES + contractId)
            .apply()
    }

    fun setLastBankMessage(message: String?) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(PREF_LAST_BANK_MESSAGE, message)
            .apply()
    }

    fun isLastBankMessage(message: String): Boolean {
        val lastMessage = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_LAST_BANK_MESSAGE, "")
        // A missing or empty stored value never matches, so an empty message always returns false.
        return !lastMessage.isNullOrEmpty() && message == lastMessage
    }

    @JvmStatic
    fun getSecurePrefs(): SecurePrefs {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building their own.
        if (securePrefs == null)
            synchronized(Preferences::class.java) {
                if (securePrefs == null)
                    // The key comes from KeyGenerator, and true is passed as encryptKeys.
                    securePrefs = SecurePrefs(context, "securePreferences",
                        KeyGenerator.create(context).getEncodedKey(), true)
            }
        return securePrefs!!
    }

    /**
     * Each property reads and writes a single fixed key, so renaming a key string makes previously
     * stored values unreachable.
     */
    class SecurePrefs(context: Context, preferenceName: String?, secureKey: String, encryptKeys: Boolean) {
        private val securePreferences = SecurePreferences(context, preferenceName, secureKey, encryptKeys)

        var userId: String?
            get() = securePreferences.getString("user_id")
            set(value) { securePreferences.putString("user_id", value) }

        var login: String?
            get() = securePreferences.getString("login")
            set(value) { securePreferences.putString("login", value) }

        var protectionCode: String?
            get() = securePreferences.getString("protectionCode")
            set(value) { securePreferences.putString("protectionCode", value) }

        var isFingerprintEnterEnabled: Boolean
            get() = securePreferences.getBoolean("FINGERPRINT_ENTER_ENABLE", false)
            set(value) { securePreferences.putBoolean("FINGERPRINT_ENTER_ENABLE", value) }

        var instanceId: String?
            get() = securePreferences.getString("instanceId")
            set(value) { securePreferences.putString("instanceId", value) }

        /**
         * Reads and writes of pkId lock on this SecurePrefs instance; the other properties do not.
         */
        @get:Synchronized
        @set:Synchronized
        var pkId: String?
            get() = securePreferences.getString("pkId")
            set(value) { securePreferences.putString("pkId", value) }

        var uuid: String?
            get() = securePreferences.getString("UUID")
            set(value) { securePreferences.putString("UUID", value) }

        /**
         * True as soon as the key exists, even with an empty value, unlike hasProtectionCode.
         */
        fun hasLogin() = securePreferences.contains("login")

        fun hasProtectionCode(): Boolean {
            // Requires the key to exist and its value to be non-empty.
            return securePreferences.contains("protectionCode") && !securePreferences.getString("protectionCode").isNullOrEmpty()
        }

        fun clear() = securePreferences.clear()


        companion object
    }

    const val PREF_GOAL_STAGES = "goal_stages_"

    fun setAvatarChanged(prefKeyPart: String?, justChanged: Boolean) {
        // commit writes synchronously, unlike the other setters here, which use apply.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(PREF_AVATAR_CHANGED + prefKeyPart, justChanged)
            .commit()
    }

    fun isAvatarChanged(prefKeyPart: String?): Boolean {
        // Defaults to true, so a key part that was never written reports a change.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(PREF_AVATAR_CHANGED + prefKeyPart, true)
    }

    fun setNewMessage(show: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(PREF_NEW_MESSAGE, show)
            .apply()
    }

    // message
    private const val PREF_NEW_MESSAGE = "urn:mediarium:shared:prefs.PREF_NEW_MESSAGE"
    private const val PREF_LAST_BANK_MESSAGE = "urn:mediarium:shared:prefs.LAST_BANK_MESSAGE"
    private const val PREF_FIRST_GOAL_RUN = "urn:mediarium:shared:prefs.FIRST_GOAL_RUN"

    // avatar
    private const val PREF_AVATAR_CHANGED = "urn:mediarium:shared:prefs.PREF_AVATAR_CHANGED"
}
