/*
 * Shows one merchant's subscription details: a collapsing app bar with a banner and title above a
 * pager whose two tabs hold the information and history child fragments. The view model is built
 * from the arguments written by createArguments, and its view state fills the banner and title. As
 * the app bar scrolls, the offset listener blends the back icon's tint and moves the tabs
 * container, so onViewCreated has to bind the views before it registers that listener.
 */
package ru.ralveno.subscriptions.presentation.detail

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.databinding.SsFragmentSubscriptionDetailBinding
import ru.ralveno.subscriptions.presentation.detail.history.HistoryFragment
import ru.ralveno.subscriptions.presentation.detail.information.SubscriptionDetailInformationFragment
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.other.FragmentPagerAdapter
import ru.ralveno.ui.widgets.Toolbar2
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setDrawableTint

class SubscriptionDetailFragment : BaseMvvmFragment<SsFragmentSubscriptionDetailBinding>(
    SsFragmentSubscriptionDetailBinding::inflate
), ColoredStatusBar {

    companion object {
        /**
         * The keys written here must match the ones read when the view model is created below.
         */
        fun createArguments(merchantId: String, merchantAmount: Double): Bundle = Bundle().apply {
            putString("merchantId", merchantId)
            putDouble("merchantAmount", merchantAmount)
        }
    }

    /**
     * Koin creates or reuses the view model with this fragment as its owner and passes the
     * merchant id and amount from the arguments as parameters; requireArguments throws if no
     * arguments were set, and a missing amount reads as 0.0.
     */
    override val viewModel: SubscriptionDetailViewModel by sharedViewModel(owner = { this }) {
        parametersOf(
            requireArguments().getString("merchantId"),
            requireArguments().getDouble("merchantAmount")
        )
    }

    private lateinit var containerDetailTabsView: ConstraintLayout
    private lateinit var pageTypeSelectView: TabLayout
    private lateinit var toolbar: Toolbar2
    private lateinit var appBarView: AppBarLayout
    private lateinit var pagerDetailsView: ViewPager
    private lateinit var toolbarLayoutView: CollapsingToolbarLayout
    private lateinit var offerPromoPosterView: ImageView

    /**
     * This is lazy because requireContext works only after the fragment is attached, so the colour
     * is resolved on the first offset callback.
     */
    private val toolbarColor: Int by lazy { resolveToolbarColor() }
    private val argbEvaluator = ArgbEvaluator()
    /**
     * The value is negative, so while the app bar is fully expanded the tabs container gets a
     * negative top margin and is pulled up.
     */
    private val tabsTranslationMax = -ViewUtil.dpToPx(25f)

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        onAppBarOffsetChanged(appBarLayout, offset)
    }

    override fun statusBarColor(): Int = R.color.b

    private fun resolveToolbarColor(): Int = ContextCompat.getColor(requireContext(), R.color.a)

    // Tints the back icon from white to the toolbar colour and shifts the tabs as the app bar collapses.
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // This is the fraction collapsed, from 0 when expanded to 1 when collapsed: with
        // totalScrollRange 300 and offset -150 it is 0.5, which gives a colour half-way along and
        // half of tabsTranslationMax; the 0.1 floor stops a zero range from turning 0 / 0 into
        // NaN.
        val progress = abs(offset) / appBarLayout.totalScrollRange.toFloat().coerceAtLeast(0.1f)
        val toolbarColorInt = argbEvaluator.evaluate(progress, Color.WHITE, toolbarColor) as Int
        toolbar.navigationIcon?.setDrawableTint(toolbarColorInt)
        val translation = (tabsTranslationMax * (1f - progress)).roundToInt()
        ViewUtil.setMargins(containerDetailTabsView, 0, translation, 0, 0)
        toolbar.navigationIcon?.setDrawableTint(toolbarColorInt)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerDetailTabsView = binding.contentLayout
        pageTypeSelectView = binding.tabLayout
        toolbar = binding.toolbar
        appBarView = binding.appBarLayout
        pagerDetailsView = binding.viewPager
        toolbarLayoutView = binding.collapsingToolbar
        offerPromoPosterView = binding.imageView


        appBarView.addOnOffsetChangedListener(offsetListener)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        setupPager()
        subscribeViewState()
    }

   private fun setupPager() {
       // The tabs follow the pager's adapter, so their titles appear once the adapter is set
       // below.
       with(pageTypeSelectView) {
           setupWithViewPager(pagerDetailsView)
       }

       pagerDetailsView.apply {
           // With two pages, this keeps both child fragments alive while the user switches tabs.
           offscreenPageLimit = 2
           adapter = FragmentPagerAdapter(
               childFragmentManager,
               listOf(
                   SubscriptionDetailInformationFragment.newInstance() to requireContext().getString(R.string.q),
                   HistoryFragment.newInstance() to requireContext().getString(R.string.p)
               )
           )
       }
  }

    private fun subscribeViewState() {
        // The observer is tied to the view lifecycle, so a recreated view receives the latest
        // state again and no update reaches a destroyed view.
        viewModel.viewState.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(viewState: SubscriptionViewState) = with(viewState) {
       this.bannerSource.loadInto(offerPromoPosterView)
       toolbarLayoutView.title = title
    }


}
