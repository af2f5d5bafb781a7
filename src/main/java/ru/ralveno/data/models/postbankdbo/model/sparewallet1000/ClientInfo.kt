/*
 * Parcelable holder that pairs a client's Contact with a list of ClientDocument entries, and both
 * stay null by default.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientInfo(
    @SerializedName("contact") val contact: Contact? = null,
    @SerializedName("documents") val documents: List<ClientDocument>? = null
) : Parcelable
