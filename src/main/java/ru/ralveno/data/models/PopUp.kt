/*
 * Holds a pop-up read from JSON by Gson: its order, header and list of screens, and it can be
 * passed as Parcelable or Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopUp(
        @SerializedName("order")                val order           : Int,
        @SerializedName("header")               val header          : String,
        @SerializedName("popUpScreenList")      val popUpScreenList : List<PopUpScreen>
) : Parcelable, Serializable
