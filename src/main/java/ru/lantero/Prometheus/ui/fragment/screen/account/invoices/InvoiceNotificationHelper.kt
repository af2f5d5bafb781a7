/*
 * Stores an invoice counter in the default shared preferences and posts each change on the
 * EventBus as an UpdateInvoiceNotificationEvent carrying the new value. getInstance creates the
 * single instance on first call. That instance gets its Context from Koin, so Koin must be running
 * by then. Every write goes through the count setter, so decrementCount also saves the value and
 * posts an event.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.invoices

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import de.greenrobot.event.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.events.UpdateInvoiceNotificationEvent

class InvoiceNotificationHelper private constructor() : KoinComponent {

    private val context: Context by inject()
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var count: Int
        get() = preferences.getInt(KEY_INVOICE_COUNT, 0)
        set(newCount) {
            preferences.edit().putInt(KEY_INVOICE_COUNT, newCount).apply()
            postUpdateEvent()
        }

    private fun postUpdateEvent() {
        // The event re-reads count. apply has already updated the in-memory preferences, so the
        // event carries the new value.
        EventBus.getDefault().post(UpdateInvoiceNotificationEvent(count))
    }

    fun decrementCount() {
        // For example, a stored 3 becomes 2, and exactly one event with 2 is posted.
        count -= 1
    }

    companion object {

        private const val KEY_INVOICE_COUNT = "invoice_count"

        private var instance: InvoiceNotificationHelper? = null

        fun getInstance(): InvoiceNotificationHelper? {
            if (instance == null) {
                instance = InvoiceNotificationHelper()
            }

            return instance
        }
    }

}
