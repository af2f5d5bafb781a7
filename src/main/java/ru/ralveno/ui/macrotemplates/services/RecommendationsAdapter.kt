/*
 * Shows macro-template recommendations in a RecyclerView, where any entry with an empty serviceId
 * is drawn as an add button instead of a recommendation card. The backing list changes only
 * through submitRecommendations, which diffs the old and new contents and dispatches the resulting
 * updates. Recommendation holders call back into it to drop their own entry after a click. All
 * clicks are forwarded to the one optional listener passed to the constructor.
 */
package ru.ralveno.ui.macrotemplates.services

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendation
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemMacroTemplateAddButtonBinding
import ru.ralveno.payments.databinding.ItemMacroTemplateRecommendationBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

class RecommendationsAdapter(
    private val clickListener: MacroTemplateServicesAdapter.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position lookups read this list, and only submitRecommendations changes it, so the adapter's
     * notifications stay in step with its contents.
     */
    private val recommendations: MutableList<MacroTemplateRecommendation> = mutableListOf()

    /**
     * Entry kind depends on serviceId alone: an empty serviceId maps to VIEW_TYPE_ADD_BUTTON (-1),
     * and any non-empty id maps to VIEW_TYPE_RECOMMENDATION (0).
     */
    override fun getItemViewType(position: Int): Int {
        return if(recommendations[position].serviceId.isNotEmpty()) {
            VIEW_TYPE_RECOMMENDATION
        } else {
            VIEW_TYPE_ADD_BUTTON
        }
    }

    override fun getItemCount(): Int {
        return recommendations.size
    }

    /**
     * The bind is chosen by holder class rather than by view type, and the add button needs only
     * the listener, not its data item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendationsAdapter.RecommendationViewHolder) {
            holder.bindRecommendation(
                recommendation = recommendations[position],
                listener = clickListener
            )
        } else if (holder is RecommendationsAdapter.AddButtonViewHolder) {
            holder.bindClickListener(clickListener)
        }
    }

    /**
     * Only VIEW_TYPE_ADD_BUTTON yields the button holder; every other value, including 0, gets the
     * recommendation layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADD_BUTTON -> {
                val adapter: ItemMacroTemplateAddButtonBinding = parent.createBinding(
                    ItemMacroTemplateAddButtonBinding::inflate
                )
                AddButtonViewHolder(adapter)
            }
            else -> {
                val adapter: ItemMacroTemplateRecommendationBinding = parent.createBinding(
                    ItemMacroTemplateRecommendationBinding::inflate
                )
                RecommendationViewHolder(
                    binding = adapter
                )
            }
        }
    }

    fun submitRecommendations(list: List<MacroTemplateRecommendation>) {
        // The diff has to run before clear, because the callback's oldData is this same mutable
        // list rather than a copy; clearing first would make it compare the new list against
        // itself.
        val result = DiffUtil.calculateDiff(
            RecommendationsDiffUtils(
                oldData = this.recommendations,
                newData = list
            )
        )
        this.recommendations.clear()
        this.recommendations.addAll(list)
        // Dispatching only after the list is replaced means RecyclerView reads the new items when
        // it rebinds the changed positions.
        result.dispatchUpdatesTo(this)
    }

    inner class RecommendationViewHolder(
        private val binding: ItemMacroTemplateRecommendationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindRecommendation(
            recommendation: MacroTemplateRecommendation,
            listener: MacroTemplateServicesAdapter.OnClickListener?
        ) {
            binding.apply {
                title.text = recommendation.serviceName
                val context = binding.root.context
                // An empty image name skips Glide and sets the placeholder directly; otherwise the
                // placeholder shows only until the thumbnail loads.
                if (recommendation.image.isEmpty()) {
                    avatar.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ic_service_placeholder)
                    )
                } else {
                    PochtaGlide.loadThumbnail(context = context, imageName = recommendation.image)
                        .placeholder(R.drawable.ic_service_placeholder)
                        .into(avatar)
                }
                // The leading icon notifies the listener and then removes this entry at once. The
                // root click below instead passes removal to the listener as a callback, so the
                // entry stays unless the listener invokes it.
                leadingIcon.setOnClickListener {
                    listener?.onServiceClicked(serviceId = recommendation.serviceId)
                    removeRecommendation(serviceId = recommendation.serviceId)
                }
                root.setOnClickListener {
                    listener?.onRecommendationClicked(
                        serviceId = recommendation.serviceId,
                        name = recommendation.serviceName,
                        type = recommendation.type,
                        removeRecommendation = {
                            removeRecommendation(serviceId = recommendation.serviceId)
                        }
                    )
                }
            }
        }

        /**
         * Removes every entry sharing this serviceId, not just the tapped position. It goes
         * through submitRecommendations so the removal is dispatched via the diff. Add-button
         * entries have an empty id, so they survive the filter.
         */
        private fun removeRecommendation(serviceId: String) {
            val recommendationsUpdate = recommendations.filter { item -> item.serviceId != serviceId }
            submitRecommendations(recommendationsUpdate)
        }

    }

    inner class AddButtonViewHolder(
        private val binding: ItemMacroTemplateAddButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindClickListener(listener: MacroTemplateServicesAdapter.OnClickListener?) {
            // Only the add button uses the debounced listener; recommendation clicks use plain
            // listeners.
            binding.root.setDebouncedClickListener { onAddClicked(listener = listener) }
        }

        private fun onAddClicked(listener: MacroTemplateServicesAdapter.OnClickListener?) {
            listener?.onAddServiceClicked()
        }

    }

    private class RecommendationsDiffUtils(
        private val oldData: List<MacroTemplateRecommendation>,
        private val newData: List<MacroTemplateRecommendation>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldData.size
        override fun getNewListSize() = newData.size
        /**
         * Identity is the runtime class plus serviceId, so an entry with the same id at a new
         * index is treated as moved rather than replaced.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition]::class.java == newData[newItemPosition]::class.java &&
                    oldData[oldItemPosition].serviceId == newData[newItemPosition].serviceId
        }

        /**
         * Compares image, category, priority and name only. A change limited to type does not
         * trigger a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition].image == newData[newItemPosition].image &&
                    oldData[oldItemPosition].category == newData[newItemPosition].category &&
                    oldData[oldItemPosition].priority == newData[newItemPosition].priority &&
                    oldData[oldItemPosition].serviceName == newData[newItemPosition].serviceName
        }
    }

    companion object {
        /**
         * These two values must match between getItemViewType and onCreateViewHolder so each entry
         * gets its layout.
         */
        private const val VIEW_TYPE_RECOMMENDATION = 0
        private const val VIEW_TYPE_ADD_BUTTON = -1
    }

}
