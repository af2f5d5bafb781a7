/*
 * Shows a confirmation screen whose title, button label, header and description arrive as Bundle
 * arguments built by createArguments. onCreate copies the texts into fields, and onViewCreated
 * puts them into the views and sets the activity title. The finish button logs the tap and closes
 * the flow through Routing. If a card container passed under "card_container" qualifies, a reissue
 * row is shown. Tapping it asks SuccessReusableViewModel to load the card, and the observed state
 * routes either to the reissue screen or to a generic error.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentSuccessReusableBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SuccessReusableFragment :
    BaseAuthorizedFragment<FragmentSuccessReusableBinding>(FragmentSuccessReusableBinding::inflate) {

    companion object {
        private const val EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE"
        private const val EXTRA_BUTTON_LABEL = "EXTRA_BUTTON_LABEL"
        private const val EXTRA_HEADER_TEXT = "EXTRA_HEADER_TEXT"
        private const val EXTRA_DESCRIPTION_TEXT = "EXTRA_DESCRIPTION_TEXT"

        /**
         * Builds the Bundle this fragment reads back; the container goes under "card_container",
         * the same key the cardContainer delegate looks up.
         */
        fun createArguments(
            screenTitle: String,
            buttonLabel: String,
            headerText: String,
            descriptionText: String,
            cardContainer: BaseContractContainer<*>? = null
        ): Bundle = Bundle().apply {
            putString(EXTRA_SCREEN_TITLE, screenTitle)
            putString(EXTRA_BUTTON_LABEL, buttonLabel)
            putString(EXTRA_HEADER_TEXT, headerText)
            putString(EXTRA_DESCRIPTION_TEXT, descriptionText)
            // A null container writes nothing, so the delegate later yields null and the reissue
            // row stays hidden.
            cardContainer?.let { putParcelable("card_container", it) }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = instantiate(bundle)

        fun instantiate(extras: Bundle?): Fragment = SuccessReusableFragment().apply {
            // Null extras become an empty Bundle, so requireArguments in onCreate does not throw,
            // and every text falls back to its default.
            arguments = extras ?: Bundle()
        }
    }

    private val viewModel: SuccessReusableViewModel by viewModel()
    private val routing: Routing by inject()

    /**
     * The text fields are set in onCreate and only applied to views in onViewCreated, which runs
     * after it.
     */
    private var screenTitle: String = ""

    private var buttonLabel: String = ""

    private var headerText: String = ""

    private var descriptionText: String = ""

    // Reads the card container from the fragment arguments, failing on a value of another type
    private val cardContainer: BaseContractContainer<*>? by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "card_container"
        // Missing arguments or a missing key give null here.
        val result = thisRef.arguments?.get(key)
        // A null value passes through, but any non-null value of another type throws.
        if (result != null && result !is BaseContractContainer<*>) {
            throw ClassCastException("Property $key has different class type")
        }
        result
    }

    private fun bindClickListeners() = binding.run {
        // Only the finish button is wired here; the reissue row gets its debounced listener in
        // onViewCreated.
        button.setOnClickListener { finishFlow() }
    }

    private fun finishFlow() {
        // The tap is logged with this class's simple name and the current user id before the flow
        // is closed.
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                javaClass.simpleName,
                "btnFinish",
                userRepository.getUserId()
            )
        )

        routing.closeFlow()
    }

    /**
     * The when is an expression, so it must be exhaustive: a new state subtype needs a branch
     * here.
     */
    private fun renderState(state: SuccessReusableViewState) = when (state) {
        Error -> routing.genericError()
        is ShowCardReissueScreen -> routing.reissueCard(state.reissueInfoModel, state.cardUuid)
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed and observers do not
     * pile up when the view is recreated.
     */
    private fun observeData() = viewModel.viewData.observe(viewLifecycleOwner) {
        renderState(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no arguments were set; instantiate always sets them.
        val bundle = requireArguments()
        screenTitle = bundle.getString(EXTRA_SCREEN_TITLE, "")
        buttonLabel = bundle.getString(EXTRA_BUTTON_LABEL, "")
        headerText = bundle.getString(EXTRA_HEADER_TEXT, "")
        descriptionText = bundle.getString(EXTRA_DESCRIPTION_TEXT, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        requireActivity().title = screenTitle
        binding.button.text = buttonLabel
        binding.headerView.text = headerText
        binding.descriptionView.text = descriptionText

        // Visible only when the container has the "reissueAvailable" service and is either a debit
        // card or of type CARD. A null container makes every check false, so the row is GONE.
        binding.linearLayout.run {
            // Reissue is offered only for debit cards or card containers that allow it
            visibility = if (!(cardContainer?.hasService("reissueAvailable") == true &&
                        (cardContainer?.isDebitCard == true || cardContainer?.modelType == ContainerType.CARD))
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The listener is attached even while the row is hidden; a null cardId makes
            // loadReissueInfo do nothing.
            setDebouncedClickListener { viewModel.loadReissueInfo(cardContainer?.cardId) }
        }

        observeData()
    }
}
