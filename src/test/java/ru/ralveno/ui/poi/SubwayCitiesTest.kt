package ru.ralveno.ui.poi

import android.app.Application
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.times
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.interactor.POIMapInteractor
import ru.ralveno.data.model.subway.CitiesAndSubwayStationResponseModel
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.poi.subway.POISubwayViewModel

/** The subway screen's city list: a response without cities, and a load that failed once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubwayCitiesTest {

    @get:Rule val processState = ProcessState()

    private val errors = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        RxJavaPlugins.setErrorHandler { errors += it }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @Test
    fun responseWithoutCitiesSelectsNoCity() {
        val interactor = mock<POIMapInteractor> { on { loadBankPoints() } doReturn Single.just(CitiesAndSubwayStationResponseModel()) }
        POISubwayViewModel(interactor, mock(), mock(), null).loadCities()
        // first() on the empty city list threw NoSuchElementException in the success callback
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun failedLoadIsTriedAgain() {
        val interactor = mock<POIMapInteractor> { on { loadBankPoints() } doReturn Single.error<Any>(IOException("offline")) }
        val viewModel = POISubwayViewModel(interactor, mock(), mock(), null)
        viewModel.loadCities()
        viewModel.loadCities() // the screen shown again: the load flag stayed set, so nothing was asked
        verify(interactor, times(2)).loadBankPoints()
    }
}
