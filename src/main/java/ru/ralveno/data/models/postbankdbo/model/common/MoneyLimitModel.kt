package ru.ralveno.data.models.postbankdbo.model.common

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Лимит на введение суммы.
 */
@Parcelize
class MoneyLimitModel(

    /**
     * Минимум
     */
    var min: MoneyModel? = null,

    /**
     * Максимум
     */
    var max: MoneyModel? = null

) : BaseModel() {

    /**
     * Инициализация модели. Запись в сериализуемые поля (если такие имеются)
     *
     * @param jo [JsonObject] объект
     */
    @Throws(JsonValidationException::class)
    constructor(jo: JsonObject?) : this(
        min = getMoneyField(jo, "min"),
        max = getMoneyField(jo, "max")
    )
}
