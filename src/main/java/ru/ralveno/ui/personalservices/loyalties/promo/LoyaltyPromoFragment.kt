/*
 * Shows a promo screen for one loyalty programme, built from a parcelled EnterLoyalty plus modal,
 * header and contract-id arguments. onViewCreated starts observing the view model's state LiveData
 * and then asks it for items. Each state comes back through renderState: ShowItems fills the
 * screen through bindItems, and the other states open web pages, PDFs, dialogs or a remote banner.
 * Button, link and bonus clicks go either straight to routing or to the view model, which answers
 * with a new state. The companion builds the argument Bundle under the same string keys that the
 * delegates read.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentLoyaltyPromoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widget.personalservices.AvailableCardView
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.getDrawableResourceId
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextWithLinkClick
import ru.ralveno.utils.extensions.setTextWithLinks
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import java.util.Locale

class LoyaltyPromoFragment : BaseMvvmFragment<FragmentLoyaltyPromoBinding>(FragmentLoyaltyPromoBinding::inflate) {
    private val enterLoyalty: EnterLoyalty by argument("EXTRA_ENTER_LOYALTY")
    private val isModal: Boolean by argument("EXTRA_IS_MODAL")
    private val header: String? by argument("EXTRA_HEADER")
    private val contractId: String? by argument("EXTRA_CONTRACT_ID")
    private val routing: Routing by inject()
    private val requestFileUtil: IRequestFileUtil by inject()

    /**
     * Koin passes these parameters by position, so their order must match the order the view
     * model's definition reads them in.
     */
    override val viewModel: LoyaltyPromoViewModel by viewModel {
        parametersOf(contractId, header, enterLoyalty, isModal)
    }

    // A bundled drawable named like the header image wins; otherwise the image is loaded remotely.
    private fun bindHeaderImage(enterLoyalty: EnterLoyalty) {
        enterLoyalty.promoParameters?.let {
            it.headerImage?.let { banner ->
                val drawable = banner.lowercase(Locale.ROOT)
                val drId: Int? = context?.resources?.getIdentifier(
                    drawable,
                    "drawable",
                    context?.packageName
                )

                if (drId == null || drId == 0) {
                    viewModel.loadHeaderImage(enterLoyalty.loyaltyCode, enterLoyalty.promoParameters?.headerImage)
                } else {
                    // bindItems runs this after bindLoyaltyIcon, so a bundled header drawable
                    // replaces the programme icon in logoImage.
                    binding.logoImage.setImageResource(drId)
                }
            }
        }
    }

    /**
     * When modal, only the texts, toolbar, info view, icon, header image and terms are bound. The
     * about link, cards, action button and multibonus block are bound only outside modal mode.
     */
    private fun bindItems(enterLoyalty: EnterLoyalty, modal: Boolean, header: String?) {
        val description: String? = enterLoyalty.commonParameters?.loyaltyDescription
        val title: String? = enterLoyalty.commonParameters?.loyaltyName
        bindMainTexts(description, title, enterLoyalty.promoParameters?.mainPromo)

        if (modal) {
            applyModalToolbar(header)
        }

        bindInfoView(
            enterLoyalty.promoParameters?.promoTextLabel,
            enterLoyalty.promoParameters?.promotextDescription,
            enterLoyalty.promoParameters?.promoIconImage
        )

        bindLoyaltyIcon(enterLoyalty.loyaltyCode)
        bindHeaderImage(enterLoyalty)
        bindTerms(enterLoyalty)

        if (!modal) {
            bindAbout(enterLoyalty.promoParameters?.aboutProgramUrl, enterLoyalty.commonParameters?.aboutProgram)
            bindCards(enterLoyalty.cards)
            bindActionButton(enterLoyalty)
            bindMultibonus(enterLoyalty)
        }
    }

    /**
     * The first argument becomes the label text; if it is null, nothing is shown. On click, the
     * second argument, when not null, is opened in a web view, and the label's current text is its
     * title.
     */
    private fun bindAbout(aboutText: String?, url: String?) {
        aboutText?.let {
            binding.titleText.apply {
                setText(aboutText)
                show()
                setDebouncedClickListener {
                    AppMetricUtils.logEvent("can_spend_multibonus_show_more")
                    url?.let {
                        routing.webView(url, text.toString(), false, "")
                    }
                }
            }
        }
    }

    private fun bindMainTexts(description: String?, title: String?, mainPromo: String?) {
        binding.apply {
            amountText.setText(description)
            dateText.setText(title)
            noteText.setText(mainPromo)
        }
    }

    /**
     * A label is picked only for MULTIBONUS (the connect text) or for TS5, MAGNIT and GT (the
     * draw-card text). For any other code, or a null label, this method does not show the button.
     * Every click is logged under the same event name and passed to the view model with the whole
     * EnterLoyalty.
     */
    private fun bindActionButton(enterLoyalty: EnterLoyalty) {
        var nameButton: String? = null
        when (enterLoyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                nameButton = enterLoyalty.promoParameters?.buttonTextConnectMultiBonus
            }
            LoyaltyCode.TS5, LoyaltyCode.MAGNIT, LoyaltyCode.GT -> {
                nameButton = enterLoyalty.promoParameters?.buttonTextDrawCard
            }
            else -> {}
        }

        nameButton?.let {
            binding.actionButton.apply {
                show()
                text = nameButton
                setDebouncedClickListener {
                    AppMetricUtils.logEvent("can_spend_multibonus_connect")
                    viewModel.onLoyaltyClick(enterLoyalty)
                }
            }
        }
    }

    /**
     * A null list leaves the container untouched, while an empty list still shows it. Every card
     * except the last gets full-width params with an 8 dp bottom margin, so the gaps sit only
     * between cards. For three cards, indices 0 and 1 get the margin and index 2 keeps the
     * container's default params. Views are appended on every call.
     */
    private fun bindCards(loyCards: List<LoyaltyCards>?) {
        loyCards?.let {
            binding.cardContainer.apply {
                show()
                loyCards.forEachIndexed { index, cards ->
                    val card = AvailableCardView(requireContext()).apply {
                        setDisplayName(cards)
                        if (index != loyCards.size - 1) {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, 0, 0, CommonUtilities.dpToPx(8f, requireContext()))
                            }
                        }
                    }
                    binding.cardContainer.addView(card)
                }
            }
        }
    }

    /**
     * ActivityNotFoundException is a subclass of Exception, so it must be caught first to get its
     * own message. Any other failure falls through to the generic file-open error.
     */
    private fun openPdf(uri: Uri) {
        try {
            requestFileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            showError(R.string.no_app_to_open_file)
        } catch (e: Exception) {
            showError(R.string.file_open_error)
        }
    }

    /**
     * Only the four known codes map to a bundled icon. Any other code keeps whatever logoImage
     * already shows.
     */
    private fun bindLoyaltyIcon(loyaltyCode: LoyaltyCode) {
        val logoIcon = when (loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                R.drawable.ic_multibonus
            }
            LoyaltyCode.TS5 -> {
                R.drawable.ic_ts5
            }
            LoyaltyCode.MAGNIT -> {
                R.drawable.ic_magnit
            }
            LoyaltyCode.GT -> {
                R.drawable.ic_gt
            }
            else -> {
                null
            }
        }

        logoIcon?.let {
            binding.logoImage.setImageResource(logoIcon)
        }
    }

    /**
     * The view appears if any one of the three values is non-empty. The icon falls back to
     * ic_info_default when no image name is given or no resource is found for it. Null header and
     * sub-header texts become empty strings.
     */
    private fun bindInfoView(header: String?, subHeader: String?, imageName: String?) {
        if (!header.isNullOrEmpty() || !subHeader.isNullOrEmpty() || !imageName.isNullOrEmpty()) {
            binding.infoView.apply {
                this.show()
                val iconRes = context.let {
                    imageName?.let { name -> it.getDrawableResourceId(name) }
                } ?: R.drawable.ic_info_default

                setImageRes(iconRes)
                setHeader(header ?: "")
                setSubHeader(subHeader ?: "")
            }
        }
    }

    /**
     * The terms block is shown only when informationDrawCard is present and non-empty.
     */
    private fun bindTerms(enterLoyalty: EnterLoyalty) {
        enterLoyalty.promoParameters?.let {
            it.informationDrawCard
        }?.takeIf { it.isNotEmpty() }?.let {
            binding.apply {
                termsContainer.show()
                termsDescription.setTextWithLinks(it, true)
            }
        }
    }

    /**
     * Applies only to MULTIBONUS. The offer description, when present, is shown with clickable
     * links, and each tapped span goes to the view model. The spend block additionally needs the
     * CONNECTABLE_CAN_SPEND status.
     */
    private fun bindMultibonus(enterLoyalty: EnterLoyalty) {
        if (enterLoyalty.loyaltyCode == LoyaltyCode.MULTIBONUS) {
            enterLoyalty.promoParameters?.let {
                it.buttonDescriptionConnectMultiBonus?.let { descr ->
                    binding.totalText.apply {
                        show()
                        setTextWithLinkClick(descr, true) { span ->
                            AppMetricUtils.logEvent("can_spend_multibonus_open_offer")
                            viewModel.onLinkClick(span)
                        }
                    }
                }
            }

            if (enterLoyalty.status == LoyaltyStatus.CONNECTABLE_CAN_SPEND) {
                binding.spendContainer.show()
                binding.bonusesView.apply {
                    // A missing balance is shown as 0.
                    setBonusAmount((enterLoyalty.balance ?: 0).toInt())
                    onUseAction = {
                        AppMetricUtils.logEvent("can_spend_multibonus_use_bonuses")
                        routing.openUseBonuses(enterLoyalty, contractId)
                    }
                }
            }
        }
    }

    /**
     * Retry and dismiss do nothing here. Cancel finishes the hosting activity, leaving the whole
     * screen.
     */
    private fun showAcceptedDialog() {
        routing.genericError(
            childFragmentManager = childFragmentManager,
            title ="Заявка принята!",
            message = getString(R.string.loyalty_request_accepted_message),
            btnOkText = "Понятно",
            imageRes = R.drawable.ic_request_accepted,
            onRetryAction = {},
            onCancelAction = { activity?.finish() },
            onDismissAction = {}
        )
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    /**
     * Setting the params object back on the toolbar makes it request a new layout after the margin
     * change. The ConstraintSet then attaches the scroll view's top to the toolbar's bottom inside
     * footerLayout, so the content starts below the modal toolbar. The status bar takes the same
     * colour as the modal toolbar.
     */
    private fun applyModalToolbar(header: String?) {
        binding.toolbar.apply {
            val params = layoutParams
            setMargins(0, 0, 0, 0)
            layoutParams = params
            title = header.orEmpty()
            navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modal_navigation)
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.modal_toolbar_background))
        }

        ConstraintSet().apply {
            clone(binding.footerLayout)
            connect(binding.scrollView.id, ConstraintSet.TOP, binding.toolbar.id, ConstraintSet.BOTTOM)
            applyTo(binding.footerLayout)
        }

        ViewUtils.applyStatusBarColor(
            view,
            activity,
            ContextCompat.getColor(requireContext(), R.color.modal_toolbar_background)
        )
    }

    /**
     * A null state is ignored.
     */
    private fun renderState(state: LoyaltyPromoState?) {
        when (state) {
            is ShowItems -> {
                bindItems(state.enterLoyalty, state.isModal, state.header)
            }
            is OpenWeb -> {
                routing.webView(state.url, state.title, false, "")
            }
            is MultibonusSubError -> {
                // Dismissing the error dialog repeats the connect request with the same
                // EnterLoyalty.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onDismissAction = { viewModel.onLoyaltyClick(state.enterLoyalty)}
                )
            }
            // A successful multibonus connection is logged as a click event before the accepted
            // dialog is shown.
            MultibonusSubSuccess -> {
                val logDto = NewLoggerModel(
                    EventType.CLICK.key,
                    EventSubType.MB_CONNECT_OTP.key,
                    EventCategory.WIDGET.key
                )
                appLogger.logNow(logDto)
                showAcceptedDialog()
            }
            is LoadHeader -> {
                PochtaGlide.loadUrl(requireContext(), state.url).into(binding.banner)
            }
            is ShowPdf -> openPdf(state.uri)
            is ShowAboutWebView -> {
                AppMetricUtils.logEvent("can_spend_aboutprogram_page")
                routing.webView(state.url, "Условия", false, "")
            }
            is PdfError -> {
                // Dismissing this error retries loading the same PDF URL.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onDismissAction = { viewModel.loadPdf(state.pdfUrl)}
                )
            }
            null -> {}
        }
    }

    /**
     * Shows the string resource through the base fragment's dialog manager.
     */
    fun showError(stringId: Int) {
        dialogManager.showMessage(stringId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppMetricUtils.logEvent("can_spend_multibonus_open")
        // The observer is registered before showItems is requested, so the ShowItems state it
        // produces is rendered. Because that render comes later, applyModalToolbar replaces the
        // navigation icon set below whenever the screen is modal.
        observeData()
        context?.let {
            binding.toolbar.apply {
                navigationIcon = ContextCompat.getDrawable(it, R.drawable.ic_toolbar_navigation)
            }
        }
        viewModel.showItems()
    }

    companion object {
        @JvmStatic
        fun createFragment(params: Bundle?): Fragment = newFragment(params)

        /**
         * Null header and contract id are left out of the Bundle rather than stored as null
         * values.
         */
        fun createArguments(enterLoyalty: EnterLoyalty, isModal: Boolean, header: String?, contractId: String?): Bundle {
            return Bundle().apply {
                putParcelable("EXTRA_ENTER_LOYALTY", enterLoyalty)
                putBoolean("EXTRA_IS_MODAL", isModal)
                header?.let { putString("EXTRA_HEADER", it) }
                contractId?.let { putString("EXTRA_CONTRACT_ID", it) }
            }
        }

        /**
         * A null extras Bundle is replaced with an empty one, so the fragment always has an
         * arguments object.
         */
        fun newFragment(extras: Bundle?): Fragment = LoyaltyPromoFragment().apply {
            arguments = extras ?: Bundle()
        }
    }
}
