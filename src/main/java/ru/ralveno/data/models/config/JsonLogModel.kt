/*
 * Lists hardware info categories for logging; the Kotlin default holds four entries.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class JsonLogModel(
    @SerializedName("hwInfoConfig")
    var hwInfoConfig: List<String>? = listOf("cpu", "mem", "disk", "extDisk")
) : BaseModel()
