/*
 * Bundles a media file and its type with the welcome text and an optional caption for playback.
 */
package ru.ralveno.intro.domain.models

import java.io.File

data class IntroPlayMedia(
    val id: String,
    val data: Data,
    val welcomeText: CharSequence,
    val caption: CharSequence?,
) {

    data class Data(
        val file: File,
        val type: IntroMediaType,
    )
}
