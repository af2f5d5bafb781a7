package ru.ralveno.leto_card

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.anyOrNull
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.repositories.SessionRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackHistoryPfmFragment
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackHistoryViewModel
import ru.ralveno.test_utils.ProcessState

/** The cashback history's operations tab, its view made again (the tab shown once more). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashbackHistoryPfmFragmentTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun recreatedViewShowsEachOperationOnce() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val page = TimelinePfmInfoResponseModel(JsonParser.parseString("""{"events":[{"id":"1","title":"Cafe","timestamp":"2024-03-01T10:00:00"}]}""").asJsonObject)
        val timeline = mock<TimelineRepository> {
            on { getPfmInfo(any(), any(), anyOrNull(), any(), any(), anyOrNull(), anyOrNull(), anyOrNull(), anyOrNull(), anyOrNull(), anyOrNull(), anyOrNull(), any(), anyOrNull(), any(), anyOrNull()) } doReturn Single.just(page)
        }
        startKoin { modules(module {
            single<SessionRepository> { mock() }
            factory { CashbackHistoryViewModel(null, timeline) }
        }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CashbackHistoryPfmFragment.newFragment(CashbackHistoryPfmFragment.createArguments("card"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        ShadowLooper.idleMainLooper()
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.history_recycler)!!.adapter!!.itemCount) // a date header, the operation
    }
}
