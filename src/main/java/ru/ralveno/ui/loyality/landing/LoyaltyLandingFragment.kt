/*
 * Landing screen for activating a loyalty program, built from launch arguments that
 * createPresenter unpacks into LoyaltyLandingPresenter. The view methods set the screen state:
 * showCost gives a single pay button, and showBonusCost adds a pay-with-points button and sends
 * the main button to the main loyalty screen. Others show promo text, success, progress, errors
 * and links. Button taps and link clicks go to the presenter. URIs come back through openUri,
 * which opens them with the injected IRequestFileUtil. start packs the arguments with
 * createArguments and launches the fragment inside LeafHolderActivity.
 */
package ru.ralveno.ui.loyality.landing

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyaltyLandingBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.loyality.main.LoyaltyMainFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class LoyaltyLandingFragment :
    BaseAuthorizedFragmentView<LoyaltyLandingView, LoyaltyLandingPresenter, FragmentLoyaltyLandingBinding>(
        FragmentLoyaltyLandingBinding::inflate
    ), LoyaltyLandingView, ColoredStatusBar, KoinComponent {

    /**
     * Koin's inject resolves this lazily, on its first use in openUri.
     */
    private val requestFileUtil: IRequestFileUtil by inject()

    /**
     * Promo text falls back to an empty string when absent, and agreeId may stay null. Loyalty
     * type and cost are required: requireNotNull throws IllegalArgumentException if either is
     * missing. The two booleans read as false when their keys are absent.
     */
    override fun createPresenter(): LoyaltyLandingPresenter {
        val promoText = arguments?.getString(ARGUMENT_PROMO_TEXT) ?: ""
        val agreeId = requireArguments().getString(ARGUMENT_AGREE_ID)
        val loyaltyType = requireNotNull(requireArguments().getString(ARGUMENT_LOYALTY_TYPE))
        val cost = requireNotNull(requireArguments().getString(ARGUMENT_COST))
        val hasBonuses = requireArguments().getBoolean(ARGUMENT_BONUSES)
        val showSuccess = requireArguments().getBoolean(ARGUMENT_SHOW_SUCCESS)
        return LoyaltyLandingPresenter(agreeId, loyaltyType, cost, hasBonuses, showSuccess, promoText)
    }

    /**
     * Two-button layout. The alternate button activates with points at the given price. The main
     * button gets a new label and opens LoyaltyMainFragment with "dashboard" and "multibonus"
     * instead. showCost sets the opposite, single-button layout.
     */
    override fun showBonusCost(price: String) {
        binding.payButtonAlt.show()
        binding.payButtonAlt.setDebouncedClickListener(block = {
            presenter?.activateLoyalty()
        })
        binding.payButtonAlt.text = getString(R.string.loyality_info_pay_with_pts_text, price)

        binding.payButton.text = getString(R.string.loyality_info_pay_for_this_text)
        binding.payButton.setDebouncedClickListener(block = {
            LoyaltyMainFragment.start(requireContext(), "dashboard", "multibonus")
        })
    }

    override fun showSuccess() {
        binding.applicationSuccess.show()
    }

    override fun showPromoText(promoText: String) {
        binding.sixthTextView.show()
        // Clicking a link span passes its url to the presenter instead of opening it here.
        binding.sixthTextView.setTextWithLinks(promoText, true) { span ->
            presenter?.loadUrl(span.url)
        }
    }

    /**
     * The OK action and the close action both navigate back, so dismissing the error in either way
     * leaves this screen.
     */
    override fun showError() {
        GeneralErrorDialog
            .GeneralErrorDialogBuilder {
                activity?.onBackPressed()
            }
            .withCloseAction {
                activity?.onBackPressed()
            }
            .withOkButtonText(getString(R.string.conclusion_agreement))
            .build()
            .show(childFragmentManager, GeneralErrorDialog::class.java.simpleName)
    }

    override fun showAlert(stringId: Int) {
        // When dialogManager is null the alert is not shown.
        dialogManager?.showMessageDialog(stringId, true)
    }

    /**
     * ActivityNotFoundException is caught before the general Exception so that a missing handler
     * gets its own message. Any other failure shows the unclassified-error text.
     */
    override fun openUri(uri: Uri) {
        try {
            requestFileUtil.viewFile(uri)
        } catch (ignored: ActivityNotFoundException) {
            showAlert(R.string.errorRequiresCoreIntentHandler)
        } catch (ignored: Exception) {
            showAlert(R.string.errorUnclassifiedMessage)
        }
    }

    override fun showAboutPage(aboutUrl: String) {
        openBrowser(aboutUrl, getString(R.string.loyality_info_toolbar_text))
    }

    /**
     * Single-button layout. It hides the points button and makes the main button trigger
     * activation, with the price in its label.
     */
    override fun showCost(price: String) {
        binding.payButtonAlt.hide()
        binding.payButton.text = getString(R.string.loyality_info_pay_with_pts_text, price)
        binding.payButton.setDebouncedClickListener(block = {
            presenter?.activateLoyalty()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            applSuccessButton.setDebouncedClickListener(block = {
                activity?.onBackPressed()
            })
            moreButton.setDebouncedClickListener(block = {
                presenter?.openAboutProgram()
            })
            // Any link in the offer text calls loadDefaultUrl whichever span was clicked.
            // showPromoText, by contrast, passes each span's own url.
            rules.setTextWithLinks(getString(R.string.loyality_info_offer_link_with_prefix)) {
                presenter?.loadDefaultUrl()
            }
        }
    }

    override fun showProgress() {
        // Cancelling the progress dialog navigates back from the screen. Dismissal does nothing,
        // so progress that ends normally leaves the user here.
        dialogManager?.showProgressDialog(true, object : DialogFragmentManager.ProgressDialogListener {
            override fun onCancel(dialog: DialogInterface) {
                activity?.onBackPressed()
            }

            override fun onDismiss(dialog: DialogInterface) {}
        })
    }

    private fun openBrowser(url: String, toolbarTitle: String) {
        // JavaScript is enabled; the browser screen has no share button nor external-link options.
        BrowserActivity.Builder(requireContext())
            .link(url)
            .title(getString(R.string.loyality_info_toolbar_text))
            .link(url)
            .title(toolbarTitle)
            .enableToolbar(true)
            .jsEnable(true)
            .start()
    }

    override fun statusBarColor() = R.color.colorAppBackground

    companion object {
        private const val ARGUMENT_AGREE_ID = "agreeId"
        private const val ARGUMENT_LOYALTY_TYPE = "loyaltyType"
        private const val ARGUMENT_COST = "cost"
        private const val ARGUMENT_BONUSES = "hasBonuses"
        private const val ARGUMENT_SHOW_SUCCESS = "showSuccess"
        private const val ARGUMENT_PROMO_TEXT = "promoText"

        @JvmStatic
        fun createFragment(bundle: Bundle): LoyaltyLandingFragment = newInstance(bundle)

        /**
         * Null agreeId and promoText are stored as they are. createPresenter turns a null promo
         * text into an empty string and passes a null agreeId through.
         */
        private fun createArguments(
            agreeId: String?,
            loyaltyType: String,
            cost: String,
            hasBonuses: Boolean,
            showSuccess: Boolean,
            promoText: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(ARGUMENT_AGREE_ID, agreeId)
            bundle.putString(ARGUMENT_LOYALTY_TYPE, loyaltyType)
            bundle.putString(ARGUMENT_COST, cost)
            bundle.putBoolean(ARGUMENT_BONUSES, hasBonuses)
            bundle.putBoolean(ARGUMENT_SHOW_SUCCESS, showSuccess)
            bundle.putString(ARGUMENT_PROMO_TEXT, promoText)
            return bundle
        }

        /**
         * The bundle must carry the loyalty type and cost keys, or createPresenter throws.
         */
        fun newInstance(extras: Bundle): LoyaltyLandingFragment {
            val fragment = LoyaltyLandingFragment()
            fragment.arguments = extras
            return fragment
        }

        /**
         * This is a plain activity start, not a start for result, so the caller gets no result
         * callback when the screen closes.
         */
        fun start(
            context: Context,
            agreeId: String?,
            loyaltyType: String,
            cost: String,
            hasBonuses: Boolean,
            showSuccess: Boolean,
            promoText: String?
        ) {
            ActivityUtils.startActivitySafely(
                context,
                LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        LoyaltyLandingFragment::class.java,
                        createArguments(agreeId, loyaltyType, cost, hasBonuses, showSuccess, promoText)
                    )
            )
        }
    }
}
