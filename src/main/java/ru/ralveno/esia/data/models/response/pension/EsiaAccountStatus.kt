/*
 * Maps the lowercase account-status strings found in JSON onto enum constants through Gson's
 * @SerializedName, so each Kotlin constant name can differ from its wire value.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

enum class EsiaAccountStatus {
    @SerializedName("not_found")
    NOT_FOUND,

    @SerializedName("unverified")
    UNVERIFIED,

    @SerializedName("verified")
    VERIFIED,

    @SerializedName("trusted")
    TRUSTED,

    /**
     * The wire value has no underscore, unlike the constant name.
     */
    @SerializedName("readytoconfirm")
    READY_TO_CONFIRM,

    @SerializedName("multi")
    MULTI,

    @SerializedName("creating")
    CREATING,

    @SerializedName("wrong_phone")
    WRONG_PHONE,

    @SerializedName("wrong_passport")
    WRONG_PASSPORT,

    @SerializedName("wrong_personal_data")
    WRONG_PERSONAL_DATA
}
