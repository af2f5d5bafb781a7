package ru.ralveno.ui.widgets.common

import android.app.Application
import android.content.Context
import android.text.InputType
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** The input masks of MaskedEditText: bracket ("faktura") and symbol masks format the text it holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class MaskedEditTextTest {

    @get:Rule val processState = ProcessState()

    @Before
    fun startFonts() { // the field's typeface comes from FontUtils, which takes the Context from Koin
        startKoin { modules(module { single<Context> { ApplicationProvider.getApplicationContext() } }) }
    }

    private fun field() = MaskedEditText(ApplicationProvider.getApplicationContext())

    @Test
    fun masksFormatTextAndGiveInputBack() {
        val phone = field()
        phone.setText("9123456789")
        phone.applyMask(true, "+7 ([000]) [000]-[00]-[00]", true)
        assertEquals("+7 (912) 345-67-89", phone.text.toString())
        assertEquals("9123456789", phone.maskedText)
        assertEquals("+7 (", phone.hint.toString())
        assertEquals(InputType.TYPE_CLASS_PHONE, phone.inputType)

        val date = field()
        date.setText("01022020")
        date.setMask("99.99.9999", false)
        assertEquals("01.02.2020", date.text.toString())
        // a letter where a digit is due ends the formatted text there
        date.setText("01ab")
        date.applyMask(false, "99.99.9999", false)
        assertEquals("01.", date.text.toString())
        // an all-any mask does no formatting
        date.applyMask(true, "[___]", false)
        assertNull(date.mask)
    }
}
