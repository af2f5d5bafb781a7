/*
 * Shows the reset-PIN screen and passes its button taps to ResetPinPresenter, which calls back
 * through IResetPinView. The presenter is built from the fragment arguments (card id, contract
 * name, state ordinal), and once the view exists the fragment asks it to render the current state.
 * showViewState picks the icon, title, body text and button label for DEFAULT, SUCCESS or FAIL. In
 * FAIL, the tail of the body text becomes a link that opens the contacts screen. Progress and
 * errors are shown through dialogManager.
 */
package ru.ralveno.ui.contract.card.resetpin

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentResetPinBinding
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.contacts.ContactsFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class ResetPinFragment :
    BaseAuthorizedFragmentView<IResetPinView, ResetPinPresenter, FragmentResetPinBinding>(FragmentResetPinBinding::inflate),
    IResetPinView {

    /**
     * Opens ContactsFragment in a new LeafHolderActivity with the LEAF animation, then finishes
     * the host activity so that back does not return here. updateDrawState keeps the link colour
     * but drops the underline.
     */
    private var contactSpan : ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = LeafHolderActivity.IntentBuilder(widget.context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(ContactsFragment::class.java, ContactsFragment.createArguments(true, false))
            ActivityUtils.startActivitySafely(context, intent)
            finish()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = false
        }
    }

    private fun initButtonListener() {
        binding.confirmButton.setOnClickListener { onResetPinClick() }
    }

    /**
     * Builds a user-action log entry from the current user id and the given element id, type and
     * action, and sends it to appLogger.
     */
    private fun logUserAction(logElementId: String, elementType: ElementType, action: Action) {
        val model = UserLogMessageBuilder.buildLogUserAction("AddChildFinal", userRepository.getUserId(), logElementId, elementType, action)
        appLogger.log(model)
    }

    private fun onResetPinClick(){
        // Returns early when ViewUtils.debounce() reports true, so a rapid repeat tap neither
        // reaches the presenter nor gets logged.
        if (ViewUtils.debounce()) return
        presenter?.onConfirmClick()
        logUserAction("PINChange", ElementType.BUTTON, Action.TAP)
    }

    override fun hideProgress(blocked: Boolean) {
        // Dismisses whatever dialog dialogManager is showing; blocked is not used here.
        dialogManager?.dismissDialog()
    }

    override fun createPresenter(): ResetPinPresenter {
        // The state comes from its ordinal under EXTRA_VIEW_STATE, defaulting to 0. A missing key
        // gives values()[0] = DEFAULT, and 1 gives SUCCESS. Missing string extras arrive as null.
        return ResetPinPresenter(
            requireArguments().getString(EXTRA_CARD_ID),
            requireArguments().getString(EXTRA_CONTRACT_NAME),
            ResetPinViewState.values()[requireArguments().getInt(EXTRA_VIEW_STATE, 0)]
        )
    }

    override fun showProgress(blocked: Boolean) {
        dialogManager?.showProgressDialog(blocked)
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showViewState(contractName: String?, viewState: ResetPinViewState?) {
        val title: String
        // Starts as the loading text, which only the DEFAULT/null branch keeps; SUCCESS and FAIL
        // replace it.
        var text: SpannableStringBuilder =
            SpannableStringBuilder(getString(R.string.reset_pin_loading_text))
        @DrawableRes val imageRes: Int
        @StringRes val btnTextRes: Int
        when (viewState) {
            ResetPinViewState.SUCCESS -> {
                imageRes = R.drawable.ic_reset_pin_success
                title = getString(R.string.reset_pin_success_title)
                text = SpannableStringBuilder(getString(R.string.reset_pin_success_text))
                btnTextRes = R.string.reset_pin_success_btn
            }
            ResetPinViewState.FAIL -> {
                imageRes = R.drawable.ic_reset_pin_fail
                title = getString(R.string.reset_pin_fail_title)
                text = SpannableStringBuilder(getString(R.string.reset_pin_fail_text))
                btnTextRes = R.string.reset_pin_success_btn
                val currentColorSpan =
                    ForegroundColorSpan(resources.getColor(R.color.bright_sky_blue))
                val spannableString = text.toString()
                // The FAIL text must contain this marker word. From its first occurrence to the
                // end of the text, both the contact link and the blue colour are applied.
                val currentContactPosition = spannableString.indexOf("обратитесь", 0, false)
                text.setSpan(
                    contactSpan,
                    currentContactPosition,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    currentColorSpan,
                    currentContactPosition,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
                // highlight hides the tap flash over the link.
                binding.textView.movementMethod = LinkMovementMethod.getInstance()
                binding.textView.highlightColor = Color.TRANSPARENT
            }
            else -> {
                imageRes = R.drawable.ic_reset_pin_loading
                // A null viewState also lands here, and %s formats a null contractName as the text
                // "null" on the second title line.
                title = String.format("%s\n%s", getString(R.string.reset_pin_title), contractName)
                btnTextRes = R.string.reset_pin_button
            }
        }
        binding.iconImage.setImageResource(imageRes)
        binding.textView.text = text
        binding.titleText.text = title
        binding.confirmButton.setText(btnTextRes)
    }

    override fun showError() {
        dialogManager?.showTextMessage("Произошла ошибка при сбросе ПИН")
    }

    override fun onDestroy() {
        // Tells the presenter the screen is going away before the base fragment's own teardown
        // runs.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initButtonListener()
        requireActivity().setTitle(R.string.app_bar_reset_pin)
        // Renders the state the presenter holds, which is DEFAULT for a screen opened through
        // createArguments.
        presenter?.showCurrentState()
    }

    companion object {
        private const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        private const val EXTRA_CONTRACT_NAME = "EXTRA_CONTRACT_NAME"
        private const val EXTRA_VIEW_STATE = "EXTRA_VIEW_STATE"

        /**
         * Only the card id and contract name are stored; EXTRA_VIEW_STATE is left unset.
         */
        fun createArguments(cardId: String?, contractName: String?) = Bundle().apply {
            putString(EXTRA_CARD_ID, cardId)
            putString(EXTRA_CONTRACT_NAME, contractName)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = newInstance(bundle)

        fun newInstance(extras: Bundle?): Fragment =
            ResetPinFragment().apply {
                // A null bundle becomes an empty one, so requireArguments() in createPresenter
                // does not throw.
                arguments = extras ?: Bundle()
            }
    }
}
