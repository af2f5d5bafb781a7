/*
 * Shows package history entries as rows with an address, a formatted date and a status.
 * updateItems replaces the whole backing list and redraws every row. onBindViewHolder tells each
 * holder whether it sits at position 0, so only the top row's status is bold. Clicking a row
 * passes its entry to the click listener when one is set.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.lantero.Prometheus.app.Config
import ru.lantero.Prometheus.databinding.ItemListPackageHistoryBinding
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.shoppers.PackageHistory
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.FontUtils

/**
 * Адаптер для списка истории пакета в экране Shoppers
 *
 * Сам настраивает переданный [RecyclerView]: задает [LinearLayoutManager]
 * и устанавливает [isNestedScrollingEnabled] в false
 */
class PackHistoryRecyclerViewAdapter(recyclerView: RecyclerView) : RecyclerView.Adapter<PackHistoryRecyclerViewAdapter.ViewHolder>() {

    interface HistoryElementClickListener {
        fun onElementClick(packageHistory: PackageHistory)
    }

    /**
     * The adapter owns this list: updateItems copies the given elements into it, so later edits to
     * the caller's list do not change the rows.
     */
    private val items = mutableListOf<PackageHistory>()
    private var clickListener: HistoryElementClickListener? = null

    init {
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        linearLayoutManager.setAutoMeasureEnabled(true)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 is treated as first; bind sets the typeface in both branches, so a
        // recycled holder never keeps bold text from an earlier position.
        holder.bind(items[position], position == 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewUtil.createBinding(parent, ItemListPackageHistoryBinding::inflate))
    }

    /**
     * A null argument keeps the current rows, while an empty list clears them;
     * notifyDataSetChanged redraws all rows because no per-item changes are computed.
     */
    fun updateItems(packageHistoryList: List<PackageHistory>?) {
        if (packageHistoryList != null) {
            items.clear()
            items.addAll(packageHistoryList)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(private val binding: ItemListPackageHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        private val rootView: View = binding.root

        fun bind(packageHistoryElement: PackageHistory, isFirst: Boolean) {

            binding.thirdText.text = packageHistoryElement.status

            //Если нулевой эдемент, то делаем его жирным
            if (isFirst) {
                binding.thirdText.typeface = FontUtils.boldTypeface
            } else {
                binding.thirdText.typeface = FontUtils.regularTypeface
            }
            binding.firstText.text = packageHistoryElement.operationAddress
            val date = packageHistoryElement.operationDate
            var operationDate: Date? = null
            // If parsing throws ParseException, the error is logged and operationDate stays null,
            // so the row shows an empty date instead of failing the bind.
            try {
                operationDate = CommonUtils.Companion.parseDate(date)
            } catch (e: ParseException) {
                Log.e(TAG, "Error parsing date format", e)
            }
            val dateStr = if (operationDate != null) {
                // A parsed date is shown as a two-digit day, a two-digit month and a four-digit
                // year, separated by dots.
                SimpleDateFormat("dd.MM.yyyy", Config.russianLocale).format(operationDate)
            } else {
                ""
            }
            binding.secondText.text = dateStr
            // The click handler is set again on every bind, so a recycled row reports the entry
            // now bound to it, not an older one.
            rootView.setOnClickListener { view -> handleClick(packageHistoryElement, view) }
        }

        private fun handleClick(history: PackageHistory, view: View) {
            if (clickListener != null) {
                clickListener?.onElementClick(history)
            }
        }
    }

    companion object {
        private val TAG = PackHistoryRecyclerViewAdapter::class.java.simpleName
    }
}
