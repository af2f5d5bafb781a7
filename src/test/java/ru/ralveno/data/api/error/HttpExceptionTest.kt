package ru.ralveno.data.api.error

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.core.R
import ru.ralveno.test_utils.ProcessState

/** Error texts of a failed response, read from the aapt-built resources through the app's manifest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class HttpExceptionTest {

    @get:Rule val processState = ProcessState()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun messageComesFromTheErrorBodyElseFromResources() {
        val withBody = HttpException(422, "Unprocessable", emptyMap(), """{"errors":[{"message":"Недостаточно средств"}]}""")
        assertEquals("Недостаточно средств", withBody.buildMessage(context, withBody))

        val withMsg = HttpException(400, "Bad", emptyMap(), """{"msg":"Неверный код"}""")
        assertEquals("Неверный код", withMsg.buildMessage(context, withMsg))

        val broken = HttpException(500, "Server", emptyMap(), """{"errors": [""")
        val generic = context.getString(R.string.z)
        assertEquals(generic, broken.buildMessage(context, broken))
        assertEquals(true, generic.isNotBlank())
    }

    @Test
    fun aBodyThatIsNoObjectOrHasNoErrorEntryShowsTheGenericText() {
        listOf("""["Bad gateway"]""", """{"errors":[]}""").forEach {
            val failed = HttpException(502, "Bad gateway", emptyMap(), it)
            assertEquals(context.getString(R.string.z), failed.buildMessage(context, failed))
        }
    }

    @Test
    fun aWarningShowsTheBanksReason() {
        val refusal = RequestError(RequestResponseError("422", "Wrong SNILS", RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE, null),
            RequestError.RequestErrorType.CONTENT)
        assertEquals("Wrong SNILS", refusal.toTitleMessage(context)!!.message)
    }

    @Test
    fun eachStatusHasItsTextsAndOthersShowNotAcceptables() {
        val notFound = HttpException(404, "Not found", emptyMap(), null).toTitleMessage(context)
        assertEquals(context.getString(R.string.E), notFound.title)
        assertEquals(context.getString(R.string.s), notFound.message)

        val other = HttpException(500, "Server", emptyMap(), null).toTitleMessage(context)
        val notAcceptable = HttpException(406, "Not acceptable", emptyMap(), null).toTitleMessage(context)
        assertEquals(notAcceptable.title, other.title)
        assertEquals(notAcceptable.message, other.message)
    }
}
