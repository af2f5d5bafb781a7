/*
 * Gson request body for a fundraise: amount, name and orders, plus optional receipts and photos.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class FundraiseRequestModel(
	@SerializedName("fundraiseAmount")
	val fundraiseAmount: String,
	@SerializedName("fundraiseName")
	val fundraiseName: String,
	@SerializedName("orders")
	val orders: List<OrderRequestModel>,
	@SerializedName("receipts")
	val receipts: List<ReceiptRequestModel>? = null,
	@SerializedName("photos")
	val photos: List<ReceiptPhotoRequestModel>? = listOf(),
)
