/*
 * Shows the lite showcase screen by watching the view model's two LiveData streams: screen states
 * are drawn into the binding, and route states become navigation through Routing or NavController.
 * An InitScreen state fills the texts, the footer, two images and the product list. Product taps
 * go back to the view model through handleItemAction, which may then push a new route state. The
 * login info model read from the arguments goes to secBankAuth both on back press and on the
 * OpenDashboard state.
 */
package ru.ralveno.ui.lite.show_case

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLiteShowCaseBinding
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.data.models.lite.LiteShowCaseItem
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.lite.show_case.adapter.LiteShowCaseViewHolder
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setTextOrHide

class LiteShowCaseFragment : BaseMvvmFragment<FragmentLiteShowCaseBinding>(FragmentLiteShowCaseBinding::inflate) {

    override val viewModel by viewModel<LiteShowCaseViewModel>()
    private val navController by inject<NavController>()
    private val routing by inject<Routing>()

    /**
     * The adapter is created lazily by the delegate, and every row tap is forwarded to
     * onProductClicked.
     */
    private val liteShowCaseAdapter: BaseRecyclerViewAdapter<LiteShowCaseViewHolder.LiteShowCaseAdapterType> by IntellijAdapter(
        LiteShowCaseViewHolder.creator { onProductClicked(it) }
    )

    /**
     * Reads the login model from the arguments under a fixed key. A value of another type throws
     * ClassCastException naming the key, and an absent value fails at the final non-null cast.
     */
    private val dbo2LoginInfoModel: Dbo2LoginInfoModel by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "dbo2LoginInfoModel"
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is Dbo2LoginInfoModel) {
            throw ClassCastException("Property $key has different class type")
        }
        result as Dbo2LoginInfoModel
    }

    private fun showInitScreen(state: InitScreen) = with(binding) {
        captionText.text = state.header
        labelText.setTextOrHide(state.description)
        valueText.setTextOrHide(state.secondaryText)
        showFooter(state.footerDescription)
        showImages(state)
        setProductsList(state.itemsList)
    }

    /**
     * The placeholder drawable is resolved with the fragment's theme, or with no theme when the
     * fragment has no context.
     */
    private fun loadImage(imagePath: String, imageView: ImageView, placeHolderImage: Int) {
        IconUtils.loadStartScreenImage(
            view = imageView,
            imageName = imagePath,
            defaultImage = ResourcesCompat.getDrawable(resources, placeHolderImage, context?.theme)
        )
    }

    // Switches the status bar style once the app bar is mostly collapsed
    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val alpha =
                abs(offset) / max(appBarLayout.totalScrollRange.toFloat(), 0.1f)
            // The ratio runs from 0 when expanded to 1 when fully collapsed. The 0.1 floor keeps a
            // zero scroll range from dividing by zero. For example, offset -210 over a range of
            // 300 gives 0.7, which is not above the threshold, so the bar stays transparent.
            if (alpha > 0.7f) {
                setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
            } else {
                setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
            }
        }

    private fun onProductClicked(item: LiteShowCaseItem) {
        // The action type is pulled from the item and passed alongside it.
        viewModel.handleItemAction(item, item.action.type)
    }

    private fun showFooter(description: LiteFooterDescription?) = with(binding) {
        footerText.setTextOrHide(description?.buttonName)
        // The listener is set even when description is null, and taps then do nothing because of
        // the let.
        footerText.setDebouncedClickListener {
            description?.let { routing.liteFooterInfo(it) }
        }
    }

    private fun showImages(state: InitScreen) {
        loadImage(state.cardImagePath, binding.logoImage, R.drawable.ic_show_case_mask)
        loadImage(state.backgroundImagePath, binding.imageView, R.drawable.lite_background_expiried)
    }

    /**
     * Each route state maps to exactly one navigation call, and the when covers every subclass
     * checked here.
     */
    private fun handleRouteState(state: LiteShowCaseRouteState) {
        when (state) {
            is HandleRoute -> {
                navController.openReference(
                    type = state.type,
                    parameters = state.parameters
                )
            }
            is ShowProductPage -> {
                routing.productPage(
                    catalogueItem = state.catalogueItem,
                    message = state.message
                )
            }
            is ShowPopupStories -> {
                routing.storiesList(stories = state.stories)
            }
            is ShowCreditSettingsInBrowser -> {
                // The browser screen is opened with an empty title and screen id.
                routing.webView(
                    url = state.url,
                    title = "",
                    needCloseAfterRedirect = state.needCloseAfterRedirect,
                    screenId = ""
                )
            }
            is ShowNewGoal -> {
                routing.depositOrder(
                    deposits = state.depositsModel,
                    goals = state.goalParams
                )
            }
            is ShowLoyalties -> {
                routing.openLoyalties(
                    loyalties = state.loyalties,
                    referenceScreen = ScreenName.SHOW_CASE_FOR_YOY
                )
            }
            is OrderCardScenario -> {
                // The scenario gets its parameters wrapped in a single-entry map under the "keyId"
                // key.
                routing.startOrderCardScenario(mapOf("keyId" to state.params))
            }
        }
    }

    /**
     * Error states open a dialog in the child fragment manager; only the inaccessibility variant
     * passes a retry action.
     */
    private fun handleUiState(state: LiteShowCaseUiState) {
        when (state) {
            is InitScreen -> showInitScreen(state)
            is ShowGenericError -> {
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    message = state.message
                )
            }

            is ShowInaccessibility -> {
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onRetryAction = state.onRetryAction,
                    message = state.message
                )
            }

            // OpenDashboard is matched by equality, so it is a single object rather than a type
            // check.
            OpenDashboard -> {
                routing.secBankAuth(dbo2LoginInfoModel, null)
            }
        }
    }

    private fun observeData() {
        // Both observers cast each emitted value, so a value of another type throws
        // ClassCastException.
        viewModel.viewData.observe(viewLifecycleOwner) { handleUiState(it as LiteShowCaseUiState) }
        viewModel.routeData.observe(viewLifecycleOwner) { handleRouteState(it as LiteShowCaseRouteState) }
    }

    private fun setProductsList(list: List<Any>) {
        // Entries that are not adapter items are silently dropped, and the adapter is reattached
        // on every InitScreen.
        liteShowCaseAdapter.submitList(list.filterIsInstance<LiteShowCaseViewHolder.LiteShowCaseAdapterType>())
        binding.recyclerView.adapter = liteShowCaseAdapter
    }

    companion object {

        /**
         * The bundle must hold the login model under the key read by the property delegate, or
         * that property fails on first use.
         */
        fun newInstance(bundle: Bundle): LiteShowCaseFragment {
            return LiteShowCaseFragment()
                .apply {
                    arguments = bundle
                }
        }

        /**
         * Exposes creation as a static method for Java callers.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        // Starts with the transparent bar to match the initially expanded app bar.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation bar interaction mode 2 is gesture navigation
        val isGestureNav =
            with(resources.getIdentifier("config_navBarInteractionMode", "integer", "android")) {
                // getIdentifier returns 0 when the resource is missing, so the mode falls back to
                // 0 and counts as non-gesture.
                if (this > 0) resources.getInteger(this) else 0
            } == 2
        // The bottom padding is 104dp with gesture navigation and 80dp otherwise.
        binding.container.setPadding(
            0, 0, 0, (if (isGestureNav) 104 else 80).dpToPx()
        )
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
        observeData()

        // The callback is tied to the view lifecycle and replaces the default back action with the
        // same call as OpenDashboard.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            routing.secBankAuth(dbo2LoginInfoModel, null)
        }
    }
}
