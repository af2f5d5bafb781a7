/*
 * Opens the operation web screen. Each method builds a LeafHolderActivity intent that hosts
 * OperationWebFragment with leaf animation and a hidden action bar, then starts it through
 * ActivityUtils.startActivitySafely. The methods differ only in the arguments they pass to
 * OperationWebFragment.buildArguments.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.utils.ActivityUtils

object OperationsUtils {

    /**
     * serviceId is non-null asserted, so a null value throws before any activity starts.
     */
    fun openOperationWeb(context: Context, serviceId: String?) {
        ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(OperationWebFragment::class.java,
                                OperationWebFragment.buildArguments("serviceId", serviceId!!, null, null))
        )
    }

    /**
     * Both serviceId and initialFields are non-null asserted. The amount and fields pass through,
     * followed by an empty list and false.
     */
    fun openOperationWebWithAmount(context: Context, serviceId: String?, amount: Double, initialFields: List<Pair<String, String>>?) {
        ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(OperationWebFragment::class.java,
                                OperationWebFragment.buildArguments("serviceId", serviceId!!, null, null,
                                        amount, initialFields!!, emptyList(), false))
        )
    }

    /**
     * for card operations
     */
    fun openOperationWebForCard(context: Context, cardId: String?, shopperServiceId: String) {
        // A null cardId gives no initial fields; otherwise the single pair ("account", cardId) is
        // prefilled, with amount 0.0.
        ActivityUtils.startActivitySafely(context,
                LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(OperationWebFragment::class.java,
                                OperationWebFragment.buildArguments("serviceId", shopperServiceId, null, null, 0.0,
                                        if (cardId == null) emptyList() else listOf(Pair("account", cardId)),
                                        emptyList(), false))
        )
    }

}
