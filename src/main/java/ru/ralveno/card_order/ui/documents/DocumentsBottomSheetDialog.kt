/*
 * Bottom sheet that lists printed documents and, for the card-reissue scenario, shows a text whose
 * tail links to a map of offices. newInstance stores the documents and scenario directly on the
 * instance. onViewCreated then fills the list and binds the link text. Tapping a document goes
 * through the adapter callback to DocumentsViewModel.openDocument. The close button dismisses the
 * sheet.
 */
package ru.ralveno.card_order.ui.documents

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentDocumentsBinding
import ru.ralveno.card_order.ui.documents.adapter.DocumentsAdapter
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.PrintedDoc
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.geo.POIType
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class DocumentsBottomSheetDialog : BaseBottomSheetDialog<FragmentDocumentsBinding>(
    FragmentDocumentsBinding::inflate
) {

    companion object {

        fun newInstance(
            documents: List<PrintedDoc>,
            scenarioType: ScenarioType? = null,
        ): DocumentsBottomSheetDialog {
            // These arguments are fields, not a Bundle. A dialog that is not built here, such as
            // one the system recreates, has no documents and dismisses itself in onViewCreated.
            return DocumentsBottomSheetDialog().apply {
                this.documents = documents
                this.scenarioType = scenarioType
            }
        }
    }

    private lateinit var documents: List<PrintedDoc>
    private var scenarioType: ScenarioType? = null
    private val viewModel: DocumentsViewModel by inject()
    /**
     * The lambda touches viewModel only when an item is tapped. Because Koin's inject is lazy, the
     * view model is resolved on the first tap, not when the dialog is constructed.
     */
    private val adapter = DocumentsAdapter { viewModel.openDocument(it) }
    private val routing: Routing by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here avoids reading the uninitialized lateinit field, which would throw.
        if (!::documents.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.buttonClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.recyclerView.adapter = adapter
        adapter.setDocuments(documents)

        bindScenarioLink(scenarioType)
    }

    /**
     * Any other scenario, including null, leaves textView as the layout defines it, because only
     * this branch makes it visible.
     */
    private fun bindScenarioLink(scenarioType: ScenarioType?) {
        if (scenarioType is ScenarioType.CardReissue) {
            // The description must be at least 21 characters long, or setSpan throws. For a
            // 100-character text, the span covers indices 79 to 100.
            val spannableString = SpannableString(getString(R.string.documents_reissue_description))
            // The last 21 characters of the text link to the map of offices
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The map opens with only three POI types enabled: client centers, bank
                    // employees in post offices and post employees in post offices.
                    routing.poiMap(
                        filtersData = POIFiltersData().setEnabledPOITypes(
                            POIType.kClientCenter,
                            POIType.kBankEmployeeInPostOffice,
                            POIType.kPostEmployeeInPostOffice,
                        ),
                    )
                }

                // Keeps the link colouring applied by super but removes the underline it would
                // otherwise draw.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, spannableString.length - 21, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.textView.visible()
            binding.textView.text = spannableString
            binding.textView.movementMethod = LinkMovementMethod.getInstance()
            binding.textView.context?.let { context ->
                binding.textView.setHighlightColor(ContextCompat.getColor(context, R.color.documents_link_highlight))
            }
        }
    }
}
