/*
 * Describes one agreement within a total balance as Gson reads it, with its amount as a
 * MoneyModel, its cards, display data and interest rate, and is parcelable so it can travel in a
 * Bundle.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor and a field
 * missing from the JSON keeps its default, for example amount becomes MoneyModel.EMPTY.
 */
@Parcelize
data class TotalBalanceItemResponseModel(

   @SerializedName("active")
   val active: Boolean = false,

   @SerializedName("agreementId")
   val agreementId: String = "",

   @SerializedName("agreementType")
   val agreementType: String = "",

   @SerializedName("amount")
   val amount: MoneyModel = MoneyModel.EMPTY,

   @SerializedName("cards")
   val cards: List<TotalBalanceCardResponseModel> = emptyList(),

   @SerializedName("displayName")
   val displayName: String = "",

   @SerializedName("imageName")
   val imageName: String = "",

   @SerializedName("interestRate")
   val interestRate: Double = 0.0
): Parcelable
