package ru.ralveno.data.models.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Модель поля параметра - ответа от backend
 */
@Parcelize
data class ParamField(
    @SerializedName("name") val name: String? = null,
    @SerializedName("code") val code: String? = null
) : Parcelable
