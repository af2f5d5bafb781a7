/*
 * Runs the card-design screen where the user picks a delivery address, accepts terms and orders
 * the card, rendering each state emitted by a Koin-provided view model built from the card design
 * passed in the arguments. User actions (radio options, the agreement checkbox, the footer button
 * and printed-form rows) go to the view model. Its states come back through handleViewState, which
 * updates views, logs analytics events, opens documents or starts the status screen. Custom
 * addresses are picked in AddressSelectorFragment and come back through onActivityResult under
 * ADDRESS_REQUEST_CODE.
 */
package ru.ralveno.ui.carddesign.address

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import de.greenrobot.event.EventBus

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCardDesignAddressBinding
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.events.CardDesignHideEntryPointsEvent
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.ui.address.AddressSelectorFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.AddressType
import ru.ralveno.ui.carddesign.status.CardDesignStatusFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.RoundedCornersTransformation
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

/**
 * Hosts the address step and also answers back/home presses and supplies the status bar color
 * through the two interfaces it implements.
 */
class CardDesignAddressFragment : BaseMvvmFragment<FragmentCardDesignAddressBinding>(FragmentCardDesignAddressBinding::inflate),
    FragmentBackPressed, ColoredStatusBar {

    /**
     * Read from the "cardDesignModel" argument; if it is absent, a fresh IndividualCardDesign() is
     * used instead.
     */
    private val individualCardDesign: IndividualCardDesign by argument("cardDesignModel", IndividualCardDesign())
    /**
     * The view model is created lazily on first access and receives individualCardDesign as its
     * Koin parameter through createParametersHolder.
     */
    override val viewModel: CardDesignAddressViewModel by viewModel<CardDesignAddressViewModel>(parameters = { createParametersHolder() })
    /**
     * Used only to open a PDF given as a URI in the OpenPdfUri state.
     */
    private val requestFileUtil by inject<IRequestFileUtil>()

    /**
     * Asks the view model for its initial state and wires listeners before observing the state, so
     * every later emission reaches handleViewState.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadInitialState()

        with(binding) {
            // The footer click places the order; whether it can be clicked is driven by
            // EnableOrderButton states.
            footerText.setDebouncedClickListener { orderCard() }
            footerText.text = "Введите адрес"
            // Lets a long address in titleView scroll inside the view instead of being cut off.
            titleView.movementMethod = ScrollingMovementMethod.getInstance()
            checkBox.setOnCheckedChangeListener(::onSameAddressChecked)
            // The binding is passed explicitly so onAddressTypeChecked can rewire the click
            // listeners of the address views.
            optionGroup.setOnCheckedChangeListener { group, checkedId ->
                onAddressTypeChecked(this, group, checkedId)
            }
        }

        observeViewState()
    }

    private fun observeViewState() {
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            handleViewState(state)
        }
    }

    /**
     * Dispatches on the state type; each branch touches only the views and side effects that state
     * needs.
     */
    private fun handleViewState(state: CardDesignAddressViewState) {
        when (state) {
            is EnableOrderButton -> {
                binding.footerText.isEnabled = state.enable
            }

            is ShowPrintedForms -> {
                // Text padding is 4dp and icon padding 8dp, converted to pixels for the current
                // display.
                val padding = CommonUtils.dpToPx(4F, requireActivity())
                val paddingIcon = CommonUtils.dpToPx(8F, requireActivity())

                // Each form becomes a horizontal row of its name and an attachment icon. Rows are
                // appended to footerLayout without removing existing children, so each emission
                // adds rows after those already there.
                for (printedForm in state.printedForms) {
                    val root = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                    }
                    val textView = TextView(activity).apply {
                        setTextColor(ContextCompat.getColor(requireActivity(), R.color.cobalt))
                        setPadding(0, padding, 0, padding)
                        setTypeface(null)
                        text = printedForm.name
                    }
                    val imageView = ImageView(activity).apply {
                        setImageResource(R.drawable.ic_attachment)
                        setPadding(paddingIcon, paddingIcon, paddingIcon, paddingIcon)
                    }

                    root.apply {
                        addView(textView)
                        addView(imageView)
                        // Tapping anywhere on the row, text or icon, opens that form.
                        setOnClickListener {
                            openPrintedForm(printedForm, it)
                        }
                    }

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    binding.footerLayout.apply {
                        addView(root, layoutParams)
                    }
                }
            }

            is ShowSelectedDesignAndName -> {
                // The card image is loaded at the width and height from dimension resources, with
                // corners rounded by the card_image_radius dimension.
                val imageSize = resources.getDimensionPixelSize(R.dimen.card_image_width)
                val imageHeight = resources.getDimensionPixelSize(R.dimen.card_image_height)
                val radius = resources.getDimensionPixelSize(R.dimen.card_image_radius)

                Glide.with(activity)
                    .load(state.cardPath)
                    .asBitmap()
                    .override(imageSize, imageHeight)
                    .skipMemoryCache(true)
                    .transform(RoundedCornersTransformation(requireContext(), radius, 0))
                    .into(binding.iconView)

                binding.hintView.text = state.holderName
            }

            is OnAddressChosen -> {
                // Maps the address type to the label sent with the screen-open analytics event,
                // e.g. REGISTRATION is logged as "registration" under "delivery_type".
                val addressType = when (state.addressType) {
                    AddressType.LIVE -> "living"
                    AddressType.REGISTRATION -> "registration"
                    AddressType.CUSTOM -> "another_address"
                }
                AppMetricUtils.logStringEvent(SCREEN_OPEN_ADDRESS, DELIVERY_TYPE, addressType)
                with(binding) {
                    // Default layout is the address content without the footer; only a custom type
                    // with no address reverses this.
                    footerText.visibility = View.GONE

                    contentLayout.visibility = View.VISIBLE
                    // If the checked button actually changes, RadioGroup calls the listener from
                    // onViewCreated, which calls back into the view model for the new option.
                    when (state.addressType) {
                        AddressType.LIVE -> {
                            optionGroup.check(R.id.optionSecond)
                            subtitleView.text = "Адрес проживания"
                        }
                        AddressType.REGISTRATION -> {
                            optionGroup.check(R.id.optionThird)
                            subtitleView.text = "Адрес регистрации"
                        }
                        AddressType.CUSTOM -> {
                            optionGroup.check(R.id.optionFirst)
                            subtitleView.text = "Введите адрес"
                            // With a null or empty custom address the footer text is shown and the
                            // content is made INVISIBLE, which keeps its space in the layout,
                            // unlike GONE.
                            if (state.address.isNullOrEmpty()) {
                                footerText.visibility = View.VISIBLE
                                contentLayout.visibility = View.INVISIBLE
                            } else {
                                contentLayout.visibility = View.VISIBLE
                                footerText.visibility = View.GONE
                            }
                        }
                    }

                    // Cleared first so a previous address does not stay on screen when the new
                    // state has none.
                    titleView.text = ""
                    if (state.address != null && state.address.length > 0) {
                        titleView.text = state.address
                    }
                }
            }

            is DisableAddressType -> {
                // Hides the radio option for an address type that cannot be used; CUSTOM is never
                // hidden.
                when (state.type) {
                    AddressType.LIVE -> {
                        binding.optionSecond.visibility = View.GONE
                    }
                    AddressType.REGISTRATION -> {
                        binding.optionThird.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }

            is OnOrderCreated -> {
                AppMetricUtils.logEvent(ORDER_ACCEPTED)
                // The hide event is posted before the activity check, so it goes out even when the
                // fragment is no longer attached.
                hideEntryPoints()

                // Without an attached activity there is nothing to start the status screen from,
                // so the branch stops here.
                val activity = this.activity ?: return

                // Opens the status screen with the created application in a LeafHolderActivity
                // with no action bar and the LEAF animation.
                ActivityUtils.startActivitySafely(activity, LeafHolderActivity.IntentBuilder(activity)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .build(CardDesignStatusFragment::class.java, CardDesignStatusFragment.createArguments(state.application, null, true))
                )
            }

            is OnOrderFailed -> {
                val activity = this.activity ?: return
                // On failure the same status screen is shown, but with
                // CardApplication.errorApplication() instead of a real application.
                ActivityUtils.startActivitySafely(activity, LeafHolderActivity.IntentBuilder(activity)
                    .hideActionBar(true)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .build(CardDesignStatusFragment::class.java, CardDesignStatusFragment.createArguments(CardApplication.errorApplication(), null, true))
                )
            }

            is OpenPdf -> {
                BrowserActivity.Builder(requireActivity())
                    .link(state.url)
                    .start()
            }

            is OpenPdfUri -> {
                // ActivityNotFoundException is caught before the general Exception, so the case
                // with no app able to view the file gets its own message.
                try {
                    this.requestFileUtil.viewFile(state.uri)
                } catch (e: ActivityNotFoundException) {
                    this.dialogManager.showMessage(R.string.error_no_pdf_handler)
                } catch (e: Exception) {
                    this.dialogManager.showMessage(R.string.error_cannot_download_pdf)
                }
            }

            is ShowPdfErrorNoHandler -> {
                this.dialogManager.showMessage(R.string.error_no_pdf_handler)
            }

            is ShowPdfErrorDownload -> {
                this.dialogManager.showMessage(R.string.error_cannot_download_pdf)
            }
        }
    }

    /**
     * Logs the form type for analytics, then asks the view model to load the form for the current
     * card design; the result comes back as one of the PDF states.
     */
    private fun openPrintedForm(printedFormModel: PrintedFormModel, view: View) {
        AppMetricUtils
            .logStringEvent(DESIGN_LINK_DOCUMENT, "document_type", printedFormModel.type)

        viewModel.loadPrintedForm(printedFormModel, individualCardDesign)
    }

    /**
     * The checkbox state is passed on unchanged as the agreement flag.
     */
    private fun onSameAddressChecked(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setAgreed(isChecked)
    }

    /**
     * Only the custom option makes the address views clickable and shows the back button; the
     * living and registration options clear those listeners and set a fixed address model instead.
     */
    private fun onAddressTypeChecked(binding: FragmentCardDesignAddressBinding, optionGroup: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.optionFirst -> {
                // Both the container and the title open the address selector, pre-filled with the
                // address text shown now.
                binding.fragmentContainer.setOnClickListener { view -> openAddressSelector(binding, view) }
                binding.titleView.setOnClickListener { view -> openAddressSelectorOnClick(binding, view) }
                binding.fragmentContainer.isClickable = true
                viewModel.selectCustomAddress()
                binding.backButton.visibility = View.VISIBLE
            }
            R.id.optionSecond -> {
                // Removing the listeners and clickability stops a fixed address from opening the
                // selector.
                binding.fragmentContainer.setOnClickListener(null)
                binding.titleView.setOnClickListener(null)
                binding.fragmentContainer.isClickable = false
                viewModel.setAddress(AddressModel.livingAddress())
                binding.backButton.visibility = View.GONE
            }
            R.id.optionThird -> {
                binding.fragmentContainer.setOnClickListener(null)
                binding.titleView.setOnClickListener(null)
                binding.fragmentContainer.isClickable = false
                viewModel.setAddress(AddressModel.registrationAddress())
                binding.backButton.visibility = View.GONE
            }
        }
    }

    private fun openAddressSelector(binding: FragmentCardDesignAddressBinding, view: View) {
        // Starts the selector for a result under ADDRESS_REQUEST_CODE, which onActivityResult then
        // matches.
        AddressSelectorFragment.launchForResult(this, ADDRESS_REQUEST_CODE, binding.titleView.text.toString())
    }

    private fun openAddressSelectorOnClick(binding: FragmentCardDesignAddressBinding, view: View) {
        AddressSelectorFragment.launchForResult(this, ADDRESS_REQUEST_CODE, binding.titleView.text.toString())
    }

    private fun orderCard() {
        // The event is logged before the order request, so it is recorded whatever the outcome.
        AppMetricUtils.logEvent(CARDDESIGN_ORDERCARD)
        viewModel.placeOrder()
    }

    private fun createParametersHolder() = parametersOf(individualCardDesign)

    private fun hideEntryPoints() {
        EventBus.getDefault().post(CardDesignHideEntryPointsEvent())
    }

    /**
     * Only an OK result for the address request is handled; if no model comes back, an empty
     * AddressModel() is set instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.setAddress(data?.getParcelableExtra<AddressModel>("address_model") ?: AddressModel())
        }
    }

    /**
     * Clears the view model's custom design for this card before returning false.
     */
    override fun onBackPressed(): Boolean {
        viewModel.clearCustomDesign(individualCardDesign)
        return false
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    /**
     * Supplies the color resource used for the status bar on this screen.
     */
    @ColorRes
    override fun statusBarColor(): Int {
        return R.color.backgroundTab
    }

    companion object {
        const val SCREEN_OPEN_ADDRESS = "carddesign_screen_address_enter"
        const val DELIVERY_TYPE = "delivery_type"
        const val DESIGN_LINK_DOCUMENT = "carddesign_open_link_document"
        const val ORDER_ACCEPTED = "carddesign_application_accepted"
        const val CARDDESIGN_ORDERCARD = "carddesign_screen_ordercard_deliveryaddress"

        /**
         * Ties the selector launch to its result in onActivityResult.
         */
        private const val ADDRESS_REQUEST_CODE = 111

        @JvmStatic
        fun createFragment(args: Bundle?) = newFragment(args)

        fun createArguments(individualCardDesign: IndividualCardDesign) =
            Bundle().apply {
                putParcelable("cardDesignModel", individualCardDesign)
            }

        /**
         * Always sets a Bundle as arguments, empty if none is given, so later argument reads have
         * a bundle to look in.
         */
        fun newFragment(args: Bundle?): Fragment =
            CardDesignAddressFragment().apply {
                arguments = args ?: Bundle()
            }
    }
}
