/*
 * Holds payment and transfer settings read from JSON through Gson, where each SerializedName key
 * fills the property below it, and passed between Android components by the Parcelable code that
 * @Parcelize generates.
 */
package ru.ralveno.data.models.postbankdbo.model.user

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The Boolean flags are non-null and can be read directly, while the String fields are nullable
 * and need null checks.
 */
@Parcelize
data class FakturaSettingsModel(

    @SerializedName("allowSubscriptionNotifications")
    val isAllowSubscriptionNotifications: Boolean,

    @SerializedName("commissionTypeForOwnTransfer")
    val commissionTypeForOwnTransfer: String?,

    @SerializedName("merchantId")
    val merchantId: String?,

    @SerializedName("selfOwnBankToAccAndCard")
    val isSelfOwnBankToAccAndCard: Boolean,

    @SerializedName("otherClientOwnBankToAcc")
    val isOtherClientOwnBankToAcc: Boolean,

    @SerializedName("otherClientOwnBankToCard")
    val isOtherClientOwnBankToCard: Boolean,

    @SerializedName("otherClientOtherBankToCard")
    val isOtherClientOtherBankToCard: Boolean,

    @SerializedName("bankId")
    val bankId: String?
) : BaseModel()
