/*
 * Gson-mapped fundraise details; JSON may send the name as either name or fundraiseName.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class FundraiseDetailed(
  @SerializedName("id") val id: String,
  @SerializedName(value = "name", alternate = ["fundraiseName"]) val name: String,
  @SerializedName("amount") val amount: String,
  @SerializedName("date") val date: String,
  @SerializedName("orders") private val rawOrders: List<Order>?,
  @SerializedName("receipts") val receipts: List<ReceiptResponse>?,
  @SerializedName("photos") val photos: List<ReceiptPhotoResponse>?
) {

  /**
   * Returns an empty list, not null, when the JSON has no orders.
   */
  fun getOrders() = rawOrders ?: emptyList()
}
