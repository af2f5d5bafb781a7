/*
 * Holds one ticket order as read from JSON: Gson maps each key named in @SerializedName to its
 * property, and the nested tickets array becomes a list of Ticket objects the same way. Times such
 * as dateStart and orderCreateTime stay raw strings and are not parsed here.
 */
package ru.ralveno.data.models.postbankdbo.model.tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for every property. The tickets list can be parcelled
 * and serialized because Ticket is itself Parcelable and Serializable. Gson sets fields by
 * reflection and does not check Kotlin nullability, so a missing key can leave a non-null property
 * null.
 */
@Parcelize
data class MyTicketOrderModel(

	@SerializedName("orderId")
	val orderId: Long,

	@SerializedName("eventId")
	val eventId: Int,

	@SerializedName("sessionId")
	val sessionId: String,

	@SerializedName("integrationId")
	val integrationId: String,

	@SerializedName("dateStart")
	val dateStart: String,

	@SerializedName("duration")
	val duration: Int,

	@SerializedName("categoryId")
	val categoryId: Int,

	@SerializedName("categoryName")
	val categoryName: String?,

	@SerializedName("categoryIcon")
	val categoryIcon: String?,

	@SerializedName("subCategoryId")
	val subCategoryId: Int,

	@SerializedName("subCategoryName")
	val subCategoryName: String?,

	@SerializedName("subCategoryIcon")
	val subCategoryIcon: String?,

	@SerializedName("imageName")
	val imageName: String?,

	@SerializedName("ageGroup")
	val ageGroup: Int?,

	@SerializedName("venueName")
	val venueName: String,

	@SerializedName("venueAddress")
	val venueAddress: String,

	@SerializedName("actionName")
	val actionName: String,

	@SerializedName("collectivePurchase")
	val collectivePurchase: Boolean,

	@SerializedName("orderCreateTime")
	val orderCreateTime: String,

	@SerializedName("orderCancelTime")
	val orderCancelTime: String,

	@SerializedName("status")
	val status: TicketStatus?,

	@SerializedName("ticketCount")
	val ticketCount: Int,

	@SerializedName("hidden")
	val hidden: Boolean,

	@SerializedName("tickets")
	val tickets: List<Ticket>,

): Parcelable, Serializable
