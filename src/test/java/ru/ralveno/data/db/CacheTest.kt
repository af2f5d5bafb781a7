package ru.ralveno.data.db

import android.app.Application
import android.content.Context
import com.lorlatec.falcon.Cache
import com.lorlatec.falcon.models.DualCacheMode
import com.lorlatec.falcon.models.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.ChatSetting
import ru.ralveno.data.models.chat.ReplyInfo
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.data.providers.AppCacheProvider
import kotlin.time.Duration.Companion.days
import ru.ralveno.test_utils.ProcessState

/** The falcon cache the repositories keep their answers in: memory and disk tiers, lifetimes, prefixes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheTest {

    @get:Rule val processState = ProcessState()

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun cacheKeepsEntriesForTheirLifetimeAndOnDiskAcrossInstances() {
        val cache = Cache(context)
        cache.put("contract_1", "card", Duration(1, TimeUnit.DAYS))
        cache.put("contract_2", "loan")
        cache.put("template_id", "t-9", DualCacheMode.ONLY_RAM)
        cache.put("short", "gone soon", Duration(1, TimeUnit.MILLISECONDS))
        Thread.sleep(20)

        assertEquals("card", cache["contract_1"])
        assertFalse(cache.contains("short"))
        assertNull(cache["short"])
        assertEquals(listOf("contract_1", "contract_2"), cache.keys("contract_").sorted())
        assertTrue(cache.getSavedTime("contract_1") in 1..System.currentTimeMillis())

        // A second cache over the same folder sees the disk tier only.
        val reopened = Cache(context)
        assertEquals("loan", reopened["contract_2"])
        assertNull(reopened["template_id"])

        cache.remove("contract_1")
        assertNull(cache["contract_1"])
        cache.clear()
        assertFalse(Cache(context).contains("contract_2"))

        // The app's provider takes serializable values only.
        val provider: CacheProvider<Any> = AppCacheProvider(cache)
        provider.put("dns", arrayListOf("127.0.0.1"), 1.days)
        assertEquals(listOf("127.0.0.1"), provider.get("dns"))
        val refused = runCatching { provider.put("view", Any()) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)
    }

    @Test
    fun chatSettingsAreKeptOnDisk() {
        val settings = listOf(ChatSetting("Support", "chat", "ext-1", ChatRoomType.CHAT,
            ReplyInfo(true, true, Action("deeplink", emptyList(), "Reply"), false, true)))
        Cache(context).put("CHAT_SETTINGS", settings)
        assertEquals(settings, Cache(context)["CHAT_SETTINGS"])
    }
}
