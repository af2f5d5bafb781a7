/*
 * Gson-mapped template update data in which every field is nullable.
 */
package ru.ralveno.domain.models

import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * operationId serializes as id and paymentToolId as contractId, so these Kotlin names differ from
 * their JSON keys.
 */
data class UpdateTemplateModel(
    @SerializedName("id")
    val operationId: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("groupIds")
    val groupIds: List<String>?,

    @SerializedName("contractId")
    val paymentToolId: String?,

    @SerializedName("amount")
    val amount: MoneyModel?
)
