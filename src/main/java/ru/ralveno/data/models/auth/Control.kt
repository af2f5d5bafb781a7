/*
 * Describes one screen element read from JSON by Gson: its kind, order, title, input mask,
 * visibility, value, timing numbers, image, hint and an optional attached button with its own
 * title, name and value. Each property is bound to the JSON key named in its SerializedName.
 */
package ru.ralveno.data.models.auth

import com.google.gson.annotations.SerializedName

data class Control(
    @SerializedName("order")
    val order: Int?,
    @SerializedName("type")
    val controlType: ControlType?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("mask")
    val mask: String?,
    @SerializedName("hide")
    val hide: Boolean = false,
    @SerializedName("name")
    val controlName: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("timeCounter")
    val timeCounter: Int? = 0,
    @SerializedName("delay")
    val delay: Int?,
    @SerializedName("isBlocked")
    val isBlocked: Boolean?,
    @SerializedName("buttonTitle")
    val buttonTitle: String?,
    @SerializedName("buttonName")
    val buttonName: String?,
    @SerializedName("buttonValue")
    val buttonValue: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("hint")
    val hint: String?
)
