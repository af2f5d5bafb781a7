/*
 * Turns a list of timeline menu actions into the buttons shown before the detailed view by
 * matching each action's string code to a button type. One pass walks the input in order and adds
 * at most one button per action. Output order therefore follows input order, and duplicate actions
 * give duplicate buttons. Codes other than the eight handled ones are dropped without error, and
 * six of the eight also need a non-null action parameter.
 */
package ru.ralveno.data.models.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.timeline.MenuActionsModel
import ru.ralveno.data.models.timeline.PreDetailedButtonItem

class TimelineMenuActionsToPreDetailedActionButtons :
    Mapper<List<MenuActionsModel>, List<PreDetailedButtonItem>> {
    /**
     * Buttons are appended to a fresh mutable list, which apply returns, so an empty input gives
     * an empty list. Example: full_receipt with a null parameter, then repeat, then an unlisted
     * code, gives one REPEAT button.
     */
    fun transform(actions: List<MenuActionsModel>): List<PreDetailedButtonItem> =
        mutableListOf<PreDetailedButtonItem>().apply {
            // The when has no else branch and matches strings exactly, so a code in different
            // letter case adds nothing.
            actions.forEach { menuAction ->
                when (menuAction.action) {
                    "full_receipt" -> {
                        val type = PreDetailedButtonItem.Type.FULL_RECEIPT
                        // A null actionParameter skips this action entirely rather than adding a
                        // button with an empty parameter.
                        menuAction.actionParameter?.let {
                            // The text field gets the display title; only the type tells which
                            // behaviour the button has.
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                    "createFundraise" -> {
                        // Same guard as full_receipt: the button is added only when the action
                        // carries a parameter.
                        val type = PreDetailedButtonItem.Type.CREATE_FUNDRAISE
                        menuAction.actionParameter?.let {
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                    "repeat" -> {
                        // repeat is always added, and its actionParameter is set to an empty
                        // string, so any incoming parameter is discarded.
                        val type = PreDetailedButtonItem.Type.REPEAT
                        add(
                            PreDetailedButtonItem(
                                imageName = menuAction.imageName,
                                text = menuAction.title,
                                type = type,
                                actionParameter = ""
                            )
                        )
                    }
                    "createTemplate" -> {
                        // Like repeat, this button is added unconditionally and its parameter is
                        // replaced by an empty string.
                        val type = PreDetailedButtonItem.Type.CREATE_TEMPLATE
                        add(
                            PreDetailedButtonItem(
                                imageName = menuAction.imageName,
                                text = menuAction.title,
                                type = type,
                                actionParameter = ""
                            )
                        )
                    }
                    "serviceStart" -> {
                        // Without a non-null parameter this action yields no button.
                        val type = PreDetailedButtonItem.Type.SERVICE_START
                        menuAction.actionParameter?.let {
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                    "document" -> {
                        // The document code maps to DOCUMENT_RECEIPT, whose name differs from the
                        // code string, and it is dropped when the parameter is null.
                        val type = PreDetailedButtonItem.Type.DOCUMENT_RECEIPT
                        menuAction.actionParameter?.let {
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                    "repeat_p2p" -> {
                        // This code is separate from repeat and, unlike it, requires and keeps the
                        // incoming parameter.
                        val type = PreDetailedButtonItem.Type.REPEAT_P2P
                        menuAction.actionParameter?.let {
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                    "payment_order" -> {
                        // Added only when actionParameter is present.
                        val type = PreDetailedButtonItem.Type.PAYMENT_ORDER
                        menuAction.actionParameter?.let {
                            add(
                                PreDetailedButtonItem(
                                    imageName = menuAction.imageName,
                                    text = menuAction.title,
                                    type = type,
                                    actionParameter = it
                                )
                            )
                        }
                    }
                }
            }
        }
}
