package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * **WarningScreenDescription**
 *
 * Модель, описывающая заголовок экрана, варнинг и текст кнопки
 *
 * @property headerText - Текст заголовка
 * @property secondaryText - Текст варнинга
 * @property buttonName - Текст кнопки
 */
@Parcelize
data class WarningScreenDescription(
    @SerializedName("headerText")
    val headerText: String?,
    @SerializedName("secondaryText")
    val secondaryText: String?,
    @SerializedName("buttonName")
    val buttonName: String?
) : Parcelable, Serializable
