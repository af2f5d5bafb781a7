/*
 * Screen texts from Gson plus outcome and request kind, defaulting to SUCCESS and GET.
 */
package ru.ralveno.data.models.agreement

import com.google.gson.annotations.SerializedName

data class FinalScreenResponse(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("sublabel")
    var sublabel: String? = null,
    var type: Type = Type.SUCCESS,
    var responseType: ResponseType = ResponseType.GET

)
