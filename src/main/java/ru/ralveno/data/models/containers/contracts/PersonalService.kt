/*
 * A parcelable personal service entry that Gson fills from JSON through the SerializedName keys.
 * It exposes a non-null type on top of the nullable raw value, along with a title, subtitle, sort
 * order, string properties, optional loyalty summaries and an optional program link.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltySummary

@Parcelize
data class PersonalService(
    @SerializedName("type")
    private val rawType: PersonalServiceType?,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("properties")
    val properties: Map<String, String>,
    @SerializedName("loyalitiesSummaryList")
    val loyaltySummaries: List<LoyaltySummary>?,
    @SerializedName("aboutProgramUrl")
    val aboutProgramUrl: String?
) : BaseModel(), Parcelable {
    /**
     * Gson's enum adapter yields null for a type string that no constant declares, so this getter
     * maps both that case and a missing key to UNKNOWN.
     */
    val type: PersonalServiceType
        get() = rawType ?: PersonalServiceType.UNKNOWN

    /**
     * Prints rawType rather than type, so an unrecognised service shows as null here and not as
     * UNKNOWN.
     */
    override fun toString(): String = "PersonalService(type=$rawType, title=$title, subTitle=$subTitle, sortOrder=$sortOrder, properties=$properties, loyaltySummaries=$loyaltySummaries, aboutProgramUrl=$aboutProgramUrl)"
}
