/*
 * Gson-mapped address record; @field:SerializedName puts each JSON key on the backing field that
 * Gson reads and writes, and only fiasCode is typed nullable.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

data class UserAddress(
    @field:SerializedName("type")
    val type: String,
    @field:SerializedName("zipCode")
    val zipCode: String,
    @field:SerializedName("house")
    val house: String,
    @field:SerializedName("addressStr")
    val addressStr: String,
    @field:SerializedName("fiasCode")
    val fiasCode: String?
)
