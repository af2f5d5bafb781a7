/*
 * Shows the ready reference documents as a list and opens a tapped one as a PDF. A tap passes the
 * row position to openStatement, which finds that statement in the ViewModel's current list and
 * asks the ViewModel for its local file path. When the path arrives, an external viewer is started
 * for it. Rows are rebuilt whenever the statements LiveData emits.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import org.koin.android.ext.android.inject
import ru.ralveno.model.response.PreparedStatement
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.ReadySpravkiStepBinding
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.app.AppFileProvider
import java.io.File

class ReadySpravkiStepFragment : RootSelfEmployedScreen<ReadySpravkiViewModel, ReadySpravkiStepBinding>(
    ReadySpravkiStepBinding::inflate, R.string.ready_spravki_title
) {

    override val viewModel: ReadySpravkiViewModel by inject()

    /**
     * Row clicks pass only the adapter position and ignore the row data, so the statement is
     * looked up again by index.
     */
    private val adapterDelegate = IntellijAdapter(
        ReadySpravkaViewHolder.creator { position: Int, _: ReadySpravkaViewHolder.Data ->
            openStatement(position)
        }
    )
    private val adapter by adapterDelegate


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The base class builds the root layout, and this screen's own view is placed into its
        // secondFrame; nothing is added when the base returns null.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            rootBinding.secondFrame.addView(binding.root)
        }
    }

    override fun setupContent() {
        binding.recyclerView.adapter = adapter
    }

    override fun loadContent() {
        viewModel.statements.observe(::onStatementsLoaded)
    }

    private fun onStatementsLoaded(statements: List<PreparedStatement>) {
        updateAdapter(statements)
    }

    private fun openStatement(statementIndex: Int) {
        // An index outside the current list, or a list with no value, makes the tap do nothing.
        viewModel.statements.value?.getOrNull(statementIndex)?.let(::fetchStatement)
    }

    private fun openPdf(filePath: String?) {
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        try {
            // The viewer app gets read access to the file through a content URI
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(AppFileProvider.getFileUri(requireContext(), file), "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, getString(R.string.pdf_viewer_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    private fun fetchStatement(statement: PreparedStatement) {
        viewModel.getStatementFile(statement).observe(::onFileReady)
    }

    private fun onFileReady(filePath: String?) {
        openPdf(filePath)
    }

    private fun updateAdapter(statements: List<PreparedStatement>?) {
        // Each row shows the statement name, or an empty string when it has none, with an empty
        // second field; a null list clears the rows.
        val data = statements?.map { statement ->
            ReadySpravkaViewHolder.Data(
                statement.name.orEmpty(),
                ""
            )
        }
        adapter.submitList(data.orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
