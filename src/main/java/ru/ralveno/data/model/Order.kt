/*
 * Describes an order read by Gson and passed as a Java Serializable, with its value and amounts
 * kept as strings.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.fundraise.Status
import java.io.Serializable

/**
 * The id field accepts either the "id" or the "orderId" JSON key.
 */
data class Order(
	@SerializedName("id", alternate = ["orderId"])
	val id: String,

	@SerializedName("orderName")
	val orderName: String?,

	@SerializedName("orderType")
	val orderType: OrderType,

	@SerializedName("orderIntValue")
	val orderIntValue: String,

	@SerializedName("orderStatus")
	var orderStatus: Status,

	@SerializedName("orderAmountNeed")
	val orderAmountNeed: String,

	@SerializedName("orderAmountPaid")
	var orderAmountPaid: String
): Serializable
