package ru.ralveno.data.models.push

import java.util.Date

/**
 * Модель сообщения, передаваемого в уведомлении Wings Push SDK
 *
 * @property messageId Идентификатор сообщения
 * @property title Заголовок сообщения
 * @property body Текстовое тело сообщения
 * @property messageDate Дата отправки сообщения
 * @property isContentAvailable Если true, сообщение было отправлено с модификатором content-available
 * @property type Тип сообщения, используемый сервисом
 * @property channel Канал, по которому отправлено уведомление
 * @property classifierId Идентификатор классификатора
 * @property classifierName Название классификатора
 * @property isImportant Признак важных сообщений
 * @property messageSentDate Дата отправки сообщения сервером
 * @property statusDateInternal Дата последнего изменения статуса
 * @property statusNameInternal Последний установленный статус доставки сообщения
 */
data class WingsMessage(
    val messageId: String,
    val title: String? = null,
    val body: String,
    val messageDate: Date,
    val isContentAvailable: Boolean = false,
    var type: Int = 0,
    val channel: Int = 0,
    val classifierId: String?,
    val classifierName: String = "",
    val isImportant: Int = 0,
    val messageSentDate: Date? = null,
    val statusDateInternal: Date? = null,
    val statusNameInternal: Int = 0
)
