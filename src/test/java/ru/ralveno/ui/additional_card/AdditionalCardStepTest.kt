package ru.ralveno.ui.additional_card

import android.app.Application
import com.google.gson.Gson
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.AvailableAgreementsResponse
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.test_utils.ProcessState

/** An additional card ordered for one of the client's agreements: the payment system picked reaches the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdditionalCardStepTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun paymentSystemOfTheSecondAgreementIsOrdered() {
        val repository = mock<OrderCardRepository>()
        val viewModel = AdditionalCardStepViewModel(repository, mock(), mock(), mock())
        viewModel.getAgreementsLiveData().value = Gson().fromJson("""{"availableAgreements": [
            {"agreeId": "1", "additionalCards": [{"cardCatalogueKeyId": "card_online_20_mir"}]},
            {"agreeId": "2", "additionalCards": [{"cardCatalogueKeyId": "card_mc_60_1_mir"}]}]}""", AvailableAgreementsResponse::class.java)
        viewModel.setAgreeId("2")
        viewModel.selectCardCatalogueKey(0)
        viewModel.showNextScreen()
        verify(repository).loadCardKey("card_mc_60_1_mir", "2")
    }
}
