/*
 * Parcelable tariff model read from JSON that exposes its code as a TariffType and its start date
 * as a Date.
 */
package ru.ralveno.data.models.activetariff

import com.google.gson.JsonObject
import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.text.DateUtils

@Parcelize
data class TariffActiveModel constructor(
    private var mStartDate: String = "",

    var tariffName: String = "",

    private var mTariffCode: String = ""
) : BaseModel() {

    val tariffType: TariffType
        get() = when (mTariffCode) {
            "ACTION_BASE" -> {
                TariffType.BASE
            }
            "ACTION_ENERGY_TARIF" -> {
                TariffType.ACTIVE
            }
            else -> TariffType.OTHER
        }

    val tariffDate: Date?
        get() = DateUtils.Parse.parseOrNull(mStartDate)

    /**
     * Fills fields from the "startDate", "name" and "tariffCode" keys after defaults from this().
     */
    constructor(sourceObject: JsonObject?) : this() {
        mStartDate = BaseModel.getStringField(sourceObject, "startDate", "")
        tariffName = BaseModel.getStringField(sourceObject, "name", "")
        mTariffCode = BaseModel.getStringField(sourceObject, "tariffCode", "")
    }


    enum class TariffType {
        OTHER, BASE, ACTIVE
    }
}
