/*
 * Builds the pages of a tutorial shown over the macro template screen, choosing which pages appear
 * from two flags kept in the fragment arguments. Each page is a TutorialViewState naming a view to
 * highlight, an image, texts and a ManageMode, plus a listener that the base dialog calls with the
 * page's views and a visibility flag. The listeners set the overlay corner radius, scroll the
 * screen, or open and close a swipe row. swipeSuppressed is shared between onMacroTemplateToggled
 * and resumeSwipe, so that a delayed open does nothing once the page is hidden.
 */
package ru.ralveno.ui.tutorial

import android.view.View
import com.daimajia.swipe.SwipeLayout
import org.koin.android.ext.android.inject
import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.dialogs.BundleBoolean

class MacroTemplateTutorialDialog() : BaseTutorialDialog(R.layout.dialog_view_pager) {

    /**
     * Kept in the arguments, so a dialog the system makes anew (a turned screen) shows the same
     * pages; it has no scrollScreen, so its recommendations page doesn't scroll the screen.
     */
    private var hasProviders by BundleBoolean()
    private var hasRecommendations by BundleBoolean()
    /**
     * Receives View.FOCUS_DOWN when the recommendations page is shown and View.FOCUS_UP when it is
     * hidden; when null, only the corner radius changes.
     */
    private var scrollScreen: ((Int) -> Unit)? = null

    constructor(hasProviders: Boolean, hasRecommendations: Boolean, scrollScreen: ((Int) -> Unit)?) : this() {
        this.hasProviders = hasProviders
        this.hasRecommendations = hasRecommendations
        this.scrollScreen = scrollScreen
    }

    private val settingsRepository: SettingsRepository by inject()
    /**
     * True while the macro template page is hidden; resumeSwipe checks it, so an open posted
     * earlier does nothing after the page is left.
     */
    private var swipeSuppressed = false

    //region View states
    private val templateItemState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built lazily because getString needs the fragment to be attached to a context; each
        // state is then built once and reused on every read of pageStates.
        TutorialViewState(
            ViewId.Tag("macroTemplateItemTag", 1),
            R.drawable.tutorial_template_item,
            getString(R.string.tutorial_macro_template_swipe_title),
            getString(R.string.tutorial_macro_template_swipe_desc),
            ManageMode.DOTS,
            stateChangeListener = ::onTemplateItemToggled
        )
    }

    private fun onTemplateItemToggled(viewList: List<View?>?, visibility: Boolean) {
        // Only the shown case sets a radius; hiding leaves the value for the next page's listener
        // to set.
        if (visibility) setOverlayCornerRadius(0f)
    }

    private val addProviderState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TutorialViewState(
            ViewId.Tag("addNewProviderTag"),
            R.drawable.tutorial_add_providers,
            getString(R.string.tutorial_macro_template_providers_title),
            getString(R.string.tutorial_macro_template_providers_desc),
            ManageMode.DOTS,
            stateChangeListener = ::onAddProviderToggled
        )
    }

    private fun onAddProviderToggled(viewList: List<View?>?, visibility: Boolean) {
        if (visibility) setOverlayCornerRadius(0f)
    }

    private val cardState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Targets the same view and uses the same texts as buttonState, but moves on by dots
        // because the recommendations page follows it.
        TutorialViewState(
            ViewId.Id(R.id.button_add_template),
            R.drawable.tutorial_template_item,
            getString(R.string.tutorial_button_templates_title),
            getString(R.string.tutorial_button_templates_desc),
            ManageMode.DOTS,
            stateChangeListener = ::onCardToggled
        )
    }

    private fun onCardToggled(viewList: List<View?>?, visibility: Boolean) {
        if (visibility) setOverlayCornerRadius(12f)
    }

    private val buttonState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Used only as the single page when neither flag is set; its button calls goToNextPage.
        TutorialViewState(
            ViewId.Id(R.id.button_add_template),
            R.drawable.tutorial_template_item,
            getString(R.string.tutorial_button_templates_title),
            getString(R.string.tutorial_button_templates_desc),
            ManageMode.BUTTON,
            buttonName = getString(R.string.tutorial_button_templates_button),
            buttonAction = { goToNextPage() },
            stateChangeListener = ::onButtonToggled
        )
    }

    private fun onButtonToggled(viewList: List<View?>?, visibility: Boolean) {
        if (visibility) setOverlayCornerRadius(12f)
    }

    private val recommendationState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TutorialViewState(
            ViewId.Id(R.id.card_recommended_services),
            R.drawable.tutorial_macro_template_services,
            getString(R.string.tutorial_services_title),
            getString(R.string.tutorial_services_desc),
            ManageMode.DOTS,
            stateChangeListener = ::onRecommendationToggled
        )
    }

    private fun onRecommendationToggled(viewList: List<View?>?, visibility: Boolean) {
        // Scrolls down when the page is shown and back up when it is hidden, so the screen returns
        // to where it was.
        when (visibility) {
            true -> {
                setOverlayCornerRadius(0f)
                scrollScreen?.invoke(View.FOCUS_DOWN)
            }
            false -> scrollScreen?.invoke(View.FOCUS_UP)
        }
    }

    private val macroTemplateState: TutorialViewState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TutorialViewState(
            ViewId.Tag("macroTemplateItemTag", 1),
            R.drawable.tutorial_macro_template_item,
            getString(R.string.tutorial_macro_template_title),
            getString(R.string.tutorial_macro_template_desc),
            ManageMode.DOTS,
            stateChangeListener = ::onMacroTemplateToggled
        )
    }

    private fun onMacroTemplateToggled(viewList: List<View?>?, visibility: Boolean) {
        // Only the first view is used, and only if it is a SwipeLayout; otherwise the page toggles
        // with no swipe animation.
        val batchList: SwipeLayout? = viewList?.firstOrNull() as? SwipeLayout
        if (batchList != null) {
            when (visibility) {
                true -> {
                    // Cleared before posting, so resumeSwipe opens the row unless the page is
                    // hidden during the 700 ms delay.
                    swipeSuppressed = false
                    // Show the swipe after a short delay unless the page was left meanwhile
                    batchList.postDelayed({ resumeSwipe(batchList) }, 700)
                }
                false -> {
                    // Set before closing, so a resumeSwipe still queued from an earlier post
                    // returns early instead of reopening the row.
                    swipeSuppressed = true
                    batchList.close()
                }
            }
        }
    }

    private fun resumeSwipe(batchList: SwipeLayout) {
        // isResumed stops the open from running after the dialog has paused.
        if (!isResumed || swipeSuppressed) return
        // Sets the right edge before open(true), so the row slides open from that side with
        // animation.
        batchList.setDragEdge(SwipeLayout.DragEdge.Right)
        batchList.open(true)
    }
    //endregion

    //region Lifecycle
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tutorial counts as seen as soon as it first reaches the
        // foreground.
        settingsRepository.setTutorialNeeded(TutorialId.MACRO_TEMPLATE_SERVICES, false)
    }

    override val pageStates: List<TutorialViewState>
        get() = ArrayList<TutorialViewState>().apply {
            // hasProviders is tested first, so hasRecommendations only adds one page in that
            // branch. With both flags true there are four pages, ending with the macro template
            // page; with hasProviders=true and hasRecommendations=false there are three. With only
            // recommendations there are two, card then recommendation, and with neither flag there
            // is just buttonState.
            when {
                hasProviders -> {
                    add(templateItemState)
                    add(addProviderState)
                    if (hasRecommendations) add(recommendationState)
                    add(macroTemplateState)
                }
                hasRecommendations -> {
                    add(cardState)
                    add(recommendationState)
                }
                else -> add(buttonState)
            }
        }
    //endregion

    companion object
}
