/*
 * Shows a two-column grid menu driven by MoreScreenViewModel, topped by a row of icons wired to
 * routing calls. onViewCreated builds the grid, attaches the adapter, binds the icon clicks,
 * subscribes to the view model's LiveData and then requests the menu. Three of those streams feed
 * handleState, which either submits list items or triggers one-off navigation. Loyalty data is
 * requested again on every onResume and decides the prize-draw image and its frame.
 */
package ru.ralveno.more.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.more.R
import ru.ralveno.more.databinding.FragmentMoreScreenBinding
import ru.ralveno.more.ui.adapter.MoreScreenItemDecorator
import ru.ralveno.more.ui.delegate.BannerCarouselItemAdapterType
import ru.ralveno.more.ui.delegate.BannersCarouselDelegate
import ru.ralveno.more.ui.delegate.ItemMoreActionPlaceholderDelegate
import ru.ralveno.more.ui.delegate.ItemMoreWidgetPlaceholderAdapterType
import ru.ralveno.more.ui.delegate.ItemMoreWidgetPlaceholderDelegate
import ru.ralveno.more.ui.delegate.MoreActionViewHolderDelegate
import ru.ralveno.more.ui.delegate.MoreLoadingErrorViewHolderDelegate
import ru.ralveno.more.ui.delegate.MoreTitleViewHolderDelegate
import ru.ralveno.more.ui.delegate.MoreWidgetAdapterType
import ru.ralveno.more.ui.delegate.MoreWidgetViewHolderDelegate
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.routing.StoriesBannerRouting
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.loadPrizeDrawImage
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class MoreScreenFragment : BaseMvvmFragment<FragmentMoreScreenBinding>(FragmentMoreScreenBinding::inflate),
    ColoredStatusBar {

    override val viewModel: MoreScreenViewModel by viewModel()
    private val routing: Routing by inject()
    private val navController: NavController by inject()
    private val storiesBannerRouting: StoriesBannerRouting by inject()
    /**
     * Each delegate handles one item kind. Action and widget clicks pass a missing data value to
     * openReference as an empty string. The error item's retry reloads the whole menu, and banner
     * hiding is delegated to the view model.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        MoreTitleViewHolderDelegate.creator(),
        MoreActionViewHolderDelegate.getCreator { referenceType, data ->
            navController.openReference(referenceType, data.orEmpty())
        },
        MoreWidgetViewHolderDelegate.creator { referenceType, data ->
            navController.openReference(referenceType, data.orEmpty())
        },
        MoreLoadingErrorViewHolderDelegate.getCreator {
            viewModel.loadMenu()
        },
        BannersCarouselDelegate.createDelegatePair(
            onClick = ::openBanner,
            onHideClick = { viewModel.dismissBanner(it) }
        ),
        ItemMoreActionPlaceholderDelegate.createDelegatePair(),
        ItemMoreWidgetPlaceholderDelegate.creator
    )

    override fun onResume() {
        super.onResume()
        viewModel.loadLoyalty()
    }

    override fun statusBarColor(): Int = R.color.status_bar_more

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span count of 2 is the unit that getSpanSize below divides.
        val layoutManager = GridLayoutManager(binding.moreRecycler.context, 2)
        // Widgets take one column, every other item spans the whole row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Returning 1 lets two widgets, or widget placeholders, sit side by side in one row.
            // Returning 2 gives titles, actions, banners and error items a full row each.
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                MoreWidgetAdapterType.viewType,
                ItemMoreWidgetPlaceholderAdapterType.viewTypeId -> 1
                else -> 2
            }
        })
        binding.moreRecycler.layoutManager = layoutManager
        binding.moreRecycler.addItemDecoration(MoreScreenItemDecorator())
        binding.moreRecycler.adapter = adapter

        binding.firstImage.setDebouncedClickListener {
            // The click does nothing until loyalty holds a value with a non-null url.
            viewModel.loyalty.value?.url?.let { url ->
                routing.webView(
                    url,
                    R.string.prize_draw_title,
                    false,
                    MoreScreenFragment::class.java.simpleName,
                    false,
                )
            }
        }

        // Read once per view creation, so a later change in the view model is not reflected until
        // the view is rebuilt.
        binding.firstFrame.visibility = if (viewModel.isCrossSearchEnabled()) View.VISIBLE else View.GONE

        binding.secondImage.setDebouncedClickListener {
            routing.openSearch()
        }

        binding.thirdImage.setDebouncedClickListener {
            viewModel.updateLockState()
        }

        binding.fourthImage.setDebouncedClickListener {
            routing.chat()
        }

        // The refresh spinner is cleared only in the ShowData branch of handleState.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadMenu()
        }

        observeData()
        // Runs on every view creation, including when the view is rebuilt from the back stack.
        viewModel.loadMenu()
    }

    private fun observeData() {
        // viewData, action and banner all funnel into handleState. Binding to viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.viewData.observe(viewLifecycleOwner, ::handleState)
        viewModel.action.observe(viewLifecycleOwner, ::handleState)
        viewModel.banner.observe(viewLifecycleOwner, ::handleState)
        viewModel.pushEnabled.observe(viewLifecycleOwner) {
            // Only visibility follows pushEnabled; no click listener is bound to this image.
            binding.fifthImage.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.loyalty.observe(viewLifecycleOwner, ::showPrizeDraw)
    }

    /**
     * ShowData replaces the adapter's list through submitList, while the other two states only
     * call routing and leave the list unchanged.
     */
    private fun handleState(state: MoreScreenViewState) {
        when (state) {
            is ShowData -> {
                binding.refreshLayout.isRefreshing = false
                adapter.submitList(state.items)
            }

            is ShowLockForLiteClient -> {
                routing.showLockForLiteClient(state.isEbsOpenAccountEnabled)
            }

            is OpenQr -> {
                routing.openQr(state.qrData)
            }
        }
    }

    /**
     * A null value hides secondFrame outright. Otherwise the icon is loaded into firstImage, and
     * secondFrame is shown or hidden by whether that load reports success.
     */
    private fun showPrizeDraw(prizeDrawData: PrizeDrawData?) {
        if (prizeDrawData != null) {
            IconUtils.loadPrizeDrawImage(
                binding.firstImage,
                prizeDrawData.iconChance,
                onResult = { success ->
                    binding.secondFrame.visibility = if (success) View.VISIBLE else View.GONE
                },
            )
        } else {
            binding.secondFrame.gone()
        }
    }

    private fun openBanner(data: BannerCarouselItemAdapterType) {
        // The third element of the Triple is always passed as null.
        storiesBannerRouting.showBanner(Triple(data.notification, data.selectedNotificationFormat, null))
    }

    companion object {

        fun create(): MoreScreenFragment = MoreScreenFragment()

        /**
         * createFragment and withArguments attach the given Bundle as arguments, which may be
         * null, whereas create() sets no arguments at all.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): MoreScreenFragment = withArguments(args)

        fun withArguments(args: Bundle?): MoreScreenFragment =
            MoreScreenFragment().also {
                it.arguments = args
            }
    }
}
