package ru.ralveno.ui.widgets.textinput

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.AmountFormatter
import ru.ralveno.utils.text.MoneyUtils

/** Amounts typed into and shown by the shared widgets, on plain input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountInputTest {

    @get:Rule val processState = ProcessState()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** An amount field as TextInputViewMoney sets it up, typed into one character at a time at the cursor. */
    private fun typeIntoAmountField(chars: String): String {
        val field = EditText(app)
        field.addTextChangedListener(SumFormatTextWatcher(WeakReference(field)))
        chars.forEach { field.text.insert(maxOf(field.selectionStart, 0), it.toString()) }
        return field.text.toString()
    }

    @Test
    fun separatorTypedIntoEmptyAmountIsFollowedByTheFraction() {
        assertEquals("0,5", typeIntoAmountField(",5"))
    }

    @Test
    fun dotTypedAfterDigitsIsFollowedByTheFraction() {
        assertEquals("12,5", typeIntoAmountField("12.5"))
    }

    @Test
    fun negativeAmountHasNoSpaceAfterTheMinus() {
        assertEquals("-123\u00a0456", AmountFormatter.groupDigits("-123456", true))
        val shown = MoneyUtils.MoneyStringBuilder().setMoney(MoneyModel(-50000L, "")).build().toString()
        assertTrue(shown, shown.endsWith("\u2009-500"))
    }

    @Test
    fun textInputViewBuiltInCodeTakesFocus() {
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val view = TextInputView(context)
        val field = EditText(context)
        view.addView(field)
        field.requestFocus()
        assertTrue(field.hasFocus())
    }
}
