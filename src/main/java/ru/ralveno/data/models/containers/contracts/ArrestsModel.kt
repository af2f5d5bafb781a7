/*
 * Holds arrest data parsed by Gson: the current arrested sum, a description and a button caption,
 * all nullable, with Keep preserving the fields for reflection.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ArrestsModel(
    @SerializedName("arrestSumCurrent") val arrestSumCurrent: Double?,
    @SerializedName("arrestDescription") val arrestDescription: String?,
    @SerializedName("buttonName") val buttonName: String?
) : Parcelable
