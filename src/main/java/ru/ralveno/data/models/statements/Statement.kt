/*
 * Carries one statement read from JSON by Gson: its code, sort order, titles, icon, group codes,
 * prefilled terms, certificate availability and order limit.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Only code, order and title are non-null, but Gson can build objects without calling this
 * constructor, so a missing JSON key can still leave them null.
 */
@Parcelize
data class Statement(
    @SerializedName("code")
    val code: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("groupCodes")
    val groupCodes: ArrayList<String>?,
    @SerializedName("prefilledTerms")
    val prefilledTerms: ArrayList<Term>?,
    @SerializedName("certificateAvailableFor")
    val certificateAvailableFor: CertificateAvailability?,
    @SerializedName("orderLimitCount")
    val orderLimitCount: OrderLimitCount?
) : Parcelable, Serializable
