/*
 * Renders a widget row and forwards taps on it. bind has two paths. When the item has a
 * WidgetStatusType, the status colors, subtitle string and icon replace the item's own, and the
 * arrow is tinted through a layer paint once its SVG loads. Otherwise bind uses the default
 * colors, the item's subtitle and the point drawable, and clears the layer paint. creator puts the
 * click callback into the factory keyed by MoreWidgetAdapterType.viewType.
 */
package ru.ralveno.more.ui.delegate

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.more.R
import ru.ralveno.more.databinding.ItemWidgetBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes

internal class MoreWidgetViewHolderDelegate(
    private val binding: ItemWidgetBinding,
    private val onClick: (ReferenceType, List<Any>?) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<MoreWidgetAdapterType>(binding.root) {

    override fun bind(item: MoreWidgetAdapterType) {
        super.bind(item)

        // The listener is set again on every bind, so a reused holder reports the current item's
        // reference type and params.
        binding.root.setDebouncedClickListener { onClick(item.referenceType, item.params) }
        binding.widgetTitle.text = item.title
        val widgetStatus = item.widgetStatus
        if (widgetStatus != null) {
            with(binding.widgetTitle) { setTextColorRes(widgetStatus.titleColor) }
            with(binding.widgetSubtitle) { setTextColorRes(widgetStatus.subtitleColor) }
            binding.widgetSubtitle.setText(widgetStatus.subtitle)
            binding.widgetIcon.apply {
                isVisible = true
                setImageResource(widgetStatus.icon)
            }
            binding.widgetArrow.apply {
                IconUtils.loadSvgWithListener(this, item.iconName) { applyTint(widgetStatus.iconColor) }
            }
            // Returning here skips the default styling below, which would otherwise overwrite the
            // status colors and icon.
            return
        }

        with(binding.widgetTitle) { setTextColorRes(R.color.more_widget_title) }
        binding.widgetSubtitle.text = item.subtitle
        with(binding.widgetSubtitle) { setTextColorRes(R.color.more_widget_subtitle) }
        binding.widgetIcon.apply {
            // Dot visibility follows pointEnabled, which undoes the forced visibility from the
            // status path when the holder is reused.
            isVisible = item.pointEnabled
            setImageResource(R.drawable.more_widget_point)
        }

        binding.widgetArrow.apply {
            // Clears any tint paint left on this reused view by an earlier status bind.
            setLayerPaint(null)
            IconUtils.loadSvgWithListener(this, item.iconName)
        }
    }

    // Tints the view's layer with the given color resource
    private fun AppCompatImageView.applyTint(@ColorRes colorRes: Int) {
        val filter = PorterDuffColorFilter(
            ContextCompat.getColor(context, colorRes),
            PorterDuff.Mode.SRC_ATOP
        )
        // SRC_ATOP draws the color only over the icon's opaque pixels, so the icon keeps its
        // shape.
        setLayerPaint(Paint().also {
            it.colorFilter = filter
        })
    }

    companion object {
        private fun createViewHolder(
            onClick: (ReferenceType, List<Any>?) -> Unit,
            parent: ViewGroup
        ): MoreWidgetViewHolderDelegate {
            val binding = parent.createBinding { layoutInflater, v, attachToRoot ->
                ItemWidgetBinding.inflate(layoutInflater, v, attachToRoot)
            }
            return MoreWidgetViewHolderDelegate(binding, onClick)
        }

        fun creator(onClick: (ReferenceType, List<Any>?) -> Unit)
                : Pair<Int, (ViewGroup) -> MoreWidgetViewHolderDelegate> {
            // The lambda captures onClick, so every holder built from this pair shares the same
            // callback.
            return MoreWidgetAdapterType.viewType to { parent -> createViewHolder(onClick, parent) }
        }
    }
}
