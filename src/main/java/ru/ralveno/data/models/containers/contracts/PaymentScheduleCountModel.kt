/*
 * A parcelable count of completed and total scheduled payments. It is built either from its
 * defaults or from a Gson JsonObject through the secondary constructor.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class PaymentScheduleCountModel(
    var paymentsCompletedCount: Int = 0,
    var totalPaymentsCount: Int? = null
) : BaseModel(), Parcelable {

    constructor(sourceObject: JsonObject?) : this() {
        paymentsCompletedCount = JsonUtils.getIntOrDefault(sourceObject, "paymentsCompletedCount", 0)
        // The fallback here is 0, while the primary constructor defaults totalPaymentsCount to
        // null, so the two ways of building this model can disagree when the total is absent.
        totalPaymentsCount = JsonUtils.getIntOrDefault(sourceObject, "totalPaymentsCount", 0)
    }
}
