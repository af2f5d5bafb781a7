/*
 * Shows one showcase product page, built from a CatalogueItem and an optional message passed in
 * the fragment arguments. onViewCreated fills in the header, images, benefits list, disclaimer,
 * conditions link, promo code and action buttons. Button taps go through handleDetailedAction,
 * which either shares the promo text or passes the action type and its parameters to the view
 * model. The app bar offset listener cross-fades the two toolbars and switches the status bar
 * style. When there are at least two actions, scroll and offset changes also compare the screen
 * positions of two main-action buttons to decide which one is visible.
 */
package ru.ralveno.products_showcase.ui.productPage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Conditions
import ru.ralveno.data.models.postbankdbo.model.products_showcase.DetailedAction
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.products_showcase.StyleType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.common.BaseShowCaseFragment
import ru.ralveno.products_showcase.databinding.FragmentProductPageBinding
import ru.ralveno.products_showcase.ui.productPage.adapter.BenefitAdapter
import ru.ralveno.products_showcase.utils.DiaLog
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.show

internal class ProductPageFragment :
    BaseShowCaseFragment<FragmentProductPageBinding>(FragmentProductPageBinding::inflate) {

    override val viewModel: ProductPageViewModel by viewModel()

    /**
     * Taken from the first customData entry named "promoCode" during view setup. While it is null,
     * sharePromoText returns without sharing anything.
     */
    private var promoCode: String? = null

    /**
     * Taken from the customData entry named "promoText". When it is null, the promo code itself is
     * shared instead.
     */
    private var promoText: String? = null

    /**
     * Makes logPromoCodeCopy send its event at most once per fragment instance. It is a plain
     * field, so a new instance starts again at false.
     */
    private var promoCopyLogged = false

    /**
     * Reads the "product" argument on access. A value of any other type throws ClassCastException.
     * If the arguments or the key are missing it is null, and all of the product-dependent setup
     * in onViewCreated is skipped.
     */
    private val product: CatalogueItem? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("product")
        if (value != null && value !is CatalogueItem) {
            throw ClassCastException("Property product has different class type")
        }
        value
    }

    /**
     * Same extraction for "message", which createArguments only stores when it is non-null.
     */
    private val message: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("message")
        if (value != null && value !is String) {
            throw ClassCastException("Property message has different class type")
        }
        value
    }

    /**
     * The adapter hands tooltip taps back to onTooltipClick, which opens them in a dialog.
     */
    private val benefitAdapter = BenefitAdapter(::onTooltipClick)

    /**
     * Turns the app bar offset into a collapse fraction. For example, with totalScrollRange 400
     * and verticalOffset -300, percent is 0.75: the toolbar alpha becomes 0.25, the secondary
     * toolbar alpha 0.75, and the status bar turns light because 0.75 > 0.7. The 0.1 floor avoids
     * dividing by zero when the app bar cannot scroll, since in that case the offset stays 0 and
     * percent stays 0.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val off = abs(verticalOffset)
        val range = max(appBarLayout.totalScrollRange.toFloat(), 0.1f)
        val percent = off / range

        binding.toolbar.alpha = 1 - percent
        binding.secondaryToolbar.alpha = percent

        if (percent > 0.7) setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        else setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)

        // The button swap is only needed when a second action exists, because only then is the
        // scrolling main button set up.
        val actions = product?.productPage?.actions
        if (actions != null && actions.size > 1) {
            updateActionButtonsVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the transparent status bar before the first offset callback arrives, so the page
        // starts in the expanded style.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logPageView()
        // Looks up the platform integer by name. An identifier of 0 means it was not found, and
        // mode 0 is then treated as non-gesture navigation.
        val identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        val navBarInteractionMode = if (identifier > 0) resources.getInteger(identifier) else 0
        // interaction mode 2 is gesture navigation
        val hasNavGestures = navBarInteractionMode == 2
        // Gesture navigation gets 24 dp more bottom space than button navigation.
        val bottomPadding = if (hasNavGestures) 104 else 80

        binding.contentLayout.setPadding(0, 0, 0, dpToPx(bottomPadding))
        binding.hidingMainActionButton.apply {
            setMargins(dpToPx(16), 0, dpToPx(16), bottomPadding)
        }

        message?.let { msg ->
            binding.messageText.apply {
                text = msg
                show()
            }
        }

        product?.let { product ->
            product.productPage?.customData?.firstOrNull {
                it.name == "promoCode"
            }?.let { promo ->
                promoCode = promo.value
                binding.containerPromoCode.show()
                binding.promocodeAdditionalInfoButton.show()
                binding.promocodeAdditionalInfoButton.setDebouncedClickListener {
                    routing.openPromoCodeInfo()
                }
                binding.promoCodeText.text = promo.value
            }

            product.productPage?.customData?.firstOrNull {
                it.name == "promoText"
            }?.let { promo ->
                promoText = promo.value
            }

            if (product.productPage?.style == StyleType.ACCORDION) {
                val lp = binding.collapsingToolbar.layoutParams as? AppBarLayout.LayoutParams
                // For accordion pages, the collapsing toolbar scrolls away until it is collapsed
                // and re-enters only in its collapsed form.
                lp?.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED
                binding.collapsingToolbar.layoutParams = lp
            }
            binding.titleText.text = product.title
            product.approval?.let { approval ->
                binding.approvedRectangle.root.show()
                binding.approvedRectangle.labelText.text = approval.label
            }

            // CARDS and PROMO both show the card image with a placeholder shape. Any other type
            // leaves cardImage as the layout defines it.
            when (product.type) {
                GroupTypeEnum.CARDS -> {
                    binding.cardImage.visibility = View.VISIBLE
                    val shape = ContextCompat.getDrawable(
                        requireContext(), R.drawable.card_image_placeholder)
                    IconUtils.loadShowCaseImage(
                        binding.cardImage,
                        product.imageInfo.mainPage.backgroundImageName,
                        shape
                    )
                }
                GroupTypeEnum.PROMO -> {
                    binding.cardImage.visibility = View.VISIBLE
                    val shape = ContextCompat.getDrawable(
                        requireContext(), R.drawable.card_image_placeholder)
                    IconUtils.loadShowCaseImage(
                        binding.cardImage,
                        product.imageInfo.mainPage.backgroundImageName,
                        shape
                    )
                }
                else -> {
                }
            }
            product.productPage?.let { productPage ->
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.product_page_background
                ) as GradientDrawable
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // The tinted drawable is used as the placeholder behind the page background image.
                drawable.setColor(Color.parseColor(product.imageInfo.backgroundColor))

                IconUtils.loadShowCaseImage(binding.background, productPage.backgroundImageName, drawable)
                productPage.description?.let { description ->
                    binding.descriptionText.apply {
                        visibility = View.VISIBLE
                        text = description
                    }
                }

                binding.recyclerView.adapter = benefitAdapter
                // The style is passed along with the benefits so the adapter can lay them out for
                // that style.
                benefitAdapter.updateBenefits(productPage.benefits, productPage.style)

                productPage.disclaimer?.let { disclaimer ->
                    binding.disclaimerLayout.visibility = View.VISIBLE
                    binding.disclaimerText.text = disclaimer
                }

                productPage.conditions?.let { conditions ->
                    binding.additionalInfoButton.apply {
                        visibility = View.VISIBLE
                        text = conditions.name
                        setDebouncedClickListener {
                            openConditions(conditions)
                        }
                    }
                }
                // Picks the first action flagged as main. Without one, both the pinned bottom bar
                // and its button are hidden.
                val mainAction = productPage.actions.find { it.mainAction == true }
                if (mainAction != null) {
                    binding.hidingMainActionButton.apply {
                        text = mainAction.buttonName
                        setDebouncedClickListener { handleDetailedAction(mainAction) }
                    }
                } else {
                    binding.bottomLayout.hide()
                    binding.hidingMainActionButton.hide()
                }

                // The second action is always index 1 of the list, whichever action is flagged as
                // main.
                if (productPage.actions.size > 1) {
                    val actionSecond = productPage.actions[1]
                    binding.secondActionLayout.visibility = View.VISIBLE

                    val bottomPadding = if (hasNavGestures) 48 else 24
                    // Replaces the 104/80 dp content padding set earlier with 48/24 dp.
                    binding.contentLayout.setPadding(0, 0, 0, dpToPx(bottomPadding))

                    if (actionSecond.subLabel.isNullOrBlank().not())
                    {
                        binding.secondActionSubLabel.let {
                            it.visibility = View.VISIBLE
                            it.text = actionSecond.subLabel
                        }
                    }

                    binding.secondActionButton.apply {
                        text = actionSecond.buttonName
                        setDebouncedClickListener { handleDetailedAction(actionSecond) }
                    }

                    // Re-runs the button swap on every scroll step, so only one main button is
                    // visible at any scroll position.
                    binding.scrollView.setOnScrollChangeListener(
                        NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                            updateActionButtonsVisibility()
                        }
                    )
                    //main action
                    binding.scrollingMainActionButton.apply {
                        text = mainAction?.buttonName
                        setDebouncedClickListener { handleDetailedAction(mainAction) }
                    }
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.secondaryToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)

        observeData()
    }

    private fun onTooltipClick(tooltip: Tooltip) {
        DiaLog.showTooltip(childFragmentManager, tooltip)
    }

    /**
     * A share action only shares the promo text. For any other action, the parameter list is the
     * action's parameters plus a "navigationWebView" entry (added only when parameters is
     * non-null), then "itemKey". For example, parameters [a], navigationWebView true and key "k"
     * give [a, navigationWebView="true", itemKey="k"]. With a null action the list is built but
     * nothing is sent.
     */
    private fun handleDetailedAction(mainAction: DetailedAction?) {
        if (mainAction?.type == ReferenceType.SHARE_PROMO_CODE) {
            sharePromoText()
        } else {
            val parameters = arrayListOf<Parameter>()
            mainAction?.parameters?.let {
                parameters.apply {
                    addAll(it)
                    add(
                        Parameter(
                            "navigationWebView",
                            mainAction.navigationWebView.toString()
                        )
                    )
                }
            }
            product?.key?.let {
                parameters.add(Parameter("itemKey", it))
            }
            if (mainAction != null) {
                product?.let {
                    viewModel.onCatalogueItemClick(
                        it,
                        mainAction.type,
                        parameters
                    )
                }
            }
        }
    }

    private fun getViewScreenY(view: View): Int {
        val screenCoordinates = IntArray(2)
        view.getLocationOnScreen(screenCoordinates)
        // Index 1 of getLocationOnScreen is the y coordinate in screen pixels.
        return screenCoordinates[1]
    }

    private fun openConditions(condition: Conditions) {
        // The exact URL "action:self_employed" opens the self-employed About screen. Otherwise a
        // ".pdf" suffix (any letter case) opens the PDF viewer, and any other URL goes to openUrl.
        if (condition.url.startsWith("action:") && condition.url == "action:self_employed") {
            routing.selfEmployed(EmployedRouteScreen.About)
            return
        }
        if (condition.url.endsWith(".pdf", true)) routing.showPdfFragment(condition.url)
        else routing.openUrl(condition.url)
    }

    private fun logPromoCodeCopy() {
        if (promoCopyLogged) {
            return
        }

        promoCopyLogged = true

        // Logs a click event with the copy-promocode subtype under the invite-friend category.
        NewLoggerModel(
            EventType.CLICK.key,
            EventSubType.COPY_PROMOCODE.key,
            EventCategory.INVITE_FRIEND.key
        ).run(appLogger::log)
    }

    /**
     * If the in-content button sits lower on screen than the pinned one (larger y), the pinned
     * bottom bar is shown. Once scrolling lifts the in-content button above it, the two swap.
     * INVISIBLE rather than GONE keeps both views laid out, so their screen positions stay
     * measurable for the next comparison.
     */
    private fun updateActionButtonsVisibility() {
        val mainButtonY = getViewScreenY(binding.hidingMainActionButton)
        val additionalButtonY = getViewScreenY(binding.scrollingMainActionButton)

        if (additionalButtonY > mainButtonY) {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.scrollingMainActionButton.visibility = View.INVISIBLE
        } else {
            binding.bottomLayout.visibility = View.INVISIBLE
            binding.scrollingMainActionButton.visibility = View.VISIBLE
        }
    }

    private fun sharePromoText() {
        // The copy event is logged before the promo code check, so it is recorded even when there
        // is no code to share.
        logPromoCodeCopy()
        val code = promoCode ?: return
        val textToShare = promoText ?: code
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.type = "text/plain"
        // A null chooser title lets the system supply its own.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Sends a page-view event only for the product whose key is "invite_friend". onViewCreated
     * calls it before any views are filled.
     */
    fun logPageView() {
        product?.key?.let { key ->
            if (key == "invite_friend") {
                NewLoggerModel(
                    EventType.VISIT.key,
                    EventSubType.PAGE_VIEW.key,
                    EventCategory.INVITE_FRIEND.key
                ).run(appLogger::log)
            }
        }
    }

    companion object {

        /**
         * The product must be Parcelable to be stored under "product". The message is left out
         * when it is null, so the message property reads null.
         */
        fun createArguments(catalogueItem: CatalogueItem, message: String?): Bundle {
            val args = Bundle()
            args.putParcelable("product", catalogueItem)
            message?.let {
                args.putString("message", it)
            }
            return args
        }

        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

        /**
         * Attaches the given bundle as the fragment arguments, which the product and message
         * delegates read later.
         */
        fun newInstance(bundle: Bundle): ProductPageFragment {
            val fragment = ProductPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
