/*
 * The status screen's contract: the presenter loads data and reacts to taps and retries, and it
 * answers through the View methods that render status, image, tracking and the barcode screen.
 */
package ru.ralveno.ui.cybercard.status

import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView

interface CyberCardStatusContract {

    interface View : IView{
        fun showCardImage(imageUrl: String?)
        /**
         * The items are untyped, and the fragment keeps only PackageHistory entries.
         */
        fun showTracking(trackingInfo: List<*>?, trackingNumber: String?)
        fun showBarcode(trackingNum: String?)
        fun showStatus(status: CardApplicationStatus?)
    }

    interface Presenter : IPresenter<View> {
        fun loadData()
        fun openBarcode()
        fun retryApplication()
    }
}
