/*
 * The enum constants with SerializedName match those lower-case JSON strings, and UNKNOWN and
 * LOADING have no such name.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.annotations.SerializedName

enum class PersonalServiceType {
    @SerializedName("multibonus")
    MULTIBONUS,
    @SerializedName("personal_shopper")
    PERSONAL_SHOPPER,
    @SerializedName("open_account")
    OPEN_ACCOUNT,
    @SerializedName("pension")
    PENSION,
    /**
     * IDENT is read from "simple_auth", not from its own constant name.
     */
    @SerializedName("simple_auth")
    IDENT,
    @SerializedName("pvk_open")
    PVK_OPEN,
    @SerializedName("pvk_update")
    PVK_UPDATE,
    @SerializedName("pvk_update20")
    PVK_UPDATE20,
    UNKNOWN,
    LOADING
}
