package ru.ralveno.utils

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.util.text.NumberInputFilter
import ru.ralveno.utils.permission.PermissionRequestActivity
import ru.ralveno.utils.permission.PermissionUtilImpl
import ru.ralveno.utils.text.HintLinkHtmlTagHandler

/** Rules of the shared helpers written for their callers: versions, hint links, loading, permissions, files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHelpersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stopKoin()
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        assertEquals(-1, DeviceUtils.compareVersions("9.12", "10.1"))
        assertEquals(0, DeviceUtils.compareVersions("10.1", "10.1.0"))
        assertEquals(1, DeviceUtils.compareVersions("10.2-beta", "10.1.9"))
        assertEquals(1, DeviceUtils.compareVersions("1.0", null))
    }

    @Test
    fun hintLinksBecomeSpansThatReportTheirValue() {
        val json = JsonParser.parseString(
            "{\"link\":\"Pay at <link1>ATMs</link1> or<br><link2>by transfer</link2>.\",\"link1\":\"ATM\",\"link2\":\"REQUISITES\"}"
        ).asJsonObject
        val view = TextView(app)
        val clicked = mutableListOf<String>()
        HintLinkHtmlTagHandler.applyLinks(json, view, false) { clicked.add(it) }

        assertEquals("Pay at ATMs or\nby transfer.", view.text.toString())
        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("ATMs", "by transfer"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        spans.forEach { it.onClick(view) }
        assertEquals(listOf("ATM", "REQUISITES"), clicked)
    }

    @Test
    fun loadingSingleReportsStartResultOrErrorAndEnd() {
        val events = mutableListOf<String>()
        subscribeLoadingSingle(Single.just(7), { events.add("ok $it") }, { events.add("start") }, { events.add("end") }, { events.add("error") })
        assertEquals(listOf("start", "ok 7", "end"), events)

        events.clear()
        Single.error<Int>(IllegalStateException("down"))
            .subscribeLoadingSingle({ events.add("ok") }, { events.add("start") }, { events.add("end") }, { events.add("error ${it.message}") })
        assertEquals(listOf("start", "error down", "end"), events)
    }

    @Test
    fun permissionsGrantedAnswerAtOnceOthersAreAskedOnce() {
        startKoin { modules(module { single<Context> { app } }) }
        val util = PermissionUtilImpl()
        val answers = mutableListOf<String>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        util.requestPermissions(listOf(Manifest.permission.CAMERA), { answers.add("granted") }, { answers.add("denied") })
        assertEquals(listOf("granted"), answers)

        util.requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION), { answers.add("granted") }, { answers.add("denied") })
        val request = shadowOf(app).nextStartedActivity
        assertEquals(PermissionRequestActivity::class.java.name, request.component?.className)
        val activity = Robolectric.buildActivity(PermissionRequestActivity::class.java, request).setup().get()
        activity.onRequestPermissionsResult(781, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf("granted", "denied"), answers)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharedFileGoesToAChooserAndTextToTheClipboard() {
        val file = File(app.cacheDir, "receipt.pdf").apply { writeText("%PDF") }
        FileOperationUtils(app).shareFile(file.path, FileMimeType.PDF, android.R.string.ok)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        assertTrue(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("receipt.pdf"))

        assertNull(ClipboardUtils.getClipboardText(app))
        assertTrue(ClipboardUtils.copy(app, "share_text", "40817810"))
        assertEquals("40817810", ClipboardUtils.getClipboardText(app))
    }

    @Test
    fun amountInputKeepsDigitsAndAtMostThePrecisionAfterOnePoint() {
        val filter = NumberInputFilter(2)
        fun typed(text: String) = filter.filter(text, 0, text.length, SpannedString(""), 0, 0)?.toString()
        assertNull(typed("1\u00a0500.25"))
        assertEquals("1.23", typed("1,234"))
        assertEquals("12.57", typed("12a.5.7"))
        assertEquals("105", NumberInputFilter(0).filter("10.5", 0, 4, SpannedString(""), 0, 0).toString())
    }
}
