/*
 * Renders a chat rating card: a star bar, a text picked by star count, and selectable marker
 * bubbles that a Flow helper lays out inside the stars container. performBind stores the message
 * and installs a rating listener. Each star change records the count, marks the markers for
 * rebuilding, reports the comment requirements through onStarChanged and redraws through setView.
 * Bubble toggles go through clickBubble, which applies the selection limit, reports the list and
 * redraws. Star count, markers and the error flag live in data.markersData, so every redraw
 * rebuilds the views from that shared state.
 */
package ru.ralveno.ui.chat.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import org.koin.core.component.KoinComponent
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatMessageRateBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.MarkerUiModel
import ru.ralveno.data.models.RatingTarget
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.ui.widgets.PbRatingBar
import ru.ralveno.ui.widgets.controls.Bubble
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.shake

class ChatMessageRateViewHolder(
    val binding: ItemChatMessageRateBinding,
    group: ViewGroup,
    val onStarChanged: ((starCount: Int, needComment: Boolean, commentPlaceholder: String) -> Unit)? = null,
    val onMarkersChanged: ((List<MarkerUiModel>) -> Unit)? = null,
    val onClose: (() -> Unit)? = null
) : ViewHolder<ChatMessage.RateMessage>(binding.root, group), KoinComponent {


    /**
     * В момент изменения количества звезд переключаем на true, т.о. перезапишется и отрисуется новая версия баблов
     */
    private var isStarChanged = false

    /**
     * Removes each bubble the Flow references, then empties the Flow's id list, so a redraw leaves
     * no stale bubbles or dangling ids.
     */
    private fun cleanMarkers() {
        binding.ratingFlow.referencedIds.forEach {
            binding.starsContainer.findViewById<View?>(it)?.let { view ->
                binding.starsContainer.removeView(view)
            }
        }
        binding.ratingFlow.referencedIds = intArrayOf()
    }

    /**
     * With markersMax 1 the markers act like radio buttons. Otherwise a deselect always passes,
     * but a select passes only while fewer than max are selected. For example, with max 3 and 3
     * selected, a fourth check leaves the model unchanged, and the redraw shows that bubble
     * unchecked again.
     */
    private fun clickBubble(markerModel: MarkerUiModel, isSelected: Boolean) {
        val markerList = data.markersData.markerList ?: return
        val max = data.messageRateConfig.rating.markersParameters.markersMax
        when {
            max == 1 -> {
                markerList.forEach { it.isSelected = false }
                markerModel.isSelected = isSelected
            }
            markerModel.isSelected -> markerModel.isSelected = isSelected
            markerList.count { it.isSelected } < max -> markerModel.isSelected = isSelected
        }
        onMarkersChanged?.invoke(markerList)
        // A toggle clears any pending error highlight before the redraw.
        data.markersData.needShowError = false
        setView()
    }

    /**
     * The Flow tracks bubbles by id, so each bubble needs a fresh one. The listener is attached
     * after isChecked is set, so setting the initial state does not call clickBubble.
     */
    private fun createMarkerBubble(markerModel: MarkerUiModel): Bubble {
        return Bubble(
            ContextThemeWrapper(binding.starsContainer.context, R.style.MarkerBubble),
            null,
            R.style.MarkerBubble,
        ).apply {
            id = View.generateViewId()
            text = markerModel.text
            isChecked = markerModel.isSelected
            setOnCheckedChangeListener { _, isChecked -> clickBubble(markerModel, isChecked) }
            animated = true
        }
    }

    /**
     * A comment is required when the current target's list contains the star count as a string,
     * for example "2" for two stars. Other targets never require one. The placeholder falls back
     * to the string resource when no per-star text exists.
     */
    private fun openCommentField() {
        val context = binding.root.context
        val starCount = data.markersData.starCount ?: return
        val needComment = when (data.ratingTarget) {
            RatingTarget.BOT -> data.messageRateConfig.rating.commentRequiredBot.contains(starCount.toString())
            RatingTarget.AGENT -> data.messageRateConfig.rating.commentRequiredAgent.contains(starCount.toString())
            else -> false
        }
        val commentPlaceholder = data.messageRateConfig.rating.descriptioncomment[starCount.toString()]
            ?: context.getString(R.string.rate_comment_hint)

        onStarChanged?.invoke(
            starCount,
            needComment,
            commentPlaceholder
        )
    }

    /**
     * The markers are rebuilt from the config only after a star change or when the list is empty.
     * Otherwise the existing models keep their selections across redraws.
     */
    private fun setMarkersBlock() {
        cleanMarkers()
        val bubblesId = mutableListOf<Int>()
        data.markersData.starCount?.let {
            // получаем маркеры
            if (isStarChanged || data.markersData.markerList.isNullOrEmpty()) {
                isStarChanged = false
                // The lookup goes from the target value to rateValue keyed by the star count, then
                // to marker ids and their texts. Ids with no text are dropped.
                data.messageRateConfig.rating.markersParameters.markers[data.ratingTarget.value]?.rateValue?.get(
                    it.toString()
                )?.let { markerIds ->
                    data.markersData.markerList = markerIds.map { marker ->
                        data.messageRateConfig.markers[marker]?.let { markerText ->
                            MarkerUiModel(markerText.hashCode(), markerText)
                        }
                    }.filterNotNull()
                }
            }
        }
        val markerList = data.markersData.markerList
        if (markerList.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            val context: Context = binding.starsContainer.context
            // When the error flag is set, the subtitle turns red and shakes.
            if (data.markersData.needShowError) {
                binding.subtitleText.setTextColor(context.getColor(R.color.text_error))
                binding.subtitleText.shake()
            } else {
                binding.subtitleText.setTextColor(context.getColor(R.color.text_primary))
            }
            binding.subtitleText.text = data.messageRateConfig.rating.subtitle
            binding.subtitleText.visibility = View.VISIBLE
            markerList.map {
                val bubble = createMarkerBubble(it)
                binding.starsContainer.addView(bubble)
                bubblesId.add(bubble.id)
            }
            binding.ratingFlow.referencedIds = bubblesId.toIntArray()
        }
    }

    /**
     * The title written here is replaced by the subtitle when markers exist, and hidden otherwise.
     */
    private fun setView() {
        // установим title
        binding.subtitleText.text = data.messageRateConfig.rating.title

        data.markersData.starCount?.let {
            // получаем и выставляем текст, согласно рейтингу
            data.messageRateConfig.rating.description[it.toString()]?.let { text ->
                binding.counterText.text = text
            }
            setMarkersBlock()
        } ?: run {
            // приходим сюда, только если данные чистые
            binding.counterText.text = when (data.ratingTarget) {
                RatingTarget.BOT -> data.messageRateConfig.rating.subtitleBot
                RatingTarget.AGENT -> data.messageRateConfig.rating.subtitleAgent
                else -> ""
            }
            binding.subtitleText.visibility = View.GONE
            cleanMarkers()
        }
    }

    override fun performBind(data: ChatMessage.RateMessage) {
        super.performBind(data)
        this.data = data

        setView()

        // The listener is replaced on each bind. Setting isStarChanged before setView forces the
        // marker rebuild for the new count.
        binding.ratingBar.rateChangeListener = object : PbRatingBar.RateChangeListener {
            override fun onChange(fromUser: Boolean, value: Int) {
                this@ChatMessageRateViewHolder.data.markersData.starCount = value
                isStarChanged = true
                data.markersData.needShowError = false

                openCommentField()

                setView()
            }
        }

        binding.iconClose.setDebouncedClickListener { onClose?.invoke() }
    }
}
