/*
 * Holds one ticket inside an order, filled by Gson from JSON.
 */
package ru.ralveno.data.models.postbankdbo.model.tickets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * It is Parcelable and Serializable, so the enclosing order can use either route.
 */
@Parcelize
data class Ticket(

	@SerializedName("status")
	val status: String,

	@SerializedName("row")
	val row: String?,

): Parcelable, Serializable
