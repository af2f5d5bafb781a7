/*
 * Describes one photo for the UI by its name, its upload state, and whether it comes from a local
 * Uri or a remote URL string.
 */
package ru.ralveno.presentation.ui.fundraise.models

import android.net.Uri

data class PhotoUiModel(val name: String, val state: State, val source: Source) {
    enum class State {
        UPLOADING, UPLOADED, ERROR
    }

    sealed class Source {
        data class Local(val uri: Uri) : Source()
        data class Cloud(val url: String) : Source()
    }
}
