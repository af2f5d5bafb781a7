/*
 * DiffUtil callback that matches rows by uiId and compares their contents by equals, so a rebuilt
 * row with a new uiId counts as a removal plus an insertion.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter

import androidx.recyclerview.widget.DiffUtil

class UserPayedDiffCallback(
    private val oldList: List<UserPaidItem>,
    private val newList: List<UserPaidItem>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].uiId == newList[newItemPosition].uiId


    /**
     * Data-class equals excludes uiId.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]


    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
