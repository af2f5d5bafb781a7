/*
 * Gson-mapped product record with web links, printed forms and rate lists, made Parcelable by
 * @Parcelize.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * altWebUrl reads the "webUrlMobile" key, while agreeId and text are matched by their field names.
 */
@Parcelize
data class AvailableProduct(
    val agreeId: String,
    @SerializedName("webUrl")
    val webUrl: String,
    @SerializedName("webUrlMobile")
    val altWebUrl: String?,
    @SerializedName("pf")
    val printedForms: List<PrintedFormModel>,
    @SerializedName("rates")
    val rates: List<DesignRateModel>,
    @SerializedName("altRates")
    val altRates: List<DesignRateModel>?,
    @SerializedName("paymentSystem")
    val paymentSystem: String?,
    val text: List<String>
) : BaseModel()
