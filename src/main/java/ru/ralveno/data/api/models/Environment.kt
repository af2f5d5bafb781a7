/*
 * Empty interface, whose empty companion can still take extension members.
 */
package ru.ralveno.data.api.models

interface Environment {

    companion object
}
