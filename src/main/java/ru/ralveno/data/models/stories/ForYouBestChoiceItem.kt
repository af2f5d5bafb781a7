/*
 * Describes one best-choice product card: its notification, action, texts and image name, plus
 * optional chips, offer, description and icon. Parcelize generates the Parcel code for all eleven
 * constructor properties, and the data class compares by all of them.
 */
package ru.ralveno.data.models.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceChips
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceOffer

@Parcelize
data class ForYouBestChoiceItem(
        val productType: String,
        val templateId: String,
        val notification: NotificationModel,
        val action: Action,
        val bottomImageName: String,
        val chips: CatalogueBestChoiceChips?,
        val description: String?,
        val iconName: String?,
        val offer: CatalogueBestChoiceOffer?,
        val subtitle: String,
        val title: String
) : Parcelable
