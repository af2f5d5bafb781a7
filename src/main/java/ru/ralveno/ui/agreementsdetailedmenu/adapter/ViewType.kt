/*
 * Maps each kind of menu row to a factory that inflates that row's layout binding and wraps it in
 * a RecyclerView view holder. Both header kinds inflate ItemMenuTitleBinding into a
 * HeaderViewHolder. All four product kinds inflate ItemMenuProductBinding into a
 * ProductViewHolder.
 */
package ru.ralveno.ui.agreementsdetailedmenu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.agreements.databinding.ItemMenuProductBinding
import ru.ralveno.agreements.databinding.ItemMenuTitleBinding
import ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders.HeaderViewHolder
import ru.ralveno.ui.agreementsdetailedmenu.adapter.viewholders.ProductViewHolder
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Several constants build identical holders, so which constant was used is the only thing that
 * tells two headers, or two product kinds, apart.
 */
internal enum class ViewType {
    FIRST_HEADER {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            // run passes the inflated binding as this straight into the holder constructor.
            return ViewUtil.createBinding(viewGroup, ItemMenuTitleBinding::inflate).run {
                HeaderViewHolder(this)
            }
        }
    },
    SECOND_HEADER {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return ViewUtil.createBinding(viewGroup, ItemMenuTitleBinding::inflate).run {
                HeaderViewHolder(this)
            }
        }
    },
    /**
     * From here to the end, each product constant builds exactly the same holder.
     */
    TOP_PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return ViewUtil.createBinding(viewGroup, ItemMenuProductBinding::inflate).run {
                ProductViewHolder(this)
            }
        }
    },
    BOTTOM_PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return ViewUtil.createBinding(viewGroup, ItemMenuProductBinding::inflate).run {
                ProductViewHolder(this)
            }
        }
    },
    SINGLE_PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return ViewUtil.createBinding(viewGroup, ItemMenuProductBinding::inflate).run {
                ProductViewHolder(this)
            }
        }
    },
    PRODUCT {
        override fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
            return ViewUtil.createBinding(viewGroup, ItemMenuProductBinding::inflate).run {
                ProductViewHolder(this)
            }
        }
    };

    /**
     * Every constant must override this, and viewGroup is handed to ViewUtil.createBinding along
     * with the inflate reference.
     */
    abstract fun viewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder
}
