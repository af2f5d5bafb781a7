/*
 * Enumerates five fixed banner item kinds, with no data or behaviour attached.
 */
package ru.ralveno.profile.ui.profile.menu

enum class BannerItemType {
    ESIA,
    CREDIT,
    PASSPORT,
    INN,
    SNILS,
}
