/*
 * Shows the captured photo for confirmation and passes taps, along with the scenario read from the
 * arguments, to ConfirmPhotoViewModel. On view creation it wires the preview and retake clicks,
 * asks the view model to load the photo, and then observes its states. The confirm button gets a
 * listener only after a ShowPhoto state arrives. createArguments and createFragment together build
 * a ready instance.
 */
package ru.ralveno.cultureCard.ui.pass.confirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.pushkin.databinding.FragmentConfirmPhotoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ConfirmPhotoFragment :
    BaseMvvmFragment<FragmentConfirmPhotoBinding>(FragmentConfirmPhotoBinding::inflate) {

    override val viewModel : ConfirmPhotoViewModel by inject()

    // Read from the fragment arguments; a missing or mistyped value is an error
    private val scenario: PassScenario by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "scenario"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is PassScenario) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PassScenario
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.previewImage.setDebouncedClickListener {
            viewModel.onCloseClick(scenario)
        }
        binding.retakeButton.setDebouncedClickListener {
            viewModel.onRetryClick(scenario)
        }
        // viewData is set synchronously here, before observing starts. LiveData keeps its latest
        // value, so the observer added next still receives it.
        viewModel.loadPhoto(scenario)
        observeData()
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun renderState(state: ConfirmPhotoViewState) {
        // If the fragment is detached, activity is null and the state is silently dropped.
        activity?.runOnUiThread {
            when (state) {
                is ShowPhoto -> {
                    binding.photoImage.setImageBitmap(state.bitmap)
                    // The listener is replaced on every ShowPhoto, so confirming always sends the
                    // most recently shown bitmap.
                    binding.confirmButton.setDebouncedClickListener {
                        viewModel.confirmPhoto(state.bitmap, scenario)
                    }
                }
                // Emitted only by onCloseClick for the TICKETS scenario.
                OnBackPressed -> activity?.onBackPressed()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle) = ConfirmPhotoFragment().apply {
            arguments = bundle
        }

        fun createArguments(scenario: PassScenario) = Bundle().apply {
            putSerializable("scenario", scenario)
        }
    }
}
