/*
 * Carries one notification action parsed by Gson and parcelable between Android components; id is
 * required, while promoActionId and actionParameter may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications.metamodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionMetadataModel(

    @SerializedName("id")
    val id: String,

    @SerializedName("promoActionId")
    val promoActionId: String?,

    @SerializedName("actionParameter")
    val actionParameter: String?,
) : Parcelable
