package ru.lantero.Prometheus.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** Url parameters: a url without a query or a malformed one has no parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class WebViewUtilsTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun urlWithoutQueryOrMalformedHasNoParams() {
        assertEquals("chat", WebViewUtils.getUrlParam("https://disputable?message=chat", "message"))
        assertNull(WebViewUtils.getUrlParam("https://disputable", "message"))
        assertEquals(emptyMap<String, String>(), WebViewUtils.parseUrlParams("disputable"))
    }
}
