/*
 * Lists the service kinds that Gson matches by the serialized names below.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName

enum class PersonalServiceType {
    @SerializedName("loyaltyList")
    LOYALTY_LIST,

    @SerializedName("pension")
    PENSION,

    @SerializedName("open_account")
    OPEN_ACCOUNT,

    @SerializedName("izp")
    IZP,

    /**
     * Has no serialized name, so only the exact text UNKNOWN selects it.
     */
    UNKNOWN
}
