/*
 * Lists the delivery methods: Gson matches the exact JSON strings in the annotations, and key
 * repeats each string for use in code.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DeliveryType(val key: String): Parcelable, Serializable{
    @SerializedName("Bank Office")
    BANK_OFFICE("Bank Office"),
    @SerializedName("Russian Post")
    RUSSIAN_POST("Russian Post")
}
