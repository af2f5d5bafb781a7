// Stand-in for com.daimajia.swipe:library's RecyclerSwipeAdapter (not served by Maven Central): a RecyclerView
// adapter holding the swipe manager (mItemManger) that its rows bind to.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** View tag key under which a row's SwipeLayout keeps its manager listener. */
    public static final int TAG_KEY = 0x7f5e0001;

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    public abstract int getSwipeLayoutResourceId(int position);

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }
}
