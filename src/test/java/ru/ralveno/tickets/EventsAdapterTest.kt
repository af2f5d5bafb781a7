package ru.ralveno.tickets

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
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.tickets.ui.my_tickets.tickets_adapter.EventsAdapter

/** A category's ticket orders, filled again with a new list of another size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsAdapterTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun newOrdersReplaceTheRowsShown() {
        val adapter = EventsAdapter({}, {})
        val list = RecyclerView(ApplicationProvider.getApplicationContext<Application>()).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val exactly = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun shown(count: Int): Int {
            adapter.setEvents((1..count).map { MyTicketOrderModel(it.toLong(), it, "", "", "2026-01-01T19:00:00", 120, 0, null, null, 0, null, null, null, null, "", "", "Event $it", false, "", "", null, 1, false, emptyList()) })
            list.measure(exactly, exactly)
            list.layout(0, 0, 1920, 1920)
            return list.childCount
        }
        assertEquals(2, shown(2))
        assertEquals(1, shown(1))
        assertEquals(3, shown(3))
    }
}
