/*
 * Shows each ArrestDetailsView as a RecyclerView row, with the total sum as the title and the
 * arrest number and start date in the caption. Row taps go to one optional listener, which can be
 * set or replaced at any time.
 */
package ru.ralveno.ui.products.arrests

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.ArrestDetailsView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemArrestInfoBinding
import ru.ralveno.ui.widgets.actions.ActionView
import ru.ralveno.utils.extensions.ViewUtil

class ArrestsAdapter(
    private val context: Context,
    private val arrests: List<ArrestDetailsView>
) : RecyclerView.Adapter<ArrestsAdapter.ArrestViewHolder>() {

    /**
     * This is read when a tap happens, not when a row is bound. A listener set after binding still
     * gets the taps, and while it is null taps are ignored.
     */
    private var clickListener: ItemClickListener? = null

    override fun getItemCount(): Int = arrests.size

    override fun onBindViewHolder(holder: ArrestViewHolder, position: Int) {
        holder.bind(arrests[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArrestViewHolder {
        // This inflates a fresh item binding per holder, attached to the parent's layout params.
        return ViewUtil.createBinding(parent, ItemArrestInfoBinding::inflate).let { ArrestViewHolder(it) }
    }

    fun setClickListener(iClickListener: ItemClickListener?) {
        clickListener = iClickListener
    }

    /**
     * The holder is inner so that bind can reach the adapter's context and its current
     * clickListener.
     */
    inner class ArrestViewHolder(
        private val binding: ItemArrestInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val actionView: ActionView = binding.action

        fun bind(item: ArrestDetailsView) {
            actionView.apply {
                titleView.text = item.arrestSumTotal
                // The caption's format arguments are filled in this order: arrest number first,
                // then start date.
                captionView.text = this@ArrestsAdapter.context.getString(
                    R.string.arrest_item_caption,
                    item.arrestNumber,
                    item.arrestStartDate
                )
                // The whole ActionView is clickable. The listener gets the tapped view and the
                // item bound at that moment.
                setOnClickListener { clickListener?.onItemClick(it, item) }
            }
        }
    }

    interface ItemClickListener {

        fun onItemClick(view: View, item: ArrestDetailsView)
    }
}
