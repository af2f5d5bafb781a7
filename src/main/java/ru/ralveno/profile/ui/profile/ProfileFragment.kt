/*
 * Shows the profile screen: a header with the client's name and avatar, a horizontal banner
 * carousel, and a six-column grid whose content depends on the selected tab. onViewCreated sets up
 * the layouts, the three tab cards and the buttons, starts observing ProfileViewModel, and then
 * asks it to load client data. Each later ProfileViewState goes through renderState, which updates
 * views, one of the two adapters, or calls Routing. Loading shows two ways: shimmer placeholders
 * (LoadingScreen overlays plus placeholder grid items) and a progress dialog driven by a separate
 * loading stream. Clicks on rows, banners, stars and the update button go back to the view model
 * or to navigation.
 */
package ru.ralveno.profile.ui.profile

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter as ShowcaseParameter
import ru.ralveno.navcontroller.NavController
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.FragmentProfileNewBinding
import ru.ralveno.profile.ui.profile.adapter.ProfileRedesignItemDecorator
import ru.ralveno.profile.ui.profile.adapter.viewholder.BannerCarouselItemDelegate
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileAppVersionViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerDocsViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileErrorBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileHeaderViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerBannerViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerButtonViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerRowOneLineViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileShimmerVersionViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileStarsViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileStarsViewHolder.StarsItem
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileUpdateButtonViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileUpdateButtonViewHolder.UpdateButtonItem
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.profile.ui.profile.adapter.viewholder.UpdateStatus
import ru.ralveno.profile.ui.profile.menu.BannerItemType
import ru.ralveno.profile.ui.profile.menu.BannerStatus
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.SmallStatusDialog
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.ViewUtil.clickWithDebounce
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.loadingscreen.LoadingScreen

class ProfileFragment : BaseMvvmFragment<FragmentProfileNewBinding>(FragmentProfileNewBinding::inflate) {

    override val viewModel: ProfileViewModel by viewModel()

    private val routing: Routing by inject()
    private val navController: NavController by inject()

    /**
     * Grid adapter for tab content. Each creator registers one view type, and the shimmer pairs
     * let placeholder items sit in the same list before real items arrive. The span lookup in
     * onViewCreated depends on the view types of BannerItem, ShimmerBanner and BannerDocsItem
     * registered here.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        ProfileHeaderViewHolder.creator(),
        ProfileRowViewHolder.creator(click = ::handleRowClick),
        ProfileBannerViewHolder.creator(click = ::handleBannerClick),
        ProfileBannerDocsViewHolder.creator(click = ::handleBannerClick),
        ProfileAppVersionViewHolder.creator(),
        ProfileStarsViewHolder.viewTypeAndCreator(onCLick = { viewModel.handleRating(it.toInt()) }),
        ProfileUpdateButtonViewHolder.createTypeAndFactory(onCheckCLick = { viewModel.checkAppUpdate() },
            onInstallCLick = { routing.openBrowser("https://www.bank.example/online-huawei") }),
        ProfileErrorBannerViewHolder.creator(onClick = { viewModel.loadScreenData() }),

        //shimmer
        ProfileShimmerBannerViewHolder.createPair(),
        ProfileShimmerRowViewHolder.createPair(),
        ProfileShimmerRowOneLineViewHolder.createPair(),
        ProfileShimmerVersionViewHolder.createPair(),
        ProfileShimmerButtonViewHolder.createPair()
    )

    /**
     * Lazy, so binding.linearLayout1 is only touched on the first ShowShimmer or HideShimmer,
     * after the view exists.
     */
    private val profileLoadingScreen by lazy {
        LoadingScreen.createBuilder(binding.linearLayout1)
            .inflatePlaceholder(R.layout.placeholder_profile)
            .build()
    }

    private val tabsLoadingScreen by lazy {
        LoadingScreen.createBuilder(binding.linearLayout2)
            .inflatePlaceholder(R.layout.placeholder_profile_tabs)
            .build()
    }


    /**
     * Sets loading to true before navigating, and onPause sets it back to false. The progress
     * dialog therefore stays up until this fragment pauses. Null params give an empty list, and a
     * null name or value becomes an empty string.
     */
    private fun handleRowClick(rowClickModel: RowClickModel) {
        viewModel.setLoading(true)
        val params = (rowClickModel.params as List<ru.ralveno.data.models.config.profile.Parameter>?)?.map { param ->
            ShowcaseParameter(param.name.orEmpty(), param.value.orEmpty())
        }.orEmpty()
        navController.openReference(ReferenceType.fromString(rowClickModel.actionType.orEmpty()), params)
    }

    private fun showStatusDialog(message: Int, isSuccess: Boolean) {
        val messageString = getString(message)
        SmallStatusDialog.newInstance(messageString, isSuccess).show(
            childFragmentManager,
            "SMALL_STATUS_DIALOG_TAG"
        )
    }

    override fun onPause() {
        super.onPause()
        viewModel.setLoading(false)
    }

    /**
     * Replaces the first UpdateButtonItem with a copy that carries the new status, at the same
     * index. For example, a button at index 7 is removed and its copy is inserted at 7, so item
     * order is kept. If the list has no such item, nothing changes. The edits happen on a mutable
     * copy of currentList, so the adapter sees them only through submitList, and notifyItemChanged
     * then rebinds that position.
     */
    private fun updateUpdateButton(status: UpdateStatus) {
        val currentItems = adapter.currentList.toMutableList()
        val updateItem = currentItems.filterIsInstance<UpdateButtonItem>().firstOrNull() ?: return
        val index = currentItems.indexOf(updateItem)
        val updatedItem = updateItem.copy(status = status)

        currentItems.remove(updateItem)
        currentItems.add(index, updatedItem)

        adapter.submitList(currentItems)
        adapter.notifyItemChanged(index)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 4 is handled. A toast appears only when the first result is denied,
        // and an empty result array is ignored.
        if (4 == requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(
                    requireContext(), getString(R.string.profile_permission_denied), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        // Six columns let banners take 3 spans (two per row), document banners 2 spans (three per
        // row), and everything else the full width of 6. A position outside currentList also gets
        // the full width.
        val gridLayoutManager =
            GridLayoutManager(context, 6).apply {
            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = adapter.currentList.getOrNull(position) ?: return 6
                        return when (item.viewType()) {
                            ProfileBannerViewHolder.BannerItem.viewType,
                            ProfileShimmerBannerViewHolder.ShimmerBanner.viewType -> 3
                            ProfileBannerDocsViewHolder.BannerDocsItem.viewType -> 2
                            else -> 6
                        }
                    }
                }
        }

        binding.recyclerViewSecondary.layoutManager = gridLayoutManager
        binding.recyclerViewSecondary.isNestedScrollingEnabled = false
        binding.recyclerViewSecondary.adapter = adapter
        // With no item animator, whole-list replacements from submitTabItems and updateRating
        // appear without animation.
        binding.recyclerViewSecondary.itemAnimator = null
        binding.recyclerViewSecondary.addItemDecoration(ProfileRedesignItemDecorator())

        // The three tab handlers mirror each other. Each gives its own card 6dp elevation and the
        // selected background on its label, clears both other tabs, and then asks the view model
        // for content, which returns as TabGeneral, TabDocuments or TabSettings. A new tab must be
        // reset in every handler.
        binding.cardPrimary.clickWithDebounce {
            binding.cardPrimary.cardElevation = ViewUtil.dpToPxFloat(6)
            binding.textView3.setBackgroundResource(R.drawable.bg_profile_tab_selected)
            binding.cardSecondary.cardElevation = 0f
            binding.textView5.setBackgroundResource(0)
            binding.cardTertiary.cardElevation = 0f
            binding.textView4.setBackgroundResource(0)
            viewModel.showGeneralTab()
        }

        binding.cardSecondary.clickWithDebounce {
            binding.cardSecondary.cardElevation = ViewUtil.dpToPxFloat(6)
            binding.textView5.setBackgroundResource(R.drawable.bg_profile_tab_selected)
            binding.cardPrimary.cardElevation = 0f
            binding.textView3.setBackgroundResource(0)
            binding.cardTertiary.cardElevation = 0f
            binding.textView4.setBackgroundResource(0)
            viewModel.showDocumentsTab()
        }

        binding.cardTertiary.clickWithDebounce {
            binding.cardTertiary.cardElevation = ViewUtil.dpToPxFloat(6)
            binding.textView4.setBackgroundResource(R.drawable.bg_profile_tab_selected)
            binding.cardPrimary.cardElevation = 0f
            binding.textView3.setBackgroundResource(0)
            binding.cardSecondary.cardElevation = 0f
            binding.textView5.setBackgroundResource(0)
            viewModel.showSettingsTab()
        }

        binding.iconPrimary.clickWithDebounce {
            activity?.onBackPressed()
        }

        binding.iconSecondary.clickWithDebounce {
            // The Boolean from confirmExit is not used here.
            confirmExit()
        }

        binding.buttonSmall.clickWithDebounce {
            routing.openPersonalData()
        }

        // The 8dp value is the second of four spacing values; the others are zero.
        val itemDecorator = SpaceBetweenItemDecorator(
            0,
            ViewUtil.dpToPx(8),
            0,
            0
        )
        binding.recyclerViewPrimary.addItemDecoration(itemDecorator)
        binding.recyclerViewPrimary.adapter = carouselAdapter

        // The avatar menu is attached only if avatarSecondary is visible at the time the view is
        // created. Later visibility changes neither add nor remove the handler.
        if (binding.avatarSecondary.isVisible) {
            binding.frameLayout.clickWithDebounce {
                val builder: AlertDialog.Builder = AlertDialog.Builder(context)

                val items = arrayOf(getString(R.string.profile_avatar_change), getString(R.string.profile_avatar_delete))

                // which is the index into items: 0 requests a new file, and 1 deletes the avatar.
                builder.setItems(items) { _, which ->
                    when (which) {
                        0 -> viewModel.requestFile()
                        1 -> viewModel.deleteAvatar()
                    }
                }

                builder.show()
            }
        }

        // Observation starts before the load is requested, and results come back through
        // renderState.
        observeData()
        viewModel.loadClientData()
    }

    /**
     * Declared after onViewCreated in the source, but property initializers run during
     * construction, so it is ready before any view callback. Tapping a banner opens it and the
     * hide control closes it, both through the view model.
     */
    private val carouselAdapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        BannerCarouselItemDelegate.creator(
            onClick = { viewModel.openBanner(it) },
            onHideClick = { viewModel.closeBanner(it) })
    )

    /**
     * Returns false without any dialog when the feature check passes. Otherwise it logs that the
     * dialog was shown, asks yes or no, and returns true right away without waiting for an answer.
     * Positive logs the OK tap and then logs out through routing. Negative only logs the cancel
     * tap.
     */
    private fun confirmExit(): Boolean {
        if (viewModel.isFeatureAvailable()) return false
        viewModel.logDialogShown()
        dialogManager.askYesNoResources(
            R.string.profile_logout_title,
            R.string.profile_logout_message,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    viewModel.logOkTap()
                    super.onPositive(dialog)
                    routing.logout()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    viewModel.logCancelTap()
                    super.onNegative(dialog)
                }
            }
        )
        return true
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so state updates follow the view's lifecycle rather than the
        // fragment's.
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        // True shows the progress dialog; false calls dismissDialog on the same manager.
        viewModel.getLoadingState().observe {
            if (it) {
                dialogManager.showProgressDialog()
            }
            else {
                dialogManager.dismissDialog()
            }
        }

    }

    private fun renderState(viewState: ProfileViewState) {
        when (viewState) {
            is ProfileViewState.ClientData -> {
                binding.textView1.text = viewState.clientDataModel.firstAndLastUserName
            }
            is ProfileViewState.BannerCarousel -> {
                // An empty carousel hides linearLayout3 and shows linearLayout4, and a non-empty
                // one does the reverse. An empty list is never submitted, so the carousel keeps
                // its previous items while hidden.
                if (viewState.items.isEmpty()) {
                    ViewUtil.gone(binding.linearLayout3)
                    ViewUtil.visible(binding.linearLayout4)
                } else {
                    ViewUtil.visible(binding.linearLayout3)
                    ViewUtil.gone(binding.linearLayout4)
                    carouselAdapter.submitList(viewState.items)
                }
            }
            is ProfileViewState.TabGeneral -> submitTabItems(viewState.items)
            is ProfileViewState.TabDocuments -> submitTabItems(viewState.items)
            is ProfileViewState.TabSettings -> submitTabItems(viewState.items)
            is ProfileViewState.UpdateRecycler -> adapter.notifyDataSetChanged()
            is ProfileViewState.OpenWebView -> routing.openPage(viewState.url)
            is ProfileViewState.ShowAvatar -> {
                binding.avatarPrimary.setImageBitmap(viewState.bitmap)
            }
            ProfileViewState.HideAvatar -> {
                binding.avatarPrimary.setImageResource(R.drawable.ic_avatar_placeholder)
            }
            ProfileViewState.ShowErrorAll -> routing.genericError()
            is ProfileViewState.ShowMessage -> showStatusDialog(viewState.message, viewState.isSuccess)
            is ProfileViewState.OpenFeedbackForm -> routing.openFeedback()
            ProfileViewState.OpenRuStore -> routing.openRuStore()
            is ProfileViewState.ShowRating -> updateRating(viewState.showRating, viewState.preselectedRatingValue)
            is ProfileViewState.UpdateButtonStatus -> updateUpdateButton(viewState.status)
            // Shows both overlays and fills the grid with placeholders. HideShimmer only hides the
            // overlays, so the placeholder items stay until a tab state submits real items.
            ProfileViewState.ShowShimmer -> {
                profileLoadingScreen.show()
                tabsLoadingScreen.show()
                adapter.submitList(createShimmerItems())
            }
            ProfileViewState.HideShimmer -> {
                profileLoadingScreen.hide()
                tabsLoadingScreen.hide()
            }
        }
    }

    /**
     * Builds ten items by reusing the same instances: two banners, two rows, a header, two
     * one-line rows, a row, a version item and a button. With the span lookup, the two banners
     * share one row at 3+3 spans and every other item takes the full width.
     */
    private fun createShimmerItems(): List<AdapterType> {
        val shimmerBanner = ProfileShimmerBannerViewHolder.ShimmerBanner()
        val shimmerRow = ProfileShimmerRowViewHolder.ShimmerRow()
        val shimmerHeader = ProfileHeaderViewHolder.HeaderItem(
            titleRes = R.string.profile_shimmer_header
        )
        val shimmerRowOneLine = ProfileShimmerRowOneLineViewHolder.ShimmerRowOneLine()
        val shimmerVersion = ProfileShimmerVersionViewHolder.ShimmerVersion()
        val shimmerButton = ProfileShimmerButtonViewHolder.ShimmerButton()
        val items = mutableListOf<AdapterType>()
        items.add(shimmerBanner)
        items.add(shimmerBanner)
        items.add(shimmerRow)
        items.add(shimmerRow)
        items.add(shimmerHeader)
        items.add(shimmerRowOneLine)
        items.add(shimmerRowOneLine)
        items.add(shimmerRow)
        items.add(shimmerVersion)
        items.add(shimmerButton)
        return items
    }

    /**
     * Clears the list and then submits the new items. notifyDataSetChanged then rebinds every
     * item, whatever the submit itself detected, even if a tab's items equal the previous ones.
     */
    private fun submitTabItems(items: List<AdapterType>) {
        adapter.submitList(emptyList())
        adapter.submitList(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes any existing StarsItem first, so the list holds at most one. When shown, the new
     * item goes at lastIndex - 1 of the list after removal, which puts it before the last two
     * items. For example, ten items (lastIndex 9) insert at 8. An empty list (lastIndex -1) and a
     * one-item list (lastIndex 0) both clamp to 0. When hidden, the item is only removed.
     */
    private fun updateRating(isShowRating: Boolean, preselectedRatingValue: Int) {
        val adapterItems = adapter.currentList.toMutableList()
        adapterItems.filterIsInstance<StarsItem>().firstOrNull()?.let {
            adapterItems.remove(it)
        }
        if (isShowRating) {
            val starsItem = StarsItem(preselectedRatingValue.toFloat())
            adapterItems.add(max(adapterItems.lastIndex - 1, 0), starsItem)
        }
        adapter.submitList(adapterItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * ESIA and CREDIT banners react only when their status is Pending, and each opens a path
     * through the view model; any other status does nothing. PASSPORT, INN and SNILS open details
     * for every status.
     */
    private fun handleBannerClick(bannerItemType: BannerItemType, status: BannerStatus) {
        when (bannerItemType) {
            BannerItemType.ESIA -> {
                if (status is BannerStatus.Pending) {
                    viewModel.openLink("/webview/digital-profile/not-approved")
                }
            }

            BannerItemType.CREDIT -> {
                if (status is BannerStatus.Pending) {
                    viewModel.openLink("/webview/digital-profile/")
                }
            }

            BannerItemType.PASSPORT,
            BannerItemType.INN,
            BannerItemType.SNILS -> {
                viewModel.openBannerDetails(bannerItemType, status)
            }
        }
    }

	companion object {
		/**
		 * Creates a new instance of ProfileFragment
		 *
		 * @return [ProfileFragment] instance
		 */
		@JvmStatic
		fun createFragment(arguments: Bundle) = newInstance(arguments)

		/**
		 * Creates bundle of arguments with parameters
		 *
		 * @return [Bundle] instance
		 */
		fun createArguments() = Bundle()

		/**
		 * Generate new instance of ProfileFragment with arguments bundle
		 *
		 * @param arguments provided arguments
		 * @return [ProfileFragment] instance
		 */
        fun newInstance(arguments: Bundle): ProfileFragment {
            // createArguments returns an empty Bundle, and nothing in this class reads arguments
            // back.
            val fragment = ProfileFragment()
            fragment.arguments = arguments
            return fragment
        }
	}
}
