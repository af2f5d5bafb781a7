/*
 * Shows a menu of credit-statement actions inside the root self-employed screen and opens the
 * screen that the user picks. The view model's types list fills the adapter, and a row tap goes
 * back to onActionSelected. The screen id that results comes through screenLiveEvent and is handed
 * to navigate. The menu binding is inflated here and added to the root binding's secondFrame, so
 * it exists only between onCreateView and onDestroyView.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import ru.ralveno.ui.recyclerview.AdapterType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.MenuRecyclerListBinding
import ru.ralveno.selfemployed.entry.account.bill.main.MenuViewHolder
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter

class EnterCreditFragment :
    RootSelfEmployedScreen<EnterCreditViewModel, MenuRecyclerListBinding>(
        MenuRecyclerListBinding::inflate,
        R.string.f0
    ) {

    private var _contentBinding: MenuRecyclerListBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws, because the backing
     * field is null then.
     */
    private val contentBinding: MenuRecyclerListBinding
        get() = _contentBinding!!

    override val viewModel: EnterCreditViewModel by inject()

    /**
     * Rows use the MenuViewHolder creator for EnterCreditType.viewType, and each tap passes the
     * tapped item to the view model.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        MenuViewHolder.creator(EnterCreditType.viewType) {
            viewModel.onActionSelected(it)
        }
    )

    override fun setupContent() {
        contentBinding.recyclerView.adapter = adapter
    }

    override fun loadContent() {
        with(viewModel) {
            // Each list the view model emits replaces the adapter's contents.
            types.observe(adapter::submitList)
            // The qualified receiver makes the fragment, not the view model of the surrounding
            // with block, the target of navigate.
            screenLiveEvent.observe { this@EnterCreditFragment.navigate(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _contentBinding = MenuRecyclerListBinding.inflate(inflater, container, false)
        // A null result from the base class returns early, so the menu is never added to
        // rootBinding.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // The menu list is placed inside the root screen's container
        rootBinding.secondFrame.addView(contentBinding.root)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after the base teardown so the fragment holds no destroyed views.
        _contentBinding = null
    }
}
