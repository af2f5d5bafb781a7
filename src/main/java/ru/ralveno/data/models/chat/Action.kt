package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * **Класс действие**
 * @property type - тип действия. [ActionCode]
 * @property rawParameters - параметры действия [Parameter]
 * @property title - наименование действия
 */
@Parcelize
data class Action(
    @SerializedName("type")
    val type: String,
    @SerializedName("params")
    val rawParameters: List<Parameter>?,
    @SerializedName("title")
    val title: String?
) : Parcelable, Serializable {
    /**
     * Gives callers an empty list when "params" is missing or null in the JSON, so they need no
     * null checks.
     */
    val parameters: List<Parameter>
        get() = rawParameters ?: emptyList()
}
