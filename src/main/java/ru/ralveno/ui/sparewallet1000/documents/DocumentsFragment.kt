/*
 * Shows a list of documents handed in through fragment arguments and opens a document's PDF when
 * its row is picked. createArguments packs the list under the "DOCUMENTS" key and createFragment
 * attaches that bundle. onViewCreated reads the list back and passes it to the view model. The
 * observer set in subscribeLoadingState maps each posted list to row data for the adapter. Both
 * sides must use the same key string.
 */
package ru.ralveno.ui.sparewallet1000.documents

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.Document
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentDocumentsSpareWalletBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.sparewallet1000.documents.adapter.DocumentItem
import ru.ralveno.utils.extensions.dpToPx

class DocumentsFragment : BaseMvvmFragment<FragmentDocumentsSpareWalletBinding>(FragmentDocumentsSpareWalletBinding::inflate) {

    companion object {

        /**
         * The bundle built here is what createFragment expects, and the key must match the one
         * read in onViewCreated.
         */
        fun createArguments(documents: ArrayList<Document>): Bundle {
            val arg = Bundle()
            arg.putParcelableArrayList("DOCUMENTS", documents)
            return arg
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): DocumentsFragment {
            val fragment = DocumentsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val routing: Routing by inject()
    override val viewModel by viewModel<DocumentsViewModel>()

    /**
     * openDocument is passed to the item creator, so row data reaches the routing call from here.
     */
    private val adapter by IntellijAdapter(DocumentItem.creator(::openDocument))

    private fun openDocument(item: DocumentItem.Data) {
        routing.showPdfFragment(item.pdf)
    }

    /**
     * Only id, title and pdf of each Document go into the row data.
     */
    private fun submitDocuments(documents: List<Document>) {
        adapter.submitList(documents.map { DocumentItem.Data(it.id, it.title, it.pdf) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // The 48 dp left inset makes each divider start that far from the row's left edge.
                setDrawable(
                    InsetDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider), 48.dpToPx(), 0, 0, 0)
                )
            }
        )

        // With no arguments or no list under the key, the view model is not updated and keeps
        // whatever it already held.
        arguments?.getParcelableArrayList<Document>("DOCUMENTS")?.let {
            viewModel.updateDocuments(it)
        }
    }

    override fun subscribeLoadingState() {
        super.subscribeLoadingState()
        viewModel.getDocuments().let {
            // The observer is bound to the view's lifecycle, and every posted list replaces the
            // shown rows.
            it.observe(viewLifecycleOwner) {
                submitDocuments(it)
            }
        }
    }
}
