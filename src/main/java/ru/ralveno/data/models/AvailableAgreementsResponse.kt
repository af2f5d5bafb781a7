/*
 * Response listing available agreements together with screen configurations, mapped by Gson;
 * Parcelize makes it Parcelable, and it also implements Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableAgreementsResponse(
    @SerializedName("availableAgreements") val availableAgreements: List<AvailableAgreement>,
    @SerializedName("screenConfigurations") val screenConfigurations: List<ScreenConfigurationAdd>
): Parcelable, Serializable
