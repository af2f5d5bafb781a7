/*
 * Groups an optional background colour string with main and middle page data, mapped by Gson from
 * JSON keys of the same names.
 */
package ru.ralveno.data.models.lite

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only backgroundColor and mainPage may be null; middlePage is typed as always present.
 */
@Parcelize
data class LiteImageInfo(
    /** Цвет фона подложки */
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("mainPage")
    val mainPage: MainPage?,
    @SerializedName("middlePage")
    val middlePage: MiddlePage
) : Parcelable
