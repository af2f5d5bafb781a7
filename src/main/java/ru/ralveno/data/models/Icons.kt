package ru.ralveno.data.models

/**
 * Описание свойств и полей иконок.<br/>
 *
 * @property key строковый идентификатор иконки.
 */
enum class Icons(val key: String) {
    REPEAT("repeat"),
    GEOLOCATION("geolocation");
}
