/*
 * Holds extra application data that Gson fills from JSON and that can be passed as Parcelable or
 * Serializable; the verification methods list may arrive null, so readers use the non-null
 * accessor instead.
 */
package ru.ralveno.data.models.contract.antifraud

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Модель с дополнительными данными по заявке
 */
@Parcelize
data class AdditionalStateInfoModel(
    /**
     * Идентификатор заявки
     */
    @SerializedName("applicationId")
    var applicationId: String? = null,
    /**
     * Флаг необходимости выбора предпочтительного способа верификации
     */
    @SerializedName("choiceRequired")
    var isChoiceRequired: Boolean = false,
    @SerializedName("verifMethods")
    private val verificationMethods: List<VerifyMethodModel>?
): Parcelable, Serializable {
    /**
     * Gives an empty list when verifMethods was missing or null in the JSON.
     */
    val verifyMethods: List<VerifyMethodModel>
        get() = verificationMethods ?: emptyList()
}
