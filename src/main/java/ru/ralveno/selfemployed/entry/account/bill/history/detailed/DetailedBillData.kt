/*
 * Parcelable record of one bill's details, including its BillType and BillStatus, so it can travel
 * in a Bundle or Intent; time and sum are held as String, not parsed values.
 */
package ru.ralveno.selfemployed.entry.account.bill.history.detailed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.selfemployed.entry.account.bill.history.BillStatus
import ru.ralveno.selfemployed.entry.account.bill.history.PayHistoryInteractor

/**
 * qrCode, customerName and type are nullable, so readers must handle their absence; data-class
 * equality compares all eleven fields.
 */
@Parcelize
data class DetailedBillData(
    val receiptId: String,
    val time: String,
    val sum: String,
    val name: String,
    val billType: BillBodyRequest.BillType,
    val billStatus: BillStatus,
    val inn: String,
    val link: String,
    val qrCode: String?,
    val customerName: String?,
    val type: PayHistoryInteractor.ReceiptListType?
) : Parcelable
