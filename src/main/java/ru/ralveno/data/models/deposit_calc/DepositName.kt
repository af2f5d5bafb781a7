/*
 * Gson-parsed pair of a main name and a sub name, made Parcelable through Parcelize so it can go
 * into bundles.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositName(
    @SerializedName("mainName")
    val mainName: String,
    @SerializedName("subName")
    val subName: String
):Parcelable
