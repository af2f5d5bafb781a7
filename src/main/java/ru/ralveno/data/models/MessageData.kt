/*
 * Mutable bundle of what one message can carry: plain text or parsed jsoup nodes, file details,
 * playback and open flags, and an action.
 */
package ru.ralveno.data.models

import org.jsoup.nodes.Node
import ru.ralveno.data.models.chat.Action

/**
 * Every field has a default, so MessageData() builds an empty instance.
 */
data class MessageData (
    var text: String? = null,
    var htmlText: List<Node>? = null,
    var url: String? = null,
    var fileName: String? = null,
    var filePath: String? = null,
    var openStatus: Boolean = false,
    var statusText: String? = null,
    var isPlaying: Boolean = false,
    var fileType: String? = null,
    var fileSize: String? = null,
    var action: Action? = null,
    var iconName: String? = null,
    var title: String? = null,
    var description: String? = null
)
