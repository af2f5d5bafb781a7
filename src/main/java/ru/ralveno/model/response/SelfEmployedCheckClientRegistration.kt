/*
 * Holds one result string mapped from JSON by Gson and names the known result values as constants
 * for comparison.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedCheckClientRegistration(
    @SerializedName("result")
    val result: String = ""
) : Parcelable, Serializable {

    /**
     * None of these constants equals the empty default, so an instance built without arguments
     * matches none of them.
     */
    companion object Result {
        const val UNREGISTERED = "TAXPAYER_UNREGISTERED"
        const val ALREADY_REG = "ALREADY_REG"
        const val UNBOUND = "TAXPAYER_UNBOUND"
        const val TAXPAYER_APPLIED = "TAXPAYER_APPLIED"
    }
}
