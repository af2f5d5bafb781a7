/*
 * Parcelable data class extending BaseModel that holds display and product fields, which Gson maps
 * from the JSON keys given in each SerializedName.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Every field is nullable, so callers must handle absent values for any of them.
 */
@Parcelize
data class ChatLiteBaseContainer(
    @SerializedName("displayName")
    val displayName: String?,

    @SerializedName("imageName")
    val imageName: String?,

    @SerializedName("panTail")
    val panTail: String?,

    @SerializedName("productType")
    val productType: String?,

    @SerializedName("cardId")
    val cardId: String?,

    @SerializedName("agreementId")
    val agreementId: String?
) : BaseModel()
