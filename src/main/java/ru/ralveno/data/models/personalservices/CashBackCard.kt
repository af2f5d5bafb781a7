/*
 * Identifies one cashback card by its card uid and contract id; CashBackInformation keeps a list
 * of these under the cashbackCards key.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CashBackCard(
    @SerializedName("cardUid")
    val cardUid: String,
    @SerializedName("contractId")
    val contractId: String
) : BaseModel(), Parcelable
