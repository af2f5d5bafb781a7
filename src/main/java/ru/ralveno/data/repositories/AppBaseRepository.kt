/*
 * Base for repositories: it gives subclasses a Db and a CacheLegacy created for each instance,
 * plus the Cache and Prefs injected by Koin, which are resolved lazily on first use.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.lorlatec.falcon.Cache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.repositories.sources.Api
import ru.ralveno.data.repositories.sources.CacheLegacy
import ru.ralveno.data.repositories.sources.Db
import ru.ralveno.data.repositories.sources.Prefs

open class AppBaseRepository(context: Context)
    : BaseRepository, KoinComponent {

    protected val db: Db = Db()

    protected val cache: Cache by inject()
    protected val prefs: Prefs by inject()

    private val api: Api = Api()
    protected val cacheLegacy: CacheLegacy = CacheLegacy()

    open fun clearLegacyCache() {
        cacheLegacy.clear()
        AppMacroTemplatesRepository.reset()
    }

    /**
     * Clears the legacy cache, the shared cache and the database cache, and then the session data
     * in preferences.
     */
    open fun clearCache() {
        clearLegacyCache()
        cache.clear()
        db.clearCache()
        prefs.clearSessionData()
        AppMacroTemplatesRepository.reset()
    }

    companion object
}
