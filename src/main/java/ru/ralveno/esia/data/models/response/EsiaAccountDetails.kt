/*
 * Gson maps each JSON string in @SerializedName to the account detail constant below it.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

enum class EsiaAccountDetails {

    @SerializedName("Wait")
    WAIT,

    @SerializedName("Exist")
    EXIST,

    @SerializedName("Denied")
    DENIED,

    @SerializedName("Connected")
    CONNECTED,

    /**
     * The JSON form is ReadyToConnect, not the constant name.
     */
    @SerializedName("ReadyToConnect")
    READY_TO_CONNECT


}
