/*
 * Shows one agreements submenu, chosen by an ordinal passed in the fragment arguments.
 * onViewCreated titles the toolbar from that ordinal, creates the adapter, starts observing the
 * view model and then asks it to load that menu. Tapping a container opens a PDF view for regular
 * transfers and the documents list for every other type.
 */
package ru.ralveno.ui.agreementsdetailedmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.agreements.R
import ru.ralveno.agreements.databinding.FragmentMenuAgreementsBinding
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.RegularTransferStateContainer
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.ui.agreementsdetailedmenu.adapter.AgreementsDetailedAdapter
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate

class AgreementsDetailedMenuFragment : BaseMvvmFragment<FragmentMenuAgreementsBinding>(
    FragmentMenuAgreementsBinding::inflate
) {

    private lateinit var adapter: AgreementsDetailedAdapter

    override val viewModel: AgreementsDetailedMenuViewModel by viewModel()

    val routing: Routing by inject()

    // Falls back to 0 when the argument is missing
    private val menuItemOrdinal: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARG_MENU_ITEM) ?: 0
        // Any non-Int value stored under the key fails here. createArguments always stores an Int.
        if (value !is Int) throw ClassCastException("Property $ARG_MENU_ITEM has different class type")
        value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the ordinal is past the end of the string array, the toolbar gets the fallback title
        // instead of the code failing.
        binding.toolbar.setTitle(
            resources.getStringArray(R.array.a).getOrNull(menuItemOrdinal) ?: resources.getString(R.string.k)
        )

        // This has to be assigned before observeData, because renderMenu uses this lateinit field.
        adapter = AgreementsDetailedAdapter(
            ::handleContainerClick
        )

        binding.recyclerView.adapter = adapter

        observeData()

        // The ordinal must be a valid AgreementsMenuItem index, because this lookup has no
        // fallback and an out-of-range value throws.
        viewModel.loadMenu(AgreementsMenuItem.values()[menuItemOrdinal])
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    private fun handleViewState(state: AgreementsDetailedMenuViewState) {
        when (state) {
            is ShowMenu -> renderMenu(state)
        }
    }

    private fun renderMenu(viewState: ShowMenu) {
        adapter.setItems(viewState.containers, viewState.archivedProducts)
    }

    private fun handleContainerClick(it: BaseModelContainer<*>) {
        when (it) {
            is RegularTransferStateContainer -> openRegularTransfer(it)
            else -> routing.documentsList(it, DocsListType.DEFAULT)
        }
    }

    private fun openRegularTransfer(container: RegularTransferStateContainer) {
        routing.showPdfFragment(
            fileUrl = container.model.path,
            title = getString(R.string.d),
            documentName = container.model.name
        )
    }

    companion object {

        private const val ARG_MENU_ITEM = "menuItem"

        /**
         * Pairs with createFragment, and the Int stored here is the value that menuItemOrdinal
         * reads back.
         */
        fun createArguments(
            menuItemOrdinal: Int
        ) = Bundle().apply {
            putInt(ARG_MENU_ITEM, menuItemOrdinal)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = AgreementsDetailedMenuFragment().apply {
            // A null bundle gives empty arguments, so the menu ordinal reads as 0.
            arguments = bundle ?: Bundle()
        }
    }
}
