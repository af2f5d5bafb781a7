/*
 * Shows a searchable list of activity kinds, passes search text and taps to the view model, and
 * draws the list it gets back, with a no-results view when that list is empty. The "REGISTER"
 * argument picks one of two layouts: one accepts through the toolbar, the other shows step
 * controls with next and back buttons. Close and system back go through the view model, which
 * answers with a route state that pops the back stack.
 */
package ru.ralveno.selfemployed.entry.registration.second.selector.vid

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.selfemployed.EntryActivity
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentSelfEmployedSelectorVidBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.showStep
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewHolder
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.addTextWatcher
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

/**
 * Экран выбора вида деятельности.
 */
class SecondStepSelectorVidFragment : BaseMvvmFragment<FragmentSelfEmployedSelectorVidBinding>(
    FragmentSelfEmployedSelectorVidBinding::inflate
) {

    override val viewModel: SecondStepSelectorVidViewModel by viewModel()
    /**
     * Stays false until at least one entry of the activity's selectedList is found among the
     * emitted items, so an emission with no matches is retried on the next one.
     */
    private var preselected = false

    /**
     * Registers two holder types: vid rows, whose taps go to selectVid, and a loader row.
     */
    private val adapter by IntellijAdapter(
        VidViewHolder.creator {
            selectVid(it)
        },
        LoaderViewHolder.create()
    )

    /**
     * Enabled from the start and tied to viewLifecycleOwner in onViewCreated, so system back goes
     * to the view model instead of popping directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // A missing argument or bundle counts as registration mode.
        val isRegistration = arguments?.getBoolean("REGISTER", true) ?: true

        observeData()
        observeRouteState()

        binding.toolbar.closeButton.setDebouncedClickListener {
            onCloseClicked()
        }

        binding.toolbar.acceptButton.setDebouncedClickListener {
            onAcceptClicked()
        }

        // Registration mode keeps the toolbar accept button and hides the step block; the other
        // mode hides accept and uses next and back instead.
        if (isRegistration) {
            binding.toolbar.thirdText.text = getString(R.string.J)
            binding.toolbar.secondText.text = getString(R.string.k0)
            binding.stepConstraint.gone()
        } else {
            showStep(4)
            binding.stepConstraint.visible()
            binding.toolbar.acceptButton.gone()
            binding.titleText.text = getString(R.string.g0)
            binding.progressBar.progress = 1
            binding.nextButton.setDebouncedClickListener {
                onNextClicked()
            }
            binding.backButton.setDebouncedClickListener {
                onBackClicked()
            }
        }

        binding.vids.setHasFixedSize(true)
        binding.vids.adapter = adapter

        binding.searchField.addTextWatcher(afterTextChanged = { text ->
            viewModel.filter(text)
        })
    }

    private fun observeRouteState() {
        viewModel.getRouteState().observe(viewLifecycleOwner) {
            handleRouteState(it)
        }
    }

    private fun handleRouteState(state: SecondStepSelectorVidRouteState) {
        when (state) {
            SecondStepSelectorVidRouteState.ToBack -> {
                findNavController().popBackStack()
            }
        }
    }

    private fun observeData() {
        viewModel.items.observe {
            val isEmpty = it.isEmpty()

            binding.viewNoResult.isVisible = isEmpty
            binding.vids.isVisible = !isEmpty

            // Matches the activity's saved selections to items by comparing item.id with
            // selected.id as a string, then selects each match through the view model before the
            // list is submitted.
            if (!preselected) {
                val selectedCodes = (activity as EntryActivity).selectedList
                selectedCodes?.let { list ->
                    list.forEach { selected ->
                        val vidItem = it.find { item ->
                            item is VidItem && item.id == selected.id.toString()
                        }
                        if (vidItem != null) {
                            viewModel.select(vidItem as VidItem)
                            preselected = true
                        }
                    }
                }
            }
            adapter.submitList(it)
        }
    }

    private fun selectVid(vidItem: VidItem) {
        viewModel.select(vidItem)
    }

    private fun onCloseClicked() {
        viewModel.onBackPressed()
    }

    /**
     * Pops without notifying the view model, unlike close and system back.
     */
    private fun onAcceptClicked() {
        findNavController().popBackStack()
    }

    private fun onNextClicked() {
        val args = Bundle()
        // Tells the next screen to open in its non-registration layout.
        args.putBoolean("REGISTER", false)
        navigate(
            R.id.action_fragmentSelfEmployedSelectorVid_to_fragmentSelfEmployedAddingVid,
            args
        )
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }
}
