package ru.ralveno.update_app.ui.model

/**
 * Типы событий для обновления приложения
 */
enum class AppUpdateEventType {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    APP_AVAILABLE_UPDATE,
    APP_DOWNLOADING_UPDATE,
    APP_INSTALL_UPDATE
}
