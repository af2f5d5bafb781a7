/*
 * Carries a loan's payment figures, plan close date, commission, screen settings for an inactive
 * option and a list of pack services. It can be filled by Gson through @SerializedName or built by
 * the secondary constructor from a raw JsonObject, and both routes give the same Parcelable data
 * class.
 */
package ru.ralveno.data.models.loan

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * inactiveOptionScreenParams and packServicesV2 have no defaults, so every call to the primary
 * constructor must supply them. The commission default is -1.0 rather than 0.0.
 */
@Parcelize
data class UnderControlPackServiceModel(
    @SerializedName("paymentDueDate")
    val paymentDueDate: String? = null,
    @SerializedName("paymentDueAmount")
    val paymentDueAmount: Double = 0.0,

    @SerializedName("planCloseDate")
    val planCloseDate: String? = null,
    @SerializedName("commission")
    val commission: Double = -1.0,

    @SerializedName("minRepaymentAmount")
    val minRepaymentAmount: Double = 0.0,
    @SerializedName("interestAmount")
    val interestAmount: Double = 0.0,
    @SerializedName("fullRepaymentAmount")
    val fullRepaymentAmount: Double = 0.0,
    @SerializedName("currentOverpaySum")
    val currentOverpaySum: Double = 0.0,

    @SerializedName("inactiveOptionScreenParams")
    val inactiveOptionScreenParams: InactiveOptionScreenParams?,

    @SerializedName("packServicesV2")
    val packServicesV2: List<PackServiceV2>?,
) : BaseModel(), Parcelable {

    /**
     * Reads each scalar through JsonUtils with a fallback: "" for the two dates, -1.0 for
     * commission and 0.0 for the other amounts. The nested params and the service list are not
     * read from jsonObject; they get a new InactiveOptionScreenParams() and an empty list.
     */
    constructor(jsonObject: JsonObject) : this(
        paymentDueDate = JsonUtils.getStringOrDefault(jsonObject, "paymentDueDate", ""),
        paymentDueAmount = JsonUtils.getDoubleOrDefault(jsonObject, "paymentDueAmount", 0.0),
        planCloseDate = JsonUtils.getStringOrDefault(jsonObject, "planCloseDate", ""),
        commission = JsonUtils.getDoubleOrDefault(jsonObject, "commission", -1.0),
        minRepaymentAmount = JsonUtils.getDoubleOrDefault(jsonObject, "minRepaymentAmount", 0.0),
        interestAmount = JsonUtils.getDoubleOrDefault(jsonObject, "interestAmount", 0.0),
        fullRepaymentAmount = JsonUtils.getDoubleOrDefault(jsonObject, "fullRepaymentAmount", 0.0),
        currentOverpaySum = JsonUtils.getDoubleOrDefault(jsonObject, "currentOverpaySum", 0.0),
        inactiveOptionScreenParams = InactiveOptionScreenParams(),
        packServicesV2 = emptyList(),
    )
}
