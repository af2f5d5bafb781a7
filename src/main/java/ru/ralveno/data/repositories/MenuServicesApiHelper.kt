/*
 * Holds a MenuServices instance in a private field and exposes nothing else apart from an empty
 * companion object.
 */
package ru.ralveno.data.repositories

import ru.ralveno.api.MenuServices

class MenuServicesApiHelper(private val menuServices: MenuServices) {

    companion object
}
