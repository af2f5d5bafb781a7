/*
 * View holder for the row that loads more timeline items. It exposes the button so the adapter can
 * attach a click handler, and its two methods toggle which of the button and the loader is
 * visible.
 */
package ru.ralveno.ui.timeline.list

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.timeline.databinding.ItemTimelineMoreBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ViewHolderMore(private val binding: ItemTimelineMoreBinding) : RecyclerView.ViewHolder(binding.root) {
    private val loaderView: View = binding.loaderView
    val moreButton: Button = binding.buttonMore

    fun showLoader() {
        loaderView.hide()
        moreButton.show()
    }

    fun showButton() {
        moreButton.hide()
        loaderView.show()
    }
}
