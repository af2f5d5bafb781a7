package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Модель конфиг параметров мультибонуса
 * @property isUseWebView отображаем webview
 * @property parameters параметры
 */
@Parcelize
data class Multibonus(
    @SerializedName("enabled") val isUseWebView: Boolean,
    @SerializedName("params") val parameters: Parameters
) : BaseModel() {

    /**
     * Свойства мультибонуса
     * @property urlSuffix Конечная часть url
     */
    @Parcelize
    data class Parameters(@SerializedName("url") val urlSuffix: String) : BaseModel()
}
