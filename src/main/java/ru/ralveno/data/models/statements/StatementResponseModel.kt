package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * Ответ с идентификатором отчета [statementId].
 * Может содержать информацию для открытия Deeplink.
 *
 * @param statementId идентификатор отчета
 * @param deeplink информация для открытия Deeplink
 */
data class StatementResponseModel(
    @SerializedName("statementId") val statementId: String,
    @SerializedName("deeplink") val deeplink: Deeplink?
) {
    data class Deeplink(
        @SerializedName("type") private val rawType: String,
        @SerializedName("params") val params: List<Parameter>
    ) : Serializable {
        /**
         * Recomputed from rawType on every read, since Gson fills only the serialized rawType
         * field; no parsed value is cached.
         */
        val type: ReferenceType
            get() = ReferenceType.fromString(rawType)
    }
}
