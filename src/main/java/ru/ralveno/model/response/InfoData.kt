package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/** The self-employed client's data known to the tax service: personal details and registered activity. */
@Parcelize
data class InfoData(
    @SerializedName("personalInformation")
    val personalInformation: PersonalInformation,
    @SerializedName("selfEmployedActivity")
    val selfEmployedActivity: SelfEmployedActivity
) : Parcelable, Serializable
