/*
 * Wraps dashboard banners in a parcelable container tagged as the dashboard banners type, with
 * equality and hashing over the parent state and the wrapped model.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.config.DashboardBanners

@Parcelize
class DashboardBannersContainer(
    val model1: DashboardBanners
) : BaseModelContainer<DashboardBanners>(model1), Parcelable {

    override val modelType: ContainerType
        get() = ContainerType.DASHBOARD_BANNERS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardBannersContainer) return false
        // The parent's equality must hold before the wrapped banners are compared.
        if (!super.equals(other)) return false

        if (model1 != other.model1) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + model1.hashCode()
        return result
    }
}
