package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

/** The screen the server tells the app to show (e.g. id "successfulSign", "needToWaitApplication"), with its texts. */
data class Screen(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("label") val label: String? = null
)
