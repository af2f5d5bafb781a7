/*
 * Shows the status of a debit card application and lets the user activate the card by typing four
 * digits. The application comes from the fragment arguments, which createArguments builds. It is
 * handed to CardStatusViewModel as a parameter. onViewCreated asks the view model for the screen
 * state and then observes viewData. renderState either binds a ScreenState into the views or opens
 * the activation status screen. Keyboard visibility events from the activity swap the large
 * activate button for a small button row, and the subscription lives in disposables until
 * onDestroyView clears it.
 */
package ru.ralveno.card_order.ui.card_status

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentCardStatusBinding
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.Statuses
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.SoftkeyboardEvent
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setStatusBarType
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.view.ViewUtils

class CardStatusFragment : BaseMvvmFragment<FragmentCardStatusBinding>(FragmentCardStatusBinding::inflate) {

    // Reads the application from the fragment arguments; fails if it is missing or of another type
    private val application: DebitCardApplication by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_APPLICATION)
        // A null value passes this check and fails at the cast below, so only a present value of
        // another type gets the named message.
        if (value != null && value !is DebitCardApplication) {
            throw ClassCastException("Property $KEY_APPLICATION has different class type")
        }
        value as DebitCardApplication
    }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take a new keyboard
     * subscription when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val routing: Routing by inject()

    /**
     * The view model gets the same application object that onActivateClick later passes back to
     * activateCard.
     */
    override val viewModel: CardStatusViewModel by viewModel { parametersOf(application) }

    /**
     * Builds a new drawable on every access, and the theme is null when the fragment has no
     * activity.
     */
    private val placeHolderIcon: Drawable?
        get() = ResourcesCompat.getDrawable(resources, R.drawable.w, activity?.theme)

    private fun renderState(state: CardStatusViewState) {
        when (state) {
            is OpenActivationStatus -> {
                routing.openActivationStatus(state.cardActivationResponse, state.debitCardApplication)
            }
            is ScreenState -> renderScreenState(state)
        }
    }

    /**
     * showBlackout drives both the large activate button and the blackout overlay, so the two are
     * shown or hidden together.
     */
    private fun renderScreenState(state: ScreenState) {
        with(state) {
            bindStatus(statusTitle, statusColor, statusIcon)
            bindCardImage(icardImageURL, imageName)
            bindPaySystem(paySystem, payImage)
            bindAddress(showAddress, deliveryAddress, poiId)
            bindProductName(productName)
            bindCardNumber(cardStatus)
            bindActivateButtons(showBlackout)
            bindClientName(clientName)
            setBlackoutVisible(showBlackout)
        }
    }

    /**
     * The large button shows only with the blackout, but both buttons call activateCard with the
     * typed text.
     */
    private fun bindActivateButtons(showBlackout: Boolean) {
        binding.buttonActivate.visibility = if (showBlackout) View.VISIBLE else View.GONE
        ViewUtil.setOnSafeClickListener(binding.buttonActivate) { onActivateClick() }
        ViewUtil.setOnSafeClickListener(binding.buttonActivateSmall) { onActivateSmallClick() }
    }

    /**
     * A URL takes priority over a name. If both are null, nothing is loaded and the view keeps its
     * previous image. The four listed names load as PNGs; any other name loads as an SVG with
     * R.drawable.w as fallback.
     */
    private fun bindCardImage(cardImageUrl: String?, imageName: String?) {
        cardImageUrl?.let { url ->
            IconUtils.loadRoundedImage(binding.cardImage, url, placeHolderIcon, CORNER_RADIUS)
        } ?: imageName?.let { name ->
            if (listOf("mycard_plastic", "mycard_virtual", "mir_eagle_plastic", "mir_eagle_virtual").contains(name))
                IconUtils.loadPickedReissueCardPng(binding.cardImage, name, placeHolderIcon)
            else
                IconUtils.loadApplicationSvgWithFallback(binding.cardImage, name, R.drawable.w)
        }

    }

    private fun bindClientName(clientName: String?) {
        binding.nameOnCardImage.setTextOrHide(clientName)
    }

    /**
     * The number field is shown only for CLIENT_AVAILABLE or POST_AVAILABLE.
     */
    private fun bindCardNumber(cardStatus: Statuses?) {
        binding.cardNumberContainer.visibility =
            if (cardStatus == Statuses.CLIENT_AVAILABLE || cardStatus == Statuses.POST_AVAILABLE) View.VISIBLE else View.GONE
        binding.inputCardNumber.addTextChangedListener(
            object : AfterTextChangeWatcher() {
                override fun afterTextChanged(s: Editable) {
                    // Activation is enabled only at exactly four characters: "123" disables both
                    // buttons, and "1234" enables them.
                    binding.buttonActivate.isEnabled = s.length == 4
                    binding.buttonActivateSmall.isEnabled = s.length == 4
                }
            }
        )
    }

    /**
     * A null name leaves the title and product text as they were.
     */
    private fun bindProductName(productName: String?) {
        productName?.let {
            binding.title.text = getString(R.string.e, it)
            binding.productName.text = it
        }
    }

    private fun bindPaySystem(paySystem: String?, payImage: String?) {
        // The pay system image loads only when both values are present; otherwise the view is left
        // untouched.
        if (paySystem != null && payImage != null) {
            IconUtils.loadPaySystemImage(binding.cardStatusPaySystem, paySystem, payImage, R.drawable.B)
        }
    }

    private fun bindStatus(statusTitle: String?, statusTextColor: Int, statusIcon: Int) {
        // A null title also skips the color and icon. statusTextColor is a color resource id,
        // resolved through requireContext.
        statusTitle?.let {
            binding.statusText.run {
                text = it
                setTextColor(ContextCompat.getColor(requireContext(), statusTextColor))
            }
            binding.cardStatusIcon.setImageResource(statusIcon)
        }
    }

    private fun bindAddress(showAddress: Boolean, deliveryAddress: String?, poiId: String?) {
        binding.addressTitle.visibility = if (showAddress) View.VISIBLE else View.GONE
        binding.addressValueContainer.visibility = if (showAddress) View.VISIBLE else View.GONE
        deliveryAddress?.let {
            binding.addressValue.text = it
        }
        binding.mapButton.apply {
            // The map button needs both an address to show and a poiId, and its click handler does
            // nothing if poiId is null.
            visibility = if (poiId != null && showAddress) View.VISIBLE else View.GONE
            ViewUtil.setOnSafeClickListener(binding.mapButton) {poiId?.let {
                routing.openPOIDetails(poiId)
            }
            }
        }
    }

    private fun setBlackoutVisible(showBlackout: Boolean) {
        binding.blackout.visibility = if (showBlackout) View.VISIBLE else View.GONE
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.viewData.observe(viewLifecycleOwner, Observer(this::renderState))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    private fun onActivateClick() {
        viewModel.activateCard(binding.inputCardNumber.text.toString(), application)
    }

    private fun onActivateSmallClick() {
        viewModel.activateCard(binding.inputCardNumber.text.toString(), application)
    }

    private fun onHideKeyboardClick() {
        context?.let {
            ViewUtils.hideKeyboard(it, binding.buttonHideKeyboard.windowToken)
        }
    }

    private fun onKeyboardVisibilityChanged(event: SoftkeyboardEvent) {
        // While the keyboard is up, the back button and large activate button hide and the small
        // row appears.
        if (event == SoftkeyboardEvent.VISIBLE) {
            with(binding) {
                buttonContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.g))
                ViewUtil.hide(buttonBack)
                ViewUtil.hide(buttonActivate)
                ViewUtil.show(buttonsSmallContainer)
            }
        } else {
            with(binding) {
                buttonContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.o))
                ViewUtil.show(buttonBack)
                // Mirrors bindActivateButtons: the large button comes back only when the blackout
                // is visible.
                if (blackout.visibility == View.VISIBLE) ViewUtil.show(buttonActivate)
                ViewUtil.hide(buttonsSmallContainer)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarType(StatusBarType.STATUS_BAR_LIGHT)
        binding.cardStatusToolbar.setNavigationVisibility(true)
        // Loading starts before observing. LiveData delivers its latest value on observe, so a
        // state posted in between is not lost.
        viewModel.loadScreenState()
        observeData()
        setupListeners()
    }

    private fun setupListeners() {
        ViewUtil.setOnSafeClickListener(binding.buttonBack) { onBackClick() }
        ViewUtil.setOnSafeClickListener(binding.buttonHideKeyboard) { onHideKeyboardClick() }
        // With no activity there is no subscription, so the keyboard swap never happens.
        activity?.let { ViewUtil.softKeyboardEvents(it) }
            ?.subscribe(::onKeyboardVisibilityChanged)
            ?.let { disposables.add(it) }
    }

    companion object {
        private const val KEY_APPLICATION = "debit_card_application"
        private const val CORNER_RADIUS = 10


        fun newInstance(arguments: Bundle): CardStatusFragment {
            return CardStatusFragment().apply { this.arguments = arguments }
        }

        @JvmStatic
        fun createFragment(arguments: Bundle): CardStatusFragment {
            return newInstance(arguments)
        }

        fun createArguments(application: DebitCardApplication): Bundle {
            return Bundle().apply {
                // Stored under the key that the application delegate reads back.
                putParcelable(KEY_APPLICATION, application)
            }
        }
    }

}
