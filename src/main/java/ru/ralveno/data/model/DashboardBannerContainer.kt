/*
 * Wraps a Banner as a dashboard container that reports the BANNER_DASHBOARD type and reads its
 * icon, label and background image from the banner's bannerInfo.
 */
package ru.ralveno.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
class DashboardBannerContainer(private val banner: Banner) :
    BaseModelContainer<Banner>(banner), Parcelable {
    override val modelType get() = ContainerType.BANNER_DASHBOARD

    fun getIcon() = banner.bannerInfo.imageName
    fun getLabel() = banner.bannerInfo.title
    fun getBackgroundImage() = banner.bannerInfo.backgroundImage

    /**
     * Two containers are equal only when the base container also finds them equal and both wrap
     * equal banners.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardBannerContainer) return false
        if (!super.equals(other)) return false

        if (banner != other.banner) return false

        return true
    }

    /**
     * Folds the banner's hash into the base hash, so equal containers hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + banner.hashCode()
        return result
    }
}
