/*
 * Maps the JSON codes "1", "2" and "3" to the three constants through their serialized names.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class AddressType {
    @Expose
    @SerializedName("1")
    REG_ADDRESS,

    @Expose
    @SerializedName("2")
    TEMP_ADDRESS,

    @Expose
    @SerializedName("3")
    LIVE_ADDRESS;
}
