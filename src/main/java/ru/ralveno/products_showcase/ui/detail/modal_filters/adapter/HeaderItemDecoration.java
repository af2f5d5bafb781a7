/*
 * Paints a sticky header over a RecyclerView after its items are drawn. For the first visible
 * child, a StickyHeaderInterface supplies the header position and a new header view holder. The
 * view is measured and laid out at the origin, then drawn. When the child under its bottom edge is
 * itself a sticky header, it is drawn shifted up by the overlap instead.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ModalFilterHeaderViewHolder;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderInterface headerCallback;

    public HeaderItemDecoration(StickyHeaderInterface headerCallback) {
        this.headerCallback = headerCallback;
    }

    private void drawHeader(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0, 0);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Width is fixed to the parent's width minus its horizontal padding, and height is left free;
     * getChildMeasureSpec then combines these with the header's layout params, which must be set.
     * A 1080 px parent with 16 px side padding and a MATCH_PARENT header gets exactly 1048 px.
     * Laying it out at (0, 0) makes getBottom equal the measured height.
     */
    private void layoutHeader(ViewGroup parent, View header) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getWidth(),
                View.MeasureSpec.EXACTLY
        );
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getHeight(),
                View.MeasureSpec.UNSPECIFIED
        );

        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width
        );
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height
        );

        header.measure(childWidthSpec, childHeightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * Returns the first child whose span holds y, with the top inclusive and the bottom exclusive,
     * or null if none does: a child from 100 to 200 matches y = 150 but not y = 200.
     */
    private View findChildUnder(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    /**
     * The created holder must be a ModalFilterHeaderViewHolder, or the cast throws
     * ClassCastException.
     */
    private View getHeaderView(int pos, RecyclerView parent) {
        int headerPosition = headerCallback.getHeaderPosition(pos);
        RecyclerView.ViewHolder holder =
                headerCallback.createHeaderViewHolder(parent, headerPosition);
        ModalFilterHeaderViewHolder vh = (ModalFilterHeaderViewHolder) holder;
        return vh.itemView;
    }

    private void drawPushedHeader(Canvas canvas, View current, View next) {
        canvas.save();
        // With a 60 px header and the next header's top at 40, the offset is 40 - 60 = -20, so the
        // header is drawn 20 px above the top edge.
        canvas.translate(0, (float) next.getTop() - current.getHeight());
        current.draw(canvas);
        canvas.restore();
    }

    // Draws the header of the first visible item; a following header that touches it pushes it up.
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int currentPos = parent.getChildAdapterPosition(topChild);
        if (currentPos == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderView(currentPos, parent);

        layoutHeader(parent, currentHeader);

        View nextHeader = findChildUnder(parent, currentHeader.getBottom());
        if (nextHeader != null) {
            int nextPos = parent.getChildAdapterPosition(nextHeader);
            boolean nextHeaderSticky = nextPos != RecyclerView.NO_POSITION
                    && headerCallback.isStickyHeader(nextPos);
            if (nextHeaderSticky) {
                drawPushedHeader(c, currentHeader, nextHeader);
                return;
            }
            drawHeader(c, currentHeader);
        }
    }
}
