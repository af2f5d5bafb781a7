/*
 * Request kind, GET or POST, used as FinalScreenResponse's responseType.
 */
package ru.ralveno.data.models.agreement

enum class ResponseType {
    GET,
    POST
}
