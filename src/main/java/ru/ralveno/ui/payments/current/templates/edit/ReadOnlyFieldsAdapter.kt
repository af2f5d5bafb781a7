/*
 * Shows a fixed list of parameter and value pairs as read-only rows, binding each position's
 * parameter and value into a MetaDataFieldViewHolder.
 */
package ru.ralveno.ui.payments.current.templates.edit

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.databinding.ItemMetadataFieldBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.ui.payments.current.operation.metadata.MetaDataFieldViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class ReadOnlyFieldsAdapter(
    private val fields: List<Pair<PaymentParameter<*>, String?>>,
) : RecyclerView.Adapter<MetaDataFieldViewHolder>() {
    /**
     * The list comes only from the constructor and is never changed here, so showing other fields
     * needs a new adapter.
     */
    override fun getItemCount(): Int = fields.size

    override fun onBindViewHolder(holder: MetaDataFieldViewHolder, position: Int) {
        // A row with a null value is bound with an empty value so it never keeps what its holder showed before.
        val value = fields[position].second ?: ""
        holder.bind(fields[position].first, value)
    }

    /**
     * Every row shares one view type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(
        container: ViewGroup,
        viewType: Int,
    ): MetaDataFieldViewHolder =
        MetaDataFieldViewHolder(
            ViewUtil.createBinding(
                container,
                ItemMetadataFieldBinding::inflate,
            ),
        )
}
