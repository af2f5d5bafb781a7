/*
 * Holds state for the receipt details screen. It cancels a receipt, loads cancellation reasons as
 * DialogCase items for the chooser dialog, and downloads the receipt image for sharing or saving.
 * Each request is registered through addToSubscription, and results or errors are posted to
 * LiveData that the fragment observes.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.model.response.SelfEmployedCancelReceiptListResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel

internal class DetailedBillViewModel(
  private val detailedBillInteractor: DetailedBillInteractor
) : BaseSelfEmployedViewModel() {

  private val mutableCauses = MutableLiveData<List<DialogCase>>()

  private val mutableAnnulled = MutableLiveData<Unit>()

  val annulled: LiveData<Unit> = mutableAnnulled

  private val mutableShareEvent = SingleLiveEvent<Pair<States, String?>>()

  val shareEvents: LiveData<Pair<States, String?>> = mutableShareEvent

  val causes: LiveData<List<DialogCase>> = mutableCauses

  fun annulReceipt(code: String, receiptId: String) {
    // With an empty code or receipt id, no request is made and nothing is posted.
    if (code.isEmpty() || receiptId.isEmpty()) return
    addToSubscription(
      detailedBillInteractor.annulReceipt(code, receiptId)
        .subscribeLoadingSingleSource(
          { mutableAnnulled.postValue(Unit) },
          { postError(it, EnumViewModel.DETAILED) }
        )
    )
  }

  fun clickAnnulled() {
    // Turns each reason into a DialogCase of its code and description, the item shape
    // SingleChooserDialog lists.
    val mapCauses: (SelfEmployedCancelReceiptListResponse) -> List<DialogCase> = {
      it.codes.map { code -> DialogCase(code.code, code.description) }
    }
    val handleCausesError: (Throwable) -> Unit = {
      postError(it, EnumViewModel.DETAILED)
    }
    addToSubscription(
      detailedBillInteractor.getCancelReasons()
        .map(mapCauses)
        .subscribe(
          Consumer(mutableCauses::postValue),
          handleCausesError
        )
    )
  }

  /**
   * The caller's state travels with the downloaded path, so one observer can tell a DOWNLOAD
   * request from a SHARE request.
   */
  fun shareReceipt(link: String, name: String, state: States) {
    addToSubscription(
      detailedBillInteractor.downloadReceiptImage(link, name)
        .subscribeLoadingSingleSource(
          { mutableShareEvent.postValue(state to it) },
          // download errors are posted
          { postError(it, EnumViewModel.DETAILED) }
        )
    )
  }
}
