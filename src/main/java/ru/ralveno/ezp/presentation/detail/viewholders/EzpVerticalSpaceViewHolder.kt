/*
 * Renders a VerticalSpace item as a full-width empty view whose height comes from the item. The
 * mapper places these between rows with heights such as 24, 42, 13 and 4.
 */
package ru.ralveno.ezp.presentation.detail.viewholders

import android.view.View
import android.view.ViewGroup
import ru.ralveno.ezp.databinding.EzpItemDetailSpaceBinding
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.toPixels

class EzpVerticalSpaceViewHolder(
    private val binding: EzpItemDetailSpaceBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<EzpUiItem.VerticalSpace>(binding.root) {

    private val spaceView: View = binding.space

    override fun bind(item: EzpUiItem.VerticalSpace) {
        super.bind(item)
        // Fresh layout params replace the old ones on each bind, so a reused holder takes the new
        // height. The item's height goes through toPixels because LayoutParams sizes are in
        // pixels.
        spaceView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, item.height.toPixels()
        )
    }

    companion object {
        private fun create(
            parent: ViewGroup
        ) = EzpVerticalSpaceViewHolder(
            parent.createBinding(EzpItemDetailSpaceBinding::inflate)
        )

        /**
         * Pairs VerticalSpace.viewType with a factory that inflates a new holder into the given
         * parent.
         */
        fun creator() = EzpUiItem.VerticalSpace.viewType to { parent: ViewGroup ->
            create(parent)
        }
    }
}
