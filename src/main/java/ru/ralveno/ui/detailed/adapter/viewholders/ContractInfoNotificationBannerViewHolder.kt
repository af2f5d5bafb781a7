/*
 * Binds a notification banner whose text, background image and two tap targets come from
 * NotificationBannerData. Tapping anywhere on the item sends OPEN_NOTIFICATION_BANNER with the
 * banner type's str. Tapping the close image sends CLOSE_NOTIFICATION_BANNER with no parameter,
 * and both go to the same listener.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.products.databinding.ItemNotificationBannerBinding
import ru.ralveno.ui.detailed.adapter.StringParameter
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class ContractInfoNotificationBannerViewHolder(
    private val binding: ItemNotificationBannerBinding
) : RecyclerView.ViewHolder(binding.root) {
    
    private val titleView: TextView = binding.title
    private val backgroundView: ImageView = binding.firstImage
    private val closeView: ImageView = binding.secondImage
    /**
     * Reused across binds to build the banner text. bind clears it first so that text from a
     * recycled item does not remain.
     */
    private val messageBuilder = StringBuilder()
    
    fun bind(
        model: NotificationBannerData,
        parentProductType: BannerTypeForLog,
        listener: (DetailedAction, StringParameter?) -> Unit
    ) {
        messageBuilder.clear()
        // Title and message are joined with a newline only when both exist. Title "A" with message
        // "B" gives "A\nB", either one alone gives just that part, and neither gives empty text.
        model.title?.let {
            messageBuilder.append(it)
        }
        model.message?.let {
            if (model.title != null) {
                messageBuilder.append("\n")
            }
            messageBuilder.append(it)
        }
        titleView.text = messageBuilder.toString()
        // Glide loads backgroundUrl into the first image on each bind.
        Glide.with(itemView.context)
            .load(model.backgroundUrl)
            .into(backgroundView)
        
        itemView.setDebouncedClickListener {
            onBannerClick(listener, parentProductType)
        }
        closeView.setDebouncedClickListener {
            onCloseClick(listener)
        }
    }
    
    private fun onBannerClick(
        function: (DetailedAction, StringParameter?) -> Unit,
        log: BannerTypeForLog
    ) {
        function.invoke(DetailedAction.OPEN_NOTIFICATION_BANNER, StringParameter(log.str))
    }
    
    private fun onCloseClick(function: (DetailedAction, StringParameter?) -> Unit) {
        function.invoke(DetailedAction.CLOSE_NOTIFICATION_BANNER, null)
    }
}
