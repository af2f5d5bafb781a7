/*
 * Gson model of one invited client, whose reward amount and date may be null.
 */
package ru.ralveno.products_showcase.data

import com.google.gson.annotations.SerializedName

data class InvitedFriend (

    @SerializedName("invitedClient")
    val name: String,

    @SerializedName("rewardAmount")
    val payedAmount: String?,

    @SerializedName("rewardDt")
    val payedDate: String?,

)
