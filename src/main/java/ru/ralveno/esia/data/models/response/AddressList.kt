/*
 * Wraps the single UserAddress found under the JSON key "address".
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

data class AddressList(
    @SerializedName("address")
    val address: UserAddress
)
