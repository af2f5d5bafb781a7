/*
 * Single-choice list of payment tools whose rows are built by PaymentToolViewHolder. The selection
 * is kept as a tool id. A click stores that id, redraws all rows so the old and new selection both
 * update, then passes the whole tool to the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool

class PaymentToolAdapter(
    private val tools: List<PaymentTool>,
    private val selectedToolId: String?,
    private val listener: (PaymentTool) -> Unit
) : RecyclerView.Adapter<PaymentToolViewHolder>() {

    /**
     * Null when selectedToolId matches no tool, so an unknown id starts with no row selected.
     */
    private var selectedId: String? = tools.find { it.toolId == selectedToolId }?.toolId

    override fun getItemCount() = tools.size

    override fun onBindViewHolder(holder: PaymentToolViewHolder, position: Int) {
        val tool = tools[position]

        holder.bind(tool, selectedId == tool.toolId) { selectTool(it) }
    }

    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): PaymentToolViewHolder {
        return PaymentToolViewHolder(view)
    }

    private fun selectTool(paymentTool: PaymentTool) {
        selectedId = paymentTool.toolId
        notifyDataSetChanged()
        listener(paymentTool)
    }
}
