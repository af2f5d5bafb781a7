/*
 * Holds the state of a cash bill form: the payer kind, the list of service lines and the last
 * created bill. createBill sends both to the interactor and keeps the response. onDialogAction
 * later uses that response to open its link, or to download or share its receipt image, each as a
 * one-shot event to the view. Loading state wraps every request, and all errors go to postError
 * under one key.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Date
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.response.SelfEmployedMakeBillResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.selfemployed.R
import ru.ralveno.ui.base.mvvm.LoadingViewState

internal class PayByCashViewModel(private val payByCashInteractor: PayByCashInteractor) : BaseSelfEmployedViewModel() {

	private val _billCreated: MutableLiveData<Unit> = MutableLiveData()
	val billCreated: LiveData<Unit> = _billCreated

	private var makeBillResponse: SelfEmployedMakeBillResponse? = null

	private val _preferenceState: MutableLiveData<Preference> = MutableLiveData(Preference.FROM_INDIVIDUAL)
	val preferenceLive: LiveData<Preference> get() = _preferenceState

	private val _preferenceEvent: SingleLiveEvent<Preference> = SingleLiveEvent()
	val preferenceEventLive: LiveData<Preference> get() = _preferenceEvent

	private val _checkEvent: SingleLiveEvent<String> = SingleLiveEvent()

	private val _servicesState: MutableLiveData<List<BillBodyRequest.ServiceData>> = MutableLiveData()

	private var pendingDisposable: Disposable? = null

	private val _uiActionState: SingleLiveEvent<PayByCashActionState> = SingleLiveEvent()
	val uiActionStateLive: LiveData<PayByCashActionState> get() = _uiActionState

	private val _routingState: SingleLiveEvent<PayByCashRoutingState> = SingleLiveEvent()
	val routingStateLive: LiveData<PayByCashRoutingState> get() = _routingState

	fun createBill(
		date: Date?,
		customerInn: String?,
		clientInn: String?,
		customerName: String?,
		cashless: Boolean?
	) {
		// The value starts as FROM_INDIVIDUAL and is only ever set to non-null values here. Each
		// preference maps to the bill type of the same name.
		val currentPreferenceValue = _preferenceState.value ?: throw IllegalStateException()
		val billType = when (currentPreferenceValue) {
			Preference.FROM_INDIVIDUAL -> BillBodyRequest.BillType.FROM_INDIVIDUAL
			Preference.FROM_LEGAL_ENTITY -> BillBodyRequest.BillType.FROM_LEGAL_ENTITY
			Preference.FROM_FOREIGN_AGENCY -> BillBodyRequest.BillType.FROM_FOREIGN_AGENCY
		}
		// Null until a service has been added or the list cleared; the interactor then receives
		// null.
		val serviceParams: List<BillBodyRequest.ServiceData>? = _servicesState.value

		// Blank customer INN and name go as null, while the client INN is passed as given. The
		// response is stored before postBillCreated runs, so dialog actions can use it. Loading
		// uses postValue because this chain has no observeOn.
		payByCashInteractor.createBill(
			date = date,
			customerInn = customerInn.nonEmptyOrNull(),
			clientInn = clientInn,
			sumType = billType,
			customerName = customerName.nonEmptyOrNull(),
			services = serviceParams,
			cashless = cashless
		)
			.doOnSuccess(::storeBillResponse)
			.doOnSubscribe(Consumer(::postLoadingOnSubscribe))
			.doFinally(::postDoneOnFinally)
			.subscribe(Consumer(::postBillCreated), Consumer(::handleBillError))
			.addToSubscription()
	}

	fun createBillForService(
		date: Date?,
		customerInn: String?,
		clientInn: String?,
		customerName: String?,
		sum: Double?,
		serviceName: String?,
		cashless: Boolean?
	) {
		// Replaces any services collected so far with this single line. It uses setValue, so
		// createBill on the next line reads it at once.
		_servicesState.value = listOf(BillBodyRequest.ServiceData(serviceName, sum, null))
		createBill(date, customerInn, clientInn, customerName, cashless)
	}

	fun emitPreference() {
		// Re-sends the current preference as a one-shot event, apart from preferenceLive, which
		// holds state.
		_preferenceEvent.postValue(_preferenceState.value)
	}

	// Blank input is sent as null
	private fun String?.nonEmptyOrNull(): String? =
		if (this.isNullOrBlank()) null else this

	private fun storeBillResponse(response: SelfEmployedMakeBillResponse) {
		makeBillResponse = response
	}

	private fun postBillCreated(response: SelfEmployedMakeBillResponse?) {
		_billCreated.postValue(Unit)
	}

	fun onDialogAction(dialogActions: DialogActions) {
		// Does nothing until a bill has been stored. SEE_ACTION routes to the bill link with title
		// R.string.k and needCloseAfterRedirect left false.
		makeBillResponse?.let { response ->
			when (dialogActions) {
				DialogActions.SEE_ACTION -> _routingState.value = PayByCashRoutingState.ToUrl(response.link, R.string.k)
				DialogActions.DOWNLOAD_ACTION -> downloadCheck()
				DialogActions.SHARE_ACTION -> shareCheck()
			}
		}
	}

	private fun shareCheck() {
		// Returns while an earlier download or share is still running. Both use the same field, so
		// either one blocks the other.
		if (pendingDisposable?.isDisposed == false) return
		makeBillResponse?.let { response ->
			payByCashInteractor.downloadImage(response.link, response.receiptId)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(Consumer(::setLoadingOnShare))
				.doFinally(::setDoneOnShareFinally)
				.subscribe(
					Consumer(::showSharedCheck),
					Consumer(::handleShareError)
				).also {
					// Kept so the guard above sees this request as active until it finishes.
					pendingDisposable = it
				}
				.addToSubscription()
		}
	}

	private fun downloadCheck() {
		if (pendingDisposable?.isDisposed == false) return
		makeBillResponse?.let { response ->
			payByCashInteractor.downloadImage(response.link, response.receiptId)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(Consumer(::setLoadingOnSubscribe))
			.doFinally(::setDoneOnDownloadFinally)
			.subscribe(
				Consumer(::showCheckDownloaded),
				Consumer(::handleDownloadError)
			).also {
				pendingDisposable = it
			}
			.addToSubscription()
		}
	}

	fun setPreference(preference: Preference) {
		// Applied when the main thread handles the post; createBill reads whatever value is
		// current when it is called.
		_preferenceState.postValue(preference)
	}

	fun selectLegalEntity() {
		_preferenceState.postValue(Preference.FROM_LEGAL_ENTITY)
	}

	fun addService(service: BillBodyRequest.ServiceData) {
		// Copies the current list, or an empty one, so the published list is never changed in
		// place.
		val list = ArrayList(_servicesState.value.orEmpty())
		list.add(service)
		_servicesState.postValue(list)
	}

	/**
	 * Download and share callbacks observe on the main thread and so can use setValue.
	 */
	private fun setDoneOnDownloadFinally() = _loadingViewState.setValue(LoadingViewState.Done)

	private fun setLoadingOnSubscribe(disposable: Disposable) = _loadingViewState.setValue(LoadingViewState.Loading)

	private fun postDoneOnFinally() = _loadingViewState.postValue(LoadingViewState.Done)

	private fun postLoadingOnSubscribe(disposable: Disposable) = _loadingViewState.postValue(LoadingViewState.Loading)

	private fun setLoadingOnShare(disposable: Disposable) = _loadingViewState.setValue(LoadingViewState.Loading)

	private fun setDoneOnShareFinally() = _loadingViewState.setValue(LoadingViewState.Done)

	private fun showSharedCheck(filePath: String) {
		_uiActionState.value = PayByCashActionState.ShowSharedCheck(filePath)
	}

	private fun showCheckDownloaded(filePath: String) {
		_uiActionState.value = PayByCashActionState.ShowCheckDownloaded(filePath)
	}

	private fun handleShareError(e: Throwable) {
		postError(e, EnumViewModel.PAY_CASH)
	}

	private fun handleDownloadError(e: Throwable) {
		postError(e, EnumViewModel.PAY_CASH)
	}

	private fun handleBillError(e: Throwable) {
		postError(e, EnumViewModel.PAY_CASH)
	}

	fun clearServices() {
		// Posts an empty list rather than null.
		_servicesState.postValue(arrayListOf())
	}

	val services: LiveData<List<BillBodyRequest.ServiceData>> get() = _servicesState
}
