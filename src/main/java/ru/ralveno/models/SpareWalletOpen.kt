/*
 * Same fields and JSON keys as the repayment result; Parcelize generates the Parcelable code for
 * passing it in a Bundle.
 */
package ru.ralveno.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class SpareWalletOpen(
    @SerializedName("resultCode") val resultCode: Int,
    @SerializedName("errorMessage") val errorMessage: String?
): BaseModel(), Parcelable {

}
