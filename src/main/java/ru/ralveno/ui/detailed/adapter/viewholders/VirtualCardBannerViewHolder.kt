/*
 * Shows a banner item whose view is inflated from layout o2 rather than taken from the binding,
 * and whose ImageBanner is looked up by id on each bind. bind sets a debounced click that forwards
 * to the given listener with the banner as the view. It then sets the title and applies one of two
 * styles chosen by the item caption, and finally clears the top-right content for every item.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemVirtualCardBannerBinding
import ru.ralveno.ui.detailed.model.holders.VirtualCardBannerItem
import ru.ralveno.ui.widgets.banners.ImageBanner
import ru.ralveno.ui.widgets.banners.ImageBannerExt
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.toDp

class VirtualCardBannerViewHolder(private val binding: ItemVirtualCardBannerBinding) :
    RecyclerView.ViewHolder(inflate(binding.root)) {

    companion object {
        // The item view is a new view inflated from R.layout.o2, with the binding root as parent
        fun inflate(view: ViewGroup): View =
            LayoutInflater.from(view.context).inflate(R.layout.o2, view, false)
    }

    fun bind(item: VirtualCardBannerItem, clickListener: View.OnClickListener) {
        // The !! throws if layout o2 has no ImageBanner with id a0.
        val banner = itemView.findViewById<ImageBanner>(R.id.a0)!!
        banner.setDebouncedClickListener {
            dispatchBannerClick(
                clickListener,
                banner
            )
        }

        banner.setTitle(item.title)

        // Only this caption changes the layout. Other items keep the title and get the layout
        // defaults back, which a recycled holder may have lost to this caption.
        if (item.caption == "additionalCardOrderActionImage") {
            banner.setImageBackground(null)
            val layoutParams = banner.layoutParams
            // A fixed height of 128.toDp(); the else branch sets WRAP_CONTENT back.
            layoutParams.height = 128.toDp()
            banner.layoutParams = layoutParams

            // View.setPadding takes pixels, so the 14 bottom padding is raw pixels.
            banner.titleView.setPadding(0, 0, 0, 14)

            banner.setTitleColorRes(R.color.a0)
            banner.setTopIcon(R.drawable.W0)

            // A two-color gradient from bottom-left to top-right, using colors Z then Y.
            banner.applyGradientColors(
                GradientDrawable.Orientation.BL_TR,
                banner.context.gradientColors()
            )
            val imageName = item.imageName
            // Without an image name, the right icon is cleared so a recycled banner shows no stale
            // image. With a name, the SVG is loaded into iconViewRight with c3 passed as the
            // drawable argument.
            if (imageName != null) {
                IconUtils.loadProductBannerSvg(
                    banner.iconViewRight,
                    imageName,
                    R.drawable.c3
                )
            } else {
                banner.setRightBigIcon(null)
            }
        } else {
            // Sets the defaults that the other branch changes: background, height, padding, title
            // color and both icons.
            banner.setImageBackground(null)
            banner.layoutParams = banner.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            banner.titleView.setPadding(0, 0, 0, 0)
            banner.setTitleColorRes(R.color.F)
            banner.setTopIcon(null)
            banner.setRightBigIcon(null)
        }

        with(ImageBannerExt) { banner.setTopRightContent(null, null, null, null) }
    }

    private fun dispatchBannerClick(
        listener: View.OnClickListener,
        banner: ImageBanner
    ) {
        listener.onClick(banner)
    }

    /**
     * Resolves the colors against the given Context, in the order Z then Y.
     */
    private fun Context.gradientColors(): IntArray {
        return intArrayOf(
            ContextCompat.getColor(this, R.color.Z),
            ContextCompat.getColor(this, R.color.Y)
        )
    }
}
