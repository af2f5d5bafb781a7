package ru.ralveno.data.models.postbankdbo.model.common

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Лимит на количество месяцев.
 */
@Parcelize
class TermLimitModel(

    /**
     * Минимальное количество месяцев. По умолчанию 0
     */
    var min: Int = 0,

    /**
     * Максимальное количество месяцев. По умолчанию 0, при разборе JSON без значения 120
     */
    var max: Int = 0

) : BaseModel() {

    /**
     * Инициализация модели. Запись в сериализуемые поля (если такие имеются)
     *
     * @param jo [JsonObject] объект
     */
    constructor(jo: JsonObject?) : this(
        min = JsonUtils.getIntOrDefault(jo, "min", 0),
        max = JsonUtils.getIntOrDefault(jo, "max", 120)
    )
}
