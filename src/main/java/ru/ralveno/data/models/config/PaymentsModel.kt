/*
 * Holds payment configuration parsed by Gson: settings for SBP, and items that map a service to a
 * service ID. Both lists are private and nullable, so callers read them through sbpSettings and
 * getServiceId.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentsModel(
    @SerializedName("sbpSettings") private val rawSbpSettings: List<Settings>?,
    @SerializedName("items") private val items: List<Item>? = null
) : Parcelable, Serializable {

    /**
     * Returns an empty list when the JSON has no sbpSettings key.
     */
    val sbpSettings: List<Settings>
        get() = rawSbpSettings ?: emptyList()

    @Parcelize
    data class Settings(
        @SerializedName("name") val name: String,
        @SerializedName("servicesId") val serviceIds: List<String>,
        @SerializedName("scannable") val isScannable: Boolean
    ) : Parcelable, Serializable

    /**
     * Compares each item's name with service.id and returns the serviceId of the first match. It
     * returns null when items is null or no item matches.
     */
    fun getServiceId(service: Service) = items
        ?.firstOrNull { it.name == service.id }
        ?.serviceId
}
