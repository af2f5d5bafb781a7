/*
 * Outcome of a final screen, SUCCESS or ERROR, in FinalScreenResponse.
 */
package ru.ralveno.data.models.agreement

enum class Type{
    SUCCESS,
    ERROR
}
