package ru.ralveno.ui.widgets

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** Amount field with seek bar and the star rating bar, on plain input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MendsWidgetsTest {

    @get:Rule val processState = ProcessState()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startFonts() { // money text and fonts take the Context from Koin
        startKoin { modules(module { single<Context> { ApplicationProvider.getApplicationContext() } }) }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> View.first(): T? = views(this).filterIsInstance<T>().firstOrNull()

    @Test
    fun amountTypedWithDecimalCommaIsKept() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale("ru", "RU"))
        try {
            val field = NumericProgressBarField(context)
            // default range 0..10000 hundredths: the bar moves in whole roubles, 0..100
            assertEquals(100, field.first<SeekBar>()!!.max)
            field.maxValue = 1_000_000L // 10 000,00
            field.first<EditText>()!!.setText("1500,50")
            assertEquals(150_050L, field.selectedValue)
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun tappingALowerStarAfterTooManyStarsSet() {
        val bar = PochtaRatingBar(context)
        bar.rateSelected = {}
        bar.setStars(7)
        bar.getChildAt(1).performClick()
        assertEquals(2, bar.rate)
    }
}
