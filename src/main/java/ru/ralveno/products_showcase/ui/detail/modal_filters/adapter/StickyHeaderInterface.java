/*
 * Callback contract for HeaderItemDecoration: it marks sticky items, maps an item to its header
 * position and builds that header's holder.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderInterface {

    boolean isStickyHeader(int itemPosition);

    int getHeaderPosition(int itemPosition);

    RecyclerView.ViewHolder createHeaderViewHolder(RecyclerView parent, int headerPosition);
}
