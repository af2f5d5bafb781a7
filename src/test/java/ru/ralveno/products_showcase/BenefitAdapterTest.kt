package ru.ralveno.products_showcase

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.products_showcase.ui.productPage.adapter.BenefitAdapter
import ru.ralveno.test_utils.ProcessState

/** The product page's benefits list, filled again with a new list of another size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitAdapterTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun newBenefitsReplaceTheRowsShown() {
        val adapter = BenefitAdapter {}
        val list = RecyclerView(ApplicationProvider.getApplicationContext<Application>()).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val exactly = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun shown(count: Int): Int {
            adapter.updateBenefits((1..count).map { Benefit(label = "Benefit $it", imageName = "") }, null)
            list.measure(exactly, exactly)
            list.layout(0, 0, 1920, 1920)
            return list.childCount
        }
        assertEquals(2, shown(2))
        assertEquals(1, shown(1))
        assertEquals(3, shown(3))
    }
}
