/*
 * Names the personal service kinds that configuration JSON can refer to. Each constant maps to its
 * Gson string, and values can also be parceled or Java-serialized.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class ConfigPersonalServiceType : Parcelable, Serializable {
    /**
     * Gson matches the quoted string, not the constant name, so "ts5" reads as PYATEROCHKA.
     */
    @SerializedName("multibonus") MULTIBONUS,
    @SerializedName("greentrees") GREEN_TREES,
    @SerializedName("pension") PENSION,
    @SerializedName("ts5") PYATEROCHKA,
    @SerializedName("personal_shopper") PERSONAL_SHOPPER,
    @SerializedName("marki") MARKI,
    @SerializedName("dice") DICE,
    @SerializedName("simple_auth") SIMPLE_AUTH,
    @SerializedName("open_account") OPEN_ACCOUNT,
    @SerializedName("magnit") MAGNIT,
    @SerializedName("pvk_open") PVK_OPEN,
    @SerializedName("pvk_update") PVK_UPDATE,
    @SerializedName("pvk_update20") PVK_UPDATE20;
}
