package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The "settingCodeWord" feature switch of FeatureConfigModel, shaped like the other switches there
 * (ChangePayDate). Nothing reads more than the switch.
 */
@Parcelize
data class SettingCodeWordConfigModel(
    @SerializedName("enabled")
    val enabled: Boolean
) : BaseModel()
