/*
 * Base for dashboard banners: Gson binds type and shortName, while subclasses supply the
 * Parcelable members.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

abstract class BaseDashboardBanner(
    @SerializedName("type")
    val type: TopHorizontalBannerType = TopHorizontalBannerType.DEFAULT
) : Parcelable, Serializable {

    @SerializedName("shortName")
    val shortName: String = ""

    /**
     * Two banners are equal only when they share a runtime class, type and shortName. Fields
     * declared in subclasses are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseDashboardBanner

        if (type != other.type) return false
        if (shortName != other.shortName) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, as 31 * type.hashCode() +
     * shortName.hashCode().
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + shortName.hashCode()
        return result
    }
}
