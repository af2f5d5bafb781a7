/*
 * Renders one regular story card and forwards a tap on it to the adapter's listener. bind styles
 * the background and a single caption from the first template step and attaches a click handler.
 * The handler wraps every card of the list with the tapped index and the card's center point into
 * a StoriesData payload.
 */
package ru.ralveno.ui.stories.cards

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BackgroundMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BodyMetadataModel.ContentType
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.MetaModelUtils
import ru.ralveno.data.models.stories.CardItem
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.data.models.stories.StoriesItem
import ru.ralveno.stories.databinding.ItemStoriesCardBinding
import ru.ralveno.utils.glide.PochtaGlide

internal class StoryViewHolder(
    private val binding: ItemStoriesCardBinding,
    private val listener: StoriesAdapter.Listener?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shifts the top-left screen position by half the size: at (40, 60), 200 wide and 100 tall,
     * the result is (140, 110).
     */
    private fun List<CardItem>.dispatchClick(position: Int, view: View) {
        val coordinates = IntArray(2)
        view.getLocationOnScreen(coordinates)
        coordinates[0] += view.width / 2
        coordinates[1] += view.height / 2

        // Each card becomes a StoriesItem holding new ArrayList copies of its template and
        // notification stories.
        val storiesWrappers = mutableListOf<StoriesItem>()
        forEach {
            storiesWrappers.add(StoriesItem(ArrayList(it.getTemplatesStories()), ArrayList(it.getNotificationsStories())))
        }

        val data = StoriesData(storiesWrappers, position)

        // The listener is called only when there is at least one wrapper and StoriesData holds
        // both notifications and templates.
        if (storiesWrappers.isNotEmpty() &&
            data.notifications.isNotEmpty() &&
            data.templates.isNotEmpty()
        ) {
            listener?.onStoryClick(coordinates, data)
        }
    }

    private fun bindBackground(
        notification: NotificationModel,
        template: NotificationsTemplateModel?,
        background: BackgroundMetadataModel?,
    ) {
        // Returns early when neither backgroundName nor color is usable, so the previous
        // background stays.
        if (background == null || (background.backgroundName.isNullOrBlank() && background.color.isNullOrBlank())) return
        val id = template?.id

        // The image path needs both a non-blank backgroundName and a non-blank template id.
        // Failing either, the processed color string is parsed, and Color.parseColor throws
        // IllegalArgumentException when it is not a valid color.
        if (!background.backgroundName.isNullOrBlank() && !id.isNullOrBlank()) {
            PochtaGlide.loadStaticTemplateImage(itemView.context, id, notification.processParameter(background.backgroundName))
                .into(binding.leftImage)
        } else {
            val color = notification.processParameter(background.color)
            binding.leftImage.setBackgroundColor(Color.parseColor(color))
        }
    }

    fun bind(data: List<CardItem>, position: Int) {
        val notificationWithTemplate = data[position]
        val notification = notificationWithTemplate.notification
        val template = notificationWithTemplate.template

        // Only the first step of the template is used.
        val step = template?.steps?.firstOrNull()
        val mainContent = step?.mainContent
        if (mainContent != null && notification != null) {
            bindBackground(notification, template, mainContent.background)

            mainContent.body?.forEach {
                // Only TEXT entries fill the caption, and every other content type is skipped.
                when (it.contentType) {
                    ContentType.TEXT -> MetaModelUtils.setTextView(
                        notification, binding.captionText, it.content, it.alignType, it.fontStyle, it.color, it.fontSize
                    )
                    else -> Unit
                }
            }
        }

        // The handler is attached even when no content was bound above.
        binding.cardView.setOnClickListener { data.dispatchClick(position, it) }
        // Visible for a missing notification or when isViewed is null or false, and hidden when it
        // is true.
        binding.rightImage.isVisible = notification?.isViewed == null || notification.isViewed == false
    }
}
