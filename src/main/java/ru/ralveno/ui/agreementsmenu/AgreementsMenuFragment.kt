/*
 * Shows the agreements menu. The fragment creates an adapter whose clicks come back to
 * handleMenuItemClick, then observes the view model's menu state and inaccessibility message for
 * the view's lifecycle. A new menu state replaces the adapter's items, and a message fills and
 * reveals a text view. Each click is first tracked by the view model, then routed either to the
 * general documents list or to a menu item identified by its enum ordinal.
 */
package ru.ralveno.ui.agreementsmenu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.agreements.databinding.FragmentMenuAgreementsBinding
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.ui.agreementsmenu.adapter.AgreementsMenuAdapter
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.show

class AgreementsMenuFragment : BaseMvvmFragment<FragmentMenuAgreementsBinding>(
    FragmentMenuAgreementsBinding::inflate
) {

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return AgreementsMenuFragment().apply {
                // Null extras become an empty Bundle, so arguments is never null.
                arguments = extras ?: Bundle()
            }
        }
    }

    override val viewModel: AgreementsMenuViewModel by viewModel()
    val routing: Routing by inject()
    private lateinit var menuAdapter: AgreementsMenuAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // menuAdapter is lateinit and renderMenu uses it, so it must be created before observing
        // starts.
        menuAdapter = AgreementsMenuAdapter { handleMenuItemClick(it) }
        binding.recyclerView.adapter = menuAdapter
        observeData()
    }

    private fun observeData() = viewModel.run {
        getViewData().observe(viewLifecycleOwner) {
            renderState(it)
        }
        getInaccessibilityMessage().observe(viewLifecycleOwner) {
            showInaccessibilityMessage(it)
        }
    }

    private fun renderState(state: AgreementsMenuViewState) {
        when (state) {
            is ShowMenu -> renderMenu(state)
        }
    }

    private fun showInaccessibilityMessage(message: String) {
        binding.textView.text = message
        binding.textView.show()
    }

    private fun handleMenuItemClick(menuItem: AgreementsMenuItem) {
        viewModel.trackMenuClick(menuItem)
        when (menuItem) {
            AgreementsMenuItem.GENERAL_DOCUMENTS -> {
                routing.documentsList(null, DocsListType.GENERAL_DOCUMENTS)
            }
            else -> routing.openMenuItem(menuItem.ordinal)
        }
    }

    private fun renderMenu(viewState: ShowMenu) {
        // toSet drops duplicate menu items before the adapter receives them.
        menuAdapter.updateItems(viewState.items.toSet())
    }
}
