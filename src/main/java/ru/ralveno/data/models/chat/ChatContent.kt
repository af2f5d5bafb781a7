package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem

/**
 * **ChatContent**
 *
 * Модель, служащая для разбора входящего контента из сервиса поддержки
 *
 * @property buttons - Список кнопок [ButtonsItem]
 */
@Parcelize
data class ChatContent(
    @SerializedName("buttons")
    val buttons: List<ButtonsItem>?
) : Parcelable, Serializable
