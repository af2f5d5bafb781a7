/*
 * Gathers card, story, deep-link story and best-choice lists in one value; banners default to an
 * empty list, while the notification and grouped stories default to null.
 */
package ru.ralveno.data.models.stories

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

data class StoriesViewModel(
    val cardList: List<CardItem>,
    val storiesList: List<StoriesItem>,
    val deepLinkStory: List<StoriesItem>,
    val forYouBestChoices: List<ForYouBestChoiceItem>,
    val bannerItems: List<BannerItem> = listOf(),
    val vtbMigrationNotification: NotificationModel? = null,
    val groupedStoriesList: List<StoriesItem>? = null
)
