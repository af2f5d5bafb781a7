/*
 * Registers an item decoration that adds bottom padding under the last adapter item only. Each
 * call adds one more decoration.
 */
package ru.ralveno.selfemployed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Добавляет отступ к последнему элементу списка
 *
 * @param bottom - высота отступа
 */
fun RecyclerView.addLastItemBottomPadding(bottom: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val index = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            // For example, with 5 items only position 4 gets the padding. A detached view reports
            // NO_POSITION (-1), which never matches.
            if (adapter != null && index == (adapter.itemCount - 1)) {
                outRect.bottom = bottom
            }
        }
    })
}
