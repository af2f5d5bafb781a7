package ru.lantero.Prometheus.util.validation.phone

import android.app.Application
import android.text.SpannableStringBuilder
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.R
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.payments.metadata.IRecognizableField

/** The masked phone field: complete only when the mask is filled; leaving it empty or partial is an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class PhoneInputValidatorTest {

    @get:Rule val processState = ProcessState()

    private class Field(var filled: Boolean, var value: String?) : IRecognizableField {
        val marks = mutableListOf<String>()
        var shownError = 0
        override fun setError(stringRes: Int) { shownError = stringRes }
        override fun setRecognitionValid(errorText: String) {}
        override fun setRecognitionInvalid(errorText: String) {}
        override fun markInvalid() { marks += "invalid" }
        override fun markNeutral() { marks += "neutral" }
        override fun isFilled() = filled
        override fun isRecognized() = false
        override fun getText() = value
        override fun setText(text: String?) { value = text }
        override fun setSuccessRecognitionStatus(mode: Boolean) {}
    }

    private val reports = mutableListOf<Pair<String, Boolean>>()
    private val listener = object : IPhoneInputValidator {
        override fun onValueValidated(value: String, valid: Boolean, validator: String, inputValidatorType: Int) {
            reports += value to valid
        }
        override fun onValidationComplete() {}
    }

    @Test
    fun phoneIsValidOnlyWhenTheMaskIsFilled() {
        val field = Field(filled = false, value = null)
        val validator = PhoneInputValidator(field, listener)
        validator.afterTextChanged(SpannableStringBuilder("+7 (912) 345-67"))
        field.filled = true
        validator.afterTextChanged(SpannableStringBuilder("+7 (912) 345-67-89"))
        field.filled = false
        validator.afterTextChanged(SpannableStringBuilder("+7 (912) 345-67-8_"))
        assertEquals(listOf(false, true, false), reports.map { it.second })
        assertEquals(listOf("neutral", "neutral", "invalid"), field.marks)
    }

    @Test
    fun leavingTheFieldEmptyOrPartialIsAnError() {
        val view = View(ApplicationProvider.getApplicationContext())
        val empty = Field(filled = false, value = "")
        PhoneInputValidator(empty, listener).onFocusChange(view, false)
        assertEquals(R.string.error_field_required, empty.shownError)

        val partial = Field(filled = false, value = "+7 (912")
        PhoneInputValidator(partial, listener).onFocusChange(view, false)
        assertEquals(R.string.error_email_invalid, partial.shownError)
        assertEquals(listOf("invalid"), partial.marks)
    }
}
