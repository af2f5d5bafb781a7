/*
 * Binds a banner row: joins title and message into the caption, loads the background with Glide
 * and toggles the overlay image. Root and overlay taps go to the two callbacks, and creator pairs
 * the shared view type with a factory that inflates the binding.
 */
package ru.ralveno.ui.products.banners_carousel.delegate

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.products.databinding.ItemBannerForCarouselBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BannerCarouselItemDelegate(
    private val binding: ItemBannerForCarouselBinding,
    private val onClick: (BannerCarouselItemAdapterType) -> Unit,
    private val onHideClick: (BannerCarouselItemAdapterType) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<BannerCarouselItemAdapterType>(binding.root) {

    private fun notifyClick(bannerItem: BannerCarouselItemAdapterType) {
        onClick.invoke(bannerItem)
    }

    private fun notifyHideClick(bannerItem: BannerCarouselItemAdapterType) {
        onHideClick.invoke(bannerItem)
    }

    /**
     * True when any format of the notification's form carries the template code
     * "vtb_dashboard_mb"; an empty format list gives false.
     */
    private fun isVtbDashboard(notificationModel: NotificationModel): Boolean {
        return notificationModel.form.format.formats.any { it.templateCode == "vtb_dashboard_mb" }
    }

    override fun bind(item: BannerCarouselItemAdapterType) {
        super.bind(item)

        // Caption example: title "A" and message "B" give "A\nB"; with only one present the
        // caption is just that one; with both null it is empty.
        val sb = StringBuilder()

        if (item.title != null) {
            sb.append(item.title)
        }

        if (item.message != null) {
            if (item.title != null) {
                sb.append("\n")
            }
            sb.append(item.message)
        }

        binding.caption.text = sb.toString()
        Glide.with(itemView.context)
            .load(item.backgroundUrl)
            .into(binding.image)

        // The overlay is hidden for dashboard-template notifications and shown otherwise.
        binding.overlayImage.isVisible = !isVtbDashboard(item.notification.notification)

        // Listeners are set again on every bind, so a recycled holder reports the item it now
        // shows.
        binding.root.setDebouncedClickListener { notifyClick(item) }
        binding.overlayImage.setDebouncedClickListener { notifyHideClick(item) }
    }

    companion object {
        fun creator(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
        ) =
            BannerCarouselItemAdapterType.viewType to { root: ViewGroup ->
                BannerCarouselItemDelegate(
                    root.createBinding(ItemBannerForCarouselBinding::inflate),
                    onClick,
                    onHideClick,
                )
            }
    }
}
