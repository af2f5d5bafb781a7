/*
 * Hosts the loyalty shop landing screen, built from arguments that carry a loyalty type and a
 * waiting flag, which are handed to LoyaltyShopLandingPresenter. The presenter decides which panel
 * is visible and pushes info text, errors and links back through the LoyaltyShopLandingView
 * callbacks. The fragment turns button taps and link taps into presenter calls. The start helper
 * packs the arguments and opens the fragment inside LeafHolderActivity with the action bar hidden.
 * Closing an error dialog or pressing the waiting button leaves the screen through back
 * navigation.
 */
package ru.ralveno.ui.loyality.shop

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyaltyShopBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.applyUrlClickListener
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.ActivityUtils

class LoyaltyShopLandingFragment :
    BaseAuthorizedFragmentView<LoyaltyShopLandingView, LoyaltyShopLandingPresenter, FragmentLoyaltyShopBinding>(
        FragmentLoyaltyShopBinding::inflate
    ), ColoredStatusBar, LoyaltyShopLandingView {

    private val routing: Routing by inject()

    override fun createPresenter(): LoyaltyShopLandingPresenter? {
        // Returns no presenter when the arguments are missing or have no loyalty type. A missing
        // waiting flag reads as false, so the connect panel is shown.
        val args = arguments ?: return null
        val loyaltyType = args.getString(PARAM_LOYALTY_TYPE) ?: return null
        val isWaiting = args.getBoolean(PARAM_IS_WAITING)
        return LoyaltyShopLandingPresenter(loyaltyType, isWaiting)
    }

    private fun onConnectClicked() {
        presenter?.loadShop()
    }

    private fun onWaitingBackClicked() {
        activity?.onBackPressed()
    }

    private fun onUrlClicked(v: View, url: String) {
        presenter?.onLinkClicked(url)
    }

    private fun onErrorDismissed() {
        activity?.onBackPressed()
    }

    private fun onErrorCancelled() {
        activity?.onBackPressed()
    }

    override fun showError() {
        // The dismiss callback and the close action both lead to back navigation, so either way
        // out of the dialog also leaves the screen.
        GeneralErrorDialog.GeneralErrorDialogBuilder { onErrorDismissed() }
            .withCloseAction {
                onErrorCancelled()
            }
            .withOkButtonText(getString(R.string.dialog_btn_ok))
            .build().show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    override fun showWaiting() {
        // The connect panel has to be hidden here because showConnect only reveals it and does not
        // touch the waiting panel.
        binding.connectLayout.gone()
        binding.waitingLayout.show()
    }

    override fun showInfo(value: String) {
        // The HTML from the presenter is parsed and its links are routed to onUrlClicked, which
        // passes them through the presenter back to openUrl.
        binding.fourthTextView.text = value.parseHtml().applyUrlClickListener(::onUrlClicked)
    }

    override fun openUrl(url: String) {
        routing.openUrl(url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LinkMovementMethod lets the clickable spans set in showInfo receive taps.
        binding.fourthTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.fourthTextView.linksClickable = true

        binding.connectButton.setDebouncedClickListener { onConnectClicked() }
        binding.waitingButton.setDebouncedClickListener { onWaitingBackClicked() }
    }

    override fun showConnect() {
        binding.connectLayout.show()
    }

    override fun statusBarColor(): Int = R.color.loyaltyYellow

    companion object {
        private const val PARAM_LOYALTY_TYPE = "loyaltyType"
        private const val PARAM_IS_WAITING = "isWaiting"

        @JvmStatic
        fun createFragment(bundle: Bundle?): LoyaltyShopLandingFragment {
            return newInstance(bundle)
        }

        fun newInstance(bundle: Bundle?): LoyaltyShopLandingFragment {
            val fragment = LoyaltyShopLandingFragment()
            // A null bundle becomes an empty one, so createPresenter then finds no loyalty type
            // and returns null.
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }

        fun createArguments(loyaltyType: String, isWaiting: Boolean) =
            Bundle().apply {
                putString(PARAM_LOYALTY_TYPE, loyaltyType)
                putBoolean(PARAM_IS_WAITING, isWaiting)
            }

        fun start(context: Context, loyaltyType: String, isWaiting: Boolean = false) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        LoyaltyShopLandingFragment::class.java,
                        createArguments(loyaltyType, isWaiting)
                    )
            )
        }
    }
}
