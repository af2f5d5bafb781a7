package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import com.google.gson.annotations.SerializedName

/**
 * The result screen the spare wallet service sends with an application status or an agreement: its id
 * ("successfulSign" on success), title and text.
 */
data class Screen(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("label")
    val label: String? = null
)
