package ru.ralveno.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.util.text.NumberInputFilter
import ru.lantero.Prometheus.util.validation.transfers.ValidationUtils
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.SystemRequestActivity
import ru.ralveno.utils.system_requests.SystemRequestUtilBroadcastReceiver
import ru.ralveno.utils.text.DateUtils

/** Rules the shared helpers hold: amounts, amount input, dates, input validation, the debounced click. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class HelperRulesTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun amountsSplitIntoGroupedIntegerAndTwoDigitFraction() {
        val formatter = AmountFormatter()
        assertEquals(AmountFormatter.AmountPart("1234", "05"), formatter.splitAmount(123405, true))
        assertEquals(AmountFormatter.AmountPart("-0", "50"), formatter.splitAmount(-50, true))
        assertEquals(AmountFormatter.AmountPart("1\u00a0234", "50"), formatter.parseAmount("1 234.50"))
        assertEquals(AmountFormatter.AmountPart("12", null), formatter.parseAmount("12,00"))
        assertEquals(AmountFormatter.AmountPart(null, null), formatter.parseAmount(""))
        assertEquals("1\u00a0234\u00a0567", AmountFormatter.groupDigits("1234567", true))
    }

    @Test
    fun amountInputKeepsDigitsAndAtMostThePrecisionAfterOnePoint() {
        val filter = NumberInputFilter(2)
        fun typed(text: String) = filter.filter(text, 0, text.length, SpannedString(""), 0, 0)?.toString()
        assertNull(typed("1\u00a0500.25"))
        assertEquals("1.23", typed("1,234"))
        assertEquals("12.57", typed("12a.5.7"))
        assertEquals("105", NumberInputFilter(0).filter("10.5", 0, 4, SpannedString(""), 0, 0).toString())
        assertNull(filter.filter(SpannableStringBuilder("1234.5"), 0, 6, SpannedString(""), 0, 0))
    }

    @Test
    fun datesShowTheYearOnlyOutsideTheCurrentOne() {
        val thisYear = Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.MARCH); set(Calendar.DAY_OF_MONTH, 5) }
        assertEquals("05.03", DateUtils.Format.formatSmart(thisYear.time))
        val before = DateUtils.Parse.parseAny("2019-03-05T10:15")
        assertEquals("05.03.19", DateUtils.Format.formatSmart(before))
        assertEquals("5 марта", DateUtils.Format.formatMonthName(before))
    }

    @Test
    fun emailAndNameValidation() {
        assertTrue(ValidationUtils.isValidEmail("ivan.petrov@почта.рф"))
        assertTrue(ValidationUtils.isValidEmail("ivan.petrov@mail.yandex.ru"))
        assertFalse(ValidationUtils.isValidEmail("ivan.petrov@mail"))
        assertFalse(ValidationUtils.isValidEmail(null))
        assertTrue(ValidationUtils.isValidUserName("Анна-Мария"))
        assertFalse(ValidationUtils.isValidUserName("Анннна"))
        assertFalse(ValidationUtils.isValidUserName("Anna"))
    }

    @Test
    fun debouncedClickRunsOncePerWindow() {
        val view = View(ApplicationProvider.getApplicationContext())
        var clicks = 0
        view.setDebouncedClickListener { clicks++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun systemRequestResultGoesOnlyToThisApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val results = mutableListOf<Intent>()
        ContextCompat.registerReceiver(app, SystemRequestUtilBroadcastReceiver { results += it },
            SystemRequestUtilBroadcastReceiver.createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED)
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        val activity = Robolectric.buildActivity(SystemRequestActivity::class.java,
            Intent(app, SystemRequestActivity::class.java).putExtra(Intent.EXTRA_INTENT, pick)).setup().get()
        val picked = Intent().setData(Uri.parse("content://media/external/images/1"))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.last().`package`)
        assertEquals(listOf(picked.data), results.map { it.data })
    }
}
