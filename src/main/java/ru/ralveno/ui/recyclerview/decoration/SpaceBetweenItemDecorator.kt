package ru.ralveno.ui.recyclerview.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State

/**
 * Создает отступ от края экрана до первого элемента, отступы между элементами
 * и отступ от последнего элемента до края экрана
 *
 * @param firstElementTopMargin  отступ от края экрана до первого элемента
 * @param betweenElementsMargin отступ между элементами
 * @param lastElementBottomMargin отступ от последнего элемента до края экрана
 */
class SpaceBetweenItemDecorator(
    private val firstElementTopMargin: Int,
    private val betweenElementsMargin: Int,
    private val lastElementBottomMargin: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {

    private fun setHorizontalOffsets(
        outRect: Rect,
        parent: RecyclerView,
        view: View,
        state: State,
    ) {
        // In horizontal mode the "top" margin is put on the left edge of the first item; the
        // parameter names follow the vertical case.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = firstElementTopMargin
        }
        // Every item gets the gap on its trailing side. The last item then has it replaced, so a
        // single item carries lastElementBottomMargin only.
        outRect.right = betweenElementsMargin
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.right = lastElementBottomMargin
        }
    }

    private fun setVerticalOffsets(
        outRect: Rect,
        parent: RecyclerView,
        view: View,
        state: State,
    ) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstElementTopMargin
        }
        outRect.bottom = betweenElementsMargin
        // The last item's bottom is overwritten rather than added to, so it gets
        // lastElementBottomMargin and not the between-items gap.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = lastElementBottomMargin
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
    ) {
        // Any orientation value other than VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            setVerticalOffsets(outRect, parent, view, state)
        } else {
            setHorizontalOffsets(outRect, parent, view, state)
        }
    }
}
