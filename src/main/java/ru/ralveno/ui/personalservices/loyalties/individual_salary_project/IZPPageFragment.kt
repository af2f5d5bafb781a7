/*
 * Shows a screen built from an IZPScreenModel passed in the fragment arguments. Callers build the
 * arguments with createArguments and the fragment with createFragment. The model is read from the
 * arguments and handed to IZPViewModel. The view model's LiveData state is then pushed through
 * handleState into renderScreen, which fills the text views, the buttons, three RecyclerView
 * adapters and two images. Separately, an AppBarLayout offset listener cross-fades two toolbars
 * and switches the status bar style as the header collapses.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.products.FrameDescriptionAction
import ru.ralveno.data.models.products.IZPAction
import ru.ralveno.data.models.products.IZPScreenModel
import ru.ralveno.navcontroller.NavController
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.FragmentIzpPageBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPBenefitsViewHolder.IZPBenefitAdapterType
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPFooterBenefitsViewHolder.IZPFooterBenefitsAdapterType
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPFooterBenefitsViewHolder
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPMiddleStepsViewHolder.IZPMiddleStepsAdapterType
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.adapter.IZPMiddleStepsViewHolder
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextOrHide

class IZPPageFragment :
    BaseMvvmFragment<FragmentIzpPageBinding>(FragmentIzpPageBinding::inflate) {

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): IZPPageFragment {
            return IZPPageFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Stores the model under "izpModel", the same key the izpScreenModel delegate reads, so
         * the two literals must change together.
         */
        fun createArguments(izpScreenModel: IZPScreenModel): Bundle {
            return Bundle().apply {
                putParcelable("izpModel", izpScreenModel)
            }
        }
    }

    /**
     * Reads the model back from the arguments. A value of another type throws ClassCastException
     * here, and a missing argument makes the cast on the last line fail, because the target type
     * is non-null.
     */
    private val izpScreenModel: IZPScreenModel by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "izpModel"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is IZPScreenModel) {
            throw ClassCastException("Property $key has different class type")
        }
        value as IZPScreenModel
    }
    private val routing : Routing by inject()
    private val navController: NavController by inject()
    private val izpBenefitAdapter by IntellijAdapter(IZPBenefitsViewHolder.typeAndCreator())
    private val izpMiddleStepAdapter by IntellijAdapter(IZPMiddleStepsViewHolder.typeAndCreator())
    private val izpFooterBenefitsAdapter by IntellijAdapter(IZPFooterBenefitsViewHolder.typeAndCreator())

    /**
     * The model is passed as a Koin parameter, so arguments must be set, as createFragment does,
     * before viewModel is first touched.
     */
    override val viewModel by viewModel<IZPViewModel> { parametersOf(izpScreenModel) }

    /**
     * Maps collapse progress to toolbar alpha. For example, with totalScrollRange 300 and offset
     * -150, percent is 0.5, so both toolbars sit at alpha 0.5. The coerceAtLeast(0.1f) keeps a
     * zero scroll range from dividing by zero.
     */
    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { layout, offset ->
            val maxScrollSize = layout.totalScrollRange.toFloat().coerceAtLeast(0.1f)
            val percent = abs(offset) / maxScrollSize

            binding.secondToolbar.alpha = 1 - percent
            binding.toolbar.alpha = percent

            // Past 70% collapse, for example offset -240 of 300 giving 0.8, the light status bar
            // is used; otherwise it stays transparent over the header image.
            if (percent > 0.7) {
                setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
            } else {
                setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the platform's navigation mode resource by name. If it is not found, the
        // identifier is 0, the mode falls back to 0 and the device is treated as not using gesture
        // navigation.
        val identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
        // Mode 2 is gesture navigation
        val isGestureNavigation = (if (identifier > 0) resources.getInteger(identifier) else 0) == 2
        // The same dp value becomes both the content's bottom padding and the next button's bottom
        // margin, so content can scroll clear of the button.
        val navBarHeight = if (isGestureNavigation) 104 else 80
        binding.contentLayout.setPadding(0, 0, 0, navBarHeight.dpToPx())
        binding.nextButton.setMargins(16.dpToPx(), 0, 16.dpToPx(), navBarHeight.dpToPx())

        // Both toolbars get a back handler because either one may be the visible one depending on
        // the collapse offset.
        binding.secondToolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        observeData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar to match the fully expanded header, which is the listener's result
        // at offset 0, before the first offset callback arrives.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT)
    }

    private fun observeData(){
        // Observing with viewLifecycleOwner ties updates to the view, so no render reaches binding
        // after the view is destroyed.
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: IZPUIState){

        // InitScreen is the only state handled, so any other IZPUIState subtype is ignored.
        when(state){
            is InitScreen -> renderScreen(state)
        }
    }

    private fun renderScreen(state: InitScreen){
        binding.statusView.text = state.izpTitle
        binding.izpDescription.setTextOrHide(state.izpDescription)
        binding.izpMiddleTitle.setTextOrHide(state.izpMiddleTitle)
        bindButton(
            buttonText = state.additionalButtonText,
            buttonVisibility = state.additionalButtonVisibility,
            buttonUrl = state.additionalActionUrl
        )
        bindNextButton(
            buttonText = state.nextButtonText,
            buttonVisibility = state.nextButtonVisibility,
            action = state.nextButtonAction
        )
        bindFooterBlock(
            footerInfoBlockVisibility = state.footerInfoBlockVisibility,
            footerTitle = state.footerTitle,
            footerBenefitsList = state.listFooterBenefits,
            footerAction = state.footerAction,
            cardTitleText = state.cardTitle
        )
        bindBenefits(state.listIZPBenefits)
        bindMiddleSteps(state.listMiddleSteps)
        loadBackgroundImage(state.izpBackgroundImage)
        bindCardImage(state.footerInfoImage)
    }

    /**
     * Text is set even when the view is hidden, and a click with a null URL does nothing.
     */
    private fun bindButton(
        buttonText: String?,
        buttonVisibility: Boolean,
        buttonUrl: String?
    ) = with(binding.titleView) {
        isVisible = buttonVisibility
        text = buttonText
        setDebouncedClickListener {
            buttonUrl?.let { url ->
                routing.openUrl(url)
            }
        }
    }

    private fun loadBackgroundImage(izpBackgroundImage: String?) {
        IconUtils.loadIbCatalogueImage(
            view = binding.background,
            imageName = izpBackgroundImage,
            defaultImageResId = R.drawable.izp_background_placeholder
        )
    }

    /**
     * A null list leaves the adapter's previous content in place. Unlike the other lists, this
     * RecyclerView's visibility is never changed here.
     */
    private fun bindBenefits (listIZPBenefits: List<IZPBenefitAdapterType>?){
        listIZPBenefits?.let {
            izpBenefitAdapter.submitList(it)
        }
        binding.historyRecyclerView.adapter = izpBenefitAdapter

    }

    /**
     * The view is hidden for a null image name, but the loader still runs with the card
     * placeholder.
     */
    private fun bindCardImage (footerInfoImage: String?){

        binding.cardImage.isVisible = footerInfoImage != null

        IconUtils.loadCatalogueImage(
            binding.cardImage,
            footerInfoImage,
            R.drawable.izp_card_placeholder
        )

    }

    private fun bindFooterBenefits(footerBenefitsList: List<IZPFooterBenefitsAdapterType>?){
        footerBenefitsList?.let {
            izpFooterBenefitsAdapter.submitList(it)
        }
        with(binding.servicesRecyclerView){
            isVisible = footerBenefitsList.isNullOrEmpty().not()
            adapter = izpFooterBenefitsAdapter
        }

    }

    /**
     * The call site passes named arguments, so the parameter order here does not matter. When
     * footerInfoBlockVisibility is false, nothing is touched, and the footer views keep their
     * layout or previous state.
     */
    private fun bindFooterBlock(
        footerInfoBlockVisibility: Boolean,
        footerTitle: String?,
        cardTitleText: String?,
        footerBenefitsList: List<IZPFooterBenefitsAdapterType>?,
        footerAction: FrameDescriptionAction?
    ){
        if(footerInfoBlockVisibility){
            binding.cardView.apply {
                isVisible = true
                // The card stays clickable even with a null footerAction; such a click just does
                // nothing.
                setDebouncedClickListener {
                    footerAction?.let { action ->
                        navController.openReference(action.type, action.parameters)
                    }
                }
            }
            binding.nameView.apply {
                isVisible = true
                // setTextOrHide runs after isVisible = true, so whatever visibility it sets for
                // footerTitle wins.
                setTextOrHide(footerTitle)
            }
            binding.cardTitle.setTextOrHide(cardTitleText)
            bindFooterBenefits(footerBenefitsList = footerBenefitsList)

        }
    }

    /**
     * The middle steps are shown in benefitsRecyclerView, which is hidden when the list is null or
     * empty.
     */
    private fun bindMiddleSteps (listMiddleSteps: List<IZPMiddleStepsAdapterType>?){
        listMiddleSteps?.let {
            izpMiddleStepAdapter.submitList(it)
        }
        with(binding.benefitsRecyclerView){
            isVisible = listMiddleSteps.isNullOrEmpty().not()
            adapter = izpMiddleStepAdapter
        }


    }

    /**
     * Visibility comes from the state flag rather than from the action, so a visible button with a
     * null action does nothing when clicked.
     */
    private fun bindNextButton(
        buttonText: String?,
        buttonVisibility: Boolean,
        action: IZPAction?
    ){
        with(binding.nextButton){
            isVisible = buttonVisibility
            text = buttonText
            setDebouncedClickListener {
                action?.let {
                    navController.openReference(it.type, it.parameters)
                }
            }
        }
    }
}
