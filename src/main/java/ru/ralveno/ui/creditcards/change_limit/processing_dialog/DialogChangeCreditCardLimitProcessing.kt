/*
 * Full-screen, transparent dialog that tracks the progress of a credit card limit change and
 * leaves through routing once processing ends. onCreateDialog builds a title-less window stretched
 * over the screen. onViewCreated starts observing the view model's LiveData, and onResume starts
 * processing only when no state exists yet. Each ShowProgressData state sets an icon and a text
 * colour for the three step rows. ShowProcessingResult hands control to
 * routing.onChangeCreditCardLimitProcessed.
 */
package ru.ralveno.ui.creditcards.change_limit.processing_dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.products.databinding.DialogChangeCreditCardLimitWaitingBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.creditcards.change_limit.processing_dialog.model.ProcessStepData
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setTextColorRes

class DialogChangeCreditCardLimitProcessing :
    BaseBlurDialogFragment<DialogChangeCreditCardLimitWaitingBinding>(
        DialogChangeCreditCardLimitWaitingBinding::inflate
    ){

    /**
     * Koin's viewModel delegate keeps this instance in the fragment's ViewModelStore. It therefore
     * outlives configuration changes, and its scheduled timers keep running while the dialog is
     * recreated.
     */
    val viewModel: ChangeCreditCardLimitProcessingViewModel by viewModel()
    val routing: Routing by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty layout that matches its parent serves as the window's initial content view.
        val v = RelativeLayout(activity)
        v.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(v)
        // The transparent background together with the MATCH_PARENT window size removes the
        // default dialog frame and covers the whole screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return dialog
    }

    /**
     * Starts processing only while the view model has no state yet; later resumes and a recreated
     * dialog keep the already scheduled updates.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.viewData.value == null) {
            viewModel.startProcessing()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A newly
        // created view re-observes and immediately receives the latest state.
        viewModel.viewData.observe(
            viewLifecycleOwner,
            Observer { onStateChanged(it) }
        )
    }

    private fun onStateChanged(state: ChangeCreditCardLimitProcessingViewState) {
        renderState(state)
    }

    private fun renderState(state: ChangeCreditCardLimitProcessingViewState) {
        when (state) {
            is ShowProgressData -> {
                bindStep(binding.iconFirst, binding.captionFirst, state.checkData)
                bindStep(binding.iconSecond, binding.captionSecond, state.sendRequest)
                // The third step colours subtitleText instead of a caption view.
                bindStep(binding.iconThird, binding.subtitleText, state.requestConfirmation)
            }
            ShowProcessingResult -> {
                routing.onChangeCreditCardLimitProcessed()
            }
        }
    }

    /**
     * Applies one step's icon drawable and text colour resource from ProcessStepData to a single
     * row.
     */
    private fun bindStep(imageView: ImageView, textView: TextView, progressData: ProcessStepData) {
        imageView.setImageResource(progressData.iconDrawableId)
        textView.setTextColorRes(progressData.textColorId)
    }
}
