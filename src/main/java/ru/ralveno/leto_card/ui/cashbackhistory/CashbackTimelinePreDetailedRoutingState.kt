/*
 * Defines the navigation targets a cashback timeline pre-detail screen can route to. Each subclass
 * carries only the data its destination needs, so a consumer branches on the subclass type and
 * reads its fields. Most targets are data classes with generated equality. One target is a
 * singleton object. The "operation not available" target instead has mutable fields and
 * hand-written equality, hashing and text.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class CashbackTimelinePreDetailedRoutingState {

    /**
     * Навигация на повтор операции
     *
     * @property paymentGuid идентификатор платежа
     */
    data class RouteToRepeatOperation(val paymentGuid: String) : CashbackTimelinePreDetailedRoutingState()

    /**
     * Навигация на повтор P2P-операции
     *
     * @property actionParameter параметр действия
     */
    data class RouteToRepeatOperationP2P(val actionParameter: String) : CashbackTimelinePreDetailedRoutingState()

    /**
     * Навигация на создание шаблона
     *
     * @property paymentGuid идентификатор платежа
     */
    data class RouteToCreateTemplate(val paymentGuid: String) : CashbackTimelinePreDetailedRoutingState()

    /**
     * Навигация на окно подтверждения операции анти-фрод методом
     *
     * @property paymentGuid идентификатор платежа
     */
    data class RouteToAntiFraudConfirm(
        val confirmationTypes: List<VerifyMethodModel>,
        val choiceRequired: Boolean,
        val paymentGuid: String?,
        val title: String?,
    ) : CashbackTimelinePreDetailedRoutingState()

    /**
     * Навигация на полный детайл
     *
     * @property event событие, которое необходимо открыть
     */
    data class RouteToFullDetailed(val event: TimelineEventModel, val category: TimelineEventCategoryModel) :
        CashbackTimelinePreDetailedRoutingState()

    /**
     * Holds no data, so one shared instance serves every use and compares equal by identity.
     */
    object RouteToDocumentActionSelect : CashbackTimelinePreDetailedRoutingState()
    /**
     * Data-class equality means two routes with the same path string compare equal.
     */
    data class RouteToShareDocument(val documentPath: String) : CashbackTimelinePreDetailedRoutingState()

    /**
     * Навигация на экран, который предупреждает пользователя, что операция недоступна
     */
    class RouteToOperationNotAvailable protected constructor() : CashbackTimelinePreDetailedRoutingState() {
        /**
         * The nullable resource ids stay null until set; being var, they are filled in after
         * construction.
         */
        var titleResId: Int? = null
        var messageResId: Int? = null
        var btnOkTextResId: Int? = null
        var onRetryAction: (() -> Unit)? = null
        /**
         * Unlike the other ids this one is non-null and stays 0 unless assigned.
         */
        var imageResId: Int = 0

        /**
         * Equal only when all five fields match, including the retry callback.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteToOperationNotAvailable) return false

            if (titleResId != other.titleResId) return false
            if (messageResId != other.messageResId) return false
            if (btnOkTextResId != other.btnOkTextResId) return false
            if (imageResId != other.imageResId) return false
            // A separately created lambda, even with the same body, is not equal to another, so
            // two such instances compare unequal.
            return onRetryAction == other.onRetryAction
        }

        /**
         * Hashes the same five fields equals compares, so equal instances hash alike; each null
         * contributes 0, e.g. all-null with imageResId 0 gives 0.
         */
        override fun hashCode(): Int {
            var result = titleResId?.hashCode() ?: 0
            result = 31 * result + (messageResId?.hashCode() ?: 0)
            result = 31 * result + (btnOkTextResId?.hashCode() ?: 0)
            result = 31 * result + imageResId
            result = 31 * result + (onRetryAction?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints all five fields; the callback shows its default function text.
         */
        override fun toString(): String {
            return "RouteToOperationNotAvailable(titleResId=$titleResId, messageResId=$messageResId, btnOkTextResId=$btnOkTextResId, imageResId=$imageResId, onRetryAction=$onRetryAction)"
        }
    }

    /**
     * Навигация на запуск операции
     *
     * @property actionParameter параметр действия
     */
    data class RouteToStartOperation(val actionParameter: String) : CashbackTimelinePreDetailedRoutingState()
}
