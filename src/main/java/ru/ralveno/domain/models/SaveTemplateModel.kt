/*
 * Gson-mapped data naming an operation as a template with group ids, where every field may be
 * null.
 */
package ru.ralveno.domain.models

import com.google.gson.annotations.SerializedName

data class SaveTemplateModel(
    @SerializedName("operationId")
    val operationId: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("groupIds")
    val groupIds: List<String>?
)
