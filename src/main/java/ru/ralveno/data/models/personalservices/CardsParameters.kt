/*
 * Carries three display texts for a card, each read from the JSON key in its annotation; all are
 * nullable, so any may be absent.
 */
package ru.ralveno.data.models.personalservices

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CardsParameters(
    @SerializedName("mainLabel")
    val mainLabel: String?,
    @SerializedName("cardStatusText")
    val cardStatusText: String?,
    @SerializedName("buttonTextConnect")
    val buttonTextConnect: String?
) : BaseModel(),Parcelable
