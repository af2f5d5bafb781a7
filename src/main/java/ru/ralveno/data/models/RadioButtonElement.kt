/*
 * One selectable option read from JSON: whether it is issued, its default payment system, and its
 * display texts.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The subtitle is the only field declared nullable.
 */
@Parcelize
data class RadioButtonElement(
    @SerializedName("issued")
    val issued: Boolean,
    @SerializedName("defaultPaymentSystem")
    val defaultPaymentSystem: PaymentSystem,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
) : Parcelable, Serializable
