/*
 * Shows the "about self-employment" step as a list of title and expandable cells supplied by
 * AboutStepViewModel. A click on an expandable cell goes to the view model's toggleExpanded, which
 * rebuilds and posts the whole list; the observer then hands that list to the adapter.
 */
package ru.ralveno.selfemployed.entry.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.addLastItemBottomPadding
import ru.ralveno.selfemployed.databinding.AboutStepFragmentBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.ui.recyclerview.IntellijAdapter

class AboutStepFragment :
    RootSelfEmployedScreen<AboutStepViewModel, AboutStepFragmentBinding>(
        AboutStepFragmentBinding::inflate,
        R.string.item_id___view_type_title
    ) {
    override val viewModel: AboutStepViewModel by inject()
    /**
     * The adapter can create only title and expandable cells. Each expandable cell's click is
     * passed to onExpandClicked.
     */
    private val adapter by IntellijAdapter(
        TitleCell.creator,
        ExpandCell.getCreator { onExpandClicked(it) }
    )


    override fun setupContent() {
        super.setupContent()

        binding.aboutRecycler.run {
            adapter = this@AboutStepFragment.adapter
            // With no animator, the list swaps on each expand toggle happen without item
            // animations.
            itemAnimator = null
            addLastItemBottomPadding(
                this@AboutStepFragment.resources.getDimensionPixelSize(R.dimen.item_id___view_type_expandableCell)
            )
        }

        // Each list the view model posts replaces the adapter's contents.
        viewModel.items.observe(adapter::submitList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the base class produces no view, this returns early and this step's layout is never
        // attached.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // Places this step's own layout inside the root layout's second frame.
        rootBinding.secondFrame.addView(binding.getRoot())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/**
 * Passes the clicked cell's data to the view model, which works out the new expanded state.
 */
private fun AboutStepFragment.onExpandClicked(data: ExpandCell.Data) {
    viewModel.toggleExpanded(data)
}
