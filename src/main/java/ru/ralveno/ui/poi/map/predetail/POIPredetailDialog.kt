/*
 * Bottom sheet summarising one map point, with its address as title, its type name as footer and
 * its distance as subtitle. newInstance fills the private fields, and bindData copies them into
 * the views once the view exists. Tapping the summary dismisses the sheet and hands the point id
 * to the callback, while the close button only dismisses.
 */
package ru.ralveno.ui.poi.map.predetail

import android.os.Bundle
import android.view.View

import ru.ralveno.map.R
import ru.ralveno.map.databinding.FragmentPoiPredetailBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.formatThousands
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class POIPredetailDialog : BaseBottomSheetDialog<FragmentPoiPredetailBinding>(FragmentPoiPredetailBinding::inflate) {

    private var pointId: String? = null
    private var textType: String? = null
    private var distance: Double? = null
    private var textAddress: String? = null

    private var clickListener: ((String) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog closes itself, because its fields and callback are set only by
        // newInstance and are not restored from saved state.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        bindData()
    }

    private fun bindData() {
        binding.apply {
            poiDetailsView.setDebouncedClickListener {
                // Nothing happens without an id; the sheet is dismissed before the callback runs.
                pointId ?: return@setDebouncedClickListener
                dismissAllowingStateLoss()
                clickListener?.invoke(pointId!!)
            }

            buttonClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }

            footerView.text = textType

            subtitleView.apply {
                // The subtitle is hidden for a null or 0.0 distance, which the view model sends
                // when the distance is unknown; a value such as 1234.0 is formatted into the
                // poi_distance string.
                val distance = distance ?: run {
                    hide(); return@apply
                }
                if (distance == 0.0) {
                    hide()
                } else {
                    show()
                    text = context?.getString(R.string.poi_distance, distance.formatThousands())
                }
            }

            titleView.text = textAddress
        }
    }

    companion object {
        fun newInstance(
            pointId: String,
            textType: String,
            textAddress: String,
            distance: Double,
            click: ((String) -> Unit)
        ): POIPredetailDialog {
            return POIPredetailDialog().apply {
                this.pointId = pointId
                this.textType = textType
                this.textAddress = textAddress
                this.distance = distance
                this.clickListener = click
            }
        }
    }

}
