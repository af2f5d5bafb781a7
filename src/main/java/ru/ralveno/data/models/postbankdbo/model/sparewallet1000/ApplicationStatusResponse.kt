/*
 * Status reply holding only an optional Screen, which is null by default.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class ApplicationStatusResponse(
    @SerializedName("screen")
    val screen: Screen? = null
)
