package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

import android.app.Application
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.clearInvocations
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.GracePeriodInfoItem
import ru.ralveno.test_utils.ProcessState

/** The grace periods payment screen's presenter, with a card contract holding its grace periods. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GracePeriodsPaymentPresenterTest {

    @get:Rule val processState = ProcessState()

    private fun period(start: String, end: String, limit: Long) =
        GracePeriodInfoItem(start, end, end, start, MoneyModel(0L, "RUR"), MoneyModel(limit, "RUR"))

    @Test
    fun secondGraceShownAgainWhenTheDetailsOpen() {
        val periods = listOf(period("2030-05-01T00:00", "2030-06-15T00:00", 300000), period("2030-06-01T00:00", "2030-07-15T00:00", 800000))
        val container = mock<ContractCardContainer> {
            on { activeGracePeriods } doReturn periods
            on { graces } doReturn periods
            on { graceDate } doReturn "2030-06-15T00:00"
            on { paymentDueDate } doReturn Date(System.currentTimeMillis() + 20L * 24 * 3600 * 1000)
            on { paymentDueAmountRest } doReturn MoneyModel(500000L, "RUR")
        }
        val view = mock<IGracePeriodsPaymentView>()
        val presenter = GracePeriodsPaymentPresenter(container, periods).apply { attachView(view) }
        presenter.render()
        val listener = argumentCaptor<IGracePeriodsPaymentView.Listener>().apply { verify(view).setListener(capture()) }.firstValue
        clearInvocations(view)

        listener.restoreBlockFlags() // the details expanded: the second period's block was filled, there is no third
        verify(view).setFirstBlockVisible(true)
        verify(view).setSecondBlockVisible(false)
    }
}
