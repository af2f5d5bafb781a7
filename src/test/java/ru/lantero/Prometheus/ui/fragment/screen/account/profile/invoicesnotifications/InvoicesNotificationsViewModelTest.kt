package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import android.app.Application
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.data.model.InvoicesNotificationSettingsModel
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.test_utils.ProcessState

/** The invoices notifications screen's states, as a view made again after the loads gets them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoicesNotificationsViewModelTest {

    @get:Rule val processState = ProcessState()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @Test
    fun recreatedViewGetsTheLoadedSettingsAndEmailBack() {
        val repository = mock<InvoicesNotificationsRepository> {
            on { getSettings(any()) } doReturn Single.just(InvoicesNotificationSettingsModel(push = true, email = false, story = true))
            on { getEmail() } doReturn Single.just(ShortInfoModel("client@example.com", true))
        }
        val viewModel = InvoicesNotificationsViewModel(repository, mock { on { getUserName() } doReturn "client" })
        viewModel.onSettingsEdited(SettingsState(false, false, true)) // the user unticks push

        // what the observers of a recreated view are handed first: the settings had been replaced by the latest state
        assertEquals(SettingsState(true, false, true), viewModel.uiState.value)
        assertEquals(HasEmailState(true), viewModel.emailState.value)
        assertEquals(SettingsChanged(true), viewModel.changedState.value)
    }
}
