/*
 * Lists document templates and opens a tapped one in another app. The view model's templates feed
 * showDocuments, which maps each Document into DocumentItem.Data for the adapter. A tap goes
 * through downloadDocument to the view model's file path for that link, then to openFile, which
 * launches a viewer. Download events from actionEvents are saved to the Downloads folder. The
 * binding made by the base screen is placed into rootBinding.secondFrame in onCreateView.
 */
package ru.ralveno.selfemployed.entry.account.templates

import ru.ralveno.ui.recyclerview.AdapterType
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import java.io.File
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.Document
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.FragmentTemplatesContractsBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.States
import ru.ralveno.selfemployed.entry.account.bill.paybycash.saveToDownloads
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.app.AppFileProvider
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
class TemplatesFragment : RootSelfEmployedScreen<TemplatesViewModel, FragmentTemplatesContractsBinding>(
    FragmentTemplatesContractsBinding::inflate, R.string.templates_screen_title
) {


    override val viewModel: TemplatesViewModel by inject()

    /**
     * The adapter gets only the DocumentItem creator, which maps that view type to its row factory
     * and routes every row tap to downloadDocument.
     */
    private val adapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        DocumentItem.creator { document ->
            downloadDocument(document)
        }
    )

    private fun downloadDocument(document: DocumentItem.Data) {
        // documentFile gives a new LiveData for each tap. A path already known for this link is
        // delivered at once; otherwise it arrives when the download succeeds.
        viewModel.documentFile(document).observe { fileName ->
            openFile(fileName)
        }
    }

    private fun openFile(fileName: String?) {
        // A null or empty name does nothing, so no viewer is launched.
        if (!fileName.isNullOrEmpty()) {
            val file = File(fileName)
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // The file is handed over as a provider URI and typed as a Word document, and the
                // read-permission flag lets the receiving app open it.
                intent.setDataAndType(
                    AppFileProvider.getFileUri(requireContext(), file),
                    "application/msword"
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // If no installed app handles this type, startActivity throws
                // ActivityNotFoundException, and the catch shows a toast instead.
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(activity, getString(R.string.no_app_to_open_file), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showDocuments(templates: List<Document>?) {
        // The retry frame appears only when there is no data and the list is still empty. A null
        // result after items have loaded keeps the old rows on screen.
        if (templates == null && adapter.itemCount == 0) {
            binding.retryFrame.visibility = View.VISIBLE
            binding.actionButton.setDebouncedClickListener {
                // нажатие ничего не делает
            }
            return
        } else {
            binding.retryFrame.visibility = View.GONE
            binding.actionButton.setOnClickListener(null)
        }

        if (templates == null) {
            return
        }

        // For an empty list only the list view is hidden. The adapter keeps its earlier items, and
        // emptyText visibility is not changed here.
        if (templates.isNotEmpty()) {
            // The list is widened to MutableList<AdapterType> to match the adapter's item type.
            adapter.submitList(templates.map { document ->
                DocumentItem.Data(
                    id = document.id,
                    title = document.title,
                    link = document.link
                )
            }.toMutableList<AdapterType>())
            binding.list.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        } else {
            binding.list.visibility = View.GONE
        }
    }

    override fun setupContent() {
        with(binding) {
            list.adapter = adapter
            // The divider is inset by 48 dp on the start side, so it begins 48 dp in from the row
            // edge.
            list.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    setDrawable(
                        InsetDrawable(
                            ContextCompat.getDrawable(requireContext(), R.drawable.divider),
                            48.dpToPx(), 0, 0, 0
                        )
                    )
                })

            // headerText is looked up in the whole fragment view, not in this binding; the !!
            // throws if no such view exists.
            requireView().findViewById<TextView>(R.id.headerText)!!.visibility = View.GONE

            // Pull-to-refresh only stops the spinner; it does not reload the templates.
            refreshLayout.setOnRefreshListener {
                refreshLayout.isRefreshing = false
            }
        }
    }

    override fun loadContent() {
        with(viewModel) {
            // A response without data or documents reaches showDocuments as null, which leads to
            // the retry frame when the list is empty.
            templates.observe { response ->
                showDocuments(response.data?.documents)
            }
            actionEvents.observe { (state, path) ->
                when (state) {
                    States.DOWNLOAD -> {
                        // The event path is parsed as a URI string and copied to Downloads, with a
                        // success message. SHARE events are ignored.
                        val uri = Uri.parse(path)
                        saveToDownloads(uri, requireContext(), "Файл успешно скачан")
                    }
                    States.SHARE -> Unit
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, then added to rootBinding.secondFrame once the base
        // view exists.

        return super.onCreateView(inflater, container, savedInstanceState)
            ?.also {
                rootBinding.secondFrame.addView(binding.root)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
