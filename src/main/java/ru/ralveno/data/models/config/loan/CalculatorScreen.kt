/*
 * Holds the display strings for a loan calculator screen as a Parcelable BaseModel. Gson maps each
 * property to the JSON key named in its SerializedName, and each property falls back to an empty
 * string when it is left out of a constructor call.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CalculatorScreen(
    @SerializedName("button")
    val button: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("header")
    val header: String = "",
    @SerializedName("virtualChoiceHeader")
    val virtualChoiceHeader: String = "",
    @SerializedName("virtualChoiceText")
    val virtualChoiceText: String = "",
    @SerializedName("plasticChoiceHeader")
    val plasticChoiceHeader: String = "",
    @SerializedName("plasticChoiceText")
    val plasticChoiceText: String = "",
    @SerializedName("virtualTitle")
    val virtualTitle: String? = "",
    @SerializedName("virtualText")
    val virtualText: String = "",
    @SerializedName("additionalCardTitle")
    val additionalCardTitle: String = "",
    @SerializedName("additionalCardText")
    val additionalCardText: String = "",
    @SerializedName("additionalCardDesignText")
    val additionalCardDesignText: String = "",
    @SerializedName("tipOne")
    val tipOne: String = "",
    @SerializedName("tipTwo")
    val tipTwo: String = "",
    @SerializedName("plasticTitle")
    val plasticTitle: String = "",
    @SerializedName("plasticText")
    val plasticText: String = "",
    @SerializedName("buttonInCc")
    val buttonInCc: String = "",
    @SerializedName("notInDBOMessage")
    val notInDboMessage: String = ""
) : BaseModel(), Parcelable
