/*
 * Keeps the latest ident request in memory and uses its status to choose the screen that
 * openScreen launches. ERROR and FINISHED open the status screen, with the status passed as
 * fragment arguments. A missing request or NOT_AVAILABLE opens the method-choice screen, and any
 * other status opens nothing. setIdentRequest stores a request and clearCache drops it.
 * resetIdentStatus rewrites the status of the stored request, so the next openScreen goes to the
 * choice screen.
 */
package ru.lantero.Prometheus.app.manager

import android.content.Context
import android.os.Bundle
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method.ClientIdentChooseFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.status.ClientIdentStatusFragmentView
import ru.ralveno.data.models.postbankdbo.model.ident.IdentRequestModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.utils.ActivityUtils

class ClientIdentManager {
    private var identRequest: IdentRequestModel? = null

    fun openScreen(context: Context) {
        // A null request is treated like NOT_AVAILABLE, for example before setIdentRequest is
        // called or after clearCache.
        val identStatus = identRequest?.identStatus ?: IdentRequestModel.IdentStatus.NOT_AVAILABLE

        when (identStatus) {
            IdentRequestModel.IdentStatus.ERROR,
            IdentRequestModel.IdentStatus.FINISHED -> {

                val fragmentArgs = ClientIdentStatusFragmentView.createArguments(identStatus)

                ActivityUtils.startActivitySafely(
                    context, LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(ClientIdentStatusFragmentView::class.java, fragmentArgs)
                )
            }
            IdentRequestModel.IdentStatus.NOT_AVAILABLE -> {
                ActivityUtils.startActivitySafely(
                    context, LeafHolderActivity.IntentBuilder(context)
                        .animationType(LeafHolderActivity.AnimationType.LEAF)
                        .hideActionBar(true)
                        .build(ClientIdentChooseFragmentView::class.java, Bundle())
                )
            }

            else -> {
                //не должны сюда попадать
            }
        }
    }

    fun setIdentRequest(identListModel: IdentRequestModel?) {
        identRequest = identListModel
    }

    /**
     * Drops the locally kept ident request after a submission; the next one comes from the server.
     */
    fun clearCache() {
        identRequest = null
    }

    fun resetIdentStatus() {
        // Changes the stored object itself, so any other holder of the same model sees the new
        // status. It does nothing when no request is stored.
        identRequest?.identStatus = IdentRequestModel.IdentStatus.NOT_AVAILABLE
    }

}
