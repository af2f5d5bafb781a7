/*
 * Declares what the stories screen must offer under the MvpView contract: showing and refreshing
 * stories, showing an offer, driving the progress indicator and per-story durations, rendering a
 * notification template whole or piece by piece (header, body, control buttons or metadata,
 * background), opening a URL and closing itself.
 */
package ru.ralveno.ui.stories

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.OfferModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BackgroundMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.BodyMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.ControlMetadataModel
import ru.ralveno.data.models.postbankdbo.model.notifications.metamodel.HeaderMetadataModel
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.ui.base.mvp.MvpView

interface StoriesView : MvpView {
    fun showOffer(offerModel: OfferModel)

    fun showStories(stories: StoriesData)

    fun updateStories(stories: StoriesData)

    fun setStoriesProgress(size: Int, currentSection: Int)

    /**
     * size is passed alongside the durations list, so an implementation receives the count
     * separately from the list.
     */
    fun setStoryDurations(size: Int, durations: List<Long>)

    fun showNotificationTemplate(
        notification: NotificationModel,
        template: NotificationsTemplateModel
    )

    /**
     * backgroundMetadata is nullable, so implementations must render a notification that has no
     * background metadata.
     */
    fun showNotificationWithBackground(
        notification: NotificationModel,
        template: NotificationsTemplateModel,
        backgroundMetadata: BackgroundMetadataModel?,
        dbo2Url: String
    )

    fun showHeader(
        notification: NotificationModel,
        header: HeaderMetadataModel
    )

    fun showBody(
        notification: NotificationModel,
        template: NotificationsTemplateModel,
        body: BodyMetadataModel,
        dbo2Url: String
    )

    fun showControlButtons(
        notification: NotificationModel,
        control: ControlMetadataModel
    )

    fun showControlMetadata(
        notification: NotificationModel,
        control: ControlMetadataModel
    )

    /**
     * enableToolbar lets the caller decide whether the opened page shows a toolbar.
     */
    fun openUrl(
        url: String,
        enableToolbar: Boolean
    )

    fun dismissAllowingStateLoss()
}
