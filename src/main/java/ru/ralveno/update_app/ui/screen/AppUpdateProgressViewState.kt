package ru.ralveno.update_app.ui.screen

/** Download progress of an app update in percent (update view models, fragments). */
data class AppUpdateProgressViewState(val progress: Int)
