/*
 * Shows the spare wallet promo landing screen. It starts loading the promo, observes the view
 * model's promo, agreement, loading, error and application streams, and navigates to the
 * application screen once an application is created. Continue either closes the activity when the
 * client already has the product or, once the agreement checkbox enables it, requests a new
 * application behind a translucent spinner.
 */
package ru.ralveno.ui.sparewallet1000.landing

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.PromoResponse
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentSpareWalletPromoBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.dialogs.CustomDialogEnd
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.sparewallet1000.RootSpareWalletScreen
import ru.ralveno.ui.sparewallet1000.navigate
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

class SpareWallet1000LandingFragment : RootSpareWalletScreen<SpareWallet1000LandingViewModel, FragmentSpareWalletPromoBinding>(
    FragmentSpareWalletPromoBinding::inflate
), ColoredStatusBar {

    private val routing by inject<Routing>()

    /**
     * This is set by initLoadingScreen and read by updateLoadingState, so it must be set before
     * the loading stream emits false, or the lateinit access throws.
     */
    private lateinit var placeHolderSpareWallet1000: PlaceholderLoadingScreen

    override val viewModel by inject<SpareWallet1000LandingViewModel>()

    override fun onInitData() = with(binding) {
        viewModel.applicationResponse.observe(viewLifecycleOwner, ::onApplicationCreated)

        viewModel.agreementChecked.observe { setContinueEnabled(it) }

        viewModel.promoResponse.observe { bindPromo(it) }

        viewModel.error.observe(viewLifecycleOwner, ::showError)

        observeLoadingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner covers the screen until bindPromo or onApplicationCreated hides it.
        requireBinding().spinnerOverlay.show()
        viewModel.loadPromo()

        binding.imageClose.setDebouncedClickListener { finishOnClose() }

        // The two links of the HTML text are replaced with in-app navigation
        val span = SpannableStringBuilder(Html.fromHtml(resources.getString(R.string.spare_wallet_documents_agreement), Html.FROM_HTML_MODE_LEGACY))
        // The agreement string must contain at least two links, because the first is read by index
        // here and the second below.
        val spans = span.getSpans(0, span.length, URLSpan::class.java)
        val s1 = spans[0]
        // The first link opens the documents dialog with the loaded document list; a tap does
        // nothing while that list is still null.
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.documents.value?.let {
                        routing.documentsDialog(requireActivity().supportFragmentManager, it)
                    }
                }
            },
            span.getSpanStart(s1),
            span.getSpanEnd(s1),
            span.getSpanFlags(s1)
        )
        // Removing the URLSpan after copying its range and flags leaves only the ClickableSpan on
        // that text. It also makes the next getSpans call return the second link at index 0.
        span.removeSpan(s1)

        val s2 = span.getSpans(0, span.length, URLSpan::class.java)[0]
        // The second link opens the client info screen, and only once clientInfo holds a value.
        span.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    viewModel.clientInfo.value?.let {
                        routing.spareWalletClientInfo(requireActivity().supportFragmentManager, it)
                    }
                }
            },
            span.getSpanStart(s2),
            span.getSpanEnd(s2),
            span.getSpanFlags(s2)
        )
        span.removeSpan(s2)

        binding.checkboxDocumentsText
            .setTextIsSelectable(true)
        binding.checkboxDocumentsText
            .text = span
        binding.checkboxDocumentsText
            .movementMethod = LinkMovementMethod.getInstance()

        // The view model stores the checkbox state, and its agreementChecked stream then enables
        // or disables Continue through setContinueEnabled.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAgreementChecked(isChecked)
        }

        initLoadingScreen()
        // The placeholder stays up until the loading stream emits false.
        placeHolderSpareWallet1000.show()
    }

    /**
     * Passes the new application id to the application screen under APPLICATION_ID. It then hides
     * the spinner and sets its opacity back to 1.0 from the 0.8 set in startApplication.
     */
    private fun onApplicationCreated(applicationResponse: ApplicationResponse) = with(binding) {
        navigate(
            R.id.spareWalletApplicationFragment,
            Bundle().apply {
                putString("APPLICATION_ID", applicationResponse.applicationId)
            }
        )
        requireBinding().spinnerOverlay.hide()
        requireBinding().spinnerOverlay.setBackgroundOpacity(1.0f)
    }

    private fun setContinueEnabled(isEnabled: Boolean) = with(binding) {
        buttonContinue.isEnabled = isEnabled
    }

    private fun bindPromo(promoResponse: PromoResponse) = with(binding) {
        promoTitleText.text = promoResponse.title
        promoAmountText.text = promoResponse.label

        // A client who already has the product gets an enabled Close button that finishes the
        // activity, and the agreement controls are hidden. Otherwise Continue keeps whatever
        // enabled state the agreement checkbox gave it.
        if (promoResponse.hasThisProduct) {
            imageView2.setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.spare_wallet_product_connected)
            })
            buttonContinue.text = getString(R.string.spare_wallet_close)
            buttonContinue.isEnabled = true
            buttonContinue.setDebouncedClickListener { finishActivity() }

            checkbox.hide()
            checkboxDocumentsText.hide()
        } else {
            buttonContinue.text = getString(R.string.spare_wallet_continue)
            buttonContinue.setDebouncedClickListener { startApplication() }

            checkbox.show()
            checkboxDocumentsText.show()
        }

        requireBinding().spinnerOverlay.hide()
    }

    /**
     * The throwable is not inspected: every error shows the same failure dialog, which returns to
     * the dashboard when closed.
     */
    private fun showError(e: Throwable) {
        CustomDialogEnd.show(
            parentFragmentManager,
            DialogItem(
                title = getString(R.string.spare_wallet_error_title),
                description = getString(R.string.spare_wallet_error_description),
                button = R.string.spare_wallet_close,
                state = DialogItem.State.FAILURE,
                returnIdRes = ru.ralveno.coreui.R.id.dashboard,
                openDashboardAfterClose = true,
                popBack = true,
            )
        )
    }

    /**
     * Disabling Continue stops a repeated tap from requesting a second application while the first
     * is pending.
     */
    private fun startApplication() = with(binding) {
        requireBinding().spinnerOverlay.setBackgroundOpacity(0.8f)
        requireBinding().spinnerOverlay.show()
        viewModel.createApplication()
        buttonContinue.isEnabled = false
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun finishOnClose() {
        activity?.finish()
    }

    private fun initLoadingScreen() {
        placeHolderSpareWallet1000 = LoadingScreen.createBuilder(binding.mainScroll)
            .inflatePlaceholder(R.layout.placeholder_spare_wallet_1000)
            .build()
    }

    private fun observeLoadingState() {
        viewModel.loading.observe { updateLoadingState(it) }
    }

    /**
     * Only false has an effect; true leaves the placeholder as it is, since onViewCreated already
     * shows it.
     */
    private fun updateLoadingState(shouldShown: Boolean) {
        if (!shouldShown) {
            placeHolderSpareWallet1000.hide()
        }
    }

    override fun statusBarColor(): Int = android.R.color.white
}
