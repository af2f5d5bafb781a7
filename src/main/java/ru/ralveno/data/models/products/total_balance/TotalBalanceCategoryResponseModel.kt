/*
 * Holds one category of a total-balance response as Gson reads it: its balances and two labels,
 * each defaulting to empty rather than null.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalBalanceCategoryResponseModel(
   @SerializedName("balances")
   val balances: List<TotalBalanceBalanceResponseModel> = emptyList(),

   @SerializedName("mainLabel")
   val mainLabel: String = "",

   @SerializedName("subLabel")
   val subLabel: String = ""
): Parcelable
