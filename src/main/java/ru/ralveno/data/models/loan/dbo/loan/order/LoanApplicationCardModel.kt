package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Карта по заявке
 */
@Parcelize
data class LoanApplicationCardModel(
    var cardKind: String? = null,
    var cardStatus: String? = null,
    var cardType: String? = null,
    var cardTypeABS: String? = null,
    var ean: String? = null,
) : BaseModel() {

    //region Конструктор
    constructor(
        jsonObject: JsonObject?,
    ) : this() {
        // Вид Карты
        this.cardKind = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "cardKind",
            default = null
        )
        // Статус Карты
        this.cardStatus = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "cardStatus",
            default = null
        )
        // Тип Карты
        this.cardType = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "cardType",
            default = null
        )
        // Тип карты для ABS
        this.cardTypeABS = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "cardTypeABS",
            default = null
        )
        // Ean
        this.ean = JsonUtils.getStringOrDefault(
            jsonObject = jsonObject,
            key = "ean",
            default = null
        )
    }
    //endregion
}
