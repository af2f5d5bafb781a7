/*
 * Gson-mapped detail of one fundraise order. The raw date string stays private and is exposed only
 * as a Date parsed by DateUtils.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.utils.text.DateUtils

data class FundraiseOrderDetail(
	@SerializedName("orderId", alternate = ["id"])
	val orderId: String,
	@SerializedName("orderName")
	val orderName: String?,
	@SerializedName("orderDate")
	private val orderDate: String,
	@SerializedName("orderType")
	val orderType: OrderType,
	@SerializedName("orderIntValue")
	val orderIntValue: String,
	@SerializedName("orderStatus")
	val orderStatus: Status,
	@SerializedName("orderAmountNeed")
	val orderAmountNeed: String,
	@SerializedName("orderAmountPaid")
	val orderAmountPaid: String,
	@SerializedName("paymentGuid")
	val paymentGuid: String?,
) {
	/**
	 * Has no backing field, so the string is parsed again on every read.
	 */
	val date: Date
		get() = DateUtils.Parse.parseAny(orderDate)
}
