/*
 * Shows each printed form as a list row titled with the form's name, and reports taps to an
 * optional listener with the form's path, name and position. The holder keeps the form it last
 * bound, so the click handler set during binding can read it when a tap happens.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.CellListDvkTermsBinding
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.utils.extensions.ViewUtil

class DvkTermsAdapter(
    private val printedForms: List<PrintedFormModel>,
    private val listener: DvkTermsListItemListener?
) :
    RecyclerView.Adapter<DvkTermsAdapter.CellViewHolder>() {

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        holder.bind(printedForms[holder.bindingAdapterPosition])
        // The listener is set again on each bind and replaces the one before. It reads
        // holder.printedForm when the tap happens, so it reports whichever form the holder showed
        // last, not the form from this call.
        holder.root.setOnClickListener { onItemClick(this, holder, it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CellViewHolder {
        val binding =
            ViewUtil.createBinding(parent, CellListDvkTermsBinding::inflate)
        return CellViewHolder(binding)
    }

    override fun getItemCount(): Int = printedForms.size

    fun interface DvkTermsListItemListener {
        fun onDocumentSelected(url: String, name: String, position: Int)
    }

    class CellViewHolder(private val binding: CellListDvkTermsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val root: View = binding.root
        var printedForm: PrintedFormModel? = null
            private set

        fun bind(printedForm: PrintedFormModel) {
            this.printedForm = printedForm
            // The title resource is used as a format pattern, and the form's name is its only
            // argument.
            binding.titleText.text =
                root.context.getString(R.string.cell_list_dvk_terms_title).format(printedForm.name)
        }
    }

    companion object {
        private fun onItemClick(
            adapter: DvkTermsAdapter,
            holder: CellViewHolder,
            view: View
        ) {
            // Path and name must both be non-null, or the tap throws a NullPointerException. The
            // position is read at tap time, so it follows later moves of the row.
            adapter.listener?.onDocumentSelected(
                holder.printedForm!!.path!!,
                holder.printedForm!!.name!!,
                holder.bindingAdapterPosition
            )
        }
    }

}
