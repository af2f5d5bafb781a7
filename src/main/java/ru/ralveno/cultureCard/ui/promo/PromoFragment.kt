/*
 * Shows the culture card promo screen. It observes the view model's LiveData and binds the promo's
 * texts, benefit list, header image and buttons from each SetPromo state. As the app bar
 * collapses, it cross-fades two toolbars and switches the status bar style. The action button asks
 * the view model to request an order, and the link button opens the promo URL through Routing.
 */
package ru.ralveno.cultureCard.ui.promo

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.cultureCard.ui.promo.adapter.BenefitAdapter
import ru.ralveno.data.models.config.CultureCardPromo
import ru.ralveno.pushkin.R
import ru.ralveno.pushkin.databinding.FragmentCultureCardPromoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import android.graphics.drawable.GradientDrawable

class PromoFragment : BaseMvvmFragment<FragmentCultureCardPromoBinding>(FragmentCultureCardPromoBinding::inflate) {

    private val viewModelDelegate: PromoViewModel by viewModel()
    private val benefitAdapter = BenefitAdapter()
    private val routingDelegate: Routing by inject()

    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener(this::onOffsetChanged)

    override val viewModel: PromoViewModel get() = viewModelDelegate

    private fun onViewStateChanged(viewState: PromoViewState) {
        handleState(viewState)
    }

    private fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int
    ) {
        // Gives collapse progress from 0 (expanded) to 1 (collapsed). For example, offset -150
        // with a range of 300 gives 0.5. The max with 0.1f keeps a zero scroll range from dividing
        // by zero: offset 0 over 0.1 gives 0.
        val scrollState = abs(offset) / max(appBarLayout.totalScrollRange.toFloat(), 0.1f)

        // The two alphas always add up to 1, so one toolbar fades in as the other fades out.
        binding.secondaryToolbar.alpha = 1 - scrollState
        binding.toolbar.alpha = scrollState

        // Runs on every offset change. Past 70% collapse, for example offset -240 of 300 (0.8),
        // the bar is mostly collapsed and gets the light status bar.
        if (scrollState > 0.7) {
            setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        } else {
            setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
        }
    }

    private fun bindPromo(promo: CultureCardPromo) {
        binding.footerText.text = promo.title
        binding.descriptionText.text = promo.description
        binding.additionalInfoButton.text = promo.linkName
        binding.actionButton.text = promo.buttonName

        binding.itemList.adapter = benefitAdapter
        benefitAdapter.setItems(promo.benefits)
        // The cast throws ClassCastException unless this drawable resource is a GradientDrawable.
        val backgroundDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.culture_card_promo_background
        ) as GradientDrawable

        IconUtils.loadCultureCardImage(
            view = binding.headerImage,
            imageName = promo.backgroundImageName,
            defaultImage = backgroundDrawable
        )

        // Listeners are set again on every bind, so the link click uses the most recently bound
        // promo.
        binding.additionalInfoButton.setDebouncedClickListener { openAdditionalLink(promo) }
        binding.actionButton.setDebouncedClickListener { onApplyClick() }
    }

    private fun openAdditionalLink(promo: CultureCardPromo) {
        routingDelegate.openUrl(promo.linkValue)
    }

    private fun onApplyClick() {
        viewModel.requestOrder()
    }

    private fun handleState(viewState: PromoViewState) {
        // If the fragment has no activity, the state is dropped. On the UI thread, runOnUiThread
        // runs the block at once.
        activity?.runOnUiThread {
            when (viewState) {
                is SetPromo -> bindPromo(viewState.promo)
            }
        }
    }

    private fun observeData() {
        // Using viewLifecycleOwner ties observation to the view's lifetime. A recreated view gets
        // the latest stored state again and rebinds.
        viewModel.getViewData().observe(viewLifecycleOwner) { viewState ->
            onViewStateChanged(viewState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    companion object {
        /**
         * Returns an empty Bundle, because the fragment reads no arguments.
         */
        fun newBundle() = Bundle()

        fun newInstance(bundle: Bundle) = PromoFragment().apply {
            this.arguments = bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)
    }
}
