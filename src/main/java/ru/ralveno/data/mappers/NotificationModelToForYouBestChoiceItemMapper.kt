/*
 * Turns notifications into "for you" best-choice items. A notification is kept only if one of its
 * format codes contains "forYou" in any letter case. Each kept notification is built from the
 * name/value parameters of its first matching format. Parameter names are matched ignoring case,
 * and the first entry with a given name wins. Chips and offer are built only when all of their
 * parameters are present, and are null otherwise. Title, subtitle and background image fall back
 * to empty strings.
 */
package ru.ralveno.data.mappers

import java.util.UUID

import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Action
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceChips
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueBestChoiceOffer
import ru.ralveno.data.models.stories.ForYouBestChoiceItem

class NotificationModelToForYouBestChoiceItemMapper :
    Mapper<List<NotificationModel>, List<ForYouBestChoiceItem>> {
    /**
     * The output keeps input order, but notifications without a matching format are dropped, so it
     * can be shorter than the input.
     */
    override fun map(model: List<NotificationModel>): List<ForYouBestChoiceItem> =
        model
            .filter {
                // A notification with an empty format list, or with no "forYou" code, is rejected
                // here. This filter is what lets the later first call always find a match instead
                // of throwing NoSuchElementException.
                val formats = it.form.format.formats
                if (formats.isEmpty()) {
                    false
                } else {
                    formats.any { it.formatCode.contains("forYou", ignoreCase = true) }
                }
            }
            .map { notification ->
                notification
                    .form
                    .format.formats
                    .first {
                        // Only the first matching format is used: formats "forYouA" and "forYouB"
                        // map from "forYouA" alone. Without a productType parameter, productType
                        // becomes a random UUID string, so such items differ on every call. The
                        // offer needs leftSideTitle, leftSideText, rightSideTitle and
                        // rightSideText; if any one is missing, the offer is null. The action type
                        // comes from ReferenceType.fromString of bannerAction, or of an empty
                        // string when that is absent. Its navigation and parameters are always
                        // null.
                        it.formatCode.contains("forYou", ignoreCase = true)
                    }
                    .let { format ->
                        ForYouBestChoiceItem(
                            productType =
                                format
                                    .parameterList
                                    ?.find { it.name.equals("productType", ignoreCase = true) }
                                    ?.value
                                    ?: UUID.randomUUID().toString(),
                            templateId = format.templateCode,
                            notification = notification,
                            chips =
                                format.parameterList?.find { it.name.equals("chipsText", ignoreCase = true) }?.value
                                    ?.run {
                                        // Inside run, this is the chipsText value, so chips exist
                                        // only when both chipsText and chipsBackgroundColor are
                                        // present.
                                        format.parameterList?.find { it.name.equals("chipsBackgroundColor", ignoreCase = true) }?.value
                                            ?.let {
                                                // The chips take their title from chipsText and
                                                // their background colour from chipsBackgroundColor.
                                                CatalogueBestChoiceChips(
                                                    backgroundColor = it,
                                                    title = this,
                                                )
                                            }
                                    },
                            description =
                                format.parameterList?.find { it.name.equals("bottomDescription", ignoreCase = true) }?.value,
                            iconName =
                                format.parameterList?.find { it.name.equals("urlIcon", ignoreCase = true) }?.value,
                            offer =
                                format.parameterList?.find { it.name.equals("leftSideTitle", ignoreCase = true) }?.value
                                    ?.let { leftSideTitle ->
                                        format.parameterList?.find { it.name.equals("leftSideText", ignoreCase = true) }?.value
                                            ?.let { leftSideText ->
                                                format.parameterList?.find { it.name.equals("rightSideTitle", ignoreCase = true) }?.value
                                                    ?.let { rightSideTitle ->
                                                        format.parameterList?.find { it.name.equals("rightSideText", ignoreCase = true) }?.value
                                                            ?.let { rightSideText ->
                                                                CatalogueBestChoiceOffer(
                                                                    leftName = leftSideTitle,
                                                                    leftValue = leftSideText,
                                                                    rightName = rightSideTitle,
                                                                    rightValue = rightSideText,
                                                                )
                                                            }
                                                    }
                                            }
                                    },
                            subtitle =
                                format.parameterList?.find { it.name.equals("text", ignoreCase = true) }?.value ?: "",
                            title =
                                format.parameterList?.find { it.name.equals("title", ignoreCase = true) }?.value ?: "",
                            bottomImageName =
                                format.parameterList?.find { it.name.equals("urlBackground", ignoreCase = true) }?.value
                                    ?: "",
                            action =
                                Action(
                                    type =
                                        ReferenceType.fromString(
                                            format.parameterList?.find { it.name.equals("bannerAction", ignoreCase = true) }?.value
                                                ?: "",
                                        ),
                                    navigationWebView = null,
                                    parameters = null,
                                ),
                        )
                    }
            }
}
