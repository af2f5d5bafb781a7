/*
 * Binds a card banner from a LetoCardBannerItem: the three texts are always set, and isActive then
 * picks one of two styles. The active style clears the image background, lets the height wrap
 * content and shows a top-right label with an icon. The inactive style paints a bottom-left to
 * top-right gradient, fixes the height and clears the top-right content. Taps go to the given
 * View.OnClickListener, with the banner as the clicked view.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemLetoCardBannerBinding
import ru.ralveno.ui.detailed.model.holders.LetoCardBannerItem
import ru.ralveno.ui.widgets.banners.ImageBanner
import ru.ralveno.ui.widgets.banners.ImageBannerExt
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class LetoCardBannerViewHolder(
    private val binding: ItemLetoCardBannerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Banner height in dp for the gradient style, turned into pixels by dpToPx when applied.
         */
        private const val CARD_BANNER_HEIGHT = 146
    }

    private fun notifyBannerClick(listener: View.OnClickListener, banner: ImageBanner) {
        listener.onClick(banner)
    }

    /**
     * Two gradient stops, start then end, resolved from color resources against the banner's
     * context.
     */
    private fun loadGradientColors(context: Context) = intArrayOf(
        ContextCompat.getColor(context, R.color.q),
        ContextCompat.getColor(context, R.color.p),
    )

    private fun applyDefaultStyle(bannerView: ImageBanner) {
        bannerView.setImageBackground(null)
        // Both styles set height, text colors, top icon and top-right content, so a recycled
        // banner that switches style keeps nothing from the other look.
        bannerView.layoutParams = bannerView.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        with(bannerView) {
            setTopTitleColorRes(R.color.W)
            setCaptionColorRes(R.color.W)
            setTitleColorRes(R.color.W)
            setTopIcon(R.drawable.a3)
            with(ImageBannerExt) { bannerView.setTopRightContent(
                text = "Действует",
                icon = ContextCompat.getDrawable(context, R.drawable.Q1),
                textColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.o)),
                null,
            ) }
        }
    }

    private fun applyGradientStyle(bannerView: ImageBanner) {
        bannerView.apply {
            applyGradientColors(
                orientation = GradientDrawable.Orientation.BL_TR,
                colors = loadGradientColors(context)
            )
            setTopIcon(R.drawable.b3)
        }
        bannerView.layoutParams = bannerView.layoutParams.apply {
            height = CARD_BANNER_HEIGHT.dpToPx
        }
        with(bannerView) {
            setTopTitleColorRes(R.color.a0)
            setCaptionColorRes(R.color.a0)
            setTitleColorRes(R.color.a0)
            // Passing null for text, icon and color clears the top-right content left by the
            // active style.
            with(ImageBannerExt) { bannerView.setTopRightContent(
                text = null,
                icon = null,
                textColor = null,
                null,
            ) }
        }
    }

    fun bind(item: LetoCardBannerItem, clickListener: View.OnClickListener) {
        // The listener receives the banner view itself, not the item, so it must get any item data
        // elsewhere.
        binding.banner.setDebouncedClickListener {
            notifyBannerClick(clickListener, binding.banner)
        }
        binding.banner.apply {
            setTopTitle(item.title)
            setTitle(item.mainText)
            setCaption(item.caption)
            when {
                item.isActive -> applyDefaultStyle(this)
                else -> applyGradientStyle(this)
            }
        }
    }
}
