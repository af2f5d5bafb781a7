/*
 * Maps each grace period timeline row kind to its RecyclerView view type and view holder. Each
 * Type constant inflates its own generated layout binding through ViewUtil.createBinding under the
 * given parent and wraps it in the matching holder. The view type number is just the constant's
 * ordinal, so each int stands for exactly one constant.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemGracePeriodDotsAndArrowBinding
import ru.ralveno.products.databinding.ItemGracePeriodDotsBinding
import ru.ralveno.products.databinding.ItemGracePeriodSumBinding
import ru.ralveno.ui.detailed.adapter.viewholders.GraceArrowViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.GraceDotsViewHolder
import ru.ralveno.ui.detailed.adapter.viewholders.GraceSumViewHolder
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Sealed, so grace rows are limited to this package and module; each shown subclass picks its Type
 * by overriding viewHolder.
 */
sealed class GraceDetailedItem : ViewHolderItem<GraceDetailedItem.Type>() {

    enum class Type : WithViewHolder {

        GRACE {
            override fun viewHolder(parent: ViewGroup): GraceSumViewHolder {
                val binding = ViewUtil.createBinding(parent) { layoutInflater, viewGroup, attachToRoot ->
                    ItemGracePeriodSumBinding.inflate(layoutInflater, viewGroup, attachToRoot)
                }
                return GraceSumViewHolder(binding)
            }
        },
        DOTS {
            override fun viewHolder(parent: ViewGroup): GraceDotsViewHolder {
                val binding = ViewUtil.createBinding(parent) { layoutInflater, viewGroup, attachToRoot ->
                    ItemGracePeriodDotsBinding.inflate(layoutInflater, viewGroup, attachToRoot)
                }
                return GraceDotsViewHolder(binding)
            }
        },
        DOTS_AND_ARROW {
            override fun viewHolder(parent: ViewGroup): GraceArrowViewHolder {
                val binding = ViewUtil.createBinding(parent) { layoutInflater, viewGroup, attachToRoot ->
                    ItemGracePeriodDotsAndArrowBinding.inflate(
                        layoutInflater,
                        viewGroup,
                        attachToRoot
                    )
                }
                return GraceArrowViewHolder(binding)
            }
        };

        /**
         * Ordinal based, so reordering or inserting constants changes the view type of every later
         * row; for example, DOTS is 1 in the current order.
         */
        override fun viewType(): Int = ordinal

        /**
         * Each constant narrows the return to its concrete holder class, which Kotlin allows as a
         * covariant override.
         */
        abstract fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    }
}
