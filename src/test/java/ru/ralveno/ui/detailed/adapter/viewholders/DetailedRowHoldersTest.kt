package ru.ralveno.ui.detailed.adapter.viewholders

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
import ru.ralveno.data.models.containers.contracts.SpecialOffer
import ru.ralveno.test_utils.ProcessState

/** Rows of a product's detail screen, bound as its list binds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailedRowHoldersTest {

    @get:Rule val processState = ProcessState()

    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun partnerOffersShowEachNewOfferAndTheShowAllTile() {
        val adapter = PartnerOffersAdapter()
        val list = RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val exactly = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun shown(count: Int): Int {
            adapter.setOffers((1..count).map { SpecialOffer(null, null, "Offer $it", 100.0, null) })
            list.measure(exactly, exactly)
            list.layout(0, 0, 1920, 1920)
            return list.childCount
        }
        assertEquals(1, shown(0))
        assertEquals(3, shown(2))
        assertEquals(2, shown(1))
        assertEquals(4, shown(3))
    }
}
