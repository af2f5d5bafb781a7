/*
 * Shows one partner offer's details in a screen with a collapsing app bar, loading them through a
 * view model keyed by the offer id taken from the fragment arguments. The view model's state
 * LiveData drives a placeholder while loading, a generic error route on failure, and on data a
 * rebuild of the header and of the dynamic sections appended to contentLayout. While the app bar
 * collapses, an offset listener fades the header, recolours the navigation icon and switches the
 * status bar colour. The placeholder must be built before the state is observed, and the offset
 * listener is added when the view is created and removed when it is destroyed.
 */
package ru.ralveno.partners.presentation.ui.offer.info

import android.animation.ArgbEvaluator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.FragmentPartnerOfferInfoBinding
import ru.ralveno.partners.databinding.ItemOfferInformationBinding
import ru.ralveno.partners.databinding.ItemOfferPartnerBinding
import ru.ralveno.partners.presentation.ui.offer.base.OfferBaseMvvmFragment
import ru.ralveno.partners.presentation.ui.offer.models.OfferInfoPartnerUiModel
import ru.ralveno.partners.presentation.ui.offer.models.OfferInfoUiModel
import ru.ralveno.partners.presentation.ui.offer.models.OfferMoreInformation
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ViewUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.showAnimated
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setDrawableTint
import ru.ralveno.utils.extensions.setPaddings
import ru.ralveno.utils.extensions.stripHtml
import ru.ralveno.utils.glide.GlideRequestListener
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen
import ru.ralveno.utils.text.FontUtils

class PartnerOfferInfoFragment : OfferBaseMvvmFragment<FragmentPartnerOfferInfoBinding>(
    FragmentPartnerOfferInfoBinding::inflate
), ColoredStatusBar {

    companion object {

        private const val KEY_OFFER_ID = "offerId"

        /**
         * Builds the argument bundle this fragment needs; offerId read below comes from the key
         * stored here.
         */
        fun createArguments(offerId: String): Bundle {
            return Bundle().apply {
                putString(KEY_OFFER_ID, offerId)
            }
        }
    }

    /**
     * Rejects a non-String value under the key with ClassCastException; a missing argument gives
     * null, which also fails at the non-null cast, so the fragment needs arguments from
     * createArguments.
     */
    private val offerId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_OFFER_ID)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_OFFER_ID has different class type")
        }
        value as String
    }

    /**
     * Koin passes offerId to the view model factory; the delegate reads offerId on the view
     * model's first access, so arguments must be set by then.
     */
    override val viewModel: PartnerOfferInfoViewModel by viewModel { parametersOf(offerId) }
    private val routing: Routing by inject()

    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Lazy because resolving a colour needs an attached context; it is first read from the app bar
     * offset callback.
     */
    private val accentColor: Int by lazy { resolveAccentColor() }

    /**
     * Records which status bar colour was last applied (true means transparent), so the colour is
     * re-applied only when the collapse crosses the threshold, not on every offset event.
     */
    private var statusBarDark: Boolean = true

    override fun onDestroyView() {
        // Removes the listener registered in onViewCreated, using the same offsetListener
        // instance, before the base teardown runs.
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClicked)
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        // The placeholder is lateinit and handleViewState uses it, so it must exist before the
        // state is observed on the next line.
        initLoadingPlaceholder()
        subscribeViewState()
    }

    private fun subscribeViewState() {
        viewModel.getState().observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun handleViewState(state: OfferInfoUiState) {
        // Every state other than Loading hides the placeholder, including Error, so it never stays
        // over the error route.
        if (state is OfferInfoUiState.Loading) {
            loadingPlaceholder.show()
        } else {
            loadingPlaceholder.hide()
        }

        when (state) {
            is OfferInfoUiState.Data -> bindUiState(state.data)
            is OfferInfoUiState.Error -> routing.genericError(
                onCloseAction = ::popBackOnError,
                onCancelAction = ::popBackOnError,
                onRetryAction = ::retryLoad
            )
            OfferInfoUiState.Loading -> Unit
        }
    }

    private fun retryLoad() {
        viewModel.reload()
    }

    private fun bindUiState(uiState: OfferInfoUiModel) {
        with(binding) {
            // Each Data state rebuilds the dynamic sections from scratch, so repeated emissions do
            // not stack duplicate views; shadows are hidden until the new promo image has loaded.
            contentLayout.removeAllViews()
            imgOfferPromoPosterShadowTop.gone()
            imgOfferPromoPosterShadowBottom.gone()
            Glide.with(requireActivity())
                .load(uiState.merchantPromoImageUrl)
                .centerCrop()
                .listener(GlideRequestListener {
                    // Fades the top and bottom shadows back in over 500 ms once Glide reports the
                    // image request to the listener.
                    animateShadowsIn(
                        binding,
                        500L
                    )
                })
                .placeholder(R.drawable.dummy_partners_icon)
                .crossFade(500)
                .into(logoImage)
            Glide.with(requireActivity())
                .load(uiState.categoryIconUrl)
                .crossFade(500)
                .into(imgOfferCategoryIcon)


            // The description title is shown only when infoTitle has non-blank text; null or
            // whitespace hides it.
            textOfferDescriptionTitle.isVisible =
                !uiState.infoTitle.isNullOrBlank()

            textOfferInfoSubtitle.text = uiState.subTitle

            collapsingToolbar.title = uiState.title

            // The discount and action bonus are bound only when percent contains a percent sign;
            // otherwise those views keep whatever state the layout or an earlier bind left them
            // in.
            if (uiState.percent.contains("%")) {
                textDiscountPercent.isVisible = uiState.percent.isNotBlank()
                textDiscountPercent.text = uiState.percent
                titleText.isVisible = true
                titleText.text = uiState.actionBonus
            }

            textOfferDescriptionTitle.text = uiState.infoTitle?.stripHtml()
            descriptionText.setExpandableText(uiState.infoDescription.parseHtml())

            // Sections are appended in this order, so information, then partners, then regions
            // appear top to bottom in contentLayout.
            addInformationSection(uiState.information)
            addPartnerSection(uiState.partners)
            addRegionSection(uiState.regions)
        }
    }

    private fun FragmentPartnerOfferInfoBinding.animateShadowsIn(
        binding: FragmentPartnerOfferInfoBinding,
        duration: Long
    ) {
        // The isGone checks keep an already visible shadow from being animated again when the
        // listener fires more than once.
        if (binding.imgOfferPromoPosterShadowTop.isGone) {
            binding.imgOfferPromoPosterShadowTop.showAnimated(duration = duration)
        }
        if (binding.imgOfferPromoPosterShadowBottom.isGone) {
            binding.imgOfferPromoPosterShadowBottom.showAnimated(duration = duration)
        }
    }

    private fun addInformationSection(information: List<OfferMoreInformation>) {
        // An empty list adds neither the heading nor any rows.
        if (information.isNotEmpty()) {

            val informationTitle = TextView(context)
            informationTitle.setPadding(0, dp(32), 0, dp(4))
            informationTitle.setTextColor(
                ContextCompat.getColor(
                    informationTitle.context,
                    R.color.black
                )
            )
            informationTitle.text = getString(R.string.offer_info_category_info)
            informationTitle.typeface = FontUtils.titleTypeface
            informationTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.contentLayout.addView(informationTitle)

            // Every information row gets 16 dp above and below it, and the heading adds 32 dp
            // above and 4 dp below itself.
            val paddingVertical = dp(16)
            information.forEach { info ->
                val informationBinding = ItemOfferInformationBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    null,
                    false
                )

                informationBinding.textInfoTitle.text = info.title
                // Chooses between a clickable link label and parsed HTML for the row's description
                // text.
                setDescription(info, informationBinding.textInfoDescription)
                informationBinding.root.setPadding(0, paddingVertical, 0, paddingVertical)

                binding.contentLayout.addView(informationBinding.root)
            }
        }
    }

    /**
     * Shows a network URL as a clickable link that opens in an external app, otherwise the parsed HTML text.
     */
    private fun setDescription(info: OfferMoreInformation, infoDescriptionView: TextView) {
        if (URLUtil.isNetworkUrl(info.description)) {
            // The shown text is the fixed string resource, not the URL; the URL is used only as
            // the target of the click.
            val fullText = getString(R.string.onboarding_terms_and_conditions)
            val spannableString = SpannableString(fullText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(info.description))
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the span's link colour from the paint but removes the underline a
                    // ClickableSpan draws by default.
                    ds.isUnderlineText = false
                }
            }
            // The span covers the whole label, so a tap anywhere on its text opens the link.
            spannableString.setSpan(clickableSpan, 0, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            infoDescriptionView.text = spannableString
            // Without LinkMovementMethod the TextView does not forward touches to the
            // ClickableSpan and the tap does nothing.
            infoDescriptionView.movementMethod = LinkMovementMethod.getInstance()
            infoDescriptionView.context?.let {
                infoDescriptionView.setHighlightColor(ContextCompat.getColor(it, R.color.b1))
            }
        } else {
            // Any description that is not a network URL, including an empty one, is rendered as
            // parsed HTML.
            infoDescriptionView.text = info.description.parseHtml()
        }
    }

    private fun addPartnerSection(partners: List<OfferInfoPartnerUiModel>) {
        if (partners.isNotEmpty()) {
            val partnerTitle = TextView(context)
            partnerTitle.setPadding(0, dp(32), 0, dp(18))
            partnerTitle.setTextColor(
                ContextCompat.getColor(
                    partnerTitle.context,
                    R.color.black
                )
            )
            partnerTitle.text = getString(R.string.offer_info_category_partners)
            partnerTitle.typeface = FontUtils.titleTypeface
            partnerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.contentLayout.addView(partnerTitle)

            // Only items after the first get 14 dp top padding, so the first partner sits directly
            // under the heading's 18 dp bottom padding.
            partners.forEachIndexed { index, partner ->
                val partnerBinding = ItemOfferPartnerBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    null,
                    false
                )
                val logo = partnerBinding.imgOfferPartnerIcon
                val title = partnerBinding.textPartnerTitle
                val description = partnerBinding.textPartnerDescription
                // Each partner icon is loaded separately into its own row's image view, with no
                // placeholder.
                Glide.with(requireActivity())
                    .load(partner.iconUrl)
                    .into(logo)
                title.text = partner.title
                description.text = partner.description
                if (index > 0) {
                    partnerBinding.root.setPadding(0, dp(14), 0, 0)
                }
                binding.contentLayout.addView(partnerBinding.root)
            }
        }
    }

    private fun addRegionSection(regions: List<String>) {
        if (regions.isNotEmpty()) {
            val regionTitle = TextView(context)
            regionTitle.setPadding(0, dp(24), 0, dp(24))
            regionTitle.setTextColor(
                ContextCompat.getColor(
                    regionTitle.context,
                    R.color.black
                )
            )
            regionTitle.text = getString(R.string.offer_info_category_region)
            regionTitle.typeface = FontUtils.titleTypeface
            regionTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.contentLayout.addView(regionTitle)

            // At most the first five regions are always shown; each row after the first gets 24 dp
            // top spacing, matching the heading's bottom padding.
            regions.take(5).forEachIndexed { index, region ->
                val regionItem = TextView(context)
                if (index > 0) {
                    regionItem.setPadding(0, dp(24), 0, 0)
                }
                regionItem.setTextColor(
                    ContextCompat.getColor(
                        regionItem.context,
                        R.color.grayscale70
                    )
                )
                regionItem.text = region
                regionItem.typeface = FontUtils.regularTypeface
                regionItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                binding.contentLayout.addView(regionItem)
                regionItem.setBackgroundResource(R.drawable.mask_color)
            }

            // Regions beyond the first five are hidden until the user expands them
            regions.drop(5).ifEmpty { null }?.let { additionalRegions ->
                val additionalRegionatesContainer = LinearLayout(context)
                additionalRegionatesContainer.orientation = LinearLayout.VERTICAL
                // The container starts collapsed, which matches the show-more text and down arrow
                // the button is created with.
                additionalRegionatesContainer.isVisible = false
                for (region in additionalRegions) {
                    val regionItem = TextView(context)
                    regionItem.setPadding(0, dp(24), 0, 0)
                    regionItem.setTextColor(
                        ContextCompat.getColor(
                            regionItem.context,
                            R.color.grayscale70
                        )
                    )
                    regionItem.text = region
                    regionItem.typeface = FontUtils.regularTypeface
                    regionItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    regionItem.setBackgroundResource(R.drawable.mask_color)
                    additionalRegionatesContainer.addView(regionItem)
                }

                // The hidden container is added before the button, so expanding it pushes the
                // button below the extra regions.
                binding.contentLayout.addView(additionalRegionatesContainer)

                val showMoreButton = AppCompatTextView(requireContext())
                showMoreButton.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                showMoreButton.setPadding(0, dp(28), 0, 0)
                showMoreButton.setTextColor(
                    ContextCompat.getColor(
                        showMoreButton.context,
                        R.color.grayscale70
                    )
                )
                showMoreButton.text = getString(R.string.offer_info_region_show_more)
                showMoreButton.typeface = FontUtils.regularTypeface
                showMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                showMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_small,
                    0
                )
                showMoreButton.compoundDrawablePadding = dp(8)
                // The click is debounced so rapid taps do not flip the container several times in
                // a row.
                showMoreButton.setDebouncedClickListener {
                    toggleRegionsVisibility(additionalRegionatesContainer, showMoreButton)
                }
                binding.contentLayout.addView(showMoreButton)
            }
        }
    }

    private fun toggleRegionsVisibility(
        additionalRegionatesContainer: LinearLayout,
        showMoreButton: AppCompatTextView
    ) {
        // Flips visibility first; the text and arrow below are then chosen from the new state,
        // with collapsed showing show-more and a down arrow, expanded showing show-less and an up
        // arrow.
        additionalRegionatesContainer.isVisible = !additionalRegionatesContainer.isVisible
        showMoreButton.setText(
            if (additionalRegionatesContainer.isGone) {
                R.string.offer_info_region_show_more
            } else {
                R.string.offer_info_region_show_less
            }
        )
        showMoreButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (additionalRegionatesContainer.isGone) {
                R.drawable.ic_arrow_down_small
            } else {
                R.drawable.ic_arrow_up_small
            },
            0
        )
    }

    private fun popBackOnError() {
        activity?.onBackPressed()
    }

    /**
     * Transparent lets the promo image show behind the status bar while the app bar is expanded.
     */
    override fun statusBarColor(): Int = android.R.color.transparent

    private fun initLoadingPlaceholder() {
        // The placeholder is built over the coordinator root so it covers the whole screen while
        // loading.
        loadingPlaceholder = LoadingScreen.createBuilder(binding.coordinatorRootLayout)
            .inflatePlaceholder(R.layout.offer_detals_placeholder_loading)
            .build()
    }

    private fun resolveAccentColor(): Int = ContextCompat.getColor(requireContext(), R.color.grayscale70)

    /**
     * Held in a property so the same instance can be passed to both add and remove; a new listener
     * object would not be found by remove.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged)

    /**
     * Fades the header content and switches the status bar color as the app bar collapses.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        val padding = resources.getDimension(R.dimen.content_scrim_protection)
        // Maps the offset to a 0 to 1 collapse fraction; the 0.1 floor avoids dividing by zero
        // when there is no scroll range. Example: offset -150 with range 300 gives 0.5.
        val offsetPercentage = abs(offset) / layout.totalScrollRange.toFloat().coerceAtLeast(0.1f)
        // Blends from white when expanded to the accent colour when collapsed; at 0.5 the tint is
        // halfway between the two.
        val tintColor = argbEvaluator.evaluate(offsetPercentage, Color.WHITE, accentColor) as Int

        binding.toolbar.navigationIcon?.setDrawableTint(tintColor)
        // Header alpha is the inverse of the collapse fraction, so 0.5 collapsed means 0.5
        // opacity.
        val alphaVal = 1f - offsetPercentage
        binding.textOfferInfoSubtitle.alpha = alphaVal
        binding.textOfferInfoSubtitle.setAlpha(alphaVal)
        binding.imgOfferCategoryIcon.setAlpha(alphaVal)

        // The scroll content's top padding shrinks from the full scrim protection dimension to
        // zero as the bar collapses, for example half of it at 0.5.
        binding.nestedScrollContent.setPaddings(0, (padding * alphaVal).roundToInt(), 0, 0)

        // Below 0.29 alpha, that is past about 71 percent collapsed, the status bar turns white;
        // above it the status bar goes back to transparent.
        if (alphaVal < 0.29f) {
            if (statusBarDark) {
                statusBarDark = false
                ViewUtils.applyStatusBarColor(view, activity, Color.WHITE)
            }
        } else {
            if (!statusBarDark) {
                statusBarDark = true
                ViewUtils.applyStatusBarColor(view, activity, Color.TRANSPARENT)
            }
        }
    }

    /**
     * The toolbar's navigation button behaves like the system back action.
     */
    private fun onNavigationClicked(view: View) {
        activity?.onBackPressed()
    }
}
