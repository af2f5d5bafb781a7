/*
 * Carries one agreeId string for Gson serialization and can be passed through an Android Parcel.
 */
package ru.ralveno.data.models.products.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloseAccountModel(
    @SerializedName("agreeId")
    val agreeId: String
) : Parcelable
