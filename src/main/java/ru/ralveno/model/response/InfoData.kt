package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The "data" block of SelfEmployedClientInfoFromFNSResponse: the client's details and activity.
 * Used by the self-employed info and deregister screens.
 */
@Parcelize
data class InfoData(
    @SerializedName("personalInformation") val personalInformation: PersonalInformation,
    @SerializedName("selfEmployedActivity") val selfEmployedActivity: SelfEmployedActivity
) : Parcelable, Serializable
