/*
 * Application reply holding only the applicationId string, which is empty by default.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

data class ApplicationResponse(
    @SerializedName("applicationId")
    val applicationId: String = ""
)
