package ru.ralveno.applogger.api.model

/** Tech-status values sent in TechStatusLog, by name. */
enum class TechStatusType {
    POP, PopNext, PopClose, StoriesCloseStep, View, AccesMigrationTrue;

    val id: String get() = name
}
