/*
 * Declares the data operations for fundraises: creating, observing, loading and closing them,
 * loading orders and changing their status, recording payments, uploading files, and splitting
 * phone contacts into batches. Observable methods can emit many times, Single methods emit one
 * result, and Completable methods only signal completion or failure.
 */
package ru.ralveno.data.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.model.ChangeStatusOrderModel
import ru.ralveno.data.model.FundraiseAddPaidRequestModel
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.model.FundraiseOrderDetail
import ru.ralveno.data.model.FundraisePhotoUploadResponseModel
import ru.ralveno.data.model.ReceiptPhotoRequestModel
import ru.ralveno.data.model.ReceiptRequestModel
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.utils.file.loader.FileLoader

interface FundraiseRepository {
  fun closeFundraise(fundraiseId: String): Completable
  fun observeFundraises(): Observable<List<PhoneContactUser>>
  fun observeFundraise(fundraiseId: String): Observable<FundraiseDetailed>
  /**
   * Returns its list directly rather than through an Rx type, so the call blocks its caller until
   * the list is ready.
   */
  fun getFundraiseTypes(): List<PhoneContactUser>
  /**
   * receipts defaults to null and receiptPhotos to an empty list, so callers may omit either.
   */
  fun createFundraise(
    payers: List<Payer>,
    fundraiseName: String,
    fundraiseAmount: String,
    receipts: List<ReceiptRequestModel>? = null,
    receiptPhotos: List<ReceiptPhotoRequestModel> = emptyList()
  ): Observable<FundraiseDetailed>

  fun getFundraise(fundraiseId: String): Single<FundraiseDetailed>
  fun getFundraiseOrder(fundraiseId: String, orderIntValue: String, orderIntType: String): Single<List<FundraiseOrderDetail>>
  /**
   * Takes the whole contact list and a partitionSize chosen by the caller, and returns an
   * Observable of contact lists.
   */
  fun getContactsPartitions(
    contacts: List<PhoneContactUser>,
    partitionSize: Int
  ): Observable<List<PhoneContactUser>>

  fun changeStatusOrder(data: ChangeStatusOrderModel): Completable
  fun addPaidFundraise(data: FundraiseAddPaidRequestModel): Single<List<FundraiseOrderDetail>>
  fun uploadFundraiseFile(file: FileLoader.Data): Single<FundraisePhotoUploadResponseModel>
}
