// Stand-in for com.daimajia.swipe:library's SwipeItemRecyclerMangerImpl (not served by Maven Central): keeps at
// most one row's SwipeLayout open in a RecyclerView and remembers which position is open across rebinding.
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {
    private final RecyclerView.Adapter<?> adapter;
    private final Set<SwipeLayout> shown = new HashSet<>();
    private int openPosition = RecyclerView.NO_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    private static SwipeLayout find(View view) {
        if (view instanceof SwipeLayout) return (SwipeLayout) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void bindView(View view, int position) {
        SwipeLayout layout = find(view);
        if (layout == null) return;
        Object tag = layout.getTag(com.daimajia.swipe.adapters.RecyclerSwipeAdapter.TAG_KEY);
        if (!(tag instanceof Listener)) {
            Listener listener = new Listener(layout);
            layout.setTag(com.daimajia.swipe.adapters.RecyclerSwipeAdapter.TAG_KEY, listener);
            layout.addSwipeListener(listener);
            tag = listener;
        }
        ((Listener) tag).position = position;
        shown.add(layout);
        if (position == openPosition) layout.open(false);
        else layout.close(false);
    }

    public void closeAllExcept(SwipeLayout keep) {
        for (SwipeLayout layout : shown) if (layout != keep) layout.close();
    }

    public void closeAllItems() {
        openPosition = RecyclerView.NO_POSITION;
        for (SwipeLayout layout : shown) layout.close();
    }

    public boolean isOpen(int position) {
        return openPosition == position;
    }

    private class Listener extends SimpleSwipeListener {
        final SwipeLayout layout;
        int position;

        Listener(SwipeLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onStartOpen(SwipeLayout l) {
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout l) {
            openPosition = position;
            closeAllExcept(layout);
        }

        @Override
        public void onClose(SwipeLayout l) {
            if (openPosition == position) openPosition = RecyclerView.NO_POSITION;
        }
    }
}
