/*
 * Parcelable account record extending BaseModel; with no SerializedName, Gson uses the property
 * names themselves as JSON keys.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MasterAccount(
    val accountNo: String,
    val contractNumber: String,
    val openedDate: String
): BaseModel(), Parcelable
