/*
 * Remembers when the non-tokenized cards popup was last checked, storing the time as epoch
 * milliseconds in the cache with a one-day lifetime.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.lorlatec.falcon.models.Duration
import org.koin.core.component.KoinComponent
import java.util.Calendar
import java.util.concurrent.TimeUnit

open class AppNonTokenizeRepository (context: Context) : AppBaseRepository(context), NonTokenizeRepository,
    KoinComponent {

    override val lastCheckTime: Long? get() {
        // Yields null when the key is absent or the stored value is not a Long.
        return cache.get("popup_non_tokenized_cards_was_shown") as? Long
    }

    override fun setLastCheckDate(date: Calendar) {
        cache.putWithLifetime("popup_non_tokenized_cards_was_shown", date.getTime().getTime(), Duration(1L, TimeUnit.DAYS))
    }

}
