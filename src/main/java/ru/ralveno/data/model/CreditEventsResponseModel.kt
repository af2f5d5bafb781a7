/*
 * Gson-mapped credit events payload with a title, a subtitle and its operation list, made
 * Parcelable by parcelize so it can pass between Android components.
 */
package ru.ralveno.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditEventsResponseModel(
  @SerializedName("title") val title: String,
  @SerializedName("subtitle") val subtitle: String,
  @SerializedName("operations") val operations: List<OperationResponseModel>
) : Parcelable
