/*
 * Base for list items that report an integer view type through a WithViewHolder key.
 */
package ru.ralveno.ui.detailed.model.holders

abstract class ViewHolderItem<VIEW_TYPE : WithViewHolder> {

    fun getItemId(): Long? = null

    /**
     * The subclass's viewHolder key decides the returned integer.
     */
    fun getViewType(): Int = viewHolder.viewType()

    protected abstract val viewHolder: VIEW_TYPE
}
