/*
 * Request body holding only the card uid, written under the key cardUid.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

data class ChangePinBody(@SerializedName("cardUid") val cardUid: String)
