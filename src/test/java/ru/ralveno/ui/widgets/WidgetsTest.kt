package ru.ralveno.ui.widgets

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.ui.widget.menu.CarouselMenuItemWrapper
import ru.lantero.Prometheus.ui.widget.menu.CaruselMenuBasedOnRecylerView
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.widgets.chart.ChartData
import ru.ralveno.ui.widgets.chart.LineChart
import ru.ralveno.ui.widgets.chart.PieChart
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter
import ru.ralveno.ui.widgets.controls.selector.SingleControlAdapter
import ru.ralveno.ui.widgets.controls.selector.setupSingleItems

/** Widgets on plain input: amount field with seek bar, star rating bar, charts with data, a date field with a stray dot, the first row of a single selector, the count and selection of a recycler carousel menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {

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

    private val twoItems = listOf(ChartData("a", Color.RED, 40f), ChartData("b", Color.BLUE, 60f))

    @Test
    fun lineChartShowsOneSegmentPerItem() {
        val chart = LineChart(context)
        chart.data = twoItems
        assertEquals(2, chart.childCount)
    }

    @Test
    fun pieChartDrawsItsData() {
        val chart = PieChart(context)
        chart.strokeWidth = 4f
        chart.descriptionTextSize = 12f
        chart.description = "100%"
        chart.data = twoItems
        chart.layout(0, 0, 100, 100)
        chart.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun dateFieldWithAnEmptyPartIsInvalid() {
        val field = MaskedEditText(context)
        field.setDateField(true)
        field.setText("05.11.1999")
        assertTrue(field.isValid)
        field.setText("01..2020")
        assertFalse(field.isValid)
    }

    @Test
    fun firstRowOfASingleSelectorCanBePicked() {
        val adapter = SingleControlAdapter()
        var picked: CharSequence? = null
        adapter.setupSingleItems(listOf("A", "B")) { picked = it }
        assertFalse(adapter.isItemChecked(0))
        adapter.onItemCheckedChanged(ControlView(context), ControlAdapter.ControlItem("A"), 0, true)
        assertEquals("A", picked)
        assertEquals("A", adapter.selectedItem?.title)
    }

    @Test
    fun recyclerCarouselCountsAndSelectsItsItems() {
        val menu = CaruselMenuBasedOnRecylerView(context)
        menu.setItems(listOf(CarouselMenuItemWrapper<Any>().withTitle("a"), CarouselMenuItemWrapper<Any>().withTitle("b")))
        menu.setSelectedItem(1)
        assertEquals(2, menu.count)
        assertEquals(1, menu.selectedItemIndex)
    }
}
