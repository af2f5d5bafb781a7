/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package ru.ralveno.data.interactors

interface PushMessagesInteractor {
}
