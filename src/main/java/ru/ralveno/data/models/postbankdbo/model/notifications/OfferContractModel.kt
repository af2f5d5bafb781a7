/*
 * Holds offer contract data that Gson parses; it extends BaseModel.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * agreeNum and date are mutable and default to empty strings, while amount must be given.
 */
@Parcelize
data class OfferContractModel(
    @SerializedName("agreeNum")
    var agreeNum: String = "",
    @SerializedName("date")
    var date: String = "",
    @SerializedName("amount")
    val amount: Float
) : BaseModel()
