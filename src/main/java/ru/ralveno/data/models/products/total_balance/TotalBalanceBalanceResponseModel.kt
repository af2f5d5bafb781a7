/*
 * Holds one balance group from a total-balance response. Gson fills the annotated fields from JSON
 * keys of the same name, and Parcelize lets the whole object, with its nested items and amounts,
 * be passed between Android components.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class TotalBalanceBalanceResponseModel(
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("amount")
    val amount: List<MoneyModel> = listOf(),
    @SerializedName("changeActiveStatus")
    val changeActiveStatus: Boolean = false,
    @SerializedName("information")
    val information: String? = null,
    @SerializedName("items")
    val items: List<TotalBalanceItemResponseModel> = listOf(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = ""
) : Parcelable
