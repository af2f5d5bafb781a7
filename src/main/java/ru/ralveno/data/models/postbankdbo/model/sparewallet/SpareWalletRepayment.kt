/*
 * Holds a repayment result: an integer result code and an optional error message. It is Parcelable
 * through BaseModel using @Parcelize.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class SpareWalletRepayment(
    @SerializedName("resultCode")
    val resultCode: Int,
    @SerializedName("errorMessage")
    val errorMessage: String?
) : BaseModel()
