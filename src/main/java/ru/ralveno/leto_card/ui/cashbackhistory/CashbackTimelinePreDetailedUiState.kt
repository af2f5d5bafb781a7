package ru.ralveno.leto_card.ui.cashbackhistory

import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.data.models.timeline.TimelineEventModel

/**
 * Модель для отображения предварительного представления деталей события таймлайна
 *
 * @property title заголовок
 * @property operationCategoryTitle название категории операции
 * @property mccCode MCC-код
 * @property operationDateTime дата и время проведения операции
 * @property comment пользовательский комментарий к событию
 * @property actionButtons список кнопок
 * @property antiFraudIsVisible видимость анти-фрод блока
 * @property loyalties список программ лояльности
 * @property event событие таймлайна
 */
class CashbackTimelinePreDetailedUiState(
    val title: String?,
    val operationCategoryTitle: String,
    val mccCode: String?,
    val operationDateTime: String,
    val comment: String,
    val actionButtons: List<PreDetailedButtonItem>?,
    val antiFraudIsVisible: Boolean,
    val loyalties: List<Loyality>?,
    val event: TimelineEventModel
) {
    /**
     * Equality covers every constructor property, including event. A nullable list equals only
     * another null or a list with equal items.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackTimelinePreDetailedUiState) return false

        if (title != other.title) return false
        if (operationCategoryTitle != other.operationCategoryTitle) return false
        if (mccCode != other.mccCode) return false
        if (operationDateTime != other.operationDateTime) return false
        if (comment != other.comment) return false
        if (actionButtons != other.actionButtons) return false
        if (antiFraudIsVisible != other.antiFraudIsVisible) return false
        if (loyalties != other.loyalties) return false
        return event == other.event
    }

    override fun hashCode(): Int {
        // title and mccCode use the null-safe hashCode extension, which gives 0 for null, the same
        // value the explicit checks give the nullable lists.
        var result = title.hashCode()
        result = 31 * result + operationCategoryTitle.hashCode()
        result = 31 * result + mccCode.hashCode()
        result = 31 * result + operationDateTime.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + (actionButtons?.hashCode() ?: 0)
        result = 31 * result + antiFraudIsVisible.hashCode()
        result = 31 * result + (loyalties?.hashCode() ?: 0)
        result = 31 * result + event.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashbackTimelinePreDetailedUiState(title=$title, operationCategoryTitle=$operationCategoryTitle, mccCode=$mccCode, operationDateTime=$operationDateTime, comment=$comment, actionButtons=$actionButtons, antiFraudIsVisible=$antiFraudIsVisible, loyalties=$loyalties, event=$event)"
    }
}
