/*
 * Declares a fundraise editor that loads a detailed fundraise and uploads a file and receipts. It
 * also keeps draft sum, name and payers, which setters change and observe methods stream.
 */
package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.model.FundraiseDetailed
import ru.ralveno.data.model.ReceiptPhotoRequestModel
import ru.ralveno.data.model.ReceiptRequestModel
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.utils.file.loader.FileLoader

interface MainFundraiseInteractor {
    fun loadFundraise(fundraiseId: String): Single<FundraiseDetailed>
    fun uploadFile(file: FileLoader.Data): Single<*>
    /**
     * Receipt models may be null while the photo list is required, and the result arrives as a
     * stream of detailed fundraises.
     */
    fun uploadReceipts(receipts: List<ReceiptRequestModel>?, receiptPhotos: List<ReceiptPhotoRequestModel>): Observable<FundraiseDetailed>
    fun setSum(sum: String)
    fun setName(name: String)
    fun addPayer(payer: Payer)
    fun setPayers(payers: List<Payer>)
    /**
     * Returns the payers synchronously as a list, while observePayers streams them.
     */
    fun getSelectedPayers(): List<Payer>

    fun observeSum(): Observable<*>
    fun observeName(): Observable<*>
    fun observePayers(): Observable<*>

    fun reset()
}
