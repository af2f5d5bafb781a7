/*
 * Turns a design-card application or a debit-card application into view states posted on one
 * LiveData that the screen observes. updateViews pushes the design card's status, payment system,
 * image, tracking and reject reason in that order, then the debit card's icon, title and image.
 * Tracking history is first posted empty and is replaced when the track lookup succeeds. Each
 * assignment replaces the previous value, so an observer that is inactive at the time receives
 * only the last state.
 */
package ru.ralveno.ui.carddesign.status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import ru.lantero.Prometheus.R
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.IconsDebitCardApplication
import ru.ralveno.data.models.shoppers.PackageHistory
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.AppMetricUtils

class CardDesignStatusViewModel(
    private val cardApplication: CardApplication?,
    private val debitCardApplication: DebitCardApplication?,
    private val applicationRepository: ApplicationRepository
) : BaseViewModel() {

    private val mutableState = MutableLiveData<CardDesignStatusViewState>()
    val state: LiveData<CardDesignStatusViewState> = mutableState

    /**
     * Both applications may be set; in that case the debit-card states are posted after the
     * design-card ones.
     */
    fun updateViews() {
        if (cardApplication != null) {
            showCardStatus()
        }

        if (debitCardApplication != null) {
            showDebitCardState()
        }
    }

    private fun showCardStatus() {
        cardApplication?.cardStatus?.let { status ->
            mutableState.value = ShowStatus(status)
        }

        val paymentSystem = cardApplication?.paymentSystem
        if (paymentSystem != null) {
            // Lower-cased with the device's default locale before it is posted.
            mutableState.value = ShowPaymentSystem(
                paymentSystem.lowercase(Locale.getDefault())
            )
        }

        val name = cardApplication?.clientName
        val cardImage = cardApplication?.cardImage

        if (cardApplication != null && name != null && cardImage != null) {
            // showMask is the inverse of isCustomImage, so a standard image gets the mask and a
            // custom one does not; the state is skipped if the name or the image is missing.
            mutableState.value = OnCardInfo(name, cardImage, !cardApplication.isCustomImage)
        }

        // The history posted here is always empty, whether or not an application is present; only
        // onTrackingLoaded fills it in later.
        val trackingNumber = cardApplication?.let { app -> emptyList<PackageHistory>() } ?: emptyList()
        mutableState.value = OnTrackingInfo(trackingNumber, cardApplication?.trackId)

        if (cardApplication != null && !cardApplication.trackId.isNullOrEmpty()) {
            // If the result is not a ShoppersPackageTrack, the cast fails inside the chain and
            // goes to onTrackingError, so the empty history stays.
            addToSubscription(
                applicationRepository
                    .fetchApplicationByTrack(cardApplication.trackId, false)
                    .map { it as ShoppersPackageTrack }
                    .subscribe(::onTrackingLoaded, ::onTrackingError)
            )
        }

        if (cardApplication != null && !cardApplication.designRejectReason.isNullOrEmpty()) {
            // This is the last of the synchronous posts, but the tracking callback may still
            // arrive after it and become the latest state.
            mutableState.value = ShowCustomErrorText(cardApplication.designRejectReason)
        }
    }

    private fun onTrackingLoaded(packageTrack: ShoppersPackageTrack) {
        // A null history list leaves the earlier empty tracking state in place.
        packageTrack.historyList?.let {
            mutableState.value = OnTrackingInfo(it, packageTrack.trackId)
        }
    }

    private fun onTrackingError(throwable: Throwable) {
        // tracking errors are ignored
    }

    private fun showDebitCardState() {
        val application = debitCardApplication

        // bg_pending is the fallback when there is no application or when its icon matches none of
        // the four cases.
        var statusIcon = R.drawable.bg_pending

        when (application?.icon) {
            IconsDebitCardApplication.IN_PROCESS -> statusIcon = R.drawable.bg_pending
            IconsDebitCardApplication.IN_DELIVERY -> statusIcon = R.drawable.bg_in_delivery
            IconsDebitCardApplication.ATTENTION -> statusIcon = R.drawable.bg_attention
            IconsDebitCardApplication.SUCCESS -> statusIcon = R.drawable.bg_issued
            else -> {}
        }

        mutableState.value = ShowDebitCardStatus(statusIcon, application?.statusTitle)

        // A URL image takes precedence: when a URL is present, the image name is never posted.
        if (application?.icardImageURL != null) {
            mutableState.value = ShowCardImageByUrl(application.icardImageURL)
            return
        }

        if (application?.imageName != null) {
            mutableState.value = ShowCardImageByName(application.imageName)
        }
    }

    /**
     * Repeats the steps of showCardStatus, including a new track lookup, so each call adds another
     * subscription.
     */
    fun refreshCardStatus() {
        cardApplication?.cardStatus?.let { status ->
            mutableState.value = ShowStatus(status)
        }

        val paymentSystem = cardApplication?.paymentSystem
        if (paymentSystem != null) {
            mutableState.value = ShowPaymentSystem(
                paymentSystem.lowercase(Locale.getDefault())
            )
        }

        val name = cardApplication?.clientName
        val cardImage = cardApplication?.cardImage

        if (cardApplication != null && name != null && cardImage != null) {
            mutableState.value = OnCardInfo(name, cardImage, !cardApplication.isCustomImage)
        }

        val trackingNumber = cardApplication?.let { app -> emptyList<PackageHistory>() } ?: emptyList()
        mutableState.value = OnTrackingInfo(trackingNumber, cardApplication?.trackId)

        if (cardApplication != null && !cardApplication.trackId.isNullOrEmpty()) {
            addToSubscription(
                applicationRepository
                    .fetchApplicationByTrack(cardApplication.trackId, false)
                    .map { it as ShoppersPackageTrack }
                    .subscribe(::onTrackingLoaded, ::onTrackingError)
            )
        }

        if (cardApplication != null && !cardApplication.designRejectReason.isNullOrEmpty()) {
            mutableState.value = ShowCustomErrorText(cardApplication.designRejectReason)
        }
    }

    fun continueApplication(mCardApplication: CardApplication?) {
        // ISSUED only logs an analytics event. ERROR with a non-empty application id asks the
        // repository to cancel the application, and both success and failure of that call are
        // ignored. Other statuses and null do nothing.
        if (mCardApplication?.cardStatus == CardApplicationStatus.ISSUED) {
            AppMetricUtils.logEvent("carddesign_application_sent_continue")
        }

        if (mCardApplication?.cardStatus == CardApplicationStatus.ERROR) {
            if (mCardApplication.applicationId != null && mCardApplication.applicationId.isNotEmpty()) {
                addToSubscription(
                    applicationRepository
                        .cancelApplication(mCardApplication.applicationId)
                        .subscribe({
                        }, {
                        })
                )
            }
        }
    }

    fun activateCard(mCardApplication: CardApplication?) {
        mCardApplication?.let {
            // Posts the application as an ActivateCard state for the screen to act on; a null
            // application posts nothing.
            mutableState.value = ActivateCard(mCardApplication)
        }
    }
}
