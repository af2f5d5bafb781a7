package ru.lantero.Prometheus.app.manager.cache

import android.app.Application
import java.util.Observer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** The image cache module tells its observers (and modules chained to it) when it changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleCacheModuleTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun notifyChangedReachesObserversAndChainedModules() {
        val images = ImageCacheModule("IMAGE_CACHE_MODULE")
        val chained = SimpleCacheModule("CHAINED")
        images.addObserver(chained)
        val seen = mutableListOf<Any>()
        images.addObserver(Observer { o, _ -> seen.add(o) })
        chained.addObserver(Observer { o, _ -> seen.add(o) })

        images.updateState("https://bank.example/logo.png", CacheState.VALID).notifyChanged()

        assertEquals(listOf<Any>(images, chained), seen)
    }
}
