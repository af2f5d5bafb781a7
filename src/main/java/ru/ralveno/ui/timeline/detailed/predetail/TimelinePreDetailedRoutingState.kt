/*
 * Describes each navigation outcome the pre-detailed timeline screen can request, as one sealed
 * hierarchy so a `when` over it can be exhaustive. Each subclass carries only the values its
 * destination needs, such as a payment GUID, an action parameter, a document path or the event
 * with its category. The data subclasses compare by value, while the plain ones compare by
 * identity.
 */
package ru.ralveno.ui.timeline.detailed.predetail

import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel

sealed class TimelinePreDetailedRoutingState {

    class RouteToStartOperation(val actionParameter: String) : TimelinePreDetailedRoutingState()

    class RouteToRepeatOperation(val paymentGuid: String) : TimelinePreDetailedRoutingState()

    class RouteToCreateTemplate(val paymentGuid: String) : TimelinePreDetailedRoutingState()

    class RouteToRepeatOperationP2P(val actionParameter: String) : TimelinePreDetailedRoutingState()

    /**
     * The resource IDs start at 0 and `action` starts at null; because the setters are private,
     * only code inside this class can change them.
     */
    class RouteToOperationNotAvailable protected constructor() : TimelinePreDetailedRoutingState() {
        var titleRes = 0
            private set
        var messageRes = 0
            private set
        var buttonTextRes = 0
            private set
        var iconRes = 0
            private set
        var action: (()-> Unit)? = null
            private set
    }

    /**
     * `paymentGuid` and `title` may be null, while the list of verify methods and `choiceRequired`
     * are always given.
     */
    class RouteToAntiFraudConfirm(
        val confirmationTypes: List<VerifyMethodModel>,
        val choiceRequired: Boolean,
        val paymentGuid: String?,
        val title: String?
    ) : TimelinePreDetailedRoutingState()

    /**
     * As a data class, two instances with the same `type` are equal; the same holds for the two
     * action-select routes below.
     */
    data class RouteToDocumentActionSelect(
        val type: String
    ) : TimelinePreDetailedRoutingState()

    data class RouteToPaymentOrderActionSelect(
        val type: String
    ) : TimelinePreDetailedRoutingState()

    data class RouteToFullReceiptActionSelect(
        val type: String
    ) : TimelinePreDetailedRoutingState()

    class RouteToShareDocument(
        val documentPath: String
    ) : TimelinePreDetailedRoutingState()

    /**
     * The star-projected `Pair` gives both components as `Any?`, so the receiver must cast them.
     */
    class RouteToFundraise(
        val receipt: Pair<*, *>
    ) : TimelinePreDetailedRoutingState()

    class RouteToFullDetailed(
        val event: TimelineEventModel,
        val category: TimelineEventCategoryModel,
        val receiptType: String
    ) : TimelinePreDetailedRoutingState()

}
