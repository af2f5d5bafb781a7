package ru.ralveno

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.early_repayment.utils.MoneyFormatter
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.text.MoneyUtils

/** Money text and the culture-card photo crop, on plain input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoneyTextAndPhotoCropTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun negativeAmountUnderOneUnitKeepsItsSign() {
        val shown = MoneyUtils.MoneyStringBuilder().setMoney(MoneyModel(-50L, "")).build().toString()
        assertEquals("\u2009-0,50", shown)
    }

    @Test
    fun earlyRepaymentAmountWithoutItsFraction() {
        startKoin { modules(module { single<Context> { ApplicationProvider.getApplicationContext() } }) } // the ruble sign's font
        assertEquals("1\u00a0500\u2009₽", MoneyFormatter.formatMoney(MoneyModel(150050L, "RUB"), showFractPart = false).toString())
    }

    @Test
    fun tallPhotoIsCroppedToItsWidth() {
        val cropped = ImageUtils.cropCenter(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888))
        assertEquals(400, cropped.width)
        assertEquals(750, cropped.height)
    }
}
