/*
 * Shows a full-screen, non-cancelable dialog that adds a bank card to a mobile payment wallet,
 * with a presenter built from the card and provider stored in the fragment arguments. Pressing
 * connect logs a metric and asks the presenter to start tokenization. A token then goes down one
 * of two paths. showToken fetches a payload intent and launches it for a result, which
 * onActivityResult reads. showTokenForCard calls addCardToPay and gets a boolean. Both paths end
 * in onCardAdded, which dismisses, or in showError, whose message closes this dialog when it goes
 * away.
 */
package ru.ralveno.ui.contract.card

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogTokenizeBinding
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.fragment.BaseDialogFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.view.binding.viewBinding

class TokenizeCardDialog : BaseDialogFragmentView<TokenizeCardView, TokenizeCardPresenter>(), TokenizeCardView {

    private val binding: DialogTokenizeBinding by viewBinding(DialogTokenizeBinding::bind)

    private val mobilePaymentsRepository: MobilePaymentsRepository by inject()
    private val userRepository: UserRepository by inject()
    private val appLogger: IAppLogger by inject()

    /**
     * Filled once in createPresenter and sent with every metric event this dialog logs, so each
     * event carries the provider.
     */
    private val metricParams = HashMap<String, String>()

    ///////////////////////////////////////////////////////////////////////////
    // Public
    ///////////////////////////////////////////////////////////////////////////
    override fun createPresenter(): TokenizeCardPresenter {
        // Either value is null when the arguments are missing, and both are passed to the
        // presenter unchanged.
        val card: CardDbo2Model? = arguments?.getParcelable(ARG_CARD)
        val provider = arguments?.getString(ARG_PROVIDER)
        // A missing provider is stored as an empty value, so the map always holds the provider
        // key.
        metricParams.putAll(mapOf("provider" to (provider ?: "")))
        return TokenizeCardPresenter(card, provider)
    }

    /**
     * The title is shown only for a non-null message and is hidden otherwise.
     */
    override fun showMessage(message: String?) = binding.titleText.run {
        text = message
        setVisible(message != null)
    }

    @SuppressLint("CheckResult")
    override fun showToken(token: String?) {
        // A null token becomes an empty string. The payload is fetched on the io scheduler and
        // handled on the main thread. Only an Intent result is launched, under RC_GPAY_INTENT, and
        // any other value is ignored. A failure shows the generic error.
        mobilePaymentsRepository.getPaymentPayload(token.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { intent -> if (intent is Intent) ActivityUtils.startFragmentForResultSafely(this, intent, RC_GPAY_INTENT) },
                { onAddCardError(it) }
            )
    }

    override fun showTokenForCard(token: String?, cardModel: CardDbo2Model?) {
        // Without both a token and a card, only the generic error is shown.
        if (token == null || cardModel == null) return showError()
        // When the fragment has no activity, nothing happens and no error is shown.
        activity?.let {
            // A null return from addCardToPay shows the generic error. Otherwise the boolean
            // outcome goes to handleGooglePayResult.
            mobilePaymentsRepository.addCardToPay(
                it,
                token,
                cardModel.displayName,
                cardModel.number,
                cardModel.paymentSystem
            )
                ?.subscribe({ success -> handleGooglePayResult(success) }, { error -> onAddCardError(error) })
                ?: showError()
        }
    }

    override fun onCardAdded() {
        AppMetricUtils.logMapEvent("tokenize_connect_success", metricParams)
        // Dismissing with state loss allowed means this still works after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun showError(error: String?) {
        AppMetricUtils.logMapEvent("tokenize_connect_error", metricParams)
        // A null error falls back to the general message. Both cancel and dismiss of that message
        // close this dialog too, so no flow leaves it stuck open.
        dialogManager?.showTextMessageWithListener(error
            ?: getString(R.string.error_message_general),
            true,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onCancel(dialog: DialogInterface) {
                    super.onCancel(dialog)
                    dismissAllowingStateLoss()
                }

                override fun onDismiss(dialog: DialogInterface) {
                    super.onDismiss(dialog)
                    dismissAllowingStateLoss()
                }
            })
    }

    /**
     * Read by onCreateDialog, so the back button and outside touches never close the dialog. Only
     * the close button or a finished flow does.
     */
    private fun isCancelableDialog() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data for the provisioning request is handled. A cancelled result
        // leaves the dialog open and shows no message.
        if (requestCode == RC_GPAY_INTENT && resultCode == Activity.RESULT_OK && data != null) {
            val cardToken = mobilePaymentsRepository.parsePayResult(data)
            // A null or empty parsed token counts as failure and shows an error. Any other value
            // counts as success.
            if (cardToken.isNullOrEmpty()) {
                showError("Добавление карты в MIR Pay не завершено.")
            } else {
                onCardAdded()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog gets an empty full-size container. Its window is made transparent and
        // stretched to fill the screen, so the layout inflated in onCreateView is what the user
        // sees.
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireContext(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = isCancelableDialog()
        dialog.setContentView(view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_tokenize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setDebouncedClickListener { onCloseClicked() }
            btnConnect.setDebouncedClickListener { onConnectClicked() }
        }
    }

    override fun setCardTitle(cardNumber: String) {
        // Falls back to "Pay" without a provider. For example, with a card number and provider
        // "Google Pay", the resource's two placeholders are filled in that order.
        val paymentSystemName = arguments?.getString(ARG_PROVIDER) ?: "Pay"
        binding.messageText.text = String.format(
            getString(R.string.tokenize_card_title),
            cardNumber,
            paymentSystemName
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private fun onConnectClicked() {
        // The metric is logged first. If the presenter is not a TokenizeCardPresenter, no
        // tokenization starts.
        AppMetricUtils.logMapEvent("tokenize_connect", metricParams)
        (presenter as? TokenizeCardPresenter)?.startTokenization()
    }

    private fun onCloseClicked() {
        AppMetricUtils.logMapEvent("tokenize_close", metricParams)
        dismissAllowingStateLoss()
    }

    private fun onAddCardError(throwable: Throwable) {
        showError()
    }

    private fun handleGooglePayResult(connected: Boolean) {
        // Progress is hidden before logging, so it ends on both success and failure.
        hideProgress()

        // Records the user name and the outcome as the text "true" or "false" under a fixed screen
        // id and event name.
        val logMessage = AppLogMessageBuilder(
            mScreenId = "SamsungGooglePayBinding",
            mServiceId = null
        )
            .setUserId(userRepository.getUserName())
            .setName("GooglePayResult")
            .setValue(connected.toString())
            .build()
        appLogger.log(logMessage)

        if (connected) {
            onCardAdded()
        } else {
            showError("Добавление карты в Google Pay не завершено. Попробуйте еще раз.")
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        private const val ARG_CARD = "CARD"
        private const val ARG_PROVIDER = "PROVIDER"

        // Request code for the card provisioning activity
        private const val RC_GPAY_INTENT = 23356

        /**
         * Card and provider go into the arguments, which the fragment keeps across recreation.
         * createPresenter and setCardTitle read them back from there.
         */
        fun newInstance(card: CardDbo2Model, provider: String) = TokenizeCardDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CARD, card)
                putString(ARG_PROVIDER, provider)
            }
        }
    }
}
