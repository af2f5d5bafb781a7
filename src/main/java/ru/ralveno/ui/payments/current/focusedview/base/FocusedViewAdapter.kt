/*
 * Feeds a RecyclerView with focus wrappers and refreshes only the parts of each row that changed.
 * updateFocuses snapshots the old per-name maps and rebuilds them from the new list. It then runs
 * a DiffUtil pass whose callback compares those snapshots with the adapter's current maps. The
 * result is dispatched twice: first to a recorder that stores one ChangePayload per name in
 * pendingChanges, then to the adapter, whose bind step uses that payload to choose which holder
 * hooks to call.
 */
package ru.ralveno.ui.payments.current.focusedview.base

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class FocusedViewAdapter(private val listener: FocusedChildListener) :
    RecyclerView.Adapter<BaseFocusedViewHolder<BaseFocusedWrapper<*>>>() {
    private var focuses = listOf<BaseFocusedWrapper<*>>()
    /**
     * Per-name lookups rebuilt by updateFocuses and read by the diff callback as the new side;
     * with duplicate names the last wrapper wins.
     */
    private var statuses = mapOf<String, Boolean>()
    private var disables = mapOf<String, Boolean>()
    private var errors = mapOf<String, String?>()
    private var payloads = mapOf<String, Map<*, *>?>()

    /**
     * Filled during the diff and removed on bind, so each recorded change drives one bind only.
     */
    private var pendingChanges = mutableMapOf<String, ChangePayload>()

    /**
     * Inverse of getItemViewType, which passes the FocusedViewType ordinal.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseFocusedViewHolder<BaseFocusedWrapper<*>> =
        BaseFocusedViewHolder.Factory.create(FocusedViewType.values()[viewType], viewGroup) as BaseFocusedViewHolder<BaseFocusedWrapper<*>>

    override fun onViewRecycled(holder: BaseFocusedViewHolder<BaseFocusedWrapper<*>>) {
        super.onViewRecycled(holder)
        Log.d("focus_ui", "Recycling focus and clearing subscriptions: ${holder.focusLabel}, ${holder::class.java.canonicalName}")
        // Drops subscriptions from the previous bind so a reused holder stops reacting for its old
        // focus.
        holder.disposables.clear()
    }

    fun updateFocuses(newFocuses: List<BaseFocusedWrapper<*>>) {
        // Copies are taken before the fields are replaced, because the diff compares these
        // snapshots against the new fields.
        val oldErrors = errors.toMap()
        val oldStatuses = statuses.toMap()
        val oldDisables = disables.toMap()
        val oldPayloads = payloads.mapValues { it.value?.toMap() }
        val oldList = focuses.toList()
        val newList = newFocuses.toList()

        statuses = newList.associate { it.name to it.isEnabled }
        disables = newList.associate { it.name to it.isValid }
        errors = newList.associate { it.name to it.value?.error }
        payloads = newList.associate { it.name to it.payloads.toMap() }

        focuses = newList

        // The recorder is dispatched before the adapter, so pendingChanges is filled before any
        // notification triggers a rebind.
        DiffUtil
            .calculateDiff(
                FocusesDiffUtil(
                    oldList = oldList,
                    newList = newList,
                    oldStatuses = oldStatuses,
                    oldDisables = oldDisables,
                    oldErrors = oldErrors,
                    oldPayloads = oldPayloads
                )
            )
            .apply {
                // Remember what changed per item so onBindViewHolder can refresh only those parts
                dispatchUpdatesTo(object : ListUpdateCallback {
                    // Insertions, removals and moves record nothing; those rows bind with the
                    // all-true default payload.
                    override fun onInserted(position: Int, count: Int) {
                    }

                    override fun onRemoved(position: Int, count: Int) {
                    }

                    // Reached only for rows matched by name whose contents differ, carrying the
                    // object from getChangePayload.
                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        val change = payload as ChangePayload
                        pendingChanges[change.name] = change
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                    }
                })
            }
            .dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = focuses.size

    override fun getItemId(position: Int): Long {
        return focuses[position].nameHash
    }

    override fun getItemViewType(position: Int): Int {
        return focuses[position].getViewType().ordinal
    }

    override fun onBindViewHolder(holder: BaseFocusedViewHolder<BaseFocusedWrapper<*>>, position: Int) {
        val label = focuses[position].name
        // With no entry (insertion, first bind, scrolling back), every flag is true and the holder
        // gets a full refresh.
        val payload = pendingChanges.remove(label) ?: ChangePayload()
        holder.focusLabel = label
        holder.childListener = listener
        holder.bind(focuses[position], listener)
        if (holder.isFocusable()) {
            // Both getChangePayload and the default set this true, so every bind of a focusable
            // holder clears it first.
            if (payload.parameterChanged) {
                holder.onWrapperCleared(focuses[position])
            }
            if (payload.valueChanged || payload.errorChanged) {
                holder.showError(errors[label])
            }
            if (payload.valueChanged) {
                holder.onWrapperChanged(focuses[position])
            }
            if (payload.payloadChanged) {
                holder.onWrapperBound(focuses[position])
            }
        }
    }

    private data class ChangePayload(
        val parameterChanged: Boolean = true,
        val valueChanged: Boolean = true,
        val payloadChanged: Boolean = true,
        val errorChanged: Boolean = true,
        val name: String = ""
    )

    private inner class FocusesDiffUtil(
        private val oldList: List<BaseFocusedWrapper<*>>,
        private val newList: List<BaseFocusedWrapper<*>>,
        private val oldStatuses: Map<String, Boolean>,
        private val oldDisables: Map<String, Boolean>,
        private val oldErrors: Map<String, String?>,
        private val oldPayloads: Map<String, Map<*, *>?>
    ) : DiffUtil.Callback() {

        /**
         * Rows match by name alone, so a renamed focus counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldId: Int, newId: Int): Boolean {
            return oldList.getOrNull(oldId)?.name == newList.getOrNull(newId)?.name
        }

        /**
         * The isNullOrEmpty term makes a row with a non-empty new error always differ, even when
         * old and new error text are equal, so it is rebound on every update.
         */
        override fun areContentsTheSame(oldId: Int, newId: Int): Boolean {
            val oldFocus = oldList.getOrNull(oldId)
            val newFocus = newList.getOrNull(newId)
            return oldFocus?.value == newFocus?.value
                && oldPayloads[oldFocus?.name] == payloads[newFocus?.name]
                && oldDisables[oldFocus?.name] == disables[newFocus?.name]
                && oldErrors[oldFocus?.name] == errors[newFocus?.name] && errors[newFocus?.name].isNullOrEmpty()
                && oldStatuses[oldFocus?.name] == statuses[newFocus?.name]
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        /**
         * Example: same value and error but isValid flipped gives valueChanged=false and
         * payloadChanged=true, so bind calls onWrapperCleared and onWrapperBound but not
         * showError.
         */
        override fun getChangePayload(oldId: Int, newId: Int): Any {
            val oldFocus = oldList.getOrNull(oldId)
            val newFocus = newList.getOrNull(newId)
            return ChangePayload(
                parameterChanged = true,
                valueChanged = oldFocus?.value != newFocus?.value,
                payloadChanged = oldDisables[oldFocus?.name] != disables[newFocus?.name]
                    || oldStatuses[oldFocus?.name] != statuses[newFocus?.name]
                    || oldPayloads[oldFocus?.name] != payloads[newFocus?.name],
                errorChanged = oldErrors[oldFocus?.name] != errors[newFocus?.name],
                name = newFocus?.name.orEmpty()
            )
        }
    }
}
