/*
 * Models one subscription read from JSON under the shown serialized names and parcelable for
 * passing between Android components. Every property has a default, so an instance can be built
 * with no arguments, and the invoice count nests as an Invoices value.
 */
package ru.ralveno.data.models.postbankdbo.model.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Only date is mutable and has no serialized name, so Gson maps it by property name; invoices can
 * still be null despite its non-null default.
 */
@Parcelize
data class Subscription (
    @SerializedName("account")
    val account: String = "",

    @SerializedName("autoPay")
    val autoPay: Boolean = false,

    @SerializedName("categoryId")
    val categoryId: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("image")
    val image: String = "",

    @SerializedName("invoices")
    val invoices: Invoices? = Invoices(),

    @SerializedName("name")
    val name: String = "",

    @SerializedName("serviceId")
    val serviceId: Int = 0,

    @SerializedName("presentationValue")
    val presentationValue: String = "",
    var date: String? = ""
): BaseModel(), Parcelable
