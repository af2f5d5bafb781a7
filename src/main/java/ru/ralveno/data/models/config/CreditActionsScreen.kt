/*
 * Wraps the object found under the JSON key android, exposed as androidScreen.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CreditActionsScreen(
    @SerializedName("android")
    val androidScreen: AndroidScreen,
) : BaseModel()
