/*
 * Holds one POS credit application as read by Gson, passable between Android components as
 * Parcelable or written with Java serialization.
 */
package ru.ralveno.data.models.pos_credit_app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The state is nullable since unknown strings read as null, and Gson does not enforce the non-null
 * String fields.
 */
@Parcelize
data class PosCreditApplicationModel(

    @SerializedName("posApplicationState")
    val posApplicationState: PosApplicationState?,

    @SerializedName("posApplicationId")
    val posApplicationId: String,

    @SerializedName("posImageName")
    val posImageName: String,

    @SerializedName("posWebViewLink")
    val posWebViewLink: String,

    @SerializedName("posApplicationName")
    val posApplicationName: String?,

    @SerializedName("posCreditAmount")
    val posCreditAmount: String?

) : Parcelable, Serializable
