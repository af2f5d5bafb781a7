package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parameters has no default, so there is no no-arg constructor; Gson then skips the defaults and
 * missing keys give null.
 */
@Parcelize
data class ButtonsItem(
    @SerializedName("sortOrder")
    val sortOrder: String = "",
    @SerializedName("action")
    val action: ButtonActionType? = null,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("parameters")
    val parameters: List<Parameter>?
) : BaseModel()
