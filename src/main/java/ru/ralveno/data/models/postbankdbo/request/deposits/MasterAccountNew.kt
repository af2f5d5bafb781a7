/*
 * Carries the same three account strings as MasterAccount but without BaseModel, each JSON key
 * fixed by SerializedName; GetPrintedFormRequestNew nests it.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MasterAccountNew(
    @SerializedName("accountNo") val accountNo: String,
    @SerializedName("contractNumber") val contractNumber: String,
    @SerializedName("openedDate") val openedDate: String
): Parcelable
