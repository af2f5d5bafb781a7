package ru.ralveno.selfemployed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.model.response.PaymentDocumentsResponse
import ru.ralveno.model.response.TaxInfo
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.selfemployed.entry.account.notifications.FtsNotificationInfoInteractor
import ru.ralveno.selfemployed.entry.account.notifications.FtsNotificationsViewModel
import ru.ralveno.selfemployed.entry.account.tax.TaxInfoInteractor
import ru.ralveno.selfemployed.entry.account.tax.TaxInfoViewModel
import ru.ralveno.test_utils.ProcessState

/** The self-employed screens' own states, on the bank's answers handed in directly: notifications, tax documents. */
@RunWith(RobolectricTestRunner::class)
class SelfEmployedStatesTest {
    @get:Rule val processState = ProcessState()

    private val repository = mock<SelfEmployedRepository> {
        on { archiveNotification(any()) } doReturn Single.just(Unit)
        on { getSelfEmployedProfile() } doReturn Single.just(emptyList<Any>())
        on { getPersonalDetails() } doReturn Single.just(TaxInfo(emptyList()))
        on { getRegistrationStatus() } doReturn Single.just(PaymentDocumentsResponse(emptyList()))
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @Test
    fun archivedNotificationIsSentAndTheListLoadedAgain() {
        val viewModel = FtsNotificationsViewModel(FtsNotificationInfoInteractor(repository))
        viewModel.archiveNotification(FtsNotificationsList.FtsNotification(id = "1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), viewModel.notifications.value) // the list as the bank has it after the archive
    }

    @Test
    fun taxDocumentsOpenOnceAndAreNotHandedToALaterTap() {
        val viewModel = TaxInfoViewModel(TaxInfoInteractor(repository))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var opened = 0
        viewModel.documents.observe(screen) { opened++ } // a tap on a tax
        viewModel.loadDocuments()
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.documents.observe(screen) { opened++ } // the next tap: its own load not yet back
        assertEquals(1, opened)
    }
}
