/*
 * Carries a notification's relative URL. Unlike the other models here, it implements Parcelable
 * and Serializable directly instead of extending BaseModel.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationParameters(
  @SerializedName("relativeUrl")
  val relativeUrl: String
) : Parcelable, Serializable
