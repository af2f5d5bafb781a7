/*
 * Shows a vertical list of minimum-sum amounts and reports the tapped one through a listener.
 * setMinSums replaces the whole list. onBindViewHolder turns each Number into a compact string
 * through formatAmount. ViewHolder.bind parses that string back to draw it as a RUR money label,
 * and hands the same string to the listener on click. The listener is a mutable field read at
 * click time, so it can be swapped or cleared while rows stay bound.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemSelectMinSumBinding
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding

class MinSumAdapter(recyclerView: RecyclerView) :
    RecyclerView.Adapter<MinSumAdapter.ViewHolder>() {
    /**
     * Every element must be a Number, because onBindViewHolder casts each one before formatting.
     */
    private val items: MutableList<Any> = ArrayList()
    private var clickListener: MinSumClickListener? = null

    init {
        // The adapter installs its own linear layout manager on the list it is given, so callers
        // only attach it as the adapter.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMinSums(minSums: List<Any>?) {
        items.clear()
        // The argument must be non-null. The elements are copied into items, so later changes to
        // the caller's list do not show here until setMinSums is called again.
        items.addAll(minSums!!)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemSelectMinSumBinding) : RecyclerView.ViewHolder(binding.root) {
        private val root: View = binding.root
        fun bind(minSum: String) {
            var amount = 0.0
            try {
                // The string comes from formatAmount, so it parses back to the same value, for
                // example "500" gives 500.0.
                amount = minSum.toDouble()
            } catch (e: Exception) {
                // an unparsable sum is shown as zero
            }
            binding.label.text =
                MoneyUtils.MoneyStringBuilder()
                    .setMoney(MoneyModel(amount, "RUR"))
                    .setSymbolColor(ContextCompat.getColor(root.context, R.color.Grey_point_inactive))
                    .setBoldInteger(true)
                    .build()

            // The listener is read on each tap, not at bind time, so a listener set or cleared
            // later applies to rows already on screen.
            root.setOnClickListener { view: View ->
                if (clickListener != null) {
                    clickListener!!.onMinSumSelected(minSum)
                }
            }
        }
    }

    private fun formatAmount(value: Double): String {
        // Whole values drop the fraction and others keep it: 500.0 gives "500", while 500.5 gives
        // "500.5".
        return if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()
    }

    //region lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(ItemSelectMinSumBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(formatAmount((items[position] as Number).toDouble()))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    //endregion
    fun interface MinSumClickListener {
        fun onMinSumSelected(minSum: String)
    }

    fun setClickListener(clickListener: MinSumClickListener?) {
        this.clickListener = clickListener
    }
}
