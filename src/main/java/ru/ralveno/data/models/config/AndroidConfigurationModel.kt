/*
 * Holds the app's Android settings. Gson reads each field from the JSON key named in its
 * SerializedName, and Parcelize generates the Parcelable code that passes the model between
 * Android components.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.update_app.InternalUpdate

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default; for example,
 * qrLib stays GOOGLE.
 */
@Parcelize
data class AndroidConfigurationModel(
    @SerializedName("internalUpdate")
    val internalUpdate: InternalUpdate? = null,
    @SerializedName("paymentImagesLocation")
    val paymentImagesLocation: String = "",
    @SerializedName("welcomeMessage")
    val welcomeMessage: String = "",
    @SerializedName("networkTtl")
    val networkTtl: Long = 0,
    @SerializedName("foregroundServiceEnabled")
    val foregroundServiceEnabled: Boolean = false,
    @SerializedName("demoPhone")
    val demoPhone: String = "",
    @SerializedName("mirPayMarketLink")
    val mirPayMarketLink: String = "",
    @SerializedName("qrLib")
    val qrLib: QrLib = QrLib.GOOGLE,
    @SerializedName("me2meTooAll")
    val me2meTooAll: Boolean = false
) : BaseModel()
