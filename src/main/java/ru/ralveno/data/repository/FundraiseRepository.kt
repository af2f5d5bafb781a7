package ru.ralveno.data.repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.model.ChangeStatusOrderModel
import ru.ralveno.data.model.FundraiseAddPaidRequestModel
import ru.ralveno.utils.file.loader.FileLoader

interface FundraiseRepository {
  fun closeFundraise(fundraiseId: String): Completable
  fun observeFundraises(): Observable<Any>
  fun observeFundraise(fundraiseId: String): Observable<Any>
  /**
   * This returns a plain List synchronously, unlike every other method here.
   */
  fun getFundraiseTypes(): List<Any>
  /**
   * receipts defaults to null while receiptPhotos defaults to an empty list, so implementations
   * must handle both "absent" forms.
   */
  fun createFundraise(
    payers: List<Any>,
    fundraiseName: String,
    fundraiseAmount: String,
    receipts: List<Any>? = null,
    receiptPhotos: List<Any> = emptyList()
  ): Observable<Any>

  fun getFundraise(fundraiseId: String): Single<Any>
  fun getFundraiseOrder(fundraiseId: String, orderIntValue: String, orderIntType: String): Single<Any>
  /**
   * The contacts are split into groups of partitionSize and emitted as an Observable.
   */
  fun getContactsPartitions(
    contacts: List<Any>,
    partitionSize: Int
  ): Observable<Any>

  fun changeStatusOrder(data: ChangeStatusOrderModel): Completable
  fun addPaidFundraise(data: FundraiseAddPaidRequestModel): Single<Any>
  fun uploadFundraiseFile(file: FileLoader.Data): Single<Any>
}
