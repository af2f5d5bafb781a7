/*
 * Shows the bill menu as a list inside the root self-employed screen. The view model's entry list
 * feeds the adapter, a tap posts the entry back through the view model, and the screen id it emits
 * is passed to navigate.
 */
package ru.ralveno.selfemployed.entry.account.bill.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.MenuRecyclerListBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.recyclerview.IntellijAdapter

class BillsFragment : RootSelfEmployedScreen<BillsViewModel, MenuRecyclerListBinding>(
    MenuRecyclerListBinding::inflate, R.string.bills_title
) {

    override val viewModel: BillsViewModel by viewModel()
    /**
     * The creator is keyed by BillType.UNIQUE to match the items' viewType; a tap only posts to
     * the view model, so navigation happens solely through the screen observer.
     */
    private val adapter by IntellijAdapter(MenuViewHolder.creator<MenuViewInterface>(BillType.UNIQUE) {
        viewModel.postScreen(it)
    })


    /**
     * Each submitted list replaces the adapter's contents, and each emitted destination id
     * triggers one navigate call.
     */
    override fun loadContent() {
        viewModel.types.observe(adapter::submitList)
        viewModel.screen.observe { navigate(it) }
    }

    override fun setupContent() {
        // Binding the adapter here, separately from loadContent, keeps list setup apart from the
        // observers that fill it.
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The list is placed inside the root screen's content container
        if (view != null) {
            rootBinding.secondFrame.addView(binding.root)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
