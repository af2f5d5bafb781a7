/*
 * Declares an empty, deprecated interface with no members to implement.
 */
package ru.ralveno.data.repositories

@Deprecated("This mechanism should not be used")
interface CookieRepository {

}
