/*
 * A full-screen dialog fragment that asks the user to confirm permanently blocking a card. The
 * arguments come from createArguments and carry the contract id, the card id and the card
 * container. The submit button passes the two ids to the presenter, and the other two controls
 * only dismiss the dialog. The presenter then calls back showProgress, hideProgress, showError or
 * finish. Progress and error dialogs go through the base class's dialog manager, and finish opens
 * a success screen that carries the card container, then closes the host activity.
 */
package ru.ralveno.ui.contract.card.block.permanentBlock

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentPermanentBlockBinding
import ru.lantero.Prometheus.ui.fragment.BaseBlurDialogFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.authentication.SuccessReusableFragment
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate

internal class PermanentBlockFragment :
    BaseBlurDialogFragmentView<PermanentBlockView, IPermanentBlockPresenter, FragmentPermanentBlockBinding>(
        FragmentPermanentBlockBinding::inflate
    ),
    PermanentBlockView {

    companion object {
        private const val EXTRA_CONTRACT_ID = "EXTRA_CONTRACT_ID"
        private const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        private const val CARD_CONTAINER = "card_container"

        /**
         * Either id may be null; a null card id makes the presenter report an error. The container
         * must be Parcelable, because it is stored with putParcelable.
         */
        fun createArguments(
            contractId: String?,
            cardId: String?,
            cardContainer: BaseContractContainer<*>
        ): Bundle =
            Bundle().apply {
                putString(EXTRA_CONTRACT_ID, contractId)
                putString(EXTRA_CARD_ID, cardId)
                putParcelable(CARD_CONTAINER, cardContainer)
            }

        /**
         * Extras are expected to come from createArguments. A null bundle leaves arguments null,
         * so submitting shows an error and finish fails when it reads the container.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): PermanentBlockFragment =
            PermanentBlockFragment().apply { arguments = extras }
    }

    // Reads the card container from the fragment arguments; a missing value fails on first access.
    private val cardContainer: BaseContractContainer<*> by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(CARD_CONTAINER)
        // A present value of the wrong type is rejected with a named message. A null value still
        // fails at the non-null cast below.
        if (value != null && value !is BaseContractContainer<*>) {
            throw ClassCastException("Property $CARD_CONTAINER has different class type")
        }
        value as BaseContractContainer<*>
    }

    // Always the base class's manager; assignments are ignored.
    private val dialogManager: DialogFragmentManager?
        @JvmName("currentDialogManager") get() = getDialogManager()

    /**
     * Each call returns a new presenter instance.
     */
    override fun createPresenter(): IPermanentBlockPresenter =
        PermanentBlockPresenter()

    /**
     * Builds the dialog window directly. It is a title-less dialog in the fragment's theme, its
     * content is an empty full-size FrameLayout, and its window is transparent and stretched to
     * match the screen in both directions.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentView = FrameLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val dialog = object : Dialog(requireActivity(), theme) {}
        dialog.apply {
            // Android requires window features to be requested before setContentView, otherwise it
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(fragmentView)
            // The window settings are applied only when the dialog has a window; otherwise they
            // are skipped.
            if (window != null) {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    /**
     * Only the first button starts the block. The second button and the second image both just
     * dismiss the dialog.
     */
    private fun bindClickListeners() {
        binding.firstButton.setOnClickListener(::onSubmitClick)
        binding.secondButton.setOnClickListener(::onCloseClick)
        binding.secondImageView.setOnClickListener(::onCancelClick)
    }

    private fun onSubmitClick(view: View) {
        submitBlock()
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun onCancelClick(view: View) {
        dismissDialog()
    }

    /**
     * Missing arguments show the generic error without reaching the presenter. Otherwise the ids
     * are read as stored and may be null. The safe cast skips the call if the base class's
     * presenter is not an IPermanentBlockPresenter.
     */
    private fun submitBlock() {
        val args = arguments
        if (args == null) {
            showError()
            return
        }
        (getPresenter() as? IPermanentBlockPresenter)?.blockCard(
            args.getString(EXTRA_CONTRACT_ID),
            args.getString(EXTRA_CARD_ID),
        )
    }

    /**
     * Does nothing when the fragment has no dialog.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Does nothing when the base class returns no dialog manager.
     */
    override fun showProgress() {
        dialogManager?.showProgressDialog(false)
    }

    /**
     * Launches the success screen with the LEAF animation, passing three string resources, an
     * empty fourth argument and the card container. It then finishes the host activity. This is
     * the first read of cardContainer, so missing arguments throw here.
     */
    override fun finish() {
        ActivityUtils.startActivitySafely(
            context,
            LeafHolderActivity.IntentBuilder(requireContext())
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(
                    SuccessReusableFragment::class.java,
                    SuccessReusableFragment.createArguments(
                        resources.getString(R.string.contracts_block_card),
                        resources.getString(R.string.contracts_card_blocked),
                        resources.getString(R.string.contracts_card_blocked_message),
                        "",
                        cardContainer
                    )
                )
        )
        requireActivity().finish()
    }

    /**
     * One generic message covers missing arguments, a missing card id and any request failure.
     */
    override fun showError() {
        dialogManager?.showMessageDialog(R.string.common_error_message, true)
    }

    /**
     * Closes the manager's dialog, the counterpart of showProgress.
     */
    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }
}
