/*
 * Session status with two singleton states, Expired and Live, so a when over it can be exhaustive.
 */
package ru.ralveno.data.models.usestate

sealed class UseSessionState {
    object Expired : UseSessionState()
    object Live : UseSessionState()
}
