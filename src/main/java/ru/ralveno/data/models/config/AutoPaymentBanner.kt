/*
 * Lists the product type names for an auto-payment banner, read by Gson from productTypeList and
 * parceled by Parcelize.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoPaymentBanner(
    @SerializedName("productTypeList")
    val productTypeList: List<String>
) : Parcelable
