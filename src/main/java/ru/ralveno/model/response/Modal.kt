package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A dialog the self-employed service sends with the client info (SelfEmployedClientInfoFromFNSResponse.modals);
 * nothing reads its fields yet (shaped like Notification). Declared nowhere else.
 */
@Parcelize
data class Modal(
    @SerializedName("label") val label: String? = null
) : Parcelable, Serializable
