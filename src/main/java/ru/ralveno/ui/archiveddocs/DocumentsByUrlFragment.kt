/*
 * Shows a list of documents passed in the fragment arguments and opens the chosen one on a PDF
 * screen. onViewCreated sets up the list, hands the argument list to the view model, then observes
 * its view state. A ShowPrimaryList state installs an Adapter whose click callback asks the view
 * model to open that entry with the log category. A ShowPdf state routes to the PDF fragment, and
 * other states are ignored. createArguments and createFragment build the bundle that the argument
 * delegates read back, so their keys must match.
 */
package ru.ralveno.ui.archiveddocs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellListValueSelectorNewBinding
import ru.lantero.Prometheus.databinding.FragmentDocumentsListBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.getDrawableResourceId
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Фрагмент с документами или ссылками, преобразующимися в документы. Позволяет просматривать в
 * pdf документ по указанной ссылке.
 */
class DocumentsByUrlFragment :
    BaseMvvmFragment<FragmentDocumentsListBinding>(FragmentDocumentsListBinding::inflate),
    ColoredStatusBar {

    /**
     * Read from the "DOCS_URLS_TYPE" key, which createArguments fills with an ArrayList so that
     * the list can be stored as Serializable.
     */
    private val documents: List<Pair<String, String>> by argument("DOCS_URLS_TYPE")
    /**
     * Read from the "logCategory" key written by createArguments, and passed along with every
     * document the user opens.
     */
    private val documentShowStateLogCategory: String by argument("logCategory")
    override val viewModel: DocsListViewModel by viewModel()
    val routing: Routing by inject()

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            when (viewState) {
                is ShowPrimaryList -> {
                    // A new adapter is built for each ShowPrimaryList state, so every such state
                    // replaces the whole list on screen.
                    val adapter =
                        Adapter(viewState.items) {
                            viewModel.openDocumentWithCategory(
                                it,
                                documentShowStateLogCategory
                            )
                        }
                    binding.listView.adapter = adapter
                }
                is ShowPdf -> {
                    // The pair's second element is passed as the document to show, and its first
                    // element is passed as the displayed name.
                    routing.showPdfFragment(
                        viewState.document.second,
                        getString(R.string.documents_page_title),
                        documentName = viewState.document.first,
                        documentShowStateLogCategory = viewState.documentShowStateLogCategory.toString()
                    )
                }
                else -> {}
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the view model can emit a list, so the RecyclerView can
        // lay out the adapter when it arrives.
        binding.listView.layoutManager = LinearLayoutManager(context)
        val documentsCopy = documents
        viewModel.setDocumentList(documentsCopy)
        observeViewModel()
    }


    companion object {
        fun createArguments(
            documents: List<Pair<String, String>>,
            documentShowStateLogCategory: String?
        ): Bundle {
            return Bundle().apply {
                // The list is copied into an ArrayList because List itself is not Serializable.
                putSerializable(
                    "DOCS_URLS_TYPE",
                    ArrayList(documents)
                )
                // The category may be null here, since the parameter is nullable.
                putString("logCategory", documentShowStateLogCategory)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): DocumentsByUrlFragment {
            val fragment = DocumentsByUrlFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Адаптер, отображающий ячейку с названием документа и иконкой файла по его расширению.
         */
        class Adapter(
            private val items: List<Map.Entry<String, String>>,
            private val listener: (Map.Entry<String, String>) -> Unit
        ) : RecyclerView.Adapter<CellViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
                val item = items[position]
                holder.bindEntry(item)
                // The listener is set on every bind, so a recycled holder reports its current item
                // rather than the one it showed before.
                holder.binding.root.setDebouncedClickListener { listener(item) }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
                val cellBinding = parent.createBinding(CellListValueSelectorNewBinding::inflate)
                return CellViewHolder(cellBinding)
            }
        }

        /**
         * ViewHolder отображения ячейки с документом.
         */
        class CellViewHolder(val binding: CellListValueSelectorNewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindEntry(entry: Map.Entry<String, String>) {
                // Takes the text after the last dot, for example "report.pdf" gives "pdf" and the
                // icon name "ic_file_pdf". A value with no dot gives an empty extension.
                val extension = entry.value.substringAfterLast('.', "")
                // When no drawable matches the built name, the lookup yields null and the generic
                // file icon is used.
                val icon =
                    binding.root.context.getDrawableResourceId("ic_file_" + extension)
                        ?:
                        R.drawable.public_docs_ic_file
                binding.apply {
                    label.text = entry.key
                    this.icon.setImageResource(icon)
                }
            }
        }

    }

    override fun statusBarColor(): Int = R.color.white
}
