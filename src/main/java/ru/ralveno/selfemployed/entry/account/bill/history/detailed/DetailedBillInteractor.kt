/*
 * Gives the receipt details screen access to the repository. Each method forwards to one
 * repository call and casts the emitted value to the type the view model expects; a failed cast
 * surfaces as an error of the Single.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import io.reactivex.Single
import ru.ralveno.model.response.SelfEmployedCancelReceiptListResponse
import ru.ralveno.model.response.SelfEmployedCancelReceiptResponse
import ru.ralveno.repository.SelfEmployedRepository

internal class DetailedBillInteractor(
  private val selfEmployedRepository: SelfEmployedRepository
) {

  fun annulReceipt(code: String, receiptId: String): Single<SelfEmployedCancelReceiptResponse> {
    return selfEmployedRepository.getReceiptDocument(code, receiptId).map { it as SelfEmployedCancelReceiptResponse }
  }

  fun getCancelReasons(): Single<SelfEmployedCancelReceiptListResponse> {
    return selfEmployedRepository.getActivities().map { it as SelfEmployedCancelReceiptListResponse }
  }

  fun downloadReceiptImage(link: String, name: String): Single<String?> {
    // Requests the file with a .jpg extension; the emitted path may be null.
    return selfEmployedRepository.downloadFile(link, name, ".jpg").map { it as String? }
  }
}
