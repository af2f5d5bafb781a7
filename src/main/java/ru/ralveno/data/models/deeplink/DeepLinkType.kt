/*
 * Two deep link kinds, direct and transit, as enum constants.
 */
package ru.ralveno.data.models.deeplink

enum class DeepLinkType {
    DIRECT,
    TRANSIT
}
