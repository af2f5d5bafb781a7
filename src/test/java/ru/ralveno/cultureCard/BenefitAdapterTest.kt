package ru.ralveno.cultureCard

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dornedex.save_account.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.cultureCard.ui.promo.adapter.BenefitAdapter
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.test_utils.ProcessState

/** The culture card promo's benefits list, filled again with the promo's new benefits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitAdapterTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun newBenefitsReplaceTheRowsShown() {
        val adapter = BenefitAdapter()
        val list = RecyclerView(ApplicationProvider.getApplicationContext<Application>()).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        fun shown(vararg labels: String): List<String> {
            adapter.setItems(labels.map { Benefit(label = it, imageName = "") })
            list.measure(exactly(1080), exactly(1920))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        }
        assertEquals(listOf("Cinema", "Theatre"), shown("Cinema", "Theatre"))
        assertEquals(listOf("Museums"), shown("Museums"))
        assertEquals(listOf("Museums", "Concerts", "Exhibitions"), shown("Museums", "Concerts", "Exhibitions"))
    }
}
