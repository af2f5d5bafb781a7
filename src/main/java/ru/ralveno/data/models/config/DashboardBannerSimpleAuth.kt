/*
 * Models a simple-auth dashboard banner that is read from JSON and passed around as a Parcelable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.client.UserModel

/**
 * userModel has no SerializedName, so Gson matches it by its field name; because it is a var that
 * defaults to null, it can be set after parsing.
 */
@Parcelize
data class DashboardBannerSimpleAuth(
    @SerializedName("mainLabel")
    val mainLabel: String,
    @SerializedName("subLabel")
    val subLabel: String,
    var userModel: UserModel? = null,
) : BaseDashboardBanner(), Parcelable
