/*
 * Binds one receipt photo row in two modes. The upload state sets the status text and color, shows
 * the spinner only while UPLOADING and the reload icon only on ERROR. Editable then decides
 * whether the status text shows and wires delete and reload, while read-only mode wires a click on
 * the whole row. Each mode clears the listeners the other sets, because a holder can be rebound in
 * the opposite mode.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.ItemReceiptPhotoBinding
import ru.ralveno.presentation.ui.fundraise.models.PhotoUiModel
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setTextOrHide

class ReceiptPhotoItemViewHolder(private val binding: ItemReceiptPhotoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * These wrappers only forward to the given callbacks; the reload and row clicks pass the bound
     * model along.
     */
    private fun invokeDeleteAction(function: () -> Unit) {
        function()
    }

    private fun invokeReloadClick(function: (PhotoUiModel) -> Unit, model: PhotoUiModel) {
        function(model)
    }

    private fun invokeItemClick(function: (PhotoUiModel) -> Unit, model: PhotoUiModel) {
        function(model)
    }

    private val imgArrow get() = binding.imgArrow
    private val textDescription get() = binding.textDescription
    private val textFileName get() = binding.textFileName
    private val imgIcon get() = binding.imgIcon
    private val progressState get() = binding.progressState
    private val imgReload get() = binding.imgReload

    fun bind(
        data: PhotoUiModel,
        editable: Boolean,
        itemClickListener: (PhotoUiModel) -> Unit,
        deleteClickListener: () -> Unit,
    ) {
        // Every state sets both the text and its color, so a recycled row never keeps the previous
        // state's color.
        when (data.state) {
            PhotoUiModel.State.UPLOADING -> {
                textDescription.setTextOrHide(
                    itemView.context.getString(R.string.fundraise_photo_uploading)
                )
                textDescription.setTextColor(itemView.context.getColorCompat(R.color.fundraise_secondary))
            }

            PhotoUiModel.State.UPLOADED -> {
                textDescription.setTextOrHide(
                    itemView.context.getString(R.string.fundraise_photo_uploaded)
                )
                textDescription.setTextColor(itemView.context.getColorCompat(R.color.fundraise_success))
            }

            PhotoUiModel.State.ERROR -> {
                textDescription.setTextOrHide(
                    itemView.context.getString(R.string.fundraise_photo_upload_error)
                )
                textDescription.setTextColor(itemView.context.getColorCompat(R.color.fundraise_error))
            }
        }

        progressState.visibility = (data.state == PhotoUiModel.State.UPLOADING).run { if (this) View.VISIBLE else View.GONE }
        imgReload.visibility = (data.state == PhotoUiModel.State.ERROR).run { if (this) View.VISIBLE else View.GONE }

        textFileName.text = data.name
        // Runs after the state block, so in read-only mode the status text is hidden even though
        // setTextOrHide just filled it.
        textDescription.visibility = if (!editable) View.GONE
        else View.VISIBLE

        // Editable rows use the editable icon with 22dp and 21dp margins and turn the arrow into a
        // delete button; read-only rows use 16dp and 15dp and a plain arrow.
        if (editable) {
            imgIcon.setImageResource(R.drawable.fundraise_ic_photo_editable)
            imgIcon.setMargins(22.dpToPx())
            textFileName.setMargins(21.dpToPx())
            imgArrow.setImageResource(R.drawable.fundraise_ic_delete)
            imgArrow.setDebouncedClickListener { invokeDeleteAction(deleteClickListener) }
            // Reload hands the same bound model to itemClickListener, the callback that the
            // read-only branch uses for row taps.
            imgReload.setDebouncedClickListener { invokeReloadClick(itemClickListener, data) }
            itemView.setOnClickListener(null)
        } else {
            imgIcon.setImageResource(R.drawable.fundraise_ic_photo)
            imgIcon.setMargins(16.dpToPx())
            textFileName.setMargins(15.dpToPx())
            imgArrow.setImageResource(R.drawable.fundraise_ic_arrow)
            imgArrow.setOnClickListener(null)
            imgReload.setOnClickListener(null)
            itemView.setDebouncedClickListener { invokeItemClick(itemClickListener, data) }
        }
    }
}
