/*
 * Compares two snapshots of phone contacts for DiffUtil: rows count as the same item when their
 * numberAndName values match. They count as unchanged only when the whole PhoneContactUser objects
 * are equal.
 */
package ru.ralveno.presentation.ui.users.adapter.diffUtil

import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.data.model.check.phones.PhoneContactUser

class PhoneContactDiffCallback(
    private val oldList: List<PhoneContactUser>,
    private val newList: List<PhoneContactUser>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].numberAndName == newList[newItemPosition].numberAndName
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}
