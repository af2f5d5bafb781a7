/*
 * Extends LinearLayoutManager so the list can size itself from its items. onMeasure asks
 * measureChild about each adapter position, and measureChild fetches a view from the recycler,
 * measures it against the padding and its layout params, writes its size plus margins into a
 * shared two-slot array and hands the view back. Sizes add up along the orientation axis, while
 * the cross axis takes the first item's size.
 */
package ru.ralveno.ui.detailed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch array reused across measure passes; slot 0 holds a child's width and slot 1 its
     * height, both with margins included.
     */
    private final int[] tempChildSize = new int[2];

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    // Sizes the layout to wrap its children when the width is not exact
    @Override
    public void onMeasure(
            RecyclerView.Recycler recycler,
            RecyclerView.State state,
            int widthSpec,
            int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        int cumulativeWidth = 0, cumulativeHeight = 0;
        int dims[] = tempChildSize;
        // Every adapter position is measured here; with zero items both totals stay 0, so a
        // wrapped size becomes 0.
        for (int i = 0; i < getItemCount(); ++i) {

            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    childHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            measureChild(recycler, i, childWidthSpec, childHeightSpec, dims);
            // orientation 0 is horizontal
            if (getOrientation() == 0) {
                cumulativeWidth += dims[0];
                if (i == 0) {
                    cumulativeHeight = dims[1];
                }
            } else {
                // Example: three vertical items 300 wide and 40, 60 and 50 high give
                // cumulativeHeight 150 and cumulativeWidth 300, taken from the first item only.
                cumulativeHeight += dims[1];
                if (i == 0) {
                    cumulativeWidth = dims[0];
                }
            }
        }

        // A width that is not exact wraps both sizes to the children. A height that is not exact
        // wraps the height to the children.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            width = cumulativeWidth;
            height = cumulativeHeight;
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            height = cumulativeHeight;
        }

        // An exact spec keeps the size the parent gave; the result must be reported through
        // setMeasuredDimension.
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            // The view comes from the recycler and goes back through recycleView after measuring,
            // so it stays reusable.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec combines the given spec, the padding and the child's width
                // param, so MATCH_PARENT and fixed widths are respected.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(
                        widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        params.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        params.height);

                view.measure(childWidthSpec, childHeightSpec);

                dimensions[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;

                recycler.recycleView(view);
            }
        } catch (Exception e) {
        }
    }
}
