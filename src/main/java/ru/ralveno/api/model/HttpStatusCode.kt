/*
 * Declares an empty interface with an empty companion object, so Kotlin extensions can be attached
 * to HttpStatusCode.Companion.
 */
package ru.ralveno.api.model

interface HttpStatusCode {

    companion object
}
