/*
 * Drives the screen that confirms a QR-code payment opened from a deeplink. loadConfirmation
 * fetches extra info for the qrCode parameter, merges it into the parameter list and stores the
 * result before posting BindViews, so the view should read values only after that state.
 * confirmPayment pays by the same code and either posts SuccessValidateQR or routes to a generic
 * error screen.
 */
package ru.ralveno.ui.deeplink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.models.deeplink.DeeplinkConfirmationScreenModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class ConfirmationViewModel(private val paymentsInteractor: PaymentsInteractor,
                            private val routing: Routing) : BaseViewModel() {

    /**
     * Stays null until a load succeeds, so getParameterValue returns empty strings until then.
     */
    private var parameters: List<Parameter?>? = null

    private val viewState = MutableLiveData<ConfirmationViewState>()
    val viewData: LiveData<ConfirmationViewState>
        get() = viewState

    fun loadConfirmation(parameters: ArrayList<Parameter?>) {
        // Without a parameter named qrCode that has a non-null value, the call returns early and
        // no state is posted.
        val qrCode = parameters.find { it?.name == "qrCode" }?.value ?: return
		
		val source = paymentsInteractor.getQrPaymentInfo(qrCode).map { buildParameters(parameters, it as DeeplinkConfirmationScreenModel) }
		subscribeLoadingSingleSource(
			source,
			onSuccess = {
				this.parameters = it
				viewState.value = BindViews
			},
			onError = {
				viewState.value = Error
			}
		)
    }

    /**
     * Copies the incoming list and appends ip, createdAt and browser in that order, each only when
     * it is non-null. For [qrCode, amount] with only ip and browser set, the result is [qrCode,
     * amount, ip, browser]. If a name is already in the list, lookups still find its first entry.
     */
    private fun buildParameters(parameters: ArrayList<Parameter?>, deeplinkMoreData: DeeplinkConfirmationScreenModel): List<Parameter?> {
		val result = parameters.toMutableList()
		deeplinkMoreData.ip?.let { result.add(Parameter("ip", it))}
		deeplinkMoreData.createdAt?.let { result.add(Parameter("createdAt", it))}
		deeplinkMoreData.browser?.let { result.add(Parameter("browser", it)) }

		return result.toList()
    }

    fun getParameterValue(paramName: String): String {
        return parameters?.find { it?.name == paramName }?.value ?: ""
    }

    fun confirmPayment(qrCode: String) {
		val source = paymentsInteractor.payByQrCode(qrCode)
		subscribeLoadingCompletableSource(
			source,
			onComplete = { viewState.value = SuccessValidateQR },
			onError = {
				// error screen: closing ends the flow, the retry action repeats the payment
				routing.genericError(
					onCloseAction = { viewState.value = Close },
					onRetryAction = { confirmPayment(qrCode) }
				)
			})
    }
}
