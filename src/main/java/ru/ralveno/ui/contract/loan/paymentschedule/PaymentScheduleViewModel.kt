/*
 * Loads a loan contract's payment schedule on creation and exposes it through three LiveData
 * streams: view state, one-off events and navigation. Loading, PDF download and payment clicks
 * each run a repository request, registered with addToSubscription, and report results or errors
 * as events. A click tags the due payments of the cached schedule with the contract's options
 * before routing. Every method does nothing without a resolved loan container.
 */
package ru.ralveno.ui.contract.loan.paymentschedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.ralveno.R
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.LoanContractModel
import ru.ralveno.data.models.loan.dbo.loan.PaymentSchedule
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleStatus
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.proxy.FilesManipulatorProxy
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PaymentScheduleViewModel(
  private val contractsRepository: ContractsRepository,
  private val filesManipulator: FilesManipulatorProxy,
  accountKey: AccountKey?
) : BaseViewModel() {

  /**
   * Last successfully loaded schedule; null until then, so a click before the first load routes
   * with an empty list.
   */
  private var schedule: PaymentSchedule? = null

  private val routingEvent: SingleLiveEvent<PaymentScheduleRoutingEvent> = SingleLiveEvent()
  val routingEvents: LiveData<PaymentScheduleRoutingEvent> = routingEvent

  private val mutableEvents: MutableLiveData<PaymentScheduleEvents> = MutableLiveData()
  val events: LiveData<PaymentScheduleEvents> = mutableEvents

  private val mutableViewState: MutableLiveData<PaymentScheduleViewState> = MutableLiveData()
  val viewState: LiveData<PaymentScheduleViewState> = mutableViewState

  /**
   * Resolved once; null when accountKey is null or the container is not a LoanContainer, which
   * turns every request below off.
   */
  private val loanContainer =
    accountKey?.let { contractsRepository.getContainer(accountKey) as? LoanContainer }

  /**
   * Must stay below the property initializers: Kotlin runs them in declaration order, so
   * loanContainer is already set when loadSchedule reads it.
   */
  init {
    loadSchedule()
  }

  private fun loadSchedule() {
    // The refresh indicator is switched on at subscription and off in both outcomes.
    loanContainer?.let { contract ->
      (contractsRepository.getContractStatus(contract.contractId) as Single<PaymentSchedule>)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe { mutableEvents.value = PaymentScheduleEvents.ShowRefresh(true) }
        .subscribe(
          { schedule ->
            mutableEvents.value = PaymentScheduleEvents.ShowRefresh(false)
            this.schedule = schedule
            // Share is set visible again on every successful load, overriding any earlier
            // updateShowShare call.
            mutableViewState.value = PaymentScheduleViewState(
              paymentSchedule = schedule,
              showShare = true
            )
            // Sent after the view state, so the schedule is already shown when the message
            // arrives.
            schedule.inaccessibilityMessage?.let {
              mutableEvents.value = PaymentScheduleEvents.ShowInaccessibilityMessage(it)
            }
          },
          {
            mutableEvents.value = PaymentScheduleEvents.ShowRefresh(false)
            mutableEvents.value = PaymentScheduleEvents.ShowError(R.string.error)
          }
        )
        .let { addToSubscription(it) }
    }
  }

  fun updateShowShare(isVisible: Boolean) {
    // Does nothing until a schedule has loaded, since there is no state to copy yet.
    mutableViewState.value?.let {
      mutableViewState.value = it.copy(showShare = isVisible)
    }
  }

  fun downloadSchedulePdf() {
    // The response body is written as temp.pdf; a share event is sent only when saveFile returns a
    // URI, otherwise nothing is emitted.
    loanContainer?.contractId?.let { contractId ->
      subscribeLoadingSingleSource(source = contractsRepository.downloadContractFile(
        contractId,
        filesManipulator
      ) as Single<ResponseBody>,
        onSuccess = {
          filesManipulator.saveFile("temp.pdf", it.byteStream())?.let { uri ->
            mutableEvents.value = PaymentScheduleEvents.ShareUri(uri) }
        },
        onError = { mutableEvents.value = PaymentScheduleEvents.ShowError(R.string.error) }
      ).let { addToSubscription(it) }
    }
  }

  fun onPaymentClicked(payment: PaymentScheduleItem) {
    loanContainer?.let { loanContainer ->
      subscribeLoadingSingleSource(contractsRepository.getContract(loanContainer.contractId),
        onSuccess = { contract ->
          val contractModel = contract as LoanContractModel
          val modifiedPaymentList = ArrayList<PaymentScheduleItem>()
          schedule?.payments?.forEach { payment ->
            if (payment.state == PaymentScheduleStatus.DUE) {
              // Items of the cached schedule are mutated in place, so the flags persist there;
              // non-due items keep their earlier flags. The routing event below uses the clicked
              // parameter, not this shadowing loop variable.
              payment.showChangePayDate = contractModel.hasChangePayDate()
              payment.showReducePay = contractModel.hasReducePay()
              payment.showSkipPay = contractModel.hasSkipPay()
            }
            modifiedPaymentList.add(payment)
          }

          routingEvent.value = PaymentScheduleRoutingEvent(
            modifiedPaymentList,
            payment
          )
          contractModel.inaccessibilityMessage?.let {
            mutableEvents.value = PaymentScheduleEvents.ShowInaccessibilityMessage(it)
          }
        },
        onError = { mutableEvents.value = PaymentScheduleEvents.ShowError(R.string.error) }
      ).let { addToSubscription(it) }
    }
  }

  fun refresh() {
    // Repository contracts are reset before the reload subscribes.
    contractsRepository.resetContracts()
    loadSchedule()
  }

  companion object
}
