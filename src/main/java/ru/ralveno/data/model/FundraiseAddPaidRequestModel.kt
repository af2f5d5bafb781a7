/*
 * Gson request body that adds a paid order to a fundraise; the order value and paid amount are
 * sent as strings, and the status uses the fundraise Status type.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.fundraise.Status

data class FundraiseAddPaidRequestModel(
  @SerializedName("fundraiseId") val fundraiseId: String,
  @SerializedName("orderName") val orderName: String,
  @SerializedName("orderType") val orderType: OrderType,
  @SerializedName("orderIntValue") val orderIntValue: String,
  @SerializedName("orderStatus") val orderStatus: Status,
  @SerializedName("orderAmountPaid") val orderAmountPaid: String,
)
