package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Локация
 *
 * @property type Тип
 * @property additionalParameters Дополнительные параметры
 */
@Parcelize
data class Location(
    @SerializedName("type")
    val type: String,

    @SerializedName("isWhere")
    val isWhere: String?,

    @SerializedName("additionalParameters")
    val additionalParameters: Map<String, String>?
) : BaseModel()
