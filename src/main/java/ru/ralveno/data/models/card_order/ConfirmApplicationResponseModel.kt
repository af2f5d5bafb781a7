/*
 * Result of confirming an application. reissueResult tells whether it succeeded, and the optional
 * screen descriptions and error message supply the texts for the screen that follows.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only reissueResult is non-null, and Gson leaves it false when the key is missing from the JSON.
 */
@Parcelize
data class ConfirmApplicationResponseModel(

    @SerializedName("reissueResult")
    val reissueResult: Boolean,

    @SerializedName("successScreenDescription")
    val successScreenDescription: SuccessScreenDescription?,

    @SerializedName("errorMessage")
    val errorMessage: String?,

    @SerializedName("errorScreenDescription")
    val errorScreenDescription: ErrorScreenDescription?
) : Parcelable
